/*
 * Presenter for attachment screens: it lists a work item's attachments, deletes and downloads
 * attachments, and reacts to upload events coming from other modules. onStart subscribes through
 * mRxManage.on to a fixed set of event channels, and any listed upload payload on any of those
 * channels triggers mView.uploadFileSuccess(). Network calls follow the same pattern as the other
 * presenters: subscribe to an mModel observable, add it to mRxManage, and branch on the response
 * code. Downloads are written through FileUtil, and the view then receives the file's extension
 * and a path under FileUtil.getPublicDir().
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.AttachmentContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

import rx.functions.Action1;

/**
 * 描述：附件
 */
public class AttachmentPresenter extends AttachmentContract.Presenter {
    /**
     * Read only by getAttachmentList. It goes true on the first list request and stays true, so
     * later reloads of the list, such as after an upload, show no loading dialog.
     */
    private boolean mHasInit = false;//避免静默刷新时重复调用showLoading()

    @Override
    public void onStart() {
        // The base onStart runs first, and only after that are the event listeners registered.
        super.onStart();

        // Each call opens one more subscription on the given channel name. Every channel shares
        // the same handler, so a screen must send its upload result on one of these names to be
        // heard.
        receiveMsgFromUpload("SERVICE_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("ACCOUNT_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("LOCAL_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("CROSS_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("DEBT_CONF_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("FLEEING_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("VISIT_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("ENQUIRY_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("CREDIT_ATTACHMENT_OPERATE");

        receiveMsgFromUpload("SERVICE_COMP_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("DEBT_PLAN_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("QUALITY_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("EXHIBITION_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("LEASE_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("POLYMER_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("TECHNICAL_ATTACHMENT_OPERATE");

        receiveMsgFromUpload("JOIN_BUSSINESS_ATTACHMENT");
        receiveMsgFromUpload("JOIN_TAX_REG_ATTACHMENT");
        receiveMsgFromUpload("JOIN_ORG_CODE_ATTACHMENT");
        receiveMsgFromUpload("JOIN_LEGAL_PERSON_ATTACHMENT");
        receiveMsgFromUpload("JOIN_ENSURE_PERSON_ATTACHMENT");
        receiveMsgFromUpload("JOIN_SUPERVISOR_ATTACHMENT");

        receiveMsgFromUpload("SERVICE_REPORT_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("BIDDING_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("CONTRACT_ATTACHMENT_OPERATE");
        //信用额度 六个附件模块
        receiveMsgFromUpload("CREDIT_NEW_ATTACHMENT1_OPERATE");
        receiveMsgFromUpload("CREDIT_NEW_ATTACHMENT2_OPERATE");
        receiveMsgFromUpload("CREDIT_NEW_ATTACHMENT3_OPERATE");
        receiveMsgFromUpload("CREDIT_NEW_ATTACHMENT4_OPERATE");
        receiveMsgFromUpload("CREDIT_NEW_ATTACHMENT5_OPERATE");
        receiveMsgFromUpload("CREDIT_NEW_ATTACHMENT6_OPERATE");
        //特价货物处理结算单
        receiveMsgFromUpload("SETTLE_LIST_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("SETTLE_CONTRACT_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("SETTLE_DELIVERY_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("PICTURE_SAMPLE_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("CONTACT_LETTER_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("LQX_INSURANCE_ATTACHMENT_OPERATE");
        //招标申请
        receiveMsgFromUpload("SPECIAL_TENDER_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("SPECIAL_QUOTATION_ATTACHMENT_OPERATE");
        receiveMsgFromUpload("SPECIAL_CONTRACT_ATTACHMENT_OPERATE");


    }
    /**
     * 从上传模块接收数据
     */
    private void receiveMsgFromUpload(String eventType){
        // The listener receives the event payload as a String and acts only when it is one of the
        // known upload identifiers.
        mRxManage.on(eventType, new Action1<String>() {
            @Override
            public void call(String event) {
                // The channel and the payload are checked separately, so for example
                // "ATTACH_IMAGE" arriving on "LEASE_ATTACHMENT_OPERATE" counts as success just as
                // much as a credit-application payload does. Any payload not in this list is
                // ignored silently.
                if (event.equals("ATTACH_FILE") || event.equals("ATTACH_IMAGE")
                 || event.equals("creditapplication_attachment_1")
                 || event.equals("creditapplication_attachment_2")
                 || event.equals("creditapplication_attachment_3")
                 || event.equals("creditapplication_attachment_4")
                 || event.equals("creditapplication_attachment_5")
                 || event.equals("creditapplication_attachment_6")
                 || event.equals("specialPriceSettle_category_settleList")
                 || event.equals("specialPriceSettle_category_contract")
                 || event.equals("specialPriceSettle_category_deliveryNote")
                 || event.equals("specialPriceSettle_category_verification")
                 || event.equals("specialPriceRequest_catagory_tender")
                 || event.equals("specialPriceRequest_category_quotation")
                 || event.equals("specialPriceRequest_category_signedContract")
                 || event.equals("joinapply_category_bussiness_license")
                 || event.equals("joinapply_category_tax_reg_license")
                 || event.equals("joinapply_category_orgcode_license")
                 || event.equals("joinapply_category_legalperson_idcard")
                 || event.equals("joinapply_category_ensureperson_idcard")
                 || event.equals("joinapply_category_supervisor_idcard")
                ) {
                    // The view is told only that an upload finished, not which channel or payload
                    // it was.
                    mView.uploadFileSuccess();
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId,String moduleType) {
        // The work id and module type pick which attachments the model returns.
        mRxManage.add(mModel.getAttachmentList(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {//只在首次请求时显示加载框
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(Attachment response) {
                // This log line records the response code rather than the message.
                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.stopLoading();
                    ((AttachmentContract.View)mView).showAttachmentList(response.getEntities());
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    mView.showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showAttachmentError(message);
            }
        }));
    }

    @Override
    public void deleteAttachment(String workId) {
        // The String argument named workId is passed as given as the delete key. A dialog appears
        // on every delete.
        mRxManage.add(mModel.deleteAttachment(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==附件删除=结果=="+response.getRspCode());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.stopLoading();
                    mView.deleteAttachment("删除成功");
                } else if(response.getRspCode() == AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else{
                    mView.stopLoading();
                    // Unlike the list, a failed delete shows the server's own message.
                    mView.doAttachmentFail(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doAttachmentFail(message);
            }
        }));
    }

    @Override
    public void downloadAttachment(int id, final String fileName) {
        // fileName is final because the subscriber below needs it both to save the file and to
        // build the path.
        mRxManage.add(mModel.downloadAttachment(id, fileName).subscribe(new RxSubscriber<ResponseBody>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Downloads use the view's separate download dialog, so they are paired with
                // stopDownLoading rather than stopLoading.
                mView.showDownloadLoading(MyApp.getAppContext().getString(R.string.dialog_downloading));
            }

            @Override
            protected void _onNext(ResponseBody response) {
                DebugUtils.i("==附件下载=结果=="+response.byteStream());
                // The download fails if the body stream is null or if fileName is blank, even when
                // the request itself succeeded.
                if ( response.byteStream() != null && !StringUtils.isBlank(fileName) ) {
                    mView.stopDownLoading();
                    // The file is saved before the success callback, so the path given to the view
                    // refers to data that has already been written.
                    FileUtil.saveFileToSd(response.byteStream(),fileName);
                    // The extension is the text after the last dot, up to the trimmed length. For
                    // "report.pdf", lastIndexOf gives 6, so substring(7, 10) is "pdf". For
                    // "readme", with no dot, lastIndexOf gives -1, so the result is the whole
                    // name.
                    String fileType = fileName.substring(fileName.lastIndexOf(".") + 1,
                            fileName.trim().length());
                    // The view receives the extension and the path built from
                    // FileUtil.getPublicDir() plus "/" plus the original file name.
                    mView.downloadAttachSuccess(fileType,FileUtil.getPublicDir()+"/"+fileName);
                }else{
                    mView.stopDownLoading();
                    // A null stream and a blank name both lead to the same fixed failure text.
                    mView.doAttachmentFail("下载失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopDownLoading();
                // The subscriber's error message is dropped, and the user always sees the fixed
                // download failure text.
                mView.doAttachmentFail("下载失败");
            }
        }));
    }


    @Override
    public void login(String username, String password) {
        // Same login handling as the other presenters: no dialog, and any code other than SUCCESS
        // shows the server message as the error.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                if(response.getRspCode() == AppConstant.SUCCESS ){
                    mView.loginSuccess(response);
                } else{
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }

}
