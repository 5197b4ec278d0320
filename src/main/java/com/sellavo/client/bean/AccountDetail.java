/*
 * Carries one nested record as plain serializable data with no behaviour beyond field access.
 * AccountDetail holds an integer code, a message string and an EntityEntity, and EntityEntity
 * holds a single OpenAccountEntity with project, location, amount, date and workflow-flag fields.
 * A reader reaches the record only through getEntity().getOpenAccount(). No level is created by
 * default, so each link can be null until its setter runs. Instances share no state and need no
 * call order, because every setter simply overwrites one field.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java serialization computes
 * one from each class's shape; adding, removing or retyping a field changes it, and data
 * serialized before the change then fails to read back with InvalidClassException.
 */
public class AccountDetail implements Serializable {

    /**
     * Starts null and stays null until setEntity is called; getEntity hands back this same
     * reference, so a caller that changes the returned object changes this instance's content too.
     */
    private EntityEntity entity;
    /**
     * Defaults to 0 when never set, so an unset code cannot be told apart from an explicit 0; msg,
     * by contrast, defaults to null.
     */
    private int rspCode;
    private String msg;

    public EntityEntity getEntity() {
        return entity;
    }

    public void setEntity(EntityEntity entity) {
        this.entity = entity;
    }

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared static, so it can be built with new AccountDetail.EntityEntity() without an outer
     * instance; it must stay Serializable because serializing an AccountDetail also writes a
     * non-null entity, and a non-serializable value there would raise NotSerializableException.
     */
    public static class EntityEntity implements Serializable {

        /**
         * The field name starts with a capital letter while its accessors are getOpenAccount and
         * setOpenAccount, so JavaBeans introspection reports the property as openAccount; code
         * that matches by field name sees OpenAccount instead, and renaming only one side breaks
         * that match.
         */
        private OpenAccountEntity OpenAccount;

        public OpenAccountEntity getOpenAccount() {
            return OpenAccount;
        }

        /**
         * The parameter has the same name as the field and shadows it, so the this. qualifier is
         * what makes the assignment reach the field; without it the parameter would be assigned to
         * itself and the field would stay unchanged.
         */
        public void setOpenAccount(OpenAccountEntity OpenAccount) {
            this.OpenAccount = OpenAccount;
        }

        /**
         * Every field is set independently and none is checked: no setter validates a range,
         * rejects a negative amount, or ties provinceId, cityId and localityId to the area or
         * address strings, so any combination a caller supplies is stored as is.
         */
        public static class OpenAccountEntity implements Serializable {
            /**
             * applyState, like projectType, status and wftFlowState, is a raw int code; no
             * constants or checks limit which values it may take.
             */
            private int applyState;
            private String projectName;
            private String area;
            private int localityId;
            private String address;
            private boolean tenderNotice;
            private boolean contractSigned;
            /**
             * Stored as a plain String with no parsing, so its format is whatever the setter
             * received; the same holds for created.
             */
            private String payBackDate;
            /**
             * creditAmount, totalWorkAmount and yearWaterproofArea are doubles, so arithmetic on
             * them follows binary rounding; for example 0.1 + 0.2 gives 0.30000000000000004, which
             * matters when comparing or displaying totals.
             */
            private double creditAmount;
            private String unitName;
            private double totalWorkAmount;
            private double yearWaterproofArea;
            private int projectType;
            private String applyDescribe;
            private String created;
            private int provinceId;
            private int cityId;
            private int id;
            /**
             * Because the field name already begins with is, the boolean accessor convention
             * yields isIsWriteFlowOption and setIsWriteFlowOption below, and introspection reads
             * the property as isWriteFlowOption.
             */
            private boolean isWriteFlowOption;
            private boolean updateSign;

            private String agentName;
            private String telephone;
            private int status;
            /**
             * A plain int with no link to any stored list of attachments; it holds whatever value
             * is set, including a negative one.
             */
            private int attachmentCount;
            private String billsNo;

            private String supervisor;

            /**
             * The nine Operate flags from forwardOperate to signOperate are independent booleans
             * that all start false; nothing here keeps them consistent with each other or with
             * canOverOperate, canBackOperate and canDefaultUndo below.
             */
            private boolean forwardOperate;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            private boolean reportOperate;
            private boolean signOperate;

            private boolean multiBranchFlag;
            private boolean parallelFlag;

            private boolean canOverOperate;
            private boolean canBackOperate;
            private boolean canDefaultUndo;

            /**
             * firstTaskFlag and lastTaskFlag are not exclusive here, so both may be true at once;
             * wftFlowState is an int that reads 0 until set.
             */
            private boolean firstTaskFlag;
            private boolean lastTaskFlag;
            private int wftFlowState;



            public int getWftFlowState() {
                return wftFlowState;
            }

            public void setWftFlowState(int wftFlowState) {
                this.wftFlowState = wftFlowState;
            }

            public boolean isLastTaskFlag() {
                return lastTaskFlag;
            }

            public void setLastTaskFlag(boolean lastTaskFlag) {
                this.lastTaskFlag = lastTaskFlag;
            }

            public boolean isFirstTaskFlag() {
                return firstTaskFlag;
            }

            public void setFirstTaskFlag(boolean firstTaskFlag) {
                this.firstTaskFlag = firstTaskFlag;
            }

            public boolean isCanDefaultUndo() {
                return canDefaultUndo;
            }

            public void setCanDefaultUndo(boolean canDefaultUndo) {
                this.canDefaultUndo = canDefaultUndo;
            }

            public boolean isCanBackOperate() {
                return canBackOperate;
            }

            public void setCanBackOperate(boolean canBackOperate) {
                this.canBackOperate = canBackOperate;
            }

            public boolean isCanOverOperate() {
                return canOverOperate;
            }

            public void setCanOverOperate(boolean canOverOperate) {
                this.canOverOperate = canOverOperate;
            }

            public boolean isMultiBranchFlag() {
                return multiBranchFlag;
            }

            public void setMultiBranchFlag(boolean multiBranchFlag) {
                this.multiBranchFlag = multiBranchFlag;
            }

            public boolean isParallelFlag() {
                return parallelFlag;
            }

            public void setParallelFlag(boolean parallelFlag) {
                this.parallelFlag = parallelFlag;
            }

            public boolean isReportOperate() {
                return reportOperate;
            }

            public void setReportOperate(boolean reportOperate) {
                this.reportOperate = reportOperate;
            }

            public boolean isSignOperate() {
                return signOperate;
            }

            public void setSignOperate(boolean signOperate) {
                this.signOperate = signOperate;
            }

            public boolean isForwardOperate() {
                return forwardOperate;
            }

            public void setForwardOperate(boolean forwardOperate) {
                this.forwardOperate = forwardOperate;
            }

            public boolean isBackOperate() {
                return backOperate;
            }

            public void setBackOperate(boolean backOperate) {
                this.backOperate = backOperate;
            }

            public boolean isFinishOperate() {
                return finishOperate;
            }

            public void setFinishOperate(boolean finishOperate) {
                this.finishOperate = finishOperate;
            }

            public boolean isOverOperate() {
                return overOperate;
            }

            public void setOverOperate(boolean overOperate) {
                this.overOperate = overOperate;
            }

            public boolean isUndoOperate() {
                return undoOperate;
            }

            public void setUndoOperate(boolean undoOperate) {
                this.undoOperate = undoOperate;
            }

            public boolean isTransForwardOperate() {
                return transForwardOperate;
            }

            public void setTransForwardOperate(boolean transForwardOperate) {
                this.transForwardOperate = transForwardOperate;
            }

            public boolean isFlowOptionOperate() {
                return flowOptionOperate;
            }

            public void setFlowOptionOperate(boolean flowOptionOperate) {
                this.flowOptionOperate = flowOptionOperate;
            }

            public String getSupervisor() {
                return supervisor;
            }

            public void setSupervisor(String supervisor) {
                this.supervisor = supervisor;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAttachmentCount() {
                return attachmentCount;
            }

            public void setAttachmentCount(int attachmentCount) {
                this.attachmentCount = attachmentCount;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getBillsNo() {
                return billsNo;
            }

            public void setBillsNo(String billsNo) {
                this.billsNo = billsNo;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public int getApplyState() {
                return applyState;
            }

            public void setApplyState(int applyState) {
                this.applyState = applyState;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public boolean isTenderNotice() {
                return tenderNotice;
            }

            public void setTenderNotice(boolean tenderNotice) {
                this.tenderNotice = tenderNotice;
            }

            public boolean isContractSigned() {
                return contractSigned;
            }

            public void setContractSigned(boolean contractSigned) {
                this.contractSigned = contractSigned;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public double getTotalWorkAmount() {
                return totalWorkAmount;
            }

            public void setTotalWorkAmount(double totalWorkAmount) {
                this.totalWorkAmount = totalWorkAmount;
            }

            public double getYearWaterproofArea() {
                return yearWaterproofArea;
            }

            public void setYearWaterproofArea(double yearWaterproofArea) {
                this.yearWaterproofArea = yearWaterproofArea;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            public double getCreditAmount() {
                return creditAmount;
            }

            public void setCreditAmount(double creditAmount) {
                this.creditAmount = creditAmount;
            }

            public String getPayBackDate() {
                return payBackDate;
            }

            public void setPayBackDate(String payBackDate) {
                this.payBackDate = payBackDate;
            }

            public String getApplyDescribe() {
                return applyDescribe;
            }

            public void setApplyDescribe(String applyDescribe) {
                this.applyDescribe = applyDescribe;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getLocalityId() {
                return localityId;
            }

            public void setLocalityId(int localityId) {
                this.localityId = localityId;
            }

            /**
             * Reads 0 until set, so an entity built without an id cannot be told apart from one
             * whose id is 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

    }
}
