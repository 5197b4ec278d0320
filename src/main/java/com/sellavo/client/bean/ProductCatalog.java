package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** Product catalogues under one parent (common/product/catalog/select.json). */
public class ProductCatalog implements Serializable {

    private int rspCode;
    private String msg;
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

        private ProductCatagoryEntity productCatagory;

        public ProductCatagoryEntity getProductCatagory() {
            return productCatagory;
        }

        public static class ProductCatagoryEntity implements Serializable {

            /** Display name of the catalogue. */
            private String text;
            /** Catalogue code sent as catalogUcode when the products of the catalogue are listed. */
            private String uCode;
            /** Catalogue code in the ERP system, sent as catalogErpCode. */
            private String erpDataId;

            public String getText() {
                return text;
            }

            public String getUCode() {
                return uCode;
            }

            public String getErpDataId() {
                return erpDataId;
            }
        }
    }
}
