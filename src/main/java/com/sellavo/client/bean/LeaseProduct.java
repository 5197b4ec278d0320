/*
 * Models the equipment list of one lease request, and also serves as the row type the app fills in
 * itself. Each list item wraps one LeaseProductDTOEntity. Unlike most reply classes here, both the
 * wrapper and the row have setters, so a new row is made by building a LeaseProductDTOEntity,
 * setting its fields and passing it to setLeaseProductDTO.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Equipment rows of a lease request (agent/equipmentLeaseRequest/productInfo/{id}.json). The lease form sends them
 * as productIDArr, productNumberArr (the quantities), leaseDayArr and remarkArr; the product editor builds new
 * rows with the setters.
 */
public class LeaseProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no entities key; nothing here replaces it with an empty list.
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

        private LeaseProductDTOEntity leaseProductDTO;

        public LeaseProductDTOEntity getLeaseProductDTO() {
            return leaseProductDTO;
        }

        /**
         * Replaces the row held by this item; the reference is stored, so later changes to that
         * row object show through this item.
         */
        public void setLeaseProductDTO(LeaseProductDTOEntity leaseProductDTO) {
            this.leaseProductDTO = leaseProductDTO;
        }

        public static class LeaseProductDTOEntity implements Serializable {

            /**
             * productId is numeric while productNumber is text; the two are kept in separate
             * fields and neither is derived from the other.
             */
            private int productId;
            private String productNumber;
            private String name;
            private String model;
            private String unit;
            /**
             * quantity and leaseDay default to 0 on a new row until their setters run, so a row
             * built without them carries zero.
             */
            private int quantity;
            private int leaseDay;
            private String remark;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getLeaseDay() {
                return leaseDay;
            }

            public void setLeaseDay(int leaseDay) {
                this.leaseDay = leaseDay;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
