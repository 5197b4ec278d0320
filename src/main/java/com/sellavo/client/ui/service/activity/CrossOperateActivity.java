/*
 * Shows one cross-region project report and lets the user act on it. Intent extras supply the flow
 * id and type. initView then asks the presenter for the project detail and its products, and the
 * presenter answers through the View callbacks. These fill the text and icon views, reveal the
 * buttons the detail allows, and show either the product list or a tip. Most buttons open a
 * follow-up flow screen with the ids kept from the detail. Sign and undo instead confirm and call
 * the presenter directly, with isClickSure allowing one such request at a time.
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
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.activity.flow.FlowDepartActivity;
import com.sellavo.client.ui.service.activity.flow.FlowOperateActivity;
import com.sellavo.client.ui.service.adapter.ProjectDetailProAdapter;
import com.sellavo.client.ui.service.contract.CrossOperateContract;
import com.sellavo.client.ui.service.model.CrossOperateModel;
import com.sellavo.client.ui.service.presenter.CrossOperatePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * The type arguments tie the screen to its presenter, model and detail entity. Implementing
 * OnItemClickListener lets the product adapter hand row taps back to onItemClick.
 */
public class CrossOperateActivity extends BaseCompatActivity<CrossOperatePresenter, CrossOperateModel, WaterproofDetail.EntityEntity> implements CrossOperateContract.View, OnItemClickListener {

    /**
     * These fields are assigned by CrossOperateActivity$$ViewBinder and are package-private so
     * that it can write them directly. They become null again after its unbind.
     */
    @Bind(R.id.btn_reportOperate)
    BootstrapButton btn_reportOperate;
    @Bind(R.id.btn_signOperate)
    BootstrapButton btn_signOperate;
    @Bind(R.id.btn_forwardOperate)
    BootstrapButton btn_forwardOperate;
    @Bind(R.id.btn_transForwardOperate)
    BootstrapButton btn_transForwardOperate;
    @Bind(R.id.btn_backOperate)
    BootstrapButton btn_backOperate;
    @Bind(R.id.btn_overOperate)
    BootstrapButton btn_overOperate;
    @Bind(R.id.btn_finishOperate)
    BootstrapButton btn_finishOperate;
    @Bind(R.id.btn_undoOperate)
    BootstrapButton btn_undoOperate;
    @Bind(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_developers)
    TextView tv_developers;
    @Bind(R.id.tv_contacter)
    TextView tv_contacter;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_locality)
    TextView tv_locality;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_prefectureAgent)
    TextView tv_prefectureAgent;
    @Bind(R.id.tv_waterproofArea)
    TextView tv_waterproofArea;
    @Bind(R.id.tv_projectSituation)
    TextView tv_projectSituation;

    @Bind(R.id.tv_agentName)
    TextView tv_agentName;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_deliveryAddress)
    TextView tv_deliveryAddress;
    @Bind(R.id.img_importantProject)
    ImageView img_importantProject;
    @Bind(R.id.img_foreignProject)
    ImageView img_foreignProject;
    @Bind(R.id.img_singleRoofProject)
    ImageView img_singleRoofProject;
    @Bind(R.id.img_direct)
    ImageView img_direct;
    @Bind(R.id.img_centerDirectProject)
    ImageView img_centerDirectProject;
    @Bind(R.id.ll_product)
    LinearLayout ll_product;
    @Bind(R.id.tv_productTip)
    TextView tv_productTip;
    @Bind(R.id.rv_product)
    RecyclerView rv_product;

    /**
     * Only taskDefKey gets the initializer, so taskId starts null while taskDefKey starts empty.
     * Both are replaced in showCrossDetail, and until then the sign confirmation finds taskId null
     * and sends nothing.
     */
    private String taskId,taskDefKey = "";
    /**
     * Read from intent extras with 0 as the default. flowType decides in initBottomView whether
     * the undo button can appear, while flowStatus and wftFlowState are only logged.
     */
    private int flowId,flowStatus,flowType,wftFlowState;
    /**
     * Passed on unchanged to the product detail screen from onItemClick.
     */
    private boolean updateSign;
    /**
     * Replaced with a new adapter on every product result. onItemClick reads rows from it, and it
     * is set before its listener is attached, so it is not null there.
     */
    private ProjectDetailProAdapter mProductAdapter;
    // Blocks a second sign/undo dialog until the current one is answered
    private boolean isClickSure = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cross_operate;
    }

    @Override
    public void initPresenter() {
        // mPresenter sends every request made from initData on, so it needs both this view and the
        // model linked here first.
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Missing extras fall back to 0 and false; with flowId 0 the detail and product requests
        // still go out using that id.
        flowId = getIntent().getIntExtra("flow_Id", 0);
        flowStatus = getIntent().getIntExtra("flow_status", 0);
        flowType = getIntent().getIntExtra("flow_type", 0);
        wftFlowState = getIntent().getIntExtra("wft_Flow_State", 0);
        // title is a base-class field; it becomes the toolbar text and is forwarded to the
        // flow-step screen.
        title = getIntent().getStringExtra("activity_title");
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        DebugUtils.i("==flowId==" + flowId + "==flowStatus==" + flowStatus + "=flowType==" + flowType + "==wftFlowState==" + wftFlowState + "==updateSign==" + updateSign);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        // The list is configured before initData starts the requests, so its layout manager is
        // already set when showProjectProduct attaches an adapter.
        initRecycle(rv_product);
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Two separate requests: the detail comes back through showCrossDetail or showDetailError,
        // and the products through showProjectProduct or showProductFail. doSingInSuccess calls
        // this again to reload the screen.
        mPresenter.getCrossDetail(flowId);
        mPresenter.getProjectProduct(flowId);
    }

    private void initEvent() {

        // Any non-null payload closes this screen; a null payload is only logged.
        mRxManager.on("DO_CROSS_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                DebugUtils.i("===操作单据==" + o);
                if (o != null) {
                    finish();
                }
            }
        });
    }

    private void initRecycle(RecyclerView recyclerView) {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new BaseSpacesItemDecoration(0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // getItemAnimator returns the DefaultItemAnimator set just above, and all four animation
        // kinds get 250 ms.
        recyclerView.getItemAnimator().setAddDuration(250L);
        recyclerView.getItemAnimator().setMoveDuration(250L);
        recyclerView.getItemAnimator().setChangeDuration(250L);
        recyclerView.getItemAnimator().setRemoveDuration(250L);
    }

    @Override
    protected void onRightImgClick() {
        // Opens the flow-step screen for this flow. flowDefKey is not declared here and comes from
        // the base class; sign, undo and the follow-up screens use it too.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class,bundle);
    }

    @OnClick({R.id.btn_reportOperate, R.id.btn_signOperate, R.id.btn_forwardOperate, R.id.btn_transForwardOperate,
            R.id.btn_backOperate, R.id.btn_undoOperate, R.id.btn_overOperate, R.id.btn_finishOperate})
    public void clickButton(View view) {
        // Report, forward, transfer-forward and back open FlowDepartActivity, while over and
        // finish open FlowOperateActivity. Each passes its own AppConstant operation code. Sign
        // and undo stay on this screen.
        switch (view.getId()) {
            case R.id.btn_reportOperate:
                forwardOperateAty(btn_reportOperate.getText().toString(), AppConstant.REPORT_OPERATE, FlowDepartActivity.class);
                break;
            case R.id.btn_signOperate:
                // The flag is shared, so while a sign dialog or request is pending, taps on both
                // sign and undo are ignored.
                if (!isClickSure) {
                    isClickSure = true;
                    doSignOperate();
                }
                break;
            case R.id.btn_forwardOperate:
                forwardOperateAty(btn_forwardOperate.getText().toString(), AppConstant.FORWARD_OPERATE, FlowDepartActivity.class);
                break;
            case R.id.btn_transForwardOperate:
                forwardOperateAty(btn_transForwardOperate.getText().toString(), AppConstant.TRANS_FORWARD_OPERATE, FlowDepartActivity.class);
                break;
            case R.id.btn_backOperate:
                forwardOperateAty(btn_backOperate.getText().toString(), AppConstant.BACK_OPERATE, FlowDepartActivity.class);
                break;
            case R.id.btn_overOperate:
                forwardOperateAty(btn_overOperate.getText().toString(), AppConstant.OVER_OPERATE, FlowOperateActivity.class);
                break;
            case R.id.btn_finishOperate:
                forwardOperateAty(btn_finishOperate.getText().toString(), AppConstant.FINISH_OPERATE, FlowOperateActivity.class);
                break;
            case R.id.btn_undoOperate:
                if (!isClickSure) {
                    isClickSure = true;
                    doUndoOperates();
                }
                break;
        }
    }

    private void doSignOperate() {
        // The listener that sends a request leaves isClickSure set; it is cleared when the dialog
        // ends without a request, by operateAppyFail or by doSingInSuccess.
        DialogUtils.showSweetWarnDialog2(this, "提示:", "是否签收？", "否", "是", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // If either id is still null, the dialog closes without a request and the guard is
                // released so the button responds again.
                if (taskId != null && flowDefKey != null) {
                    mPresenter.doSingIn(flowId, taskId, flowDefKey);
                } else {
                    isClickSure = false;
                }
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                isClickSure = false;
            }
        }).show();
    }


    /**
     * Works like doSignOperate but needs only flowDefKey. On success doUndoSuccess closes the
     * screen; on failure operateAppyFail clears the guard.
     */
    private void doUndoOperates() {
        DialogUtils.showSweetWarnDialog2(this, "提示:", "是否撤回？", "否", "是", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (flowDefKey != null) {
                    mPresenter.doUndo(flowId, flowDefKey);
                } else {
                    isClickSure = false;
                }
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                isClickSure = false;
            }
        }).show();
    }

    /**
     * The title parameter shadows the field, so the next screen is titled with the tapped button's
     * label. Until the detail arrives, task_id is null and task_def_key is empty.
     */
    private void forwardOperateAty(String title, int operate_type, Class<? extends BaseActivity> atyClass) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("task_id", taskId);
        bundle.putInt("flow_type", flowType);
        bundle.putInt("operate_type", operate_type);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("task_def_key", taskDefKey);
        startActivity(atyClass, bundle);
    }

    @Override
    public void showCrossDetail(WaterproofDetail.EntityEntity entity) {
        DebugUtils.i("==跨区项目报备详情==" + entity);
        // Keeps the task ids for signing and the follow-up screens. Because initData runs again
        // after a sign, they are refreshed from the new detail.
        taskId = entity.getWaterproofProject().getTaskId();
        taskDefKey = entity.getWaterproofProject().getTaskDefKey();
        // The flags pass in the order report, sign, forward, transfer-forward, back, finish, over,
        // undo, matching initBottomView's parameters. Finish therefore comes before over here.
        initBottomView(entity.getWaterproofProject().isReportOperate(), entity.getWaterproofProject().isSignOperate(),
                entity.getWaterproofProject().isForwardOperate(), entity.getWaterproofProject().isTransForwardOperate(),
                entity.getWaterproofProject().isBackOperate(), entity.getWaterproofProject().isFinishOperate(),
                entity.getWaterproofProject().isOverOperate(), entity.getWaterproofProject().isUndoOperate());
        initDetail(entity);
    }

    @Override
    public void showDetailError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    @Override
    public void showProjectProduct(List<ProjectProduct.EntitiesEntity> beanList) {
        DebugUtils.i("==产品信息==" + beanList);
        // A success result puts the list back in place of the tip, undoing an earlier
        // showProductFail.
        rv_product.setVisibility(View.VISIBLE);
        tv_productTip.setVisibility(View.GONE);

        // Each result gets a new adapter, and the listener is attached to that same adapter so
        // onItemClick indexes the list being shown.
        mProductAdapter = new ProjectDetailProAdapter(this, beanList, false);
        rv_product.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showProductFail(@NonNull String errorMsg) {
        // The error message takes the list's place.
        rv_product.setVisibility(View.GONE);
        tv_productTip.setVisibility(View.VISIBLE);
        tv_productTip.setText(errorMsg);
    }

    @Override
    public void doSingInSuccess(@NonNull String errorMsg) {
        // Clearing the guard lets sign and undo respond again, and initData reloads the detail and
        // products so the screen shows the new task state.
        isClickSure = false;
        initData();
        showLongSuccess("签收成功");
        // Hidden here because initBottomView, when the refreshed detail arrives, would leave the
        // button visible.
        btn_signOperate.setVisibility(View.GONE);
        // Posts the sign result on the Rx bus under its own tag; this screen stays open.
        mRxManager.post("DO_SIGN_CROSS_SUCCESS", true);
    }

    @Override
    public void doUndoSuccess(@NonNull String errorMsg) {
        // Unlike signing, undo closes the screen after posting its event, and isClickSure is left
        // set.
        showLongSuccess("撤回成功");
        btn_undoOperate.setVisibility(View.GONE);
        mRxManager.post("DO_UNDO_CROSS_SUCCESS", true);
        finish();
    }

    @Override
    public void operateAppyFail(@NonNull String errorMsg) {
        // Clears the guard so sign or undo can be tapped again after an error.
        showLongError(errorMsg);
        isClickSure = false;
    }

    private void initDetail(WaterproofDetail.EntityEntity entity) {

        // Every value comes from getWaterproofProject(). tv_locality shows the area field and
        // tv_prefectureAgent shows the prefecture agent's name.
        bindTextView(tv_billsNo, entity.getWaterproofProject().getBillsNo());
        bindTextView(tv_projectName, entity.getWaterproofProject().getProjectName());
        bindTextView(tv_agentName, entity.getWaterproofProject().getAgentName());
        bindTextView(tv_supervisor, entity.getWaterproofProject().getSupervisor());
        bindTextView(tv_deliveryAddress, entity.getWaterproofProject().getDeliveryAddress());
        bindTextView(tv_developers, entity.getWaterproofProject().getDevelopers());
        bindTextView(tv_contacter, entity.getWaterproofProject().getContacter());
        bindTextView(tv_telephone, entity.getWaterproofProject().getTelephone());
        bindTextView(tv_locality, entity.getWaterproofProject().getArea());
        bindTextView(tv_projectAddress, entity.getWaterproofProject().getProjectAddress());
        bindTextView(tv_prefectureAgent, entity.getWaterproofProject().getPrefectureAgentName());
        // The area goes through StringUtils.convert and is suffixed with the square-metre unit.
        bindTextView(tv_waterproofArea, StringUtils.convert(entity.getWaterproofProject().getWaterproofArea()) + "平方米");
        bindTextView(tv_projectSituation, entity.getWaterproofProject().getProjectSituation());

        // Each flag picks icon_yes or icon_no. Both branches set an icon, so a reload after
        // signing overwrites the earlier state.
        if (entity.getWaterproofProject().isImportantProject()) {
            img_importantProject.setImageResource(R.mipmap.icon_yes);
        } else {
            img_importantProject.setImageResource(R.mipmap.icon_no);
        }

        if (entity.getWaterproofProject().isForeignProject()) {
            img_foreignProject.setImageResource(R.mipmap.icon_yes);
        } else {
            img_foreignProject.setImageResource(R.mipmap.icon_no);
        }

        if (entity.getWaterproofProject().isSingleRoofIntegratSystemProject()) {
            img_singleRoofProject.setImageResource(R.mipmap.icon_yes);
        } else {
            img_singleRoofProject.setImageResource(R.mipmap.icon_no);
        }

        if (entity.getWaterproofProject().isDirect()) {
            img_direct.setImageResource(R.mipmap.icon_yes);
        } else {
            img_direct.setImageResource(R.mipmap.icon_no);
        }

        if (entity.getWaterproofProject().isCenterDirectProject()) {
            img_centerDirectProject.setImageResource(R.mipmap.icon_yes);
        } else {
            img_centerDirectProject.setImageResource(R.mipmap.icon_no);
        }

    }

    @Override
    public void notLogin() {
        // isLogin is a base-class flag, so only a call that finds it false starts a re-login with
        // the account and password saved in shared preferences. Calls made while it stays true do
        // nothing.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    private void initBottomView(boolean reportOperate, boolean signOperate, boolean forwardOperate, boolean transForwardOperate,
                                boolean backOperate, boolean finishOperate, boolean overOperate, boolean undoOperate) {
        // The bar is shown on every detail result. The branches below can only reveal buttons,
        // never hide them, so a button shown earlier stays visible after a refresh.
        ll_bottom_container.setVisibility(View.VISIBLE);
        if (reportOperate) {
            btn_reportOperate.setVisibility(View.VISIBLE);
        }
        if (signOperate) {
            btn_signOperate.setVisibility(View.VISIBLE);
        }
        if (forwardOperate) {
            btn_forwardOperate.setVisibility(View.VISIBLE);
        }

        if (transForwardOperate) {
            btn_transForwardOperate.setVisibility(View.VISIBLE);
        }

        if (backOperate) {
            btn_backOperate.setVisibility(View.VISIBLE);
        }

        if (finishOperate) {
            btn_finishOperate.setVisibility(View.VISIBLE);
        }

        if (overOperate) {
            btn_overOperate.setVisibility(View.VISIBLE);
        }

        // For flow type 1 the bar only holds the undo button; hide it when undo isn't allowed
        if (flowType == 1) {
            // Example: flowType 1 with undoOperate false hides the whole bar, even if report or
            // sign was revealed above. With any other flowType, this method never reveals the undo
            // button.
            if (undoOperate) {
                btn_undoOperate.setVisibility(View.VISIBLE);
            } else {
                ll_bottom_container.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "产品信息详情");
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("flow_update_sign", updateSign);
        // position indexes the adapter's current data; that row's project product DTO goes to
        // CrossProductActivity as a Serializable.
        bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getProjectProductDTO());
        startActivity(CrossProductActivity.class,bundle);
    }

}
