/*
 * Carries out the workflow actions on one work item: report, send, forward, send back, void and
 * finish, plus the contract's login call. Most actions come as a pair. A lookup returns candidate
 * nodes or people as a FindTaskGroup or FindTask, and a submit call returns a SuccessMsg. Nothing
 * here makes a submit wait for its lookup, so the caller supplies the assignees and node keys it
 * chose. Every action logs its arguments through DebugUtils, sends the request on the client from
 * Api.getDefault(1), passes the bean through an identity map and applies RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.bean.FindTaskGroup;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.FlowOperateContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * The class has no fields and calls Api.getDefault(1) again on every request, so calls share no
 * state through this object.
 */
public class FlowOperateModel implements FlowOperateContract.Model {


    //===========上报===============

    @Override
    public Observable<FindTaskGroup> getReportTaskGroup(int pageNo, int pageSize, int workIds, String workflowDefKey, String taskDefKey,
                                                        String nextTaskDefKey, String queryKeyword, int userfilter, int operateType) {
        // The log covers the node and filter arguments but leaves out pageNo and pageSize, so
        // paging values never appear in this output.
        DebugUtils.i("=上报查询节点人员="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskDefKey=="+taskDefKey+",==nextTaskDefKey="
                +nextTaskDefKey+",=queryKeyword=="+queryKeyword+",==userfilter="+userfilter+",=operateType=="+operateType);
        // Asks for the people available at nextTaskDefKey for a report from taskDefKey. The
        // userfilter and operateType ints are passed with no local range check, and all nine
        // arguments keep their declared order.
        return Api.getDefault(1)
                .getReportTaskGroup(pageNo, pageSize, workIds, workflowDefKey, taskDefKey, nextTaskDefKey,
                        queryKeyword, userfilter, operateType)
                .map(new Func1<FindTaskGroup, FindTaskGroup>() {
                    // This identity step means the emitted FindTaskGroup is exactly the object the
                    // Api layer produced.
                    @Override
                    public FindTaskGroup call(FindTaskGroup compareFleeingProducts) {
                        return compareFleeingProducts;
                    }
                })
                .compose(RxSchedulers.<FindTaskGroup>io_main());
    }

    /**
     * Submits the report. assigneeList and multiBranchTask are forwarded exactly as the caller
     * built them, so joining several assignees into one string is the caller's job.
     */
    @Override
    public Observable<SuccessMsg> doReport(int workIds, String workflowDefKey, String assigneeList, String multiBranchTask, String flowOpinion) {
        DebugUtils.i("=上报="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=assigneeList=="+assigneeList+",==multiBranchTask="
                +multiBranchTask+",=flowOpinion=="+flowOpinion);
        // No retry, timeout or fallback is added here, so an error from the Api observable reaches
        // the subscriber as it is.
        return Api.getDefault(1)
                .doReport(workIds, workflowDefKey, assigneeList, multiBranchTask, flowOpinion)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    //发送

    @Override
    public Observable<FindTaskGroup> getForwardTaskGroup(int pageNo, int pageSize, int workIds, String workflowDefKey, String taskId,
                                                         String taskDefKey, String nextTaskDefKey, String queryKeyword, int userfilter, int operateType) {
        // The send lookup takes the report lookup's arguments plus taskId, which names the running
        // task instance alongside its node key.
        DebugUtils.i("=发送查询节点人员="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskId=="+taskId+",=taskDefKey=="
                +taskDefKey+",==nextTaskDefKey="+nextTaskDefKey+",=queryKeyword=="+queryKeyword+",==userfilter="+userfilter+",=operateType=="+operateType);
        // Ten arguments are forwarded in declaration order. Swapping taskId and taskDefKey, both
        // Strings, would compile but send the wrong values.
        return Api.getDefault(1)
                .getForwardTaskGroup(pageNo, pageSize, workIds, workflowDefKey, taskId, taskDefKey,
                        nextTaskDefKey, queryKeyword, userfilter, operateType)
                .map(new Func1<FindTaskGroup, FindTaskGroup>() {
                    @Override
                    public FindTaskGroup call(FindTaskGroup compareFleeingProducts) {
                        return compareFleeingProducts;
                    }
                })
                .compose(RxSchedulers.<FindTaskGroup>io_main());
    }

    /**
     * Submits a send. returnUrl and taskId travel with the assignee list, and the argument order
     * differs from doReport, so each call site must follow this signature.
     */
    @Override
    public Observable<SuccessMsg> doForward(int workIds, String workflowDefKey, String assigneeList, String nextTaskDefKey, String taskDefKey,
                                            String returnUrl, String taskId, String flowOpinion) {
        DebugUtils.i("=发送="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=assigneeList=="+assigneeList+",==nextTaskDefKey="
                +nextTaskDefKey+",=taskDefKey=="+taskDefKey+",=returnUrl=="+returnUrl+",=taskId=="+taskId+",=flowOpinion=="+flowOpinion);

        // The eight values reach the endpoint in the same order as the parameters, and the
        // SuccessMsg comes back untouched.
        return Api.getDefault(1)
                .doForward(workIds, workflowDefKey, assigneeList, nextTaskDefKey, taskDefKey, returnUrl, taskId, flowOpinion)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }


    //转发查询节点人员
    @Override
    public Observable<FindTaskGroup> getTransTaskGroup(int pageNo, int pageSize, int workIds, String workflowDefKey,
                                                       String taskId, String nextTaskDefKey, String queryKeyword) {
        // Unlike the report and send lookups, the forward lookup takes no userfilter or
        // operateType. The server receives only paging, the keys and the search keyword.
        DebugUtils.i("=转发查询节点人员="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskId=="+taskId+",==nextTaskDefKey="
                +nextTaskDefKey+",=queryKeyword=="+queryKeyword);
        return Api.getDefault(1)
                .getTransTaskGroup(pageNo, pageSize, workIds, workflowDefKey, taskId, nextTaskDefKey,
                        queryKeyword)
                .map(new Func1<FindTaskGroup, FindTaskGroup>() {
                    @Override
                    public FindTaskGroup call(FindTaskGroup compareFleeingProducts) {
                        return compareFleeingProducts;
                    }
                })
                .compose(RxSchedulers.<FindTaskGroup>io_main());
    }

    /**
     * Forwards the task to the chosen assignees. Here taskId comes before assigneeList, whereas
     * doForward takes taskId near the end.
     */
    @Override
    public Observable<SuccessMsg> doTransForward(int workIds, String workflowDefKey, String taskId, String assigneeList,
                                                 String nextTaskDefKey, String flowOpinion) {
        DebugUtils.i("=转发="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=assigneeList=="+assigneeList+",==nextTaskDefKey="
                +nextTaskDefKey+",=taskId=="+taskId+",=flowOpinion=="+flowOpinion);

        // Both String keys and the opinion are passed through untouched. An empty assigneeList is
        // sent as it is, with no local check.
        return Api.getDefault(1)
                .doTransForward(workIds, workflowDefKey, taskId, assigneeList, nextTaskDefKey, flowOpinion)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    //退回
    @Override
    public Observable<FindTaskGroup> getBackTaskGroup(int workIds, String workflowDefKey, String taskId, String backTaskDefKey) {
        // The back lookup is not paged, and it names the target node with backTaskDefKey instead
        // of nextTaskDefKey.
        DebugUtils.i("=回退查询节点人员="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskId=="+taskId+",=backTaskDefKey=="
                +backTaskDefKey);
        return Api.getDefault(1)
                .getBackTaskGroup(workIds, workflowDefKey, taskId, backTaskDefKey)
                .map(new Func1<FindTaskGroup, FindTaskGroup>() {
                    @Override
                    public FindTaskGroup call(FindTaskGroup compareFleeingProducts) {
                        return compareFleeingProducts;
                    }
                })
                .compose(RxSchedulers.<FindTaskGroup>io_main());
    }

    /**
     * Sends the task back to the node backTaskDefKey, with the assignee given as a single string
     * rather than a list.
     */
    @Override
    public Observable<SuccessMsg> doBack(int workIds, String workflowDefKey, String taskId, String flowOpinion, String assignee, String backTaskDefKey) {
        DebugUtils.i("=发送="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskId=="+taskId+",==flowOpinion="
                +flowOpinion+",=assignee=="+assignee+",=backTaskDefKey=="+backTaskDefKey);

        // Six arguments go to the back endpoint in signature order, and the reply is the unchanged
        // SuccessMsg.
        return Api.getDefault(1)
                .doBack(workIds, workflowDefKey, taskId, flowOpinion, assignee, backTaskDefKey)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }



    //作废

    @Override
    public Observable<FindTask> initOverOperate(int workIds, String workflowDefKey) {
        // Voiding starts from only the work id and workflow key. It answers with a FindTask rather
        // than a FindTaskGroup.
        DebugUtils.i("=作废初始化="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey);
        return Api.getDefault(1)
                .initOverOperate(workIds, workflowDefKey)
                .map(new Func1<FindTask, FindTask>() {
                    @Override
                    public FindTask call(FindTask groupBean) {
                        return groupBean;
                    }
                })
                .compose(RxSchedulers.<FindTask>io_main());
    }

    /**
     * Voids the item. The task id and opinion are sent with the two keys, and no assignee or node
     * key is included.
     */
    @Override
    public Observable<SuccessMsg> doOver(int workIds, String workflowDefKey, String taskId, String flowOpinion) {
        DebugUtils.i("=作废="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskId=="+taskId+",==flowOpinion="
                +flowOpinion);

        return Api.getDefault(1)
                .doOver(workIds, workflowDefKey, taskId, flowOpinion)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    //结束


    @Override
    public Observable<FindTask> initFinishOperate(int workIds, String taskId, String workflowDefKey) {

        // The log prints workflowDefKey before taskId, but the request takes taskId as its second
        // argument, matching the signature.
        DebugUtils.i("=结束初始化="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=taskId=="+taskId);
        return Api.getDefault(1)
                .initFinishOperate(workIds, taskId, workflowDefKey)
                .map(new Func1<FindTask, FindTask>() {
                    @Override
                    public FindTask call(FindTask groupBean) {
                        return groupBean;
                    }
                })
                .compose(RxSchedulers.<FindTask>io_main());
    }

    /**
     * Completes the item with the same eight arguments, in the same order, as doForward, but
     * against the finish endpoint.
     */
    @Override
    public Observable<SuccessMsg> doFinish(int workIds, String workflowDefKey, String assigneeList, String nextTaskDefKey,
                                           String taskDefKey, String returnUrl, String taskId, String flowOpinion) {

        DebugUtils.i("=结束="+"workIds=="+workIds+",==workflowDefKey=="+workflowDefKey+",=assigneeList=="+assigneeList+",==nextTaskDefKey="
                +nextTaskDefKey+",==taskDefKey="+taskDefKey+",==returnUrl="+returnUrl+",=taskId=="+taskId+",=flowOpinion=="+flowOpinion);
        return Api.getDefault(1)
                .doFinish(workIds, workflowDefKey, assigneeList, nextTaskDefKey, taskDefKey, returnUrl, taskId, flowOpinion)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Sends the user name and password to the login endpoint and emits the LoginInfo bean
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
