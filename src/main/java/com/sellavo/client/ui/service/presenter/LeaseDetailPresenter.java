/*
 * Drives the lease application detail screen: each public method starts one model request,
 * subscribes an RxSubscriber to it and adds the subscription to mRxManage, and the subscriber
 * forwards the outcome to mView. Every handler except login's branches the same way on the
 * response code: AppConstant.SUCCESS shows the data, AppConstant.NOT_LOGIN calls mView.notLogin,
 * and any other code shows an error string from resources. Transport failures arrive in _onError
 * and pass their message straight to that request's error method on the view. Only the detail load
 * and retrieval show a loading dialog, and the only shared state is the flag that limits the
 * detail load's dialog to its first call.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LeaseDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * Describe:设备租赁详情presenter
 */
public class LeaseDetailPresenter extends LeaseDetailContract.Presenter {
    /**
     * Set on the first detail request and never reset, so later calls to getLeaseDetail, such as a
     * refresh, run without a loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void getLeaseDetail(int recordId) {
        // The subscription is handed to mRxManage rather than kept here, so this method returns at
        // once and every view update happens in the callbacks below.
        mRxManage.add(mModel.getLeaseDetail(recordId)
                .subscribe(new RxSubscriber<LeaseDetail>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Checked in the subscriber's onStart, which runs before the request
                        // begins, so the dialog appears only for the first load: a second call
                        // finds the flag already true and skips showLoading.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(LeaseDetail response) {
                        DebugUtils.i("==设备租赁申请详情=结果==" + response.getRspCode());
                        // A success code with a null entity is still treated as a failure and
                        // shows the empty string through showDetailError, the same text used for
                        // any code that is neither success nor not-login.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            if (response.getEntity() != null) {
                                mView.showLeaseDetail(response.getEntity());
                            } else {
                                mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                            }
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Closes the dialog before showing the raw error message supplied by
                        // RxSubscriber, in the same order as the success branch.
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                })
        );
    }

    @Override
    public void getLeaseProduct(int recordId) {
        // Product info loads without any loading dialog, and its results only reach the product
        // section through showLeaseProduct or showProductFail.
        mRxManage.add(mModel.getLeaseProduct(recordId)
                .subscribe(new RxSubscriber<LeaseProduct>(mContext, false) {
                    @Override
                    protected void _onNext(LeaseProduct response) {
                        DebugUtils.i("==设备租赁申请产品信息=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // isNullOrEmpty treats both a null list and a zero-length list as no
                            // products, so showLeaseProduct always receives at least one entry.
                            if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                                mView.showLeaseProduct(response.getEntities());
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
                        // Transport errors use the same showProductFail callback as empty or
                        // rejected results, so the view can tell them apart only by the message
                        // text.
                        mView.showProductFail(message);
                    }

                })
        );
    }

    @Override
    public void getAttachmentList(int workId, String clsName) {
        mRxManage.add(mModel.getAttachmentList(workId, clsName)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Only the attachment count reaches the view, not the list itself; a
                            // null entity list counts as 0, and a list of 3 attachments results in
                            // showAttachmentList(3).
                            int length = 0;
                            if (response.getEntities() != null) {
                                length = response.getEntities().size();
                            }
                            mView.showAttachmentList(length);
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentError(message);
                    }

                })
        );
    }

    @Override
    public void getFlowOpinion(int workId, String clsName, int opinion) {
        mRxManage.add(mModel.getFlowOpinion(workId, clsName, opinion)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption response) {
                        DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The entity list is passed as returned, with no null or empty check,
                            // so on success the view may receive null or an empty opinion list.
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

    @Override
    public void doRetrieval(int workId, String flowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, flowDefKey, clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the detail load, the dialog is shown on every retrieval call,
                        // with its own progress message.
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg response) {
                        DebugUtils.i("==取回=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // Success reports through doApplySuccess with false and a fixed
                            // message, while failures go through doApplyFail with either a fixed
                            // text or the transport error message.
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

    @Override
    public void login(String name, String pwd) {
        // Login has no not-login branch: any non-success code shows the server's own message from
        // getMsg, and transport errors show the RxSubscriber message, both through
        // showLoginErrorTip.
        mRxManage.add(mModel.login(name, pwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // The whole LoginInfo response goes to the view, which decides what
                            // follows a successful login.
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

                })
        );
    }
}
