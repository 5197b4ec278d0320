/*
 * Declares the paged Fleeing list: the presenter requests a page by operate, startIndex and
 * pageSize, and the model returns an Observable of FleeingGoods. The view receives its
 * EntitiesEntity list or a non-null error string. Deletion, retrieval, lock and send department
 * calls also pass through the presenter.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.FleeingGoods;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 物品调拨列表--契约类
 */
public interface FleeingGoodsContract {

    /**
     * getFleeingGoodsList takes operate, startIndex and pageSize in the same order as the
     * presenter's getFeelingList.
     */
    interface Model extends BaseRequestContract.Model {
        //获取物品调拨列表
        Observable<FleeingGoods> getFleeingGoodsList(String operate, int startIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {
        void showFeelingList(List<FleeingGoods.EntitiesEntity> list);

        void showFeelingError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        /**
         * Spelled getFeelingList, while the model method is getFleeingGoodsList, and the view
         * callbacks use the same Feeling spelling.
         */
        public abstract void getFeelingList(String operate, int startIndex, int pageSize);

        public abstract void deleteApply(int id);

        public abstract void doRetrieval(int id, String password, String opinion);

        public abstract void doLock(int requestId, String nextUser, String nextDept, int operate);

        public abstract void getSendDept();
    }

}
