/*
 * Carries a list of debt plan product rows, each wrapped in an EntitiesEntity under
 * debtPlanProductDTO. Unlike the read-only response classes, the wrapper and the row both have
 * setters, so the same types hold rows read in and rows the editor builds. Only the outer rspCode,
 * msg and entities, and the row's id, have no setter. Every class implements Serializable, so a
 * single row or the whole list can go through Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product rows of a debt plan (agent/debtplan/findProducts/{id}.json) and the plan rows still open for a debt
 * confirmation (agent/debtplan/findProductsinUsePlanProductList.json). The plan form sends them as productIdArr,
 * projectIdArr, quantityArr, requireDateArr and descriptArr; agent/debtplan/push.json sends the ids with
 * requiredQuantitys and descripts. The product editor builds new rows with the setters.
 */
public class DebtPlanProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * getEntities hands out this list itself, so adding or removing through it changes this
     * object; a fresh instance holds null, and no setter replaces it.
     */
    private List<EntitiesEntity> entities;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public static class EntitiesEntity implements Serializable {

        private DebtPlanProductDTOEntity debtPlanProductDTO;

        public DebtPlanProductDTOEntity getDebtPlanProductDTO() {
            return debtPlanProductDTO;
        }

        /**
         * Wraps a new row: create an EntitiesEntity, then pass it the row built with the setters
         * below; the reference is stored, so later setter calls on that row show through the
         * wrapper.
         */
        public void setDebtPlanProductDTO(DebtPlanProductDTOEntity debtPlanProductDTO) {
            this.debtPlanProductDTO = debtPlanProductDTO;
        }

        public static class DebtPlanProductDTOEntity implements Serializable {

            /**
             * id has no setter, so a row built by the editor keeps id 0, while rows read in carry
             * whatever id the data held.
             */
            private int id;
            private String planBillsNo;
            /**
             * productId and projectId are ints, so an unset one reads 0 rather than null; the
             * number, name, model and unit beside them are text.
             */
            private int productId;
            private String productNumber;
            private String productName;
            private String productModel;
            private String productUnit;
            private int projectId;
            private String projectName;
            private String projectAddress;
            /** Quantities as text, as the forms send them. */
            private String quantity;
            /**
             * requiredQuantity and surplus are text as well, so comparing them needs parsing: as
             * strings "12".compareTo("5") is negative, because '1' sorts before '5'.
             */
            private String requiredQuantity;
            private String surplus;
            private String requireDate;
            private String descript;

            public int getId() {
                return id;
            }

            public String getPlanBillsNo() {
                return planBillsNo;
            }

            public void setPlanBillsNo(String planBillsNo) {
                this.planBillsNo = planBillsNo;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(String productNumber) {
                this.productNumber = productNumber;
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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getRequiredQuantity() {
                return requiredQuantity;
            }

            public void setRequiredQuantity(String requiredQuantity) {
                this.requiredQuantity = requiredQuantity;
            }

            public String getSurplus() {
                return surplus;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
            }

            public String getRequireDate() {
                return requireDate;
            }

            /**
             * Each setter stores the given value unchanged, with no format check or trimming; an
             * empty string stays empty rather than becoming null.
             */
            public void setRequireDate(String requireDate) {
                this.requireDate = requireDate;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }
        }
    }
}
