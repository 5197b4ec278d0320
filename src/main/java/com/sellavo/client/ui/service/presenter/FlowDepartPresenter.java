/*
 * Presents the workflow routing screen: four requests (report, transfer, back and forward) each
 * load a task list for a work item through the model and feed the same view callbacks. Each reply
 * is sorted by response code into showTaskList, notLogin or showTaskListError, and any opinion
 * settings in a success reply go to showOpinionConfig. All four share the mHasInit flag, so only
 * the first of them to start shows the loading dialog. login lets the view sign in again.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.ui.service.contract.FlowDepartContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * Description：流程流转实现类
 */
public class FlowDepartPresenter extends FlowDepartContract.Presenter {

    /**
     * Shared by all four task requests and never reset: if getReportTask runs first, a later
     * getBackTask starts without the loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getReportTask(int workIds, String taskDefKey, String workflowDefKey) {
        // Unlike the other three requests, this one takes a task definition key rather than a task
        // id, and the model receives it unchanged.
        mRxManage.add(mModel.getReportTask(workIds, taskDefKey, workflowDefKey)
                .subscribe(new RxSubscriber<FindTask>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The check runs in the subscriber's onStart, so the flag is set when the
                        // first subscription starts.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(FindTask response) {
                        DebugUtils.i("==上报列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // An empty or null entity list on success is shown as the empty error
                            // text, not as an empty list.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showTaskList(response.getEntities());
                            } else {
                                mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                            }

                            // Opinion settings are handled separately from the list: a success
                            // with no tasks but with properties shows both the empty text and the
                            // settings.
                            if (response.getProperties() != null) {
                                mView.showOpinionConfig(response.getProperties());
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // NOT_LOGIN calls only notLogin; neither the list nor the settings are
                            // touched.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Any other code shows the generic empty text, not the server message.
                            mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // A stream error shows the message passed to _onError instead of the empty
                        // text.
                        mView.showTaskListError(message);
                    }
                }));
    }

    @Override
    public void getTransTask(int workIds, String taskId, String workflowDefKey) {
        // Loads transfer targets for the work item, with the same dialog flag, code checks and
        // callbacks as getReportTask.
        mRxManage.add(mModel.getTransTask(workIds, taskId, workflowDefKey)
                .subscribe(new RxSubscriber<FindTask>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(FindTask response) {
                        DebugUtils.i("==转发列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showTaskList(response.getEntities());
                            } else {
                                mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                            }

                            if (response.getProperties() != null) {
                                mView.showOpinionConfig(response.getProperties());
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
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

    @Override
    public void getBackTask(int workIds, String taskId, String workflowDefKey) {
        // Loads the tasks the work item can be sent back to, handled the same way as
        // getReportTask.
        mRxManage.add(mModel.getBackTask(workIds, taskId, workflowDefKey)
                .subscribe(new RxSubscriber<FindTask>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(FindTask response) {
                        DebugUtils.i("==回退列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showTaskList(response.getEntities());
                            } else {
                                mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                            }

                            if (response.getProperties() != null) {
                                mView.showOpinionConfig(response.getProperties());
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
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

    @Override
    public void getForwardTask(int workIds, String taskId, String workflowDefKey) {
        // Loads the forward-send tasks for the work item, with the same handling as the other
        // three requests.
        mRxManage.add(mModel.getForwardTask(workIds, taskId, workflowDefKey)
                .subscribe(new RxSubscriber<FindTask>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(FindTask response) {
                        DebugUtils.i("==发送列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showTaskList(response.getEntities());
                            } else {
                                mView.showTaskListError(MyApp.getAppContext().getString(R.string.empty));
                            }

                            if (response.getProperties() != null) {
                                mView.showOpinionConfig(response.getProperties());
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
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

    @Override
    public void login(String username, String password) {
        // Signs in again; only success goes to loginSuccess, and every other code shows the server
        // message as a tip.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {//登录成功
                            mView.loginSuccess(response);
                        } else {
                            // NOT_LOGIN is not singled out here, so it also ends in the error tip.
                            mView.showLoginErrorTip(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}
