/*
 * Holds the parsed answer for one catalogue product: a result code, a message, and the product
 * under entity, then product. The product has no setters, so copying it into an editable row means
 * creating that row and setting each of its fields from these getters.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One product of the catalogue (common/product/detail/{id}.json); the product editors copy it into their rows.
 */
public class ProductDetail implements Serializable {

    private int rspCode;
    private String msg;
    private EntityEntity entity;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public EntityEntity getEntity() {
        return entity;
    }

    public static class EntityEntity implements Serializable {

        private ProductEntity product;

        public ProductEntity getProduct() {
            return product;
        }

        public static class ProductEntity implements Serializable {

            private int id;
            /**
             * id, productNumber and erpProductID are three separate identifiers; ProjectProduct
             * rows have matching productId and productERPID fields but no product number.
             */
            private String productNumber;
            /** Product code in the ERP system. */
            private String erpProductID;
            private String name;
            private String model;
            private String unit;

            public int getId() {
                return id;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getErpProductID() {
                return erpProductID;
            }

            public String getName() {
                return name;
            }

            public String getModel() {
                return model;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
