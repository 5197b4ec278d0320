/*
 * Serializable, mutable carrier for one DebtConfProduct product entity together with an isAdd flag
 * and its productIndex, so a receiver gets all three values in one object.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.DebtConfProduct;

import java.io.Serializable;

public class DebtConfProductEvent implements Serializable {
    private boolean isAdd;
    /**
     * Kept as given with no range check, so a receiver must validate it against its own list
     * before indexing.
     */
    private int productIndex;
    /**
     * Its run-time class must be Serializable for the event to serialize.
     */
    private DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity entity;

    public DebtConfProductEvent(boolean isAdd, int productIndex, DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity entity) {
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

    public DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity getEntity() {
        return entity;
    }

    public void setEntity(DebtConfProduct.EntitiesEntity.DebtConfirmationProductEntity entity) {
        this.entity = entity;
    }
}
