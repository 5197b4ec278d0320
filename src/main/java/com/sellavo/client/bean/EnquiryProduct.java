/*
 * Carries the product rows of one enquiry, each wrapped in an EntitiesEntity under
 * enquiryProductInfo. The wrapper and the row have setters, so the same types hold rows loaded
 * from the server and rows the editors create or change before the form sends them, while the
 * outer rspCode, msg and entities are read-only. A row has no id field, so nothing in it tells two
 * identical rows apart except their places in the list. Every class implements Serializable for
 * Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product rows of an enquiry (agent/enquiryRequest/enquiryProductInfoList/{id}.json). The enquiry form sends each
 * row as enquiryProductInfos[i].<field> with these field names; the row editors set them.
 */
public class EnquiryProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * getEntities returns this list itself, so changes made through it change this object; a fresh
     * instance holds null.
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

        private EnquiryProductInfoEntity enquiryProductInfo;

        public EnquiryProductInfoEntity getEnquiryProductInfo() {
            return enquiryProductInfo;
        }

        /**
         * Wraps a row an editor has built; the reference is stored, not copied, so later setter
         * calls on that row show through this wrapper too.
         */
        public void setEnquiryProductInfo(EnquiryProductInfoEntity enquiryProductInfo) {
            this.enquiryProductInfo = enquiryProductInfo;
        }

        public static class EnquiryProductInfoEntity implements Serializable {

            /**
             * 1 = roll product (side, fetal and thickness fields); other values = coating product with a pack
             * model.
             */
            private int enquiryProductType;
            /**
             * On a fresh row every string here is null and enquiryProductType is 0, which under
             * the comment above is not 1 and so counts as a coating row, not a roll row.
             */
            private String productName;
            private String model;
            private String packModel;
            private String singleOrSided;
            private String fetal;
            private String totalThickness;
            private String sheetThickness;
            private String invokeStandard;
            private String otherStandard;
            private String usage;

            public int getEnquiryProductType() {
                return enquiryProductType;
            }

            /**
             * Accepts any int; only 1 selects the roll fields, so 2, 0 or -1 all fall under the
             * coating reading.
             */
            public void setEnquiryProductType(int enquiryProductType) {
                this.enquiryProductType = enquiryProductType;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getPackModel() {
                return packModel;
            }

            /**
             * Like every setter here, stores the given string unchanged: no trimming, and an empty
             * string stays empty rather than becoming null.
             */
            public void setPackModel(String packModel) {
                this.packModel = packModel;
            }

            public String getSingleOrSided() {
                return singleOrSided;
            }

            public void setSingleOrSided(String singleOrSided) {
                this.singleOrSided = singleOrSided;
            }

            public String getFetal() {
                return fetal;
            }

            public void setFetal(String fetal) {
                this.fetal = fetal;
            }

            public String getTotalThickness() {
                return totalThickness;
            }

            public void setTotalThickness(String totalThickness) {
                this.totalThickness = totalThickness;
            }

            public String getSheetThickness() {
                return sheetThickness;
            }

            public void setSheetThickness(String sheetThickness) {
                this.sheetThickness = sheetThickness;
            }

            public String getInvokeStandard() {
                return invokeStandard;
            }

            public void setInvokeStandard(String invokeStandard) {
                this.invokeStandard = invokeStandard;
            }

            public String getOtherStandard() {
                return otherStandard;
            }

            public void setOtherStandard(String otherStandard) {
                this.otherStandard = otherStandard;
            }

            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }
        }
    }
}
