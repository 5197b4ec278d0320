/*
 * Turns model requests for a detail record, its products, its attachment count, its flow opinions,
 * a retrieval action and a login into calls on the view. Each method subscribes to one model
 * observable and registers the subscription with mRxManage. It then branches on the response code:
 * AppConstant.SUCCESS sends the data to a show method, AppConstant.NOT_LOGIN goes to notLogin, and
 * any other code or a stream error goes to the matching error method. The only state kept between
 * calls is mHasInit, which ties the loading dialog to the first detail request made on this
 * presenter instance.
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
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.contract.CrossDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class CrossDetailPresenter extends CrossDetailContract.Presenter {

    // The loading dialog is only shown for the first detail request
    private boolean mHasInit = false;

    /**
     * Later refreshes of the same detail update without a dialog. The SUCCESS branch and the
     * other-code branch both call stopLoading before showing their result.
     */
    @Override
    public void getCrossDetail(int id) {
        mRxManage.add(mModel.getCrossDetail(id).subscribe(new RxSubscriber<WaterproofDetail>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                // The flag is set here rather than in _onNext, so it flips as soon as the first
                // request starts, whether or not that request succeeds.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(WaterproofDetail response) {
                DebugUtils.i("==跨区项目报备详情=结果==" + response.getRspCode());
                // On SUCCESS the entity goes to showCrossDetail as it is. Any other code except
                // NOT_LOGIN shows the generic R.string.empty text rather than the server's
                // message.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showCrossDetail(response.getEntity());
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showDetailError(message);
            }
        }));
    }

    /**
     * Fetches product rows for a project without a loading dialog. A null or empty list under
     * SUCCESS and a non-success code both reach showProductFail with the same
     * R.string.empty_product text, so the view cannot tell them apart. Only a stream error passes
     * its own message through.
     */
    @Override
    public void getProjectProduct(int projectId) {
        mRxManage.add(mModel.getProjectProduct(projectId).subscribe(new RxSubscriber<ProjectProduct>(mContext,false) {
            @Override
            protected void _onNext(ProjectProduct response) {
                DebugUtils.i("==跨区项目报备产品信息=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showProjectProduct(response.getEntities());
                    } else {
                        mView.showProductFail(MyApp.getAppContext().getString(R.string.empty_product));
                    }
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * Reports only how many attachments exist, not the attachments themselves, so the view
     * receives a count rather than a list.
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // A null entity list counts as zero. For example, a SUCCESS with no entities
                    // gives showAttachmentList(0), while a list of three gives
                    // showAttachmentList(3).
                    int size = 0;
                    if (response.getEntities() != null) {
                        size = response.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showAttachmentError(message);
            }
        }));

    }

    /**
     * Unlike the product call, SUCCESS passes getEntities() through without an empty check, so an
     * empty or null opinion list reaches showFlowOpinion unchanged.
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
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
     * Shows a loading dialog on every call, not gated by mHasInit. Success goes to doApplySuccess
     * with false as its first argument and a fixed message, and failure goes to doApplyFail with a
     * fixed message whatever the server's msg says.
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey,String clsName) {
        mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                // Logs the response message rather than the code, unlike the data requests above.
                DebugUtils.i("==取回=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.doApplySuccess(false, "取回成功");
                }  else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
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
     * Login checks only for SUCCESS. Every other code, NOT_LOGIN included, shows the server's msg
     * through showLoginErrorTip, so this path never calls notLogin.
     */
    @Override
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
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
