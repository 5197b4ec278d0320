/*
 * Creates or edits a service application: it shows the form, validates it and sends it through the
 * presenter, which answers through the view callbacks here. initView runs initData, which uses
 * updateSign to choose between two modes. In edit mode it shows the read-only header rows and
 * requests the detail and, for status 0, the flow opinion; for a new entry it hides those rows. In
 * both modes it then reloads the attachment list. Two RxManager subscriptions take results from
 * the project picker and the application-type screen and keep projectId and mTypeEntity in step
 * with their fields. After an add or update succeeds, the returned record's id and state are
 * copied into the shared base fields and initData runs again.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.ui.service.contract.ServiceReportAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.event.ServiceTypeEvent;
import com.sellavo.client.ui.service.model.ServiceReportAddModel;
import com.sellavo.client.ui.service.presenter.ServiceReportAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 服务申请编辑界面
 */
public class ServiceReportEditActivity extends BaseEditActivity<ServiceReportAddPresenter, ServiceReportAddModel, ServiceReportDetail.EntityEntity> implements ServiceReportAddContract.View {


    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_agentName)
    EditText et_agentName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_applyType)
    EditText et_applyType;
    @Bind(R.id.et_projectName)
    EditText et_projectName;

    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_agentName)
    LinearLayout ll_agentName;
    @Bind(R.id.ll_supervisor)
    LinearLayout ll_supervisor;
    @Bind(R.id.ll_projectName)
    LinearLayout ll_projectName;

    @Bind(R.id.rb_project)
    RadioButton rb_project;

    /**
     * Holds only the first ten characters of the created timestamp once initDetail has trimmed it.
     */
    private String createTime = "";
    /**
     * Zero means no project is linked. The value is sent as text with every save and is reset to
     * zero when the project row is switched off.
     */
    private int projectId;//项目Id

    /**
     * Application-type rows, shown on the form only as a count. The list is replaced whole by the
     * type screen's event or by a loaded detail, and an empty list blocks saving.
     */
    private List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> mTypeEntity = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_report_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this view and the model to the presenter, so its answers such as showServiceDetail
        // reach this screen; the requests made in initData depend on this link.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData runs again after each save, while initEvent runs only here, so the RxManager
        // subscriptions are never registered twice.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Save is shown in both modes; submit is shown only in edit mode.
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {//编辑
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);

            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            ll_agentName.setVisibility(View.VISIBLE);

            mEditPresenter.getServiceDetail(flowId);
            // The flow opinion is requested only when flowStatus is 0; any other status skips this
            // request.
            if (flowStatus == 0)
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
        } else {
            // In add mode the bill number, created and agent rows are hidden.
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            ll_agentName.setVisibility(View.GONE);
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // The attachment list is reloaded in both modes, including each rerun after a save.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    private void initEvent() {
        // Receives the type list from the application-type screen. The list replaces mTypeEntity
        // whole and the field shows its size, e.g. three rows display 共(3)条. A null event is
        // ignored.
        mRxManager.on("SERVICE_REPORT_TYPE_INFO", new Action1<ServiceTypeEvent>() {
            @Override
            public void call(ServiceTypeEvent event) {
                DebugUtils.i("===申请类型信息编辑==" + event);
                if (event != null) {
                    mTypeEntity = event.getType();
                    bindEditContent(isEdit, true, et_applyType, "共(" + mTypeEntity.size() + ")条");
                    DebugUtils.i("===子项目信息==" + event.getProductSize());
                }
            }
        });
        // Receives the finished project chosen in the picker that et_projectName opens. Its id is
        // kept for the save request and its name fills the field; a null event changes nothing.
        mRxManager.on("SERVICE_REPORT_FINISH_INFO", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent event) {
                if (event != null) {
                    projectId = event.getId();
                    et_projectName.setText(event.getName());
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // In edit mode any attachment change sets isSaveApply, the same flag operateEnquirySuccess
        // sets after a save. In both modes the list is then fetched again.
        if (updateSign)//编辑
            isSaveApply = true;
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    @Override
    @OnClick({R.id.et_projectName, R.id.et_promise, R.id.ll_project, R.id.et_applyType})
    public void clickButton(View view) {
        super.clickButton(view);
        // The base clickButton runs first for the shared buttons; this switch handles only this
        // screen's four ids.
        switch (view.getId()) {
            case R.id.et_projectName:
                // The picker's choice comes back through the SERVICE_REPORT_FINISH_INFO
                // subscription, not as an activity result.
                Bundle bundle = new Bundle();
                bundle.putInt("flow_Id", flowId);
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title", "已走完流程的项目报备");
                startActivity(LocalFinishActivity.class, bundle);
                break;
            case R.id.et_promise:
                DialogUtils.createCustomDialog(this, R.string.hint_about_service_report);
                break;
            case R.id.ll_project:
                // Toggles the project link. Switching it off clears the name and resets projectId
                // to 0, so a later save sends "0" instead of the old id. Switching it on only
                // shows the row and leaves the choice to the picker.
                if (rb_project.isChecked()) {
                    rb_project.setChecked(false);
                    rb_project.setButtonDrawable(R.mipmap.icon_no);
                    ll_projectName.setVisibility(View.GONE);
                    et_projectName.setText("");
                    projectId = 0;
                } else {
                    rb_project.setChecked(true);
                    rb_project.setButtonDrawable(R.mipmap.icon_yes);
                    ll_projectName.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.et_applyType:
                // The type screen starts from the current list, and its result comes back through
                // SERVICE_REPORT_TYPE_INFO. The list goes into the bundle as Serializable, so
                // whatever list mTypeEntity holds must implement that interface.
                Bundle args = new Bundle();
                args.putInt("flow_Id", flowId);
                args.putString("activity_title", "申请内容");
                args.putSerializable("product_detail", (Serializable) mTypeEntity);
                args.putString("activity_type", flowDefKey);
                startActivity(ServiceApplyTypeActivity.class, args);
                break;
        }
    }

    @Override
    protected void saveApplyDialog() {
        // updateSign chooses add or update; operateEnquirySuccess reloads it from the server's
        // record after each save.
        addServiceReport(updateSign);
    }

    private void addServiceReport(boolean isUpdate) {
        // The checks run in order and stop at the first failure, which puts a bubble on that
        // field. For example, with both the title and the contact blank, only the title is
        // flagged.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "文件标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (rb_project.isChecked() && StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "请选择项目");
        } else if (mTypeEntity.size() == 0) {
            showBubblePopup(et_applyType, "请填写申请类型信息");
        } else {
            // A new record sends the attachIds gathered before its first save, while an update
            // sends flowId instead. projectId goes as text, so an unlinked project sends "0".
            if (!isUpdate) {
                mEditPresenter.addServiceReport(attachIds, et_concact.getText().toString(), et_supervisor.getText().toString(), et_telephone.getText().toString(), et_title.getText().toString(), projectId + "", mTypeEntity);
            } else {
                mEditPresenter.updateServiceReport(flowId, et_concact.getText().toString(), et_supervisor.getText().toString(), et_telephone.getText().toString(), et_title.getText().toString(), projectId + "", mTypeEntity);
            }
        }
    }

    @Override
    protected void getSendDept() {
        // A rapid repeat tap only shows a toast. Otherwise the user must confirm the dialog before
        // doLock is requested with 0 as its last argument.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int which) {
        // This is the same lock request as in getSendDept, but it passes the id at index which of
        // mSendIds instead of 0, so which must fall within mSendIds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // An event-driven success skips the toast. In both cases the status becomes 1, listeners
        // hear SERVICE_REPORT_OPERATE_SUCCESS, and the screen opens the detail view with editing
        // off before it finishes.
        if (!isEvent)
            showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("SERVICE_REPORT_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, ServiceReportDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The silent re-login reuses the account and password stored in preferences.
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showServiceDetail(ServiceReportDetail.EntityEntity data) {
        DebugUtils.i("==服务申请详情==" + data);
        // A null detail is reported as an error with the empty-text string and leaves the form
        // unchanged.
        if (data != null) {
            initDetail(data);
            // The visibility of the opinion area follows the record's status and its first-task
            // flag.
            bindOpinionVisiable(data.getApplicationReport().getStatus(), data.getApplicationReport().isFirstTaskFlag());
        } else {
            operateServiceFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addServiceSuccess(ServiceReportDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateServiceSuccess(ServiceReportDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    private void operateEnquirySuccess(ServiceReportDetail.EntityEntity data) {
        // Copies the saved record's id, status, updateSign and flow state into the shared fields,
        // then reruns initData. If the server reports updateSign true, a fresh add reloads as an
        // edit, with detail and attachments fetched. Listeners are notified last, after the reload
        // has been requested.
        isSaveApply = true;
        flowId = data.getApplicationReport().getId();
        flowStatus = data.getApplicationReport().getStatus();
        updateSign = data.getApplicationReport().isUpdateSign();
        wftFlowState = data.getApplicationReport().getWftFlowState();
        initData();
        mRxManager.post("SERVICE_REPORT_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateServiceFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    private void initDetail(ServiceReportDetail.EntityEntity data) {
        createTime = data.getApplicationReport().getCreated();
        // Keeps only the first ten characters, so any non-blank value must be at least ten
        // characters long.
        if (!StringUtils.isBlank(createTime)) {
            createTime = createTime.substring(0, 10);
        }
        // The loaded types replace any list already held. projectId changes only when the record
        // links a project; otherwise it keeps its prior value.
        mTypeEntity = data.getApplicationReport().getApplyType();
        if (data.getApplicationReport().getProject() != null) {
            projectId = data.getApplicationReport().getProject().getId();
        }
        // The bill number, created date and agent are always read-only, while the other fields
        // follow isEdit. The second flag is true only for the type and project fields that open
        // another screen.
        bindEditContent(false, false, et_billsNo, data.getApplicationReport().getBillsNo());
        bindEditContent(false, false, et_created, createTime);
        bindEditContent(false, false, et_agentName, data.getApplicationReport().getAgentName());
        bindEditContent(isEdit, false, et_supervisor, data.getApplicationReport().getSupervisor());
        bindEditContent(isEdit, false, et_title, data.getApplicationReport().getTitle());
        bindEditContent(isEdit, false, et_concact, data.getApplicationReport().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getApplicationReport().getTelephone());
        bindEditContent(isEdit, true, et_applyType, "共(" + mTypeEntity.size() + ")条");
        // Both the radio state and the project row follow whether the record links a project.
        bindRadioView(rb_project, data.getApplicationReport().getProject() != null);
        if (data.getApplicationReport().getProject() != null) {
            ll_projectName.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, true, et_projectName, data.getApplicationReport().getProject().getProjectName());
        } else {
            ll_projectName.setVisibility(View.GONE);
        }
    }

}
