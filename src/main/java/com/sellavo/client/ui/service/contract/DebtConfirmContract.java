/*
 * Declares the roles for a paged, searchable list of debt confirmation records with delete, lock,
 * retrieval and send-department actions. The Model returns each page wrapped in a DebtConfirm
 * Observable. The View gets the extracted entity list, or a non-null error message on failure.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.DebtConfirm;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface DebtConfirmContract {

    interface View extends BaseRequestContract.View {
        void showDebtConfirmList(List<DebtConfirm.EntitiesEntity> confirms);

        void showDebtConfirmError(@NonNull String msg);
    }

    interface Model extends BaseRequestContract.Model {

        /**
         * The page number is named page here, where the matching finished-list contract uses
         * pageIndex. Both are plain ints passed alongside pageSize.
         */
        Observable<DebtConfirm> getDebtConfirm(String searchKey, int page, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDebtConfirm(String searchKey, int page, int pageSize);

        public abstract void login(String account, String password);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();
    }
}
