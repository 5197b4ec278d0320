/*
 * Presenter for the local project report list: each public method gets an observable from mModel,
 * subscribes with an RxSubscriber, and adds the subscription to mRxManage. Each response code is
 * checked against AppConstant.SUCCESS and AppConstant.NOT_LOGIN, and each branch calls a matching
 * mView method. Submit, retrieve and delete outcomes all go through doApplySuccess or doApplyFail,
 * as do the two events registered in onStart. mHasInit is the only state the presenter keeps, and
 * every getLocalList call shares it.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.contract.LocalRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class LocalRequestPresenter extends LocalRequestContract.Presenter {

    /**
     * Set to true by the first getLocalList request and never reset in this class, so only that
     * first request shows the loading dialog; later pages or refreshes load without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Handlers are registered by key after super.onStart(); both call doApplySuccess with true
        // and an empty message, while the user operations below pass false and a fixed text.
        mRxManage.on("LOCAL_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.doApplySuccess(true, "");
            }
        });
        mRxManage.on("LOCAL_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // A false payload is ignored; a null Boolean would throw when unboxed here.
                if (event) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    /**
     * 获取本地项目报备列表
     *
     * @param conditionParam
     * @param pageNo
     * @param pageSize
     * @param type
     */
    @Override
    public void getLocalList(String conditionParam, int pageNo, int pageSize, int type) {
        // conditionParam, pageNo, pageSize and type are passed to the model unchanged.
        mRxManage.add(mModel.getLocalList(conditionParam, pageNo, pageSize, type).subscribe(new RxSubscriber<WaterproofProject>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: the first call sees false, sets it to true and shows the dialog; a
                // second call for the next page sees true and skips showLoading, though its result
                // still calls stopLoading.
                if (!mHasInit) {//第一次进入页面进行的加载。
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(WaterproofProject response) {
                DebugUtils.i("==本地项目报备列表=结果==" + response.getMsg());
                // Success hands the entities to the list; NOT_LOGIN only calls notLogin, without
                // stopLoading; any other code shows the generic empty string resource, and the
                // server message is only logged above.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showLocalList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showLocalError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showLocalError(message);
            }
        }));
    }

    /**
     * 获取提交部门
     */
    @Override
    public void getSendDept() {
        // No loading dialog is opened for the department lookup, so no branch calls stopLoading.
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
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     * @param billsRecieve
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve is forwarded as is; the dialog opened in onStart is closed in every branch
        // except NOT_LOGIN.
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
                    mView.doApplySuccess(false, "提交成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A rejected code shows a fixed failure text, while _onError passes the
                    // subscriber's own message.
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
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Same response handling as doLock, with its own dialog text and result messages.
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
     *
     * @param workId
     */
    @Override
    public void deleteApply(int workId) {
        // Deletes the application for workId using the same pattern as doLock and doRetrieval.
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
        // Login has no NOT_LOGIN branch: any code other than SUCCESS shows the server's message
        // through showLoginErrorTip instead of a fixed text.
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
