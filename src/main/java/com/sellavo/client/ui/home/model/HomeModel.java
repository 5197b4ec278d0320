/*
 * Supplies the home screen's data as observables from the Api.getDefault(1) service: a page of
 * notices, the flow desktop entries and a login. Each method maps the response through an identity
 * function, so the value reaches the subscriber unchanged. It then applies the shared
 * RxSchedulers.io_main transformer. No state is held between calls.
 */
package com.sellavo.client.ui.home.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.Notice;
import com.sellavo.client.ui.home.contract.HomeContract;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {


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
    public Observable<FlowDeskTop> getFlowDeskTop() {
        return Api.getDefault(1).getFlowDesktop().map(new Func1<FlowDeskTop, FlowDeskTop>() {
            @Override
            public FlowDeskTop call(FlowDeskTop map) {
                return map;
            }
        }).compose(RxSchedulers.<FlowDeskTop>io_main());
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
