/*
 * Holds one paged response that lists credit-request records. The outer CreditRequest carries a
 * response code, a message and paging counters. Its entities list holds EntitiesEntity wrappers,
 * and each wrapper holds one CreditRequestEntity with the record's fields. Every method only reads
 * or writes its own field, so the tree has to be filled before it is read, and no other call order
 * applies. Each level implements Serializable, so a filled instance can pass through Java
 * serialization as a whole.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Plain bean with no constructor of its own, so an instance starts from Java defaults: 0 for the
 * int fields and null for msg and entities. Fields change only through the setters.
 */
public class CreditRequest implements Serializable {

    /**
     * Stored as an int, so a code that was never set reads back as 0, the same as an explicit 0.
     */
    private int rspCode;
    private String msg;
    /**
     * pageNo, pageSize and totalResults are kept exactly as set. Nothing here checks them against
     * each other or against entities.size(), so pageSize 20 with an entities list of 7 is accepted
     * as is.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;

    /**
     * Null until setEntities is called, so callers must handle null as well as an empty list.
     * Serializing the whole object succeeds only if the List implementation passed in is itself
     * serializable, because the List interface does not require it.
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

    /**
     * Returns the stored reference, so changes a caller makes to the returned list show up in this
     * object too.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Stores the given reference without copying it, so the caller and this object share one list
     * afterwards.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested class, so it can be created without an outer CreditRequest instance. It wraps
     * each record in one more level, and its only field starts as null.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field has the same name as the outer class CreditRequest. Inside this class, Java
         * reads the simple name in an expression as the variable rather than the type, so the
         * accessors reach this field. JavaBeans introspection takes the property name
         * creditRequest from getCreditRequest and setCreditRequest.
         */
        private CreditRequestEntity CreditRequest;

        public CreditRequestEntity getCreditRequest() {
            return CreditRequest;
        }

        public void setCreditRequest(CreditRequestEntity CreditRequest) {
            this.CreditRequest = CreditRequest;
        }

        /**
         * Holds one record's values, each a primitive or a String, with no validation and no
         * derived values. Unset ints read 0, unset booleans read false and unset Strings read
         * null.
         */
        public static class CreditRequestEntity implements Serializable {
            /**
             * Kept as a raw int with no named constants defined here, so any value set is returned
             * unchanged.
             */
            private int wftFlowState;
            /**
             * These boolean flags are independent of each other and of wftFlowState, because no
             * setter touches another field. Any combination is stored as given, including
             * lastTaskFlag and firstTaskFlag both true.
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
            private int status;
            private int attachmentCount;
            /**
             * created, billsNo, amount and revertDate are Strings with no parsing or format check.
             * An amount such as "12.50" must be converted by the caller before any arithmetic.
             */
            private String created;
            private String billsNo;
            private boolean updateSign;
            private boolean isWriteFlowOption;
            private String amount;
            private String revertDate;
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
             * The field itself is named isWriteFlowOption, so the accessor pair becomes
             * isIsWriteFlowOption and setIsWriteFlowOption. JavaBeans introspection derives the
             * property name isWriteFlowOption from that pair.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRevertDate() {
                return revertDate;
            }

            public void setRevertDate(String revertDate) {
                this.revertDate = revertDate;
            }

            /**
             * Primitive int, so a record whose id was never set reports 0 rather than null.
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
