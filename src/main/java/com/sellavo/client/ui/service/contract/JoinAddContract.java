/*
 * Declares the roles for a join application form. The model can initialise the form for flowId and
 * userName, load it, add it or update it, returning InitJoinSave or JoinDetail as Observables. The
 * view receives the init entity with a count, and the detail PropertiesEntity after load, add or
 * update. It also receives failure strings and attachment callbacks. The presenter additionally
 * exposes retrieval, lock, send department, opinion and attachment calls.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.InitJoinSave;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

/**
 * 入会申请--契约类
 */
public interface JoinAddContract {

    interface Model extends BaseRequestContract.Model {
        Observable<JoinDetail> getJoinDetail(int flowId);

        /**
         * Returns InitJoinSave rather than JoinDetail, and the view's initJoinApply receives its
         * EntityEntity together with an int num.
         */
        Observable<InitJoinSave> initJoinApply(int flowId, String userName);

        /**
         * Add ends with currencyId and fileId, which the update below does not take, and daysNum
         * and fee are ints.
         */
        Observable<JoinDetail> addJoinApply(String caption, String content, String startTime, String endTime, int daysNum, String applyUser, String period, int fee, String applyDept, String usage, String remark, int currencyId, String fileId);

        /**
         * Keeps endTime, unlike the exhibition and Fleeing updates, and stops at remark.
         */
        Observable<JoinDetail> updateJoinApply(int flowId, String caption, String content, String startTime, String endTime, int daysNum, String applyUser, String period, int fee, String applyDept, String usage, String remark);
    }

    interface View extends BaseRequestContract.View {
        void initJoinApply(InitJoinSave.EntityEntity entity,int num);

        void initJoinFail(@NonNull String errorStr);

        void showJoinApplyDetail(JoinDetail.PropertiesEntity entity);

        void addJoinApplySuccess(JoinDetail.PropertiesEntity entity);

        void updateJoinSuccess(JoinDetail.PropertiesEntity entity);

        void operateJoinFail(@NonNull String errorStr);

        void doAttachmentSuccess(String entity);

        /**
         * Takes flowId, flowList and picIcon, while doAttachmentSuccess receives a single string.
         */
        void showAttachmentList(int flowId, String flowList, String picIcon);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void initJoinApply(int flowId, String userName);

        public abstract void getJoinDetail(int flowId);

        public abstract void addJoinApply(String caption, String content, String startTime, String endTime, int daysNum, String applyUser, String period, int fee, String applyDept, String usage, String remark, int currencyId, String fileId);

        public abstract void updateJoinApply(int flowId, String caption, String content, String startTime, String endTime, int daysNum, String applyUser, String period, int fee, String applyDept, String usage, String remark);

        public abstract void doRetrieval(int flowId, String password, String opinion);

        public abstract void doLock(int requestId, String nextUser, String nextDept, int operate);

        public abstract void getSendDept();

        public abstract void getFlowOpinion(int flowId, String category, int static_id);

        public abstract void getAttachmentList(int requestId, String flowList);
    }

}
