/*
 * Drives the bidding demand list screen. Each method subscribes to a call on mModel, registers the
 * subscription with mRxManage, and turns the response code into calls on mView. A code of 200
 * shows the result, 530 sends the view to notLogin, and any other code or error shows a failure
 * text. onStart also listens on mRxManage for two named events and answers each with a success
 * callback, so the view hears about operations finished elsewhere. mHasInit is the only presenter
 * state and limits the list's loading dialog to the first fetch.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.BiddingDemandContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class BiddingDemandPresenter extends BiddingDemandContract.Presenter {
    /**
     * Set when the first list subscription starts and never cleared, so only that first
     * getBiddingDemandList call shows the loading dialog. Later page loads or refreshes on the
     * same presenter run without it.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //招投标操作成功事件
        mRxManage.on("BIDDING_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object object) {
                mView.doApplySuccess(true, "");
            }
        });
        //获取招投标需求员工信息操作
        mRxManage.on("BIDDING_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean success) {
                // A false payload is ignored, so the view hears about this event only when it
                // reports success.
                if (success) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    @Override
    public void getBiddingDemandList(String conditionParam, int pageNo, int pageSize) {
        mRxManage.add(mModel.getBiddingDemandList(conditionParam, pageNo, pageSize)
                .subscribe(new RxSubscriber<BiddingDemand>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The check and set happen when the subscriber starts, not when its result
                        // arrives. A first fetch that fails therefore still leaves every later
                        // fetch without the dialog.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(BiddingDemand demand) {
                        DebugUtils.i("==招投标需求管理申请单列表=结果==" + demand.getMsg());
                        // On 200 the entities go to the list. On 530 the response goes to
                        // notLogin, and this branch does not call stopLoading. Any other code
                        // shows the empty-state string, not the server's message.
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                mView.showBiddingDemandList(demand.getEntities());
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.showBiddingDemandError(MyApp.getAppContext().getString(R.string
                                        .empty));
                                break;
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error path passes its own message text to the view, unlike the
                        // default branch above, which uses a fixed string.
                        mView.stopLoading();
                        mView.showBiddingDemandError(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {

                    @Override
                    protected void _onNext(DataItem deptItem) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + deptItem.getMsg());
                        switch (deptItem.getRspCode()) {
                            case 200:
                                mView.showSendDept(deptItem.getEntities());
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                                break;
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
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg demand) {
                        DebugUtils.i("==提交申请=结果==" + demand.getMsg());
                        // Both outcomes report fixed texts rather than demand.getMsg(); the
                        // server's message reaches only the debug log above.
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                mView.doApplySuccess(false, "提交成功");
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.doApplyFail("提交失败");
                                break;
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
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg demand) {
                        DebugUtils.i("==取回=结果==" + demand.getMsg());
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                mView.doApplySuccess(false, "取回成功");
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.doApplyFail("取回失败");
                                break;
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
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg demand) {
                        DebugUtils.i("==删除=结果==" + demand.getMsg());
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.stopLoading();
                                mView.doApplySuccess(false, "删除成功");
                                break;
                            case 530:
                                mView.notLogin();
                                break;
                            default:
                                mView.stopLoading();
                                mView.doApplyFail("删除失败");
                                break;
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
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

                    @Override
                    protected void _onNext(LoginInfo demand) {
                        DebugUtils.i("==登录=结果==" + demand.getMsg());
                        switch (demand.getRspCode()) {
                            case 200:
                                mView.loginSuccess(demand);
                                break;
                            default:
                                mView.showLoginErrorTip(demand.getMsg());
                                break;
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
