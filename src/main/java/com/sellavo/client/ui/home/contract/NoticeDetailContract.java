/*
 * Declares the model-view-presenter contract for a single notice's detail screen. The model
 * fetches the detail by id, an attachment list by work id and type, and a login, all as
 * observables. The presenter declares the methods that start them. The view is given the detail
 * entity, a not-found message or an error, and for attachments either their count or a failure
 * signal.
 */
package com.sellavo.client.ui.home.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.NoticeDetail;

import rx.Observable;

public interface NoticeDetailContract {
    interface Model extends BaseModel {
        Observable<NoticeDetail> getNoticeDetail(String id);

        Observable<Attachment> getAttachmentList(int workid, String type);

        Observable<LoginInfo> login(String uname, String upwd);
    }

    interface View extends BaseLoadView {
        void showNoticeDetail(NoticeDetail.EntityEntity entity);

        void notFoundDetail(@NonNull String message);

        void showNoticeDetailError(@NonNull String message);

        /**
         * The view learns only how many attachments there are, not the attachment entries
         * themselves.
         */
        void showAttachmentList(int size);

        void showAttachmentError();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNoticeDetail(String id);

        public abstract void getAttachmentList(int id, String type);

        public abstract void login(String uname, String upwd);
    }
}
