/*
 * Serializable, mutable carrier of one ProjectProductDTOEntity, an isAdd flag and a productIndex
 * in a single object.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.ProjectProduct;

import java.io.Serializable;

public class ProjectProductEvent implements Serializable {
    private boolean isAdd;
    /**
     * Any int is accepted. A receiver indexing into a list must check it first, since an
     * out-of-range or negative value would throw IndexOutOfBoundsException.
     */
    private int productIndex;
    /**
     * Kept by reference rather than copied.
     */
    private ProjectProduct.EntitiesEntity.ProjectProductDTOEntity entity;

    public ProjectProductEvent(boolean isAdd,int productIndex, ProjectProduct.EntitiesEntity.ProjectProductDTOEntity entity) {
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

    public ProjectProduct.EntitiesEntity.ProjectProductDTOEntity getEntity() {
        return entity;
    }

    public void setEntity(ProjectProduct.EntitiesEntity.ProjectProductDTOEntity entity) {
        this.entity = entity;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
