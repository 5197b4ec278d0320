/*
 * Declares the roles for loading a debt plan's product list. View and Model extend BaseLoadView
 * and BaseModel directly, so the Model declares its own login returning LoginInfo. Product changes
 * reach the View as a DebtPlanProductEvent, and results arrive through the show, not-found and
 * error callbacks.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;

import java.util.List;

import rx.Observable;

public interface DebtPlanProContract {

    interface View extends BaseLoadView {
        void showDebtPlanProduct(List<DebtPlanProduct.EntitiesEntity> planProList);

        /**
         * notFoundProduct and showProductError are distinct callbacks, and both require a non-null
         * message.
         */
        void notFoundProduct(@NonNull String msg);

        void showProductError(@NonNull String msg);

        void operatePlanProSuccess(DebtPlanProductEvent event);

        /**
         * Receives only the plan's int id, not an entity.
         */
        void addDebtPlanSuccess(int planId);
    }

    interface Model extends BaseModel {

        Observable<DebtPlanProduct> getDebtPlanProduct(int id);

        Observable<LoginInfo> login(String account, String password);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtPlanProduct(int id);

        public abstract void login(String account, String password);

    }

}
