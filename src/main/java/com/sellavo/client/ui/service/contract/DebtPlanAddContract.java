/*
 * Declares the roles for a screen that creates or edits a debt plan and loads its products and
 * detail. The Model returns DebtPlanDetail, DebtPlanProduct and SuccessMsg responses as
 * Observables. The Presenter's void methods report back through the View's success and failure
 * callbacks, including separate callbacks for add and update.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;

import java.util.List;

import rx.Observable;

public interface DebtPlanAddContract {

    interface View extends BaseRequestContract.View {

        void showDebtPlanProduct(List<DebtPlanProduct.EntitiesEntity> planProducts);

        void addDebtPlanSuccess(DebtPlanDetail.EntityEntity det);

        /**
         * Add and update report success through separate callbacks that carry the same entity
         * type.
         */
        void updateDebtPlanSuccess(DebtPlanDetail.EntityEntity det);

        void doAttachmentSuccess(String result);

        void operateDebtPlanFail(@NonNull String msg);

        void operateProductSuccess(MoreProductEvent event);

        void showProductFail(@NonNull String msg);

        void showDebtPlanDetail(DebtPlanDetail.EntityEntity debtPlanDetail);
    }

    interface Model extends BaseRequestContract.Model {

        /**
         * userId is taken only on add. updateDebtPlan identifies the record by id and has no
         * userId, so the two calls are not positionally interchangeable.
         */
        Observable<DebtPlanDetail> addDebtPlan(String time, String userId, String title,String username, String dept, String remark,
                                               String sTime, String eTime, String files, String fileName);

        Observable<DebtPlanDetail> updateDebtPlan(int id, String time, String title,String username, String dept, String remark,
                                                  String sTime, String eTime, String files, String fileName);


        Observable<DebtPlanProduct> getDebtPlanProduct(int id);

        Observable<DebtPlanDetail> getDebtPlanDetail(int id);

        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract class Presenter extends BasePresenter<View,Model> {

        /**
         * Same parameters and order as Model.addDebtPlan, so values forward one to one.
         */
        public abstract void addDebtPlan(String time, String userId, String title,String username, String dept, String remark,
                                         String sTime, String eTime, String files, String fileName);

        public abstract void updateDebtPlan(int id, String time, String title,String username, String dept, String remark,
                                            String sTime, String eTime, String files, String fileName);

        public abstract void getDebtPlanProduct(int id);

        public abstract void getDebtPlanDetail(int id);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();

        public abstract void login(String account, String password);

        /**
         * This getFlowOpinion names its parameters erpBillNo and billType where the other
         * contracts use userId and type. The types match, so a value meant for one name is
         * accepted for the other.
         */
        public abstract void getFlowOpinion(int id, String erpBillNo, int billType);

        public abstract void getAttachmentList(int rId, String userId);
    }

}
