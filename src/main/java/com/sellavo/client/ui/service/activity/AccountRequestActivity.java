/*
 * Lists dedicated-account requests page by page, filtered by the search text, and offers submit,
 * retrieve and delete actions on each row. initData asks the presenter for a page, and the
 * presenter answers through showAccountList or showAccountError, both of which hand the result to
 * updateData with a mode code. A row tap opens the edit screen when the request can be updated and
 * the detail screen otherwise. The row buttons store the chosen id in mItemClickId before calling
 * the presenter, so doLock and the dialog callback act on that row.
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
import com.sellavo.client.bean.OpenAccount;
import com.sellavo.client.ui.service.adapter.AccountReqAdapter;
import com.sellavo.client.ui.service.contract.AccountReqContract;
import com.sellavo.client.ui.service.model.AccountReqModel;
import com.sellavo.client.ui.service.presenter.AccountReqPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * Des:专用账号申请列表
 */
public class AccountRequestActivity extends BaseRequestActivity<AccountReqPresenter, AccountReqModel, OpenAccount.EntitiesEntity> implements AccountReqContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    //适配器
    private AccountReqAdapter mRequestAdapter;


    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this, mRequestModel);
    }


    @Override
    public void initView() {
        super.initView();

        // The hint shows that the search matches project name or responsible person.
        et_query.setHint("请输入项目名称/负责人");
    }


    @Override
    protected void initData() {

        //查询列表:
        mRequestPresenter.getAccountList(searchTip, mStartPage, 10);
    }


    @Override
    protected void initAdapter() {

        // The adapter starts with no data; updateData fills it once results arrive.
        mRequestAdapter = new AccountReqAdapter(this, null);
        setAdapter(mRequestAdapter);

        //设置添加子item的单击事件:
        mRequestAdapter.setOnMoreOperateListener(this);
    }


    @Override
    protected void onRightImgClick() {

        //启动专用账户申请编辑页面:
        forwardDetailOrEditAty(title, flowDefKey, false, 0, 0, 0, AccountEditActivity.class);
    }


    @Override
    public void showAccountList(List<OpenAccount.EntitiesEntity> data) {

        DebugUtils.i("===数据源==" + data);

        // The page counter moves forward only when a page actually has items.
        if (!CollectionUtils.isNullOrEmpty(data)) {   //允许加载,则累加
            mStartPage++;
        }

        // A null or empty list shows the empty message and hides the keyboard instead of updating
        // the list.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {//没数据

            showAccountError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {//有数据

            // Mode 1 is used on a refresh and mode 3 when more items are loaded.
            updateData(data, "", !mIsRefresh ? 3 : 1);
        }
    }


    @Override
    public void showAccountError(@NonNull String errorMsg) {

        // The error text goes to updateData with mode 2 on a refresh and mode 4 when more items
        // are loaded.
        updateData(null, errorMsg, !mIsRefresh ? 4 : 2);
    }


    @Override
    protected void doLock(int which) {

        // which selects the entry of mSendIds passed as the last argument, for the row stored in
        // mItemClickId.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }


    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }


    @Override
    public void onItemClick(View view, int position) {

        // All four values are read from the adapter item at the tapped position.
        int flowId = mRequestAdapter.getData().get(position).getOpenAccount().getId();
        int flowStatus = mRequestAdapter.getData().get(position).getOpenAccount().getStatus();
        int wftFlowState = mRequestAdapter.getData().get(position).getOpenAccount().getWftFlowState();
        boolean isUpdate = mRequestAdapter.getData().get(position).getOpenAccount().isUpdateSign();//是否可更新

        //跳转到修改页面:
        if (isUpdate) {
            forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, AccountEditActivity.class);
        } else {//跳转到详情页面:
            forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, AccountDetailActivity.class);
        }
    }


    @Override
    public void onSubmitOperate(View view, int id) {

        DebugUtils.i("===提交申请=" + id);
        //获取当前选中的item的id
        mItemClickId = id;

        //提交审核申请
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismiss();
                    // The confirmed submit passes 0 as the last argument, where doLock passes an
                    // entry of mSendIds.
                    mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), 0);//提交申请
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }


    @Override
    public void onRetrievalOperate(View view, int id) {

        DebugUtils.i("===取回申请=" + id);
        //获取当前选中的item的id
        mItemClickId = id;

        // Retrieval runs at once, with no confirmation dialog.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }


    @Override
    public void onDeleteOperate(View view, int id) {
        DebugUtils.i("===删除申请=" + id);

        //获取当前选中的item的id
        mItemClickId = id;

        // Deletion is sent at once for the stored id, with no confirmation dialog.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}
