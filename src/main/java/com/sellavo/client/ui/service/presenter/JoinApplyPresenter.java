/*
 * Presents the join application list screen: it loads pages of applications, the join product list
 * and the submit departments, and runs submit, retrieve and re-login requests. Each public method
 * subscribes one model request through mRxManage and maps the response to view callbacks. Each
 * checks AppConstant.SUCCESS, then AppConstant.NOT_LOGIN, and treats anything else or an error as
 * failure, except login, which has no NOT_LOGIN branch. onStart listens for a bus event that
 * triggers doApplySuccess with true. mHasInit limits the loading indicator to the first list load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.bean.JoinProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.JoinApplyContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class JoinApplyPresenter extends JoinApplyContract.Presenter {
    /**
     * Set by the first getJoinApply subscription and never cleared, so only the first page load of
     * this presenter shows the loading indicator; later calls load without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //rxBus
        mRxManage.on("JOIN_OPERATE_SUCCESS", new Action1<Object>() {
            // Any event on this tag, whatever its payload, is forwarded as doApplySuccess with
            // true and an empty message, unlike the false passed after this presenter's own submit
            // or retrieve.
            @Override
            public void call(Object msg) {
                mView.doApplySuccess(true, "");
            }
        });
    }

    /**
     * Loads one page of applications for ucode; pageNo and pageSize go to the model unchanged, and
     * success passes the page's entities to showJoinApplyList without checking whether the list is
     * empty.
     */
    @Override
    public void getJoinApply(String ucode, int pageNo, int pageSize) {
        mRxManage.add(mModel.getJoinApply(ucode, pageNo, pageSize)
                .subscribe(new RxSubscriber<JoinApply>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first call opens the loading indicator; every result path
                        // except NOT_LOGIN still calls stopLoading.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(JoinApply joinApply) {
                        DebugUtils.i("==加盟申请列表=结果==" + joinApply.getMsg());
                        if (joinApply.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showJoinApplyList(joinApply.getEntities());
                        } else if (joinApply.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.showJoinApplyError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showJoinApplyError(message);
                    }
                })
        );
    }

    @Override
    public void getJoinProduct() {
        mRxManage.add(mModel.getJoinProduct()
                .subscribe(new RxSubscriber<JoinProduct>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(JoinProduct joinProduct) {
                        DebugUtils.i("==加盟申请产品列表=结果==" + joinProduct.getMsg());
                        if (joinProduct.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // A success code with a null or empty product list is handled like a
                            // failure and shows the empty-data message, so showJoinProduct only
                            // ever receives a non-empty list.
                            if (!CollectionUtils.isNullOrEmpty(joinProduct.getEntities()))
                                mView.showJoinProduct(joinProduct.getEntities());
                            else
                                mView.showJoinProductError(MyApp.getAppContext().getString(R.string.empty));
                        } else if (joinProduct.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.showJoinProductError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showJoinProductError(message);
                    }
                })
        );
    }

    /**
     * Same department lookup as on the add screen: no loading indicator, and rejected codes and
     * transport errors both go to showSendDeptError.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem dataItem) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + dataItem.getMsg());
                        if (dataItem.getRspCode() == AppConstant.SUCCESS)
                            mView.showSendDept(dataItem.getEntities());
                        else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else
                            mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                })
        );
    }


    /**
     * Submits a bill from the list. Success reports a fixed message through doApplySuccess with
     * false, a rejected code a fixed failure message, and a transport error its own text via
     * doApplyFail.
     */
    @Override
    public void doLock(int billsId, String flow, String clazzName, int assigne) {
        mRxManage.add(mModel.doLock(billsId, flow, clazzName, assigne)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg successMsg) {
                        DebugUtils.i("==提交申请=结果==" + successMsg.getMsg());
                        if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "提交成功");
                        } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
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

    /**
     * Takes a submitted bill back from its flow, with the same result handling as doLock but
     * retrieval messages.
     */
    @Override
    public void doRetrieval(int billsId, String flow, String clazzName) {
        mRxManage.add(mModel.doRetrieval(billsId, flow, clazzName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg successMsg) {
                        DebugUtils.i("==取回=结果==" + successMsg.getMsg());
                        if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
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


    /**
     * Logs in again from this screen; with no NOT_LOGIN branch, every non-success code shows the
     * server message via showLoginErrorTip.
     */
    @Override
    public void login(String account, String password) {
        mRxManage.add(mModel.login(account, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo loginInfo) {
                        DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                        if (loginInfo.getRspCode() == AppConstant.SUCCESS)
                            mView.loginSuccess(loginInfo);
                        else
                            mView.showLoginErrorTip(loginInfo.getMsg());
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
