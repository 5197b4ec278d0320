/*
 * VisitRequest carries a response code, a message and paging counters next to a list of
 * EntitiesEntity wrappers, each holding one VisitRequestEntity with a record's details and its
 * workflow flags. All three classes are plain Serializable holders. Every setter stores its
 * argument as given and every getter returns the stored value, with no validation, copying or
 * derived state. Nothing ties the paging counters to the list size, so a caller that needs them to
 * agree must set them together. Unset int fields read 0, booleans read false, and String and list
 * fields read null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类
 */

public class VisitRequest implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
     * removing or retyping a field changes it, and data serialized with the earlier structure then
     * fails to deserialize. rspCode defaults to 0, so a fresh instance cannot be told apart from
     * one explicitly given code 0.
     */
    private int rspCode;
    private String msg;
    /**
     * pageNo, pageSize, totalResults and totalPage are independent ints, and no setter checks
     * range or consistency. Negative or contradictory values, such as pageNo 5 with totalPage 2,
     * are stored exactly as given.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Stays null until setEntities is called, so callers that iterate it must handle null as well
     * as an empty list.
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
     * Returns the very list this object holds, so adding to or removing from the returned list
     * changes this object's contents.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's list by reference without copying it, so later changes the caller makes
     * to that list show through getEntities. Null is accepted and simply replaces the current
     * list.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Must be Serializable because VisitRequest holds a list of these. Serializing the outer
     * object while the list holds an instance of a non-serializable class would throw
     * NotSerializableException.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field shares its name with the outer class. Java keeps field names and type names in
         * separate namespaces, so inside this class the type name VisitRequest still means the
         * outer class. JavaBeans introspection derives the property name visitRequest from the
         * accessors.
         */
        private VisitRequestEntity VisitRequest;

        public VisitRequestEntity getVisitRequest() {
            return VisitRequest;
        }

        public void setVisitRequest(VisitRequestEntity VisitRequest) {
            this.VisitRequest = VisitRequest;
        }

        /**
         * Static nested, so an instance can be created and filled without any enclosing
         * EntitiesEntity, then attached with setVisitRequest.
         */
        public static class VisitRequestEntity implements Serializable {

            private int id;
            private String billsNo;
            /**
             * status and wftFlowState are plain ints with no constants or checks in this class, so
             * any value, including negatives, is stored.
             */
            private int status;
            private int wftFlowState;
            /**
             * created is kept as the String the setter received; it is never parsed, so its format
             * depends entirely on the caller.
             */
            private String created;
            private String visitCompany;
            private String projectName;
            /**
             * The four boolean details are independent of one another and of the workflow flags
             * below; nothing here derives one from another.
             */
            private boolean accommodation;
            private boolean pickUp;
            private boolean returnTicket;
            private boolean technicalAdvice;
            /**
             * This single field backs two accessor pairs, isWriteFlowOption/setWriteFlowOption and
             * isIsWriteFlowOption/setIsWriteFlowOption. A write through either pair is seen by
             * both getters.
             */
            private boolean isWriteFlowOption;
            private boolean updateSign;
            /**
             * Stored as given. No setter ties it to any attachment collection, and negative values
             * are not rejected.
             */
            private int attachmentCount;
            /**
             * Every flag from here down is set independently. Nothing stops firstTaskFlag and
             * lastTaskFlag from both being true, or an operate flag from being true while the
             * matching can- flag is false.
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

            /**
             * Under JavaBeans naming this pair exposes the property writeFlowOption, while the
             * pair below exposes isWriteFlowOption over the same field. A tool that reads both
             * therefore sees two properties that always hold equal values.
             */
            public boolean isWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setWriteFlowOption(boolean writeFlowOption) {
                isWriteFlowOption = writeFlowOption;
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
             * Reads the same field as isWriteFlowOption(), so the two getters never disagree.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getVisitCompany() {
                return visitCompany;
            }

            public void setVisitCompany(String visitCompany) {
                this.visitCompany = visitCompany;
            }

            public boolean isAccommodation() {
                return accommodation;
            }

            public void setAccommodation(boolean accommodation) {
                this.accommodation = accommodation;
            }

            public boolean isPickUp() {
                return pickUp;
            }

            public void setPickUp(boolean pickUp) {
                this.pickUp = pickUp;
            }

            public boolean isReturnTicket() {
                return returnTicket;
            }

            public void setReturnTicket(boolean returnTicket) {
                this.returnTicket = returnTicket;
            }

            public boolean isTechnicalAdvice() {
                return technicalAdvice;
            }

            public void setTechnicalAdvice(boolean technicalAdvice) {
                this.technicalAdvice = technicalAdvice;
            }

            /**
             * id defaults to 0 when never set, so a 0 here cannot be told apart from a missing id.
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
