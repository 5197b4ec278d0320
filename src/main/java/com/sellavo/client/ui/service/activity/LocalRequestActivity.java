/*
 * Shows a searchable, paged list of waterproof-project requests and routes each row's actions.
 * initData asks the presenter for a page, and the presenter answers through showLocalList or
 * showLocalError, which move the shared mStartPage counter and pass rows or a message to the base
 * updateData. A row tap opens the edit or the detail screen according to the row's update sign.
 * The adapter's submit, retrieve and delete buttons first store the row id in mItemClickId and
 * then call the presenter.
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
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.adapter.CrossRequestAdapter;
import com.sellavo.client.ui.service.contract.LocalRequestContract;
import com.sellavo.client.ui.service.model.LocalRequestModel;
import com.sellavo.client.ui.service.presenter.LocalRequestPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class LocalRequestActivity extends BaseRequestActivity<LocalRequestPresenter,LocalRequestModel,WaterproofProject.EntitiesEntity> implements LocalRequestContract.View,BaseRecyclerAdapter.OnMoreOperateListener{

    private CrossRequestAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        mRequestPresenter.setVM(this,mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setHint("请输入单据编号/项目名称/联系人");
    }

    @Override
    protected void initData() {
        // Requests the page held in mStartPage for the current searchTip, with the fixed values 10
        // and 0 passed through.
        mRequestPresenter.getLocalList(searchTip,mStartPage,10,0);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new CrossRequestAdapter(this, null);
        setAdapter(mRequestAdapter);
        //较多操作功能按钮
        mRequestAdapter.setOnMoreOperateListener(this);

    }
    @Override
    protected void onRightImgClick() {
        // No row is involved, so business key, step status and flow status are all 0 and the edit
        // flag is false.
        forwardDetailOrEditAty(title,flowDefKey,false,0,0,0, LocalEdit2Activity.class);
    }

    @Override
    public void showLocalList(List<WaterproofProject.EntitiesEntity> data) {
        DebugUtils.i("===数据源=="+data);
        // The counter advances only when rows came back, so after an empty result the next request
        // asks for the same page.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
         //判断是否为空
        if (mStartPage==1||CollectionUtils.isNullOrEmpty(data)){
            showLocalError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        }else{
            //刷新状态
            updateData(data,"",mIsRefresh?1:3);
        }

    }

    @Override
    public void showLocalError(@NonNull String errorMsg) {
        // Uses mode 2 when mIsRefresh is set and 4 otherwise, matching the 1 and 3 used for
        // successful loads.
        updateData(null,errorMsg,mIsRefresh?2:4);
    }

    /**
     * 条目点击，跳转编辑或详情
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {

        // All four values come from the tapped row's WaterproofProject; the update sign then picks
        // the editor (flag true) or the detail screen (flag false) with the same arguments.
        int businessKey=mRequestAdapter.getData().get(position).getWaterproofProject().getId();
        int curStepStatus=mRequestAdapter.getData().get(position).getWaterproofProject().getStatus();
        int flowStatus=mRequestAdapter.getData().get(position).getWaterproofProject().getWftFlowState();
        boolean sign=mRequestAdapter.getData().get(position).getWaterproofProject().isUpdateSign();

        if (sign){
            forwardDetailOrEditAty(title,flowDefKey,true,businessKey,curStepStatus,flowStatus, LocalEdit2Activity.class);
        }else{
            forwardDetailOrEditAty(title,flowDefKey,false,businessKey,curStepStatus,flowStatus, LocalDetailActivity.class);
        }

    }

    @Override
    protected void doLock(int which) {
        // Locks the stored row with the id at index which of mSendIds, while onSubmitOperate's
        // confirm path passes 0 directly.
        mRequestPresenter.doLock(mItemClickId,flowDefKey,getClassName(),mSendIds[which]);
    }
    /**
     * 提交操作
     *
     * @param view  点击视图
     * @param workId 单据id
     */
    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请="+workId);
        mItemClickId = workId;
        // The dialog appears only when this is not a fast repeat click, and a repeat gets a toast
        // instead; the callback reads mItemClickId when clicked, so it locks whichever id was
        // stored last.
        if (!AppUtil.isFastDoubleClick()){
            //验证锁
            DialogUtils.showSweetWarnDialog(mContext,"温馨提示:", "确定提交审核?",
                "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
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
        mRequestPresenter.deleteApply(mItemClickId);
    }

    /**
     * 未登录
     */
    @Override
    public void notLogin() {
        // isLogin stays true after the first attempt, so later calls skip the login while it
        // remains set.
        if (!isLogin){
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
