/*
 * Drives the workflow-operation screen by sending each user request through mModel, subscribing to
 * the result, and routing the outcome to mView. Two kinds of call are handled. Query calls (the
 * four task-group lookups and the two init calls) fetch lists to pick from, and they share one
 * first-load flag so that only the first query shows a loading message. Action calls (report,
 * forward, transfer, back, over, finish) always show their own progress text and then call
 * operateApplySuccess or operateAppyFail. Every response is checked against AppConstant.SUCCESS
 * and NOT_LOGIN, and login lets the view sign in again after NOT_LOGIN.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.bean.FindTaskGroup;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.FlowOperateContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * Each method builds a request from mModel, subscribes an RxSubscriber bound to mContext, and
 * hands the subscription to mRxManage. Callbacks reach the screen only through mView.
 */
public class FlowOperatePresenter extends FlowOperateContract.Presenter {

    /**
     * The gate for the loading message, shared by every query method here. It is private and is
     * only ever set to true in this class, so only the first query in this presenter's lifetime
     * shows the loading message. Later queries still call stopLoading when they finish.
     */
    private boolean mHasInit = false;


    /**
     * 获取上报查询人员列表
     * @param pageNo
     * @param pageSize
     * @param workIds
     * @param workflowDefKey
     * @param taskDefKey
     * @param nextTaskDefKey
     * @param queryKeyword
     * @param userfilter
     * @param operateType
     */
    @Override
    public void getReportTaskGroup(final int pageNo, int pageSize, int workIds, String workflowDefKey, String taskDefKey, String nextTaskDefKey,  String queryKeyword, int userfilter, int operateType) {
        // The arguments go to the model unchanged. A successful result lands in showTaskGroupList,
        // the same view hook that the forward, transfer and back lookups use.
        mRxManage.add(mModel.getReportTaskGroup(pageNo, pageSize, workIds, workflowDefKey, taskDefKey, nextTaskDefKey, queryKeyword, userfilter, operateType)
                .subscribe(new RxSubscriber<FindTaskGroup>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // If this is the first query, set the flag before showing the text, so a
                        // second query started later skips the loading message.
                        if (!mHasInit) {
                            mHasInit=true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }


                    }

                    @Override
                    protected void _onNext(FindTaskGroup response) {
                        DebugUtils.i("==上报查询人员列表=结果=="+response.getMsg());
                        // The response code picks one of three branches. For example, SUCCESS
                        // hides loading and shows the entities, NOT_LOGIN calls only notLogin, and
                        // any other code becomes an error.
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showTaskGroupList(response.getEntities());
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            // This branch calls notLogin without stopLoading, so any loading
                            // message stays until the view clears it, for example after login.
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // For a non-success code the view gets the R.string.empty text, not
                            // the server's message. The server message is only logged above.
                            mView.showTaskGroupError(MyApp.getAppContext().getString(R.string.empty));
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // For a transport or parse error the message from RxSubscriber is passed
                        // straight through, unlike the action methods, which replace it with fixed
                        // text.
                        mView.showTaskGroupError(message);
                    }
                }));
    }

    /**
     * 上报
     * @param workIds
     * @param workflowDefKey
     * @param assigneeList
     * @param multiBranchTask
     * @param flowOpinion
     */
    @Override
    public void doReport(int workIds, String workflowDefKey, String assigneeList, String multiBranchTask, String flowOpinion) {
        // The report action. Unlike the queries, it ignores mHasInit and always shows its progress
        // text, because a submit can follow a query that has already used up the flag.
        mRxManage.add(mModel.doReport(workIds, workflowDefKey, assigneeList, multiBranchTask, flowOpinion)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("正在上报...");
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==上报=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The literal success text is what the view receives. No server data
                            // is forwarded.
                            mView.operateApplySuccess("上报成功");
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // A non-success code and a transport error (below) both end in the
                            // same fixed failure text, so the view cannot tell them apart.
                            mView.operateAppyFail("上报失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAppyFail("上报失败");
                    }
                }));

    }

    /**
     * 获取发送查询人员列表
     * @param pageNo
     * @param pageSize
     * @param workIds
     * @param workflowDefKey
     * @param taskId
     * @param taskDefKey
     * @param nextTaskDefKey
     * @param queryKeyword
     * @param userfilter
     * @param operateType
     */
    @Override
    public void getForwardTaskGroup(int pageNo, int pageSize, int workIds, String workflowDefKey, String taskId, String taskDefKey, String nextTaskDefKey, String queryKeyword, int userfilter, int operateType) {
        // The same flow as getReportTaskGroup, with taskId added to identify the current task. It
        // shares the first-load flag, so after a report lookup this call shows no loading message.
        mRxManage.add(mModel.getForwardTaskGroup(pageNo, pageSize, workIds, workflowDefKey, taskId, taskDefKey, nextTaskDefKey, queryKeyword, userfilter, operateType)
                .subscribe(new RxSubscriber<FindTaskGroup>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit=true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }

                    }

                    @Override
                    protected void _onNext(FindTaskGroup response) {
                        DebugUtils.i("==发送查询人员列表=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The result goes to the same showTaskGroupList hook as the other
                            // lookups, so the view does not know which operation produced the
                            // list.
                            mView.showTaskGroupList(response.getEntities());

                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showTaskGroupError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showTaskGroupError(message);
                    }
                }));


    }

    /**
     * 发送流程
     * @param workIds
     * @param workflowDefKey
     * @param assigneeList
     * @param nextTaskDefKey
     * @param taskDefKey
     * @param returnUrl
     * @param taskId
     * @param flowOpinion
     */
    @Override
    public void doForward(int workIds, String workflowDefKey, String assigneeList, String nextTaskDefKey, String taskDefKey, String returnUrl, String taskId, String flowOpinion) {
        // The forward action takes the same arguments as doFinish, in the same order, and passes
        // them to the model unchanged. Only the model call and the texts differ.
        mRxManage.add(mModel.doForward(workIds, workflowDefKey, assigneeList, nextTaskDefKey, taskDefKey, returnUrl, taskId, flowOpinion)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("正在发送...");
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==发送=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The same three-way code check as doReport, with forward-specific
                            // success and failure texts.
                            mView.operateApplySuccess("发送成功");
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateAppyFail("发送失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAppyFail("发送失败");
                    }
                }));


    }

    /**
     * 获取转发查询人员列表
     * @param pageNo
     * @param pageSize
     * @param workIds
     * @param workflowDefKey
     * @param taskId
     * @param nextTaskDefKey
     * @param queryKeyword
     */
    @Override
    public void getTransTaskGroup(int pageNo, int pageSize, int workIds, String workflowDefKey, String taskId, String nextTaskDefKey, String queryKeyword) {
        // The transfer lookup has no taskDefKey, userfilter or operateType, unlike the report and
        // forward lookups. Its handling is otherwise the same.
        mRxManage.add(mModel.getTransTaskGroup(pageNo, pageSize, workIds, workflowDefKey, taskId, nextTaskDefKey,queryKeyword)
                .subscribe(new RxSubscriber<FindTaskGroup>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit=true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }


                    }

                    @Override
                    protected void _onNext(FindTaskGroup response) {
                        DebugUtils.i("==转发查询人员列表=结果=="+response.getMsg());
                        // A success code with an empty entity list still goes to showTaskGroupList
                        // here. Only the init calls below check for emptiness.
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showTaskGroupList(response.getEntities());

                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showTaskGroupError(MyApp.getAppContext().getString(R.string.empty));
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showTaskGroupError(message);
                    }
                }));



    }

    /**
     * 转发
     * @param workIds
     * @param workflowDefKey
     * @param taskId
     * @param assigneeList
     * @param nextTaskDefKey
     * @param flowOpinion
     */
    @Override
    public void doTransForward(int workIds, String workflowDefKey, String taskId, String assigneeList, String nextTaskDefKey, String flowOpinion) {
        // The transfer action. It sends taskId and nextTaskDefKey but no taskDefKey or returnUrl.
        mRxManage.add(mModel.doTransForward(workIds, workflowDefKey, taskId, assigneeList, nextTaskDefKey, flowOpinion)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("正在转发...");
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==转发=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.operateApplySuccess("转发成功");
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateAppyFail("转发失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAppyFail("转发失败");
                    }
                }));



    }

    /**
     * 获取回退查询人员列表
     * @param workIds
     * @param workflowDefKey
     * @param taskId
     * @param backTaskDefKey
     */
    @Override
    public void getBackTaskGroup(int workIds, String workflowDefKey, String taskId, String backTaskDefKey) {
        // The back lookup sends no paging or keyword arguments, so the whole candidate list for
        // backTaskDefKey comes back in one response.
        mRxManage.add(mModel.getBackTaskGroup(workIds, workflowDefKey, taskId, backTaskDefKey)
                .subscribe(new RxSubscriber<FindTaskGroup>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit=true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }


                    }

                    @Override
                    protected void _onNext(FindTaskGroup response) {
                        DebugUtils.i("==回退查询人员列表=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.showTaskGroupList(response.getEntities());

                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showTaskGroupError(MyApp.getAppContext().getString(R.string.empty));
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showTaskGroupError(message);
                    }
                }));


    }

    /**
     * 回退
     * @param workIds
     * @param workflowDefKey
     * @param taskId
     * @param flowOpinion
     * @param assignee
     * @param backTaskDefKey
     */
    @Override
    public void doBack(int workIds, String workflowDefKey, String taskId, String flowOpinion, String assignee, String backTaskDefKey) {
        // The back action takes a single assignee rather than an assigneeList, together with
        // backTaskDefKey, the node to return to.
        mRxManage.add(mModel.doBack(workIds, workflowDefKey, taskId, flowOpinion, assignee, backTaskDefKey)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("正在回退...");
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==回退=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.operateApplySuccess("回退成功");
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateAppyFail("回退失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAppyFail("回退失败");
                    }
                }));



    }

    /**
     * 初始化作废
     * @param workIds
     * @param workflowDefKey
     */
    @Override
    public void initOverOperate(int workIds, String workflowDefKey) {
        // The init for the over operation. It returns FindTask rather than FindTaskGroup and feeds
        // showTaskList and showTaskListError, not the task-group hooks.
        mRxManage.add(mModel.initOverOperate(workIds, workflowDefKey)
                .subscribe(new RxSubscriber<FindTask>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit=true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }


                    }

                    @Override
                    protected void _onNext(FindTask response) {
                        DebugUtils.i("==作废初始化=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // An empty or null entity list counts as empty. For example, a SUCCESS
                            // response with zero entities calls showTaskListError with
                            // R.string.empty, after stopLoading.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                mView.showTaskList(response.getEntities());
                            }else {
                                mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                            }
                            // The node's opinion config comes with the tasks, as in FlowDepartPresenter.
                            if (response.getProperties() != null) {
                                // This check runs whether or not the list was empty, so the view
                                // can get showTaskListError and then showOpinionConfig from the
                                // same response.
                                mView.showOpinionConfig(response.getProperties());
                            }

                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            // A non-success code shows the same empty-list text as a success with
                            // no entities.
                            mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // A transport error passes the subscriber's message through to the
                        // task-list error hook.
                        mView.showTaskListError(message);
                    }
                }));


    }

    /**
     * 作废流程
     * @param workIds
     * @param workflowDefKey
     * @param taskId
     * @param flowOpinion
     */
    @Override
    public void doOver(int workIds, String workflowDefKey, String taskId, String flowOpinion) {
        // The over action sends only the task and the opinion, with no assignee or target node.
        mRxManage.add(mModel.doOver(workIds, workflowDefKey, taskId, flowOpinion)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("正在作废...");
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==作废=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.operateApplySuccess("作废成功");
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateAppyFail("作废失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAppyFail("作废失败");
                    }
                }));



    }

    /**
     * 初始化结束
     * @param workIds
     * @param taskId
     * @param workflowDefKey
     */
    @Override
    public void initFinishOperate(int workIds, String taskId, String workflowDefKey) {
        // The argument order here is taskId before workflowDefKey, unlike initOverOperate. The
        // values go to the model in the order received, so callers must match it.
        mRxManage.add(mModel.initFinishOperate(workIds, taskId, workflowDefKey)
                .subscribe(new RxSubscriber<FindTask>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit=true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }


                    }

                    @Override
                    protected void _onNext(FindTask response) {
                        DebugUtils.i("==结束初始化=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The same empty-list rule as initOverOperate. Both the list and the
                            // opinion config are taken from the one FindTask response.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())){
                                mView.showTaskList(response.getEntities());
                            }else {
                                mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                            }
                            // The node's opinion config comes with the tasks, as in FlowDepartPresenter.
                            if (response.getProperties() != null) {
                                mView.showOpinionConfig(response.getProperties());
                            }

                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showTaskListError(message);
                    }
                }));


    }

    /**
     * 结束流程
     * @param workIds
     * @param workflowDefKey
     * @param assigneeList
     * @param nextTaskDefKey
     * @param taskDefKey
     * @param returnUrl
     * @param taskId
     * @param flowOpinion
     */
    @Override
    public void doFinish(int workIds, String workflowDefKey,  String assigneeList, String nextTaskDefKey, String taskDefKey, String returnUrl, String taskId, String flowOpinion) {
        // The finish action uses the same argument set as doForward.
        mRxManage.add(mModel.doFinish(workIds, workflowDefKey, assigneeList, nextTaskDefKey, taskDefKey, returnUrl, taskId, flowOpinion)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress text is shown on every call, whether or not a query has run
                        // before.
                        mView.showLoading("正在结束...");
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==结束=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.operateApplySuccess("结束成功");
                        }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                            mView.notLogin();
                        }else {
                            mView.stopLoading();
                            mView.operateAppyFail("结束失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateAppyFail("结束失败");
                    }
                }));



    }

    /**
     * Login has no onStart override, so no loading message is shown. A failure here passes the
     * server's message to the view, unlike the other methods in this class.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果=="+response.getMsg());
                        if (response.getRspCode()==AppConstant.SUCCESS){
                            mView.loginSuccess(response);
                        }else   {
                            // Any code other than SUCCESS, NOT_LOGIN included, is reported as a
                            // login error with the server's text.
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错=="+message);
                        // The transport error is both logged and shown to the user.
                        mView.showLoginErrorTip(message);
                    }
                }));

    }
}
