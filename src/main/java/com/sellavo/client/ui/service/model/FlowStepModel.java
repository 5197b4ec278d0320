/*
 * Fetches the list of workflow steps for one work item and workflow definition, and provides the
 * login call its contract requires. Each request goes through the client from Api.getDefault(1),
 * keeps the parsed bean through an identity map and applies the RxSchedulers.io_main() transformer
 * before being returned.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FlowStep;
import com.sellavo.client.ui.service.contract.FlowStepContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class FlowStepModel implements FlowStepContract.Model {


    //获取流程步骤列表
    @Override
    public Observable<FlowStep> getFlowStepList(int workId, String workflowDefKey) {

        // Both identifiers are logged before the request is built. A null workflow key prints as
        // "null" here and is still forwarded.
        DebugUtils.i("=流程步骤列表="+"workId=="+workId+",==workflowDefKey=="+workflowDefKey);
        // The work id and key reach the step endpoint unchanged, and the emitted FlowStep is the
        // object the Api layer produced.
        return Api.getDefault(1)
                .getFlowStep(workId, workflowDefKey)
                .map(new Func1<FlowStep, FlowStep>() {
                    @Override
                    public FlowStep call(FlowStep flowStepBean) {
                        return flowStepBean;
                    }
                })
                .compose(RxSchedulers.<FlowStep>io_main());
    }


    //=================公共接口====================
    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Forwards the credentials to the login endpoint and returns the LoginInfo bean as
        // received.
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
