/*
 * Declares the paged list of exhibition applications. The presenter asks for a page by operate,
 * startIndex and pageSize, the model returns it as an Observable of ExhibitionRequest, and the
 * view receives the EntitiesEntity list or a non-null error string. Deletion, retrieval, lock and
 * send department calls also go through the presenter.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ExhibitionRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 展会申请--契约类
 */
public interface ExhibitionRequestContract {

    interface Model extends BaseRequestContract.Model {
        //获取展会申请表单列表
        Observable<ExhibitionRequest> getExhibitionList(String operate, int startIndex, int pageSize);

        /**
         * Deletion here is keyed by id, and the result is a SuccessMsg rather than a detail
         * entity.
         */
        Observable<SuccessMsg> deleteApply(int id);
    }

    interface View extends BaseRequestContract.View {
        void showExhibitionList(List<ExhibitionRequest.EntitiesEntity> list);

        void showExhibitionError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        /**
         * Takes the same three arguments, in the same order, as the model's getExhibitionList.
         */
        public abstract void getExhibitionList(String operate, int startIndex, int pageSize);

        public abstract void deleteApply(int id);

        public abstract void doRetrieval(int id, String password, String opinion);

        public abstract void doLock(int requestId, String nextUser, String nextDept, int operate);

        public abstract void getSendDept();
    }

}
