/*
 * Declares the roles for a cross-region project product list loaded by int project code. It builds
 * directly on BaseLoadView and BaseModel, so the Model declares its own login returning LoginInfo
 * next to getProjectProduct. The View separates a general error from a not-found message and
 * receives a ProjectProductEvent when a product operation completes.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.ui.service.event.ProjectProductEvent;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 跨区域产品列表
 */
public interface CrossProductContract {

    interface View extends BaseLoadView {
        void showProjectProduct(List<ProjectProduct.EntitiesEntity> result);
        void showProductError(@NonNull String error);
        void operateProductSuccess(ProjectProductEvent result);
        /**
         * Kept apart from showProductError so the View can treat a missing product differently
         * from a failed request.
         */
        void notFoundProduct(@NonNull String error);
    }

    interface Model extends BaseModel {
        Observable<LoginInfo> login(String username,String password);
        Observable<ProjectProduct> getProjectProduct(int projectCode);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String username,String password);
        public abstract void getProjectProduct(int projectCode);
    }
}
