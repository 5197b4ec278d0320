/*
 * Lets the user build the product rows of an enquiry. The rows come from the intent or start as an
 * empty list, and the adapter is built on that same list. The add row appends blank rows of the
 * product type passed in. The confirm button checks each row's name and usage, then posts the list
 * object on the event bus and closes the screen. Nothing is sent to a server from here.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.EnquiryProEditAdapter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价申请 - 产品信息录入
 * Edits the enquiry's product rows in place; "确定" sends the whole list back on
 * "ENQUIRY_PRODUCT_INFO".
 */
public class EnquiryProAddActivity extends BaseCompatActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_addItem)
    TextView tv_addItem;

    /**
     * 1 = roll product, 2 = coating product (the enquiry's product choice plus one). New rows get
     * this type.
     */
    private int productType;
    private EnquiryProEditAdapter mProductAdapter;
    private List<EnquiryProduct.EntitiesEntity> mProductList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enquiry_pro_add;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        // Defaults to 1 when the caller passes no type.
        productType = getIntent().getIntExtra("product_index", 1);
        mProductList = (List<EnquiryProduct.EntitiesEntity>) getIntent().getSerializableExtra("product_detail");
        // A missing list becomes an empty one, so nothing later needs a null check.
        if (mProductList == null) {
            mProductList = new ArrayList<>();
        }
        DebugUtils.i("==询价产品==" + mProductList + "==productType==" + productType);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        setRightTitle("确定", R.id.tool_bar);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mManager);
        recycler_view.addItemDecoration(new BaseSpacesItemDecoration(0));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Unlike the child-project screen, this one never calls setData: rows are appended to the
        // same list object the adapter was built with.
        mProductAdapter = new EnquiryProEditAdapter(this, mProductList);
        recycler_view.setAdapter(mProductAdapter);
        // Shows the empty row at once when the list is empty.
        showProductList();
    }

    /**
     * Shows the rows, or the empty row while there is none.
     */
    private void showProductList() {
        // This only switches the empty row on or off; the rows themselves are not handed over
        // again.
        if (mProductList.isEmpty()) {
            mProductAdapter.showEmptyView(true, MyApp.getAppContext().getString(R.string.empty_product));
        } else {
            mProductAdapter.showEmptyView(false, "");
        }
    }

    @OnClick(R.id.tv_addItem)
    public void clickButton(View view) {
        EnquiryProduct.EntitiesEntity entity = new EnquiryProduct.EntitiesEntity();
        EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity info = new EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity();
        // Every new row takes the same type, the productType read from the intent.
        info.setEnquiryProductType(productType);
        // Every text field goes into the save request's query map, which takes no null value.
        info.setProductName("");
        info.setModel("");
        info.setPackModel("");
        info.setSingleOrSided("");
        info.setFetal("");
        info.setTotalThickness("");
        info.setSheetThickness("");
        info.setInvokeStandard("");
        info.setOtherStandard("");
        info.setUsage("");
        entity.setEnquiryProductInfo(info);
        // Appends to the list the adapter was built with; showProductList then clears the empty
        // row once the first item is in.
        mProductList.add(entity);
        showProductList();
        recycler_view.scrollToPosition(mProductList.size() - 1);
    }

    /**
     * Each row needs a product name and a numeric usage; the first gap is shown and nothing is
     * sent.
     */
    @Override
    protected void onRightTitleClick() {
        // Checks run in row order and stop at the first failing row, so at most one warning shows.
        for (int i = 0; i < mProductList.size(); i++) {
            EnquiryProduct.EntitiesEntity.EnquiryProductInfoEntity info = mProductList.get(i).getEnquiryProductInfo();
            if (StringUtils.isBlank(info.getProductName())) {
                showLongWarn("第" + (i + 1) + "个产品的产品名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            // The blank check comes before the format check, so an empty usage gets the "must not
            // be empty" message rather than the format message.
            if (StringUtils.isBlank(info.getUsage())) {
                showLongWarn("第" + (i + 1) + "个产品的产品用量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            // isDecimalInteger alone decides which usage text counts as numeric; a blank value
            // never reaches it because of the check above.
            if (!StringUtils.isDecimalInteger(info.getUsage())) {
                showLongWarn("第" + (i + 1) + "个产品的产品用量:" + MyApp.getAppContext().getString(R.string.tip_no_decimal));
                return;
            }
        }
        // The list itself is posted, with no event wrapper, so listeners on ENQUIRY_PRODUCT_INFO
        // receive a List.
        mRxManager.post("ENQUIRY_PRODUCT_INFO", mProductList);
        finish();
    }

    /**
     * This screen sends no request, so no login can lapse here.
     */
    @Override
    public void notLogin() {
        DebugUtils.i("==询价产品录入无网络请求==");
    }
}
