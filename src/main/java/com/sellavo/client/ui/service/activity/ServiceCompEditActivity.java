/*
 * Creates or updates a service complaint with a title, an optional phone number, complaint content
 * and attachments, using flow fields and flags kept by the base edit activity. initData sets the
 * header and buttons for the current mode and asks the presenter for the detail, the opinion and
 * the attachments. The content is written in a separate editor, and its text comes back as an
 * event on mRxManager. Saving checks the fields, then calls add or update, and the success
 * callbacks copy the server's flow state back and run initData again. Submitting for review locks
 * the flow, then hands over to the detail screen.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.ServiceCompAddContract;
import com.sellavo.client.ui.service.model.ServiceCompAddModel;
import com.sellavo.client.ui.service.presenter.ServiceCompAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 服务投诉申请编辑页
 */
public class ServiceCompEditActivity extends BaseEditActivity<ServiceCompAddPresenter, ServiceCompAddModel, ComplainDetail.EntityEntity> implements ServiceCompAddContract.View {

    /**
     * 投诉内容
     */
    private static final int COMPLAIN_CONTENT = 0;

    /**
     * Title and telephone are typed in place; the content field is tapped to open a separate
     * editor instead.
     */
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_complainContent)
    EditText et_complainContent;

    /**
     * 投诉内容
     */
    private String complainContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_comp_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this view and the model, so that the presenter's results reach
        // the callbacks below.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Save shows in both modes; submit shows only when an existing flow is being edited, and
        // retrieval is hidden then.
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            // In update mode the stored complaint is loaded by flowId, and the flow opinion is
            // requested only while flowStatus is 0.
            mEditPresenter.getServiceCompDetail(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // Attachments are requested in both modes, for whatever flowId currently holds.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The index on the event chooses the field to fill; only index COMPLAIN_CONTENT (0) is
        // handled, and any other index is ignored.
        mRxManager.on("EDIT_SERVICE_COMP_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===服务投诉信息编辑==" + event);
                if (event != null) {
                    switch (event.getIndex()) {
                        case COMPLAIN_CONTENT:
                            // The text is kept in complainContent because the save requests send
                            // this field, not the EditText's text.
                            complainContent = event.getContent();
                            bindEditEvent(complainContent, et_complainContent);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // Any attachment change on an existing complaint sets isSaveApply, and the list is then
        // fetched again so it matches the server.
        if (updateSign) {
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @OnClick({R.id.et_complainContent})
    @Override
    public void clickButton(final View v) {
        super.clickButton(v);
        switch (v.getId()) {
            case R.id.et_complainContent:
                // Passes index COMPLAIN_CONTENT so the event returned by the editor lands in the
                // case in initEvent; the current text is passed as the starting value.
                forwardEditActivity(COMPLAIN_CONTENT, "投诉内容", complainContent, 1000, true);
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        // The current mode picks the request: add while updateSign is false, and update once it is
        // true.
        addServiceCompRequest(updateSign);
    }

    /**
     * 添加服务投诉
     */
    private void addServiceCompRequest(boolean isUpdate) {
        // Checks run in order and stop at the first failure: network, a non-blank title, the
        // telephone only if it is non-blank, then non-blank content. For example, title "A", blank
        // phone and content "x" pass every check.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isBlank(et_telephone.getText().toString())
                && !StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_complainContent.getText().toString())) {
            showBubblePopup(et_complainContent, "投诉内容" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else {
            if (!isUpdate) {
                // Only the add request sends attachIds, while the update request sends flowId
                // instead; both send complainContent.
                mEditPresenter.addServiceCompRequest(attachIds, complainContent, et_telephone.getText().toString(),
                        et_title.getText().toString());
            } else {
                mEditPresenter.updateServiceCompRequest(flowId, complainContent, et_telephone.getText().toString(),
                        et_title.getText().toString());
            }
        }
    }

    @Override
    protected void getSendDept() {
        // A second tap inside isFastDoubleClick's window only shows a toast and opens no dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消",
                    "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Confirming locks the flow with 0 as the last argument, whereas
                            // doLockApply passes an id taken from mSendIds.
                            mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int which) {
        // which indexes mSendIds, so it must lie within that array's bounds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // After submission the status is set to 1 and SERVICE_COMP_OPERATE_SUCCESS is posted. The
        // detail screen then opens with the edit flag false, and this screen closes.
        flowStatus = 1;
        mRxManager.post("SERVICE_COMP_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState,
                ServiceCompDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin makes repeated not-logged-in reports send only one login with the stored account
        // and password; nothing here resets it.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showServiceCompDetail(ComplainDetail.EntityEntity data) {
        DebugUtils.i("==服务投诉详情==" + data);
        if (data != null) {
            initDetail(data);
            // The server status and the first-task flag decide whether the opinion area is shown.
            bindOpinionVisiable(data.getComplainRequest().getStatus(), data.getComplainRequest().isFirstTaskFlag());
        } else {
            // A null detail is reported through the error path with the "empty" string.
            operateServiceCompFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addServiceCompSuccess(ComplainDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateServiceCompSuccess(ComplainDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * 操作服务投诉申请成功
     */
    private void operateEnquirySuccess(ComplainDetail.EntityEntity data) {
        // The server's id, status, update flag and flow state replace the shared fields, and then
        // initData runs again. After a first add that returns updateSign true, the screen switches
        // to update mode and loads the detail and the attachments for the new flowId.
        isSaveApply = true;
        flowId = data.getComplainRequest().getId();
        flowStatus = data.getComplainRequest().getStatus();
        updateSign = data.getComplainRequest().isUpdateSign();
        wftFlowState = data.getComplainRequest().getWftFlowState();
        initData();
        mRxManager.post("SERVICE_COMP_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateServiceCompFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * 初始化详情
     */
    private void initDetail(ComplainDetail.EntityEntity data) {
        // complainContent is set from the loaded data, so saving without opening the editor sends
        // the loaded text.
        complainContent = data.getComplainRequest().getComplainContent();
        bindEditContent(isEdit, false, et_title, data.getComplainRequest().getTitle());
        bindEditContent(isEdit, false, et_telephone, data.getComplainRequest().getTelephone());
        bindEditContent(isEdit, true, et_complainContent, complainContent);
    }
}
