/*
 * Drives a view that pages through service requests and also offers department lookup, lock,
 * retrieval, delete and login actions. Each action subscribes to an Observable from mModel and
 * adds that subscription to mRxManage. Every response handler branches on getRspCode():
 * AppConstant.SUCCESS passes entities or a success text to the view, AppConstant.NOT_LOGIN goes to
 * mView.notLogin(), and any other code or a stream error reports a failure. The list, lock,
 * retrieval and delete calls show a loading indicator in onStart and close it in the success and
 * failure branches. The only state kept between calls is mHasInit.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ServiceReqFinishContract;
import com.sellavo.client.utils.DebugUtils;

public class ServiceReqFinishPresenter extends ServiceReqFinishContract.Presenter {
    /**
     * Set by the first getServiceReqFinish subscription and never cleared, so only that fetch
     * shows the loading indicator. Later pages and refreshes load without it but still call
     * stopLoading on their result.
     */
    private boolean mHasInit = false;

    @Override
    public void getServiceReqFinish(String conditionParam, int pageNo, int pageSize) {
        mRxManage.add(mModel.getServiceReqFinish(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<ServiceRequest>(mContext ,false) {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs when the subscription begins, before any result arrives. For
                // example, a first call with pageNo 1 flips the flag and shows loading. A later
                // call with pageNo 2 finds it true and skips the indicator.
                if(!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ServiceRequest response) {
                DebugUtils.i("==已经审核通过的服务申请列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showServiceReqFinish(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showServiceFinishError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showServiceFinishError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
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
        mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName,billsRecieve)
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
                            mView.doApplySuccess(false,"提交成功");
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        }else {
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

    @Override
    public void doRetrieval(int workId,String workflowDefKey, String clsName) {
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
                            mView.doApplySuccess(false,"取回成功");
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        }else {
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
                            mView.doApplySuccess(false,"删除成功");
                        }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        }else {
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
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
