/*
 * Serializable, mutable carrier for one LeaseProductDTOEntity plus an isAdd flag and a
 * productIndex, bundled so they travel together.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.LeaseProduct;

import java.io.Serializable;

public class LeaseProductEvent implements Serializable {
    private boolean isAdd;
    /**
     * Not validated anywhere in this class, so any int, including a negative one, is stored and
     * returned as given.
     */
    private int productIndex;
    /**
     * Held by reference, so edits to the entity after construction are seen by the receiver.
     */
    private LeaseProduct.EntitiesEntity.LeaseProductDTOEntity entity;

    public LeaseProductEvent(boolean isAdd, int productIndex, LeaseProduct.EntitiesEntity.LeaseProductDTOEntity entity) {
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

    public LeaseProduct.EntitiesEntity.LeaseProductDTOEntity getEntity() {
        return entity;
    }

    public void setEntity(LeaseProduct.EntitiesEntity.LeaseProductDTOEntity entity) {
        this.entity = entity;
    }
}
