/*
 * Contract for detail screens. The Model fetches attachments and flow opinions, retrieves a work
 * item and logs in, each as an Observable. The View receives results through callbacks, with
 * separate error callbacks for the detail, the attachments and the flow opinions.
 */
package com.sellavo.client.ui.service.common;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;

import java.util.List;

import rx.Observable;

/**
 * 请求方法
 */
public interface BaseDetailContract {
    interface Model extends BaseModel {
        Observable<Attachment> getAttachmentList(int workId, String moduleType);//附件

        Observable<FlowOption> getFlowOpinion(int workId, String flowModule, int moduleType);//意见

        Observable<SuccessMsg> doRetrieval(int workId, String flow_module, String clsName);

        Observable<LoginInfo> login(String userName, String password);

    }

    interface View extends BaseLoadView {
        /**
         * Unlike the request contract's version, this callback receives an int result code rather
         * than the attachment list.
         */
        void showAttachmentList(int resultCode);//获取附件

        void showDetailError(@NonNull String errorMsg);

        void showAttachmentError(@NonNull String errorMsg);

        /**
         * doApplySuccess carries a boolean flag beside its message, while doApplyFail carries only
         * a message.
         */
        void doApplySuccess(boolean isSuccess, @NonNull String msg);

        void showFlowOpinion(List<FlowOption.EntitiesEntity> flowOpinion);

        void showFlowOpinionError(@NonNull String errorMsg);

        void doApplyFail(@NonNull String msg);

    }
}
