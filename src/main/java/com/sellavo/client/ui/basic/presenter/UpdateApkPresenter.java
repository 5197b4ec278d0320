/*
 * Fetches app version info, downloads an update package to public storage, and logs in. Each
 * action subscribes to an Observable from mModel, hands the subscription to mRxManage and passes
 * the outcome to mView. Server replies are sorted by response code into success, not-logged-in and
 * error callbacks on the view.
 */
package com.sellavo.client.ui.basic.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.AppVersion;
import com.sellavo.client.ui.basic.contract.UpdateApkContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

public class UpdateApkPresenter extends UpdateApkContract.Presenter {

    @Override
    public void getApkInfo(int channelId, int ostype) {
        mRxManage.add(mModel.getApkInfo(channelId, ostype).subscribe(new RxSubscriber<AppVersion>(mContext, false) {
            @Override
            protected void _onNext(AppVersion snap) {
                DebugUtils.i("==获取版本信息=结果==" + snap.getMsg());
                // A success code with a null entity reaches none of the view callbacks, so the
                // view gets neither version info nor an error.
                if (snap.getRspCode() == AppConstant.SUCCESS) {
                    if(snap.getEntity() != null) {
                        mView.showApkInfo(snap.getEntity());
                    }
                } else if (snap.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.showApkError(snap.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showApkError(message);
            }
        }));
    }

    @Override
    public void downloadApk(final int channelId, final String fileName) {
        // onStart shows the progress dialog before the request runs, and each later branch in
        // _onNext and _onError closes it again.
        mRxManage.add(mModel.downloadApk(channelId, fileName).subscribe(new RxSubscriber<ResponseBody>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showUploadLoading(MyApp.getAppContext().getString(R.string.dialog_downloading));
            }

            @Override
            protected void _onNext(ResponseBody snap) {
                DebugUtils.i("==apk下载=结果==" + snap.byteStream());
                // A blank fileName counts as a failure even when the body has a stream, since
                // there would be no name to save the file under.
                if (snap.byteStream() != null && !StringUtils.isBlank(fileName)) {
                    mView.stopUploadLoading();
                    // The path given to the view joins FileUtil.getPublicDir(), a slash and
                    // fileName, so it points at the file only if saveFileToSd writes into that
                    // directory.
                    FileUtil.saveFileToSd(snap.byteStream(), fileName);
                    //保存到本地
                    mView.downloadApkSuccess(FileUtil.getPublicDir() + "/" + fileName);
                } else {
                    mView.stopUploadLoading();
                    mView.downloadApkFail("下载失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopUploadLoading();
                mView.downloadApkFail(message);
            }
        }));
    }


    @Override
    public void login(String name, String psw) {
        // Login failures from the server reply and from the transport both end in
        // showLoginErrorTip; they differ only in where the message comes from.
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
