/*
 * Declares the roles of an upload screen. The Presenter's uploadFile sends one chunk per call to
 * the Model, whose uploadFile emits an AttachDetail. The View offers a loading indicator plus
 * success and failure callbacks with non-null messages. Login is declared on both the Model
 * (emitting a LoginInfo) and the Presenter.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.AttachDetail;

import rx.Observable;

/**
 * 功能：上传附件（图片、文件），每次调用上传一块，isFirst/isLast标记一批的首尾
 */
public interface UploadFileContract {

    interface View extends BaseLoadView {
        void uploadSuccess(@NonNull String msg);

        void uploadFail(@NonNull String errorMsg);

        void showUploadLoading(@NonNull String msg);

        void stopUploadLoading();
    }

    interface Model extends BaseModel {
        /**
         * chunk, chunks and workId are ints, while the file size, height, width and scale travel
         * as strings.
         */
        Observable<AttachDetail> uploadFile(String category, int chunk, int chunks, String filePath, String fileSizeStr,
                                            String fileTypeFormat, String height, String moduleType, String name,
                                            String operateFlag, String scale, String watermarkFlag,
                                            String width, int workId, boolean isFirst, boolean isLast);

        Observable<LoginInfo> login(String username, String pwd);
    }

    abstract class Presenter extends BasePresenter<UploadFileContract.View, UploadFileContract.Model> {
        /**
         * Same positions as the Model's uploadFile; only the path and size parameters are named
         * differently (file, fileSize).
         */
        public abstract void uploadFile(String category, int chunk, int chunks, String file, String fileSize,
                                        String fileTypeFormat, String height, String moduleType, String name,
                                        String operateFlag, String scale, String watermarkFlag,
                                        String width, int workId, boolean isFirst, boolean isLast);

        public abstract void login(String username, String password);
    }
}
