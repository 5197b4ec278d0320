/*
 * Declares the roles for a paged, searchable list of debt plans with delete, lock, retrieval and
 * send-department actions. The Model returns each page as a DebtPlan Observable. The View receives
 * the entity list, or a non-null error message when loading fails.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DebtPlan;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface DebtPlanContract {


    interface View extends BaseRequestContract.View {

        void showDebtPlanList(List<DebtPlan.EntitiesEntity> planList);

        void showDebtPlanError(@NonNull String msg);
    }

    interface Model extends BaseRequestContract.Model {

        /**
         * searchKey, pageIndex and pageSize pass through unchanged. The contract sets no rule on
         * the first page number or on an empty searchKey.
         */
        Observable<DebtPlan> getDebtPlanList(String searchKey, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtPlanList(String searchKey, int pageIndex, int pageSize);

        public abstract void login(String account, String password);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();
    }

}
