/*
 * Declares the MVP contract for the paged visit list. The Model fetches VisitRequest pages
 * filtered by customer name and visit type and can delete an entry, while the View shows the
 * entity list or an error message.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.VisitRequest;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface VisitRequestContract {
    interface Model extends BaseRequestContract.Model{
        /**
         * The filter and paging values pass straight to the Model, and the Presenter's
         * getVisitList repeats the same three parameters in the same order.
         */
        Observable<VisitRequest> getVisitList(String customerName,int visitType,int page);

        Observable<SuccessMsg> deleteApply(int applyId);
    }

    interface View extends BaseRequestContract.View{
        void showVisitList(List<VisitRequest.EntitiesEntity> entities);

        void showVisitError(@NonNull String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getVisitList(String customerName,int visitType,int page);

        public abstract void deleteApply(int applyId);

        public abstract void doLock(int applyId,String flowTypeId,String taskId,int retrieval);

        public abstract void doRetrieval(int applyId,String url,String flowTypeId);

        public abstract void getSendDept();

        public abstract void login(String name,String password);
    }
}
