/*
 * Serializable, mutable carrier that bundles one DebtPlanProduct DTO entity with an isAdd flag and
 * the productIndex it applies to.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.DebtPlanProduct;

import java.io.Serializable;

public class DebtPlanProductEvent implements Serializable {
    private boolean isAdd;
    /**
     * No bounds check is made here, so whoever reads the event has to confirm the index is within
     * its list.
     */
    private int productIndex;
    /**
     * Serializing the event needs the entity's run-time class to be Serializable too.
     */
    private DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity entity;

    public DebtPlanProductEvent(boolean isAdd, int productIndex, DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity entity) {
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

    public DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity getEntity() {
        return entity;
    }

    public void setEntity(DebtPlanProduct.EntitiesEntity.DebtPlanProductDTOEntity entity) {
        this.entity = entity;
    }
}
