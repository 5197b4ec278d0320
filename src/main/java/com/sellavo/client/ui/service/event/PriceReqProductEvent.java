/*
 * Serializable, mutable carrier that pairs one MaterialSpecialPriceInfoEntity from SpecialMaterial
 * with an isAdd flag and a productIndex.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.SpecialMaterial;

import java.io.Serializable;

public class PriceReqProductEvent implements Serializable {
    private boolean isAdd;
    /**
     * Stored without bounds checking, so the receiver is responsible for testing it against its
     * own list.
     */
    private int productIndex;
    private SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity entity;

    /**
     * The getter for the flag is isAdd() and the setter is setAdd, following JavaBean naming for a
     * boolean.
     */
    public PriceReqProductEvent(boolean isAdd, int productIndex, SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity entity) {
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

    public SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity getEntity() {
        return entity;
    }

    public void setEntity(SpecialMaterial.EntitiesEntity.MaterialSpecialPriceInfoEntity entity) {
        this.entity = entity;
    }
}
