/*
 * Contract for request screens. Beside the attachment, flow-opinion, retrieval and login calls,
 * the Model adds a sending-department lookup and a lock call. The View receives lists directly,
 * for example attachments as a list of entries, plus success and failure callbacks for apply
 * operations.
 */
package com.sellavo.client.ui.service.common;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;

import java.util.List;

import rx.Observable;

/**
 * 请求方法
 */
public interface BaseRequestContract {
    interface Model extends BaseModel {
        Observable<Attachment> getAttachment(int workId, String moduleType);//附件

        Observable<DataItem> getSendDept();

        Observable<FlowOption> getFlowOpinion(int workId, String flowModule, int moduleType);//意见

        /**
         * doLock takes one argument more than doRetrieval, billsRecieve, next to the work id, flow
         * module and class name.
         */
        Observable<SuccessMsg> doLock(int workId, String flow_module, String clsName, int billsRecieve);//提交

        Observable<SuccessMsg> doRetrieval(int workId, String flow_module, String clsName);

        Observable<LoginInfo> login(String userName, String password);
    }

    interface View extends BaseLoadView {
        void showAttachmentList(List<Attachment.EntitiesEntity> attachmentList);//获取附件

        void showSendDept(List<DataItem.EntitiesEntity> sendDeptList);

        void showSendDeptError(@NonNull String errorMsg);

        void showFlowOpinion(List<FlowOption.EntitiesEntity> flowOpinion);

        void showFlowOpinionError(@NonNull String errorMsg);

        /**
         * The success callback carries a boolean flag and a message, and doApplyFail is the
         * separate path that carries only a message.
         */
        void doApplySuccess(boolean isSuccess, @NonNull String msg);

        void doApplyFail(@NonNull String msg);

    }
}
