/*
 * Drives one form screen for a local project report: it loads the record, its attachments,
 * dictionary entries, sub-projects, products, submit departments and workflow opinions; it creates
 * or updates the record; it runs submit, retrieve and delete actions; and it logs in. Each public
 * method takes an observable from mModel, subscribes an RxSubscriber to it and adds the
 * subscription to mRxManage. The subscriber turns the response code into one of three outcomes
 * (SUCCESS, NOT_LOGIN, anything else), and transport errors reach _onError as a message string.
 * onStart also subscribes to three named events, so the view can be updated by code elsewhere that
 * posts under those names. The only mutable state is mHasInit, shared by all calls to
 * getLocalDetail.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LocalAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Implements the contract's presenter, using the mModel, mView, mRxManage and mContext it
 * inherits. Every result is pushed back through mView callbacks, so the view must handle each
 * success, failure and notLogin path named below.
 */
public class LocalAddPresenter extends LocalAddContract.Presenter {

    // Loading dialog is shown only for the first detail request
    private boolean mHasInit = false;

    /**
     * Calls super.onStart first so base setup runs, then registers the event handlers. Events
     * posted under these names before this method runs are not handled here.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The posted object is cast to String, so anything posting under this name must send a
        // String (or null, which is ignored). A non-null object of another type would throw
        // ClassCastException inside the handler.
        mRxManage.on("LOCAL_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event != null) {
                    mView.doAttachmentSuccess((String) event);
                }
            }
        });
        // The event object is handed to the view unchanged, with only a null check, so the view
        // decides what to do with the ProductEvent.
        mRxManage.on("LOCAL_PRODUCT_OPERATE", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent event) {
                if (event != null) {
                    mView.operateProductSuccess(event);
                }
            }
        });
        // Only a false value does anything. It reports success with the same message doLock uses,
        // so the view cannot tell this event apart from a completed submit. A true value is
        // ignored.
        mRxManage.on("LOCAL_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                if (!event) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });

    }

    /**
     * Loads the attachments for one work item and module type. This request shows no loading
     * dialog, and every outcome other than NOT_LOGIN ends in showAttachmentList.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachment(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        // A SUCCESS code passes the entity list through unchecked, so it may be
                        // null or empty.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.showAttachmentList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // Any code that is neither SUCCESS nor NOT_LOGIN is shown as an empty
                            // list by passing null, so showAttachmentList must accept null.
                            mView.showAttachmentList(null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A transport error is shown the same way as a failed response, by passing
                        // null. The error message is dropped.
                        mView.showAttachmentList(null);
                    }
                })
        );
    }


    /**
     * Fetches one record by id for display. mHasInit is checked inside the subscriber's onStart,
     * so it changes at subscription time, not when this method is called.
     */
    @Override
    public void getLocalDetail(int id) {
        mRxManage.add(mModel.getLocalDetail(id)
                .subscribe(new RxSubscriber<LocalDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The flag is set on the first subscription and never reset. For example,
                        // the first call shows the loading dialog, and a second call (after a
                        // save, say) refreshes without one. stopLoading is still called on that
                        // second call.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(LocalDetail response) {
                        DebugUtils.i("==本地项目报备详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The dialog is dismissed before the entity is checked, so both
                            // branches below run with the dialog closed.
                            mView.stopLoading();
                            // A SUCCESS response with no entity is treated as a failure and
                            // reported with the R.string.empty text, not passed to
                            // showLocalDetail.
                            if (response.getEntity() != null)
                                mView.showLocalDetail(response.getEntity());
                            else
                                mView.operateLocalFail(MyApp.getAppContext().getString(R.string.empty));
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // Any other code gets the same generic empty text. The server's
                            // message is not shown.
                            mView.stopLoading();
                            mView.operateLocalFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLocalFail(message);
                    }
                })
        );
    }

    /**
     * Loads dictionary entries for one code. No loading dialog is shown, and failures go to the
     * general operateLocalFail callback.
     */
    @Override
    public void getDataItem(String ucode) {
        mRxManage.add(mModel.getDataItem(ucode)
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==数据字典=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // CollectionUtils.isNullOrEmpty covers both null and zero-size lists,
                            // so showDataItem only ever receives at least one entry. An empty list
                            // is reported as a failure.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showDataItem(response.getEntities());
                            } else
                                mView.operateLocalFail(MyApp.getAppContext().getString(R.string.empty));
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.operateLocalFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.operateLocalFail(message);
                    }
                })
        );
    }

    /**
     * Loads the sub-projects for a project id. Failures go to showChildProductFail, not the
     * general callback, so the view can handle this part on its own.
     */
    @Override
    public void getChildProduct(int projectId) {
        mRxManage.add(mModel.getChildProduct(projectId)
                .subscribe(new RxSubscriber<ChildProduct>(mContext, false) {
                    @Override
                    protected void _onNext(ChildProduct response) {
                        DebugUtils.i("==本地项目报备子项目信息=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Like the dictionary request, an empty or null list is a failure
                            // here, reported with R.string.empty_product, which is also used for a
                            // non-success code.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showChildProduct(response.getEntities());
                            } else {
                                mView.showChildProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showChildProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showChildProductFail(message);
                    }
                })
        );
    }


    /**
     * Loads the products of a project. It follows the same pattern as getChildProduct but reports
     * through showProjectProduct and showProductFail.
     */
    @Override
    public void getProjectProduct(int projectId) {
        mRxManage.add(mModel.getProjectProduct(projectId)
                .subscribe(new RxSubscriber<ProjectProduct>(mContext, false) {
                    @Override
                    protected void _onNext(ProjectProduct response) {
                        DebugUtils.i("==本地项目报备产品信息=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // showProjectProduct only receives a list with at least one product.
                            // Null or empty goes to showProductFail with the empty-product text.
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
                        mView.showProductFail(message);
                    }
                })
        );
    }

    /**
     * Creates a new record and passes all form fields to the model in the same order they are
     * declared. Unlike updateLocalRequest, it takes attachIds and no id. Any reordering of
     * parameters must be matched in the model's signature, since many adjacent parameters share a
     * type and a swap would still compile.
     */
    @Override
    public void addLocalRequest(String attachIds, int basementCeiling, int basementFlank, int basementFloor, String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter, String contractorPhone, String controler, String coveredArea, String designInstitute, String designInstituteContacter, String designInstitutePhone, String developers, String developersContacter, String developersPhone, boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall, String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof, String subcontractor, String subcontractorContacter, String subcontractorPhone, String supervisorContacter, String supervisorPhone, String telephone, String waterproofArea, String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject) {
        // The list of arguments must keep the model's parameter order exactly. Swapping two String
        // or int fields would compile and send the values to the wrong fields without any error.
        mRxManage.add(mModel.addLocalRequest(attachIds, basementCeiling, basementFlank, basementFloor,
                childProjectLocationIdArr, childProjectNameArr, contacter,
                contractor, contractorContacter, contractorPhone, controler, coveredArea, designInstitute,
                designInstituteContacter, designInstitutePhone, developers, developersContacter,
                developersPhone, direct, important, kitchenToilet, localityId,
                otherLocation, outerWall, productIdArr, productNumberArr, projectAddress,
                projectName, projectSituation, roof, subcontractor, subcontractorContacter,
                subcontractorPhone, supervisorContacter, supervisorPhone, telephone, waterproofArea,
                useMaterials, otherWaterproofMaterial, centerDirectProject)
                .subscribe(new RxSubscriber<LocalDetail>(mContext, false) {
                    // The creating dialog is shown each time the subscription starts, with no
                    // first-call guard, unlike getLocalDetail.
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(LocalDetail response) {
                        DebugUtils.i("==本地项目报备新建=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.addLocalSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A failed create shows the server's own message from getMsg. A failed
                            // update, by contrast, shows a fixed resource string.
                            mView.addOrUpdateFail(response.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLocalFail(message);
                    }
                })
        );
    }

    /**
     * Updates an existing record by id. It has the same long list of fields as addLocalRequest,
     * minus attachIds, and the model call must keep the same parameter order.
     */
    @Override
    public void updateLocalRequest(int id, int basementCeiling, int basementFlank, int basementFloor, String childProjectLocationIdArr, String childProjectNameArr, String contacter, String contractor, String contractorContacter, String contractorPhone, String controler, String coveredArea, String designInstitute, String designInstituteContacter, String designInstitutePhone, String developers, String developersContacter, String developersPhone, boolean direct, boolean important, int kitchenToilet, int localityId, String otherLocation, int outerWall, String productIdArr, String productNumberArr, String projectAddress, String projectName, String projectSituation, String roof, String subcontractor, String subcontractorContacter, String subcontractorPhone, String supervisorContacter, String supervisorPhone, String telephone, String waterproofArea, String useMaterials, String otherWaterproofMaterial, boolean centerDirectProject) {
        mRxManage.add(mModel.updateLocalRequest(id, basementCeiling, basementFlank, basementFloor,
                childProjectLocationIdArr, childProjectNameArr, contacter,
                contractor, contractorContacter, contractorPhone, controler, coveredArea, designInstitute,
                designInstituteContacter, designInstitutePhone, developers, developersContacter,
                developersPhone, direct, important, kitchenToilet, localityId,
                otherLocation, outerWall, productIdArr, productNumberArr, projectAddress,
                projectName, projectSituation, roof, subcontractor, subcontractorContacter,
                subcontractorPhone, supervisorContacter, supervisorPhone, telephone, waterproofArea,
                useMaterials, otherWaterproofMaterial, centerDirectProject)
                .subscribe(new RxSubscriber<LocalDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(LocalDetail response) {
                        DebugUtils.i("==本地项目报备修改=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateLocalSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A failed update shows the fixed R.string.update_fail text and
                            // ignores response.getMsg(), so server-side reasons are not shown for
                            // updates.
                            mView.addOrUpdateFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        // Transport errors for both create and update go to operateLocalFail, not
                        // addOrUpdateFail, so the view must handle save errors through both
                        // callbacks.
                        mView.operateLocalFail(message);
                    }
                })
        );
    }


    /**
     * Loads the departments a submission can be sent to. There is no loading dialog and no
     * emptiness check.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The entity list is passed through even if it is null or empty, so
                            // showSendDept must handle both.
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
     * Submits the work item into its workflow under the given definition key, class name and
     * receiving department. It shows a submitting dialog and reports through doApplySuccess or
     * doApplyFail.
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
                            // The first argument is false in every doApplySuccess call here.
                            // Submit, retrieve, delete and the false-valued employee event are
                            // told apart only by the message text.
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
     * Retrieves a submitted work item from its workflow. The result goes through the same
     * doApplySuccess and doApplyFail callbacks as doLock, each with its own fixed message.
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
                })
        );
    }


    /**
     * Deletes the work item by id, reporting through the same pair of callbacks as submit and
     * retrieve. The view must read the message to know which action finished.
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
                            // A failed response gets a fixed failure text, while a transport error
                            // passes its own message, so the doApplyFail text depends on which
                            // kind of failure happened.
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
     * Loads workflow opinions for a work item, module and opinion type. Failures use
     * R.string.empty_opinion, while a transport error passes its own message.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The SUCCESS branch does not check the list, so showFlowOpinion may
                            // get null or an empty list.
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
     * Logs in with the given credentials, for example after a notLogin callback. This is the only
     * request here without a NOT_LOGIN branch.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo loginInfo) {
                        DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                        // Any code other than SUCCESS, NOT_LOGIN included, goes to
                        // showLoginErrorTip with the server's message, and transport errors use
                        // the same tip with the error text.
                        if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(loginInfo);
                        } else {
                            mView.showLoginErrorTip(loginInfo.getMsg());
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
