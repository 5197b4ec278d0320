/*
 * Backs the update check with a stream for version info, a stream for the package file body and a
 * login stream. Each method calls Api.getDefault(1), maps items to themselves and composes with
 * RxSchedulers.io_main(). Nothing is cached between calls, so each call starts a separate request
 * stream.
 */
package com.sellavo.client.ui.basic.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.AppVersion;
import com.sellavo.client.ui.basic.contract.UpdateApkContract;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * 描述：检查更新Model
 */
public class UpdateApkModel implements UpdateApkContract.Model {
    @Override
    public Observable<AppVersion> getApkInfo(int type, int platform) {
        // type and platform go to the endpoint as given, with no range or value check here.
        return Api.getDefault(1).getApkInfo(type,platform)
                .map(new Func1<AppVersion, AppVersion>() {
                    @Override
                    public AppVersion call(AppVersion data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<AppVersion>io_main());
    }

    @Override
    public Observable<ResponseBody> downloadApk(int id, String fileName) {
        // The body is passed on unread. Whoever subscribes must consume and write it, because the
        // stream emits the body object rather than a saved file.
        return Api.getDefault(1).downloadFile(id)
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String userName ,String password) {
        return Api.getDefault(1).login(userName,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
