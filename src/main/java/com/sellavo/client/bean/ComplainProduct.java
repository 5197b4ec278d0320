/*
 * Holds the product rows attached to a quality complaint: rspCode and msg, a list of
 * EntitiesEntity wrappers, and in each a ComplainProductEntity describing one product, the project
 * it went to, and its delivered and faulty quantities. Every field of the row types has a setter,
 * so the same types serve both rows read from a reply and rows assembled in code from a chosen
 * order. Ids and the names beside them are set one by one, and nothing here keeps them in step.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product rows of a quality complaint (agent/qualitycomplain/findProductList/{id}.json). The complaint form sends
 * them as productIdArr, projectIdArr (the waterproofProjectId), deliveryDateArr, deliveryQuantityArr and
 * badnessQuantityArr; the product screens build new rows from the chosen sales order with the setters.
 */
public class ComplainProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * getEntities hands out this same list, so rows added or removed through it change this
     * object. It is null when nothing set it.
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

        private ComplainProductEntity complainProduct;

        public ComplainProductEntity getComplainProduct() {
            return complainProduct;
        }

        /**
         * A new EntitiesEntity holds a null product until this runs, so chains such as
         * getComplainProduct().getProductId() need this setter called first.
         */
        public void setComplainProduct(ComplainProductEntity complainProduct) {
            this.complainProduct = complainProduct;
        }

        public static class ComplainProductEntity implements Serializable {

            /**
             * The int ids read 0 until set, and every String field, both quantities included,
             * stays null until set.
             */
            private int productId;
            /**
             * A String id, separate from the int productId; each is set through its own setter, so
             * setting one leaves the other unchanged.
             */
            private String productERPID;
            private String productName;
            private String productUnit;
            /**
             * The project fields are set apart from the product fields above them, so a row built
             * in code carries a project id of 0 unless this setter is called.
             */
            private int waterproofProjectId;
            private String waterproofProjectName;
            private String projectAddress;
            /**
             * deliveryDate is text, so its format is whatever the setter or the reply gave, and
             * nothing here parses or checks it.
             */
            private String deliveryDate;
            /** Quantities as text, as the form sends them. */
            private String deliveryQuantity;
            /**
             * To compare or total the quantities, a caller must parse both strings first, for
             * example "12" and "3" into 12 and 3. A null or non-numeric value fails at that parse,
             * not here.
             */
            private String badnessQuantity;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getProductERPID() {
                return productERPID;
            }

            public void setProductERPID(String productERPID) {
                this.productERPID = productERPID;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductUnit() {
                return productUnit;
            }

            public void setProductUnit(String productUnit) {
                this.productUnit = productUnit;
            }

            public int getWaterproofProjectId() {
                return waterproofProjectId;
            }

            public void setWaterproofProjectId(int waterproofProjectId) {
                this.waterproofProjectId = waterproofProjectId;
            }

            public String getWaterproofProjectName() {
                return waterproofProjectName;
            }

            public void setWaterproofProjectName(String waterproofProjectName) {
                this.waterproofProjectName = waterproofProjectName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            public String getDeliveryDate() {
                return deliveryDate;
            }

            public void setDeliveryDate(String deliveryDate) {
                this.deliveryDate = deliveryDate;
            }

            public String getDeliveryQuantity() {
                return deliveryQuantity;
            }

            public void setDeliveryQuantity(String deliveryQuantity) {
                this.deliveryQuantity = deliveryQuantity;
            }

            public String getBadnessQuantity() {
                return badnessQuantity;
            }

            public void setBadnessQuantity(String badnessQuantity) {
                this.badnessQuantity = badnessQuantity;
            }
        }
    }
}
