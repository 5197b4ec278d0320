/*
 * Implements the request contract's Model over the Api service from getDefault(1). Each public
 * method forwards its arguments, passes the emitted object through an identity map and applies
 * RxSchedulers.io_main() before returning the Observable. The class holds no fields. It also has a
 * private lookup from flow module names to category keys.
 */
package com.sellavo.client.ui.service.common;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.CommonType;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;

import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

/**
 * 基本需要实现的功能详情
 */

public class BaseRequestModel implements BaseRequestContract.Model {


    @Override
    public Observable<Attachment> getAttachment(int workId, String moduleType) {

        // getAttachment calls the same service endpoint, getAttachmentList, as the detail model,
        // and splits moduleType into a category and a module type through CommonType.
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
    public Observable<DataItem> getSendDept() {
        // Takes no arguments. The department data comes straight from the service, unchanged by
        // the map.
        return Api.getDefault(1)
                .getSendDept()
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<DataItem>io_main());
    }

    /**
     * Maps a flow module name to a category key. Eleven explicit branches cover twelve names, with
     * QualityComplainRequest and ServiceComplainRequest both giving complainrequest, and any other
     * name is lower-cased. Matching is exact and case-sensitive, and a null name throws
     * NullPointerException at the first equals.
     */
    private String getCategoryDefKey(String flow_module_name) {
        String flow_module;
        if (flow_module_name.equals("CrossWaterproofProject")) {
            flow_module = "crosswaterproof";
        } else if (flow_module_name.equals("debtPlan")) {
            // debtPlan and openAccount map to themselves only through their own branches. The
            // fallback would lower-case them to debtplan and openaccount and lose the capital
            // letters.
            flow_module = "debtPlan";
        } else if (flow_module_name.equals("flow_equipmentLease")) {
            flow_module = "equipmentLease";
        } else if (flow_module_name.equals("flow_join_apply_audit")) {
            flow_module = "joinapply";
        } else if (flow_module_name.equals("LocalWaterproofProject")) {
            flow_module = "localwaterproof";
        } else if (flow_module_name.equals("openAccount")) {
            flow_module = "openAccount";
        } else if (flow_module_name.equals("QualityComplainRequest")
                || flow_module_name.equals("ServiceComplainRequest")) {
            flow_module = "complainrequest";
        } else if (flow_module_name.equals("TechnicalServices")) {
            // The key here is singular: TechnicalServices becomes technicalService, not the
            // lower-cased technicalservices that the fallback would give.
            flow_module = "technicalService";
        } else if (flow_module_name.equals("BiddingDemand")) {
            flow_module = "biddingDemand";
        } else if (flow_module_name.equals("PictureSampleRequest")) {
            flow_module = "pictureSampleDemandRequest";
        } else if (flow_module_name.equals("ContactLetter")) {
            flow_module = "contactLetter";
        } else {
            flow_module = flow_module_name.toLowerCase(Locale.ROOT);
        }
        return flow_module;
    }

    @Override
    public Observable<FlowOption> getFlowOpinion(int workId, String flowModule, int moduleType) {
        // flowModule and moduleType are forwarded unchanged, and the FlowOption is emitted as
        // returned.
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
    public Observable<SuccessMsg> doLock(int workId, String flow_module, String clsName, int billsRecieve) {
        // All four arguments, billsRecieve included, go to the service unchanged, and its
        // SuccessMsg is emitted as returned.
        return Api.getDefault(1)
                .doLock(workId, flow_module, clsName, billsRecieve)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<SuccessMsg> doRetrieval(int workId, String flow_module, String clsName) {
        // Same retrieval call as in the detail model, with identical arguments and result
        // handling.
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
        // Login follows the same forward, identity-map and io_main pattern as in the other models.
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
