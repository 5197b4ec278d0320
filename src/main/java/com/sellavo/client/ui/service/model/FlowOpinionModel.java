/*
 * Loads one page of opinion templates for a workflow definition and provides the login call its
 * contract requires. Both requests use the client from Api.getDefault(1), pass the bean through an
 * identity map and end with the RxSchedulers.io_main() transformer.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.OpinionList;
import com.sellavo.client.ui.service.contract.FlowOpinionContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class FlowOpinionModel implements FlowOpinionContract.Model {

    //获取意见模版列表
    @Override
    public Observable<OpinionList> getFlowOpinionList(int pageNo, int pageSize, String workflowDefKey) {
        // Page number, page size and workflow key are logged and then forwarded unchanged. The
        // model keeps no page counter, so the caller tracks which page to ask for next.
        DebugUtils.i("=流程意见模版列表="+"pageNo=="+pageNo+",==pageSize=="+pageSize+",=workflowDefKey=="+workflowDefKey);
        return Api.getDefault(1)
                .getOpinionList(pageNo, pageSize, workflowDefKey)
                .map(new Func1<OpinionList, OpinionList>() {
                    // The map returns the same OpinionList object, so any empty or null list
                    // inside it reaches the subscriber as the server sent it.
                    @Override
                    public OpinionList call(OpinionList flowStepBean) {
                        return flowStepBean;
                    }
                })
                .compose(RxSchedulers.<OpinionList>io_main());
    }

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
