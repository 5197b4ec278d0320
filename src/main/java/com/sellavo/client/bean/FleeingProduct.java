/*
 * Carries the product rows of one fleeing-goods complaint: the rspCode and msg envelope and
 * entities, each wrapping one fleeingGoodsProduct. A row holds the product's id, number, name,
 * model and unit, plus the amount, barcode and region where the goods were found. Unlike the other
 * answer beans, every row field has a setter and EntitiesEntity can take a new product object.
 * This lets rows be built and edited locally as well as read from the server.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product rows of a fleeing-goods complaint (agent/fleeinggoodscomplain/productList/{id}.json). The complaint form
 * sends them as productIdArr, amountArr, barcodeArr and regionIdArr; the product editor builds new rows with the
 * setters.
 */
public class FleeingProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * entities stays null until it is filled; nothing in this class creates an empty list.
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

        private FleeingGoodsProductEntity fleeingGoodsProduct;

        public FleeingGoodsProductEntity getFleeingGoodsProduct() {
            return fleeingGoodsProduct;
        }

        /**
         * Stores the given object by reference, so later edits through its setters show through
         * this row as well.
         */
        public void setFleeingGoodsProduct(FleeingGoodsProductEntity fleeingGoodsProduct) {
            this.fleeingGoodsProduct = fleeingGoodsProduct;
        }

        public static class FleeingGoodsProductEntity implements Serializable {

            /**
             * productId is an int, so a freshly built row reads 0 until setProductId is called.
             */
            private int productId;
            private String productNumber;
            private String productName;
            private String productModel;
            private String productUnit;
            /** Quantity as text, as the form sends it. */
            private String amount;
            private String barcode;
            /** Region where the goods were found: its id and its region text. */
            private int regionId;
            private String region;
            private int type;

            public int getProductId() {
                return productId;
            }

            /**
             * Only productId, amount, barcode and regionId match the form arrays named above; the
             * other product fields are set separately.
             */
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

            public String getAmount() {
                return amount;
            }

            /**
             * The amount is stored exactly as given, with no check that it is a number or
             * positive.
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBarcode() {
                return barcode;
            }

            /**
             * The barcode is stored as given; this class does not check it against the product or
             * for duplicates.
             */
            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public int getRegionId() {
                return regionId;
            }

            /**
             * regionId and region are set independently, so a caller that changes one must also
             * set the other to keep the id and the text in step.
             */
            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
