/*
 * Backs the paged list of bidding demands. The Presenter requests a page by sort key, index and
 * size from the Model, then passes the entities to showBiddingDemandList or a @NonNull message to
 * showBiddingDemandError. deleteApply removes one entry by int id. doRetrieval and doLock act on
 * the business id, type and operation string, with doLock taking an extra int.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 功能对外服务中的招投标需求
 */

public interface BiddingDemandContract {

    //招投标需求列表
    interface View extends BaseRequestContract.View {

        void showBiddingDemandList(List<BiddingDemand.EntitiesEntity> biddingDemands);

        void showBiddingDemandError(@NonNull String msg);

    }

    interface Model extends BaseRequestContract.Model {

        /**
         * The page values are plain ints forwarded as the Presenter receives them; this contract
         * fixes no base index and no upper bound on size.
         */
        Observable<BiddingDemand> getBiddingDemandList(String orderBy, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);

    }


    abstract class Presenter extends BasePresenter<BiddingDemandContract.View,BiddingDemandContract.Model> {

        public abstract void getBiddingDemandList(String orderBy, int pageIndex, int pageSize);

        public abstract void getSendDept();

        public abstract void login(String username, String password);

        public abstract void deleteApply(int id);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void doLock(int businessID, String businessType, String oper, int type);

    }

}
