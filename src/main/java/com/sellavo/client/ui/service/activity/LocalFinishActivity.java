/*
 * Lists finished waterproofing projects, searchable by bill number, project name or contact, ten
 * per page. Picking one either posts it on an Rx tag chosen by the inherited flowDefKey and
 * closes, or, for technical services, opens TechnicalEditActivity. The presenter fills the list
 * through showLocalList and showLocalError, which pass a mode to the base class's updateData. The
 * submit, retrieve and delete callbacks store the row id in mItemClickId before calling the
 * presenter, and doLock reads that id back later.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.LocalFinishReqAdapter;
import com.sellavo.client.ui.service.contract.LocalFinishReqContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.LocalFinishReqModel;
import com.sellavo.client.ui.service.presenter.LocalFinishReqPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 已完成项目列表（点击后回传所选项目信息或进入技术服务需求表）
 */
public class LocalFinishActivity extends BaseRequestActivity<LocalFinishReqPresenter, LocalFinishReqModel,
        WaterproofProject.EntitiesEntity> implements LocalFinishReqContract.View, BaseRecyclerAdapter.OnMoreOperateListener {
    /**
     * Kept as a field because onItemClick reads its data to find the clicked project.
     */
    private LocalFinishReqAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Links the presenter to this view and the inherited model. The requests in initData and
        // the click handlers go through this presenter.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        setRightImgVisable(false,R.id.tool_bar);
        et_query.setHint("请输入单据编号/项目名称/联系人");
        initEvent();
    }

    /**
     * A non-null payload on TECHNICAL_ADD_SUCCESS closes this list, so the user does not land back
     * on it after saving a new technical service request.
     */
    private void initEvent(){
        /**接收新增技术服务需求成功后的消息*/
        mRxManager.on("TECHNICAL_ADD_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                DebugUtils.i("===新增技术服务需求=成功="+o);
                if(o!=null) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the page in mStartPage with a page size of 10, filtered by searchTip.
        mRequestPresenter.getLocalList(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new LocalFinishReqAdapter(this, null);
        setAdapter(mRequestAdapter);
    }

    /**成功获取防水申请列表*/
    @Override
    public void showLocalList(List<WaterproofProject.EntitiesEntity> list) {
        DebugUtils.i("===数据源=="+list);
        // The page counter only moves on a non-empty result. An empty page leaves it where it was,
        // so the same page is asked for again.
        if(!CollectionUtils.isNullOrEmpty(list)){
            mStartPage++;
        }
        // Example: a page of 5 items with the counter at 1 raises it to 2, which is not 1, so the
        // list is shown with mode 1 when refreshing or 3 otherwise. An empty list, or a counter
        // that ends at 1, shows the empty message instead.
        if (mStartPage != 1 && !CollectionUtils.isNullOrEmpty(list)) {
            updateData(list, "", mIsRefresh ? 1 : 3);
        } else {
            showLocalError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);//隐藏键盘
        }
    }

    /**获取防水申请列表失败*/
    @Override
    public void showLocalError(@NonNull String msg) {
        // Mode 2 is used when refreshing and 4 otherwise, the error forms of modes 1 and 3 in
        // showLocalList.
        updateData(null, msg, mIsRefresh ? 2 : 4);
    }

    /**默认点击事件*/
    @Override
    public void onItemClick(View view, int position) {
        // Every value below comes from the nested project of the clicked row.
        int id = mRequestAdapter.getData().get(position).getWaterproofProject().getId();
        int wftFlowState = mRequestAdapter.getData().get(position).getWaterproofProject().getWftFlowState();
        int projectType = mRequestAdapter.getData().get(position).getWaterproofProject().getType();
        String billsNo = mRequestAdapter.getData().get(position).getWaterproofProject().getBillsNo();
        String projectName = mRequestAdapter.getData().get(position).getWaterproofProject().getProjectName();
        String area = mRequestAdapter.getData().get(position).getWaterproofProject().getArea();
        String projectAddress = mRequestAdapter.getData().get(position).getWaterproofProject().getProjectAddress();
        // The two problem-sheet flows send the area alone. The other flows that post send
        // "area--address". A flowDefKey that matches no branch does nothing.
        if (flowDefKey.equals("DebtConfirmation")) {//问题单-确认信息【完成状态】
            mRxManager.post("DEBT_CONF_FINISH_PROJECT",new FinishProjectEvent(id,"",projectName,area));
            finish();
        } else if (flowDefKey.equals("debtPlan")) {//问题单-处理方案【完成】
            mRxManager.post("DEBT_PLAN_FINISH_PROJECT",new FinishProjectEvent(id,"",projectName,area));
            finish();
        } else if (flowDefKey.equals("BiddingDemand")) {//投标需求信息【完成】
            mRxManager.post("BIDDING_FINISH_PROJECT",new FinishProjectEvent(id,"",projectName,area+"--"+projectAddress));
            finish();
        } else if (flowDefKey.equals("ContractReviewAssessment")) {//合同评审
            mRxManager.post("CONTRACT_FINISH_PROJECT",new FinishProjectEvent(id,"",projectName,area+"--"+projectAddress));
            finish();
        } else if (flowDefKey.equals("ContactLetter")) {//联系函信息表
            mRxManager.post("CONTACT_FINISH_PROJECT_INFO",new FinishProjectEvent(id,"",projectName,area+"--"+projectAddress));
            finish();
        }else if(flowDefKey.equals("LqxInsurance")){//理赔险信息表
            mRxManager.post("LQX_INSURANCE_FINISH_PROJECT",new FinishProjectEvent(id,"",projectName,area+"--"+projectAddress));
            finish();
        }else if(flowDefKey.equals("SpecialPriceRequest")){//项目特价申请信息
            mRxManager.post("SPECIAL_REQUEST_FINISH_INFO",new FinishProjectEvent(id,"",projectName,area+"--"+projectAddress));
            finish();
        }else if(flowDefKey.equals("TechnicalServices")){//技术服务需求表
            // This is the only branch that keeps the list open. It opens a new, non-update form
            // with status 0.
            forwardDetailOrEditAty("技术服务需求表", flowDefKey, false, id, 0, wftFlowState, projectType, billsNo, TechnicalEditActivity.class);
        }else if(flowDefKey.equals("ApplicationReport")){//服务报告申请单
            mRxManager.post("SERVICE_REPORT_FINISH_INFO",new FinishProjectEvent(id,"",projectName,area+"--"+projectAddress));
            finish();
        }
    }

    protected void forwardDetailOrEditAty(String title, String flowDefKey, boolean isUpdate, int id, int status, int wftFlowState, int type, String billsNo, Class<? extends BaseCompatActivity> targetcls) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("flow_billsNo",billsNo);
        // The project type, not its id, is stored under "flow_projectId".
        bundle.putInt("flow_projectId",type);
        bundle.putInt("flow_Id", id);
        bundle.putInt("flow_status", status);
        bundle.putInt("wft_Flow_State",wftFlowState);
        bundle.putBoolean("flow_update_sign", isUpdate);
        startActivity(targetcls, bundle);
    }

    @Override
    protected void doLock(int id) {
        // id indexes mSendIds. The row acted on is the one stored earlier in mItemClickId.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[id]);
    }

    /**点击提交申请*/
    @Override
    public void onSubmitOperate(View view, int id) {
        DebugUtils.i("===提交申请="+id);
        // Stored before the department request so that doLock can later lock this row.
        mItemClickId=id;
        if (!AppUtil.isFastDoubleClick()) {
            mRequestPresenter.getSendDept();
        }else{
            showShortToast(R.string.fast_double_click);
        }
    }

    /**点击取回申请*/
    @Override
    public void onRetrievalOperate(View view, int id) {
        DebugUtils.i("===取回申请="+id);
        mItemClickId=id;
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    /**点击删除申请*/
    @Override
    public void onDeleteOperate(View view, int id) {
        DebugUtils.i("===删除申请="+id);
        mItemClickId=id;
        mRequestPresenter.deleteApply(mItemClickId);
    }

    @Override
    public void notLogin() {
        // isLogin stops repeated calls from starting more than one silent login with the saved
        // account and password.
        if(!isLogin){
            isLogin=true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
