/*
 * Drives the service-report list screen by turning each request to mModel into calls on mView.
 * Every method subscribes with an RxSubscriber, sorts the response code three ways and hands the
 * Subscription to mRxManage. AppConstant.SUCCESS goes to a success method, AppConstant.NOT_LOGIN
 * goes to notLogin, and any other code goes to an error method. Transport failures arrive in
 * _onError as a message string. onStart also listens for two named events so that work finished
 * elsewhere reaches the same doApplySuccess callback used by lock, retrieval and delete.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ServiceReport;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceReportContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Subscription;
import rx.functions.Action1;

public class ServiceReportPresenter extends ServiceReportContract.Presenter {


    /**
     * Set by the first getServiceList subscriber so that only the first list load shows the
     * loading indicator. Later loads, such as further pages or refreshes, run without it, yet
     * their results still call stopLoading. Nothing resets the flag, so it stays true for as long
     * as this presenter lives.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The base onStart runs first, then both listeners are registered. Each listener ends in
        // doApplySuccess(true, "") with an empty message, while the direct operations below pass
        // false and a fixed text.
        super.onStart();
        //重载数据
        mRxManage.on("SERVICE_REPORT_OPERATE_SUCCESS",
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The payload is ignored, so any event under this tag counts as success
                        // whatever object it carries.
                        mView.doApplySuccess(true, "");
                    }
                });
        //提交成功的员工
        mRxManage.on("SERVICE_REPORT_EMPLOYEE_INFO",
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSend) {
                        // The Boolean is unboxed here, so the event must carry a non-null value;
                        // false produces no view call at all.
                        if (isSend) {
                            mView.doApplySuccess(true, "");
                        }
                    }
                });
    }

    @Override
    public void getServiceList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to the model unchanged; this presenter does no
        // paging arithmetic of its own.
        Subscription subscribe = mModel.getServiceList(conditionParam, pageNo, pageSize)
                .subscribe(new RxSubscriber<ServiceReport>
                        (mContext, false) {
                    @Override
                    public void onStart() {
                        // super.onStart keeps the RxSubscriber's own start behaviour before the
                        // one-time loading indicator is considered.
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }


                    @Override
                    protected void _onNext(ServiceReport response) {
                        DebugUtils.i("==申请报告列表=结果==" +
                                response.getMsg());
                        // Example: on the first call mHasInit goes from false to true and
                        // showLoading runs; a SUCCESS code then calls stopLoading and
                        // showServiceList with the entities. A second call skips showLoading but
                        // still reaches stopLoading here.
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showServiceList(response.getEntities());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            // This branch hands control to the view's notLogin and calls nothing
                            // else on the view.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A refused request shows the generic empty text; the server's message
                            // only reaches the debug log above.
                            mView.showServiceError(MyApp.getAppContext()
                                    .getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // The failure message from the subscriber is passed to the view as is.
                        mView.showServiceError(message);
                    }
                });
        // Every request method here passes its subscription to mRxManage right after subscribing.
        mRxManage.add(subscribe);
    }

    @Override
    public void getSendDept() {
        // Loads the departments a bill can be sent to. No branch shows or stops a loading
        // indicator.
        Subscription subscribe = mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {

                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" +
                                response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showSendDept(response.getEntities());
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showSendDeptError(MyApp
                                    .getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // The four arguments pass straight to the model. The submit loading text is shown on every
        // call, not only the first.
        Subscription subscribe = mModel.doLock(workId, workflowDefKey,
                clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Direct operations call doApplySuccess with false and a fixed
                            // message, which sets them apart from the event-driven calls in
                            // onStart that pass true.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A refusal uses a fixed failure text, while _onError below forwards
                            // the transport message instead.
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Follows the same flow as doLock without billsRecieve, using the retrieval loading text
        // and messages.
        Subscription subscribe = mModel.doRetrieval(workId, workflowDefKey,
                clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.doApplyFail("取回失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void deleteApply(int workId) {
        // Deletes by workId alone, with the same three-way result handling as doLock and
        // doRetrieval.
        Subscription subscribe = mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "删除成功");
                        } else if (response.getRspCode()
                                == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.doApplyFail("删除失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                });
        mRxManage.add(subscribe);
    }

    @Override
    public void login(String username, String password) {
        // Logs in with the given credentials. No loading indicator is shown and there is no
        // NOT_LOGIN branch, so any code other than AppConstant.SUCCESS is treated as a refusal.
        Subscription subscribe = mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,
                        false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" +
                                response.getMsg());
                        if (response.getRspCode() ==
                                AppConstant.SUCCESS) {
                            // The whole LoginInfo response is passed to the view.
                            mView.loginSuccess(response);
                        } else {
                            // The server's own message is shown here, unlike the other methods,
                            // which use fixed texts.
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错==" + message);
                        // This is the only _onError in the class that logs the message before
                        // showing it.
                        mView.showLoginErrorTip(message);
                    }
                });
        mRxManage.add(subscribe);
    }

}
