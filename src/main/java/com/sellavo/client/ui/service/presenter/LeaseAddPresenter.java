/*
 * Drives a lease request form. It loads an existing request with its attachments and products,
 * creates or updates the request, lists submitting departments, runs workflow actions (submit,
 * retrieve, delete), and fetches flow opinions and logs in. onStart registers three tagged
 * callbacks on mRxManage that forward messages about attachments, products and a boolean
 * employee-info result to the view. Each request method subscribes an RxSubscriber to a model
 * observable, adds the subscription to mRxManage, and routes the reply by rsp code: SUCCESS goes
 * to a show or success callback, NOT_LOGIN goes to mView.notLogin(), and anything else or a
 * subscriber error goes to a failure callback. mHasInit limits the loading indicator to the first
 * detail load.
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
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LeaseAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class LeaseAddPresenter extends LeaseAddContract.Presenter {

    /**
     * Set when the first getLeaseDetail subscription starts and never reset, so later detail
     * reloads on this presenter show no loading indicator.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The three listeners are registered on each call to onStart, after the base class's own
        // start work. Their tags have to match the ones used when messages are posted.
        super.onStart();
        //拿到附件的操作消息
        mRxManage.on("LEASE_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object message) {
                // A null attachment message is dropped. Any other payload is cast to String and
                // passed to doAttachmentSuccess.
                if (message != null) {
                    mView.doAttachmentSuccess((String) message);
                }
            }
        });
        //拿到产品的操作消息
        mRxManage.on("LEASE_PRODUCT_OPERATE", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent message) {
                // A null product message is dropped. Otherwise the ProductEvent is handed to the
                // view unchanged.
                if (message != null) {
                    mView.operateProductSuccess(message);
                }
            }
        });
        //拿到职员信息的消息
        mRxManage.on("LEASE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean message) {
                // Only a false payload reports success, using the same fixed submit-success text
                // that doLock uses. A true payload does nothing here.
                if (!message) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Unlike the join detail presenter, the view receives the full entity list here. Every
        // failure, whether a non-success code or a subscriber error, passes null instead, so null
        // is the view's only sign that loading the list failed.
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(
                new RxSubscriber<Attachment>(mContext, false) {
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
    public void getLeaseDetail(int id) {
        mRxManage.add(mModel.getLeaseDetail(id).subscribe(
                new RxSubscriber<LeaseDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The flag is set before the reply arrives, so only the very first detail
                        // request on this presenter, successful or not, shows the indicator.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(LeaseDetail response) {
                        DebugUtils.i("==零缺陷设备租赁详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // A SUCCESS reply with a null entity is handled like a failure and
                            // shows the empty string resource. This way showLeaseDetail is only
                            // ever called with a non-null entity.
                            if (response.getEntity() != null) mView.showLeaseDetail(response.getEntity());
                            else mView.operateLeaseFail(MyApp.getAppContext().getString(R.string.empty));
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateLeaseFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLeaseFail(message);
                    }
                }));
    }

    @Override
    public void getLeaseProduct(int projectId) {
        mRxManage.add(mModel.getLeaseProduct(projectId).subscribe(
                new RxSubscriber<LeaseProduct>(mContext, false) {
                    @Override
                    protected void _onNext(LeaseProduct response) {
                        DebugUtils.i("==零缺陷设备租赁产品信息=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // On SUCCESS, the entities go to showLeaseProduct unless
                            // CollectionUtils.isNullOrEmpty is true for them. In that case the
                            // view gets the same empty_product text as for a non-success code.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) mView.showLeaseProduct(response.getEntities());
                            else mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A subscriber error shows its own message through the same product
                        // failure callback.
                        mView.showProductFail(message);
                    }
                }));
    }

    @Override
    public void addLeaseRequest(String attachIds, String concact, String leaseDayArr,
                                String leaseReason, int localityId, String productIDArr,
                                String productNumberArr, String projectName, String receiveAddr,
                                String receiveMan, String receiveTelephone, String remarkArr,
                                String telephone) {
        // The Arr parameters are single strings that are passed to the model unchanged, so their
        // format is set by the caller and the model. attachIds is sent only on create;
        // updateLeaseRequest takes the record id in its place.
        mRxManage.add(mModel.addLeaseRequest(attachIds, concact, leaseDayArr, leaseReason,
                localityId, productIDArr, productNumberArr, projectName, receiveAddr, receiveMan,
                receiveTelephone, remarkArr, telephone)
                .subscribe(new RxSubscriber<LeaseDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The indicator is shown on every call, with the dialog_creating text,
                        // before the request is made.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(LeaseDetail response) {
                        DebugUtils.i("==零缺陷设备租赁新建=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // The created entity goes to the view as is, without the null check
                            // that getLeaseDetail applies. A non-success code shows the add_fail
                            // text instead of the server message.
                            mView.addLeaseSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateLeaseFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLeaseFail(message);
                    }
                }));
    }

    @Override
    public void updateLeaseRequest(int id, String concact, String leaseDayArr, String leaseReason,
                                   int localityId, String productIDArr, String productNumberArr,
                                   String projectName, String receiveAddr, String receiveMan,
                                   String receiveTelephone, String remarkArr, String telephone) {
        // Takes the same parameters as addLeaseRequest, except that the record id replaces
        // attachIds. It differs only in the dialog_updating indicator text, the updateLeaseSuccess
        // callback and the update_fail text.
        mRxManage.add(mModel.updateLeaseRequest(id, concact, leaseDayArr, leaseReason, localityId,
                productIDArr, productNumberArr, projectName, receiveAddr, receiveMan,
                receiveTelephone, remarkArr, telephone)
                .subscribe(new RxSubscriber<LeaseDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(LeaseDetail response) {
                        DebugUtils.i("==零缺陷设备租赁修改=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateLeaseSuccess(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.operateLeaseFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateLeaseFail(message);
                    }
                }));
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(
                new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem response) {
                        DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The department list is passed through without a null check. A
                            // non-success code shows the empty string resource through
                            // showSendDeptError.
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
        // Submits the item into the workflow, forwarding billsRecieve unchanged. The indicator
        // uses the dialog_submit text.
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
                            // A successful submit calls the same doApplySuccess(false, text) as
                            // the LEASE_EMPLOYEE_INFO listener does for a false message. Both
                            // paths end in the same view state.
                            mView.doApplySuccess(false, "提交成功");
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A non-success code shows a fixed failure text. Only a subscriber
                            // error shows its own message.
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
        // Follows the same steps as the retrieval in the join detail presenter, with a
        // dialog_retrievaling indicator and fixed success and failure texts.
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

    @Override
    public void deleteApply(int workId) {
        // Deletes the item by workId, showing the dialog_deleting indicator first. The outcome is
        // reported through the same doApplySuccess and doApplyFail callbacks as submit and
        // retrieval, with their own fixed texts.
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(
                new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Opinions are passed through unchecked. A non-success code shows the
                            // empty_opinion text.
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
        // Login shows no indicator and treats every code other than SUCCESS alike, without a
        // NOT_LOGIN branch. It shows the server's msg as the error tip.
        mRxManage.add(mModel.login(username, password).subscribe(
                new RxSubscriber<LoginInfo>(mContext, false) {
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
                        // A subscriber error is logged and then shown in the same tip as a
                        // rejected login.
                        mView.showLoginErrorTip(message);
                    }
                }));
    }
}
