/*
 * Serializable holder that pairs a product count with a list of ChildProduct entities, so both
 * travel in one object.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.ChildProduct;

import java.io.Serializable;
import java.util.List;

public class ChildProductEvent implements Serializable {
    /**
     * Stored independently of mProduct, so it can differ from mProduct.size(), and nothing here
     * keeps the two in step.
     */
    private int productSize;
    private List<ChildProduct.EntitiesEntity> mProduct ;

    public ChildProductEvent(int productSize, List<ChildProduct.EntitiesEntity> mProduct) {
        this.productSize = productSize;
        this.mProduct = mProduct;
    }

    public int getProductSize() {
        return productSize;
    }

    public void setProductSize(int productSize) {
        this.productSize = productSize;
    }

    public List<ChildProduct.EntitiesEntity> getmProduct() {
        return mProduct;
    }

    public void setmProduct(List<ChildProduct.EntitiesEntity> mProduct) {
        this.mProduct = mProduct;
    }
}
