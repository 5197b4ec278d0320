/*
 * Holds the parsed material rows of one picture-sample request: a result code and message, then a
 * list whose items each wrap one row. Unlike the top-level fields, the wrapper and the row have
 * setters, so the same objects serve both as parsed data and as the editable rows the form later
 * sends.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Material rows of a picture-sample request (agent/picturesampledemandrequest/findPictureSampleMaterialDemands/
 * {id}.json). The request form sends each row as pictureSampleMaterialDemands[i].<field> with these field names;
 * the row editors set them.
 */
public class PictureSamMaterial implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the answer had no entities key; an empty list yields no rows.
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

        private PictureSampleMaterialDemandEntity pictureSampleMaterialDemand;

        public PictureSampleMaterialDemandEntity getPictureSampleMaterialDemand() {
            return pictureSampleMaterialDemand;
        }

        /**
         * Replaces the row inside this wrapper; the list keeps the same wrapper, so the list then
         * reports the new row without being changed itself.
         */
        public void setPictureSampleMaterialDemand(PictureSampleMaterialDemandEntity pictureSampleMaterialDemand) {
            this.pictureSampleMaterialDemand = pictureSampleMaterialDemand;
        }

        public static class PictureSampleMaterialDemandEntity implements Serializable {

            private String materialName;
            private String specification;
            /** Quantity and amount as text, as the form sends them. */
            private String quantity;
            private String amount;

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getQuantity() {
                return quantity;
            }

            /**
             * No parsing or check happens here, so text such as "3.5", an empty string or null is
             * kept exactly as given.
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
