/*
 * Declares the roles for showing one debt plan together with its product lines. The Model loads
 * the detail and the products separately by int id, each as its own Observable. The View therefore
 * receives them through two independent callbacks, and only the product load has a dedicated
 * failure callback.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface DebtPlanDetailContract {

    interface View extends BaseDetailContract.View {

        void showDebtPlanProduct(List<DebtPlanProduct.EntitiesEntity> planProducts);

        void showDebtPlanDetail(DebtPlanDetail.EntityEntity debtPlanDetail);

        void showProductFail(@NonNull String msg);

    }

    interface Model extends BaseDetailContract.Model {

        /**
         * Both Model methods take a single int id. Which record the product lookup expects is
         * shown only by the shared name.
         */
        Observable<DebtPlanProduct> getDebtPlanProduct(int id);

        Observable<DebtPlanDetail> getDebtPlanDetail(int id);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtPlanProduct(int id);

        public abstract void getDebtPlanDetail(int id);

        public abstract void login(String account, String password);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getFlowOpinion(int id, String userId, int type);

        public abstract void getAttachmentList(int rId, String userId);
    }
}
