/*
 * Declares the MVP contract for a paged list of JoinApply entries and a JoinProduct lookup. The
 * Model returns RxJava Observables of the JoinApply and JoinProduct beans, and the View receives
 * their EntitiesEntity lists, or a non-null message through the matching error callback. The
 * Presenter is bound to this View and Model through BasePresenter's type parameters.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.bean.JoinProduct;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface JoinApplyContract {
    interface View extends BaseRequestContract.View {
        void showJoinApplyList(List<JoinApply.EntitiesEntity> dataList);

        void showJoinApplyError(@NonNull String errorMessage);

        void showJoinProduct(List<JoinProduct.EntitiesEntity> dataList);

        void showJoinProductError(@NonNull String errorMessage);

    }

    interface Model extends BaseRequestContract.Model {
        /**
         * Takes the same flag, currentPage and pageSize as Presenter.getJoinApply; the emitted
         * JoinApply bean carries the EntitiesEntity list type that showJoinApplyList accepts.
         */
        Observable<JoinApply> getJoinApply(String flag, int currentPage, int pageSize);

        /**
         * Takes no arguments, unlike the paged list call.
         */
        Observable<JoinProduct> getJoinProduct();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getJoinApply(String flag, int currentPage, int pageSize);

        public abstract void doRetrieval(int processEventId, String processTitle, String processBody);

        public abstract void doLock(int processEventId, String processTitle, String processBody, int type);

        public abstract void getSendDept();

        public abstract void getJoinProduct();

    }
}
