/*
 * Presents the fleeing-goods complaint screen: each public method subscribes to one model call and
 * turns the reply into calls on mView, keeping the subscription in mRxManage. Replies are sorted
 * by response code: success goes to the matching show or success callback, NOT_LOGIN goes to
 * notLogin, and any other code or a stream error goes to an error callback. onStart also registers
 * two bus events that report success to the view from outside this presenter. mHasInit is shared
 * state that decides whether the list request shows a loading dialog.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FleeingGoods;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.FleeingGoodsContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Description：窜货投诉管理实现类
 */
public class FleeingGoodsPresenter extends FleeingGoodsContract.Presenter {

    /**
     * Set once by the first list request and never reset, so only that first request opens the
     * loading dialog; later loads, such as paging, run without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //注册RxBus
        mRxManage.on("FLEEING_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object info) {
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("FLEEING_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean info) {
                Boolean isSuccess = info;
                // Unlike the event above, this one reports success only when the payload is true;
                // a false payload is ignored.
                if (isSuccess) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    @Override
    public void getFeelingList(String conditionParam, int pageNo, int pageSize) {
        // Loads one page of complaints for the given condition, page number and page size; the
        // page values go to the model unchanged.
        mRxManage.add(mModel.getFleeingGoodsList(conditionParam, pageNo, pageSize)
                .subscribe(new RxSubscriber<FleeingGoods>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The flag is read and set inside onStart, so the decision is made when
                        // the subscription starts, not when this method is called.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(FleeingGoods response) {
                        DebugUtils.i("==窜货投诉列表=结果==" + response.getMsg());
                        // A success reply hands the entities to the view as they are, without the
                        // empty-list check the other presenters make.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showFeelingList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // The NOT_LOGIN branch calls only notLogin, leaving the view to handle
                            // signing in again.
                            mView.notLogin();
                        } else {
                            // Any code other than success or NOT_LOGIN shows the generic empty
                            // text rather than the server message.
                            mView.stopLoading();
                            mView.showFeelingError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A stream error stops the dialog and shows the message passed to
                        // _onError.
                        mView.stopLoading();
                        mView.showFeelingError(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        // Loads the departments a document can be submitted to; no loading dialog is shown, so
        // both branches only update the view.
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
                }));
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the work item; unlike the list request, the submit dialog opens on every call,
        // because there is no flag check here.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve)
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
                            // false marks this success as coming from an action in this presenter,
                            // with a fixed text for the view to show.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected submit gets a fixed failure text, while a stream error
                            // below passes the error message.
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                }));
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Retrieves the work item with the same dialog, code check and callbacks as doLock,
        // differing only in texts and the model call.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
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
                }));
    }

    @Override
    public void deleteApply(int workId) {
        // Deletes the application by workId, with the delete dialog opened on each call and the
        // same result handling as doLock.
        mRxManage.add(mModel.deleteApply(workId)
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
                }));
    }

    @Override
    public void login(String username, String password) {
        // Logs in again; unlike the other requests, NOT_LOGIN is not singled out, so any code
        // other than success shows the server message as a tip.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {//登录成功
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
