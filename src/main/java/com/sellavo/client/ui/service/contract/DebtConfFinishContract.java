/*
 * Declares the roles for a paged, searchable list of debt confirmation records with per-item
 * actions such as delete, lock and retrieval. The Model returns each page as a DebtConfirm
 * Observable. The View receives only the unwrapped entity list or a non-null error message.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface DebtConfFinishContract {

    interface View extends BaseRequestContract.View {
        void showDebtConfFinish(List<DebtConfirm.EntitiesEntity> confirms);

        void showDebtFinishError(@NonNull String msg);
    }

    interface Model extends BaseRequestContract.Model {

        /**
         * searchKey, pageIndex and pageSize pass through unchanged. This contract does not fix
         * whether paging starts at 0 or 1.
         */
        Observable<DebtConfirm> getDebtConfFinish(String searchKey, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtConfFinish(String searchKey, int pageIndex, int pageSize);

        public abstract void login(String account, String password);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();
    }

}
