/*
 * Holds one page of results as plain data: an int code, a message, four paging counters and a list
 * of wrappers, each holding one nested record with ints, text fields and boolean flags. Every
 * method only reads or writes one field, with no validation and no derived values. Two accessor
 * pairs share the isWriteFlowOption field, so a write through either pair is visible through both.
 * All three classes implement Serializable, and serializing a page also needs the list stored in
 * entities to be serializable.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field in this class or its nested classes
 * changes the computed one and breaks reading streams written before the change.
 */
public class DebtPlan implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * No setter bounds pageNo by totalPage. A pageNo of 4 with a totalPage of 2 is stored as
     * given, so a caller that pages forward must compare the two itself.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Both accessors pass the same list reference in and out without copying, so a list shared
     * with another object changes for both. It is null until setEntities runs.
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

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Adds one level of nesting around DebtPlanEntity and nothing else. Reaching a record takes
     * getDebtPlan(), which returns null until setDebtPlan runs.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * Inside this class, the simple name DebtPlan used in an expression resolves to this field
         * and obscures the enclosing top-level class. Code here that needs the class in an
         * expression must use com.sellavo.client.bean.DebtPlan.
         */
        private DebtPlanEntity DebtPlan;

        public DebtPlanEntity getDebtPlan() {
            return DebtPlan;
        }

        public void setDebtPlan(DebtPlanEntity DebtPlan) {
            this.DebtPlan = DebtPlan;
        }

        /**
         * Each setter stores its argument unchanged. The String fields concact, telephone, billsNo
         * and created accept any text or null, with no format check.
         */
        public static class DebtPlanEntity implements Serializable {

            /**
             * Declared first, but field order has no effect on the accessors. Default Java
             * serialization also matches fields by name, not by position.
             */
            private int id;
            private int wftFlowState;
            private String billsNo;
            /**
             * The accessors copy this spelling, and introspection derives the property name
             * concact from them. A rename therefore has to cover the field, both accessors and
             * anything that maps the property by name.
             */
            private String concact;
            private String telephone;
            private boolean pushed;
            /**
             * Two accessor pairs reach this one field: isWriteFlowOption with setWriteFlowOption,
             * and isIsWriteFlowOption with setIsWriteFlowOption. Calling setWriteFlowOption(true)
             * makes isIsWriteFlowOption() return true, because both pairs touch the same field.
             */
            private boolean isWriteFlowOption;
            private int status;
            private int attachmentCount;
            private String created;
            private boolean updateSign;
            /**
             * The getter is isCheck and the setter is setCheck, so introspection names the
             * property check while the field itself is named isCheck.
             */
            private boolean isCheck;
            /**
             * Each of these flags is set on its own, and none is computed from another. For
             * example, lastTaskFlag and firstTaskFlag can both be true, or both false.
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

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            /**
             * Because of this getter and isIsWriteFlowOption further down, java.beans
             * introspection reports two properties, writeFlowOption and isWriteFlowOption, both
             * backed by the same value.
             */
            public boolean isWriteFlowOption() {
                return isWriteFlowOption;
            }

            /**
             * The parameter is named writeFlowOption, so the bare name isWriteFlowOption on the
             * left already refers to the field and needs no this qualifier.
             */
            public void setWriteFlowOption(boolean writeFlowOption) {
                isWriteFlowOption = writeFlowOption;
            }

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

            public int getAttachmentCount() {
                return attachmentCount;
            }

            public void setAttachmentCount(int attachmentCount) {
                this.attachmentCount = attachmentCount;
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

            public boolean isPushed() {
                return pushed;
            }

            public void setPushed(boolean pushed) {
                this.pushed = pushed;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * As in setWriteFlowOption, the parameter name differs from the field, so the
             * unqualified assignment reaches the isCheck field.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * Reads 0 until setId runs, and nothing here distinguishes that default from a stored
             * id of 0.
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
