/*
 * Builds the service menu screen as two three-column grids of catalog tiles inside a scroll view.
 * For user types other than 1, initData asks the presenter for the member's menus and sets up both
 * grids; type 1 users see only the join-apply tile. The apply grid starts empty and is filled
 * through the presenter callback showMemberMenus, while the checkup grid is built locally from a
 * string array. Both grids report taps to onCatalogClick, which tells them apart by layout
 * manager, maps the tile's ucode to an activity and starts it with a title and type in a Bundle. A
 * load error swaps in a reload panel, and tapping that panel runs initData again.
 */
package com.sellavo.client.ui.basic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.SquareLayout;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.MemberMenus;
import com.sellavo.client.ui.basic.adapter.CatalogAdapter;
import com.sellavo.client.ui.basic.common.BaseCompatFragment;
import com.sellavo.client.ui.basic.contract.ServiceMenusContract;
import com.sellavo.client.ui.basic.model.ServiceMenusModel;
import com.sellavo.client.ui.basic.presenter.ServiceMenusPresenter;
import com.sellavo.client.ui.service.activity.AccountRequestActivity;
import com.sellavo.client.ui.service.activity.AgentNotifyActivity;
import com.sellavo.client.ui.service.activity.BiddingDemandActivity;
import com.sellavo.client.ui.service.activity.CompactRecordActivity;
import com.sellavo.client.ui.service.activity.ContactLetterActivity;
import com.sellavo.client.ui.service.activity.ContractAssessActivity;
import com.sellavo.client.ui.service.activity.CreditNewActivity;
import com.sellavo.client.ui.service.activity.CreditRequestActivity;
import com.sellavo.client.ui.service.activity.CrossCheckActivity;
import com.sellavo.client.ui.service.activity.CrossRequestActivity;
import com.sellavo.client.ui.service.activity.DebtConfirmActivity;
import com.sellavo.client.ui.service.activity.DebtPlanActivity;
import com.sellavo.client.ui.service.activity.EnquiryRequestActivity;
import com.sellavo.client.ui.service.activity.ExhibitionRequestActivity;
import com.sellavo.client.ui.service.activity.FleeingGoodsActivity;
import com.sellavo.client.ui.service.activity.JoinApplyActivity;
import com.sellavo.client.ui.service.activity.LeaseRequestActivity;
import com.sellavo.client.ui.service.activity.LocalRequestActivity;
import com.sellavo.client.ui.service.activity.LqxInsuranceActivity;
import com.sellavo.client.ui.service.activity.PictureSampleActivity;
import com.sellavo.client.ui.service.activity.PolymerEnquiryActivity;
import com.sellavo.client.ui.service.activity.PriceRequestActivity;
import com.sellavo.client.ui.service.activity.PriceSettleActivity;
import com.sellavo.client.ui.service.activity.QualityComplainActivity;
import com.sellavo.client.ui.service.activity.ServiceComplainActivity;
import com.sellavo.client.ui.service.activity.ServiceReportActivity;
import com.sellavo.client.ui.service.activity.ServiceRequestActivity;
import com.sellavo.client.ui.service.activity.TechnicalServiceActivity;
import com.sellavo.client.ui.service.activity.VisitRequestActivity;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseCompatFragment<ServiceMenusPresenter, ServiceMenusModel, MemberMenus.EntitiesEntity> implements ServiceMenusContract.View,
        CatalogAdapter.OnCatalogClickListener {
    @Bind(R.id.rv_apply)
    RecyclerView rv_apply;
    @Bind(R.id.rv_checkup)
    RecyclerView rv_checkup;
    @Bind(R.id.ll_agent)
    LinearLayout ll_agent;
    @Bind(R.id.sl_unAgent)
    SquareLayout sl_unAgent;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    @Bind(R.id.fl_container)
    FrameLayout fl_container;
    @Bind(R.id.ll_reload)
    LinearLayout ll_reload;
    @Bind(R.id.img_tip)
    ImageView img_tip;
    @Bind(R.id.tv_tip)
    TextView tv_tip;

    /**
     * These two managers double as identity keys: onCatalogClick compares the incoming manager by
     * reference to decide which grid was tapped.
     */
    private GridLayoutManager mApplyMangager, mCheckManager;
    private CatalogAdapter mApplyAdapter, mCheckAdapter;
    /**
     * One decoration instance is created lazily and shared by both grids.
     */
    private RecyclerView.ItemDecoration mSpaceDecoration;

    /**
     * Read from SPUtils under "SP_USER_TYPE" in initView; the value 1 is the only one that skips
     * loading menus.
     */
    private int userType;
    /**
     * Parallel to R.array.flows_check: title j gets ucode mCheckUcode[j], so that array must have
     * no more entries than this one or bindCheckRecycle indexes past the end.
     */
    private String[] mCheckUcode = {"crm_agent_servicerequestmg_crossprojectreport",
            "CompactRecord"
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_service;
    }

    /**
     * 初始化presenter
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands the view and model to the presenter; getServiceMenus and login in this class are
        // called on this same mPresenter.
        mPresenter.setVM(this, mModel);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // userType has to be set before initData because initData branches on it.
        userType = SPUtils.getIntData("SP_USER_TYPE");
        initData();
    }

    @Override
    protected void initData() {
        // The agent section stays hidden until showMemberMenus succeeds and reveals it.
        ll_agent.setVisibility(View.GONE);
        // This branch also runs again on each reload tap, so it re-requests the menus and rebuilds
        // both grids with new adapters each time.
        if (userType != 1) {
            mPresenter.getServiceMenus();
            bindApplyRecycle();
            bindCheckRecycle();
        } else {
            sl_unAgent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加盟商
     */
    private void bindApplyRecycle() {
        // Three columns per row, so for example 28 apply tiles fill ten rows with one tile on the
        // last.
        mApplyMangager = new GridLayoutManager(getActivity(), 3);
        rv_apply.setLayoutManager(mApplyMangager);
        rv_apply.setHasFixedSize(true);
        // Nested scrolling is turned off so this grid moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        rv_apply.setNestedScrollingEnabled(false);
        initRecycle(rv_apply);

        // The adapter starts with null data; showMemberMenus supplies the list once the presenter
        // returns it.
        mApplyAdapter = new CatalogAdapter(getActivity(), null, mApplyMangager);
        rv_apply.setAdapter(mApplyAdapter);
        mApplyAdapter.setOnCatalogClickListener(this);
    }

    private void bindCheckRecycle() {
        // Each title becomes one entry whose id is its index and whose ucode comes from
        // mCheckUcode at that index; for instance, the second title gets id 1 and ucode
        // "CompactRecord".
        String[] mTitleCheck = getResources().getStringArray(R.array.flows_check);
        List<MemberMenus.EntitiesEntity> mCatalogCheck = new ArrayList<>();
        for (int j = 0; j < mTitleCheck.length; j++) {
            MemberMenus.EntitiesEntity catalog = new MemberMenus.EntitiesEntity();
            MemberMenus.EntitiesEntity.DataCatalogEntity data = new MemberMenus.EntitiesEntity.DataCatalogEntity();
            data.setId(j);
            data.setName(mTitleCheck[j]);
            data.setUcode(mCheckUcode[j]);
            catalog.setDataCatalog(data);
            mCatalogCheck.add(catalog);
        }
        mCheckManager = new GridLayoutManager(getActivity(), 3);
        rv_checkup.setLayoutManager(mCheckManager);
        initRecycle(rv_checkup);
        mCheckAdapter = new CatalogAdapter(getActivity(), mCatalogCheck, mCheckManager);
        rv_checkup.setAdapter(mCheckAdapter);
        mCheckAdapter.setOnCatalogClickListener(this);
    }

    private void initRecycle(RecyclerView recyclerView) {
        //设置Item等份间隔
        if (mSpaceDecoration == null) {
            // The gap is one density-independent pixel converted to pixels for the current screen.
            mSpaceDecoration = new BaseSpacesItemDecoration(AppUtil.dip2px(getActivity(),1));
        }
        // Removing before adding keeps a repeated call, as on reload, from stacking the shared
        // decoration twice on the same grid.
        recyclerView.removeItemDecoration(mSpaceDecoration);
        recyclerView.addItemDecoration(mSpaceDecoration);
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // All four item animations (add, move, change and remove) use the same 250 ms duration.
        recyclerView.getItemAnimator().setAddDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(250);
    }

    @Override
    public void notLogin() {
        // The isLogin flag limits this to one automatic login attempt with the stored account and
        // password until that flag is cleared again.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    // =========================================================================
    // ServiceMenusContract.View
    // =========================================================================

    @Override
    public void showMemberMenus(List<MemberMenus.EntitiesEntity> data) {
        // A successful load shows the content and agent section and hides any reload panel that an
        // earlier error left visible.
        fl_container.setVisibility(View.VISIBLE);
        ll_agent.setVisibility(View.VISIBLE);
        ll_reload.setVisibility(View.GONE);
        // Walking backwards keeps removals from skipping entries: if indexes 3 and 4 both hold
        // "crm_agent_notice", index 4 goes first and index 3 is still checked afterwards.
        for (int i = data.size() - 1; i >= 0; i--) {
            // Every entry must carry a data catalog with a non-null ucode, or this comparison
            // throws.
            if (data.get(i).getDataCatalog().getUcode().equals("crm_agent_notice")) {
                data.remove(i);
            }
        }
        // A join-apply tile is always appended to the end of the received list itself, and its
        // ucode is the one onCatalogClick maps to index 26.
        MemberMenus.EntitiesEntity catalog = new MemberMenus.EntitiesEntity();
        MemberMenus.EntitiesEntity.DataCatalogEntity entity = new MemberMenus.EntitiesEntity.DataCatalogEntity();
        entity.setName("加盟申请");
        entity.setUcode("ucode_joinapply");
        catalog.setDataCatalog(entity);
        data.add(catalog);
        mApplyAdapter.setData(data);
    }

    @Override
    public void showMemberMenusError(@NonNull String errorMsg) {
        DebugUtils.i("==服务管理列表=网络错误=" + errorMsg);

        // The error text is shown next to the ic_wrong image, and the panel's click handler
        // retries the load.
        bindUnexpectedView(errorMsg, R.drawable.ic_wrong);
    }

    @Override
    public void showJoinApply() {
        sl_unAgent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCatalogClick(RecyclerView.LayoutManager layoutManager, String ucode, String name) {
        // The index stays at -1 for any ucode not listed below, and no case handles -1, so tapping
        // an unknown tile does nothing.
        int applyIndex = -1;
        if (layoutManager == mApplyMangager) {
            // Resolution takes two steps: ucode to index, then index to activity; for example,
            // "crm_agent_servicerequestmg_debtplan" becomes 3, which opens DebtPlanActivity with
            // type "debtPlan" and the tapped tile's name as title.
            switch (ucode) {
                case "crm_agent_servicerequestmg_openaccount"://开户申请
                    applyIndex = 0;
                    break;
                case "crm_agent_servicerequestmg_localprojectreport"://本区项目报备
                    applyIndex = 1;
                    break;
                case "crm_agent_servicerequestmg_crossprojectreport"://跨区项目报备
                    applyIndex = 2;
                    break;
                case "crm_agent_servicerequestmg_debtplan"://拟欠款计划
                    applyIndex = 3;
                    break;
                // This ucode maps to index 4, which opens DebtConfirmActivity with type
                // "DebtConfirmation".
                case "crm_agent_servicerequestmg_seorder":
                    applyIndex = 4;
                    break;
                case "crm_agent_servicerequestmg_enquiry"://询价申请
                    applyIndex = 5;
                    break;
                case "crm_agent_servicerequestmg_highenquiry"://高分子询价
                    applyIndex = 6;
                    break;
                case "crm_agent_servicerequestmg_service"://服务申请
                    applyIndex = 7;
                    break;
                case "crm_agent_servicerequestmg_equip"://工器具租赁申请
                    applyIndex = 8;
                    break;
                case "crm_agent_servicerequestmg_visit"://拜访申请
                    applyIndex = 9;
                    break;
                case "crm_agent_servicerequestmg_credit"://授信及返点申请
                    applyIndex = 10;
                    break;
                case "crm_agent_servicerequestmg_exhibition"://展会申请
                    applyIndex = 11;
                    break;
                case "crm_agent_servicerequestmg_notify"://加盟商通知
                    applyIndex = 12;
                    break;
                case "crm_agent_servicerequestmg_tech"://技术服务申请
                    applyIndex = 13;
                    break;
                case "crm_agent_servicerequestmg_apply"://申报报告申请
                    applyIndex = 14;
                    break;
                case "crm_agent_servicerequestmg_bidding"://招投标需求申请
                    applyIndex = 15;
                    break;
                case "crm_agent_servicerequestmg_specialprice"://特价申请
                    applyIndex = 16;
                    break;
                case "crm_agent_servicerequestmg_pricesettle"://特价清算
                    applyIndex = 17;
                    break;
                case "crm_agent_servicerequestmg_sample"://图纸样本申请
                    applyIndex = 18;
                    break;
                case "crm_servicerequestmg_contactletter":
                    applyIndex = 19;
                    break;
                case "crm_agent_servicerequestmg_newcredit"://授信申请
                    applyIndex = 20;
                    break;
                case "crm_servicerequestmg_lqxinsurance"://履约险申请
                    applyIndex = 21;
                    break;
                case "crm_agent_servicerequestmg_contractaudit"://合同评审调查
                    applyIndex = 22;
                    break;
                case "crm_agent_complainandsuggest_fleeing":
                    applyIndex = 23;
                    break;
                case "crm_agent_complainandsuggest_service"://服务投诉申请
                    applyIndex = 24;
                    break;
                case "crm_agent_complainandsuggest_quality"://产品质量投诉申请
                    applyIndex = 25;
                    break;
                // This matches the tile that showMemberMenus appends locally rather than one from
                // the server list.
                case "ucode_joinapply"://加盟申请
                    applyIndex = 26;
                    break;
            }
            // Each case passes the tile name as the title, so the screen heading follows whatever
            // the menu source supplied.
            switch (applyIndex) {
                case 0:
                    forwardRequestAty(name, "openAccount", AccountRequestActivity.class);
                    break;
                case 1:
                    forwardRequestAty(name, "LocalWaterproofProject", LocalRequestActivity.class);
                    break;
                case 2:
                    forwardRequestAty(name, "CrossWaterproofProject", CrossRequestActivity.class);
                    break;
                case 3:
                    forwardRequestAty(name, "debtPlan", DebtPlanActivity.class);
                    break;
                case 4:
                    forwardRequestAty(name, "DebtConfirmation", DebtConfirmActivity.class);
                    break;
                case 5:
                    forwardRequestAty(name, "EnquiryRequest", EnquiryRequestActivity.class);
                    break;
                case 6:
                    forwardRequestAty(name, "PolymerEnquiryRequest", PolymerEnquiryActivity.class);
                    break;
                case 7:
                    forwardRequestAty(name, "ServiceRequest", ServiceRequestActivity.class);
                    break;
                case 8:
                    forwardRequestAty(name, "flow_equipmentLease", LeaseRequestActivity.class);
                    break;
                case 9:
                    forwardRequestAty(name, "VisitRequest", VisitRequestActivity.class);
                    break;
                case 10:
                    forwardRequestAty(name, "CreditRequest", CreditRequestActivity.class);
                    break;
                case 11:
                    forwardRequestAty(name, "ExhibitionRequest", ExhibitionRequestActivity.class);
                    break;
                case 12:
                    forwardRequestAty(name, "AgentNotify", AgentNotifyActivity.class);
                    break;
                case 13:
                    forwardRequestAty(name, "TechnicalServices", TechnicalServiceActivity.class);
                    break;
                case 14:
                    forwardRequestAty(name, "ApplicationReport", ServiceReportActivity.class);
                    break;
                case 15:
                    forwardRequestAty(name, "BiddingDemand", BiddingDemandActivity.class);
                    break;
                case 16:
                    forwardRequestAty(name, "SpecialPriceRequest", PriceRequestActivity.class);
                    break;
                case 17:
                    forwardRequestAty(name, "SpecialPriceSettle", PriceSettleActivity.class);
                    break;
                case 18:
                    forwardRequestAty(name, "PictureSampleRequest", PictureSampleActivity.class);
                    break;
                case 19:
                    forwardRequestAty(name, "ContactLetter", ContactLetterActivity.class);
                    break;
                case 20:
                    forwardRequestAty(name, "CreditApplication", CreditNewActivity.class);
                    break;
                case 21:
                    forwardRequestAty(name, "LqxInsurance", LqxInsuranceActivity.class);
                    break;
                case 22:
                    forwardRequestAty(name, "ContractReviewAssessment", ContractAssessActivity.class);
                    break;
                case 23:
                    forwardRequestAty(name, "FleeingGoodsComplain", FleeingGoodsActivity.class);
                    break;
                case 24:
                    forwardRequestAty(name, "ServiceComplainRequest", ServiceComplainActivity.class);
                    break;
                case 25:
                    forwardRequestAty(name, "QualityComplainRequest", QualityComplainActivity.class);
                    break;
                case 26:
                    forwardRequestAty(name, "flow_join_apply_audit", JoinApplyActivity.class);
                    break;
            }
        } else if (layoutManager == mCheckManager) {
            // The checkup grid only recognises the two ucodes that bindCheckRecycle assigns from
            // mCheckUcode.
            int checkIndex = -1;
            switch (ucode) {
                // This ucode also appears in the apply grid, but here it opens CrossCheckActivity,
                // so the same code leads to different screens depending on the grid.
                case "crm_agent_servicerequestmg_crossprojectreport"://跨区项目报备
                    checkIndex = 0;
                    break;
                case "CompactRecord"://合同备案
                    checkIndex = 1;
                    break;
            }
            // Unlike the apply grid, these cases pass fixed titles and ignore the tile's name.
            switch (checkIndex) {
                case 0:
                    forwardRequestAty("跨区项目报备", "CrossWaterproofProject", CrossCheckActivity.class);
                    break;
                case 1:
                    forwardRequestAty("合同备案", "CompactRecord", CompactRecordActivity.class);
                    break;
            }
        }

    }

    @OnClick(R.id.sl_unAgent)
    public void clickButton(View view) {
        // Only sl_unAgent is handled; it opens the same join-apply flow as the index-26 tile in
        // the apply grid.
        switch (view.getId()) {
            case R.id.sl_unAgent://加盟申请
                forwardRequestAty("加盟申请", "flow_join_apply_audit", JoinApplyActivity.class);
                break;
        }
    }

    /**
     * Every screen in this class starts through this method, which sends the title and flow type
     * in the Bundle under the keys "activity_title" and "activity_type".
     */
    private void forwardRequestAty(String activity_title, String activity_type, Class<? extends BaseActivity> tClass) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", activity_title);
        bundle.putString("activity_type", activity_type);
        startActivity(tClass, bundle);
    }


    //--------------------------------------异常布局展示---------------------------------------------

    /**
     * 绑定加载错误的事件
     */
    protected void bindUnexpectedView(String tips, int logo) {
        // The content container is hidden here; a successful reload shows it again.
        fl_container.setVisibility(View.GONE);
        // The error text and image are set each time, so later errors replace what an earlier
        // error showed.
        ll_reload.setVisibility(View.VISIBLE);
        tv_tip.setText(tips);
        // The drawable is loaded through the application context, so it does not depend on the
        // fragment still being attached to an activity.
        img_tip.setImageDrawable(ContextCompat.getDrawable(MyApp.getAppContext(), logo));
        // Each call sets a new listener on ll_reload, replacing the previous one, so repeated
        // errors never leave more than one listener attached.
        ll_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying through initData repeats the whole setup: the menu request, both grid
                // bindings and the user-type branch.
                initData();
            }
        });
    }
}
