/*
 * Drives the create and edit screen for a bidding demand. The Presenter receives form values and
 * hands them to the Model, whose Observable yields a BiddingDemandDetail. The View is then told
 * the outcome through showBiddingDetail, addBiddingSuccess, updateBiddingSuccess or
 * operateBiddingFail. Add and update each take thirty-two positional arguments in identical order
 * on the Presenter and the Model. Attachment, retrieval, lock and flow-opinion calls reuse the
 * shared business id and type pair.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

/**
 * 功能：招标与投标需求详情
 */

public interface BiddingAddContract {

    //招投标需求界面对应view行为接口
    interface View extends BaseRequestContract.View {

        void showBiddingDetail(BiddingDemandDetail.EntityEntity obj);

        /**
         * Success hands back the full entity, so the View gets the stored record rather than just
         * a flag.
         */
        void addBiddingSuccess(BiddingDemandDetail.EntityEntity obj);

        void updateBiddingSuccess(BiddingDemandDetail.EntityEntity obj);

        void doAttachmentSuccess(String attachmentId);

        void operateBiddingFail(@NonNull String msg);

    }

    //获取招投标详情对应model行为接口
    interface Model extends BaseRequestContract.Model {

        Observable<BiddingDemandDetail> getBiddingDetail(int biddingAppID);

        /**
         * Thirty-two parameters in this order: project identity, then release and bid dates, then
         * flags, then payment and remarks, with franchiseeID last. The dates proReleaseDate,
         * proReleaseEndData, bidOpenDate and plannedPayTime are plain Strings, so their format is
         * not checked at compile time. Runs of same-typed arguments, such as the four booleans
         * from isDeposit to isOnlineBidding and the six from isPriceQuotation to isSettlementInfo,
         * still compile if two are swapped. Any edit must therefore keep the order identical in
         * the Model, the Presenter and every caller.
         */
        Observable<BiddingDemandDetail> addBiddingDemand(String systemCode, int projectType, String projectShortName, String projectTitle, String projectNo,
                                                         String proReleaseDate, String proReleaseEndData, String bidOpenDate, int releaseType, String holderName, boolean isOpen, String tenderPlatform,
                                                         boolean isDeposit, boolean isForceRecord, boolean isOnlineSolution, boolean isOnlineBidding, String tenderAttachment, int followerDept,
                                                         String plannedPayTime, String projectOutlayRemark, String projectBaseInfo, String projectRemark, boolean isPriceQuotation, boolean isBasicPricing, boolean isTempWork,
                                                         boolean isDocumentFavor, boolean isBidBasicInfo, boolean isSettlementInfo, String sendCheckRemark, String secretaryCheckRemark, String followerRemark,
                                                         int franchiseeID);

        /**
         * Identical to addBiddingDemand except for the first argument: the int biddingAppID of the
         * existing demand replaces the String systemCode. Turning an add call into an update
         * therefore changes only that first position, and systemCode cannot be sent on update.
         */
        Observable<BiddingDemandDetail> updateBiddingDemand(int biddingAppID, int projectType, String projectShortName, String projectTitle, String projectNo,
                                                            String proReleaseDate, String proReleaseEndData, String bidOpenDate, int releaseType, String holderName, boolean isOpen, String tenderPlatform,
                                                            boolean isDeposit, boolean isForceRecord, boolean isOnlineSolution, boolean isOnlineBidding, String tenderAttachment, int followerDept,
                                                            String plannedPayTime, String projectOutlayRemark, String projectBaseInfo, String projectRemark, boolean isPriceQuotation, boolean isBasicPricing, boolean isTempWork,
                                                            boolean isDocumentFavor, boolean isBidBasicInfo, boolean isSettlementInfo, String sendCheckRemark, String secretaryCheckRemark, String followerRemark,
                                                            int franchiseeID);

        Observable<SuccessMsg> deleteApply(int biddingAppID);
    }

    //招投标需求控制基础类
    abstract class Presenter extends BasePresenter<BiddingAddContract.View, BiddingAddContract.Model> {

        public abstract void getSendDept();

        public abstract void login(String username, String password);

        public abstract void getBiddingDetail(int biddingAppID);

        /**
         * Mirrors the Model's add signature position for position, so an implementation can
         * forward the thirty-two values unchanged. A new field has to be inserted at the same
         * index in both declarations.
         */
        public abstract void addBiddingDemand(String systemCode, int projectType, String projectShortName, String projectTitle, String projectNo,
                                              String proReleaseDate, String proReleaseEndData, String bidOpenDate, int releaseType, String holderName, boolean isOpen, String tenderPlatform,
                                              boolean isDeposit, boolean isForceRecord, boolean isOnlineSolution, boolean isOnlineBidding, String tenderAttachment, int followerDept,
                                              String plannedPayTime, String projectOutlayRemark, String projectBaseInfo, String projectRemark, boolean isPriceQuotation, boolean isBasicPricing, boolean isTempWork,
                                              boolean isDocumentFavor, boolean isBidBasicInfo, boolean isSettlementInfo, String sendCheckRemark, String secretaryCheckRemark, String followerRemark,
                                              int franchiseeID);

        /**
         * Mirrors the Model's update signature, with biddingAppID first in place of systemCode.
         */
        public abstract void updateBiddingDemand(int biddingAppID, int projectType, String projectShortName, String projectTitle, String projectNo,
                                                 String proReleaseDate, String proReleaseEndData, String bidOpenDate, int releaseType, String holderName, boolean isOpen, String tenderPlatform,
                                                 boolean isDeposit, boolean isForceRecord, boolean isOnlineSolution, boolean isOnlineBidding, String tenderAttachment, int followerDept,
                                                 String plannedPayTime, String projectOutlayRemark, String projectBaseInfo, String projectRemark, boolean isPriceQuotation, boolean isBasicPricing, boolean isTempWork,
                                                 boolean isDocumentFavor, boolean isBidBasicInfo, boolean isSettlementInfo, String sendCheckRemark, String secretaryCheckRemark, String followerRemark,
                                                 int franchiseeID);

        public abstract void deleteApply(int biddingAppID);

        public abstract void getAttachmentList(int businessID, String businessType);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void doLock(int businessID, String businessType, String oper, int type);

        /**
         * sort is an int passed with the business pair; this contract gives it no fixed range.
         */
        public abstract void getFlowOpinion(int businessID, String businessType, int sort);

    }

}
