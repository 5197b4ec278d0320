/*
 * Lists debt plans page by page, lets the user tick rows, and opens the screen for generating a
 * sales contract and debt confirmation from either the ticked rows or a single row. Search, paging
 * and the refresh state come from the base activity. Submit, retrieve and delete go through
 * mItemClickId to the presenter, as on the other list screens. The adapter reports tick changes
 * through onCheckProduct, which keeps the selection label and the all-checked icon in step. The
 * generate button checks the adapter's pushed count before collecting the ticked ids.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DebtPlan;
import com.sellavo.client.ui.service.adapter.DebtPlanAdapter;
import com.sellavo.client.ui.service.contract.DebtPlanContract;
import com.sellavo.client.ui.service.model.DebtPlanModel;
import com.sellavo.client.ui.service.presenter.DebtPlanPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class DebtPlanActivity extends BaseRequestActivity<DebtPlanPresenter, DebtPlanModel, DebtPlan.EntitiesEntity> implements DebtPlanContract.View, DebtPlanAdapter.OnDebtOperateListener {

    @Bind(R.id.img_check)
    ImageView img_check;
    @Bind(R.id.tv_allCheck)
    TextView tv_allCheck;
    @Bind(R.id.tv_checkAmount)
    TextView tv_checkAmount;
    @Bind(R.id.btn_generateDebt)
    BootstrapButton btn_generateDebt;

    private DebtPlanAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain img_check, tv_allCheck, tv_checkAmount and btn_generateDebt,
        // because the binder requires all four.
        return R.layout.activity_debt_plan;
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/联系人/联系电话");
    }

    @Override
    protected void initData() {
        // Requests the page held in mStartPage with ten rows per page, filtered by searchTip.
        mRequestPresenter.getDebtPlanList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new DebtPlanAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnDebtOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens the edit screen with id, status and flow state all 0 and the update sign off, so
        // no existing plan is named.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, DebtPlanEditActivity.class);
    }

    @OnClick({R.id.btn_generateDebt})
    public void clickButton(View view) {
        switch (view.getId()) {
            case R.id.btn_generateDebt:
                // Generation goes ahead only when the adapter's pushed count is above zero.
                // Otherwise a dialog asks for at least one approved pre-order, and its confirm
                // button only dismisses the dialog.
                if (mRequestAdapter.getPushedCounts() > 0) {
                    forwardUserPro();
                } else {
                    DialogUtils.showSweetWarnDialog(mContext, "生成销售合同书:", "至少选择一个审核通过的预订单", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    private void forwardUserPro() {
        StringBuilder idStr = new StringBuilder("");
        // Walks all loaded rows and appends the id of each ticked one, followed by a comma.
        for(int i=0;i<mRequestAdapter.getData().size();i++){
            boolean isCheck=mRequestAdapter.getData().get(i).getDebtPlan().isCheck();
            if(isCheck){
                idStr.append(mRequestAdapter.getData().get(i).getDebtPlan().getId());
                idStr.append(",");
            }
        }
        // When nothing was appended, lastIndexOf returns -1 and substring would throw, so the
        // blank check skips that case. Otherwise the trailing comma is cut off: ids 3 and 7 give
        // "3,7," and then "3,7".
        if(!StringUtils.isBlank(idStr.toString())){
            forwardUseProActivity(idStr.toString().substring(0,idStr.toString().lastIndexOf(",")));
        }
    }

    @Override
    public void showDebtPlanList(List<DebtPlan.EntitiesEntity> newsBeanList) {
        DebugUtils.i("===数据源==" + newsBeanList);
        // The counter advances only on a non-empty page. The empty message is shown, and the
        // keyboard hidden, when the list is empty or when the counter is still 1 after this step.
        if (!CollectionUtils.isNullOrEmpty(newsBeanList)) {
            mStartPage++;
        }
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(newsBeanList)) {
            showDebtPlanError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            updateData(newsBeanList, "", mIsRefresh ? 1 : 3);
            // the label follows the rows that are ticked now
            onCheckProduct(null, mRequestAdapter.getPushedCounts());
        }
    }

    @Override
    public void showDebtPlanError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // Locks the row stored in mItemClickId, with the target taken from mSendIds at index
        // which, so which must be a valid index into that array.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // isLogin lets only the first not-logged-in callback start a login with the stored account
        // and password.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Unlike the confirmation list, no debt plan flag is passed here; the update sign alone
        // chooses between the edit screen and the detail screen.
        int flowId = mRequestAdapter.getData().get(position).getDebtPlan().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getDebtPlan().getStatus();
        int flowWftState = mRequestAdapter.getData().get(position).getDebtPlan().getWftFlowState();
        boolean isCanUpdate = mRequestAdapter.getData().get(position).getDebtPlan().isUpdateSign();
        if(isCanUpdate){
            forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, flowWftState, DebtPlanEditActivity.class);
        }else {
            forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, flowWftState, DebtPlanDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int id) {
        DebugUtils.i("===提交申请=" + id);
        mItemClickId=id;
        // The confirm dialog reads mItemClickId when the user accepts, and fast repeated taps only
        // show a toast.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int id) {
        DebugUtils.i("===取回申请=" + id);
        mItemClickId = id;
        mRequestPresenter.doRetrieval(mItemClickId,flowDefKey,getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int id) {
        DebugUtils.i("===删除申请=" + id);
        mItemClickId=id;
        mRequestPresenter.deleteApply(mItemClickId);
    }

    @Override
    public void onCheckProduct(View view, int count) {
        // view is not used, so callers may pass null, as showDebtPlanList does. The icon shows all
        // checked only when count equals the number of loaded rows: 5 of 5 gives icon_yes and 4 of
        // 5 gives icon_no.
        tv_checkAmount.setText("已选"+count + "个");
        if(mRequestAdapter.getData().size()==count){
            img_check.setImageResource(R.mipmap.icon_yes);
        }else {
            img_check.setImageResource(R.mipmap.icon_no);
        }
    }

    @Override
    public void onCreateOperate(View view, int position) {
        // A single row's id is passed as the ids string, in the same form as one entry of the
        // comma list built in forwardUserPro.
        forwardUseProActivity("" + mRequestAdapter.getData().get(position).getDebtPlan().getId());
    }

    /**
     *
     * @param ids 预订单Id
     */
    private void forwardUseProActivity(String ids){
        // Both the single-row path and the ticked-rows path end here. The title is fixed rather
        // than taken from title, and flow_update_sign is always true for this screen.
        Bundle bundle= new Bundle();
        bundle.putString("activity_title","生成销售合同及欠款确认书");
        bundle.putString("activity_type",flowDefKey);
        bundle.putString("debt_plan_ids",ids);
        bundle.putBoolean("flow_update_sign",true);
        startActivity(DebtUseProductActivity.class,bundle);
    }
}
