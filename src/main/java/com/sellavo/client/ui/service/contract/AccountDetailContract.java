/*
 * Read-only view of one account request. The Presenter loads the request by id through the Model's
 * Observable and passes the entity to showAccountDetail. Attachment, retrieval and flow-opinion
 * calls take a business id and type, and declare no callback of their own here.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * 功能：账户申请详情
 */

public interface AccountDetailContract {

    //账户申请详情界面对应view行为接口
    interface View extends BaseDetailContract.View {

        void showAccountDetail(AccountDetail.EntityEntity obj);

    }

    //获取账户申请详情对应model行为接口
    interface Model extends BaseDetailContract.Model {

        Observable<AccountDetail> getAccountDetail(int accountAppID);

    }

    //账户申请详情控制基础类
    abstract class Presenter extends BasePresenter<AccountDetailContract.View, AccountDetailContract.Model> {

        public abstract void login(String username, String password);

        public abstract void getAccountReqDetail(int accountAppID);

        public abstract void getAttachmentList(int accountReqID, String reqType);

        public abstract void doRetrieval(int accountReqID, String reqType, String oper);

        /**
         * type is a plain int passed alongside the business id and category; this contract gives
         * no range for it.
         */
        public abstract void getFlowOpinion(int businessID, String businessType, int type);


    }

}
