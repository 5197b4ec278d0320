/*
 * Fetches the trace of a workflow item, identified by work id and workflow definition key, and
 * provides the login call its contract requires. Both methods build their request on the client
 * from Api.getDefault(1), pass the response through an identity map and apply the
 * RxSchedulers.io_main() transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FlowTrace;
import com.sellavo.client.ui.service.contract.FlowTraceContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class FlowTraceModel implements FlowTraceContract.Model {


    //获取流程跟踪列表
    @Override
    public Observable<FlowTrace> getFlowTraceList(int workId, String workflowDefKey) {

        // The log line is written before the request is created, so it appears even if the request
        // later fails.
        DebugUtils.i("=流程节点列表="+"workId=="+workId+",==workflowDefKey=="+workflowDefKey);
        // The two arguments are forwarded without checks, and the FlowTrace bean arrives
        // unchanged. No retry is added, so errors reach the subscriber directly.
        return Api.getDefault(1)
                .getFlowTrace(workId, workflowDefKey)
                .map(new Func1<FlowTrace, FlowTrace>() {
                    @Override
                    public FlowTrace call(FlowTrace flowTraceBean) {
                        return flowTraceBean;
                    }
                })
                .compose(RxSchedulers.<FlowTrace>io_main());
    }


    //=================公共接口====================
    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Sends the user name and password to the login endpoint and emits LoginInfo unchanged.
        return Api.getDefault(1)
                .login(userName, userPass)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo loignRspBean) {
                        return loignRspBean;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
