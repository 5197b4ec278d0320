/*
 * Loads, creates, updates and moves through their workflow the cross-region project reports behind
 * a form view, and passes each server reply to view callbacks. Each public method asks mModel for
 * an observable, subscribes an RxSubscriber to it and registers that subscription with mRxManage.
 * Replies branch the same way almost everywhere: AppConstant.SUCCESS shows data, NOT_LOGIN calls
 * notLogin, and any other code or error shows a failure text. onStart adds three event listeners
 * on mRxManage so that results from other screens also reach the view. The only state kept between
 * calls is mHasInit, which limits the detail loading dialog to the first detail request.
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
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.contract.CrossAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class CrossAddPresenter extends CrossAddContract.Presenter {

    /**
     * Set to true by the first getCrossDetail subscription and never reset in this class. Later
     * detail reloads therefore run without a loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // The payload is cast to String, so the sender of this event must post a String or a null.
        // A null payload is ignored.
        mRxManage.on("CROSS_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                if (msg != null) {
                    mView.doAttachmentSuccess((String) msg);
                }
            }
        });

        // Forwards the ProductEvent unchanged, so the view decides how to apply the product change
        // it describes.
        mRxManage.on("CROSS_PRODUCT_OPERATE", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent msg) {
                if (msg != null) {
                    mView.operateProductSuccess(msg);
                }
            }
        });

        // Only a false payload does anything. It calls the same doApplySuccess(false, "提交成功") that
        // doLock calls on success, so both paths end in the same view state. A true payload is
        // ignored.
        mRxManage.on("CROSS_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean msg) {
                if (!msg) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    /**
     * 获取附件列表
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Any code other than SUCCESS or NOT_LOGIN, and any transport error, pass null to
        // showAttachmentList. The view must therefore treat null as an empty or failed list.
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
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

    /**
     * 跨区报备详情
     */
    @Override
    public void getCrossDetail(int id) {
        // mHasInit is checked inside the subscriber's onStart, so it is read when the request
        // actually starts, not when getCrossDetail is called.
        mRxManage.add(mModel.getCrossDetail(id).subscribe(new RxSubscriber<WaterproofDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // On the first call the flag is false: the dialog is shown and the flag flips. On
                // the second and later calls the condition fails and no dialog is shown.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(WaterproofDetail response) {
                DebugUtils.i("==跨区项目报备详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A SUCCESS reply with no entity is still reported through operateCrossFail,
                    // using the same empty text as a failure code.
                    if (response.getEntity() != null) {
                        mView.showCrossDetail(response.getEntity());
                    } else {
                        mView.operateCrossFail(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateCrossFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Closes the dialog before reporting the error, so the view is not left blocked
                // after a network failure.
                mView.stopLoading();
                mView.operateCrossFail(message);
            }
        }));
    }

    /**
     * 跨区项目报备产品信息
     */
    @Override
    public void getProjectProduct(int projectId) {
        mRxManage.add(mModel.getProjectProduct(projectId).subscribe(new RxSubscriber<ProjectProduct>(mContext, false) {
            @Override
            protected void _onNext(ProjectProduct response) {
                DebugUtils.i("==跨区项目报备产品信息=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // A SUCCESS reply whose entity list is null or empty is shown as a product
                    // failure with the empty_product text, not as an empty list.
                    // showProjectProduct therefore only ever receives a non-empty list.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showProjectProduct(response.getEntities());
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
                // On transport errors the subscriber's message goes to the view as is, not the
                // empty_product text.
                mView.showProductFail(message);
            }
        }));
    }

    /**
     * 获取数据字典列表
     */
    @Override
    public void getDataItem(String ucode) {
        mRxManage.add(mModel.getDataItem(ucode).subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==数据字典=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // As in getProjectProduct, a null or empty dictionary list counts as a
                    // failure. Here it goes through operateCrossFail, so a missing dictionary
                    // looks to the view the same as a failed detail load.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showDataItem(response.getEntities());
                    } else {
                        mView.operateCrossFail(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.operateCrossFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.operateCrossFail(message);
            }
        }));
    }

    /**
     * 跨区项目报备新建
     */
    @Override
    public void addCrossRequest(String attachIds, String contacter, String developers, boolean direct,
                                boolean foreignProject, boolean importantProject, String localityId,
                                int prefectureAgentId, String productIdArr, String productNumberArr,
                                String projectAddress, String projectName, String projectSituation,
                                boolean singleRoofIntegratSystemProject, String telephone, String waterproofArea,
                                String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject) {
        // All nineteen form values are passed positionally in the same order as this method's
        // parameters. Reordering either signature without the other would silently swap same-typed
        // values, such as the many String or boolean fields.
        mRxManage.add(mModel.addCrossRequest(attachIds, contacter, developers, direct,
                foreignProject, importantProject, localityId, prefectureAgentId, productIdArr,
                productNumberArr, projectAddress, projectName, projectSituation, singleRoofIntegratSystemProject,
                telephone, waterproofArea, useMaterials, otherWaterproofMaterial, centerDirectProject)
                .subscribe(new RxSubscriber<WaterproofDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The creating dialog opens in onStart, before the request is sent. Each
                        // SUCCESS, failure-code and error path calls stopLoading before reporting.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(WaterproofDetail response) {
                        // Logs the reply's message, not its code, unlike the read methods above.
                        DebugUtils.i("==跨区项目报备新建=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The created record from the reply is handed to the view, which may
                            // be null if the server sends none. No null check is made here.
                            mView.addCrossSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateCrossFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateCrossFail(message);
                    }
                }));
    }

    /**
     * 跨区项目报备修改
     */
    @Override
    public void updateCrossRequest(int id, String contacter, String developers, boolean direct,
                                   boolean foreignProject, boolean importantProject, String localityId,
                                   int prefectureAgentId, String productIdArr, String productNumberArr,
                                   String projectAddress, String projectName, String projectSituation,
                                   boolean singleRoofIntegratSystemProject, String telephone, String waterproofArea,
                                   String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject) {
        // Same positional call as addCrossRequest, except the record id replaces attachIds in
        // first place, so attachments are not sent on update.
        mRxManage.add(mModel.updateCrossRequest(id, contacter, developers, direct, foreignProject, importantProject,
                localityId, prefectureAgentId, productIdArr, productNumberArr, projectAddress, projectName,
                projectSituation, singleRoofIntegratSystemProject, telephone, waterproofArea, useMaterials,
                otherWaterproofMaterial, centerDirectProject)
                .subscribe(new RxSubscriber<WaterproofDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Uses the updating text for the dialog, and update_fail for non-success
                        // codes, to keep the messages separate from creation.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(WaterproofDetail response) {
                        DebugUtils.i("==跨区项目报备修改=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateCrossSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateCrossFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateCrossFail(message);
                    }
                }));
    }

    /**
     * 获取单据提交部门列表
     */
    @Override
    public void getSendDept() {
        // Unlike getDataItem, a SUCCESS reply passes its entity list to showSendDept even when it
        // is null or empty.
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

    /**
     * 提交申请
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve is forwarded unchanged with the workflow key and clsName. Success shows the
        // fixed text "提交成功", and a non-success code shows the fixed "提交失败", not the server
        // message.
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
                            // The first argument is false here and in doRetrieval and deleteApply,
                            // so the view receives the same flag after submit, retrieval and
                            // delete; only the text differs.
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

    /**
     * 取回
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Follows the doLock pattern with its own dialog text and the fixed texts "取回成功" and
        // "取回失败".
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
     * 删除
     */
    @Override
    public void deleteApply(int workId) {
        // Deletion needs only the work id. The view learns of success through the same
        // doApplySuccess(false, …) path as submit and retrieval.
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
     * 获取流程意见
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // optionType and flowModule are passed straight to the model. A SUCCESS reply hands its
        // entity list to the view without an emptiness check.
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
                            // Non-success codes other than NOT_LOGIN show the empty_opinion text,
                            // not the server message.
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
        // Login has only two outcomes. Every code other than SUCCESS, including NOT_LOGIN, shows
        // the reply's own message through showLoginErrorTip, so the view gets the server's reason
        // for the failure.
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
                // Transport errors reuse the same tip callback, so the view shows login failures
                // from the server and from the network the same way.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
