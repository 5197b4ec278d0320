/*
 * Declares a standalone contract for listing lease products by assemblyID. Unlike the request and
 * detail contracts, its View and Model build directly on BaseLoadView and BaseModel. The Model
 * therefore declares login itself, returning an Observable of LoginInfo, next to getLeaseProduct.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.service.event.LeaseProductEvent;

import java.util.List;

import rx.Observable;

public interface LeaseProductContract {
    interface View extends BaseLoadView {
        void showLeaseProduct(List<LeaseProduct.EntitiesEntity> dataList);

        void showProductError(@NonNull String errorMessage);

        /**
         * Takes a LeaseProductEvent, not the ProductEvent used by LeaseAddContract.
         */
        void operateProductSuccess(LeaseProductEvent event);

        /**
         * Kept apart from showProductError, so a not-found message and a general error message
         * reach different callbacks.
         */
        void notFoundProduct(@NonNull String errorMessage);

    }

    interface Model extends BaseModel {

        Observable<LoginInfo> login(String username, String password);

        Observable<LeaseProduct> getLeaseProduct(int assemblyID);
    }

    abstract class Presenter extends BasePresenter<LeaseProductContract.View, LeaseProductContract.Model> {
        public abstract void login(String username, String password);

        public abstract void getLeaseProduct(int assemblyID);
    }
}
