/*
 * Supplies the service menu screen with a stream of MemberMenus and a login stream. Both come from
 * Api.getDefault(1), pass each item through unchanged and are composed with
 * RxSchedulers.io_main(). The presenter then only subscribes and reads the response codes.
 */
package com.sellavo.client.ui.basic.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.MemberMenus;
import com.sellavo.client.ui.basic.contract.ServiceMenusContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * FileName: ServiceMenusModel
 * Description: 服务Model
 */

public class ServiceMenusModel implements ServiceMenusContract.Model {
    @Override
    public Observable<MemberMenus> getServiceMenus() {
        // Takes no arguments, so which menus come back is decided by the endpoint alone. The
        // presenter reads getRspCode and getEntities from the result.
        return Api.getDefault(1).getServiceMenus()
                .map(new Func1<MemberMenus, MemberMenus>() {
                    @Override
                    public MemberMenus call(MemberMenus data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<MemberMenus>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String userName, String password) {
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
