/*
 * Presenter for a special price request screen. It loads a request's detail, products,
 * attachments, submit departments and approval opinions, sends create, update, submit, retrieve,
 * delete and login calls to the model, and reports each outcome to the view. Each request method
 * subscribes to a model observable, adds the subscription to mRxManage, and branches on the
 * response code. SUCCESS feeds the view's display or success method. NOT_LOGIN calls notLogin,
 * except in login, which has no such branch. Any other code, or a stream error, goes to the
 * matching failure method. onStart also registers tag handlers, so results posted elsewhere reach
 * the same view. The only state shared between calls is mHasInit.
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
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PriceReqAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

public class PriceReqAddPresenter extends PriceReqAddContract.Presenter {
    /**
     * Set to true by the first getPriceReqDetail subscription, so only that first load shows the
     * loading dialog; later reloads still call stopLoading but show no new dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The parent's onStart runs before any handler is registered on mRxManage.
        super.onStart();
        //接收到消息
        mRxManage.on("SPECIAL_TENDER_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });

        //接收到消息
        mRxManage.on("SPECIAL_QUOTATION_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });

        //接收到消息
        mRxManage.on("SPECIAL_CONTRACT_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    mView.doAttachmentSuccess((String) o);
                }
            }
        });

        //特殊报价明细信息
        mRxManage.on("SPECIAL_REQUEST_PRODUCT_OPERATE", new Action1<List<SpecialMaterial.EntitiesEntity>>() {
            @Override
            public void call(List<SpecialMaterial.EntitiesEntity> event) {
                if (event != null) mView.operateProductSuccess(event);
            }
        });

        //接收到消息 单据提交成功
        mRxManage.on("PRICE_REQUEST_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // A true value does nothing here.
                if (!event) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }


    /**
     * 查询特殊报价申请单对应的附件信息
     *
     * @param workId
     * @param moduleType
     */
    @Override
    public void getAttachmentList(int workId, final String moduleType) {
        // No loading dialog is shown for this query. moduleType is passed back to the view
        // unchanged, so the caller can tell which attachment group the count and ids belong to.
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // Joins the attachment ids with commas and no trailing separator. For ids 5, 9
                    // and 12 the loop gives "5,9,12" and a count of 3. An empty list gives a count
                    // of 0 and an empty string.
                    StringBuilder attachIds = new StringBuilder();
                    for (int i = 0; i < response.getEntities().size(); i++) {
                        attachIds.append(response.getEntities().get(i).getAttachmentDTO().getId());
                        if (i < response.getEntities().size() - 1) {
                            attachIds.append(",");
                        }
                    }
                    // Each entity must carry a non-null attachment DTO, since getId is called on
                    // it in the loop above.
                    mView.showAttachmentList(response.getEntities().size(), moduleType, attachIds.toString());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // The single-argument overload with null is the failure signal for both a bad
                    // response code and a stream error.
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
     * 查询特殊报价申请单详情
     *
     * @param id
     */
    @Override
    public void getPriceReqDetail(int id) {
        // Loading is shown only on the first call, through mHasInit. Every non-login outcome ends
        // with stopLoading before the view is told what happened.
        mRxManage.add(mModel.getPriceReqDetail(id).subscribe(new RxSubscriber<SpecialReqDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag is checked and set inside the subscriber's onStart, which runs when the
                // subscription begins, not when the response arrives.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(SpecialReqDetail response) {
                DebugUtils.i("==特价申请单详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A SUCCESS response with no entity counts as a failure and uses the same
                    // empty-text message as a bad response code.
                    if (response.getEntity() != null) {
                        mView.showPriceReqDetail(response.getEntity());
                    } else {
                        mView.operatePriceReqFail(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operatePriceReqFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operatePriceReqFail(message);
            }
        }));
    }

    /**
     * 查询特殊报价申请单对应的产品信息
     *
     * @param projectId
     */
    @Override
    public void getPriceReqProduct(int projectId) {
        // No loading dialog is used; the outcome goes straight to showPriceReqProduct or
        // showProductFail.
        mRxManage.add(mModel.getPriceReqProduct(projectId).subscribe(new RxSubscriber<SpecialMaterial>(mContext, false) {
            @Override
            protected void _onNext(SpecialMaterial response) {
                DebugUtils.i("==特价申请单产品信息=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // A SUCCESS response whose entity list is null or empty is reported as the
                    // empty-product failure, not as an empty list.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showPriceReqProduct(response.getEntities());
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
     * 新建特殊报价申请单
     *
     * @param attachIds
     * @param waterproofProjectId
     * @param totalWaterproofArea
     * @param title
     * @param hasQuotation
     * @param importantProject
     * @param otherProject
     * @param hasTender
     * @param signedContract
     * @param groupProjectName
     * @param groupChildProjectName
     * @param reason
     * @param telephone
     * @param concact
     * @param groupProject
     * @param groupChildProject
     * @param materialInfo
     */
    @Override
    public void addPriceRequest(String attachIds, int waterproofProjectId, String totalWaterproofArea, String title, int hasQuotation,
                                boolean importantProject, boolean otherProject, int hasTender, int signedContract, String groupProjectName,
                                String groupChildProjectName, String reason, String telephone, String concact, boolean groupProject,
                                boolean groupChildProject, List<SpecialMaterial.EntitiesEntity> materialInfo) {
        // Passes every form field and the material list to the model unchanged. attachIds is
        // accepted only when creating; updatePriceRequest takes the request id instead. A creating
        // dialog opens on subscribe and closes on every outcome except NOT_LOGIN.
        mRxManage.add(mModel.addPriceRequest(attachIds, waterproofProjectId, totalWaterproofArea, title, hasQuotation, importantProject,
                otherProject, hasTender, signedContract, groupProjectName, groupChildProjectName, reason, telephone, concact, groupProject,
                groupChildProject, materialInfo).subscribe(new RxSubscriber<SpecialReqDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(SpecialReqDetail response) {
                DebugUtils.i("==特价申请单新建=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The entity is passed on without a null check, unlike getPriceReqDetail.
                    mView.addPriceReqSuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A non-login failure code gets the fixed add-failure text, while a stream
                    // error passes its own message through.
                    mView.operatePriceReqFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operatePriceReqFail(message);
            }
        }));
    }

    /**
     * 修改特殊报价申请单
     *
     * @param id
     * @param waterproofProjectId
     * @param totalWaterproofArea
     * @param title
     * @param hasQuotation
     * @param importantProject
     * @param otherProject
     * @param hasTender
     * @param signedContract
     * @param groupProjectName
     * @param groupChildProjectName
     * @param reason
     * @param telephone
     * @param concact
     * @param groupProject
     * @param groupChildProject
     * @param materialInfo
     */
    @Override
    public void updatePriceRequest(int id, int waterproofProjectId, String totalWaterproofArea, String title, int hasQuotation, boolean importantProject, boolean otherProject, int hasTender, int signedContract, String groupProjectName, String groupChildProjectName, String reason, String telephone, String concact, boolean groupProject, boolean groupChildProject, List<SpecialMaterial.EntitiesEntity> materialInfo) {
        // Mirrors addPriceRequest but identifies the existing request by id and shows the updating
        // dialog. Results go to updatePriceReqSuccess or, on failure, to the shared
        // operatePriceReqFail.
        mRxManage.add(mModel.updatePriceRequest(id, waterproofProjectId, totalWaterproofArea, title, hasQuotation, importantProject,
                otherProject, hasTender, signedContract, groupProjectName, groupChildProjectName, reason, telephone, concact, groupProject,
                groupChildProject, materialInfo).subscribe(new RxSubscriber<SpecialReqDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(SpecialReqDetail response) {
                DebugUtils.i("==特价申请单修改=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.updatePriceReqSuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A failure code gets the fixed update-failure text; the server's message is
                    // only logged.
                    mView.operatePriceReqFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operatePriceReqFail(message);
            }
        }));
    }

    /**
     * 查询单据提交部门列表
     */
    @Override
    public void getSendDept() {
        // A SUCCESS response passes its entity list as is, so an empty department list reaches
        // showSendDept rather than the error path.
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
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     * @param billsRecieve
     */
    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the request into the workflow named by workflowDefKey and clsName, with
        // billsRecieve as the chosen receiver. Success and failure share doApplySuccess and
        // doApplyFail with doRetrieval and deleteApply; only the text differs.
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
                    // The first argument is false on every success path in this presenter,
                    // including the PRICE_REQUEST_EMPLOYEE_INFO handler.
                    mView.doApplySuccess(false, "提交成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A failure code gets a fixed failure text, while _onError passes the stream's
                    // own message.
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
     * 取回单据
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Same flow as doLock without the receiver argument, with the retrieving dialog and its
        // own success and failure texts.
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

    /**
     * 删除申请
     *
     * @param workId
     */
    @Override
    public void deleteApply(int workId) {
        // Needs only the work id. It follows the same dialog, success and failure flow as doLock
        // and doRetrieval.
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

    /**
     * 查询特殊报价申请审批流程意见
     *
     * @param workId
     * @param flowModule
     * @param optionType
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // Like getSendDept, it shows no dialog and passes a SUCCESS list through even when empty.
        // Any other non-login code is reported with the empty-opinion text.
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

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    @Override
    public void login(String username, String password) {
        // Unlike the other requests, it has no NOT_LOGIN branch, and no loading dialog is shown.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    // Any non-SUCCESS code shows the server's own message as the error tip instead
                    // of a fixed resource string.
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
