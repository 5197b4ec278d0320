/*
 * Read-only view of one bidding demand. The Presenter fetches it by biddingAppID through the
 * Model's Observable and passes the entity to showBiddingDetail. It uses the same
 * BiddingDemandDetail type as the add screen, and adds attachment, retrieval and flow-opinion
 * calls keyed by the business id and type.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * 功能：招投标详情
 */

public interface BiddingDetailContract {

    //招投标详情界面对应view行为接口
    interface View extends BaseDetailContract.View {

        void showBiddingDetail(BiddingDemandDetail.EntityEntity obj);

    }

    //获取招标与投标申请详情对应model行为接口
    interface Model extends BaseDetailContract.Model {

        Observable<BiddingDemandDetail> getBiddingDetail(int biddingAppID);

    }

    //招标与投标详情控制基础类
    abstract class Presenter extends BasePresenter<BiddingDetailContract.View, BiddingDetailContract.Model> {

        public abstract void login(String username, String password);

        public abstract void getBiddingDetail(int biddingAppID);

        public abstract void getAttachmentList(int businessID, String businessType);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        /**
         * sort is the int that accompanies the business pair in flow-opinion requests across these
         * contracts.
         */
        public abstract void getFlowOpinion(int businessID, String businessType, int sort);

    }

}
