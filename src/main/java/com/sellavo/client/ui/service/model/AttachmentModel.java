/*
 * Lists, deletes and downloads attachments and logs in again, each through the default API with
 * the response passed through unchanged and the io_main transformer applied. Attachment lists are
 * scoped by a work id plus the category and module type that CommonType derives from one
 * moduleType string.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.CommonType;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AttachmentContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class AttachmentModel implements AttachmentContract.Model{

    /**
     * The single moduleType argument becomes both a category and a module type through CommonType;
     * the log line calls each helper as well, so both run twice per request.
     */
    @Override
    public Observable<Attachment> getAttachmentList(int workId,String moduleType) {
        DebugUtils.i("=获取附件列表=workId==" + workId + "==category==" + CommonType.getCategory(moduleType)+ "==moduleType==" + CommonType.getModuleType(moduleType));
        return Api.getDefault(1)
                .getAttachmentList(workId, CommonType.getCategory(moduleType), CommonType.getModuleType(moduleType))
                .map(new Func1<Attachment, Attachment>() {
                    @Override
                    public Attachment call(Attachment tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<Attachment>io_main());
    }

    /**
     * The attachment id is a String here, while downloadAttachment takes an int.
     */
    @Override
    public Observable<SuccessMsg> deleteAttachment(String attachmentId) {
        return Api.getDefault(1)
                .deleteAttachment(attachmentId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Emits the raw OkHttp ResponseBody from downloadFile, so reading and saving the bytes is left
     * to the subscriber.
     */
    @Override
    public Observable<ResponseBody> downloadAttachment(int attachId, String fileType) {
        return Api.getDefault(1)
                .downloadFile(attachId)
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * Same login request as AgentModel.login, emitting the LoginInfo unchanged.
     */
    @Override
    public Observable<LoginInfo> login(String phone, String password) {
        return Api.getDefault(1)
                .login(phone, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
