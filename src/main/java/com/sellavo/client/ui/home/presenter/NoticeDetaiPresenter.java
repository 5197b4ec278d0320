/*
 * Drives the notice detail screen: it loads one notice by id, counts its attachments and performs
 * a login. Each call subscribes to the model's observable and adds the subscription to mRxManage.
 * Responses are routed by code: success shows the data, NOT_LOGIN calls notLogin, any other code
 * shows the empty or not-found state, and a failed request shows an error. mHasInit limits the
 * loading indicator to the first detail request; the attachment and login calls never show or stop
 * it.
 */
package com.sellavo.client.ui.home.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.NoticeDetail;
import com.sellavo.client.ui.home.contract.NoticeDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class NoticeDetaiPresenter extends NoticeDetailContract.Presenter {
    /**
     * Flips to true at the first getNoticeDetail subscription and stays true, so reloading the
     * detail, even for another id, does not show the loading indicator again.
     */
    private boolean mHasInit = false;

    @Override
    public void getNoticeDetail(String id) {
        mRxManage.add(mModel.getNoticeDetail(id)
                .subscribe(new RxSubscriber<NoticeDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));

                        }
                    }

                    @Override
                    protected void _onNext(NoticeDetail response) {
                        DebugUtils.i("==通知公告详情=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showNoticeDetail(response.getEntity());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            // NOT_LOGIN hands off to notLogin without calling stopLoading in this
                            // branch.
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // The view gets the app's R.string.empty text here rather than the
                            // server's message.
                            mView.notFoundDetail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showNoticeDetailError(message);
                    }
                }));
    }

    @Override
    public void getAttachmentList(int id, String type) {
        mRxManage.add(mModel.getAttachmentList(id, type)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment response) {
                        DebugUtils.i("==附件列表=结果==" + response.getRspCode());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            // Starts at 0, so a success response with null entities is shown as no
                            // attachments; for example, three entities give showAttachmentList(3).
                            int size = 0;
                            if (response.getEntities() != null) {
                                size = response.getEntities().size();
                            }
                            mView.showAttachmentList(size);
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            // A failure code is shown the same as an empty list, size 0; only a
                            // failed request reaches showAttachmentError.
                            mView.showAttachmentList(0);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentError();
                    }
                }));
    }

    @Override
    public void login(String uname, String upwd) {
        mRxManage.add(mModel.login(uname, upwd)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo response) {
                        DebugUtils.i("==登录=结果==" + response.getMsg());
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.loginSuccess(response);
                        } else {
                            // Non-success codes, NOT_LOGIN included, go to showLoginErrorTip with
                            // the server's message.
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
