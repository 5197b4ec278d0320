/*
 * Shows a searchable, paged list of companies and lets the user pick one, then confirm it from the
 * toolbar's right title. initData asks the presenter for a page filtered by searchTip, and the
 * presenter answers through showCompanyList or showCompanyError, both of which feed the inherited
 * updateData. Row taps set currentId and currentErpDataID, which the right-title click checks and
 * posts before finishing.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.adapter.CompanyAdapter;
import com.sellavo.client.ui.service.contract.CompanyContract;
import com.sellavo.client.ui.service.model.CompanyModel;
import com.sellavo.client.ui.service.presenter.CompanyPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class CompanyActivity extends RefreshActivity<CompanyPresenter, CompanyModel, SortItem.EntitiesEntity> implements CompanyContract.View {


    @Bind(R.id.et_query)
    EditText et_query;

    private CompanyAdapter mCompanyAdapter;

    private String title;
    /**
     * Zero means nothing has been picked yet; onRightTitleClick will not proceed while it stays
     * zero.
     */
    private int currentId = 0;//当前选中的id
    private String currentErpDataID = "";
    private String searchTip = "";

    //指定此Activity的布局资源
    @Override
    public int getLayoutId() {
        return R.layout.layout_request_list;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Without this extra, title stays null; initView shows it as the left toolbar title.
        title = getIntent().getStringExtra("activity_title");
    }


    //给View控件添加事件监听器
    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);//标题
        setRightTitle("确定", R.id.tool_bar);

        onRefreshing();

        initQuery();
    }


    @Override
    protected void initData() {
        // Each request carries the current searchTip and mStartPage, so typing and page advances
        // change what the next call asks for.
        mListPresenter.getCompanyList("", DataItemType.SYSTEM_ADMIN.toString(),
                searchTip, mStartPage, 20, false, "1");
    }


    private void initQuery() {
        et_query.setHint("请输入公司名称");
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
                // Stored before onRefreshing so that a request built after it carries the new
                // text; every keystroke runs this.
                searchTip = s.toString();
                onRefreshing();
            }
        });
    }

    @Override
    protected void initAdapter() {
        mCompanyAdapter = new CompanyAdapter(this, null);
        setAdapter(mCompanyAdapter);
    }


    @Override
    public void showCompanyList(List<SortItem.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // Only a non-empty result advances mStartPage, so an empty page leaves the next request on
        // the same page.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // Reapplying currentId before updateData keeps the pick highlighted across reloads;
        // mIsRefresh true passes 1, otherwise 3.
        mCompanyAdapter.setSelection(currentId);
        updateData(data, "", mIsRefresh ? 1 : 3);
    }

    @Override
    public void showCompanyError(@NonNull String errorMsg) {
        // Same path with no rows and the message, passing 2 or 4 by the same rule.
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }


    @Override
    public void notLogin() {
        //只登录一次
        if (!isLogin) {
            isLogin = true;
            // isLogin is set before the call, so a second notLogin arriving before the login
            // returns sends nothing.
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        currentId = mCompanyAdapter.getData().get(position).getDataItem().getId();
        currentErpDataID = mCompanyAdapter.getData().get(position).getDataItem().getErpDataID();
        mCompanyAdapter.setSelection(currentId);
        // Without this the rows are not redrawn, so the highlight set just above would not move.
        mCompanyAdapter.notifyDataSetChanged();
    }


    /**
     * 标题右边点击事件是发送公司信息
     */
    @Override
    protected void onRightTitleClick() {
        if (currentId == 0) {
            showLongWarn("请选择签约主体");
        } else {
            // Only the DebtConfirmation flow posts the pick; every path past the zero check
            // finishes the activity.
            if (flowDefKey.equals("DebtConfirmation")) {
                sendEventToEditAty("DEBT_CONF_OWNER_INFO");//发送债权确认书签约主体公司信息
            }

            finish();
        }
    }

    private void sendEventToEditAty(String eventType) {
        mRxManager.post(eventType, new EditInfoEvent(currentId, currentErpDataID, ""));
    }

}
