/*
 * Supplies the notice list screen's data as observables from the Api.getDefault(1) service: a page
 * of notices and a login. Both calls pass the response through an identity map and the shared
 * io_main scheduler transformer, so the subscriber sees the API's value unchanged. It matches
 * HomeModel's notice and login methods call for call and holds no state.
 */
package com.sellavo.client.ui.home.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.home.contract.NoticeContract;

import rx.Observable;
import rx.functions.Func1;

public class NoticeModel implements NoticeContract.Model {


    @Override
    public Observable<Notice> getNoticeList(int num, int size) {
        return Api.getDefault(1).getNoticeList(num, size)
                .map(new Func1<Notice, Notice>() {
                    @Override
                    public Notice call(Notice data) {
                        return data;
                    }
                }).compose(RxSchedulers.<Notice>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String uname, String upwd) {
        return Api.getDefault(1).login(uname, upwd)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
