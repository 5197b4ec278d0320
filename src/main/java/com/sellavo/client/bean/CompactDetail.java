/*
 * Holds a single-record response as plain data. An outer object with a numeric rspCode and a msg
 * string wraps an EntityEntity, which wraps one CompactRecordEntity carrying workflow flags,
 * parties, order codes, delivery text and debt figures. No method computes or checks anything:
 * every getter returns its field and every setter overwrites it. Reaching the record means calling
 * getEntity() then getCompactRecord(), and each returns null until set. All three levels implement
 * Serializable and hold only Strings, primitives and each other, so the whole nested graph can go
 * through standard Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * The outer wrapper keeps rspCode and msg beside the payload rather than inside it, so a caller
 * can read them even when entity is null. No serialVersionUID is declared, so the runtime derives
 * one from the class shape. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to read back with InvalidClassException.
 */
public class CompactDetail implements Serializable {
    private EntityEntity entity;
    /**
     * A plain int with no range check. It reads 0 when never set, which cannot be told apart from
     * a 0 that was set explicitly.
     */
    private int rspCode;
    private String msg;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object show
     * up in this wrapper too.
     */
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
     * Static nested, so it can be created without an outer CompactDetail instance and serialized
     * without pulling one in. It adds no fields besides the record reference, which may be null.
     */
    public static class EntityEntity implements Serializable {
        private CompactRecordEntity compactRecord;

        public CompactRecordEntity getCompactRecord() {
            return compactRecord;
        }

        public void setCompactRecord(CompactRecordEntity compactRecord) {
            this.compactRecord = compactRecord;
        }

        /**
         * Despite the shared simple name, this is a different class from
         * CompactRecord.EntitiesEntity.CompactRecordEntity. The two types are unrelated and their
         * fields only overlap, so a value of one cannot be assigned to the other and data has to
         * be copied field by field. This one also carries taskId, taskDefKey, currUserId,
         * supervisor, compactId, eRPOrderId, the three Name strings, the address and delivery
         * text, and the debt figures.
         */
        public static class CompactRecordEntity implements Serializable {
            private int id;
            private int wftFlowState;
            private String wftAssigne;
            private String wftAssigneId;
            /**
             * Despite the Flag suffix, this is a String rather than a boolean, so it can be null,
             * empty or any text, and it defaults to null instead of false.
             */
            private String wftBackFlag;
            private String taskDefKey;
            /**
             * Backs two accessor pairs, isFirstRecored/setFirstRecored and
             * isIsFirstRecored/setIsFirstRecored. Both pairs read and write this one field, so a
             * write through either pair is seen by both getters.
             */
            private boolean isFirstRecored;
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean canDefaultUndo;
            /**
             * The operation flags from here down are independent booleans that start false. No
             * method derives one from another, so for example canBackOperate and backOperate can
             * hold different values, and callers must read the one they mean.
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
            /**
             * A String, while petitionerId and buyerId are ints, so matching the current user
             * against either needs a conversion on one side.
             */
            private String currUserId;
            private int petitionerId;
            private String agentName;
            private int status;
            /**
             * Held as a String while id is an int. The two identifiers are not comparable without
             * conversion, and nothing here ties one to the other.
             */
            private String compactId;
            private String billsNo;
            /**
             * Kept as raw text with no parsing or format check, as is deadDate. Ordering or
             * comparing these dates needs parsing by the caller, because string order matches date
             * order only for a fixed-width format with the most significant part first.
             */
            private String created;
            private boolean updateSign;
            private int billsReceiveDeptId;
            /**
             * Backs two accessor pairs on this one field: geteRPOrderId/seteRPOrderId, which
             * follow the field name literally, and getERPOrderId/setERPOrderId, which capitalize
             * it. Either pair sees the other's writes.
             */
            private String eRPOrderId;
            /**
             * The numeric currencyType and the currencyTypeName string are set independently, and
             * no setter updates one from the other, so they can disagree. The same holds for
             * freightType with freightTypeName and payforWay with payforWayName.
             */
            private int currencyType;
            private String currencyTypeName;
            private int freightType;
            private String freightTypeName;
            private int payforWay;
            private String payforWayName;
            private int buyerId;
            private String customerAddress;
            private String consignee;
            private String consigneeTelphone;
            private String debtRemark;
            /**
             * debtAmount, capitalSum and interest are binary doubles. Adding 0.1 and 0.2 gives
             * 0.30000000000000004, so sums or equality checks on these amounts need rounding or a
             * tolerance. Nothing here relates debtAmount to capitalSum plus interest.
             */
            private double debtAmount;
            private double capitalSum;
            private double interest;
            private String debtConfirmationBillsNo;
            private int projectLocationId;
            private int deliveryLocationId;
            private String projectArea;
            private String deliveryRegion;
            private String deliveryAddress;
            private int waterproofProjectId;
            private String deadDate;
            private String buyCompanyName;
            private String orderRemark;
            /**
             * isTranscationERP and isTermination are ints despite their is prefix. Their accessors
             * are therefore getIsTranscationERP and getIsTermination, the setters accept any int,
             * and an unset value reads as 0.
             */
            private int isTranscationERP;
            private int isTermination;
            private int type;

            public String getDebtConfirmationBillsNo() {
                return debtConfirmationBillsNo;
            }

            public void setDebtConfirmationBillsNo(String debtConfirmationBillsNo) {
                this.debtConfirmationBillsNo = debtConfirmationBillsNo;
            }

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

            /**
             * The taskId field is declared below these accessors. Java resolves fields wherever
             * they sit in the class body, so this order has no effect. The value stays null until
             * set.
             */
            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String _taskId) {
                this.taskId = _taskId;
            }

            private String taskId;

            public String getTaskDefKey() {
                return taskDefKey;
            }

            public void setTaskDefKey(String taskDefKey) {
                this.taskDefKey = taskDefKey;
            }

            /**
             * The field already begins with "is", so this getter drops the prefix, while
             * isIsFirstRecored further down repeats it. Both return the same stored value.
             */
            public boolean isFirstRecored() {
                return isFirstRecored;
            }

            public void setFirstRecored(boolean firstRecored) {
                isFirstRecored = firstRecored;
            }

            public String geteRPOrderId() {
                return eRPOrderId;
            }

            public void seteRPOrderId(String eRPOrderId) {
                this.eRPOrderId = eRPOrderId;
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

            public String getCurrUserId() {
                return currUserId;
            }

            public void setCurrUserId(String currUserId) {
                this.currUserId = currUserId;
            }

            public int getPetitionerId() {
                return petitionerId;
            }

            public void setPetitionerId(int petitionerId) {
                this.petitionerId = petitionerId;
            }

            /**
             * As with taskId, the backing String field follows its accessors and stays null until
             * set.
             */
            public String getSupervisor() {
                return supervisor;
            }

            public void setSupervisor(String supervisor) {
                this.supervisor = supervisor;
            }

            private String supervisor;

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

            /**
             * Second accessor pair for isFirstRecored. Calling setIsFirstRecored(false) after
             * setFirstRecored(true) leaves the field false for both getters, because the last
             * write wins.
             */
            public boolean isIsFirstRecored() {
                return isFirstRecored;
            }

            public void setIsFirstRecored(boolean isFirstRecored) {
                this.isFirstRecored = isFirstRecored;
            }

            public String getCompactId() {
                return compactId;
            }

            public void setCompactId(String compactId) {
                this.compactId = compactId;
            }

            /**
             * Same field as geteRPOrderId/seteRPOrderId. The last write through either pair wins.
             */
            public String getERPOrderId() {
                return eRPOrderId;
            }

            public void setERPOrderId(String eRPOrderId) {
                this.eRPOrderId = eRPOrderId;
            }

            public int getCurrencyType() {
                return currencyType;
            }

            public void setCurrencyType(int currencyType) {
                this.currencyType = currencyType;
            }

            public String getCurrencyTypeName() {
                return currencyTypeName;
            }

            public void setCurrencyTypeName(String currencyTypeName) {
                this.currencyTypeName = currencyTypeName;
            }

            public int getFreightType() {
                return freightType;
            }

            public void setFreightType(int freightType) {
                this.freightType = freightType;
            }

            public String getFreightTypeName() {
                return freightTypeName;
            }

            public void setFreightTypeName(String freightTypeName) {
                this.freightTypeName = freightTypeName;
            }

            public int getPayforWay() {
                return payforWay;
            }

            public void setPayforWay(int payforWay) {
                this.payforWay = payforWay;
            }

            public String getPayforWayName() {
                return payforWayName;
            }

            public void setPayforWayName(String payforWayName) {
                this.payforWayName = payforWayName;
            }

            public int getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(int buyerId) {
                this.buyerId = buyerId;
            }

            public String getCustomerAddress() {
                return customerAddress;
            }

            public void setCustomerAddress(String customerAddress) {
                this.customerAddress = customerAddress;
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

            public String getProjectArea() {
                return projectArea;
            }

            public void setProjectArea(String projectArea) {
                this.projectArea = projectArea;
            }

            public String getDeliveryRegion() {
                return deliveryRegion;
            }

            public void setDeliveryRegion(String deliveryRegion) {
                this.deliveryRegion = deliveryRegion;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }

            public int getWaterproofProjectId() {
                return waterproofProjectId;
            }

            public void setWaterproofProjectId(int waterproofProjectId) {
                this.waterproofProjectId = waterproofProjectId;
            }

            public String getDeadDate() {
                return deadDate;
            }

            public void setDeadDate(String deadDate) {
                this.deadDate = deadDate;
            }

            public String getBuyCompanyName() {
                return buyCompanyName;
            }

            public void setBuyCompanyName(String buyCompanyName) {
                this.buyCompanyName = buyCompanyName;
            }

            public double getDebtAmount() {
                return debtAmount;
            }

            public void setDebtAmount(double debtAmount) {
                this.debtAmount = debtAmount;
            }

            public double getCapitalSum() {
                return capitalSum;
            }

            public void setCapitalSum(double capitalSum) {
                this.capitalSum = capitalSum;
            }

            public double getInterest() {
                return interest;
            }

            public void setInterest(double interest) {
                this.interest = interest;
            }

            public String getDebtRemark() {
                return debtRemark;
            }

            public void setDebtRemark(String debtRemark) {
                this.debtRemark = debtRemark;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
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
