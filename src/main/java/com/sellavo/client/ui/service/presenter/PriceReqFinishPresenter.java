/*
 * Drives the list of approved special-price requests and the actions on its items. It covers a
 * paged list load, the list of departments a request can be sent to, submit (doLock), retrieve,
 * delete, and login. Each method subscribes to one model call, stores the subscription in
 * mRxManage, and sorts the reply by response code. The result goes to a success call, to notLogin
 * for AppConstant.NOT_LOGIN, or to an error call on the view. The three actions open their own
 * progress dialog on start and share the outcome pair doApplySuccess and doApplyFail, each with
 * fixed result texts. mHasInit limits the list loader to the first getPriceReqFinish call.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PriceReqFinishContract;
import com.sellavo.client.utils.DebugUtils;

public class PriceReqFinishPresenter extends PriceReqFinishContract.Presenter{

    /**
     * Shared by every getPriceReqFinish call on this presenter; once set to true it stays true.
     */
    private boolean mHasInit=false;

    @Override
    public void getPriceReqFinish(String conditionParam, int pageNo, int pageSize) {
        mRxManage.add(
                mModel.getPriceReqFinish(conditionParam,pageNo,pageSize)
                        .subscribe(new RxSubscriber<SpecialRequest>(mContext,false){
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Only the first list request opens the loading dialog. For
                                // example, a first call for page 1 shows it, and a later call for
                                // page 2, or a reload, runs without it.
                                if (!mHasInit){
                                    mHasInit=true;
                                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                                }
                            }

                            @Override
                            protected void _onNext(SpecialRequest response) {
                                DebugUtils.i("==已经审核通过的特价申请单列表=结果=="+response.getMsg());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.stopLoading();
                                    mView.showPriceReqFinish(response.getEntities());
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
                                    mView.stopLoading();
                                    mView.showPriceReqError(MyApp.getAppContext().getString(R.string.empty));
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.stopLoading();
                                mView.showPriceReqError(message);
                            }
                        })
        );
    }

    @Override
    public void getSendDept() {
        mRxManage.add(
                mModel.getSendDept()
                        .subscribe(new RxSubscriber<DataItem>(mContext,false){
                            @Override
                            protected void _onNext(DataItem response) {
                                DebugUtils.i("==获取单据提交部门列表=结果=="+response.getMsg());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.showSendDept(response.getEntities());
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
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
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        mRxManage.add(
                mModel.doLock(workId, workflowDefKey, clsName,billsRecieve)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext,false){
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The submit dialog opens on every call, independent of mHasInit.
                                // The success, failure and error branches close it.
                                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                            }

                            @Override
                            protected void _onNext(SuccessMsg response) {
                                DebugUtils.i("==提交申请=结果=="+response.getMsg());
                                // The result is reported with a fixed text through the same
                                // doApplySuccess and doApplyFail pair used by retrieve and delete.
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.stopLoading();
                                    mView.doApplySuccess(false,"提交成功");
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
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

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(
                mModel.doRetrieval(workId,workflowDefKey,clsName)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext,false){
                            @Override
                            public void onStart() {
                                super.onStart();
                                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                            }

                            @Override
                            protected void _onNext(SuccessMsg response) {
                                DebugUtils.i("==取回=结果=="+response.getMsg());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.stopLoading();
                                    mView.doApplySuccess(false,"取回成功");
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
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
    public void deleteApply(int workId) {
        mRxManage.add(
                mModel.deleteApply(workId)
                        .subscribe(new RxSubscriber<SuccessMsg>(mContext,false){
                            @Override
                            public void onStart() {
                                super.onStart();
                                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                            }

                            @Override
                            protected void _onNext(SuccessMsg response) {
                                DebugUtils.i("==删除=结果=="+response.getMsg());
                                // Success and failure go through doApplySuccess and doApplyFail
                                // with fixed delete texts; only a stream error shows its own
                                // message.
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.stopLoading();
                                    mView.doApplySuccess(false,"删除成功");
                                }else if(response.getRspCode()==AppConstant.NOT_LOGIN){
                                    mView.notLogin();
                                }else{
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
    public void login(String username, String password) {
        mRxManage.add(
                mModel.login(username,password)
                        .subscribe(new RxSubscriber<LoginInfo>(mContext,false){
                            @Override
                            protected void _onNext(LoginInfo response) {
                                DebugUtils.i("==登录=结果=="+response.getMsg());
                                if(response.getRspCode()==AppConstant.SUCCESS){
                                    mView.loginSuccess(response);
                                }else{
                                    mView.showLoginErrorTip(response.getMsg());
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                DebugUtils.i("===登录出错=="+message);
                                mView.showLoginErrorTip(message);
                            }
                        })
        );
    }
}
