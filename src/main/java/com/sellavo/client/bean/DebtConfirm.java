/*
 * Holds one page of results as plain data: an int response code, a message, four paging counters
 * and a list of wrapper objects, each of which holds one nested record of ints, Strings and
 * boolean flags. Every method only returns or assigns a single field, with no validation, copying
 * or derived values, so later readers get exactly what a caller stored. All three classes
 * implement Serializable, so an instance serializes together with its list and records as one
 * object graph, provided the list object itself is serializable.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's structure. Adding, removing or retyping a field changes it, and streams written with the
 * earlier structure then fail to deserialize with InvalidClassException.
 */
public class DebtConfirm implements Serializable {

    /**
     * Fields start at Java defaults, so an instance whose setters were never called reports
     * rspCode 0, pageNo 0 and a null msg and entities. A counter left unset cannot be told apart
     * from one set to 0.
     */
    private int rspCode;
    private String msg;
    /**
     * The four paging counters are independent and none is computed from another. With
     * totalResults 45 and pageSize 20, totalPage stays at whatever the caller sets; the class
     * never works out 3 on its own, and it accepts a pageNo of 5 beside a totalPage of 3 without
     * complaint.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Stays null until setEntities runs, so code that iterates it has to handle null as well as an
     * empty list.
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
     * Returns the stored list object itself, so adding or removing elements through the result
     * changes this instance's contents.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes through that reference
     * show up here too. For the whole page to serialize, the list's own class must be
     * Serializable, as ArrayList is.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Wraps exactly one record and adds no data of its own. getDebtConfirmation returns null for
     * an element whose record was never set, so each caller has to check that before reading the
     * record.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field name starts with a capital letter, but the accessors follow the JavaBeans
         * form. java.beans introspection derives the property name debtConfirmation from the
         * getter, while field-based reflection sees DebtConfirmation, so renaming the field
         * changes the name that field-based tools use.
         */
        private DebtConfirmationEntity DebtConfirmation;

        public DebtConfirmationEntity getDebtConfirmation() {
            return DebtConfirmation;
        }

        public void setDebtConfirmation(DebtConfirmationEntity DebtConfirmation) {
            this.DebtConfirmation = DebtConfirmation;
        }

        /**
         * None of the setters validate or cross-check. Status and wftFlowState can hold any pair
         * of ints, and complete can be true while isTermination is 0.
         */
        public static class DebtConfirmationEntity implements Serializable {

            private int status;
            private int attachmentCount;
            /**
             * Kept as raw text. Nothing here parses it or checks it as a date, so any String, or
             * null, is accepted.
             */
            private String created;
            private String billsNo;
            private boolean updateSign;
            private boolean isWriteFlowOption;
            /**
             * A String identifier kept apart from the int id. Setting one leaves the other
             * unchanged.
             */
            private String compactId;
            private int currencyType;
            private int freightType;
            private int payforWay;
            private boolean isPush;
            /**
             * Despite the is prefix, isTranscationERP and isTermination are int, not boolean.
             * Their getters therefore use the get form, and they can hold any int, not just 0 and
             * 1.
             */
            private int isTranscationERP;
            private int isTermination;
            private boolean complete;
            private boolean debtPlan;
            private boolean judgement;
            private int projectType;
            /**
             * The boolean flags from here down are independent, each with its own setter, and no
             * method derives one from another. For example, canBackOperate and backOperate can
             * hold different values.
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
            private int wftFlowState;

            public int getWftFlowState() {
                return wftFlowState;
            }

            public void setWftFlowState(int wftFlowState) {
                this.wftFlowState = wftFlowState;
            }

            /**
             * Declared after the first accessors; where a field sits in the source has no effect
             * on access. Like the other ints, it reads 0 until setId runs.
             */
            private int id;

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
             * The getter repeats the field's is prefix, so java.beans introspection reports the
             * property as isWriteFlowOption rather than writeFlowOption. Renaming this getter
             * would change that property name.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public String getCompactId() {
                return compactId;
            }

            public void setCompactId(String compactId) {
                this.compactId = compactId;
            }

            public int getCurrencyType() {
                return currencyType;
            }

            public void setCurrencyType(int currencyType) {
                this.currencyType = currencyType;
            }

            public int getFreightType() {
                return freightType;
            }

            public void setFreightType(int freightType) {
                this.freightType = freightType;
            }

            public int getPayforWay() {
                return payforWay;
            }

            public void setPayforWay(int payforWay) {
                this.payforWay = payforWay;
            }

            /**
             * Uses the same doubled is prefix, which gives the introspected property name isPush.
             */
            public boolean isIsPush() {
                return isPush;
            }

            public void setIsPush(boolean isPush) {
                this.isPush = isPush;
            }

            public int getIsTranscationERP() {
                return isTranscationERP;
            }

            public void setIsTranscationERP(int isTranscationERP) {
                this.isTranscationERP = isTranscationERP;
            }

            public int getIsTermination() {
                return isTermination;
            }

            public void setIsTermination(int isTermination) {
                this.isTermination = isTermination;
            }

            public boolean isComplete() {
                return complete;
            }

            public void setComplete(boolean complete) {
                this.complete = complete;
            }

            public boolean isDebtPlan() {
                return debtPlan;
            }

            public void setDebtPlan(boolean debtPlan) {
                this.debtPlan = debtPlan;
            }

            public boolean isJudgement() {
                return judgement;
            }

            public void setJudgement(boolean judgement) {
                this.judgement = judgement;
            }

            public int getProjectType() {
                return projectType;
            }

            public void setProjectType(int projectType) {
                this.projectType = projectType;
            }

            /**
             * Returns 0 for a record whose id was never set. This class does not tell that apart
             * from a stored id of 0.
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
