/*
 * Loads the candidate target nodes for a workflow item before it is reported, forwarded, sent back
 * or skipped ahead, and also provides the contract's login call. Each of the four lookups logs its
 * three arguments through DebugUtils and calls its own endpoint on the client from
 * Api.getDefault(1). It then returns a FindTask observable that has gone through an identity map
 * and the RxSchedulers.io_main() transformer. The report lookup identifies the current position by
 * taskDefKey, while the other three use taskId in the same middle slot.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.ui.service.contract.FlowDepartContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 流程转发模块
 */
public class FlowDepartModel implements FlowDepartContract.Model {

    //获取上报和发送节点列表
    @Override
    public Observable<FindTask> getReportTask(int workIds, String taskDefKey, String workflowDefKey){

        // The log text is built by concatenation before the request exists, so a null key prints
        // as "null" instead of throwing.
        DebugUtils.i("=上报节点列表="+"workIds=="+workIds+",==taskDefKey=="+taskDefKey+",=workflowDefKey=="+workflowDefKey);

        // The arguments keep their order on the way to the endpoint, and the map step returns the
        // same FindTask it receives.
        return Api.getDefault(1)
                .getReportTask(workIds, taskDefKey, workflowDefKey)
                .map(new Func1<FindTask, FindTask>() {
                    @Override
                    public FindTask call(FindTask taskBean) {
                        return taskBean;
                    }
                })
                .compose(RxSchedulers.<FindTask>io_main());

    }

    //获取转发节点列表
    @Override
    public Observable<FindTask> getTransTask(int workIds, String taskId, String workflowDefKey){

        DebugUtils.i("=转发节点列表="+"workIds=="+workIds+",==taskId=="+taskId+",=workflowDefKey=="+workflowDefKey);

        // This uses the same pipeline as the report lookup, except that the middle String is a
        // task instance id, not a node definition key.
        return Api.getDefault(1)
                .getTransTask(workIds, taskId, workflowDefKey)
                .map(new Func1<FindTask, FindTask>() {
                    @Override
                    public FindTask call(FindTask groupBean) {
                        return groupBean;
                    }
                })
                .compose(RxSchedulers.<FindTask>io_main());

    }

    //退回节点列表
    @Override
    public Observable<FindTask> getBackTask(int workIds, String taskId, String workflowDefKey){
        DebugUtils.i("=上报节点列表="+"workIds=="+workIds+",==taskId=="+taskId+",=workflowDefKey=="+workflowDefKey);

        // Lists the nodes the task can be sent back to. It differs from the forward lookup only in
        // the endpoint it calls.
        return Api.getDefault(1)
                .getBackTask(workIds, taskId, workflowDefKey)
                .map(new Func1<FindTask, FindTask>() {
                    @Override
                    public FindTask call(FindTask taskBean) {
                        return taskBean;
                    }
                })
                .compose(RxSchedulers.<FindTask>io_main());

    }

    //跳过节点列表
    @Override
    public Observable<FindTask> getForwardTask(int workIds, String taskId, String workflowDefKey){

        DebugUtils.i("=上报节点列表="+"workIds=="+workIds+",==taskId=="+taskId+",=workflowDefKey=="+workflowDefKey);

        // Lists the nodes the task can skip ahead to, with the same three arguments as the back
        // lookup.
        return Api.getDefault(1)
                .getForwardTask(workIds, taskId, workflowDefKey)
                .map(new Func1<FindTask, FindTask>() {
                    @Override
                    public FindTask call(FindTask taskBean) {
                        return taskBean;
                    }
                })
                .compose(RxSchedulers.<FindTask>io_main());

    }


    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Forwards the credentials to the login endpoint and emits the LoginInfo bean unchanged.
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
