/*
 * Lets the user pick a handler employee for a workflow document and then either submits the
 * document for review or passes the choice back. The employee list is requested by flow id, flow
 * key, region id and the search text; every change in the search box stores the text and starts a
 * new refresh. Tapping a row stores that employee's id and name and updates the highlight. The
 * toolbar action then behaves in one of two ways. For flow_join_apply_audit it posts the choice as
 * an event and closes the screen. For other flows it asks for confirmation and calls doLockAssist;
 * on success doApplySuccess posts a flow-specific event and closes the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Employee;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.adapter.EmployeeAdapter;
import com.sellavo.client.ui.service.contract.EmployeeListContract;
import com.sellavo.client.ui.service.model.EmployeeListModel;
import com.sellavo.client.ui.service.presenter.EmployeeListPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class EmployeeListActivity extends RefreshActivity<EmployeeListPresenter, EmployeeListModel, Employee.EntitiesEntity>
        implements EmployeeListContract.View {

    @Override
    public int getLayoutId() {
        // This layout must contain the et_query view, because the generated binder requires it.
        return R.layout.layout_request_list;
    }

    @Bind(R.id.et_query)
    EditText et_query;

    private EmployeeAdapter mEmployeeAdapter;
    /**
     * A currentId of 0 means no employee is selected yet; onRightTitleClick rejects the action
     * until a row is tapped. workId is the flow id from the flow_Id extra, 0 when absent.
     */
    private int currentId = 0, workId;
    private String countyId = "", currentName = "";
    private boolean isFromList = false;
    private String searchTip = "";

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // countyId is read from the province_id extra and passed unchanged as the region argument
        // of the list request.
        workId = getIntent().getIntExtra("flow_Id", 0);
        countyId = getIntent().getStringExtra("province_id");
        isFromList = getIntent().getBooleanExtra("is_apply_list", false);
        DebugUtils.i("==workId==" + workId + "=countyId=" + countyId + "=isFromList=" + isFromList);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle("单据处理人", R.id.tool_bar);
        // flowDefKey is compared by calling equals on it, so it must be set before initView runs.
        if (flowDefKey.equals("flow_join_apply_audit")) {
            setRightTitle("确定", R.id.tool_bar);
        } else {
            setRightTitle("提交", R.id.tool_bar);
        }
        onRefreshing();
        initQuery();
    }

    @Override
    protected void initData() {
        // Sends the current search text with every request, so the list shown always matches what
        // is in the search box.
        mListPresenter.getEmployeeList(workId, flowDefKey, countyId, searchTip);
    }

    private void initQuery() {
        et_query.setHint("请输入姓名");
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
                // Every edit, including clearing the box, stores the new text and starts a new
                // refresh filtered by it.
                searchTip = s.toString();
                onRefreshing();
            }
        });
    }

    @Override
    protected void initAdapter() {
        mEmployeeAdapter = new EmployeeAdapter(this, null);
        setAdapter(mEmployeeAdapter);
    }

    @Override
    public void showEmployeeList(List<Employee.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // Applies the stored selection before the new data is shown, so the chosen employee stays
        // highlighted after a search refresh.
        mEmployeeAdapter.setSelection(currentId);
        if (!CollectionUtils.isNullOrEmpty(data)) {
            updateData(data, "", 1);
            mEmployeeAdapter.loadMoreSuccess();
        } else {
            showEmployeeError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void showEmployeeError(@NonNull String errorMsg) {
        updateData(null, errorMsg, 2);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Keeps both the id and the name because the toolbar action sends them together, either to
        // doLockAssist or in the EditInfoEvent.
        currentId = mEmployeeAdapter.getData().get(position).getEmployee().getId();
        currentName = mEmployeeAdapter.getData().get(position).getEmployee().getName();
        mEmployeeAdapter.setSelection(currentId);
        // notifyDataSetChanged redraws every row, so the old highlight is cleared and the new one
        // is shown.
        mEmployeeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightTitleClick() {
        if (currentId != 0) {
            if (!flowDefKey.equals("flow_join_apply_audit")) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?",
                        "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                mListPresenter.doLockAssist(workId, flowDefKey, currentId, currentName, getClassName());
                            }
                        }).show();
            } else {
                // For the join-apply audit no server call is made. The selected id and name are
                // posted on JOIN_EMPLOYEE_INFO and the screen closes.
                mRxManager.post("JOIN_EMPLOYEE_INFO", new EditInfoEvent(currentId, currentName, ""));
                finish();
            }
        } else {
            showLongWarn("您未选择人员");
        }
    }

    @Override
    public void doApplySuccess(@NonNull String msg) {
        // Each flow key maps to its own event tag, and the payload is isFromList. A key that
        // matches no branch posts nothing, but the screen still closes.
        if (flowDefKey.equals("DebtConfirmation")) {
            mRxManager.post("DEBT_CONF_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("openAccount")) {
            mRxManager.post("ACCOUNT_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("BiddingDemand")) {
            mRxManager.post("BIDDING_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("LocalWaterproofProject")) {
            mRxManager.post("LOCAL_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("CrossWaterproofProject")) {
            mRxManager.post("CROSS_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("debtPlan")) {
            mRxManager.post("DEBT_PLAN_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("debtPlan")) {
            mRxManager.post("DEBT_PLAN_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("EnquiryRequest")) {
            mRxManager.post("ENQUIRY_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("PolymerEnquiryRequest")) {
            mRxManager.post("POLYMER_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("ServiceRequest")) {
            mRxManager.post("SERVICE_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("flow_equipmentLease")) {
            mRxManager.post("LEASE_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("VisitRequest")) {
            mRxManager.post("VISIT_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("CreditRequest")) {
            mRxManager.post("PROVINCE_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("ExhibitionRequest")) {
            mRxManager.post("EXHIBITION_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("TechnicalServices")) {
            mRxManager.post("TECHNICAL_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("ApplicationReport")) {
            mRxManager.post("SERVICE_REPORT_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("SpecialPriceRequest")) {
            mRxManager.post("PRICE_REQUEST_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("SpecialPriceSettle")) {
            mRxManager.post("PRICE_SETTLE_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("PictureSampleRequest")) {
            mRxManager.post("PICTURE_SAMPLE_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("ContactLetter")) {
            mRxManager.post("CONTACT_LETTER_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("LqxInsurance")) {
            mRxManager.post("LQX_INSURANCE_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("ContractReviewAssessment")) {
            mRxManager.post("CONTRACT_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("FleeingGoodsComplain")) {
            mRxManager.post("FLEEING_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("ServiceComplainRequest")) {
            mRxManager.post("SERVICE_COMP_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("QualityComplainRequest")) {
            mRxManager.post("QUALITY_EMPLOYEE_INFO", isFromList);
        } else if (flowDefKey.equals("CreditApplication")) {
            mRxManager.post("CREDIT_NEW_EMPLOYEE_INFO", isFromList);
        }
        finish();
    }

    @Override
    public void doApplyFail(@NonNull String msg) {
        showLongError(msg);
    }
}
