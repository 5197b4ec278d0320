/*
 * Supplies the notice detail screen's data as observables from the Api.getDefault(1) service: a
 * notice's detail by id, the attachments of a work item, and a login. Each response passes through
 * an identity map and then the shared io_main scheduler transformer, so subscribers get the API's
 * value as is. The class keeps no state.
 */
package com.sellavo.client.ui.home.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.CommonType;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.NoticeDetail;
import com.sellavo.client.ui.home.contract.NoticeDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class NoticeDetailModel implements NoticeDetailContract.Model {


    @Override
    public Observable<NoticeDetail> getNoticeDetail(String id) {
        return Api.getDefault(1).getNoticeDetail(id)
                .map(new Func1<NoticeDetail, NoticeDetail>() {
                    @Override
                    public NoticeDetail call(NoticeDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<NoticeDetail>io_main());
    }

    @Override
    public Observable<Attachment> getAttachmentList(int workid, String type) {
        return Api.getDefault(1).getAttachmentList(workid, CommonType.getCategory(type),CommonType.getModuleType(type))
                .map(new Func1<Attachment, Attachment>() {
                    @Override
                    public Attachment call(Attachment data) {
                        return data;
                    }
                }).compose(RxSchedulers.<Attachment>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String uname, String upwd) {
        return Api.getDefault(1).login(uname, upwd)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
