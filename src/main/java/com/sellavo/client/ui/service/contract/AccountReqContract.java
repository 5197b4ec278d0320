/*
 * Backs the paged list of account-opening requests. The Presenter asks the Model for one page by
 * sort key, index and size, then hands the entities to showAccountList or a @NonNull message to
 * showAccountError. Deletion goes through deleteApply with a single int id. doRetrieval and doLock
 * take a business id, a type and an operation string, and doLock adds an int.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 功能：账户开户列表
 */

public interface AccountReqContract {

    //账户开户界面对应view行为接口
    interface View extends BaseRequestContract.View {

        void showAccountList(List<OpenAccount.EntitiesEntity> obj);

        void showAccountError(@NonNull String msg);

    }

    //获取账户申请列表对应model行为接口
    interface Model extends BaseRequestContract.Model {

        /**
         * The sort key is a free String and the page values are plain ints, so neither a misspelt
         * key nor a negative page is caught at compile time; whether pages count from zero or one
         * is up to the implementation.
         */
        Observable<OpenAccount> getAccountList(String orderBy, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);

    }

    //账户开户列表控制基础类
    abstract class  Presenter extends BasePresenter<AccountReqContract.View, AccountReqContract.Model> {

        public abstract void login(String username, String password);

        public abstract void getAccountList(String orderBy, int pageIndex, int pageSize);

        public abstract void getSendDept();

        public abstract void deleteApply(int id);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void doLock(int businessID, String businessType, String oper, int type);

    }

}
