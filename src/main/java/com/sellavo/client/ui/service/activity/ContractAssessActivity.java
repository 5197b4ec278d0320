/*
 * Lists contract review requests page by page and lets the user search by document number or
 * title, open one, or submit, retrieve or delete it. Loading starts in initData. The presenter
 * replies through showContractAssess or showContractAssessError, and both hand a mode code to
 * updateData. Every row action records its id in mItemClickId before calling the presenter, and
 * the submit dialog reads that id later. When the server reports no login, one automatic login is
 * tried with the stored credentials.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContractAssess;
import com.sellavo.client.ui.service.adapter.ContractAssessAdapter;
import com.sellavo.client.ui.service.contract.ContractAssessContract;
import com.sellavo.client.ui.service.model.ContractAssessModel;
import com.sellavo.client.ui.service.presenter.ContractAssessPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 *   ===合同评审申请界面===
 */

public class ContractAssessActivity extends BaseRequestActivity<ContractAssessPresenter, ContractAssessModel,
        ContractAssess.EntitiesEntity> implements ContractAssessContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    private ContractAssessAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and the model, so results come back to
        // showContractAssess and the other view methods.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/文件标题");
    }

    @Override
    protected void initData() {
        // Requests a page of up to 10 entries for searchTip, beginning at mStartPage.
        mRequestPresenter.getContractAssess(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new ContractAssessAdapter(this, null);
        setAdapter(mRequestAdapter);
        // The activity itself receives the submit, retrieve and delete events from each row.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens the edit screen with the flag false and zero id, status and flow state, whereas
        // row clicks pass the tapped record's values.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, ContractEditActivity.class);
    }

    @Override
    public void showContractAssess(List<ContractAssess.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // The page counter advances only when rows arrive, so an empty result requests the
            // same page again next time.
            mStartPage++;
        }
        // Evaluated after the increment: mStartPage 1 with no rows stays 1 and shows the empty
        // text, while mStartPage 3 with 10 rows becomes 4 and the rows are shown.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {  // 下拉刷新没得到数据时
            showContractAssessError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // Mode 1 is used for a refresh and mode 3 for a later page; the error path uses 2 and
            // 4.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showContractAssessError(@NonNull String errorMsg) { // 请求出错
        // Sends no data, only the message, with mode 2 if refreshing and 4 otherwise.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which selects an entry of mSendIds and must be a valid index; the row id is whatever the
        // last row action stored.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }


    @Override
    public void notLogin() {   // 用户未登陆或者登陆信息过期啦
        // After this flag is set, repeated notLogin callbacks start no further login until it is
        // reset.
        if (!isLogin) {  // 还没有尝试重新登陆时
            isLogin = true;  // 每次重新获取token或者自动登陆前，重置登陆状态
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must index the adapter's current list; the fields come from the entry's
        // contract review record.
        int id = mRequestAdapter.getData().get(position).getContractReviewAssessment().getId();
        int status = mRequestAdapter.getData().get(position).getContractReviewAssessment().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getContractReviewAssessment().getWftFlowState();
        boolean updateSign = mRequestAdapter.getData().get(position).getContractReviewAssessment().isUpdateSign();
        if (updateSign) {
            // 可修改时进入编辑界面,否则进入详情界面
            forwardDetailOrEditAty(title, flowDefKey, true, id, status, wftFlowState, ContractEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, status, wftFlowState, ContractDetailActivity.class);
        }
    }

    /**
     * 提交申请
     */
    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // Saved first, because the dialog's confirm callback runs later and submits whatever id is
        // stored here.
        mItemClickId = workId;
        // Rapid repeated taps show a toast instead of opening a second dialog.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                        }
                    }).show();
        } else {
            showShortToast(com.sellavo.client.R.string.fast_double_click);
        }
    }

    /**
     * 取回申请
     */
    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        // Retrieval needs no confirmation and runs immediately.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    /**
     * 删除申请
     */
    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        // Deletion also runs without confirmation and uses only the row id, not flowDefKey.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}
