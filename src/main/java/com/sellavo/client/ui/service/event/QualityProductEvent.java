/*
 * Serializable, mutable carrier that joins one ComplainProductEntity from ComplainProduct with an
 * isAdd flag and a productIndex.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.ComplainProduct;

import java.io.Serializable;

public class QualityProductEvent implements Serializable {
    private boolean isAdd;
    /**
     * Stored exactly as passed in. Nothing here relates it to a list length, so range checks
     * belong to the receiver.
     */
    private int productIndex;
    /**
     * For the whole event to serialize, the entity's run-time class must be Serializable as well.
     */
    private ComplainProduct.EntitiesEntity.ComplainProductEntity entity;

    public QualityProductEvent(boolean isAdd, int productIndex, ComplainProduct.EntitiesEntity.ComplainProductEntity entity) {
        this.isAdd = isAdd;
        this.productIndex = productIndex;
        this.entity = entity;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public ComplainProduct.EntitiesEntity.ComplainProductEntity getEntity() {
        return entity;
    }

    public void setEntity(ComplainProduct.EntitiesEntity.ComplainProductEntity entity) {
        this.entity = entity;
    }
}
