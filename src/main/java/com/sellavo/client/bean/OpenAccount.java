/*
 * Holds a paged result as plain mutable state: the outer object carries a numeric code, a message,
 * four paging counters and a list of wrapper objects, and each wrapper holds one record that
 * combines workflow flags, contact text, project figures and location ids. Data moves only through
 * getters and setters, and none of them validates, copies or derives anything, so every value
 * reads back exactly as last stored. All three levels implement Serializable, so the whole graph
 * can be written with Java serialization as long as the stored list's runtime class is
 * serializable too. No call order is required, and unset fields keep the Java defaults of 0, false
 * or null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming a field changes that value, and bytes serialized before the change then fail to read
 * back with InvalidClassException.
 */
public class OpenAccount implements Serializable {

    /**
     * Starts at 0 like every int field here, so a code that was never set reads the same as an
     * explicit 0.
     */
    private int rspCode;
    private String msg;
    /**
     * The four paging counters are independent fields and nothing recomputes one from another:
     * storing pageSize 20 and totalResults 45 leaves totalPage at 0, or at its last stored value,
     * until a caller sets it, and pageNo is never checked against totalPage.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Null until setEntities runs, so a null list and an empty list are separate states that
     * readers must each handle.
     */
    private List<EntitiesEntity> entities;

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

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is seen by
     * every later reader of this object.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's reference without copying, so edits the caller later makes to that list
     * show through getEntities.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Adds one level between the list and the record and holds a single OpenAccountEntity. Being a
     * static nested class, it keeps no reference to an enclosing OpenAccount, so it can be created
     * and serialized on its own.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field shares its name with the enclosing class; inside this class a bare OpenAccount
         * used as an expression resolves to this field, because Java prefers a variable over a
         * type of the same name, so the outer type must be written fully qualified here if it is
         * ever needed.
         */
        private OpenAccountEntity OpenAccount;

        /**
         * JavaBeans introspection derives the property name openAccount from this accessor, while
         * code that reads fields directly sees the capitalized OpenAccount, so renaming either the
         * field or the accessors changes the name one of those two mechanisms uses.
         */
        public OpenAccountEntity getOpenAccount() {
            return OpenAccount;
        }

        public void setOpenAccount(OpenAccountEntity OpenAccount) {
            this.OpenAccount = OpenAccount;
        }

        /**
         * Flat record of 34 fields whose accessors only read or write their own field, with no
         * cross-field checks. A new instance holds 0 in every int, false in every boolean and null
         * in every String until its setters run.
         */
        public static class OpenAccountEntity implements Serializable {

            /**
             * Held as a bare int with no named constants or range check, so any int value,
             * including negatives, is accepted.
             */
            private int wftFlowState;
            /**
             * These sixteen flags are stored independently and the class enforces no relation
             * among them, so firstTaskFlag and lastTaskFlag can both be true, or backOperate can
             * be true while canBackOperate is false.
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
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            /**
             * Free text held as given; no format check is made and null is allowed.
             */
            private String supervisor;
            private String telephone;
            private int status;
            private int attachmentCount;
            /**
             * Kept as a String rather than a date type, so comparing or sorting values needs
             * parsing by the caller; plain text order matches time order only when every value
             * uses the same fixed-width format.
             */
            private String created;
            private String billsNo;
            private boolean updateSign;
            /**
             * The field name already starts with is, which is why its accessors are named
             * isIsWriteFlowOption and setIsWriteFlowOption.
             */
            private boolean isWriteFlowOption;
            private int applyState;
            private String projectName;
            /**
             * These figures are ints, so they hold whole numbers only, up to 2,147,483,647; a
             * fractional value has to be rounded by the caller before it is stored.
             */
            private int totalWorkAmount;
            private int yearWaterproofArea;
            private int projectType;
            private int creditAmount;
            /**
             * Province and city are separate ids with no check that the city belongs to the
             * province.
             */
            private int provinceId;
            private int cityId;
            /**
             * Defaults to 0, so a record whose id was never set cannot be told apart from one
             * whose id is 0.
             */
            private int id;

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

            /**
             * JavaBeans introspection strips the leading is from this accessor and derives the
             * property isWriteFlowOption, matching the field; naming the accessor
             * isWriteFlowOption instead would make the property writeFlowOption.
             */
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

            public int getTotalWorkAmount() {
                return totalWorkAmount;
            }

            public void setTotalWorkAmount(int totalWorkAmount) {
                this.totalWorkAmount = totalWorkAmount;
            }

            public int getYearWaterproofArea() {
                return yearWaterproofArea;
            }

            public void setYearWaterproofArea(int yearWaterproofArea) {
                this.yearWaterproofArea = yearWaterproofArea;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            public int getCreditAmount() {
                return creditAmount;
            }

            public void setCreditAmount(int creditAmount) {
                this.creditAmount = creditAmount;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
