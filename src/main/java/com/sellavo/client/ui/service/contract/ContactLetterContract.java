/*
 * Backs the paged list of contact-letter records. The Presenter requests a page by sort key, index
 * and size and hands the entities to showContactLetter, or a @NonNull message to
 * showContactLetterError. deleteApply removes one entry by int id. doRetrieval and doLock take the
 * business id, type and operation string, with doLock adding an int.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ContactLetter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 功能：外联业务中的联络函记录
 */

public interface ContactLetterContract {

    //联络函记录
    interface View extends BaseRequestContract.View {

        void showContactLetter(List<ContactLetter.EntitiesEntity> contactLetters);

        void showContactLetterError(@NonNull String msg);

    }

    interface Model extends BaseRequestContract.Model {

        /**
         * The sort key is a free String and the page values plain ints, so bad values surface only
         * at run time.
         */
        Observable<ContactLetter> getContactLetter(String orderBy, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);

    }


    abstract class Presenter extends BasePresenter<ContactLetterContract.View,ContactLetterContract.Model> {

        public abstract void getContactLetter(String orderBy, int pageIndex, int pageSize);

        public abstract void getSendDept();

        public abstract void login(String username, String password);

        public abstract void deleteApply(int id);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void doLock(int businessID, String businessType, String oper, int type);

    }

}
