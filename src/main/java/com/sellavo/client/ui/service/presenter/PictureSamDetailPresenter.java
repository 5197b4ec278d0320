/*
 * Loads the detail screen for one request record, its material needs, its attachment count and its
 * flow opinions, and runs the retrieve action and a login. Each method starts one request through
 * mModel, keeps the subscription in mRxManage, and sends the reply to mView. Replies split by
 * response code: AppConstant.SUCCESS shows the data, AppConstant.NOT_LOGIN calls mView.notLogin(),
 * and any other code or a stream error shows an error text. The four loading requests do not
 * depend on each other and may be issued in any order.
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
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PictureSamDetailContract;
import com.sellavo.client.utils.DebugUtils;

/**
 * Inherits mModel, mView, mRxManage and mContext from the contract's Presenter, which must be
 * wired before any method here is called.
 */
public class PictureSamDetailPresenter extends PictureSamDetailContract.Presenter {
    /**
     * Shared by every getPictureSamDetail call and never reset, so only the first load shows the
     * loading dialog and later reloads refresh without one.
     */
    private boolean mHasInit = false;//只在首次加载时显示加载框

    @Override
    public void getPictureSamDetail(int id) {
        mRxManage.add(mModel.getPictureSamDetail(id).subscribe(new RxSubscriber<PictureSamDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The flag is set before showLoading, so a second call that starts while the first
                // is still running does not open a second dialog.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(PictureSamDetail response) {
                DebugUtils.i("==画册样品需求申请单详情=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A success reply with no entity still counts as an error and shows the empty
                    // text; the dialog has already been closed just above.
                    if (response.getEntity() != null) {
                        mView.showPictureSamDetail(response.getEntity());
                    }else {
                        mView.showDetailError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void getPictureMaterial(int id) {
        mRxManage.add(mModel.getPictureMaterial(id).subscribe(new RxSubscriber<PictureSamMaterial>(mContext, false) {
            @Override
            protected void _onNext(PictureSamMaterial response) {
                DebugUtils.i("==画册样品物资需求列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // A null list and an empty list both show the same fixed message as a
                    // non-success code, so the view receives identical text for all three cases.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())) {
                        mView.showPictureMaterial(response.getEntities());
                    } else {
                        mView.showPictureMaterialFail("暂无物资需求");
                    }
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
                    mView.showPictureMaterialFail("暂无物资需求");
                }
            }

            @Override
            protected void _onError(String message) {
                // A stream error passes its own message instead of the fixed text, so only errors
                // give the view a specific reason.
                mView.showPictureMaterialFail(message);
            }
        }));
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext, false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // Only the count reaches the view, not the list itself; a null list counts as
                    // 0, and a list of three items gives showAttachmentList(3).
                    int size = 0;
                    if (response.getEntities() != null) {
                        size = response.getEntities().size();
                    }
                    mView.showAttachmentList(size);
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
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

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext, false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果==" + response.getRspCode());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // The entities go to the view as they arrive, with no null or empty check,
                    // unlike the materials request above.
                    mView.showFlowOpinion(response.getEntities());
                }else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }  else {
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
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the detail request, this dialog opens on every call because a retrieval
                // is an explicit user action.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // Passes false with a fixed text; the list presenter passes true with an empty
                    // text when it refreshes after events.
                    mView.doApplySuccess(false, "取回成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // The failure text is fixed; the server's msg appears only in the debug log
                    // above.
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
    public void login(String username, String password) {
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                // Any code other than SUCCESS, NOT_LOGIN included, shows the server's own msg as
                // the login error.
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());//失败原因
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                // Stream errors reach the same tip as server rejections, so the view shows both
                // the same way.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
