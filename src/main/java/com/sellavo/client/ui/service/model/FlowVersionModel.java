/*
 * Fetches the version list for a workflow item, identified by work id and workflow definition key,
 * and provides the login call its contract requires. Each method sends its request on the client
 * from Api.getDefault(1), keeps the parsed bean through an identity map and finishes with the
 * RxSchedulers.io_main() transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FlowVersion;
import com.sellavo.client.ui.service.contract.FlowVersionContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class FlowVersionModel implements FlowVersionContract.Model {


    //获取流程版本列表
    @Override
    public Observable<FlowVersion> getFlowVersionList(int workId, String workflowDefKey) {

        // The log is built by string concatenation before the request, so a null key shows as
        // "null" and is still sent.
        DebugUtils.i("=流程版本列表="+"workId=="+workId+",==workflowDefKey=="+workflowDefKey);
        // The work id and key go to the version endpoint in signature order. The emitted
        // FlowVersion is exactly the object the Api layer returned, with no retry or fallback
        // added.
        return Api.getDefault(1)
                .getFlowVersion(workId, workflowDefKey)
                .map(new Func1<FlowVersion, FlowVersion>() {
                    @Override
                    public FlowVersion call(FlowVersion flowVersionBean) {
                        return flowVersionBean;
                    }
                })
                .compose(RxSchedulers.<FlowVersion>io_main());
    }


    //=================公共接口====================
    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Forwards the credentials to the login endpoint and emits the resulting LoginInfo
        // unchanged.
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
