/*
 * Carries one page of list results as plain data: a response code and message, four paging
 * counters and a list of EntitiesEntity items. Each item wraps one EquipmentLeaseRequestEntity
 * holding workflow flags and summary fields such as status, billsNo, projectName and
 * attachmentCount. Its outer fields match JoinApply's one for one, but the two classes share no
 * supertype, so code handling both must treat them separately. Every field is reached through a
 * getter and setter that read or assign it directly, and all classes involved implement
 * Serializable.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The serialVersionUID is computed from the class shape because none is declared, so structural
 * edits break reading of previously serialized instances.
 */
public class LeaseRequest implements Serializable{

    private int rspCode;
    private String msg;
    private int pageNo;
    private int pageSize;
    /**
     * totalResults and totalPage are stored exactly as given. For example, totalResults 0 with
     * totalPage 3 is accepted, since nothing here relates them to each other or to pageSize.
     */
    private int totalResults;
    private int totalPage;

    /**
     * Null until setEntities is called. The element type is this class's own nested
     * EntitiesEntity, not JoinApply.EntitiesEntity, even though both have the same simple name.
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
     * Hands back the stored list itself, so any modification by the caller alters this response.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested wrapper holding one EquipmentLeaseRequestEntity under a capitalised field
     * name. That entity stays null until setEquipmentLeaseRequest is called.
     */
    public static class EntitiesEntity implements Serializable {

        private EquipmentLeaseRequestEntity EquipmentLeaseRequest;

        public EquipmentLeaseRequestEntity getEquipmentLeaseRequest() {
            return EquipmentLeaseRequest;
        }

        public void setEquipmentLeaseRequest(EquipmentLeaseRequestEntity EquipmentLeaseRequest) {
            this.EquipmentLeaseRequest = EquipmentLeaseRequest;
        }

        /**
         * A summary form of a record: it has the workflow flags and a few identifying fields, but
         * no assignee, locality, agent or receiver fields, which appear only in LeaseDetail's DTO
         * type.
         */
        public static class EquipmentLeaseRequestEntity implements Serializable {
            private int wftFlowState;
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean canDefaultUndo;
            /**
             * The can-prefixed flags and the matching Operate flags are independent booleans. None
             * is derived from another, and all start false.
             */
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
            private String concact;
            private int status;
            private String billsNo;
            private String created;
            /**
             * The field name already begins with is, so the boolean getter becomes
             * isIsWriteFlowOption and the setter setIsWriteFlowOption. Under JavaBeans
             * introspection the property is therefore named isWriteFlowOption.
             */
            private boolean isWriteFlowOption;
            private boolean updateSign;
            /**
             * attachmentCount defaults to 0, and negative values are not checked. It is not tied
             * to any collection of attachments in this class.
             */
            private int attachmentCount;
            private String projectName;
            /**
             * A primitive id, so an unset id reads 0.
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

            public String getConcact() {
                return concact;
            }

            public void setConcact(String concact) {
                this.concact = concact;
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

            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            public int getAttachmentCount() {
                return attachmentCount;
            }

            public void setAttachmentCount(int attachmentCount) {
                this.attachmentCount = attachmentCount;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getId() {
                return id;
            }

            /**
             * Like every setter in this class, it only assigns, so duplicate ids across entries of
             * the outer list are neither detected nor rejected.
             */
            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
