/*
 * Shows the attachments of one workflow record in a refreshable list and lets the user upload,
 * open or delete them. Intent extras set flowId and flowStatus; initData asks the presenter for
 * the list by flowId and the inherited flowDefKey, and the presenter answers through the
 * AttachmentContract.View callbacks in this class. A flowStatus of 0 adds a toolbar add button
 * that leads to image upload or to file upload of a chosen type. A delete reloads the list and
 * posts an event picked by flowDefKey so other screens can refresh, while a finished download is
 * opened by a system viewer or, for archives, by an archive app.
 */
package com.sellavo.client.ui.service.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.service.adapter.AttachmentAdapter;
import com.sellavo.client.ui.service.contract.AttachmentContract;
import com.sellavo.client.ui.service.model.AttachmentModel;
import com.sellavo.client.ui.service.presenter.AttachmentPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.File;
import java.util.List;

public class AttachmentActivity extends RefreshActivity<AttachmentPresenter, AttachmentModel, Attachment.EntitiesEntity>
        implements AttachmentContract.View, AttachmentAdapter.OnMoreOperateListener {

    /**
     * Labels of the file-type dialog, loaded only when that dialog is built; forwardFileUploadAty
     * reads its title from here, so it must be filled before that call.
     */
    private String[] fileType;
    /**
     * Remembers the last choice so the next dialog starts on it, and doubles as the index into
     * fileType for the upload screen's title.
     */
    private int defTypeIndex = 0;//选择文件类型时默认选中的类型
    private int flowId; //流程Id
    private int flowStatus; //进度状态:"0"有操作按钮
    private boolean updateSign;
    private AttachmentAdapter mAttachmentAdapter;

    private SweetAlertDialog mAlertDialog;//下载文件提示框

    /**
     * Binds this view and the model to the presenter after the superclass has set up
     * mListPresenter and mListModel, so the presenter's callbacks reach this activity.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh;
    }


    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // A missing flow_status extra defaults to 0, which counts as editable and shows the add
        // button in initView.
        flowId = getIntent().getIntExtra("flow_Id", 0);
        flowStatus = getIntent().getIntExtra("flow_status", 0);
        title = getIntent().getStringExtra("activity_title");
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        DebugUtils.i("==flowId==" + flowId + "==updateSign==" + updateSign);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        if (flowStatus == 0)
            setRightImgTitle(R.drawable.fab_add, R.id.tool_bar);
        onRefreshing();//自动刷新
    }

    @Override
    protected void initData() {
        // Each reload goes through here, so every refresh path (after delete, after upload,
        // browserFiles) fetches the whole list again by flowId and flowDefKey.
        mListPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with no data and gets flowStatus, so the list fills only when
        // showAttachmentList hands it items.
        mAttachmentAdapter = new AttachmentAdapter(this, null, flowStatus);
        setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setOnMoreOperateListener(this);
    }

    /**
     * Six joinapply_* keys skip the dialog and open image upload directly; every other key first
     * asks for a file type.
     */
    @Override
    protected void onRightImgClick() {
        //以下流程只允许选择照片类型
        if (flowDefKey.equals("joinapply_category_bussiness_license") || flowDefKey.equals("joinapply_category_tax_reg_license") ||
                flowDefKey.equals("joinapply_category_orgcode_license") || flowDefKey.equals("joinapply_category_legalperson_idcard") ||
                flowDefKey.equals("joinapply_category_ensureperson_idcard") || flowDefKey.equals("joinapply_category_supervisor_idcard"))
            forwardImgUploadAty();
        else {//文件类型选择对话框
            fileType = getResources().getStringArray(R.array.files);
            DialogUtils.createSingleDialog(AttachmentActivity.this, "请选择文件类型:",
                    fileType, defTypeIndex,
                    "确定", new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                            // Stored before the switch so forwardFileUploadAty titles the upload
                            // screen with the label just picked, e.g. picking index 2 uses
                            // fileType[2] and the excel extension array.
                            defTypeIndex = which;
                            switch (which) {//0:照片,1:Word,2:Excel,3:PPT,4:TXT,5:PDF,6:Zip文件
                                case 0:
                                    forwardImgUploadAty();
                                    break;
                                case 1:
                                    forwardFileUploadAty(getResources().getStringArray(R.array.word));
                                    break;
                                case 2:
                                    forwardFileUploadAty(getResources().getStringArray(R.array.excel));
                                    break;
                                case 3:
                                    forwardFileUploadAty(getResources().getStringArray(R.array.ppt));
                                    break;
                                case 4:
                                    forwardFileUploadAty(getResources().getStringArray(R.array.txt));
                                    break;
                                case 5:
                                    forwardFileUploadAty(getResources().getStringArray(R.array.pdf));
                                    break;
                                case 6:
                                    forwardFileUploadAty(getResources().getStringArray(R.array.zip));
                                    break;
                            }
                            // Returning true accepts the single-choice selection in the dialog.
                            return true;
                        }
                    });
        }
    }

    //图片上传
    private void forwardImgUploadAty() {
        Bundle bundle = new Bundle();
        // Both upload screens get the same 9-item limit, the flowId and flowDefKey as
        // activity_type; image upload also asks for multiple choice.
        bundle.putInt("max_number", 9);
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("is_single_choice", false);
        startActivity(UploadImageActivity.class, bundle);
    }

    //文件上传
    private void forwardFileUploadAty(String[] type) {
        Bundle bundle = new Bundle();
        bundle.putInt("max_number", 9);
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        // Relies on fileType and defTypeIndex set by the dialog, which is the only path that calls
        // this method.
        bundle.putString("activity_title", fileType[defTypeIndex]);
        bundle.putStringArray("file_type", type);
        startActivity(UploadFileActivity.class, bundle);
    }

    //获取附件列表
    @Override
    public void showAttachmentList(List<Attachment.EntitiesEntity> data) {
        DebugUtils.i("==获取附件列表数据==" + data);
        // A null or empty result goes through the error path with the empty-list string, so an
        // empty list and a failed load show the same way apart from the message.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // Mode 1 passes the items with no message; showAttachmentError uses mode 2 with null
            // items and the message.
            updateData(data, "", 1);
            mAttachmentAdapter.loadMoreSuccess();
        } else {
            showAttachmentError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    //加载数据失败
    @Override
    public void showAttachmentError(@NonNull String errorMsg) {
        updateData(null, errorMsg, 2);
    }

    //删除附件成功
    @Override
    public void deleteAttachment(@NonNull String msg) {
        // The list is reloaded first, then one event is posted; a flowDefKey matching none of the
        // branches reloads without posting anything.
        showLongSuccess(msg);
        initData();
        //发送事件通知对应列表刷新
        if (flowDefKey.equals("ServiceRequest"))
            sendEventToAty("SERVICE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("openAccount"))
            sendEventToAty("ACCOUNT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("LocalWaterproofProject"))
            sendEventToAty("LOCAL_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("CrossWaterproofProject"))
            sendEventToAty("CROSS_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("DebtConfirmation"))
            sendEventToAty("DEBT_CONF_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("FleeingGoodsComplain"))
            sendEventToAty("FLEEING_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("VisitRequest"))
            sendEventToAty("VISIT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("EnquiryRequest"))
            sendEventToAty("ENQUIRY_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("CreditRequest"))
            sendEventToAty("CREDIT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("ServiceComplainRequest"))
            sendEventToAty("SERVICE_COMP_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("debtPlan"))
            sendEventToAty("DEBT_PLAN_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("QualityComplainRequest"))
            sendEventToAty("QUALITY_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("ExhibitionRequest"))
            sendEventToAty("EXHIBITION_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("flow_equipmentLease"))
            sendEventToAty("LEASE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("PolymerEnquiryRequest"))
            sendEventToAty("POLYMER_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("TechnicalServices"))
            sendEventToAty("TECHNICAL_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("joinapply_category_bussiness_license"))
            sendEventToAty("JOIN_BUSSINESS_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_tax_reg_license"))
            sendEventToAty("JOIN_TAX_REG_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_orgcode_license"))
            sendEventToAty("JOIN_ORG_CODE_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_legalperson_idcard"))
            sendEventToAty("JOIN_LEGAL_PERSON_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_ensureperson_idcard"))
            sendEventToAty("JOIN_ENSURE_PERSON_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_supervisor_idcard"))
            sendEventToAty("JOIN_SUPERVISOR_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("ApplicationReport"))
            sendEventToAty("SERVICE_REPORT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("BiddingDemand"))
            sendEventToAty("BIDDING_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("creditapplication_attachment_1"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT1_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_2"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT2_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_3"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT3_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_4"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT4_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_5"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT5_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_6"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT6_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceSettle_category_settleList"))
            sendEventToAty("SETTLE_LIST_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceSettle_category_contract"))
            sendEventToAty("SETTLE_CONTRACT_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceSettle_category_deliveryNote"))
            sendEventToAty("SETTLE_DELIVERY_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("ContractReviewAssessment"))
            sendEventToAty("CONTRACT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("PictureSampleRequest"))
            sendEventToAty("PICTURE_SAMPLE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("ContactLetter"))
            sendEventToAty("CONTACT_LETTER_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("LqxInsurance"))
            sendEventToAty("LQX_INSURANCE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("specialPriceRequest_catagory_tender"))
            sendEventToAty("SPECIAL_TENDER_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceRequest_category_quotation"))
            sendEventToAty("SPECIAL_QUOTATION_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceRequest_category_signedContract"))
            sendEventToAty("SPECIAL_CONTRACT_ATTACHMENT_OPERATE", flowDefKey);
    }

    //发送附件删除事件通知列表刷新
    private void sendEventToAty(String eventType) {
        // Used for keys whose listeners only need to know a delete happened; the payload is the
        // fixed string ATTACH_DELETE.
        mRxManager.post(eventType, "ATTACH_DELETE");
    }

    //发送事件通知列表刷新
    private void sendEventToAty(String eventType, String moduleType) {
        // Used for the joinapply, creditapplication and specialPrice keys, where the payload is
        // flowDefKey itself so one listener can tell the categories apart.
        mRxManager.post(eventType, moduleType);
    }

    @Override
    public void doAttachmentFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    //文件上传成功
    @Override
    public void uploadFileSuccess() {
        // The reload is held back 500 ms on a Handler of the calling thread instead of running at
        // once.
        new Handler().postDelayed(new Runnable() {//延时刷新列表
            @Override
            public void run() {
                initData();
            }
        }, 500);

    }

    //下载附件成功
    @Override
    public void downloadAttachSuccess(String imgType, final String filePath) {
        DebugUtils.i("==附件路径==" + filePath);
        // Only rar, zip and jar get the extract prompt; the type match is exact, so "ZIP" in
        // capitals goes to the system-viewer branch.
        if (imgType.equals("rar") || imgType.equals("zip") || imgType.equals("jar")) {
            DialogUtils.showSweetSuccess(AttachmentActivity.this,
                    "下载成功", "可在Download文件夹进行解压", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            openZipFile(filePath);
                        }
                    }).show();
        } else {
            // A null intent means no viewer was built for this type, and the user sees an error
            // instead of a crash.
            Intent intent = FileUtil.openFileBySystem(imgType, filePath);
            if (intent != null)
                startActivity(intent);
            else {
                showLongError("无法打开文件");
            }
        }
    }

    //打开ZIP类型文件
    private void openZipFile(String filePath) {
        // Targets one fixed archive-app component by explicit class name and hands it the file as
        // a file URI.
        Intent intent = new Intent();
        intent.setClassName("com.rarlab.rar", "com.rarlab.rar.MainActivity");
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            try {
                Uri uri1 = Uri.parse("market://search?q=rar");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent1);
            } catch (ActivityNotFoundException e2) {
                Log.i("tag", "market no found");
            }
        }
    }

    //显示下载提示框
    @Override
    public void showDownloadLoading(@NonNull String msg) {
        // Each call replaces the stored dialog, so stopDownLoading dismisses only the latest one.
        mAlertDialog = DialogUtils.createLoadDialog(this, msg, false);
        mAlertDialog.show();
    }

    //关闭下载提示框
    @Override
    public void stopDownLoading() {
        // The null check covers a stop that arrives before any download dialog was shown.
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }

    @Override
    public void notLogin() {
        // The inherited isLogin flag lets only the first not-logged-in callback start a login with
        // the saved account and password; later callbacks do nothing while it stays true.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The attachment id and file name both come from the adapter item at the tapped position.
     */
    @Override
    public void onBrowseOperate(View view, int position) {
        //查看附件
        if (AppUtil.verifyStoragePermissions(this))//下载前检查文件读写权限
            mListPresenter.downloadAttachment(mAttachmentAdapter.getData().get(position).getAttachmentDTO().getId(),
                    mAttachmentAdapter.getData().get(position).getAttachmentDTO().getFileName());
    }

    @Override
    protected void browserFiles() {
        stopLoading();
        initData();
    }

    @Override
    public void onDeleteOperate(View view, final int position) {
        //删除附件
        final String attachId = mAttachmentAdapter.getData().get(position).getAttachmentDTO().getId() + "";
        DialogUtils.showSweetWarnDialog(this, "温馨提示:", "是否删除该附件？",
                "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The item is looked up when the dialog opens, so a reload while it is
                        // shown does not change which attachment is deleted. The id is sent as a
                        // string.
                        mListPresenter.deleteAttachment(attachId);//附件Id
                    }
                }).show();
    }
}
