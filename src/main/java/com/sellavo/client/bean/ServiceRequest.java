/*
 * Holds one page of service-request records along with a response code and a message. The object
 * has no behaviour beyond getters and setters. The outer object carries paging counters and a list
 * of EntitiesEntity wrappers. Each wrapper holds one ServiceRequestEntity, which carries the
 * record's id, bill number, title, creation text and a set of workflow flags. Nothing is computed
 * or checked, so every value is exactly what the last setter call stored, and unset fields keep
 * the Java defaults of 0, false or null. All three levels implement Serializable, so the whole
 * tree can go through Java serialization as one object graph.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceRequest implements Serializable{

    /**
     * Stored exactly as given; this class gives no meaning to any code value, so callers decide
     * which codes count as success and what msg is for.
     */
    private int rspCode;
    private String msg;
    /**
     * pageNo, pageSize, totalResults and totalPage are four independent ints, and none is derived
     * from another. For example, setting totalResults to 45 and pageSize to 10 leaves totalPage at
     * 0, or whatever was last set, rather than 5. Code that needs the page count must set it or
     * work it out itself.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Null until setEntities is called, so code that iterates it must handle null as well as an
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
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this object's contents.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getEntities.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested wrapper with a single field, so it can be created without an outer
     * ServiceRequest instance. Each element of entities holds at most one ServiceRequestEntity,
     * which is null until set.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field's name matches the enclosing top-level class. Inside this class, Java's
         * obscuring rule makes a qualified expression starting with ServiceRequest resolve to this
         * field rather than to the outer type.
         */
        private ServiceRequestEntity ServiceRequest;

        public ServiceRequestEntity getServiceRequest() {
            return ServiceRequest;
        }

        public void setServiceRequest(ServiceRequestEntity ServiceRequest) {
            this.ServiceRequest = ServiceRequest;
        }

        /**
         * Flat record for one request. It holds identity (id, billsNo), text (title, supervisor,
         * created), ints (attachmentCount, wftFlowState, status) and many boolean flags. The flags
         * are independent: the class enforces no combination, so pairs such as undoOperate and
         * canDefaultUndo can hold any mix of true and false.
         */
        public static class ServiceRequestEntity implements Serializable {

            private String supervisor;
            private String title;
            private boolean backOperate;
            private boolean canBackOperate;
            private boolean multiBranchFlag;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean undoOperate;
            private boolean overOperate;
            private boolean transForwardOperate;
            /**
             * Kept as text; no date parsing or format check happens here.
             */
            private String created;
            private String billsNo;
            private boolean updateSign;
            private boolean canDefaultUndo;
            /**
             * Reads 0 until setId is called, so this class alone cannot tell an unset id from a
             * stored 0.
             */
            private int id;
            /**
             * A stored count only; this class holds no attachment list to check it against.
             */
            private int attachmentCount;
            private boolean lastTaskFlag;
            private int wftFlowState;
            private boolean firstTaskFlag;
            private boolean flowOptionOperate;
            /**
             * This is the only field reached by two accessor pairs,
             * isWriteFlowOption/setWriteFlowOption and isIsWriteFlowOption/setIsWriteFlowOption. A
             * write through either setter is seen by both getters.
             */
            private boolean isWriteFlowOption;
            private boolean wroteOpintion;
            private boolean forwardOperate;
            private boolean canOverOperate;
            private boolean finishOperate;
            private boolean parallelFlag;
            /**
             * Plain int with no range applied; any value given to setStatus is kept.
             */
            private int status;
            /**
             * Each accessor from here on reads or writes only its own field, with no side effects.
             * The one exception is the two pairs that share isWriteFlowOption.
             */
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

            public String getSupervisor() {
                return supervisor;
            }

            public void setSupervisor(String supervisor) {
                this.supervisor = supervisor;
            }

            public boolean isWriteFlowOption() {
                return isWriteFlowOption;
            }

            /**
             * Assigns without "this." because the parameter name differs from the field name. It
             * writes the same field as setIsWriteFlowOption.
             */
            public void setWriteFlowOption(boolean writeFlowOption) {
                isWriteFlowOption = writeFlowOption;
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

            /**
             * Like the other flags, it defaults to false until set, and nothing here ties it to
             * any other field.
             */
            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            /**
             * Second getter for the field behind isWriteFlowOption(), so the two always return the
             * same value.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            /**
             * Needs "this." because the parameter has the same name as the field. Its effect is
             * identical to setWriteFlowOption.
             */
            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isWroteOpintion() {
                return wroteOpintion;
            }

            public void setWroteOpintion(boolean wroteOpintion) {
                this.wroteOpintion = wroteOpintion;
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
