/*
 * Holds the product lines of one debt confirmation as serializable data objects. The outer class
 * carries a response code, a message and a list of EntitiesEntity wrappers, each wrapping one
 * DebtConfirmationProductEntity. Callers walk getEntities(), call getDebtConfirmationProduct() on
 * each element and read the line's quantity, price, tax, product, project and plan values, and
 * every step can return null if its setter was never called. No method computes or validates
 * anything, and quantities, prices and tax figures are kept as strings.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发送确认单-产品信息
 */
public class DebtConfProduct implements Serializable {

    /**
     * Reads 0 when never set, and no meaning is attached to it here.
     */
    private int rspCode;
    private String msg;
    /**
     * Null until setEntities is called, so a missing list and an empty list are different states
     * that callers must handle separately.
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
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
     * One element of the list. Its only content is the product record, which stays null until set,
     * so each element needs its own null check.
     */
    public static class EntitiesEntity implements Serializable {

        private DebtConfirmationProductEntity debtConfirmationProduct;

        public DebtConfirmationProductEntity getDebtConfirmationProduct() {
            return debtConfirmationProduct;
        }

        public void setDebtConfirmationProduct(DebtConfirmationProductEntity debtConfirmationProduct) {
            this.debtConfirmationProduct = debtConfirmationProduct;
        }

        /**
         * One product line, where ints read 0 and strings read null when unset. Like the other
         * nested classes, it must be Serializable for the outer list to serialize.
         */
        public static class DebtConfirmationProductEntity implements Serializable{

            /**
             * requireSendDate, the quantity, the tax rate and both amounts are strings as
             * supplied. Nothing here parses them or checks that taxAmount and inTaxAmount agree
             * with taxRate and orderGoodsQuantity.
             */
            private String requireSendDate;
            private String orderGoodsQuantity;
            private String taxRate;
            private String inTaxAmount;
            private String taxAmount;
            /**
             * Numeric reference kept as given, which this class never checks against the id of a
             * DebtConfDetail record.
             */
            private int debtConfirmationId;
            private int id;
            private int productId;
            /**
             * Held as a String, separate from the int productId. The two are set independently and
             * not kept in agreement.
             */
            private String erpProductID;
            private String productName;
            private String productModel;
            private String productUnit;
            /**
             * projectId, projectName and projectAddress are set independently, with no check that
             * they describe the same project.
             */
            private int projectId;
            private String projectName;
            private String projectAddress;


            /**
             * planDate, productNumber and inTaxPrice are text like the amounts above.
             * planProductId and planBillsNo are another reference pair, set independently of each
             * other.
             */
            private String planDate;
            private String productNumber;
            private String inTaxPrice;
            private String remark;
            private int planProductId;
            private String planBillsNo;

            public String getPlanDate() {
                return planDate;
            }

            public void setPlanDate(String planDate) {
                this.planDate = planDate;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(String productNumber) {
                this.productNumber = productNumber;
            }

            public String getInTaxPrice() {
                return inTaxPrice;
            }

            public void setInTaxPrice(String inTaxPrice) {
                this.inTaxPrice = inTaxPrice;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getPlanProductId() {
                return planProductId;
            }

            public void setPlanProductId(int planProductId) {
                this.planProductId = planProductId;
            }

            public String getPlanBillsNo() {
                return planBillsNo;
            }

            public void setPlanBillsNo(String planBillsNo) {
                this.planBillsNo = planBillsNo;
            }

            public int getDebtConfirmationId() {
                return debtConfirmationId;
            }

            public void setDebtConfirmationId(int debtConfirmationId) {
                this.debtConfirmationId = debtConfirmationId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRequireSendDate() {
                return requireSendDate;
            }

            public void setRequireSendDate(String requireSendDate) {
                this.requireSendDate = requireSendDate;
            }

            public String getOrderGoodsQuantity() {
                return orderGoodsQuantity;
            }

            public void setOrderGoodsQuantity(String orderGoodsQuantity) {
                this.orderGoodsQuantity = orderGoodsQuantity;
            }

            public String getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(String taxRate) {
                this.taxRate = taxRate;
            }

            public String getInTaxAmount() {
                return inTaxAmount;
            }

            public void setInTaxAmount(String inTaxAmount) {
                this.inTaxAmount = inTaxAmount;
            }

            public String getTaxAmount() {
                return taxAmount;
            }

            public void setTaxAmount(String taxAmount) {
                this.taxAmount = taxAmount;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getErpProductID() {
                return erpProductID;
            }

            public void setErpProductID(String erpProductID) {
                this.erpProductID = erpProductID;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductModel() {
                return productModel;
            }

            public void setProductModel(String productModel) {
                this.productModel = productModel;
            }

            public String getProductUnit() {
                return productUnit;
            }

            public void setProductUnit(String productUnit) {
                this.productUnit = productUnit;
            }

            public int getProjectId() {
                return projectId;
            }

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }
        }
    }
}
