/*
 * Presents the list of local project reports whose flow has finished and runs the actions on a
 * single record: submit to a chosen department, retrieve and delete. It also loads the department
 * choices and handles login. Each method subscribes to the matching mModel call, registers the
 * subscription with mRxManage, and routes the reply by getRspCode: SUCCESS goes to the data or
 * success callback, NOT_LOGIN goes to notLogin, and any other code goes to an error callback. The
 * three write actions follow one pattern: a loading message when the request starts, stopLoading
 * on success, on a failure code and on a request error, and then doApplySuccess or doApplyFail
 * with a fixed text. mHasInit is the only state kept across calls.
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
import com.sellavo.client.ui.service.contract.LocalFinishReqContract;
import com.sellavo.client.utils.DebugUtils;

public class LocalFinishReqPresenter extends LocalFinishReqContract.Presenter{

    /**
     * Set when the first list request starts, so only the first getLocalList call on this
     * presenter shows the loading indicator; later calls skip it, whatever page they ask for.
     * Nothing resets it.
     */
    private boolean mHasInit = false;// 是否已经初始化

    /**
     * 获取本地项目报备已经走完流程的列表
     *
     * @param conditionParam
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getLocalList(String conditionParam, int pageNo, int pageSize) {
        // Loads one page of the list. conditionParam, pageNo and pageSize are passed to the model
        // unchanged.
        mRxManage.add(mModel.getLocalList(conditionParam,pageNo,pageSize)
                .subscribe(new RxSubscriber<WaterproofProject>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(WaterproofProject model) {
                        DebugUtils.i("==已经走完流程的项目报备列表=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The entities go to the view as received, with no null or empty
                            // check, so an empty page is shown through showLocalList rather than
                            // showLocalError.
                            mView.showLocalList(model.getEntities());
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showLocalError(MyApp.getAppContext()
                                    .getString(R.string.empty));
                        }
                    }

                    // A failed request carries only a message. The indicator is closed first, and
                    // then the message is shown as the list error.
                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showLocalError(message);
                    }
                })
        );
    }

    /**
     * 获取提交部门下拉列表信息
     *
     */
    @Override
    public void getSendDept() {
        // Loads the choices for the submit-department list. It shows no loading indicator, and any
        // code other than SUCCESS and NOT_LOGIN shows the empty text.
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext,false) {
                    @Override
                    protected void _onNext(DataItem model) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.showSendDept(model.getEntities());
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showSendDeptError(MyApp.getAppContext()
                                    .getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                })
        );
    }

    /**
     * 提交申请
     *
     * @param workId 工作ID
     * @param workflowDefKey 流程定义
     * @param clsName 类名
     * @param billsRecieve 提交部门
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the record with the department chosen as billsRecieve. The submit text is shown
        // on every call, because there is no mHasInit check.
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg model) {
                        DebugUtils.i("==提交申请=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The result texts are fixed in the code; the server message from
                            // SuccessMsg is only written to the debug log.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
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
                })
        );
    }

    /**
     * 发起取回请求
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Follows the same flow as the retrieval in LocalDetailPresenter: the loading text is
        // shown on every call, the success or failure text is fixed, and the server message is
        // only logged.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg model) {
                        DebugUtils.i("==取回=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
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

    /**
     * 根据工作ID删除对应的记录
     *
     * @param workId 工作ID
     */
    @Override
    public void deleteApply(int workId) {
        // Deletes the record for workId using the same show, stop and report steps as doLock, with
        // the deleting text shown while the request runs.
        mRxManage.add(mModel.deleteApply(workId)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                    }

                    @Override
                    protected void _onNext(SuccessMsg model) {
                        DebugUtils.i("==删除=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            mView.doApplySuccess(false, "删除成功");
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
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

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    @Override
    public void login(String username, String password) {
        // Login works as it does in LocalDetailPresenter: any code other than SUCCESS, including
        // NOT_LOGIN, shows the server message from LoginInfo.
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo model) {
                        DebugUtils.i("==登录=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.loginSuccess(model);
                        } else {
                            mView.showLoginErrorTip(model.getMsg());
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
