/*
 * Declares the product picker for a Fleeing application without BaseRequestContract. The model
 * extends BaseModel directly and declares its own login plus a FleeingProduct fetch by flowId. The
 * view extends BaseLoadView and has a list callback, a not-found callback, a general error
 * callback and a success callback carrying a FleeingProductEvent.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.event.FleeingProductEvent;

import java.util.List;

import rx.Observable;

/**
 * 物品调拨添加产品--契约类
 */
public interface FleeingProductContract {

    interface Model extends BaseModel {
        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);

        /**
         * Looks products up by the flow's flowId, the same key the Fleeing add and detail
         * contracts use.
         */
        Observable<FleeingProduct> getFleeingProduct(int flowId);
    }

    interface View extends BaseLoadView {
        void showFleeingProduct(List<FleeingProduct.EntitiesEntity> list);

        //产品没有找到
        void notFoundProduct(@NonNull String errorStr);

        /**
         * Kept apart from notFoundProduct, so a view can react to an absent product differently
         * from other failures.
         */
        void showProductError(@NonNull String errorStr);

        void operateProductSuccess(FleeingProductEvent entity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        abstract public void getFleeingProduct(int flowId);
    }

}
