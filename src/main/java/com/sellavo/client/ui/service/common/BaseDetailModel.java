/*
 * Implements the detail contract's Model as a stateless wrapper over the Api service from
 * getDefault(1). Each method forwards its arguments, passes the result through an identity map and
 * applies RxSchedulers.io_main(). Only getAttachmentList changes an argument before the call.
 */
package com.sellavo.client.ui.service.common;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.CommonType;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;

import rx.Observable;
import rx.functions.Func1;

/**
 * 基本需要实现的功能详情
 */

public class BaseDetailModel implements BaseDetailContract.Model {


    @Override
    public Observable<Attachment> getAttachmentList(int workId, String moduleType) {

        // The single moduleType string becomes two request arguments,
        // CommonType.getCategory(moduleType) and CommonType.getModuleType(moduleType). Callers
        // therefore pass one module string and never build the category themselves.
        return Api.getDefault(1)
                .getAttachmentList(workId, CommonType.getCategory(moduleType), CommonType.getModuleType(moduleType))
                .map(new Func1<Attachment, Attachment>() {
                    @Override
                    public Attachment call(Attachment data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<Attachment>io_main());
    }

    @Override
    public Observable<FlowOption> getFlowOpinion(int workId, String flowModule, int moduleType) {
        // Here flowModule and the int moduleType go through untouched, unlike getAttachmentList,
        // where the module type is a string that CommonType converts.
        return Api.getDefault(1)
                .getFlowOpinion(workId, flowModule, moduleType)
                .map(new Func1<FlowOption, FlowOption>() {
                    @Override
                    public FlowOption call(FlowOption data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<FlowOption>io_main());
    }

    @Override
    public Observable<SuccessMsg> doRetrieval(int workId, String flow_module, String clsName) {
        // Retrieval forwards workId, flow_module and clsName as given, and the identity map leaves
        // the SuccessMsg unchanged.
        return Api.getDefault(1)
                .doRetrieval(workId, flow_module, clsName)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }


    @Override
    public Observable<LoginInfo> login(String userName, String password) {
        // Login is identical to the one in the review model: the credentials are forwarded and the
        // LoginInfo is passed through.
        return Api.getDefault(1).login(userName, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {

                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }

}
