/*
 * Lists credit requests page by page and routes row actions to CreditNewPresenter. initData asks
 * for the page at mStartPage with a size of 10. The presenter answers through showCreditNewList or
 * showCreditNewError, and both hand their results to the base updateData. Tapping a row opens an
 * editor or a detail screen depending on the row's updateSign. The row's submit, retrieve and
 * delete buttons store the row id in mItemClickId before calling the presenter.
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
import com.sellavo.client.bean.CreditNew;
import com.sellavo.client.ui.service.adapter.CreditNewAdapter;
import com.sellavo.client.ui.service.contract.CreditNewContract;
import com.sellavo.client.ui.service.model.CreditNewModel;
import com.sellavo.client.ui.service.presenter.CreditNewPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 新建 信贷申请
 */
public class CreditNewActivity extends BaseRequestActivity<CreditNewPresenter,
        CreditNewModel, CreditNew.EntitiesEntity> implements CreditNewContract.View,
        BaseRecyclerAdapter.OnMoreOperateListener {

    private CreditNewAdapter mRequestAdapter;//列表适配器

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号");
    }

    @Override
    protected void initData() {
        // showCreditNewList advances mStartPage, so the next call fetches the following page.
        mRequestPresenter.getCreditNewList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new CreditNewAdapter(this, null);
        setAdapter(mRequestAdapter);
        // The activity itself receives the adapter's submit, retrieve and delete callbacks.
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens the new-request editor in add mode, with id, status and flow state all 0.
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, CreditNewEditActivity.class);
    }

    /**
     * 填充信贷新建请求列表
     */
    @Override
    public void showCreditNewList(List<CreditNew.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // A page with rows advances mStartPage by one before the check below. For example, at page
        // 2 with five rows it becomes 3 and the rows are passed on; an empty page leaves it
        // unchanged and shows the empty message.
        if (!CollectionUtils.isNullOrEmpty(data))
            mStartPage += 1;
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showCreditNewError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // The mode given to updateData is 1 on refresh and 3 otherwise; the error path uses 2
            // and 4 in the same way.
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    /**
     * 信贷新建请求列表获取失败
     *
     * @param errorMsg 错误提示
     */
    @Override
    public void showCreditNewError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    /**
     * 列表提交申请
     */
    @Override
    protected void doLock(int which) {
        // Uses the id stored by onSubmitOperate, so that callback must run first; which indexes
        // mSendIds.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    /**
     * 未登录时重新登录
     */
    @Override
    public void notLogin() {
        // While isLogin is set, further expiry callbacks start no second login; the saved account
        // and password are read through SPUtils.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // All four values are read from the same adapter row. updateSign alone decides between
        // CreditNewEditActivity in update mode and CreditNewDetailActivity.
        int id = ((CreditNew.EntitiesEntity) mRequestAdapter.getData().get(position))
                .getCreditApplication().getId();
        int status = ((CreditNew.EntitiesEntity) mRequestAdapter.getData().get(position))
                .getCreditApplication().getStatus();
        int wftFlowState = ((CreditNew.EntitiesEntity) mRequestAdapter.getData().get(position))
                .getCreditApplication().getWftFlowState();
        boolean updateSign = ((CreditNew.EntitiesEntity) mRequestAdapter.getData().get(position))
                .getCreditApplication().isUpdateSign();
        if (updateSign) {//可以更新状态
            forwardDetailOrEditAty(title, flowDefKey, true, id, status,
                    wftFlowState, CreditNewEditActivity.class);
        } else {//其他状态为详情状态
            forwardDetailOrEditAty(title, flowDefKey, false, id, status,
                    wftFlowState, CreditNewDetailActivity.class);
        }
    }

    /**
     * 提交申请
     */
    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        mItemClickId = workId;
        // The id is stored first so that the dialog callback and doLock(which) act on the row that
        // was tapped.
        if (!AppUtil.isFastDoubleClick()) {
            //Dialog提示
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?",
                    "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);
                        }
                    }
            ).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /**
     * 取回申请
     */
    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        // Retrieval and deletion go straight to the presenter with no confirmation dialog.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    /**
     * 删除申请
     */
    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }

}
