/*
 * Drives the credit request add and edit screen: loading, creating and updating a request, listing
 * attachments, flow opinions and receiving departments, and submitting, retrieving or deleting.
 * Each request method starts one model call, registers its subscription with mRxManage and maps
 * the rsp code: SUCCESS to a view callback with the data, NOT_LOGIN to notLogin, other codes or
 * transport errors to an error path. onStart also subscribes to two named mRxManage events, so
 * attachment changes and an outside submission result reach the view as well. mHasInit is the only
 * field.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.CreditAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class CreditAddPresenter extends CreditAddContract.Presenter {

    /**
     * Guards the loading dialog in getCreditDetail: the first call sets it and shows loading, and
     * any later getCreditDetail call on the same presenter skips the dialog; no other method reads
     * it and it is never reset.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // super.onStart runs first, then both event handlers are registered; unless onStart is
        // called, the view never receives these two events.
        super.onStart();
        //添加或删除附件后的事件
        mRxManage.on("CREDIT_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (s != null) {
                    mView.doAttachmentSuccess((String) s);
                }
            }
        });
        //事件值为false时按提交成功处理
        mRxManage.on("PROVINCE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                if (!s) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }


    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Calls mModel.getAttachment and passes the whole entity list to the view, not just a
        // count.
        mRxManage.add(mModel.getAttachment(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showAttachmentList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // A rejected code and a transport error both hand the view null, so it
                            // cannot tell them apart from a SUCCESS whose entities are null; no
                            // error message is shown and no loading dialog is involved.
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                })
        );
    }

    /**
     * 信贷申请详情
     *
     * @param id
     */
    @Override
    public void getCreditDetail(int id) {
        mRxManage.add(mModel.getCreditRequest(id)
                .subscribe(new RxSubscriber<CreditReqDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first getCreditDetail on this presenter shows loading, yet
                        // stopLoading is still called on every non-NOT_LOGIN result, whether or
                        // not the dialog was shown.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(CreditReqDetail response) {
                        DebugUtils.i("==信贷申请详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showCreditDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Detail failures share operateCreditFail with add and update, so the
                            // view gets one callback for load, create and edit errors, told apart
                            // only by the message: the empty string here, add_fail or update_fail
                            // in the other two.
                            mView.operateCreditFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateCreditFail(message);
                    }
                })
        );
    }

    /**
     * 新增信贷申请
     *
     * @param amount     申请金额
     * @param attachIds  附件id
     * @param cause      申请事由
     * @param concact    联系方式
     * @param revertDate 申请归还日期
     */
    @Override
    public void addCreditRequest(String amount, String attachIds, String cause, String concact, String revertDate) {
        // Arguments go to the model in the declared order amount, attachIds, cause, concact,
        // revertDate; attachIds is a single String, so several attachment ids must already be
        // combined into it by the caller.
        mRxManage.add(mModel.addCreditRequest(amount, attachIds, cause, concact, revertDate)
                .subscribe(new RxSubscriber<CreditReqDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Loading shows on every create start with no mHasInit check, and both the
                        // success and rejected branches stop it before reporting.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(CreditReqDetail response) {
                        DebugUtils.i("==信贷申请新建=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // On success the returned entity goes to addCreditSuccess; a rejected
                            // code shows the add_fail string rather than the server message, while
                            // a transport error shows the error message.
                            mView.addCreditSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateCreditFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateCreditFail(message);
                    }
                })
        );
    }

    /**
     * 修改信贷申请
     *
     * @param wordId     申请id
     * @param amount     申请金额
     * @param attachIds  附件id
     * @param cause      申请事由
     * @param concact    联系方式
     * @param revertDate 申请归还日期
     */
    @Override
    public void updateCreditRequest(int wordId, String amount, String cause, String attachIds, String concact, String revertDate) {
        // The parameter order differs from addCreditRequest: cause comes before attachIds here,
        // and both are Strings, so swapped arguments still compile; wordId names the request being
        // edited.
        mRxManage.add(mModel.updateCreditRequest(wordId, amount, cause, attachIds, concact, revertDate)
                .subscribe(new RxSubscriber<CreditReqDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(CreditReqDetail response) {
                        DebugUtils.i("==信贷申请修改=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateCreditSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected update shows update_fail; in this branch and every
                            // NOT_LOGIN branch of this class, stopLoading is not called.
                            mView.operateCreditFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateCreditFail(message);
                    }
                })
        );
    }

    /**
     * 获取单据提交部门列表
     */
    @Override
    public void getSendDept() {
        // The department list fetch shows no loading; a rejected code sends the empty string to
        // showSendDeptError and a transport error sends its message.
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

    /**
     * 提交申请
     * @param workId
     * @param workflowDefKey
     * @param clsName
     * @param billsRecieve 收单部门id
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve, the receiving department id, goes to the model unchanged after the
        // workflow key and class name; success calls doApplySuccess with false and the fixed
        // submitted text, the same call the PROVINCE_EMPLOYEE_INFO handler makes.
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
                })
        );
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
        // Same flow as doLock, but it calls the model's doRetrieval and reports fixed retrieval
        // texts; the server message is logged, not shown.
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
                })
        );
    }

    /**
     * 删除单据
     *
     * @param workId
     */
    @Override
    public void deleteApply(int workId) {
        // Delete reports through the same doApplySuccess and doApplyFail callbacks as submit and
        // retrieval, so the view tells the three apart only by the fixed text: deleted, submitted
        // or retrieved.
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
                })
        );
    }

    /**
     * 获取流程意见
     *
     * @param workId
     * @param flowModule
     * @param optionType
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // Flow opinions need no loading dialog; entities pass through unchanged, possibly null,
        // and a rejected code shows empty_opinion.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showFlowOpinion(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showFlowOpinionError(message);
                    }
                })
        );
    }

    /**
     * 用户登录
     *
     * @param username
     * @param password
     */
    @Override
    public void login(String username, String password) {
        // Login is the only method here without a NOT_LOGIN branch: any non-SUCCESS code shows the
        // server's message, and a transport error is logged and then shown.
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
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
                }));
    }
}
