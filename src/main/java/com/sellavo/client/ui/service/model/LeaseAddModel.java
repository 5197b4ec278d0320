/*
 * Backs the lease request form with observables that load a request, load a project's lease
 * products, delete a request, and create or update one. Every method calls the Api service from
 * Api.getDefault(1) and passes its arguments through in order. It then maps the response to itself
 * and composes it with RxSchedulers.io_main(). The create and update calls log their form fields
 * before building the request, and nothing is stored between calls.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LeaseAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * getLeaseDetail and getLeaseProduct repeat the chains in LeaseDetailModel, and deleteApply calls
 * the same deleteLeaseRequest endpoint as LeaseRequestModel. A change to any of these endpoints
 * therefore reaches the form, the detail screen and the list screen.
 */
public class LeaseAddModel extends BaseRequestModel implements LeaseAddContract.Model {


    @Override
    public Observable<LeaseDetail> getLeaseDetail(int id) {
        return Api.getDefault(1)
                .getLeaseDeatil(id)
                .map(new Func1<LeaseDetail, LeaseDetail>() {
                    @Override
                    public LeaseDetail call(LeaseDetail resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseDetail>io_main());
    }

    /**
     * projectId is passed straight to getLeaseProduct. The emitted LeaseProduct is the same type
     * LeaseProductModel loads for the product picker.
     */
    @Override
    public Observable<LeaseProduct> getLeaseProduct(int projectId) {
        return Api.getDefault(1)
                .getLeaseProduct(projectId)
                .map(new Func1<LeaseProduct, LeaseProduct>() {
                    @Override
                    public LeaseProduct call(LeaseProduct resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseProduct>io_main());
    }


    /**
     * Deletes the request by id and emits the server's SuccessMsg unchanged. The caller decides
     * what the form does afterwards.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteLeaseRequest(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<LeaseDetail> addLeaseRequest(String attachIds, String concact,
                                                   String leaseDayArr, String leaseReason, int localityId, String productIDArr, String productNumberArr,
                                                   String projectName, String receiveAddr, String receiveMan, String receiveTelephone, String remarkArr,
                                                   String telephone) {
        // Like the other logs in these models, this one runs when the method is called, before any
        // subscriber exists. It therefore records the attempt even if the observable is never
        // subscribed.
        DebugUtils.i("=\u65b0\u5efa=attachIds==" + attachIds + ",==concact==" + concact + ",=leaseDayArr=="
                + leaseDayArr + ",==leaseReason==" + leaseReason + ",=localityId==" + localityId + "=productIDArr=="
                + productIDArr + ",==productNumberArr==" + productNumberArr + "=projectName==" + projectName
                + ",==receiveAddr==" + receiveAddr + "=receiveMan==" + receiveMan + ",==receiveTelephone=="
                + receiveTelephone + "=remarkArr==" + remarkArr + ",==telephone==" + telephone
                );
        // The product id, quantity, lease day and remark fields arrive as single Strings with an
        // Arr suffix and are forwarded as they are; joining them and keeping their entries aligned
        // is up to the caller. The thirteen values must stay in the Api method's order, because
        // swapped Strings still compile.
        return Api.getDefault(1)
                .addLeaseRequest(attachIds, concact,
                        leaseDayArr, leaseReason, localityId, productIDArr, productNumberArr,
                        projectName, receiveAddr, receiveMan, receiveTelephone, remarkArr,
                        telephone)
                .map(new Func1<LeaseDetail, LeaseDetail>() {
                    @Override
                    public LeaseDetail call(LeaseDetail resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseDetail>io_main());
    }

    /**
     * Takes the request id in first place where addLeaseRequest takes attachIds. Every other field
     * matches position for position, so no attachment ids are sent on update.
     */
    @Override
    public Observable<LeaseDetail> updateLeaseRequest(int id, String concact, String leaseDayArr, String leaseReason, int localityId, String productIDArr, String productNumberArr, String projectName, String receiveAddr, String receiveMan, String receiveTelephone, String remarkArr, String telephone) {
        // The log labels the first value id and otherwise mirrors the creation log field for
        // field.
        DebugUtils.i("=\u4fee\u6539=id==" + id + ",==concact==" + concact + ",=leaseDayArr==" + leaseDayArr
                + ",==leaseReason==" + leaseReason + ",=localityId==" + localityId + "=productIDArr==" + productIDArr
                + ",==productNumberArr==" + productNumberArr + "=projectName==" + projectName + ",==receiveAddr=="
                + receiveAddr + "=receiveMan==" + receiveMan + ",==receiveTelephone==" + receiveTelephone
                + "=remarkArr==" + remarkArr + ",==telephone==" + telephone
        );
        return Api.getDefault(1)
                .updateLeaseRequest(id, concact,
                        leaseDayArr, leaseReason, localityId, productIDArr, productNumberArr,
                        projectName, receiveAddr, receiveMan, receiveTelephone, remarkArr,
                        telephone)
                .map(new Func1<LeaseDetail, LeaseDetail>() {
                    @Override
                    public LeaseDetail call(LeaseDetail resultInfoHttpResult) {
                        // The updated LeaseDetail is handed on unchanged to the subscriber.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<LeaseDetail>io_main());
    }
}
