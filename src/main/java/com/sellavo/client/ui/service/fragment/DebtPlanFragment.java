/*
 * Screen for creating or editing a debt plan. initData picks add or update mode from updateSign.
 * Update mode loads the detail, the product list and, when the status is 0, the flow opinion.
 * Products live in five parallel comma-joined strings. They are filled either from the loaded list
 * (showDebtPlanProduct) or from a MoreProductEvent (operateProductSuccess), and then read by
 * addCreditRequest. On add or update success, flowId, flowStatus, updateSign and wftFlowState are
 * copied from the response and initData runs again. Submitting for review goes confirm dialog,
 * then doLock, then doApplySuccess, which opens the detail screen and closes this one.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtPlanDetail;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.activity.DebtPlanDetailActivity;
import com.sellavo.client.ui.service.contract.DebtPlanAddContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;
import com.sellavo.client.ui.service.model.DebtPlanAddModel;
import com.sellavo.client.ui.service.presenter.DebtPlanAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class DebtPlanFragment extends BaseEditFragment<DebtPlanAddPresenter, DebtPlanAddModel, DebtPlanDetail.EntityEntity>
        implements DebtPlanAddContract.View {
    @Bind(R.id.btn_create)
    BootstrapButton btn_create;
    @Bind(R.id.ll_created)
    LinearLayout ll_created;
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_created)
    EditText et_created;
    @Bind(R.id.et_agentName)
    EditText et_agentName;
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;



    /**
     * The five product strings stay parallel: slot i of each holds the same product. For example,
     * ids "7,9" pair with quantities "2,5".
     */
    private String productIdArr = "";//产品组
    private String productQuantityArr = "";//数量组
    private String productRequireDateArr = "";//日期组
    private String productDescriptArr = "";
    private String productProjectIdArr = "";

    /**
     * The type is stored in the arguments under "fragment_type" instead of a constructor, so it is
     * kept when the fragment is recreated.
     */
    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type", type);
        Fragment fragment = new DebtPlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_debt_plan_edit;
    }

    /**
     * Attaches this fragment as the view, and the edit model, to the presenter after the base
     * setup has run.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);

    }

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    /**
     * Runs from initView and again from operateEnquirySuccess, so it must be safe to repeat. Both
     * modes show the save button, fill the agent name and reload attachments. Update mode also
     * shows the bill-number and created rows and requests the detail and the products. Add mode
     * hides those rows and takes the supervisor from the current user.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            //带入修改内容
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getDebtPlanDetail(flowId);
            mEditPresenter.getDebtPlanProduct(flowId);
            // The flow opinion is fetched only when flowStatus is 0.
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId,flowDefKey,0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            bindEditContent(false, false, et_supervisor, getUserSupervisor());
        }
        // Filled in both modes. In update mode the supervisor instead comes from the loaded detail
        // in initDetail.
        bindEditContent(false, false, et_agentName, getUserAgentName());
        //附件列表
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * Any attachment operation reloads the whole list so it matches the server.
     */
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * Replaces all five strings at once, keeping them parallel. The event slots map as: first to
     * ids, third to quantities, six to require dates, five to descriptions, eight to project ids.
     */
    @Override
    public void operateProductSuccess(MoreProductEvent event) {
        DebugUtils.i("==产品总数变化==" + event.getFirstArr());
        productIdArr = event.getFirstArr();
        productQuantityArr = event.getThirdArr();
        productRequireDateArr = event.getSixArr();
        productDescriptArr = event.getFiveArr();
        productProjectIdArr = event.getEightArr();
    }


    @Override
    protected void saveApplyDialog() {
        addCreditRequest(updateSign);
    }

    /**
     * Checks run in order and stop at the first failure: network, agent, contact, phone empty,
     * phone format, products. Add sends attachIds in the first slot; update sends flowId there.
     */
    private void addCreditRequest(boolean isUpdate) {
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
            return;
        }
        if (StringUtils.isBlank(et_agentName.getText().toString())) {
            showBubblePopup(et_agentName, "代理商" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "预订单联系人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
            return;
        }
        if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone,  MyApp.getAppContext().getString(R.string.tip_correct_phone));
            return;
        }
        // Only the id string is checked; the other four are assumed to hold the same number of
        // slots.
        if (StringUtils.isBlank(productIdArr)) {
            showLongWarn("产品信息不能为空");
            return;
        }
        if (!isUpdate) {
            mEditPresenter.addDebtPlan(attachIds, et_agentName.getText().toString(), et_concact.getText().toString(),
                    productDescriptArr, productIdArr,  productProjectIdArr, productQuantityArr, productRequireDateArr,
                    et_supervisor.getText().toString(), et_telephone.getText().toString());
        } else {
            mEditPresenter.updateDebtPlan(flowId, et_agentName.getText().toString(), et_concact.getText().toString(),
                    productDescriptArr, productIdArr,  productProjectIdArr, productQuantityArr, productRequireDateArr,
                    et_supervisor.getText().toString(), et_telephone.getText().toString());
        }
    }

    /**
     * A fast second tap only shows a toast. After confirmation, doLock is called with 0 as the
     * last argument, while doLockApply passes a chosen mSendIds entry.
     */
    @Override
    protected void getSendDept() {
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:",
                    "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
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

    /**
     * which indexes mSendIds, so it must lie within that array's range.
     */
    @Override
    protected void doLockApply(int which) {
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    /**
     * isEvent suppresses the success toast. The status is set to 1 before the detail screen opens,
     * so the forwarded value is 1.
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent) {
            showLongSuccess(msg);
        }
        flowStatus = 1;
        mRxManager.post("DEBT_PLAN_OPERATE_SUCCESS",true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, DebtPlanDetailActivity.class);
        getActivity().finish();
    }

    /**
     * The isLogin flag lets only one re-login run while it stays set. It uses the account and
     * password saved in SPUtils.
     */
    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }


    /**
     * The status and first-task flag from the detail decide whether the opinion area is shown.
     */
    @Override
    public void showDebtPlanDetail(DebtPlanDetail.EntityEntity data) {
        DebugUtils.i("==预订单详情==" + data);
        initDetail(data);
        bindOpinionVisiable(data.getDebtPlanDTO().getStatus(), data.getDebtPlanDTO().isFirstTaskFlag());
    }

    /**
     * Walks the list from last to first, so the strings come out in reverse order. A comma follows
     * every item except index 0, the last one appended. Example: [A qty 2, B qty 5] gives ids
     * "B,A" and quantities "5,2".
     */
    @Override
    public void showDebtPlanProduct(List<DebtPlanProduct.EntitiesEntity> data) {
        StringBuilder result1 = new StringBuilder();
        StringBuilder result2 = new StringBuilder();
        StringBuilder result3 = new StringBuilder();
        StringBuilder result4 = new StringBuilder();
        StringBuilder result5 = new StringBuilder();
        for (int i = data.size() - 1; i >= 0; i--) {
            result1.append(data.get(i).getDebtPlanProductDTO().getProductId());
            result2.append(StringUtils.convert(data.get(i).getDebtPlanProductDTO().getQuantity()));
            result3.append(data.get(i).getDebtPlanProductDTO().getRequireDate());
            result5.append(data.get(i).getDebtPlanProductDTO().getProjectId());
            // ASCII commas in a description become full-width '，' so they cannot split the field.
            // Blank descriptions leave an empty slot, as in "x,,y", keeping the positions aligned.
            if (!StringUtils.isBlank(data.get(i).getDebtPlanProductDTO().getDescript())) {
                result4.append("" + data.get(i).getDebtPlanProductDTO().getDescript().replace(",", "，"));
            } else {
                result4.append("");
            }
            if (i > 0) {
                result1.append(",");
                result2.append(",");
                result3.append(",");
                result4.append(",");
                result5.append(",");
            }
        }

        productIdArr = result1.toString();
        productQuantityArr = result2.toString();
        productRequireDateArr = result3.toString();
        productDescriptArr = result4.toString();
        productProjectIdArr = result5.toString();
        DebugUtils.i("==产品信息Numbers===" + productQuantityArr);
    }

    /**
     * Clearing the ids makes the product check in addCreditRequest block saving until products
     * load or are edited.
     */
    @Override
    public void showProductFail(@NonNull String errorMsg) {
        productIdArr = "";
        productQuantityArr = "";
        productRequireDateArr = "";
        productDescriptArr = "";
        productProjectIdArr = "";
    }

    /**
     * operateEnquirySuccess runs first, so the "DEBT_PLAN_ADD_SUCCESS" post carries the id from
     * the response.
     */
    @Override
    public void addDebtPlanSuccess(DebtPlanDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(data);
        mRxManager.post("DEBT_PLAN_ADD_SUCCESS", flowId);

    }

    @Override
    public void updateDebtPlanSuccess(DebtPlanDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * Copies the server's id, status, update flag and flow state before calling initData. This is
     * why initData's branch and requests use the saved record.
     */
    private void operateEnquirySuccess(DebtPlanDetail.EntityEntity data) {
        flowId = data.getDebtPlanDTO().getId();
        flowStatus = data.getDebtPlanDTO().getStatus();
        updateSign = data.getDebtPlanDTO().isUpdateSign();
        wftFlowState = data.getDebtPlanDTO().getWftFlowState();
        initData();
        mRxManager.post("DEBT_PLAN_OPERATE_SUCCESS",true);
    }

    @Override
    public void operateDebtPlanFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }


    /**
     * The create button shows only when the plan is pushed. Bill number, created time and
     * supervisor are bound with a fixed false flag. Contact and phone follow isEdit.
     */
    private void initDetail(DebtPlanDetail.EntityEntity data) {
        if (data.getDebtPlanDTO().isPushed()) {
            btn_create.setVisibility(View.VISIBLE);
        } else {
            btn_create.setVisibility(View.GONE);
        }
        bindEditContent(false, false, et_billsNo,  data.getDebtPlanDTO().getBillsNo());
        bindEditContent(false, false, et_created,  data.getDebtPlanDTO().getCreated());
        bindEditContent(false, false, et_supervisor, data.getDebtPlanDTO().getSupervisor());
        bindEditContent(isEdit, false, et_concact, data.getDebtPlanDTO().getConcact());
        bindEditContent(isEdit, false, et_telephone, data.getDebtPlanDTO().getTelephone());

    }

}
