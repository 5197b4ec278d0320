/*
 * Holds a single-record result: the outer object carries a numeric code, a message and one
 * wrapper, and the wrapper holds one detail record that combines workflow flags, requester and
 * contact text, mailing details and an amount. Unlike the paged types beside it, it has no list
 * and no paging counters, so callers reach the record through getEntity and then
 * getPictureSampleDemandRequestDTO, and either call returns null if its setter never ran. Every
 * accessor only stores or returns its field, and each level implements Serializable so the whole
 * chain can be serialized together.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; any change to the
 * fields alters it, and bytes written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class PictureSamDetail implements Serializable {

    /**
     * Null until setEntity is called, so readers must check it before going down to the record.
     */
    private EntityEntity entity;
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
     * Static, so it carries no reference to an enclosing PictureSamDetail and can be built or
     * serialized independently.
     */
    public static class EntityEntity implements Serializable {

        /**
         * The capitalized field name is what direct field access sees, while the accessors expose
         * the bean property pictureSampleDemandRequestDTO; renaming one side changes what the
         * matching mechanism sees.
         */
        private PictureSampleDemandRequestDTOEntity PictureSampleDemandRequestDTO;

        public PictureSampleDemandRequestDTOEntity getPictureSampleDemandRequestDTO() {
            return PictureSampleDemandRequestDTO;
        }

        public void setPictureSampleDemandRequestDTO(PictureSampleDemandRequestDTOEntity PictureSampleDemandRequestDTO) {
            this.PictureSampleDemandRequestDTO = PictureSampleDemandRequestDTO;
        }

        /**
         * Detail record whose accessors only read or write their own field. Its accessors are
         * declared in a different order from its fields, which has no effect on behaviour. A new
         * instance holds 0, false or null in every field until set.
         */
        public static class PictureSampleDemandRequestDTOEntity implements Serializable {

            /**
             * A bare int with no constants or range check, so any value is accepted as stored.
             */
            private int wftFlowState;
            /**
             * These seventeen flags are independent values with no enforced relation, so
             * combinations such as firstTaskFlag and lastTaskFlag both true, or finishOperate true
             * alongside undoOperate true, are stored without complaint.
             */
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean canDefaultUndo;
            private boolean canBackOperate;
            private boolean canOverOperate;
            private boolean multiBranchFlag;
            private boolean parallelFlag;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean forwardOperate;
            /**
             * The flag and the count are separate fields, so cooperateOperate false with
             * cooperateNum 3 can be stored, and cooperateNum is never checked for being negative.
             */
            private boolean cooperateOperate;
            private int cooperateNum;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            /**
             * Defaults to 0, which cannot be told apart from an id explicitly set to 0.
             */
            private int petitionerId;
            private String supervisor;
            private String agentName;
            /**
             * concact is stored as free text, like the supervisor, agentName and telephone fields
             * around it, and none of them is validated or trimmed.
             */
            private String concact;
            private String telephone;
            private int status;
            private String billsNo;
            /**
             * Kept as a String, so sorting or comparing requires parsing; text order matches time
             * order only for one fixed-width format.
             */
            private String created;
            private boolean updateSign;
            /**
             * Another bare int id that defaults to 0 and is not checked against anything.
             */
            private int billsReceiveDeptId;
            private String projectName;
            private String title;
            /**
             * The numeric code and its name text are stored separately and setting one never
             * updates the other, so they can disagree, for example code 2 held next to a name that
             * was written for code 1.
             */
            private int mailSendMethod;
            private String mailSendMethodName;
            /**
             * Free text kept exactly as given, with null allowed.
             */
            private String receiptAddress;
            private String otherOpinion;
            private int id;
            /**
             * Kept as text, unlike the int amounts in other detail records, so a value with
             * decimals or formatting survives unchanged, but any arithmetic needs parsing, and
             * BigDecimal or Integer.parseInt throws NumberFormatException on non-numeric text.
             */
            private String totalAmount;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getMailSendMethod() {
                return mailSendMethod;
            }

            public void setMailSendMethod(int mailSendMethod) {
                this.mailSendMethod = mailSendMethod;
            }

            public String getMailSendMethodName() {
                return mailSendMethodName;
            }

            public void setMailSendMethodName(String mailSendMethodName) {
                this.mailSendMethodName = mailSendMethodName;
            }

            public String getReceiptAddress() {
                return receiptAddress;
            }

            public void setReceiptAddress(String receiptAddress) {
                this.receiptAddress = receiptAddress;
            }

            public String getOtherOpinion() {
                return otherOpinion;
            }

            public void setOtherOpinion(String otherOpinion) {
                this.otherOpinion = otherOpinion;
            }

            /**
             * Returns null when the amount was never set, so parse only after a null check.
             */
            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            /**
             * Returns 0 when no id was ever stored.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public boolean isCooperateOperate() {
                return cooperateOperate;
            }

            public void setCooperateOperate(boolean cooperateOperate) {
                this.cooperateOperate = cooperateOperate;
            }

            public int getCooperateNum() {
                return cooperateNum;
            }

            public void setCooperateNum(int cooperateNum) {
                this.cooperateNum = cooperateNum;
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

            public int getPetitionerId() {
                return petitionerId;
            }

            public void setPetitionerId(int petitionerId) {
                this.petitionerId = petitionerId;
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

            /**
             * Bean introspection derives the property name concact from this accessor, matching
             * the field, so renaming either one alone breaks that match.
             */
            public String getConcact() {
                return concact;
            }

            public void setConcact(String concact) {
                this.concact = concact;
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

            public String getBillsNo() {
                return billsNo;
            }

            public void setBillsNo(String billsNo) {
                this.billsNo = billsNo;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            public int getBillsReceiveDeptId() {
                return billsReceiveDeptId;
            }

            public void setBillsReceiveDeptId(int billsReceiveDeptId) {
                this.billsReceiveDeptId = billsReceiveDeptId;
            }
        }
    }
}
