/*
 * Screen for creating or editing a quality complaint, built on the shared edit-fragment base.
 * initView calls initData, which asks the presenter for attachments and, in update mode, for the
 * complaint detail, its products and the flow opinion. The presenter answers through the View
 * callbacks, which fill the text fields and five parallel comma-joined product strings. Results
 * from the content editor and the sales-order picker arrive as named RxManager events. Saving
 * checks the inputs in a fixed order and then calls add or update; the success callbacks copy the
 * server's flow state and run initData again.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.activity.DebtConfFinishActivity;
import com.sellavo.client.ui.service.activity.QualityDetailActivity;
import com.sellavo.client.ui.service.contract.QualityAddContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.QualityAddModel;
import com.sellavo.client.ui.service.presenter.QualityAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * des:品质投诉新增和修改
 */
public class QualityCompFragment extends BaseEditFragment<QualityAddPresenter,QualityAddModel, ComplainDetail.EntityEntity> implements QualityAddContract.View {
    /**
     * Sales-order id sent with add and update; set by the order-picker event or by initDetail from
     * a loaded complaint.
     */
    private int debtConfirmId;
    /**
     * This string and the four below are parallel comma-joined lists with one entry per product in
     * the same order. They are filled by operateProductSuccess or showQualityProduct and emptied
     * by showProductFail, and a blank productIdArr blocks saving.
     */
    private String productIdArr = "";
    private String deliveryQuantityArr = "";
    private String badnessQuantityArr = "";
    private String deliveryDateArr = "";
    private String projectIdArr = "";
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_complainContent)
    EditText et_complainContent;
    @Bind(R.id.et_debtConfirm)
    EditText et_debtConfirm;
    private String complainContent = "";
    /**
     * Saving is refused while this is false; it is set from the product event's sixth string, to
     * true when products load, and to false when loading fails.
     */
    private boolean validBadQuantity = false;//不良数量合法性
    /**
     * Index passed to forwardEditActivity and matched in the EDIT_QUALITY_INFO handler to tell
     * which field an edit result belongs to.
     */
    private static final int COMPLAIN_CONTENT = 0;


    public static Fragment newInstance(String fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", fragmentType);
        Fragment fragment = new QualityCompFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quality_edit;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Registers this fragment as the presenter's view, so presenter results come back through
        // the callbacks below.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initData runs before the event subscriptions are registered.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        // updateSign true means an existing complaint: its detail and products are fetched, and
        // submit is shown while retrieval is hidden.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getQualityDetail(flowId);
            mEditPresenter.getQualityProduct(flowId);
            //驳回重办或者再次提交申请
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
        }
        // Attachments are fetched in both add and update mode.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * 编辑投诉内容、选择销售订单
     */
    private void initEvent() {
        // Receives edited text from the editor screen; only index COMPLAIN_CONTENT is handled, and
        // the text is kept in complainContent and then shown in the field.
        mRxManager.on("EDIT_QUALITY_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===质量投诉信息编辑=="+event);
                if (event != null) {
                    switch (event.getIndex()) {
                        case COMPLAIN_CONTENT://投诉内容
                            complainContent = event.getContent();
                            bindEditEvent(complainContent, et_complainContent);
                            break;
                    }
                }
            }
        });

        mRxManager.on("QUALITY_FINISH_PROJECT", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent event) {
                if (event != null) {
                    // The picker's id string must hold one integer, e.g. "42" gives 42; text such
                    // as "1,2" would make parseInt throw NumberFormatException.
                    debtConfirmId=Integer.parseInt(event.getIdsArr());
                    bindEditContent(isEdit, true, et_debtConfirm, event.getFirstAddr());
                    DebugUtils.i("===质量投诉选择销售订单==" + event.getIdsArr());
                }
            }
        });

    }

    @Override
    @OnClick({R.id.et_debtConfirm, R.id.et_complainContent})
    public void clickButton(View view) {
        // The base class handles its own buttons first; the switch below handles only this
        // screen's two picker fields.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_debtConfirm:
                Bundle bundle = new Bundle();
                // The picker receives the current flow id and type, and its choice comes back on
                // QUALITY_FINISH_PROJECT.
                bundle.putInt("flow_Id", flowId);
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title", "请选择销售订单");
                startActivity(DebtConfFinishActivity.class, bundle);
                break;
            case R.id.et_complainContent:
                // Opens the text editor prefilled with the current content; its result returns on
                // EDIT_QUALITY_INFO under the same index.
                forwardEditActivity(COMPLAIN_CONTENT, "投诉内容", complainContent, 1000, true);
                break;
        }
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // The list is reloaded after every attachment operation, whatever the type.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * @param event 依次为productIdArr,deliveryQuantityArr,badnessQuantityArr,deliveryDateArr,projectIdArr,validBadQuantity
     */
    @Override
    public void operateProductSuccess(MoreProductEvent event) {
        DebugUtils.i("==产品总数变化==" + event.getSixArr());
        // The event's strings map in order: first to product ids, then delivery quantities, bad
        // quantities, delivery dates and project ids. The sixth is parsed so that only "true", in
        // any case, gives true.
        productIdArr = event.getFirstArr();
        deliveryQuantityArr = event.getSecondAdr();
        badnessQuantityArr = event.getThirdArr();
        deliveryDateArr = event.getForthArr();
        projectIdArr = event.getFiveArr();
        validBadQuantity = Boolean.parseBoolean(event.getSixArr());
    }

    @Override
    protected void saveApplyDialog() {
        // updateSign picks update over add, and it becomes true after a successful add through
        // operateEnquirySuccess.
        addQualityRequest(updateSign);
    }

    /**
     * 新增或修改质量投诉
     *
     * @param isUpdate true:修改，false:新增
     */
    private void addQualityRequest(boolean isUpdate) {
        // Checks run in order and the first failure shows its message and stops; the telephone is
        // optional and is validated only when it is not blank.
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_debtConfirm.getText().toString())) {
            showBubblePopup(et_debtConfirm, "请选择销售订单");
        } else if (!(StringUtils.isBlank(et_telephone.getText().toString())) && !StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_complainContent.getText().toString())) {
            showBubblePopup(et_complainContent, "投诉内容" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(productIdArr)) {
            // The warning dialog only dismisses itself; the user must pick a sales order again to
            // reload products.
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "投诉产品信息不能为空，请重新选择销售订单号!", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        } else if (!validBadQuantity) {
            showLongWarn("产品的不良数量不能为0");
        } else {
            if (!isUpdate) {
                // Add sends the collected attachment ids, while update sends flowId in that
                // position instead.
                mEditPresenter.addQualityComplain(attachIds, badnessQuantityArr, complainContent, debtConfirmId,
                        deliveryDateArr, deliveryQuantityArr, productIdArr, projectIdArr, et_telephone.getText().toString(), et_title.getText().toString());
            } else {
                mEditPresenter.updateQualityComplain(flowId, badnessQuantityArr, complainContent, debtConfirmId,
                        deliveryDateArr, deliveryQuantityArr, productIdArr, projectIdArr, et_telephone.getText().toString(), et_title.getText().toString());
            }
        }
    }

    @Override
    protected void getSendDept() {
        // A second tap that counts as a fast double click shows a toast instead of a second
        // confirmation dialog.
        if (AppUtil.isFastDoubleClick() == false) {
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Confirming locks the flow with 0 as the last argument; doLockApply passes a
                    // chosen id from mSendIds instead.
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    protected void doLockApply(int which) {
        // which must be a valid index into mSendIds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent true suppresses the success message but still runs the navigation below.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // The status becomes 1 and listeners are told, then the detail screen opens and this
        // activity finishes, so the edit screen is not left behind it.
        flowStatus = 1;
        mRxManager.post("QUALITY_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, QualityDetailActivity.class);
        getActivity().finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showQualityDetail(ComplainDetail.EntityEntity data) {
        DebugUtils.i("==质量投诉详情==" + data);
        initDetail(data);
        // The opinion area's visibility follows the loaded status and first-task flag.
        bindOpinionVisiable(data.getComplainRequest().getStatus(), data.getComplainRequest().isFirstTaskFlag());
    }

    @Override
    public void showQualityProduct(List<ComplainProduct.EntitiesEntity> data) {
        // Builds the five parallel lists with a comma only between items. For example, products
        // with ids 5 and 7 give "5,7", and an empty list leaves every string "".
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();
        StringBuilder sb5 = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getComplainProduct().getProductId());
            sb2.append(StringUtils.convert(data.get(i).getComplainProduct().getDeliveryQuantity()));
            sb3.append(StringUtils.convert(data.get(i).getComplainProduct().getBadnessQuantity()));
            sb4.append(data.get(i).getComplainProduct().getDeliveryDate());
            sb5.append(data.get(i).getComplainProduct().getWaterproofProjectId());
            if (i < data.size() - 1) {
                sb.append(",");
                sb2.append(",");
                sb3.append(",");
                sb4.append(",");
                sb5.append(",");
            }
        }
        productIdArr = sb.toString();
        deliveryQuantityArr = sb2.toString();
        badnessQuantityArr = sb3.toString();
        deliveryDateArr = sb4.toString();
        projectIdArr = sb5.toString();
        // Set to true without inspecting the loaded bad quantities; an empty list still fails the
        // blank productIdArr check on save.
        validBadQuantity = true;
        DebugUtils.i("==产品信息Numbers===" + badnessQuantityArr);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // Emptied lists make the next save stop at the product-information warning.
        productIdArr = "";
        deliveryQuantityArr = "";
        badnessQuantityArr = "";
        deliveryDateArr = "";
        projectIdArr = "";
        validBadQuantity = false;
    }

    @Override
    public void addQualitySuccess(ComplainDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        // operateEnquirySuccess runs first, so the posted flowId is the id returned by the server.
        operateEnquirySuccess(data);
        mRxManager.post("QUALITY_ADD_SUCCESS", flowId);
    }

    @Override
    public void updateQualitySuccess(ComplainDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    private void operateEnquirySuccess(ComplainDetail.EntityEntity data) {
        // Copies the server's id, status, update flag and workflow state, then reruns initData.
        // The returned update flag decides whether detail and products are fetched again.
        flowId = data.getComplainRequest().getId();
        flowStatus = data.getComplainRequest().getStatus();
        updateSign = data.getComplainRequest().isUpdateSign();
        wftFlowState = data.getComplainRequest().getWftFlowState();
        initData();
        mRxManager.post("QUALITY_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateQualityFail(@NonNull String errorMsg) {
        // The form keeps its values, so the user can retry after the error.
        showLongError(errorMsg);
    }

    private void initDetail(ComplainDetail.EntityEntity data) {
        // Restores the order id and content needed by the next save; the picker-backed fields pass
        // true as the second argument and the typed fields pass false.
        debtConfirmId = data.getComplainRequest().getDebtConfirmationId();
        complainContent = data.getComplainRequest().getComplainContent();
        bindEditContent(isEdit, false, et_title, data.getComplainRequest().getTitle());
        bindEditContent(isEdit, false, et_telephone, data.getComplainRequest().getTelephone());
        bindEditContent(isEdit,true,et_complainContent,complainContent);
        bindEditContent(isEdit, true, et_debtConfirm, data.getComplainRequest().getDebtConfirmationBillsNo());
    }

}
