/*
 * Backs the service request add/edit screen. It reads, deletes, creates or updates a service
 * request. Each method issues one Api.getDefault(1) call, maps the item to itself and applies the
 * io_main transformer. Create and update log their arguments first. Calls share no state.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceReqAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class ServiceReqAddModel extends BaseRequestModel implements ServiceReqAddContract.Model {
    @Override
    public Observable<ServiceDetail> getServiceRequest(int id) {
        // Same getServiceReqDeatil request as ServiceDetailModel.getServiceDetail, so edit and
        // detail screens read the same ServiceDetail.
        return Api.getDefault(1).getServiceReqDeatil(id)
                .map(new Func1<ServiceDetail, ServiceDetail>() {
                    @Override
                    public ServiceDetail call(ServiceDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceDetail>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // Calls deleteServiceRequest with the request id as given.
        return Api.getDefault(1).deleteServiceRequest(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<ServiceDetail> addServiceRequest(String attachIds, String concact, String content, String telephone, String title) {
        // The log runs when the method is invoked, before subscription. Null fields show as the
        // text null.
        DebugUtils.i("=新增=attachIds=="+attachIds+",==concact=="+concact+",=content=="+content+",==telephone="+telephone+",=title=="+title);
        // Five fields go to addServiceRequest in declaration order. attachIds is sent only on
        // create.
        return Api.getDefault(1).addServiceRequest(attachIds,concact,content,telephone,title)
                .map(new Func1<ServiceDetail, ServiceDetail>() {
                    @Override
                    public ServiceDetail call(ServiceDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceDetail>io_main());
    }

    @Override
    public Observable<ServiceDetail> updateServiceRequest(int wordId, String concact, String content, String telephone, String title) {
        // As on create, all arguments, including telephone, are logged at call time.
        DebugUtils.i("=修改=wordId=="+wordId+",==concact=="+concact+",=content=="+content+",==telephone="+telephone+",=title=="+title);
        // wordId replaces attachIds in the argument list, so the update request does not resend
        // attachments.
        return Api.getDefault(1).updateServiceRequest(wordId,concact,content,telephone,title)
                .map(new Func1<ServiceDetail, ServiceDetail>() {
                    @Override
                    public ServiceDetail call(ServiceDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ServiceDetail>io_main());
    }

}
