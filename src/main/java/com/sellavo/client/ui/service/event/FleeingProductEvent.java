/*
 * Serializable, mutable event object that carries one FleeingGoodsProductEntity along with an
 * isAdd flag and a productIndex.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.FleeingProduct;

import java.io.Serializable;

public class FleeingProductEvent implements Serializable {

    private boolean isAdd;
    /**
     * Taken from the constructor unchecked. A receiver must compare it with its list size before
     * use, since an out-of-range index would throw.
     */
    private int productIndex;
    private FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity entity;

    public FleeingProductEvent(boolean isAdd,int productIndex, FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity entity) {
        this.isAdd = isAdd;
        this.productIndex = productIndex;
        this.entity = entity;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity getEntity() {
        return entity;
    }

    public void setEntity(FleeingProduct.EntitiesEntity.FleeingGoodsProductEntity entity) {
        this.entity = entity;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
