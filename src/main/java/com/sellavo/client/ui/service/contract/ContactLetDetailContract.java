/*
 * Read-only view of one contact-letter application. The Presenter fetches it by contactLetAppID
 * through the Model's Observable and delivers the entity to showContactLetDetail. Attachment,
 * retrieval and flow-opinion calls act on a business id and type, as in the other detail
 * contracts.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * @function "联络函记录" 申请详情
 */
public interface ContactLetDetailContract {

    interface View extends BaseDetailContract.View {
        void showContactLetDetail(ContactLetDetail.EntityEntity obj);
    }

    interface Model extends BaseDetailContract.Model {
        Observable<ContactLetDetail> getContactLetDetail(int contactLetAppID);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getContactLetDetail(int contactLetAppID);

        public abstract void getAttachmentList(int bussinessID, String bussinessType);

        public abstract void doRetrieval(int businessID, String businessType, String signer);

        /**
         * sort is the int that travels with the id and category in the flow-opinion request.
         */
        public abstract void getFlowOpinion(int id, String category, int sort);
    }

}
