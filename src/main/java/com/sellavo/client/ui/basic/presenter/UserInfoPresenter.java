/*
 * Loads and edits the current user's profile: it fetches the profile and the gender and data-item
 * option lists, downloads the avatar, submits changes and also offers login. Every request is an
 * Observable from mModel whose subscription goes to mRxManage. Each reply is sorted by response
 * code into success, NOT_LOGIN and failure callbacks on mView. onStart must run for the presenter
 * to react to the USER_INFO_UPDATE event, which asks the view to refresh, and mHasInit limits the
 * profile loading dialog to the first getUserInfo call.
 */
package com.sellavo.client.ui.basic.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.Gender;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.UserInfo;
import com.sellavo.client.ui.basic.contract.UserInfoContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

import rx.functions.Action1;

public class UserInfoPresenter extends UserInfoContract.Presenter {
    /**
     * Set by the first getUserInfo subscription and never cleared, so a second getUserInfo call
     * fetches without a dialog while its stopLoading calls still run.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        //开启全局事件  更新用户详情信息
        mRxManage.on("USER_INFO_UPDATE", new Action1<Object>() {
            @Override
            public void call(Object integer) {
                mView.updateUserInfoEvent();
            }
        });
    }

    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo().subscribe(new RxSubscriber<UserInfo>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(UserInfo snap) {
                DebugUtils.i("==获取个人信息=结果==" + snap.getMsg());
                // Unlike getGender and getDataItem, a non-success code other than NOT_LOGIN is
                // reported as a missing profile rather than as an error with the server message;
                // transport errors go to showUserInfoError instead.
                if (snap.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.showUserInfo(snap.getEntity());
                } else if (snap.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    mView.notFoundUserInfo();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showUserInfoError(message);
            }
        }));
    }

    @Override
    public void getGender() {
        // Gender options and data items follow the same pattern with no loading dialog: entities
        // on success, notLogin on NOT_LOGIN, and otherwise the server or transport message to the
        // fail callback.
        mRxManage.add(mModel.getGender().subscribe(new RxSubscriber<Gender>(mContext, false) {
            @Override
            protected void _onNext(Gender gender) {
                DebugUtils.i("==获取性别=结果==" + gender.getMsg());
                if (gender.getRspCode() == AppConstant.SUCCESS) {
                    mView.showGender(gender.getEntities());
                } else if (gender.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showGenderFail(gender.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showGenderFail(message);
            }
        }));
    }

    @Override
    public void downloadHeadImg(int channelId, String fileName) {
        // Like the update-package download but without a progress dialog: a null stream or a blank
        // fileName is a failure, and the success path reports the public directory joined with
        // fileName.
        mRxManage.add(mModel.downloadHeadImg(channelId, fileName).subscribe(new RxSubscriber<ResponseBody>(mContext, false) {

            @Override
            protected void _onNext(ResponseBody snap) {
                DebugUtils.i("==头像下载=结果==" + snap.byteStream());
                if (snap.byteStream() != null && !StringUtils.isBlank(fileName)) {
                    FileUtil.saveFileToSd(snap.byteStream(), fileName);
                    //保存到本地
                    mView.downloadHeadImgSuccess(FileUtil.getPublicDir() + "/" + fileName);
                } else {
                    mView.downloadHeadImgFail("下载失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.downloadHeadImgFail(message);
            }
        }));
    }

    @Override
    public void getDataItem(String ucode) {
        // ucode is passed to the model unchanged, and the result is handled the same way as in
        // getGender.
        mRxManage.add(mModel.getDataItem(ucode).subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem dataItem) {
                DebugUtils.i("==获取性别=结果==" + dataItem.getMsg());
                if (dataItem.getRspCode() == AppConstant.SUCCESS) {
                    mView.showDataItem(dataItem.getEntities());
                } else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showDataItemFail(dataItem.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showDataItemFail(message);
            }
        }));
    }

    @Override
    public void updateUserInfo(int channelId, String adrss, String content, int cityId, int gendarId, int geolocationId, String identification, int identificationType, String mail, String phone, String skype, String name, String nick, String qq, String phone1) {
        // Fifteen profile fields are forwarded to the model in declared order, so the arguments
        // must match the model's parameter list by position, not by name.
        mRxManage.add(mModel.updateUserInfo(channelId, adrss, content, cityId, gendarId, geolocationId, identification, identificationType, mail, phone, skype, name, nick, qq, phone1).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike getUserInfo, the saving dialog opens on every call, and both the success
                // and failure branches close it.
                mView.showLoading("正在保存...");
            }

            @Override
            protected void _onNext(SuccessMsg msg) {
                DebugUtils.i("==个人信息修改=结果==" + msg.getMsg());
                if (msg.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    mView.updateSuccess(msg.getMsg());
                } else if (msg.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // The server's message is dropped here in favour of a fixed localized failure
                    // text, while the success branch passes the server's message through.
                    mView.updateFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.updateFail(message);
            }
        }));
    }

    @Override
    public void login(String name, String psw) {
        // A non-success code shows the reply's message and a transport failure shows the error
        // text, both through showLoginErrorTip.
        mRxManage.add(mModel.login(name, psw).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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
