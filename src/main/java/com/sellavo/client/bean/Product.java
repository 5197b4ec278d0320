/*
 * Holds the parsed answer for one page of catalogue products: a result code, a message, and a list
 * whose items each wrap one product summary. Only a few fields per product are kept here, while
 * ProductDetail holds the fuller record for one id.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** One page of the products of a catalogue (common/product/prodctlist.json). */
public class Product implements Serializable {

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

        private ProductEntity product;

        public ProductEntity getProduct() {
            return product;
        }

        public static class ProductEntity implements Serializable {

            /**
             * The int id of this product, separate from the text productNumber; ProductDetail,
             * fetched with an id in its path, has the same id field.
             */
            private int id;
            private String productNumber;
            private String name;
            private String model;

            public int getId() {
                return id;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getName() {
                return name;
            }

            public String getModel() {
                return model;
            }
        }
    }
}
