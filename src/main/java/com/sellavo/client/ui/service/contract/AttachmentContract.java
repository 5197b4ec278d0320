/*
 * Lists, downloads and deletes the attachments of one business record, which is identified by an
 * int id and a String type. The Presenter calls the Model. The Model's download returns the raw
 * okhttp ResponseBody, and its delete returns a SuccessMsg. The View offers showDownloadLoading
 * and stopDownLoading to bracket a download, and reports results through downloadAttachSuccess,
 * deleteAttachment, uploadFileSuccess or doAttachmentFail.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.SuccessMsg;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface AttachmentContract {

    interface View extends BaseLoadView {

        void showAttachmentList(List<Attachment.EntitiesEntity> data);

        void showAttachmentError(@NonNull String msg);

        void downloadAttachSuccess(String path, String name);

        /**
         * Despite its verb-like name this is a View callback: it receives an attachment id and
         * performs no request itself.
         */
        void deleteAttachment(@NonNull String attachmentId);

        void stopDownLoading();

        void showDownloadLoading(@NonNull String labelTxt);

        void doAttachmentFail(@NonNull String msg);

        void uploadFileSuccess();

    }


    interface Model extends BaseModel {

        Observable<LoginInfo> login(String username, String password);

        Observable<Attachment> getAttachmentList(int businessID, String businessType);

        /**
         * The body comes back unparsed; whoever consumes it must read it and close it, because an
         * okhttp ResponseBody keeps its connection until closed.
         */
        Observable<ResponseBody> downloadAttachment(int attachID, String fileName);

        Observable<SuccessMsg> deleteAttachment(String attachId);

    }


    abstract class Presenter extends BasePresenter<AttachmentContract.View, AttachmentContract.Model> {

        public abstract void login(String username, String password);

        public abstract void getAttachmentList(int businessID, String businessType);

        public abstract void downloadAttachment(int fileType, String fileName);

        public abstract void deleteAttachment(String attachId);

    }

}
