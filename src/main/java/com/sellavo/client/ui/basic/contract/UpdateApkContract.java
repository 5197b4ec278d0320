package com.sellavo.client.ui.basic.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.AppVersion;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Contract for checking and downloading an app update. getApkInfo takes a type and a platform code
 * and yields AppVersion, while downloadApk returns a raw ResponseBody for a type and a token.
 */
public interface UpdateApkContract {

    interface Model extends BaseModel {

        //获取信息
        Observable<AppVersion> getApkInfo(int type, int platform);

        //下载文件
        Observable<ResponseBody> downloadApk(int type, String token);

        //登陆
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {

        /**
         * Gets the EntityEntity from AppVersion, not the whole response.
         */
        void showApkInfo(AppVersion.EntityEntity list);
        void showApkError(@NonNull String message);

        /**
         * Loading indication comes as a start/stop pair, and the start carries the message to
         * show.
         */
        void showUploadLoading(@NonNull String message);
        void stopUploadLoading();

        /**
         * A successful download is reported as a file path, not as the response body.
         */
        void downloadApkSuccess(String filePath);
        void downloadApkFail(@NonNull String message);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        //获取信息
        public abstract void getApkInfo(int type, int platform);

        //下载文件
        public abstract void downloadApk(int type, String token);

        //登陆
        public abstract void login(String account, String password);
    }
}
