/*
 * Presenter for a list of project insurance applications, built the same way as the local report
 * presenter: each method gets an observable from mModel, subscribes with an RxSubscriber and hands
 * the subscription to mRxManage. Each response is sorted by its code into success, NOT_LOGIN or
 * other, and each case goes to a view method. Submit, retrieve and delete outcomes end in
 * doApplySuccess or doApplyFail, the same methods reached by the two events registered in onStart.
 * mHasInit is the only presenter state, and each getLqxInsurance call reads it.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.LqxInsurance;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LqxInsuranceContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class LqxInsurancePresenter extends LqxInsuranceContract.Presenter {

    /**
     * Starts false so that the first getLqxInsurance call shows the loading dialog; it then stays
     * true, and later requests load without the dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Keys are registered after the superclass onStart has run; each handler calls
        // doApplySuccess with true and an empty message.
        mRxManage.on("LQX_INSURANCE_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("LQX_INSURANCE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // Only a true payload prompts the view; a null payload would throw on unboxing.
                if (event) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取零缺陷项目购买保险申请列表
     *
     * @param conditionParam
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getLqxInsurance(String conditionParam, int pageNo, int pageSize) {
        // Arguments go to the model unchanged; unlike getLocalList there is no type parameter.
        mRxManage.add(mModel.getLqxInsurance(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<LqxInsurance>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: the first call sees false, sets true and shows the loading text; every
                // later call skips showLoading, yet its result still calls stopLoading.
                if (!mHasInit) {//第一次进入页面进行的加载。
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(LqxInsurance response) {
                DebugUtils.i("==零缺陷项目购买保险申请列表=结果==" + response.getMsg());
                // Success passes the entities to showLqxInsurance; NOT_LOGIN only calls notLogin;
                // any other code shows the shared empty string resource rather than the server
                // message.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showLqxInsurance(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showLqxInsuranceError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showLqxInsuranceError(message);
            }
        }));
    }

    /**
     * 获取提交部门
     */
    @Override
    public void getSendDept() {
        // No dialog is opened here, so no branch needs stopLoading; a failed code and an error
        // both end in showSendDeptError.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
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

    /**
     * 提交申请
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // The submit dialog opened in onStart is closed on success, on a rejected code and on
        // error, but not in the NOT_LOGIN branch.
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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
                    // false with a fixed message differs from the event calls in onStart, which
                    // pass true and no text.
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
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }

    /**
     * 取回
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Same flow as doLock, with the retrieving dialog text and retrieve result messages.
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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

    /**
     * 删除申请
     */
    @Override
    public void deleteApply(int workId) {
        // Same flow again for deleting the application identified by workId.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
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

    /**
     * 登录
     * @param username
     * @param password
     */
    @Override
    public void login(String username, String password) {
        // Only two outcomes: success hands the LoginInfo to loginSuccess, and any other code,
        // including NOT_LOGIN, shows the server's message; errors are logged and shown the same
        // way.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,
                false) {
                @Override
                protected void _onNext(LoginInfo response) {
                    DebugUtils.i("==登录=结果==" + response.getMsg());
                   if(response.getRspCode()==AppConstant.SUCCESS){
                       mView.loginSuccess(response);
                   }else {
                       mView.showLoginErrorTip(response.getMsg());
                   }
                }

                @Override
                protected void _onError(String message) {
                    DebugUtils.i("===登录出错==" + message);
                    mView.showLoginErrorTip(message);
                }
            }));
    }
}
