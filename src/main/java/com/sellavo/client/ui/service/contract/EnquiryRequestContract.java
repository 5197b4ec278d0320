/*
 * Declares the roles for a paged, searchable list of enquiries with delete, lock, retrieval and
 * send-department actions. The Model returns each page as an EnquiryRequest Observable. The View
 * receives the extracted entity list, or a non-null error message when the page cannot be loaded.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.EnquiryRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface EnquiryRequestContract {

    interface View extends BaseRequestContract.View {
        void showEnquiryList(List<EnquiryRequest.EntitiesEntity> mEnquiryList);

        void showEnquiryError(@NonNull String msg);
    }

    interface Model extends BaseRequestContract.Model {

        /**
         * searchKey, page and pageSize pass through unchanged. The contract sets no rule on the
         * first page number or on an empty searchKey.
         */
        Observable<EnquiryRequest> getEnquiryList(String searchKey, int page, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getEnquiryList(String searchKey, int page, int pageSize);

        public abstract void login(String account, String password);

        public abstract void deleteApply(int id);

        public abstract void doLock(int id, String userId, String remark, int restType);

        public abstract void doRetrieval(int id, String userId, String remark);

        public abstract void getSendDept();

    }
}
