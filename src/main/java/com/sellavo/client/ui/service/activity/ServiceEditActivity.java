/*
 * Activity for creating or updating a service request with title, contact, telephone and content
 * fields. The content text is edited in a separate screen, and its result comes back through the
 * "EDIT_SERVICE_INFO" event. initView calls initData, which sets the header; in update mode it
 * also loads the saved request and, for status 0, the flow opinion, then lists attachments.
 * Presenter callbacks such as showServiceDetail fill the fields. Saving validates the fields and
 * calls add or update on the presenter; on success the returned id and status are adopted and
 * initData runs again. Submitting locks the flow and then opens the detail screen.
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
import com.sellavo.client.bean.ServiceDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.ServiceReqAddContract;
import com.sellavo.client.ui.service.model.ServiceReqAddModel;
import com.sellavo.client.ui.service.presenter.ServiceReqAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ServiceEditActivity extends BaseEditActivity<ServiceReqAddPresenter,ServiceReqAddModel,ServiceDetail.EntityEntity> implements ServiceReqAddContract.View{

    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_content)
    EditText et_content;

    /**
     * Holds the content text separately from et_content; this value, not the EditText text, is
     * what add and update send. It is set by the edit event or by the loaded detail.
     */
    private String content = "";

    // 内容
    private static final int CONTENT = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_edit;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        initEvent();
    }

    /**
     * 服务申请信息
     */
    @Override
    protected void initData(){
        btn_save.setVisibility(View.VISIBLE);
        // updateSign picks the mode: update loads the existing request by flowId, while add only
        // changes the header.
        if(updateSign){
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getServiceDetail(flowId);
            // The flow opinion is fetched only when flowStatus is 0.
            if(flowStatus == 0)mEditPresenter.getFlowOpinion(flowId,flowDefKey,0);

        }else{
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }

        // Runs in both modes, so the attachment list is refreshed whenever initData reruns after a
        // save.
        mEditPresenter.getAttachmentList(flowId,flowDefKey);
    }


    /**
     * 接受EventBus数据
     */
    private void initEvent(){

        // Null events are ignored, and only index CONTENT (0) updates anything; any other index
        // falls through the switch with no effect.
        mRxManager.on("EDIT_SERVICE_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent data) {
                DebugUtils.i("===服务申请信息编辑=="+data);
                if(data != null){
                    switch(data.getIndex()){
                        case CONTENT:
                            content = data.getContent();
                            bindEditEvent(content, et_content);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type="+type);
        // Only in update mode does an attachment change set isSaveApply; the attachment list is
        // reloaded in either mode to show the change.
        if(updateSign){
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId,flowDefKey);
    }


    @OnClick(R.id.et_content)
    @Override
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_content:
                // Opens the editor with the current content; the edited text returns through the
                // EDIT_SERVICE_INFO subscription, not as a return value here.
                forwardEditActivity(CONTENT, "内容", content, 1000, true);
                break;

        }
    }


    @Override
    protected void saveApplyDialog() {
        addServiceRequest(updateSign);
    }


    /**
     * 发起服务申请请求
     */
    private void addServiceRequest(final boolean isUpdate){
        // Checks run in order and stop at the first failure, with a bubble on that field. For
        // example, a blank title and a blank phone show only the title message. The phone must be
        // both non-blank and accepted by isHomeNumberValid.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        }else if(StringUtils.isBlank(et_title.getText().toString())){
            showBubblePopup(et_title, "文件标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_concact.getText().toString())){
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_telephone.getText().toString())){
            showBubblePopup(et_telephone, "电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isHomeNumberValid(et_telephone.getText().toString())){
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        }else if(StringUtils.isBlank(et_content.getText().toString())){
            showBubblePopup(et_content, "内容" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else {
            if(!isUpdate){
                // Adding sends attachIds, while updating sends flowId in their place; both send
                // the cached content rather than et_content's text.
                mEditPresenter.addServiceRequest(attachIds, et_concact.getText().toString(),
                        content, et_telephone.getText().toString(),et_title.getText().toString());
            }else{
                mEditPresenter.updateServiceRequest(flowId, et_concact.getText().toString(),
                        content, et_telephone.getText().toString(),et_title.getText().toString());
            }
        }
    }


    /**
     * 确认提交审核
     */
    @Override
    protected void getSendDept(){
        // The double-click guard stops a second confirm dialog; confirming locks the flow with 0
        // as the last argument.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(this, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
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
    protected void doLockApply(int which){
        // Unlike the confirm path, this passes the entry of mSendIds chosen by index which.
        mEditPresenter.doLock(flowId,flowDefKey,getClassName(),mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg){
        // isEvent suppresses the success message. flowStatus is set to 1 before forwarding, so the
        // detail screen opens with that status; finish then closes this editor.
        if(!isEvent) showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("SERVICE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title,flowDefKey, false, flowId, flowStatus,
                wftFlowState,ServiceDetailActivity.class);
        finish();
    }




    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if(!isLogin){
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }


    @Override
    public void showServiceDetail(ServiceDetail.EntityEntity data){
        DebugUtils.i("==服务申请详情=="+data);
        // A null detail is reported through the failure path with the empty-data message.
        if(data != null){
            initDetail(data);
            bindOpinionVisiable(data.getServiceRequest().getStatus(),
                    data.getServiceRequest().isFirstTaskFlag());
        }else{
            operateServiceFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addServiceSuccess(ServiceDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
    }

    @Override
    public void updateServiceSuccess(ServiceDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    private void operateEnquirySuccess(ServiceDetail.EntityEntity data){
        // Copies the id, status, update flag and flow state from the server's request, then reruns
        // initData. For example, after a first add that returns updateSign true, the header
        // switches to update and the detail is loaded by the new id. The posted event lets other
        // screens refresh.
        isSaveApply = true;
        flowId = data.getServiceRequest().getId();
        flowStatus = data.getServiceRequest().getStatus();
        updateSign = data.getServiceRequest().isUpdateSign();
        wftFlowState = data.getServiceRequest().getWftFlowState();
        initData();
        mRxManager.post("SERVICE_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateServiceFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    private void initDetail(ServiceDetail.EntityEntity data){
        // content is cached before binding, so saving without reopening the editor still sends the
        // loaded text.
        content = data.getServiceRequest().getContent();
        bindEditContent(isEdit, false, et_title, data.getServiceRequest().getTitle());
        bindEditContent(isEdit, false, et_concact,data.getServiceRequest().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getServiceRequest().getTelephone());
        bindEditContent(isEdit, true, et_content, content);
    }
}
