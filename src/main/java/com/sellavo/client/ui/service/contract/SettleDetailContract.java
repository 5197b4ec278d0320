/*
 * Covers a read-only PriceSettleDetail screen. The Model loads a record by id as an rx Observable,
 * the View shows its EntityEntity and can be asked to show attachments, and the abstract Presenter
 * is typed on this View and Model.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface SettleDetailContract {

    interface Model extends BaseDetailContract.Model {

        Observable<PriceSettleDetail> getSettleDetail(int id);
    }

    interface View extends BaseDetailContract.View {

        void showSettleDetail(PriceSettleDetail.EntityEntity entity);

        /**
         * Takes an id and a pageType, a narrower signature than SettleAddContract's
         * showAttachmentList.
         */
        void showAttachmentList(int id, String pageType);
    }

    abstract class Presenter extends BasePresenter<SettleDetailContract.View, SettleDetailContract.Model> {

        public abstract void login(String userName, String password);

        public abstract void getSettleDetail(int id);

        public abstract void getAttachmentList(int id, String module);

        public abstract void getFlowOpinion(int id, String module, int typeid);

        public abstract void doRetrieval(int id, String module, String opinion);
    }
}
