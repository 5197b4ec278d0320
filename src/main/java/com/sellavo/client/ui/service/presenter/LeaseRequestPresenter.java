/*
 * Backs the lease application list screen: it pages through applications, loads the departments a
 * submission can be sent to, and runs the submit (doLock), retrieve and delete actions on one
 * application. Each request method subscribes an RxSubscriber through mRxManage and routes the
 * result by response code, with AppConstant.NOT_LOGIN sending the view to notLogin. The three
 * actions show a dialog on every call and report through doApplySuccess(false, message) or
 * doApplyFail, while two events registered in onStart call doApplySuccess(true, "") so the view is
 * also signalled by those events.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.LeaseRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LeaseRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Describe:零缺陷设备租赁申请列表presenter
 */
public class LeaseRequestPresenter extends LeaseRequestContract.Presenter {
    /**
     * Limits the list's loading dialog to the first getLeaseList call; later pages or refreshes
     * load without it because the flag is never reset.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Any payload on "LEASE_OPERATE_SUCCESS" triggers the view callback with true and an empty
        // message, unlike the operation results below, which pass false and a message.
        mRxManage.on("LEASE_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("LEASE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Only a true value on "LEASE_EMPLOYEE_INFO" triggers the same callback; false is
                // ignored.
                if (aBoolean) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    @Override
    public void getLeaseList(String projectId, int page, int size) {
        // page and size go to the model unchanged; this presenter keeps no page count or list, so
        // combining pages is left to the view's showLeaseList.
        mRxManage.add(mModel.getLeaseList(projectId, page, size)
                .subscribe(new RxSubscriber<LeaseRequest>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Checked in the subscriber's onStart, before the request runs: the first
                        // call sets the flag and shows the dialog, and every later call, for page
                        // 2 or a refresh, skips it.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(LeaseRequest response) {
                        DebugUtils.i("==零缺陷设备租赁列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The entity list is passed unchecked, so a success with null or no
                            // entries reaches showLeaseList rather than showLeaseError.
                            mView.showLeaseList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showLeaseError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showLeaseError(message);
                    }
                })
        );
    }

    @Override
    public void getSendDept() {
        // The department list loads without a dialog; success passes the entities as returned to
        // showSendDept, and failures go to showSendDeptError.
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showSendDept(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }

                })
        );
    }

    @Override
    public void doLock(int projectId, String flowDefKey, String clsName, int sendDept) {
        // All four arguments go to the model unchanged, and the dialog is shown on every call with
        // the submitting message.
        mRxManage.add(mModel.doLock(projectId, flowDefKey, clsName, sendDept)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Every action here reports success as doApplySuccess(false, fixed
                            // text) and non-login failure as doApplyFail(fixed text), so the view
                            // handles submit, retrieve and delete through the same two callbacks,
                            // with only the message differing.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors close the dialog and pass the RxSubscriber message to
                        // doApplyFail, the same callback as a rejected response code.
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }

                })
        );

    }

    @Override
    public void doRetrieval(int projectId, String flowDefKey, String clsName) {
        // Retrieval follows the doLock flow step for step, differing only in the model call, the
        // dialog message and the fixed result texts.
        mRxManage.add(mModel.doRetrieval(projectId, flowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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

                })
        );
    }

    @Override
    public void deleteApply(int projectId) {
        // Deletion needs only the record id and follows the same dialog and result flow as doLock
        // and doRetrieval.
        mRxManage.add(mModel.deleteApply(projectId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==删除=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "删除成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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

                })
        );
    }

    @Override
    public void login(String name, String pwd) {
        // As in the other presenters, login skips the not-login branch: any non-success code shows
        // the getMsg text and transport errors show the subscriber message, both through
        // showLoginErrorTip.
        mRxManage.add(mModel.login(name, pwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The full LoginInfo goes to loginSuccess, and the presenter stores
                            // none of it.
                            mView.loginSuccess(response);
                        } else {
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
