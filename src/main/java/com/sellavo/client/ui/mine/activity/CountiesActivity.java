/*
 * Last step of the province, city and county picker: it loads the counties of the city passed in
 * and lets the user check one. The confirm title action builds a "province--city--county" label
 * and posts it as a ProvinceInfoEvent under the event tag that matches flowDefKey. CitysActivity
 * listens for those tags and closes itself, and this screen finishes after posting. A city with no
 * counties is shown as a single row with a check icon instead of the list, and confirming it posts
 * the city id as the county id.
 */
package com.sellavo.client.ui.mine.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.mine.adapter.CountiesAdapter;
import com.sellavo.client.ui.mine.contract.CountiesContract;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.mine.model.CountiesModel;
import com.sellavo.client.ui.mine.presenter.CountiesPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class CountiesActivity extends BaseListActivity<CountiesPresenter, CountiesModel, DataItem.EntitiesEntity> implements CountiesContract.View {

    @Bind(R.id.ll_item)
    LinearLayout ll_item;
    @Bind(R.id.tv_province)
    TextView tv_province;
    @Bind(R.id.img_check)
    ImageView img_check;
    private CountiesAdapter mCountyAdapter;
    /**
     * mCountyId and mCountyName are filled only on confirm; without a picked county they fall back
     * to the city id and an empty name.
     */
    private int mCityId, mCountyId;
    private String mCityName, mCountyName;
    private int mProviceId;
    private String mProviceName;
    /**
     * Index of the checked row in the adapter data; -1 means nothing has been tapped, which
     * onRightTitleClick treats as no choice unless the fallback row is showing.
     */
    private int currPosition = -1;
    private int productIndex = 0;//更换产品index

    @Override
    public int getLayoutId() {
        return R.layout.activity_counties;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        mCityId = getIntent().getIntExtra("city_id", 0);
        mCityName = getIntent().getStringExtra("city_name");
        mProviceId = getIntent().getIntExtra("province_id", 0);
        // product_index defaults to -1 when missing; it is sent only in the local_child_product
        // event.
        productIndex = getIntent().getIntExtra("product_index", -1);
        mProviceName = getIntent().getStringExtra("province_name");
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle("区县选择", R.id.tool_bar);
        // The right title is the confirm action handled in onRightTitleClick.
        setRightTitle("确定", R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        mListPresenter.getCounties(mCityId);
    }

    @Override
    protected void initAdapter() {
        mCountyAdapter = new CountiesAdapter(this, null);
        setAdapter(mCountyAdapter);
    }

    @Override
    public void showCountiesList(List<DataItem.EntitiesEntity> data) {
        DebugUtils.i("==获取区县列表数据==" + data);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", 1);
        } else {
            // No counties: show the city itself as the only, checked entry
            getRecyclerView().setVisibility(View.GONE);
            ll_item.setVisibility(View.VISIBLE);
            tv_province.setText(mCityName);
            img_check.setImageResource(R.mipmap.icon_yes);
        }
    }

    @Override
    public void showCountiesError(@NonNull String errorMsg) {
        // Both the error and the not-found cases end in updateData with no data and the message.
        updateData(null, errorMsg, 2);
    }

    @Override
    public void notFoundCounties(@NonNull String errorMsg) {
        showCountiesError(errorMsg);
    }

    @Override
    public void notLogin() {
        // Log in again once with the stored credentials
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tells the adapter which row is selected and keeps the same index for the confirm step; a
        // new tap replaces the earlier choice.
        mCountyAdapter.setSelection(position);
        currPosition = position;
    }

    @Override
    protected void onRightTitleClick() {
        StringBuilder sb = new StringBuilder();
        if (mCountyAdapter.getData() != null && currPosition != -1) {
            mCountyId = mCountyAdapter.getData().get(currPosition).getDataItem().getId();
            mCountyName = mCountyAdapter.getData().get(currPosition).getDataItem().getName();
        } else {
            mCountyId = mCityId;
            mCountyName = "";
        }

        // Blank parts are skipped along with their separators: province "X", city "Y" and county
        // "Z" give "X--Y--Z", and with no county the label is "X--Y".
        if (!StringUtils.isBlank(mProviceName)) {
            sb.append(mProviceName + "--");
        }

        if (!StringUtils.isBlank(mCityName)) {
            sb.append(mCityName);
        }

        if (!StringUtils.isBlank(mCountyName)) {
            sb.append("--" + mCountyName);
        }

        // a city without counties (ll_item shown) is itself the choice
        if (currPosition != -1 || ll_item.getVisibility() == View.VISIBLE) {
            // Each flowDefKey maps to one event tag; a key that matches none posts nothing, yet
            // the screen still finishes.
            if (flowDefKey.equals("userInfo_type")) {
                sendProvinceToEdit("PROVINCE_USER_INFO", sb);
            } else if (flowDefKey.equals("company_type")) {
                sendProvinceToEdit("PROVINCE_COMPANY_INFO", sb);
            } else if (flowDefKey.equals("EnquiryRequest")) {
                sendProvinceToEdit("PROVINCE_ENQUIRY_INFO", sb);
            } else if (flowDefKey.equals("CrossWaterproofProject")) {
                sendProvinceToEdit("PROVINCE_CROSS_INFO", sb);
            } else if (flowDefKey.equals("openAccount")) {
                sendProvinceToEdit("PROVINCE_ACCOUNT_INFO", sb);
            } else if (flowDefKey.equals("ExhibitionRequest")) {
                sendProvinceToEdit("PROVINCE_EXHIBITION_INFO", sb);
            } else if (flowDefKey.equals("VisitRequest")) {
                sendProvinceToEdit("PROVINCE_VISIT_INFO", sb);
            } else if (flowDefKey.equals("PolymerEnquiryRequest")) {
                sendProvinceToEdit("PROVINCE_POLYMER_INFO", sb);
            } else if (flowDefKey.equals("FleeingGoodsComplain")) {
                sendProvinceToEdit("PROVINCE_FLEEING_INFO", sb);
            } else if (flowDefKey.equals("flow_equipmentLease")) {
                sendProvinceToEdit("PROVINCE_LEASE_INFO", sb);
            } else if (flowDefKey.equals("LocalWaterproofProject")) {
                sendProvinceToEdit("PROVINCE_LOCAL_INFO", sb);
            } else if (flowDefKey.equals("local_child_product")) {
                // The child product event carries the product index instead of the city id
                mRxManager.post("PROVINCE_LOCAL_CHILD_INFO", new ProvinceInfoEvent(productIndex, mCountyId, sb.toString()));
            } else if (flowDefKey.equals("DebtConfirmation")) {
                sendProvinceToEdit("PROVINCE_DEBT_CONF_INFO", sb);
            } else if (flowDefKey.equals("flow_join_apply_audit")) {
                sendProvinceToEdit("PROVINCE_JOIN_INFO", sb);
            }
            // Finishing after the post closes this picker, and CitysActivity closes itself on the
            // same event.
            finish();
        } else {
            // With no tapped county and no fallback row, nothing is posted and the screen stays
            // open with a warning.
            showLongWarn("您未选择区县");
        }
    }

    private void sendProvinceToEdit(String flowType, StringBuilder sb) {
        // The event carries the city id, the county id (which equals the city id when the city has
        // no counties) and the built label.
        mRxManager.post(flowType, new ProvinceInfoEvent(mCityId, mCountyId, sb.toString()));
    }
}
