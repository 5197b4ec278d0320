/*
 * Declares the roles for showing one debt confirmation and its product lines. The Model fetches
 * the detail and the products by int id as Observables. The Presenter's void methods answer
 * through the View's show callbacks, while flow actions such as doRetrieval and getFlowOpinion sit
 * on the Presenter alongside them.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface DebtConfDetailContract {

    interface View extends BaseDetailContract.View {
        void showDebtConfDetail(DebtConfDetail.EntityEntity debtConfDetail);

        void showDebtProduct(List<DebtConfProduct.EntitiesEntity> products);

        /**
         * Only the product load has a dedicated failure callback here, and its message must not be
         * null.
         */
        void showProductFail(@NonNull String msg);
    }

    interface Model extends BaseDetailContract.Model {

        Observable<DebtConfDetail> getDebtConfDetail(int id);

        /**
         * Takes confId while the Presenter's matching method also names it confId, so both refer
         * to the confirmation, not to a product.
         */
        Observable<DebtConfProduct> getDebtProduct(int confId);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtConfDetail(int id);

        public abstract void getDebtProduct(int confId);

        public abstract void login(String account, String password);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getFlowOpinion(int id, String userId, int type);

        public abstract void getAttachmentList(int rId, String userId);
    }
}
