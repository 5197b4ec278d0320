/*
 * Shows one contract filing record with its product list, and lets the user act on it. The record
 * key and flags come in through the intent, and initData asks the presenter for the detail and the
 * products. The presenter answers through the show and fail callbacks, which fill the text views,
 * build the product list and choose which action buttons are visible. showCompactDetail stores
 * taskId and taskDefKey, which the later button actions need. Sign and undo confirm in a dialog
 * and then call the presenter, with isClickSure blocking repeated dialogs until a result arrives.
 * The other buttons open a follow-up screen, and a "DO_COMPACT_SUCCESS" event closes this one.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.bean.CompactDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.activity.flow.FlowDepartActivity;
import com.sellavo.client.ui.service.activity.flow.FlowOperateActivity;
import com.sellavo.client.ui.service.adapter.DebtDetailProAdapter;
import com.sellavo.client.ui.service.contract.CompactDetailContract;
import com.sellavo.client.ui.service.model.CompactDetailModel;
import com.sellavo.client.ui.service.presenter.CompactDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 描述：合同备案明细
 */
public class CompactDetailActivity extends BaseCompatActivity<CompactDetailPresenter,CompactDetailModel,CompactDetail.EntityEntity> implements CompactDetailContract.View, OnItemClickListener {


    @Bind(R.id.img_isTranscationERP)
    ImageView img_isTranscationERP;

    @Bind(R.id.img_isTermination)
    ImageView img_isTermination;

    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;

    @Bind(R.id.tv_created)
    TextView tv_created;

    @Bind(R.id.tv_compactId)
    TextView tv_compactId;

    @Bind(R.id.tv_eRPOrderId)
    TextView tv_eRPOrderId;

    @Bind(R.id.tv_buyCompanyName)
    TextView tv_buyCompanyName;

    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;

    @Bind(R.id.tv_currencyTypeName)
    TextView tv_currencyTypeName;

    @Bind(R.id.tv_payforWayName)
    TextView tv_payforWayName;

    @Bind(R.id.tv_freightTypeName)
    TextView tv_freightTypeName;

    @Bind(R.id.tv_consignee)
    TextView tv_consignee;

    @Bind(R.id.tv_consigneeTelphone)
    TextView tv_consigneeTelphone;

    @Bind(R.id.tv_deliveryRegion)
    TextView tv_deliveryRegion;

    @Bind(R.id.tv_orderRemark)
    TextView tv_orderRemark;

    @Bind(R.id.ll_product)
    LinearLayout ll_product;

    @Bind(R.id.tv_productTip)
    TextView tv_productTip;

    @Bind(R.id.rv_product)
    RecyclerView rv_product;

    @Bind(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;

    @Bind(R.id.btn_reportOperate)
    BootstrapButton btn_reportOperate;//提交

    @Bind(R.id.btn_signOperate)
    BootstrapButton btn_signOperate;//签收

    @Bind(R.id.btn_forwardOperate)
    BootstrapButton btn_forwardOperate;//审核

    @Bind(R.id.btn_transForwardOperate)
    BootstrapButton btn_transForwardOperate;//转发

    @Bind(R.id.btn_backOperate)
    BootstrapButton btn_backOperate;//退回

    @Bind(R.id.btn_overOperate)
    BootstrapButton btn_overOperate;//终止

    @Bind(R.id.btn_finishOperate)
    BootstrapButton btn_finishOperate;//备案完成

    @Bind(R.id.btn_undoOperate)
    BootstrapButton btn_undoOperate;//撤回

    /**
     * Key of the record. It is sent with every presenter request and every outgoing bundle, and is
     * 0 when the intent has no "flow_Id".
     */
    private int flowId;
    /**
     * Only the value 1 changes behaviour here, in initBottomView; otherwise it is just forwarded
     * to follow-up screens.
     */
    private int flowType;
    /**
     * flowStatus and wftFlowState are read from the intent and logged, but nothing else in this
     * class reads them.
     */
    private int flowStatus;//电子单据操作判断
    private int wftFlowState;//纸质单据操作判断
    /**
     * Stays null until showCompactDetail fills it. Signing refuses to run while it is null, but
     * forwardOperateAty passes it on as it is.
     */
    private String taskId;//任务编号
    private String taskDefKey="";//任务Key
    /**
     * Read from the intent and only handed to the product detail screen in onItemClick.
     */
    private boolean updateSign;//是否录入标识
    /**
     * Replaced on each showCompactProduct. onItemClick reads its data, so it is null until the
     * products have loaded.
     */
    private DebtDetailProAdapter mProductAdapter;
    /**
     * Guard for the sign and undo confirm dialogs: set when one opens, cleared when that dialog
     * ends without a request or when the request's result arrives, so repeated taps open only one dialog.
     */
    private boolean isClickSure=false;

    @Override
    public int getLayoutId() {
       return R.layout.activity_compact_detail;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this view and the model, which must happen before initData sends its
        // requests.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Each int extra falls back to 0 and the boolean to false when the intent lacks it.
        this.flowId = getIntent().getIntExtra("flow_Id",0);
        this.flowStatus= getIntent().getIntExtra("flow_status",0);
        this.flowType = getIntent().getIntExtra("flow_type",0);//流程类型
        this.wftFlowState  = getIntent().getIntExtra("wft_Flow_State",0);//纸质订单状态
        // The same title is shown in the toolbar and passed to the flow-step screen.
        this.title=getIntent().getStringExtra("activity_title");
        this.updateSign=getIntent().getBooleanExtra("flow_update_sign",false);
        DebugUtils.i("==flowId=="+flowId+"==flowStatus=="+flowStatus+"=flowType=="
                +flowType+"==wftFlowState=="+wftFlowState+"==updateSign=="+updateSign);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        initRecycle(rv_product);
        initData();
        initEvent();
    }


    @Override
    protected void initData() {
        // Both requests are keyed only by flowId. Their results come back through
        // showCompactDetail or showDetailError, and showCompactProduct or showProductFail.
        mPresenter.getCompactDetail(flowId);
        mPresenter.getCompactProduct(flowId);
    }

    private void initEvent() {
        // Closes the screen when this event arrives with a non-null payload; a null payload is
        // only logged.
        mRxManager.on("DO_COMPACT_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {//提交成功注册事件
                DebugUtils.i("===操作单据=="+o);
                if(o!=null){
                    finish();
                }
            }
        });
    }

    protected void initRecycle(RecyclerView recyclerView) {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the enclosing page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Add, move, change and remove animations each last 250 ms.
        recyclerView.getItemAnimator().setAddDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(250);
    }

    /**进入流程查看*/
    @Override
    protected void onRightImgClick() {
        // has_flow_step is always true from here, and flowDefKey is passed as the activity type.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step",true);
        startActivity(FlowProjectActivity.class, bundle);
    }


    //按钮点击事件
    @OnClick({R.id.btn_reportOperate, R.id.btn_signOperate, R.id.btn_forwardOperate, R.id.btn_transForwardOperate,
        R.id.btn_backOperate, R.id.btn_finishOperate, R.id.btn_overOperate, R.id.btn_undoOperate,R.id.tv_promise})
    public void clickButton(View v){
       // tv_promise only shows a hint dialog. Sign and undo go through a confirm dialog guarded by
       // isClickSure. Every other button opens a follow-up screen, passing its own label as the
       // title and an AppConstant operation code. Over and finish open FlowOperateActivity;
       // report, forward, trans-forward and back open FlowDepartActivity.
       switch (v.getId()){
           //人工补差确认函
           case R.id.tv_promise:
               DialogUtils.createCustomDialog(this, R.string.hint_about_debt_conf);
               break;
           //提交
           case R.id.btn_reportOperate:
               forwardOperateAty(btn_reportOperate.getText().toString(),AppConstant.REPORT_OPERATE,FlowDepartActivity.class);
               break;
           //签收
           case R.id.btn_signOperate:
               // Set before the dialog opens, so further taps do nothing until the dialog or the
               // request result clears the flag.
               if(!isClickSure){
                   isClickSure=true;
                   doSignOperate();
               }
               break;
           //审核（转办）
           case R.id.btn_forwardOperate:
               forwardOperateAty(btn_forwardOperate.getText().toString(),AppConstant.FORWARD_OPERATE,FlowDepartActivity.class);
               break;
           //转发
           case R.id.btn_transForwardOperate:
               forwardOperateAty(btn_transForwardOperate.getText().toString(),AppConstant.TRANS_FORWARD_OPERATE,FlowDepartActivity.class);
               break;
           //退回
           case R.id.btn_backOperate:
               forwardOperateAty(btn_backOperate.getText().toString(),AppConstant.BACK_OPERATE,FlowDepartActivity.class);
               break;
           //终止
           case R.id.btn_overOperate:
               forwardOperateAty(btn_overOperate.getText().toString(),AppConstant.OVER_OPERATE,FlowOperateActivity.class);
               break;
           //完成备案
           case R.id.btn_finishOperate:
               forwardOperateAty(btn_finishOperate.getText().toString(),AppConstant.FINISH_OPERATE,FlowOperateActivity.class);
               break;
           //撤回
           case R.id.btn_undoOperate:
               if(!isClickSure){
                   isClickSure=true;
                   doUndoOperates();
               }
               break;

           default:
               break;

       }
    }

    /**签收确认*/
    private void doSignOperate() {
        DialogUtils.showSweetWarnDialog2(this, "提示:", "是否签收？", "否", "是", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Signing needs both taskId and flowDefKey. If either is missing, no request is
                // sent and the flag is cleared so the user can tap again.
                if(taskId!=null&&flowDefKey!=null){//执行签收
                    mPresenter.doSingIn(flowId, taskId,flowDefKey);
                }else{
                    isClickSure=false;
                }
            }
        }, new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Choosing "否" sends nothing and clears the guard.
                isClickSure=false;
            }
        }).show();
    }

    private void doUndoOperates() {
        DialogUtils.showSweetWarnDialog2(this, "提示:", "是否撤回？", "否", "是", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Undo needs only flowDefKey, not taskId.
                if(flowDefKey!=null){//执行撤回
                    mPresenter.doUndo(flowId,flowDefKey);
                }else{
                    isClickSure=false;
                }
            }
        }, new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                isClickSure=false;
            }
        }).show();
    }

    /** 跳转到转发页面*/
    private void forwardOperateAty(String title, int operate, Class<? extends BaseActivity> cls) {
        // Before showCompactDetail has run, task_id is null here and task_def_key still holds its
        // initial value.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("task_id", taskId);
        bundle.putInt("flow_type",flowType);
        bundle.putInt("operate_type", operate);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("task_def_key", taskDefKey);
        startActivity(cls, bundle);
    }

    @Override
    public void showCompactDetail(CompactDetail.EntityEntity data) {
        DebugUtils.i("==合同备案详情=="+data);
        // Stored for the sign action and for forwardOperateAty, which both read them later.
        this.taskId=data.getCompactRecord().getTaskId();
        this.taskDefKey=data.getCompactRecord().getTaskDefKey();
        //初始化底部按钮
        initBottomView(data.getCompactRecord().isReportOperate(),
                data.getCompactRecord().isSignOperate(), data.getCompactRecord().isForwardOperate(),
                data.getCompactRecord().isTransForwardOperate(), data.getCompactRecord().isBackOperate(),
                data.getCompactRecord().isFinishOperate(), data.getCompactRecord().isOverOperate(),
                data.getCompactRecord().isUndoOperate());
        initDetail(data);
    }

    @Override
    public void showDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void showCompactProduct(List<DebtConfProduct.EntitiesEntity> data) {
        DebugUtils.i("==产品信息=="+data);
        // Shows the list and hides the tip text that showProductFail would otherwise display.
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);
        // A new adapter is built on every call, and the item click listener is attached after it
        // is set on the list.
        mProductAdapter=new DebtDetailProAdapter(this,data,false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // On failure the list is hidden and the error message is shown in its place.
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    @Override
    public void doSingInSuccess(@NonNull String errorMsg) {
        // Reloads the detail and the products. The sign button is then hidden by hand, because
        // initBottomView only ever shows buttons and would leave it visible.
        initData();
        showLongSuccess("签收成功");
        btn_signOperate.setVisibility(View.GONE);
        // Clears the guard now that the request has finished.
        isClickSure=false;
        mRxManager.post("DO_SIGN_COMPACT_SUCCESS", true);
    }

    @Override
    public void doUndoSuccess(@NonNull String errorMsg) {
        // Posts its own event and closes the screen, so the guard is not cleared here.
        showLongSuccess("撤回成功");
        btn_undoOperate.setVisibility(View.GONE);
        mRxManager.post("DO_UNDO_COMPACT_SUCCESS", true);
        finish();
    }

    @Override
    public void operateAppyFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
        // Clears the guard after a failed sign or undo so the user can retry.
        isClickSure=false;
    }

    /**合同备案明细*/
    private void initDetail(CompactDetail.EntityEntity data) {
        // Only the value 1 shows the yes icon; any other value, including 0, shows the no icon.
        // The same rule applies to termination below.
        if(data.getCompactRecord().getIsTranscationERP()==1){
            img_isTranscationERP.setImageResource(R.mipmap.icon_yes);
        }else{
            img_isTranscationERP.setImageResource(R.mipmap.icon_no);
        }
        if(data.getCompactRecord().getIsTermination()==1){
            img_isTermination.setImageResource(R.mipmap.icon_yes);
        }else{
            img_isTermination.setImageResource(R.mipmap.icon_no);
        }
        bindTextView(tv_billsNo,data.getCompactRecord().getDebtConfirmationBillsNo());
        bindTextView(tv_created,data.getCompactRecord().getCreated());
        bindTextView(tv_compactId,data.getCompactRecord().getCompactId());
        bindTextView(tv_eRPOrderId,data.getCompactRecord().getERPOrderId());
        bindTextView(tv_buyCompanyName,data.getCompactRecord().getBuyCompanyName());
        bindTextView(tv_supervisor,data.getCompactRecord().getSupervisor());
        bindTextView(tv_currencyTypeName,data.getCompactRecord().getCurrencyTypeName());
        bindTextView(tv_payforWayName,data.getCompactRecord().getPayforWayName());
        bindTextView(tv_freightTypeName,data.getCompactRecord().getFreightTypeName());
        bindTextView(tv_consignee,data.getCompactRecord().getConsignee());
        bindTextView(tv_consigneeTelphone,data.getCompactRecord().getConsigneeTelphone());
        // Region and address are joined with a dash, for example "North-Street 5". Java string
        // concatenation turns a null part into the text "null".
        bindTextView(tv_deliveryRegion,data.getCompactRecord().getDeliveryRegion()+"-"
                +data.getCompactRecord().getDeliveryAddress());
        bindTextView(tv_orderRemark,data.getCompactRecord().getOrderRemark());
    }

    @Override
    public void notLogin() {
        // isLogin stops repeated login attempts while one is under way. The stored account and
        // password are read from shared preferences.
        if(!isLogin){
            isLogin=true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    /**底部按钮状态*/
    private void initBottomView(boolean isReportOperate,boolean isSignOperate,boolean isForwardOperate,
                                boolean isTransForwardOperate,boolean isBackOperate,
                                boolean isFinishOperate,boolean isOverOperate,boolean isUndoOperate) {
        // The container is shown first, and each button is then shown only if its flag is true.
        // Nothing here hides a button.
        ll_bottom_container.setVisibility(View.VISIBLE);
        if (isReportOperate) {
            btn_reportOperate.setVisibility(View.VISIBLE);
        }
        if (isSignOperate) {
            btn_signOperate.setVisibility(View.VISIBLE);
        }
        if (isForwardOperate) {
            btn_forwardOperate.setVisibility(View.VISIBLE);
        }
        if (isTransForwardOperate) {
            btn_transForwardOperate.setVisibility(View.VISIBLE);
        }
        if (isBackOperate) {
            btn_backOperate.setVisibility(View.VISIBLE);
        }
        if (isFinishOperate) {
            btn_finishOperate.setVisibility(View.VISIBLE);
        }
        if (isOverOperate) {
            btn_overOperate.setVisibility(View.VISIBLE);
        }
        // For flowType 1, an undoable record shows the undo button. A non-undoable one hides the
        // whole container, including buttons shown above. For example, isReportOperate true with
        // isUndoOperate false leaves no button visible.
        if(flowType==1){//该流程类型才有撤回
            DebugUtils.i("=isUndoOperate=="+isUndoOperate);
            if(isUndoOperate){
                btn_undoOperate.setVisibility(View.VISIBLE);
            }else{//禁止显示
                ll_bottom_container.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data. The chosen item's product record is passed
        // as a Serializable, together with updateSign and flowDefKey.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title","产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("flow_update_sign",updateSign);
        bundle.putSerializable("product_detail",mProductAdapter.getData().get(position).getDebtConfirmationProduct());
        startActivity(DebtConfProductActivity.class,bundle);
    }
}
