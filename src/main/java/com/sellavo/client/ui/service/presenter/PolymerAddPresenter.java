/*
 * Drives the create-and-edit screen for a polymer-material enquiry. Each public method subscribes
 * to one request from mModel, hands the subscription to mRxManage and turns the reply into calls
 * on mView. Every reply except login is sorted by response code: AppConstant.SUCCESS passes the
 * payload on, AppConstant.NOT_LOGIN calls mView.notLogin(), and any other code or a stream error
 * reports a failure. Requests that create, update, submit, retrieve or delete show a loading
 * message in the subscriber's onStart, before the request runs, and stop it on success or failure.
 * onStart also listens for two named events, so work finished elsewhere reaches the same view
 * callbacks.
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
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PolymerAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class PolymerAddPresenter extends PolymerAddContract.Presenter {

    /**
     * Set by the first getPolymerDetail call and never cleared. Only the first detail load of this
     * presenter shows the loading message; later reloads run without it.
     */
    private boolean mHasInit = false;

    /**
     * Registers the two event handlers. Each handler reports to mView, so mView must be attached
     * before these events fire.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The event payload is cast to String and passed on as the attachment result. A null
        // payload is ignored.
        mRxManage.on("POLYMER_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object mObject) {
                if (mObject != null) {
                    mView.doAttachmentSuccess((String) mObject);
                }
            }
        });

        // A false value is reported the same way as a successful doLock:
        // mView.doApplySuccess(false, "提交成功"). A true value does nothing here.
        mRxManage.on("POLYMER_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean mBoolean) {
                if (!mBoolean) {
                    mView.doApplySuccess(false, "提交成功");
                }
            }
        });

    }

    @Override
    public void getAttachmentList(int id, String mType) {
        // Loads attachments without a loading message. The view gets the entity list on success
        // and null on any other code or error, so showAttachmentList must accept null.
        mRxManage.add(mModel.getAttachment(id, mType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment mList) {
                DebugUtils.i("==附件列表=结果==" + mList.getRspCode());
                if (mList.getRspCode() == AppConstant.SUCCESS) {
                    mView.showAttachmentList(mList.getEntities());
                } else if (mList.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void getPolymerDetail(int id) {
        // Reads the enquiry through mModel.getPolymerEnquiry to fill the form for editing. The
        // mHasInit check makes only the first call show a loading message.
        mRxManage.add(mModel.getPolymerEnquiry(id).subscribe(new RxSubscriber<PolymerDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Subscriber.onStart runs before the request is sent. Checking and setting the
                // flag here, rather than in _onNext, keeps a second reload from showing the
                // message even if the first reply has not arrived yet.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(PolymerDetail mDetail) {
                DebugUtils.i("==高分子材料询价单详情=结果==" + mDetail.getRspCode());
                if (mDetail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showPolymerDetail(mDetail.getEntity());
                } else if (mDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A non-success, non-login code carries no message of its own, so the generic
                    // "empty" string resource is shown.
                    mView.operatePolymerFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operatePolymerFail(message);
            }
        }));
    }

    @Override
    public void addPolymerEnquiry(
            String attachIds,
            boolean categoryH,
            boolean categoryL,
            boolean categoryP,
            String constructionDate,
            String contactTelphone,
            String dosage,
            boolean exposed,
            String locationAddress,
            boolean notExposed,
            String otherProductName,
            boolean productPVC,
            boolean productTPO,
            String projectDemand,
            int projectLocationId,
            String projectName,
            String standards,
            boolean thick1,
            boolean thick2,
            boolean thick3,
            boolean thick4,
            String title) {
        // Takes attachIds where updatePolymerEnquiry takes the record id; otherwise the two calls
        // pass the same fields in the same order. On success the view gets the created entity, so
        // it can learn the new record.
        mRxManage.add(mModel.addPolymerEnquiry(
                attachIds,
                categoryH, categoryL, categoryP,
                constructionDate,
                contactTelphone,
                dosage,
                exposed,
                locationAddress,
                notExposed,
                otherProductName,
                productPVC, productTPO,
                projectDemand,
                projectLocationId, projectName, standards,
                thick1, thick2, thick3, thick4,
                title).subscribe(new RxSubscriber<PolymerDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Shown on every create attempt, unlike the one-time loading message of
                // getPolymerDetail.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(PolymerDetail mDetail) {
                DebugUtils.i("==高分子材料询价单新建=结果==" + mDetail.getRspCode());
                if (mDetail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.addPolymerSuccess(mDetail.getEntity());
                } else if (mDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operatePolymerFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operatePolymerFail(message);
            }
        }));
    }

    @Override
    public void updatePolymerEnquiry(
            int id,
            boolean categoryH,
            boolean categoryL,
            boolean categoryP,
            String constructionDate,
            String contactTelphone,
            String dosage,
            boolean exposed,
            String locationAddress,
            boolean notExposed,
            String otherProductName,
            boolean productPVC,
            boolean productTPO,
            String projectDemand,
            int projectLocationId,
            String projectName,
            String standards,
            boolean thick1,
            boolean thick2,
            boolean thick3,
            boolean thick4,
            String title) {
        // Same field list as addPolymerEnquiry, but keyed by id to change an existing record. The
        // reply is handled the same way, apart from the message texts and updatePolymerSuccess.
        mRxManage.add(mModel.updatePolymerEnquiry(
                id,
                categoryH, categoryL, categoryP,
                constructionDate,
                contactTelphone,
                dosage,
                exposed,
                locationAddress,
                notExposed,
                otherProductName,
                productPVC, productTPO,
                projectDemand,
                projectLocationId, projectName, standards,
                thick1, thick2, thick3, thick4,
                title).subscribe(new RxSubscriber<PolymerDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(PolymerDetail mDetail) {
                DebugUtils.i("==高分子材料询价单修改=结果==" + mDetail.getRspCode());
                if (mDetail.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.updatePolymerSuccess(mDetail.getEntity());
                } else if (mDetail.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.operatePolymerFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operatePolymerFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // Fetches the departments the form can be sent to. No loading message is shown, and
        // failures go to showSendDeptError rather than operatePolymerFail.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem mItem) {
                // Logs the server message text, not the response code as the other lookups do.
                DebugUtils.i("==获取单据提交部门修改=结果==" + mItem.getMsg());
                if (mItem.getRspCode() == AppConstant.SUCCESS) {
                    mView.showSendDept(mItem.getEntities());
                } else if (mItem.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void doLock(int id, String defKey, String defName, int title) {
        // Submits the enquiry into its flow. Success gives the view the same call as a false
        // POLYMER_EMPLOYEE_INFO event. A non-success code is shown as the fixed "提交失败" text, not
        // the server message.
        mRxManage.add(mModel.doLock(id, defKey, defName, title).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg mMsg) {
                DebugUtils.i("==提交申请=结果==" + mMsg.getMsg());
                if (mMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "提交成功");
                } else if (mMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void doRetrieval(int id, String defKey, String defName) {
        // Same reply handling as doLock, with retrieve texts. This call and deleteApply both end
        // in doApplySuccess with false as the first argument.
        mRxManage.add(mModel.doRetrieval(id, defKey, defName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg mMsg) {
                DebugUtils.i("==取回=结果==" + mMsg.getMsg());
                if (mMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                } else if (mMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void deleteApply(int id) {
        // Deletes the record by id. Success goes through doApplySuccess, so the view handles
        // delete, submit and retrieve results in one callback, told apart only by the text.
        mRxManage.add(mModel.deleteApply(id).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg mMsg) {
                DebugUtils.i("==删除=结果==" + mMsg.getMsg());
                if (mMsg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "删除成功");
                } else if (mMsg.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void getFlowOpinion(int id, String flag, int module) {
        // Loads the flow's review opinions without a loading message. A non-success code shows the
        // "empty_opinion" string resource, and an error shows its own message.
        mRxManage.add(mModel.getFlowOpinion(id, flag, module).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption option) {
                DebugUtils.i("==流程意见=结果==" + option.getRspCode());
                if (option.getRspCode() == AppConstant.SUCCESS) {
                    mView.showFlowOpinion(option.getEntities());
                } else if (option.getRspCode() == AppConstant.NOT_LOGIN) {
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
    public void login(String name, String pwd) {
        // Has no NOT_LOGIN branch: any code other than SUCCESS shows the server's message as a
        // login error, and a stream error shows the error message.
        mRxManage.add(mModel.login(name, pwd).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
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
        }));
    }
}
