/*
 * Holds one page of records from a list response. The outer object carries rspCode, msg and four
 * paging numbers beside a list of EntitiesEntity, and each entry wraps one CompactRecordEntity
 * with the record's workflow flags, parties and numeric codes. No method computes or checks
 * anything: getters return fields and setters overwrite them. Walking a page therefore means
 * getEntities(), then getCompactRecord() on each entry, with a null possible at every step. The
 * entry and record types are separate from the like-named ones in CompactDetail and carry a
 * smaller field set.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class shape, and any
 * field change stops older streams from reading back. An instance serializes only if the List
 * stored in entities is itself serializable, as ArrayList is.
 */
public class CompactRecord implements Serializable {
    private int rspCode;
    private String msg;
    /**
     * pageNo, pageSize, totalResults and totalPage are stored independently, and nothing here
     * checks that they agree. For example, totalResults 45 with pageSize 20 fits a totalPage of 3
     * (the ceiling of 45/20), but whatever value is set is kept as is. Each reads 0 when never
     * set.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;

    /**
     * Null until setEntities is called. An empty list and a null list are different states, and
     * callers have to handle each.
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
     * Returns the stored list itself, so adding or removing through the result changes this page
     * object. setEntities likewise keeps the caller's list rather than a copy, so later edits to
     * that list show up here.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested, so entries can be created and serialized without an outer CompactRecord. Each
     * entry holds exactly one record reference, which is null until set.
     */
    public static class EntitiesEntity implements Serializable {
        private CompactRecordEntity compactRecord;

        public CompactRecordEntity getCompactRecord() {
            return compactRecord;
        }

        public void setCompactRecord(CompactRecordEntity compactRecord) {
            this.compactRecord = compactRecord;
        }

        /**
         * This record has none of taskId, taskDefKey, currUserId, supervisor, compactId,
         * eRPOrderId, the Name strings, the address and delivery text, the debt figures or
         * deadDate. Copying an entry into a CompactDetail record therefore leaves those fields at
         * their defaults: null for Strings, 0 for ints, 0.0 for doubles and false for booleans.
         */
        public static class CompactRecordEntity implements Serializable {
            private int id;
            private int wftFlowState;
            private String wftAssigne;
            private String wftAssigneId;
            /**
             * A String despite the Flag suffix, so it can be null, empty or any text rather than
             * true or false.
             */
            private String wftBackFlag;
            /**
             * These operation flags are independent booleans that start false. Setting one, such
             * as canBackOperate, does not change a related one, such as backOperate.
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
             * An int id, while wftAssigneId is a String, so matching the petitioner against the
             * assignee needs a conversion on one side.
             */
            private int petitionerId;
            private String agentName;
            private int status;
            private String billsNo;
            /**
             * Raw text with no parsing or format check. Sorting entries by this value sorts by
             * characters, which matches date order only for a fixed-width format with the most
             * significant part first.
             */
            private String created;
            private boolean updateSign;
            private int billsReceiveDeptId;
            /**
             * Unlike the detail record, this field has only the isIsFirstRecored/setIsFirstRecored
             * pair. Code that reads it through isFirstRecored() on a detail record must use
             * isIsFirstRecored() here.
             */
            private boolean isFirstRecored;
            /**
             * Only the numeric codes are kept for currency, freight and payment. No matching name
             * string is stored in this record, so the codes are all a list entry holds for these
             * three.
             */
            private int currencyType;
            private int freightType;
            private int payforWay;
            private int buyerId;
            private String consignee;
            private String consigneeTelphone;
            private int projectLocationId;
            private int deliveryLocationId;
            private int waterproofProjectId;
            /**
             * Ints despite the is prefix, so the setters accept any value, and an entry never
             * given one reads 0.
             */
            private int isTranscationERP;
            private int isTermination;
            private int type;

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

            public String getWftAssigne() {
                return wftAssigne;
            }

            public void setWftAssigne(String wftAssigne) {
                this.wftAssigne = wftAssigne;
            }

            public String getWftAssigneId() {
                return wftAssigneId;
            }

            public void setWftAssigneId(String wftAssigneId) {
                this.wftAssigneId = wftAssigneId;
            }

            public String getWftBackFlag() {
                return wftBackFlag;
            }

            public void setWftBackFlag(String wftBackFlag) {
                this.wftBackFlag = wftBackFlag;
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

            public int getPetitionerId() {
                return petitionerId;
            }

            public void setPetitionerId(int petitionerId) {
                this.petitionerId = petitionerId;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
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

            public boolean isIsFirstRecored() {
                return isFirstRecored;
            }

            public void setIsFirstRecored(boolean isFirstRecored) {
                this.isFirstRecored = isFirstRecored;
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

            public int getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(int buyerId) {
                this.buyerId = buyerId;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getConsigneeTelphone() {
                return consigneeTelphone;
            }

            public void setConsigneeTelphone(String consigneeTelphone) {
                this.consigneeTelphone = consigneeTelphone;
            }

            public int getProjectLocationId() {
                return projectLocationId;
            }

            public void setProjectLocationId(int projectLocationId) {
                this.projectLocationId = projectLocationId;
            }

            public int getDeliveryLocationId() {
                return deliveryLocationId;
            }

            public void setDeliveryLocationId(int deliveryLocationId) {
                this.deliveryLocationId = deliveryLocationId;
            }

            public int getWaterproofProjectId() {
                return waterproofProjectId;
            }

            public void setWaterproofProjectId(int waterproofProjectId) {
                this.waterproofProjectId = waterproofProjectId;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
