/*
 * Lets the user edit a list of material demand rows that arrives in the intent, add blank rows,
 * and send the list back once every row passes the checks. initIntentExtra reads the title, the
 * update flag and the list. initView then builds the RecyclerView and adapter over that same list
 * object, so rows added by clickButton go into the list the adapter shows. onRightTitleClick
 * checks the rows in order and posts the list only when all of them pass.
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
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.PictureMaterialAdapter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图纸样本申请 - 物资需求录入
 * Edits the material demand rows in place; "确定" sends the whole list back on
 * "PICTURE_SAMPLE_MATERIAL_INFO".
 */
public class PictureMaterialAddActivity extends BaseCompatActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_addItem)
    TextView tv_addItem;

    /**
     * false while the sample request itself is still new (not saved yet).
     */
    private boolean updateSign;
    private PictureMaterialAdapter mMaterialAdapter;
    /**
     * The same list is shared by the adapter, clickButton and the posted event, and it is never
     * null after initIntentExtra.
     */
    private List<PictureSamMaterial.EntitiesEntity> mMaterialList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_material_add;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        updateSign = getIntent().getBooleanExtra("flow_update_sign", false);
        mMaterialList = (List<PictureSamMaterial.EntitiesEntity>) getIntent().getSerializableExtra("product_detail");
        // When the extra is missing the result is null. An empty list is made instead, so the
        // screen opens with the empty row and clickButton can still add to it.
        if (mMaterialList == null) {
            mMaterialList = new ArrayList<>();
        }
        DebugUtils.i("==物资需求==" + mMaterialList + "==updateSign==" + updateSign);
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
        // Rows are always editable here; a new request titles the amount plainly.
        mMaterialAdapter = new PictureMaterialAdapter(this, mMaterialList, true, !updateSign);
        recycler_view.setAdapter(mMaterialAdapter);
        // Run once here so a list that arrives empty shows the empty row straight away.
        showMaterialList();
    }

    /**
     * Shows the rows, or the empty row while there is none.
     */
    private void showMaterialList() {
        if (mMaterialList.isEmpty()) {
            mMaterialAdapter.showEmptyView(true, MyApp.getAppContext().getString(R.string.empty));
        } else {
            mMaterialAdapter.showEmptyView(false, "");
        }
    }

    @OnClick(R.id.tv_addItem)
    public void clickButton(View view) {
        PictureSamMaterial.EntitiesEntity entity = new PictureSamMaterial.EntitiesEntity();
        // The demand object is set at once because onRightTitleClick calls
        // getPictureSampleMaterialDemand() on every row and reads its fields without a null check.
        entity.setPictureSampleMaterialDemand(new PictureSamMaterial.EntitiesEntity.PictureSampleMaterialDemandEntity());
        mMaterialList.add(entity);
        // Run again after each add, so the first added row takes the list out of its empty state.
        showMaterialList();
        // size() - 1 is the index of the row just added; after the first add it is 0.
        recycler_view.scrollToPosition(mMaterialList.size() - 1);
    }

    /**
     * Each row needs a name, a quantity and an amount, both numbers (the edit screen adds the
     * amounts up); the first gap is shown and nothing is sent.
     */
    @Override
    protected void onRightTitleClick() {
        // Rows are checked from index 0 but numbered from 1 in the message. For example, if the
        // second row has a name and a blank quantity, the warning starts with 第2条 and names 数量,
        // and the method returns before any later row is read.
        for (int i = 0; i < mMaterialList.size(); i++) {
            PictureSamMaterial.EntitiesEntity.PictureSampleMaterialDemandEntity demand =
                    mMaterialList.get(i).getPictureSampleMaterialDemand();
            String row = "第" + (i + 1) + "条物资需求的";
            if (StringUtils.isBlank(demand.getMaterialName())) {
                showLongWarn(row + "名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            // The blank test comes before the number test, so an empty quantity gets the empty
            // message instead of the number message; the amount is checked in the same order.
            if (StringUtils.isBlank(demand.getQuantity())) {
                showLongWarn(row + "数量" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            if (!StringUtils.isDecimalInteger(demand.getQuantity())) {
                showLongWarn(row + "数量:" + MyApp.getAppContext().getString(R.string.tip_no_decimal));
                return;
            }
            if (StringUtils.isBlank(demand.getAmount())) {
                showLongWarn(row + "金额" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            if (!StringUtils.isDecimalInteger(demand.getAmount())) {
                showLongWarn(row + "金额:" + MyApp.getAppContext().getString(R.string.tip_no_decimal));
                return;
            }
        }
        // Reached only when no row failed. An empty list passes the loop untouched and is posted
        // empty.
        mRxManager.post("PICTURE_SAMPLE_MATERIAL_INFO", mMaterialList);
        // The screen closes only on success; after a warning it stays open so the row can be
        // corrected.
        finish();
    }

    /**
     * This screen sends no request, so no login can lapse here.
     */
    @Override
    public void notLogin() {
        // Only a debug line is written; unlike ServiceApplyTypeActivity.notLogin, no login is
        // attempted.
        DebugUtils.i("==物资需求录入无网络请求==");
    }
}
