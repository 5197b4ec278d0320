/*
 * Serves a product view with two independent calls. getProjectProduct loads the product lines of
 * one project, and login posts credentials to get a LoginInfo. It extends no base model. Both
 * calls use Api.getDefault(1), an identity map and RxSchedulers.io_main(), the same requests
 * CrossDetailModel and CrossCheckModel make.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.service.contract.CrossProductContract;

import rx.Observable;
import rx.functions.Func1;

public class CrossProductModel implements CrossProductContract.Model {
    /**
     * Same request as CrossDetailModel.getProjectProduct.
     */
    @Override
    public Observable<ProjectProduct> getProjectProduct(int projectId) {
        return Api.getDefault(1).getProjectProduct(projectId)
                .map(new Func1<ProjectProduct, ProjectProduct>() {
                    @Override
                    public ProjectProduct call(ProjectProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ProjectProduct>io_main());
    }

    /**
     * Identical to CrossCheckModel.login; the credentials are passed through unmodified.
     */
    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1).login(username, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}
