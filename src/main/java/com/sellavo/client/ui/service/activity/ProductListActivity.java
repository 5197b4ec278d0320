/*
 * Shows a paged, searchable list of products under one parent catalog and opens a flow-specific
 * product edit screen for the tapped row. Intent extras supply the title, flow id and catalog
 * codes. initData sends those codes, the current search text, mStartPage and a page size of 10 to
 * the presenter, and results come back through showProductList or showProductError. A non-empty
 * page advances mStartPage, and updateData receives 1 or 2 after a refresh and 3 or 4 otherwise.
 * Typing in the query box starts a new refresh when the text is blank or longer than two
 * characters.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.Product;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.service.adapter.ProductListAdapter;
import com.sellavo.client.ui.service.contract.ProductListContract;
import com.sellavo.client.ui.service.event.ProjectProductEvent;
import com.sellavo.client.ui.service.model.ProductListModel;
import com.sellavo.client.ui.service.presenter.ProductListPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * @desc: 产品列表
 */
public class ProductListActivity extends RefreshActivity<
        ProductListPresenter, ProductListModel, Product.EntitiesEntity> implements ProductListContract.View {
    private ProductListAdapter mProductAdapter;//产品列表适配器
    private int flowId;//业务id
    private String catalogErpCode;//父级产品目录编号
    private String catalogUcode;//父级产品编码
    private String planBillsNo = "";
    @Bind(R.id.et_query)
    EditText et_query;
    private String title;
    /**
     * Starts empty, so the first load from initView asks for the unfiltered list. It is replaced
     * on every text change.
     */
    private String searchTip = "";//模糊查询内容

    @Override
    public int getLayoutId() {
        return R.layout.layout_request_list;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and the list model so the requests made in initData
        // can report back.
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        // Defaults to 0 when the extra is absent. It is passed unchanged to the edit screen as
        // flow_Id.
        flowId = getIntent().getIntExtra("flow_Id", 0);
        // Either code may be null if the caller left the extra out; both go to getProductList as
        // they are.
        catalogErpCode = getIntent().getStringExtra("product_erp_code");
        catalogUcode = getIntent().getStringExtra("product_ucode");
        DebugUtils.i("==catalogErpCode==" + catalogErpCode + "=catalogUcode==" + catalogUcode + "==flowId==" + flowId);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        // Loads the first page before the text listener is attached, so that request uses the
        // empty searchTip.
        onRefreshing();
        initQuery();
    }

    /**
     * 初始化模糊查询功能
     */
    private void initQuery() {
        et_query.setHint("请输入产品代码/产品名称/规格型号");
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugUtils.i("===模糊查询==" + s.toString());
                searchTip = s.toString();
                // Reloads only when the text is cleared or has three or more characters. Typing
                // "a", "ab", "abc" sends one request for "abc", and deleting back to "" reloads
                // the full list. Deleting back to "ab" sends nothing, so the list stays filtered
                // by "abc".
                if (StringUtils.isBlank(searchTip) || searchTip.length() > 2) {
                    onRefreshing();
                }
            }
        });
    }

    /**
     * 收到添加产品事件后，关闭产品列表页面
     *
     * @param eventType
     */
    private void bindProductEvent(String eventType) {
        // Subscribes on mRxManager under the given event type and closes this list when an event
        // reports isAdd.
        mRxManager.on(eventType, new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent o) {
                DebugUtils.i("==产品列表=isAdd=" + o);
                // Null events and events whose isAdd is false leave the page open.
                if (o != null) {
                    if (o.isAdd()) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // mStartPage is advanced only in showProductList, so repeated calls before a reply request
        // the same page.
        mListPresenter.getProductList(catalogErpCode, catalogUcode, searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // Starts with no rows; rows arrive later through updateData.
        mProductAdapter = new ProductListAdapter(this, null);
        setAdapter(mProductAdapter);
    }

    @Override
    public void showProductList(List<Product.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            // Only a page with items moves the counter on, for example from 1 to 2, so the next
            // load-more asks for the following page. An empty or null page leaves it unchanged.
            mStartPage++;
        }
        // Passes 1 when this load was a refresh and 3 otherwise. Failures use 2 and 4 in
        // showProductError.
        updateData(data, "", mIsRefresh ? 1 : 3);
    }

    @Override
    public void showProductError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    public void operateProductSuccess() {
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // The stored account and password are read from SPUtils under fixed keys for the
            // silent re-login.
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The flow key chooses the product screen; both waterproof project keys share one screen.
        // A key not listed here makes the tap do nothing.
        if (flowDefKey.equals("CrossWaterproofProject") || flowDefKey.equals("LocalWaterproofProject")) {
            forwardProductAty(CrossProductActivity.class, position);
        } else if (flowDefKey.equals("FleeingGoodsComplain")) {
            forwardProductAty(FleeingProductActivity.class, position);
        } else if (flowDefKey.equals("flow_equipmentLease")) {
            forwardProductAty(LeaseProductActivity.class, position);
        } else if (flowDefKey.equals("DebtConfirmation")) {
            forwardProductAty(DebtConfProductActivity.class, position);
        } else if (flowDefKey.equals("debtPlan")) {
            forwardProductAty(DebtPlanProductActivity.class, position);
        } else if (flowDefKey.equals("QualityComplainRequest")) {
            forwardProductAty(QualityProductActivity.class, position);
        } else if (flowDefKey.equals("SpecialPriceRequest")) {
            forwardProductAty(SpecialMaterialActivity.class, position);
        }
    }

    /**
     * 传参，进入产品编辑页面
     *
     * @param cls
     * @param position
     */
    private void forwardProductAty(Class<? extends BaseActivity> cls, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("activity_title", "产品信息编辑");
        bundle.putBoolean("flow_update_sign", true);
        // The position indexes the adapter's current data, and the tapped row's product id is sent
        // as the parent id. flow_update_sign is always true from this screen.
        bundle.putInt("product_parent_id", mProductAdapter.getData().get(position).getProduct().getId());
        startActivity(cls, bundle);
    }
}
