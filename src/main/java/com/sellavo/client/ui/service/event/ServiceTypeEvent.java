/*
 * Serializable holder that pairs a count with a list of ApplyTypeEntity items from the service
 * report detail model.
 */
package com.sellavo.client.ui.service.event;

import com.sellavo.client.bean.ServiceReportDetail;

import java.io.Serializable;
import java.util.List;

public class ServiceTypeEvent implements Serializable {
    /**
     * Named productSize even though the list holds apply types. It is set separately and is not
     * derived from type.size().
     */
    private int productSize;
    private List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> type;

    /**
     * Stores the given list reference, so later changes by the sender stay visible through
     * getType.
     */
    public ServiceTypeEvent(int productSize, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> type) {
        this.productSize = productSize;
        this.type = type;
    }

    public int getProductSize() {
        return productSize;
    }

    public void setProductSize(int productSize) {
        this.productSize = productSize;
    }

    public List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> getType() {
        return type;
    }

    public void setType(List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> type) {
        this.type = type;
    }
}
