/*
 * Connects a debt-plan editing screen to its model: each public method starts one model request,
 * registers the subscription with mRxManage, and routes the response to a view callback according
 * to its response code. onStart registers three listeners on mRxManage that relay attachment,
 * product and employee-info events to the view, so it must run before those events are posted.
 * Most requests follow one pattern: a SUCCESS code hands the payload to the view, NOT_LOGIN calls
 * notLogin, and any other code or an error reports a failure. Requests that open a progress dialog
 * close it on every path except NOT_LOGIN. The only state kept across calls is mHasInit, which
 * limits the detail loading dialog to the first detail fetch.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.DebtPlanAddContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 预订单提交
 */
public class DebtPlanAddPresenter extends DebtPlanAddContract.Presenter {
    /**
     * Set to true on the first getDebtPlanDetail call and never reset in this class, so only that
     * first call shows the loading dialog; later reloads run without one but still call
     * stopLoading on their success, failure and error paths.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // The payload arrives as a plain Object and is cast to String before being passed to
        // doAttachmentSuccess as the attachment path; a null payload is dropped without notifying
        // the view.
        mRxManage.on("DEBT_PLAN_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object paths) {
                if (paths != null) {
                    String srcAttachPath = (String) paths;
                    mView.doAttachmentSuccess(srcAttachPath);
                }
            }
        });
        // Non-null product events are forwarded unchanged to operateProductSuccess; no filtering
        // or merging happens in the presenter.
        mRxManage.on("DEBT_PLAN_PRODUCT_OPERATE", new Action1<MoreProductEvent>() {
            @Override
            public void call(MoreProductEvent moreProductEvent) {
                if (moreProductEvent != null) {
                    mView.operateProductSuccess(moreProductEvent);
                }
            }
        });
        mRxManage.on("DEBT_PLAN_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean isSave) {
                // Only a false payload has an effect: it is reported through doApplySuccess(false,
                // "提交成功"), the same call doLock makes on success, so the view handles it exactly
                // like a finished submission. A true payload is ignored.
                if (!isSave) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // There is no loading dialog and no separate error callback: a non-success code other than
        // NOT_LOGIN, or a transport error, sends null to showAttachmentList. The view therefore
        // has to treat a null list as the failure case.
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
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentList(null);
                    }
                }));
    }

    @Override
    public void getDebtPlanDetail(int id) {
        mRxManage.add(mModel.getDebtPlanDetail(id)
                .subscribe(new RxSubscriber<DebtPlanDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // This onStart runs when the subscription begins, before any response
                        // arrives; the flag check makes the dialog appear only once per presenter,
                        // however many times the detail is reloaded.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(DebtPlanDetail response) {
                        DebugUtils.i("==预订单详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();

                            // A SUCCESS code without an entity is turned into a failure carrying
                            // the empty string resource. This guarantees that showDebtPlanDetail
                            // never receives null.
                            if (response.getEntity() != null) {
                                mView.showDebtPlanDetail(response.getEntity());
                            } else {
                                mView.operateDebtPlanFail(MyApp.getAppContext().getString(R.string.empty));
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // The NOT_LOGIN branch skips stopLoading, so a dialog opened in
                            // onStart stays on screen while notLogin runs.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateDebtPlanFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // Transport errors pass the subscriber's message through unchanged, while
                        // failure codes use the fixed empty resource.
                        mView.operateDebtPlanFail(message);
                    }
                }));
    }

    @Override
    public void getDebtPlanProduct(int projectId) {
        // No loading dialog is shown for products. A null or empty list under a SUCCESS code is
        // handled the same as a failure code: both reach showProductFail with the empty_product
        // text, so showDebtPlanProduct only ever receives at least one item.
        mRxManage.add(mModel.getDebtPlanProduct(projectId)
                .subscribe(new RxSubscriber<DebtPlanProduct>(mContext, false) {
                    @Override
                    protected void _onNext(DebtPlanProduct response) {
                        DebugUtils.i("==预订单产品信息=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showDebtPlanProduct(response.getEntities());
                            } else {
                                mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message is shown as given, unlike the resource text used for
                        // failure codes.
                        mView.showProductFail(message);
                    }
                }));
    }

    @Override
    public void addDebtPlan(String attachIds,String agentName,String concact,String descriptArr,String productIdArr,String projectIdArr
            ,String quantityArr,String requireDateArr,String supervisor,String telephone) {
        // The Arr parameters each carry the per-product values as a single string and reach the
        // model unchanged; this presenter does not check that they hold matching counts. attachIds
        // exists only on creation, while updateDebtPlan takes the plan id instead.
        mRxManage.add(mModel.addDebtPlan(attachIds,agentName,concact,descriptArr,productIdArr,projectIdArr,quantityArr
            ,requireDateArr,supervisor,telephone)
                .subscribe(new RxSubscriber<DebtPlanDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens when the subscription starts. It is closed on success,
                        // on failure codes and on errors, but not on NOT_LOGIN.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(DebtPlanDetail response) {
                        DebugUtils.i("==预订单新建=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The created plan goes to addDebtPlanSuccess without the null check
                            // that getDebtPlanDetail applies, so the view may receive a null
                            // entity.
                            mView.addDebtPlanSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // Failure codes show the server's own message here, unlike doLock,
                            // doRetrieval and deleteApply, which substitute fixed texts.
                            mView.operateDebtPlanFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateDebtPlanFail(message);
                    }
                }));
    }

    @Override
    public void updateDebtPlan(int id,String agentName,String concact,String descriptArr,String productIdArr,String projectIdArr
            ,String quantityArr,String requireDateArr,String supervisor,String telephone) {
        // Follows the same flow as addDebtPlan; only the dialog text and the success callback,
        // updateDebtPlanSuccess, differ.
        mRxManage.add(mModel.updateDebtPlan(id,agentName,concact,descriptArr,productIdArr,projectIdArr,quantityArr
                ,requireDateArr,supervisor,telephone)
                .subscribe(new RxSubscriber<DebtPlanDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(DebtPlanDetail response) {
                        DebugUtils.i("==预订单修改=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateDebtPlanSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateDebtPlanFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateDebtPlanFail(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        // The department list needs no dialog. A SUCCESS code hands over the entities as they are,
        // even an empty list, because there is no emptiness check as in getDebtPlanProduct.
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
                            // A failure code reports the generic empty text instead of the
                            // server's message.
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
    public void doLock(int workId,String workflowDefKey,String clsName,int billsRecieve) {
        // Submits the work item. Its success and failure codes produce the fixed texts "提交成功" and
        // "提交失败" rather than the server's message, while transport errors pass their own message
        // to doApplyFail.
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve)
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
                            // doLock, doRetrieval and deleteApply each report success through
                            // doApplySuccess with false as the first argument and differ only in
                            // the text, so the view cannot tell the three operations apart from
                            // this call alone.
                            mView.doApplySuccess(false,"提交成功");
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

    @Override
    public void doRetrieval(int workId,String workflowDefKey,String clsName) {
        // Mirrors doLock with its own dialog and result texts and sends no billsRecieve value.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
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

    @Override
    public void deleteApply(int workId) {
        // Deletion follows the same dialog and result pattern as doLock and doRetrieval, with
        // "删除成功" and "删除失败" as the fixed texts.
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // Fetches the flow opinions without a dialog. A SUCCESS code passes the entities through
        // unchecked, and other codes show the empty_opinion text.
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType)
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


    @Override
    public void login(String username, String password) {
        // Login has no NOT_LOGIN branch: every non-success code reaches showLoginErrorTip with the
        // server's message. No loading dialog is opened or closed on any path.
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
                        // The error is logged before the tip is shown, so the message stays
                        // visible in debug output even if the view discards it.
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}
