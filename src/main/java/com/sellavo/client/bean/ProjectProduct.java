/*
 * Holds the parsed product rows of one project report and also gives the shape of new rows: each
 * list item wraps one row, and both the wrapper and the row have setters. A new row is made by
 * creating a row object, setting its product fields and quantity, and placing it in a wrapper.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product rows of a local or cross-region project report (agent/waterproofproject/findProductsByProjectId/
 * {projectId}.json). The report form sends them as productIdArr and productNumberArr (the quantities); the product
 * editor builds new rows with the setters.
 */
public class ProjectProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the entities key is absent; an empty list means the project has no product rows.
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

        private ProjectProductDTOEntity projectProductDTO;

        public ProjectProductDTOEntity getProjectProductDTO() {
            return projectProductDTO;
        }

        /**
         * Swaps the row held by this wrapper; a list holding the wrapper then reports the new row.
         */
        public void setProjectProductDTO(ProjectProductDTOEntity projectProductDTO) {
            this.projectProductDTO = projectProductDTO;
        }

        public static class ProjectProductDTOEntity implements Serializable {

            /**
             * Filled by setProjectId; the class has no getter for it.
             */
            private int projectId;
            private int productId;
            /**
             * Spelled productERPID here but erpProductID in ProductDetail, so copying between the
             * two must map the names by hand.
             */
            private String productERPID;
            private String productName;
            private String productModel;
            private String productUnit;
            /** Quantity as text, as the form sends it. */
            private String quantity;

            public void setProjectId(int projectId) {
                this.projectId = projectId;
            }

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

            public String getQuantity() {
                return quantity;
            }

            /**
             * Stored unchanged with no parsing, so "10", "2.5", an empty string or null all pass
             * through as given.
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
