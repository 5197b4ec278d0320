/*
 * Drives the screen that creates and edits a special-price settlement: each public method starts
 * one model request, registers the subscription with mRxManage, and turns the reply's response
 * code into view callbacks. Replies are sorted by code: AppConstant.SUCCESS shows the result,
 * AppConstant.NOT_LOGIN calls notLogin, and any other code shows an error, while a thrown error
 * goes through _onError; login is the exception and has no NOT_LOGIN branch. Requests that
 * override onStart show a loading dialog and call stopLoading before their success and error
 * callbacks. onStart also subscribes to named events, so attachment edits and an employee-info
 * message reach the view.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.SettleAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 功能:特价结算单新建
 */

public class SettleAddPresenter extends SettleAddContract.Presenter {
    /**
     * Shared by every getSettleDetail call on this presenter instance; once set, later detail
     * fetches no longer open the loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // All three attachment events share one handler, so the view cannot tell from the callback
        // which of the three events fired.
        receiveMsgFromAttach("SETTLE_LIST_ATTACHMENT_OPERATE");
        receiveMsgFromAttach("SETTLE_CONTRACT_ATTACHMENT_OPERATE");
        receiveMsgFromAttach("SETTLE_DELIVERY_ATTACHMENT_OPERATE");
        // A false payload is reported to the view in the same way as a successful doLock, through
        // doApplySuccess(false, "提交成功"); a true payload is ignored.
        mRxManage.on("PRICE_SETTLE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(!aBoolean) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    /**
     * Subscribes to one named event through mRxManage.on and forwards each non-null payload to
     * doAttachmentSuccess. The payload is cast to String, so senders of these events must post
     * strings.
     */
    private void receiveMsgFromAttach(String event) {
        mRxManage.on(event, new Action1<Object>() {
            @Override
            public void call(Object s) {
                // Null payloads are dropped, so the view is not called at all for them.
                if (s != null) {
                    mView.doAttachmentSuccess((String) s);
                }
            }
        });
    }

    /**
     * Fetches the attachments of one work item for one module type. On success it builds a
     * comma-separated list of attachment ids for the view; moduleType is final because the
     * anonymous subscriber reads it later.
     */
    @Override
    public void getAttachmentList(int workId, final String moduleType) {
        mRxManage.add(mModel.getAttachment(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            StringBuilder builder = new StringBuilder();
                            // Joins the ids in list order. For example, entities with ids 12, 15
                            // and 20 give "12,15,20", and an empty list gives "" with a count of
                            // 0.
                            for (int i = 0; i < response.getEntities().size(); i++) {
                                builder.append(response.getEntities().get(i).getAttachmentDTO().getId());
                                // Adds a separator after every id except the last, so the joined
                                // string has no trailing comma.
                                if (i < response.getEntities().size() - 1) {
                                    builder.append(",");
                                }
                            }
                            // Passes the count, the module type it was asked for, and the joined
                            // ids, so one view method can serve several attachment modules.
                            mView.showAttachmentList(response.getEntities().size(), moduleType, builder.toString());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // Any other code, and likewise a thrown error, calls the null overload
                            // of showAttachmentList, not a separate error callback.
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                }));
    }

    /**
     * Loads an existing settlement so the form can be filled for editing. Only the first call on
     * this presenter shows the loading dialog, but every reply still calls stopLoading.
     */
    @Override
    public void getSettleDetail(int id) {
        mRxManage.add(mModel.getSettleDetail(id)
                .subscribe(new RxSubscriber<PriceSettleDetail>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Checks and sets the flag before showLoading, so repeated reloads (for
                        // example after an attachment change) do not reopen the dialog.
                        if(!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(PriceSettleDetail response) {
                        DebugUtils.i("==特价结算单详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showSettleDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // This branch calls notLogin without calling stopLoading first.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success reply gets the string resource R.string.empty as its
                            // message, while a thrown error passes on the subscriber's own
                            // message.
                            mView.operateSettleFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateSettleFail(message);
                    }
                }));
    }

    /**
     * Creates a new settlement from the form fields, which are passed to the model unchanged and
     * in the same order. The success reply's entity goes to addSettleSuccess.
     */
    @Override
    public void addPriceSettle(String attachIds, String concact, boolean contract,
                               boolean deliveryNote, String groupChildProjectName, final String otherSpecialRemark,
                               int projectNature, String settleAmount, String settleEndDate,
                               boolean settleList, String settleStartDate, String specialPriceRequestBillsNo,
                               int specialPriceRequestId, String specialPriceRequestProjectAddress, String specialPriceRequestProjectName, String telephone,
                               String title, int totalMonths) {
        mRxManage.add(mModel.addPriceSettle(attachIds, concact, contract, deliveryNote, groupChildProjectName, otherSpecialRemark,
                projectNature, settleAmount, settleEndDate, settleList, settleStartDate, specialPriceRequestBillsNo,
                specialPriceRequestId, specialPriceRequestProjectAddress, specialPriceRequestProjectName, telephone, title, totalMonths)
                .subscribe(new RxSubscriber<PriceSettleDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shown on every call, not only the first, unlike getSettleDetail.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(PriceSettleDetail response) {
                        DebugUtils.i("==特价结算单新建=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.addSettleSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success reply uses the generic add_fail text and does not read
                            // the server's message.
                            mView.operateSettleFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateSettleFail(message);
                    }
                }));
    }

    /**
     * Same field list and flow as addPriceSettle, except that the first argument is the work id of
     * the record to change and success goes to updateSettleSuccess with the updated entity.
     */
    @Override
    public void updatePriceSettle(int wordId, String concact, boolean contract,
                                  boolean deliveryNote, String groupChildProjectName, final String otherSpecialRemark,
                                  int projectNature, String settleAmount, String settleEndDate,
                                  boolean settleList, String settleStartDate, String specialPriceRequestBillsNo,
                                  int specialPriceRequestId, String specialPriceRequestProjectAddress, String specialPriceRequestProjectName, String telephone,
                                  String title, int totalMonths) {
        mRxManage.add(mModel.updatePriceSettle(wordId, concact, contract, deliveryNote, groupChildProjectName, otherSpecialRemark,
                projectNature, settleAmount, settleEndDate, settleList, settleStartDate, specialPriceRequestBillsNo,
                specialPriceRequestId, specialPriceRequestProjectAddress, specialPriceRequestProjectName, telephone, title, totalMonths)
                .subscribe(new RxSubscriber<PriceSettleDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(PriceSettleDetail response) {
                        DebugUtils.i("==特价结算单修改=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateSettleSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateSettleFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateSettleFail(message);
                    }
                }));
    }

    /**
     * Loads the departments a form can be sent to. There is no onStart override, so no loading
     * dialog is shown and neither branch calls stopLoading.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门修改=结果==" + response.getMsg());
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
     * Submits the form into the workflow. Success is reported through doApplySuccess(false,
     * "提交成功"), the same callback and text the PRICE_SETTLE_EMPLOYEE_INFO event uses.
     */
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
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==提交申请=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success reply gets a fixed failure text, while a thrown error
                            // passes the subscriber's message through doApplyFail.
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
     * Takes a submitted form back from the workflow. It uses the same loading, doApplySuccess and
     * doApplyFail pattern as doLock, with its own texts.
     */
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
     * Deletes the form for workId and reports through doApplySuccess and doApplyFail, so the view
     * tells submit, retrieve and delete apart only by the message text.
     */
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
     * Loads the workflow opinions for a work item. It shows no loading dialog, and a non-success
     * reply shows the empty_opinion text.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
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
                }));
    }

    /**
     * Logs in again with the given credentials. Any code other than SUCCESS shows the server's
     * message as the error tip, so there is no separate NOT_LOGIN case here.
     */
    @Override
    public void login(String username, String password) {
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
