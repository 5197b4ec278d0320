/*
 * Backs the service report add/edit screen. It reads a report, deletes it, or creates or updates
 * it. Create and update flatten the list of apply types into a key/value map before the request,
 * then follow the same path as the other methods: one Api.getDefault(1) call, an identity map and
 * the io_main transformer. No state is kept between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceReportAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ServiceReportAddModel extends BaseRequestModel implements ServiceReportAddContract.Model {
    @Override
    public Observable<ServiceReportDetail> getServiceDetail(int id) {
        // Same getServiceReportDeatil request as ServiceReportDetailModel.getServiceDetail.
        return Api.getDefault(1).getServiceReportDeatil(id)
                .map(new Func1<ServiceReportDetail, ServiceReportDetail>() {
                    @Override
                    public ServiceReportDetail call(ServiceReportDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceReportDetail>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // Calls deleteServiceReport, the same request ServiceReportModel.deleteApply uses.
        return Api.getDefault(1).deleteServiceReport(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<ServiceReportDetail> addServiceReport(String attachIds, String concact, String supervisor, String telephone, String title, String projectId, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> type) {
        // Logged at call time. The type list is not included in the log, so only the text fields
        // appear.
        DebugUtils.i("=新增=attachIds=="+attachIds+",==concact=="+concact+",=supervisor=="+supervisor+",==telephone="+telephone+",=title=="+title);
        Map<String, Object> entity = new HashMap<>();
        // Each list element becomes two indexed keys. With two types, the map holds four entries:
        // applyTypes[0].content, applyTypes[0].type.id, applyTypes[1].content and
        // applyTypes[1].type.id. An empty list leaves the map empty. A null list, or an element
        // whose getType() returns null, throws NullPointerException here before any request is
        // built.
        for (int i = 0; i < type.size(); i++){
            entity.put("applyTypes["+i+"].content", type.get(i).getContent());
            entity.put("applyTypes["+i+"].type.id", type.get(i).getType().getId());
        }
        // The flattened map goes as the last argument, after projectId, which is passed as a
        // String.
        return Api.getDefault(1).addServiceReport(attachIds,concact,supervisor,telephone,title,projectId,entity)
                .map(new Func1<ServiceReportDetail, ServiceReportDetail>() {
                    @Override
                    public ServiceReportDetail call(ServiceReportDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceReportDetail>io_main());
    }


    @Override
    public Observable<ServiceReportDetail> updateServiceReport(int wordId, String concact, String supervisor, String telephone, String title, String projectId, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> type) {
        // The log omits the type list, as it does on create.
        DebugUtils.i("=修改=wordId=="+wordId+",==concact=="+concact+",=supervisor=="+supervisor+",==telephone="+telephone+",=title=="+title);
        // Like addServiceReport, a HashMap is used, so it accepts a null value. A null content or
        // type id is therefore kept in the map as it is when adding.
        Map<String, Object> entity = new HashMap<>();
        // Uses the same key pattern as addServiceReport, so index i in the list matches
        // applyTypes[i] in the request. Reordering the list changes which index each type is sent
        // under.
        for (int i = 0; i < type.size(); i++){
            entity.put("applyTypes["+i+"].content", type.get(i).getContent());
            entity.put("applyTypes["+i+"].type.id", type.get(i).getType().getId());
        }
        // wordId replaces attachIds, so this update request sends no attachment ids.
        return Api.getDefault(1).updateServiceReport(wordId,concact,supervisor,telephone,title,projectId,entity)
                .map(new Func1<ServiceReportDetail, ServiceReportDetail>() {
                    @Override
                    public ServiceReportDetail call(ServiceReportDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceReportDetail>io_main());
    }

}
