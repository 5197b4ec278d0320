/*
 * Wires the view to the model for creating, editing, submitting, retrieving and deleting the
 * record that EnquiryDetail describes. Each public method subscribes to one model call, registers
 * that subscription with mRxManage, and turns the response's rspCode into view callbacks. In every
 * method but login, AppConstant.SUCCESS hands the entities or entity to a show or success method
 * and AppConstant.NOT_LOGIN goes to notLogin. Any other code, or a stream error, goes to an error
 * callback. onStart also subscribes to two bus events so that notifications raised elsewhere reach
 * the same view. The loading dialog depends on shared state: the detail, product, factory and
 * delete calls show it only while mHasInit is false, but create, update, lock and retrieval show
 * it on every call.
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
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.EnquiryAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * mHasInit is shared by the four subscribers that gate their loading dialog on it and is never set
 * back to false. Whichever of getEnquiryDetail, getEnquiryProduct, getFactoryList or deleteApply
 * starts first shows the dialog, and later calls show none. For example, after a detail load,
 * deleteApply shows no deleting dialog, although its handlers still call stopLoading.
 */
public class EnquiryAddPresenter extends EnquiryAddContract.Presenter {

    //初始化标签
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // The payload of this bus event is cast to String, so whatever posts it must send a
        // String. A null payload is ignored rather than passed to the view.
        mRxManage.on("ENQUIRY_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (s != null) {
                    mView.doAttachmentSuccess((String) s);
                }
            }
        });
        // A false value on this bus event reports the same submit success as a successful doLock,
        // so the screen closes the same way whichever path finishes the submission. A true value
        // triggers nothing here.
        mRxManage.on("ENQUIRY_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean employee) {
                if (!employee) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // The attachment list needs no loading dialog. The view gets either the entities or null.
        mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                // On success the entities go to the view unchecked, so an empty or null list from
                // the server reaches showAttachmentList as it is.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showAttachmentList(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    // A failure code and a stream error both end in showAttachmentList(null), so
                    // the view must treat null as an empty or failed list.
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
    public void getEnquiryDetail(int id) {
        // The loading dialog appears only if no gated call has started before. A reload after the
        // first load fetches silently, but stopLoading is still called on every outcome.
        mRxManage.add(mModel.getEnquiryRequest(id).subscribe(new RxSubscriber<EnquiryDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Setting the flag inside onStart, before any response arrives, means two gated
                // calls started together show one dialog, and the first one to finish dismisses
                // it.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(EnquiryDetail response) {
                DebugUtils.i("==询价单详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showEnquiryDetail(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A non-success code has no server message to show, so the empty-string
                    // resource is passed instead. A stream error passes the subscriber's message.
                    mView.operateEnquiryFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateEnquiryFail(message);
            }
        }));
    }

    @Override
    public void getEnquiryProduct(int id) {
        // A success with no products is treated as an error here, so the view never gets an empty
        // product list.
        mRxManage.add(mModel.getEnquiryProduct(id).subscribe(new RxSubscriber<EnquiryProduct>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(EnquiryProduct response) {
                DebugUtils.i("==询价单产品列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // CollectionUtils.isNullOrEmpty covers both a missing and an empty entity
                    // list, and both cases go to showEnquiryProductError.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showEnquiryProduct(response.getEntities());
                    } else {
                        mView.showEnquiryProductError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showEnquiryProductError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showEnquiryProductError(message);
            }
        }));
    }

    @Override
    public void getFactoryList() {
        // The factory list uses the same mHasInit gate. Unlike the product list, its errors go
        // through operateEnquiryFail, the general failure callback.
        mRxManage.add(mModel.getFactoryList().subscribe(new RxSubscriber<Factory>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(Factory response) {
                DebugUtils.i("==工厂列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showFactoryList(response.getEntities());
                    } else {
                        // An empty factory list on success is reported as a general failure with
                        // the empty-string resource, the same as a non-success code.
                        mView.operateEnquiryFail(MyApp.getAppContext().getString(R.string.empty));
                     }
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateEnquiryFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateEnquiryFail(message);
            }
        }));
    }

    @Override
    public void addEnquiryRequest(String attachIds, String title, String concact, String locationAddress,
                                  int projectLocationId, int productType, String contactTelphone,
                                  int factoryId, String projectName, List<EnquiryProduct.EntitiesEntity> productInfo) {
        // attachIds is passed only on create; update takes the record id instead. On success the
        // created entity is returned so the view can hold the new record.
        mRxManage.add(mModel.addEnquiryRequest(attachIds, title, concact, locationAddress, projectLocationId, productType,
                contactTelphone, factoryId, projectName, productInfo).subscribe(new RxSubscriber<EnquiryDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Creation always shows its own creating message and ignores mHasInit, so the
                // dialog appears even after the first load.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(EnquiryDetail response) {
                DebugUtils.i("==询价单申请新建=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // getMsg is logged rather than getRspCode, so the log shows the server text.
                    // Branching still depends only on the code.
                    mView.stopLoading();
                    mView.addEnquirySuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateEnquiryFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateEnquiryFail(message);
            }
        }));
    }

    @Override
    public void updateEnquiryRequest(int id, String title, String concact, String locationAddress, int projectLocationId,
                                     int productType, String contactTelphone, int factoryId, String projectName,
                                     List<EnquiryProduct.EntitiesEntity> productInfo) {
        // This mirrors addEnquiryRequest but keys on the existing id. Failure shows the
        // update_fail text instead of add_fail, and success goes to updateEnquirySuccess with the
        // returned entity.
        mRxManage.add(mModel.updateEnquiryRequest(id, title, concact, locationAddress, projectLocationId, productType,
                contactTelphone, factoryId, projectName, productInfo).subscribe(new RxSubscriber<EnquiryDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(EnquiryDetail response) {
                DebugUtils.i("==询价单申请修改=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.updateEnquirySuccess(response.getEntity());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operateEnquiryFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateEnquiryFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // The department list loads without a dialog. Its errors go to showSendDeptError, so they
        // never reach operateEnquiryFail.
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
        // billsRecieve is passed through unchanged to the model. Success and failure use fixed
        // messages, and only a stream error shows the subscriber's message.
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
                    // The first argument to doApplySuccess is false on every path in this class,
                    // including the bus listener in onStart.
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
        // Retrieval follows the same flow as doLock, with its own dialog text and result messages,
        // and without the billsRecieve argument.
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
        // Deletion is the only write call that uses the mHasInit gate, so its deleting dialog
        // appears only if no detail, product or factory load has started before.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
                }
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
        // Opinions load without a dialog. A non-success code shows the empty_opinion resource, not
        // the general empty text.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                }else {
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
        // Login has no NOT_LOGIN branch: every non-success code shows the server's own message
        // through showLoginErrorTip.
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
                // Stream errors are logged and then shown in the same tip as a rejected login, so
                // the view cannot tell a network failure from bad credentials.
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
