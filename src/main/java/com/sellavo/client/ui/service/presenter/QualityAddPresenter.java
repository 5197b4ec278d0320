/*
 * Drives a quality-complaint form screen: each public method starts one mModel request, subscribes
 * to it, and turns the response code into view callbacks. A SUCCESS code passes data to the view,
 * NOT_LOGIN sends the view to notLogin, and other codes or stream errors go to a failure callback
 * for that operation. onStart also registers three tagged event listeners on mRxManage that
 * forward attachment, product and employee-info events to the view. Create, update, submit,
 * retrieve and delete show a loading dialog for the length of the request, while lookups mostly
 * run without one. Every subscription is handed to mRxManage.add.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.QualityAddContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * mRxManage, mModel, mView and mContext are not declared here and come from the contract presenter
 * this class extends; mHasInit is this class's only state.
 */
public class QualityAddPresenter extends QualityAddContract.Presenter {

    // The loading dialog is shown only for the first detail request
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // Payloads posted under this tag are cast to String, so a payload of another type would
        // throw ClassCastException; null payloads are skipped.
        mRxManage.on("QUALITY_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (s != null) {
                    mView.doAttachmentSuccess((String) s);
                }
            }
        });
        // A non-null MoreProductEvent goes straight to the view; the presenter keeps no product
        // state of its own.
        mRxManage.on("QUALITY_PRODUCT_OPERATE", new Action1<MoreProductEvent>() {
            @Override
            public void call(MoreProductEvent s) {
                if (s != null) {
                    mView.operateProductSuccess(s);
                }
            }
        });
        // Only a false payload triggers the success path, and it uses the same false flag and
        // submit-success text as doLock; true is ignored. The negation unboxes the Boolean, so a
        // null payload would throw NullPointerException.
        mRxManage.on("QUALITY_EMPLOYEE_INFO", new Action1<Boolean>() {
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
        // There is no loading dialog here, and every outcome except NOT_LOGIN ends in
        // showAttachmentList. Both a failure code and a stream error pass null, so the view must
        // accept a null list.
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                // Only the response code is logged here, while the create, update and workflow
                // handlers log the server message instead.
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
    public void getQualityDetail(int id) {
        // mHasInit is set inside the subscriber's onStart, so only the first call shows the dialog
        // and later calls, such as a reload, run silently. stopLoading is still called on the
        // non-login outcomes below, even when no dialog was shown.
        mRxManage.add(mModel.getQualityDetail(id).subscribe(new RxSubscriber<ComplainDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ComplainDetail response) {
                DebugUtils.i("==质量投诉详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A SUCCESS code with a null entity counts as a failure and is reported with
                    // the empty-text resource, so showQualityDetail never receives null.
                    if (response.getEntity() != null) {
                        mView.showQualityDetail(response.getEntity());
                    } else {
                        mView.operateQualityFail(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateQualityFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateQualityFail(message);
            }
        }));
    }

    @Override
    public void getQualityProduct(int projectId) {
        // No dialog is shown for the product lookup.
        mRxManage.add(mModel.getQualityProduct(projectId).subscribe(new RxSubscriber<ComplainProduct>(mContext, false) {
            @Override
            protected void _onNext(ComplainProduct response) {
                DebugUtils.i("==质量投诉产品信息=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // An empty or null product list under SUCCESS is reported the same way as a
                    // non-success code, with the empty_product text, so showQualityProduct only
                    // receives a non-empty list.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showQualityProduct(response.getEntities());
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
                mView.showProductFail(message);
            }
        }));
    }

    /**
     * The *Arr arguments and attachIds are passed to the model unchanged as strings. attachIds is
     * sent only on create, while update identifies the record by id instead.
     */
    @Override
    public void addQualityComplain(String attachIds, String badnessQuantityArr, String complainContent, int debtConfirmationId, String deliveryDateArr, String deliveryQuantityArr, String productIdArr, String projectIdArr, String telephone, String title) {
        mRxManage.add(mModel.addQualityComplain(attachIds, badnessQuantityArr, complainContent, debtConfirmationId, deliveryDateArr, deliveryQuantityArr, productIdArr, projectIdArr, telephone, title).subscribe(new RxSubscriber<ComplainDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The creating dialog appears as the request starts and is dismissed on success,
                // on a failure code and on a stream error.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(ComplainDetail response) {
                DebugUtils.i("==质量投诉新建=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The returned entity goes to addQualitySuccess without the null check that
                    // getQualityDetail applies.
                    mView.addQualitySuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateQualityFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateQualityFail(message);
            }
        }));
    }

    @Override
    public void updateQualityComplain(int id, String badnessQuantityArr, String complainContent, int debtConfirmationId, String deliveryDateArr, String deliveryQuantityArr, String productIdArr, String projectIdArr, String telephone, String title) {
        // The flow matches addQualityComplain except for the texts: dialog_updating while the
        // request runs, and update_fail on a non-success code.
        mRxManage.add(mModel.updateQualityComplain(id, badnessQuantityArr, complainContent, debtConfirmationId, deliveryDateArr, deliveryQuantityArr, productIdArr, projectIdArr, telephone, title).subscribe(new RxSubscriber<ComplainDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(ComplainDetail response) {
                DebugUtils.i("==质量投诉修改=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The updated entity is handed back so the view can refresh from the server's
                    // copy; it is not null-checked.
                    mView.updateQualitySuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateQualityFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateQualityFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // The department list is passed on SUCCESS without an emptiness check. A non-success code
        // shows the empty text through showSendDeptError, and a stream error shows its own
        // message.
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

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve, workflowDefKey and clsName go to the model unchanged. The result reaches
        // the view through doApplySuccess or doApplyFail with fixed texts, but a stream error
        // passes the subscriber's message instead.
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
                    // The success and failure texts are inline literals, not string resources like
                    // the dialog texts, so changing them means editing each call site.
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
        }));
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // doRetrieval follows the same pattern as doLock without billsRecieve; only the dialog
        // text and the fixed result texts differ.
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

    @Override
    public void deleteApply(int workId) {
        // Every doApplySuccess call in this presenter passes false, so the message text is the
        // only argument that differs between submit, retrieve, delete and the employee-info event.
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // optionType is forwarded to the model as is, and no dialog is shown. A non-success code
        // shows the empty_opinion text, and a stream error shows its own message through the same
        // error callback.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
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
        // Login has no NOT_LOGIN branch. Any non-success code shows the server's own message
        // through showLoginErrorTip, and a stream error is logged and then shown through the same
        // callback.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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
