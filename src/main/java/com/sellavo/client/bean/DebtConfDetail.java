/*
 * Holds one debt confirmation record as a three-level, serializable data object. The outer class
 * carries a response code and message beside an entity wrapper, the wrapper holds a single
 * DebtConfirmationEntity, and that record holds the bill, delivery, money and workflow fields.
 * Apart from Java serialization, fields change only through their setters, and no method computes,
 * validates or cross-checks anything. Callers reach the record through
 * getEntity().getDebtConfirmation(), and each step returns null until its setter has run, so every
 * level needs a null check. Primitive fields read 0 or false when never set, so an absent value
 * looks the same as an explicit zero or false.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * 发送确认单详情
 */
public class DebtConfDetail implements Serializable {

    /**
     * Stays null until setEntity is called. getEntity hands back this same reference, so changes
     * made through it are seen by every holder of this object.
     */
    private EntityEntity entity;
    /**
     * Left at 0 when never set. This class gives the code no meaning and never compares it, so it
     * does nothing to tell success from failure.
     */
    private int rspCode;
    /**
     * Free text that is null when never set. Nothing here links it to rspCode.
     */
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
     * Extra wrapping level between the response fields and the record. It must implement
     * Serializable because the outer class holds it in a non-transient field, and serializing an
     * outer instance whose field value is not serializable throws NotSerializableException.
     */
    public static class EntityEntity implements Serializable {

        /**
         * Null until set, so getEntity().getDebtConfirmation() can still yield null even when the
         * wrapper exists.
         */
        private DebtConfirmationEntity debtConfirmation;

        public DebtConfirmationEntity getDebtConfirmation() {
            return debtConfirmation;
        }

        public void setDebtConfirmation(DebtConfirmationEntity debtConfirmation) {
            this.debtConfirmation = debtConfirmation;
        }

        /**
         * Flat record of one debt confirmation, with a private field and a plain getter and setter
         * per property, none of which validates or converts. No serialVersionUID is declared, so
         * the serialization runtime computes one from the class's shape. Adding, removing or
         * retyping a field therefore stops earlier serialized instances from reading back.
         */
        public static class DebtConfirmationEntity implements Serializable {

            /**
             * Kept as a raw int with no range check. The meaning of each value is not defined
             * here, and 0 is also what an unset record reads.
             */
            private int status;
            private String billsNo;
            /**
             * Kept as text exactly as supplied. No date parsing or format check happens here, and
             * the same holds for deadDate.
             */
            private String created;
            /**
             * Boolean properties like this one use an is-prefixed getter, which JavaBeans
             * introspection maps to the name without the prefix, here updateSign.
             */
            private boolean updateSign;
            private String agentName;
            private int billsReceiveDeptId;
            /**
             * Each code field has a matching name field: currencyType with currencyTypeName, and
             * likewise freightType, payforWay and settlementWay. They are set independently, so
             * nothing keeps a code and its name in agreement.
             */
            private int currencyType;
            private String currencyTypeName;
            private int freightType;
            private String freightTypeName;
            private int id;
            private int payforWay;
            private String payforWayName;
            private int settlementWay;
            private String settlementWayName;
            private int buyerId;
            private String consignee;
            private String consigneeTelphone;
            /**
             * Delivery place is stored twice, as ids (deliveryProvinceId, deliveryCityId,
             * deliveryLocationId) and as names. Each has its own setter and none updates another,
             * so a caller changing the place must set both forms.
             */
            private String deliveryProvinceName;
            private int deliveryLocationId;
            private String deliveryRegion;
            private String deliveryAddress;
            /**
             * Both fields below are ints rather than booleans, so their getters use a get prefix,
             * and any int value is accepted, not only 0 or 1.
             */
            private int isTranscationERP;
            private int isTermination;
            /**
             * Money values here and in capitalSum, interest, productTotalUnitPrice and
             * creditAmount are held as strings, so the caller must parse them before any
             * arithmetic. Nothing here checks their format or that debtAmount matches any
             * combination of the others.
             */
            private String debtAmount;
            private String capitalSum;
            private String interest;
            private String debtRemark;
            private String orderRemark;
            private String deadDate;
            private String buyCompanyName;
            private String productTotalUnitPrice;
            private boolean complete;
            private int deliveryProvinceId;
            private int deliveryCityId;
            private String deliveryCityName;
            private String deliveryLocationName;

            private String creditAmount;
            private boolean laborAndMaterials;
            /**
             * operationUnitId and operationUnit are an id and a name set separately, with no link
             * kept between them.
             */
            private int operationUnitId;
            private String operationUnit;


            /**
             * Workflow fields start here. wftFlowState is a raw int with no constants defined for
             * it, and wftAssigne and wftAssigneId are a name and an id set separately, with no
             * check that they refer to the same assignee.
             */
            private int wftFlowState;
            private String wftAssigne;
            /**
             * lastTaskFlag, firstTaskFlag, multiBranchFlag and parallelFlag are independent
             * booleans, and the class allows any combination, including first and last both true.
             */
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean multiBranchFlag;
            private boolean parallelFlag;
            private int wftAssigneId;
            /**
             * Each Operate flag is stored exactly as given, as are canDefaultUndo, canBackOperate
             * and canOverOperate at the end of the class. None is derived from wftFlowState or
             * from another flag, so whatever fills the record decides which actions it allows.
             */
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
             * petitionerId and supervisor are an id and a name with no link between them in this
             * class.
             */
            private int petitionerId;
            private String supervisor;

            private String compactId;
            /**
             * The name starts with a lower-case letter followed by capitals, which is why its
             * accessors are spelled geteRPOrderId and seteRPOrderId.
             */
            private String eRPOrderId;

            /**
             * debtPlan, the postFactoryName and postFactoryId pair, and the ownerId and ownerName
             * pair are further independent values, and no id is kept in step with its name.
             */
            private boolean debtPlan;
            private String postFactoryName;
            private int postFactoryId;
            private int ownerId;
            private String ownerName;

            public boolean isDebtPlan() {
                return debtPlan;
            }

            public void setDebtPlan(boolean debtPlan) {
                this.debtPlan = debtPlan;
            }

            public String getPostFactoryName() {
                return postFactoryName;
            }

            public String getCompactId() {
                return compactId;
            }

            public void setCompactId(String compactId) {
                this.compactId = compactId;
            }

            /**
             * JavaBeans introspection strips the get prefix and keeps eRPOrderId unchanged because
             * its first letter is already lower case, so the property name matches the field.
             * Renaming this to getERPOrderId would instead produce the property ERPOrderId, since
             * a name starting with two capitals is not decapitalized.
             */
            public String geteRPOrderId() {
                return eRPOrderId;
            }

            /**
             * Must keep the same spelling as geteRPOrderId so that both resolve to one read-write
             * property.
             */
            public void seteRPOrderId(String eRPOrderId) {
                this.eRPOrderId = eRPOrderId;
            }

            /**
             * This setter sits apart from its getter, but member order has no effect in Java, so
             * the pair still forms the postFactoryName property.
             */
            public void setPostFactoryName(String postFactoryName) {
                this.postFactoryName = postFactoryName;
            }


            public int getPostFactoryId() {
                return postFactoryId;
            }

            public void setPostFactoryId(int postFactoryId) {
                this.postFactoryId = postFactoryId;
            }

            /**
             * Returns the record's identifier, which reads 0 when never set.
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

            public String getWftAssigne() {
                return wftAssigne;
            }

            public void setWftAssigne(String wftAssigne) {
                this.wftAssigne = wftAssigne;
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

            public String getSupervisor() {
                return supervisor;
            }

            public void setSupervisor(String supervisor) {
                this.supervisor = supervisor;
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

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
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

            public int getSettlementWay() {
                return settlementWay;
            }

            public void setSettlementWay(int settlementWay) {
                this.settlementWay = settlementWay;
            }

            public String getSettlementWayName() {
                return settlementWayName;
            }

            public void setSettlementWayName(String settlementWayName) {
                this.settlementWayName = settlementWayName;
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

            public int getDeliveryLocationId() {
                return deliveryLocationId;
            }

            public void setDeliveryLocationId(int deliveryLocationId) {
                this.deliveryLocationId = deliveryLocationId;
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

            public String getDebtAmount() {
                return debtAmount;
            }

            public void setDebtAmount(String debtAmount) {
                this.debtAmount = debtAmount;
            }

            public String getCapitalSum() {
                return capitalSum;
            }

            public void setCapitalSum(String capitalSum) {
                this.capitalSum = capitalSum;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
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

            /**
             * Returns the stored int unchanged. Because the type is int, JavaBeans introspection
             * names this property isTranscationERP, keeping the is as part of the name.
             */
            public int getIsTranscationERP() {
                return isTranscationERP;
            }

            public void setIsTranscationERP(int isTranscationERP) {
                this.isTranscationERP = isTranscationERP;
            }

            /**
             * Follows the same int-backed pattern as getIsTranscationERP: any int comes back as
             * stored, and an unset record reads 0.
             */
            public int getIsTermination() {
                return isTermination;
            }

            public void setIsTermination(int isTermination) {
                this.isTermination = isTermination;
            }

            public String getProductTotalUnitPrice() {
                return productTotalUnitPrice;
            }

            public void setProductTotalUnitPrice(String productTotalUnitPrice) {
                this.productTotalUnitPrice = productTotalUnitPrice;
            }

            public boolean isComplete() {
                return complete;
            }

            public void setComplete(boolean complete) {
                this.complete = complete;
            }

            public int getDeliveryProvinceId() {
                return deliveryProvinceId;
            }

            public void setDeliveryProvinceId(int deliveryProvinceId) {
                this.deliveryProvinceId = deliveryProvinceId;
            }

            public String getDeliveryProvinceName() {
                return deliveryProvinceName;
            }

            public void setDeliveryProvinceName(String deliveryProvinceName) {
                this.deliveryProvinceName = deliveryProvinceName;
            }

            public int getDeliveryCityId() {
                return deliveryCityId;
            }

            public void setDeliveryCityId(int deliveryCityId) {
                this.deliveryCityId = deliveryCityId;
            }

            public String getDeliveryCityName() {
                return deliveryCityName;
            }

            public void setDeliveryCityName(String deliveryCityName) {
                this.deliveryCityName = deliveryCityName;
            }

            public String getDeliveryLocationName() {
                return deliveryLocationName;
            }

            public void setDeliveryLocationName(String deliveryLocationName) {
                this.deliveryLocationName = deliveryLocationName;
            }

            /**
             * Returns the credit amount text as stored, or null when never set, with no parsing.
             */
            public String getCreditAmount() {
                return creditAmount;
            }

            public void setCreditAmount(String creditAmount) {
                this.creditAmount = creditAmount;
            }

            public boolean isLaborAndMaterials() {
                return laborAndMaterials;
            }

            public void setLaborAndMaterials(boolean laborAndMaterials) {
                this.laborAndMaterials = laborAndMaterials;
            }

            public int getOperationUnitId() {
                return operationUnitId;
            }

            public void setOperationUnitId(int operationUnitId) {
                this.operationUnitId = operationUnitId;
            }

            public String getOperationUnit() {
                return operationUnit;
            }

            public void setOperationUnit(String operationUnit) {
                this.operationUnit = operationUnit;
            }

            public int getWftAssigneId() {
                return wftAssigneId;
            }

            public void setWftAssigneId(int wftAssigneId) {
                this.wftAssigneId = wftAssigneId;
            }

            public int getOwnerId() {
                return ownerId;
            }

            public void setOwnerId(int ownerId) {
                this.ownerId = ownerId;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            /**
             * Reads a field declared after all the accessors. Java resolves fields wherever they
             * appear in the class body, so moving these declarations changes nothing.
             */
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

            /**
             * Declared last but initialized like every other boolean field, so each reads false
             * until its setter runs.
             */
            private boolean canDefaultUndo;
            private boolean canBackOperate;
            private boolean canOverOperate;
        }
    }
}
