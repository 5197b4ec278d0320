/*
 * Declares the roles for loading the product lines of one debt confirmation. Unlike the
 * request-style contracts, its View and Model extend BaseLoadView and BaseModel directly. The
 * Model therefore declares login itself, returning an Observable of LoginInfo.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.event.DebtConfProductEvent;

import java.util.List;

import rx.Observable;

public interface DebtConfProductContract {

    interface View extends BaseLoadView {
        void showDebtConfProduct(List<DebtConfProduct.EntitiesEntity> products);

        /**
         * Two separate failure callbacks, each requiring a non-null message. Which condition
         * routes to which is left to the presenter implementation.
         */
        void notFoundProduct(@NonNull String msg);

        void showProductError(@NonNull String msg);

        void operateProductSuccess(DebtConfProductEvent event);
    }

    interface Model extends BaseModel {

        Observable<DebtConfProduct> getDebtConfProduct(int confId);

        Observable<LoginInfo> login(String account, String password);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtConfProduct(int confId);

        public abstract void login(String account, String password);

    }

}
