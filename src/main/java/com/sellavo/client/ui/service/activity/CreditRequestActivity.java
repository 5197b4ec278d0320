/*
 * Lists credit requests page by page, searchable by document number, and opens each row in the
 * edit or detail screen. initData asks the presenter for ten rows from page mStartPage filtered by
 * searchTip. The presenter replies through showCreditList or showCreditError, which hand the rows
 * and a mode code to the base class's updateData. The adapter's row buttons for submit, retrieve
 * and delete store the row id in mItemClickId before calling the presenter. doLock reads that
 * field later, so the id must be set first.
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
import com.sellavo.client.bean.CreditRequest;
import com.sellavo.client.ui.service.adapter.CreditRequestAdapter;
import com.sellavo.client.ui.service.contract.CreditRequestContract;
import com.sellavo.client.ui.service.model.CreditRequestModel;
import com.sellavo.client.ui.service.presenter.CreditRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class CreditRequestActivity extends BaseRequestActivity<CreditRequestPresenter,
        CreditRequestModel,CreditRequest.EntitiesEntity>
        implements CreditRequestContract.View,BaseRecyclerAdapter.OnMoreOperateListener{


    /**
     * Holds the loaded rows; onItemClick reads the tapped row from its data list by position.
     */
    private CreditRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the right toolbar image on this screen.
        setRightImgVisable(false,R.id.tool_bar);
        //设置搜索提示
        et_query.setHint("请输入单据编号");
    }

    @Override
    protected void initData() {
        // The page size is fixed at 10; mStartPage selects the page.
        mRequestPresenter.getCreditList(searchTip,mStartPage,10);
    }

    @Override
    protected void initAdapter() {
        // Starts without rows; setAdapter hands it to the base class, and this activity listens
        // for the row buttons.
        mRequestAdapter = new CreditRequestAdapter(this,null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // Opens CreditEditActivity with id, status and wftFlowState all 0 and the flag false.
        forwardDetailOrEditAty(title,flowDefKey,false,0,0,0,CreditEditActivity.class);
    }

    @Override
    public void showCreditList(List<CreditRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源=="+data);
        // The page counter advances only when rows arrive, so the next initData asks for the
        // following page.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        //如果数据加载失败
        if (mStartPage==1 || CollectionUtils.isNullOrEmpty(data)) {
            showCreditError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
            return;
        }
        // Mode 1 means a refresh and 3 means loading more; showCreditError uses 2 and 4 for the
        // matching failures.
        updateData(data,"",mIsRefresh ? 1 : 3);
    }

    @Override
    public void showCreditError(@NonNull String errorMsg) {
        updateData(null,errorMsg,mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // which indexes mSendIds, and its entry is passed as the last argument; mItemClickId must
        // already hold the chosen row's id.
        mRequestPresenter.doLock(mItemClickId,flowDefKey,getClassName(),mSendIds[which]);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //点击item跳转信贷申请编辑或详情页
        int id = mRequestAdapter.getData().get(position).getCreditRequest().getId();
        // id, status, wftFlowState and the updateSign flag are all read from the same row at
        // position.
        int status = mRequestAdapter.getData().get(position).getCreditRequest().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getCreditRequest().getWftFlowState();
        boolean isNew = mRequestAdapter.getData().get(position).getCreditRequest().isUpdateSign();
        // A row with updateSign set opens the edit screen; any other row opens
        // CreditReqDetailActivity.
        if (isNew) {
            forwardDetailOrEditAty(title, flowDefKey,true, id, status,wftFlowState,CreditEditActivity.class);
        }else {
            forwardDetailOrEditAty(title, flowDefKey,false, id, status,wftFlowState,CreditReqDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请="+workId);
        mItemClickId = workId;
        // A tap too soon after the last one shows a toast instead of the confirmation dialog.
        if (!AppUtil.isFastDoubleClick()) {
            //提示对话框
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The dialog closes first, and then submission goes through doLock
                            // with 0 as the last argument instead of an mSendIds entry.
                            mRequestPresenter.doLock(mItemClickId,flowDefKey,getClassName(),0);
                        }
                    }).show();
        }else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请="+workId);
        mItemClickId = workId;
        // Retrieval runs at once, with no confirmation dialog, unlike submission.
        mRequestPresenter.doRetrieval(mItemClickId,flowDefKey,getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请="+workId);
        mItemClickId = workId;
        // Deletion also runs at once, and it passes only the row id, without the flow key.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}
