/*
 * Drives a view that pages through service requests and also offers department lookup, lock,
 * retrieval, delete and login actions. Each action subscribes to an Observable from mModel, adds
 * the subscription to mRxManage, and routes the response code to view callbacks: success,
 * NOT_LOGIN, or failure. When the presenter starts, it also registers two named event listeners
 * that ask the view to update. mHasInit is shared across list fetches and limits the list's
 * loading indicator to the first request.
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
import com.sellavo.client.ui.service.contract.ServiceRequestContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ServiceRequestPresenter extends ServiceRequestContract.Presenter {
    /**
     * Set by the first getServiceList subscription and never cleared. Later pages or refreshes
     * therefore skip showLoading, yet their results still call stopLoading.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart(){
        super.onStart();
        // The payload is ignored; receiving this event name is enough to trigger the update.
        mRxManage.on("SERVICE_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //服务申请操作成功后，回调刷新界面
                mView.doApplySuccess(true,"");
            }
        });
        // The payload is read as a Boolean, so a post carrying false arrives but leads to no view
        // call.
        mRxManage.on("SERVICE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean refresh) {
                //需要刷新时，回调刷新界面
                if(refresh)
                    mView.doApplySuccess(true,"");
            }
        });
    }

    @Override
    public void getServiceList(String conditionParam, int pageNo, int pageSize) {
        mRxManage.add(mModel.getServiceList(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<ServiceRequest>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // For example, the first call with pageNo 1 sets mHasInit and shows loading.
                // Pulling pageNo 2 afterwards finds the flag true and skips the indicator.
                if(!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ServiceRequest response) {
                DebugUtils.i("==服务申请列表=结果=="+response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showServiceList(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.showServiceError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showServiceError(message);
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
