/*
 * Presents LqxInsurance records as a searchable, paged list and dispatches the per-row actions.
 * initData fetches the page in mStartPage, and the presenter replies through showLqxInsurance or
 * showLqxInsuranceError, both of which end in the base updateData. Tapping a row opens
 * LqxInsureEditActivity or LqxInsureDetailActivity depending on its update sign. The submit,
 * retrieve and delete buttons save the row id in mItemClickId before calling the presenter, and
 * submit asks for confirmation first.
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
import com.sellavo.client.bean.LqxInsurance;
import com.sellavo.client.ui.service.adapter.LqxInsuranceAdapter;
import com.sellavo.client.ui.service.contract.LqxInsuranceContract;
import com.sellavo.client.ui.service.model.LqxInsuranceModel;
import com.sellavo.client.ui.service.presenter.LqxInsurancePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 履职险投保
 */

public class LqxInsuranceActivity extends BaseRequestActivity<LqxInsurancePresenter, LqxInsuranceModel,LqxInsurance.EntitiesEntity> implements LqxInsuranceContract.View,BaseRecyclerAdapter.OnMoreOperateListener{
    /**
     * Built with no data in initAdapter; onItemClick looks rows up in it by position.
     */
    private LqxInsuranceAdapter mRequestAdapter;
    @Override
    public void initPresenter() {
        super.initPresenter();
        // Wires the presenter to this view and mRequestModel, so replies arrive through the
        // LqxInsuranceContract.View methods here.
        mRequestPresenter.setVM(this,mRequestModel);
    }
    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/文件标题");
    }
    @Override
    protected void initData() {
        // Sends only three values to the presenter: the search text, the page counter and the
        // fixed 10.
        mRequestPresenter.getLqxInsurance(searchTip,mStartPage,10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new LqxInsuranceAdapter(this, null);
        setAdapter(mRequestAdapter);
        //较多操作功能按钮
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // No row is involved, so business key, step status and flow status are all 0 and the edit
        // flag is false.
        forwardDetailOrEditAty(title,flowDefKey,false,0,0,0, LqxInsureEditActivity.class);
    }

    @Override
    public void showLqxInsurance(List<LqxInsurance.EntitiesEntity> data) {
        DebugUtils.i("===数据源=="+data);
        // Only a non-empty result moves the counter forward, so after an empty result the next
        // request repeats the same page.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        //判断是否为空
        if (mStartPage==1||CollectionUtils.isNullOrEmpty(data)){
            showLqxInsuranceError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        }else{
            //刷新状态
            updateData(data,"",mIsRefresh?1:3);
        }

    }

    @Override
    public void showLqxInsuranceError(@NonNull String errorMsg) {

        // The failure modes mirror the success ones: 2 when mIsRefresh is set, 4 otherwise.
        updateData(null,errorMsg,mIsRefresh?2:4);
    }

    @Override
    protected void doLock(int which) {
        // Locks mItemClickId using mSendIds[which], while onSubmitOperate's confirm path sends 0
        // directly.
        mRequestPresenter.doLock(mItemClickId,flowDefKey,getClassName(),mSendIds[which]);
    }

    /**
     * 未登录
     */
    @Override
    public void notLogin() {
        // The isLogin flag limits this to one login attempt while it remains true.
        if (!isLogin){
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Reads the id, status, flow state and update sign from the tapped row's LqxInsurance; a
        // true sign opens the editor with the edit flag set, and otherwise the detail screen
        // opens.
        int businessKey=mRequestAdapter.getData().get(position).getLqxInsurance().getId();
        int curStepStatus=mRequestAdapter.getData().get(position).getLqxInsurance().getStatus();
        int flowStatus=mRequestAdapter.getData().get(position).getLqxInsurance().getWftFlowState();
        boolean sign=mRequestAdapter.getData().get(position).getLqxInsurance().isUpdateSign();
        if (sign){
            forwardDetailOrEditAty(title,flowDefKey,true,businessKey,curStepStatus,flowStatus, LqxInsureEditActivity.class);
        }else{
            forwardDetailOrEditAty(title,flowDefKey,false,businessKey,curStepStatus,flowStatus, LqxInsureDetailActivity.class);
        }


    }

    /**
     * 提交操作
     *
     * @param view  点击视图
     * @param workId 单据id
     */
    @Override
    public void onSubmitOperate(View view, int workId) {

        mItemClickId = workId;
        // AppUtil.isFastDoubleClick blocks quick repeats with a toast; the dialog callback reads
        // mItemClickId at click time, so a later row action changes which id gets locked.
        if (!AppUtil.isFastDoubleClick()){
            //验证锁
            DialogUtils.showSweetWarnDialog(mContext,"温馨提示:", "确定提交审核?", "取消",
                "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        mRequestPresenter.doLock(mItemClickId,flowDefKey,getClassName(),0);
                    }
                }).show();
        }else{
            showShortToast(R.string.fast_double_click);
        }
    }

    /**
     * 取回操作
     *
     * @param view  点击视图
     * @param workId 单据id
     */
    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请="+workId);
        mItemClickId = workId;
        // Retrieval asks for no confirmation and goes straight to the presenter.
        mRequestPresenter.doRetrieval(mItemClickId,flowDefKey,getClassName());
    }

    /**
     * 删除操作
     *
     * @param view  点击视图
     * @param workId 单据id
     */
    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请="+workId);
        mItemClickId = workId;
        // Deletion sends only the id, without flowDefKey or the class name, and is not confirmed
        // here.
        mRequestPresenter.deleteApply(mItemClickId);
    }
}
