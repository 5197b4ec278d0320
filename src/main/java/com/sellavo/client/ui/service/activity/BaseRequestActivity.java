/*
 * Abstract base for request-list screens with a search box whose text drives list refreshes, plus
 * the shared handlers for the request contract's callbacks. Subclasses supply the concrete
 * presenter, model and entity types. initPresenter fetches the presenter and model with TUtil.getT
 * at type-argument indices 0 and 1, so it must run before anything uses them. initView triggers
 * the first refresh. A department list from showSendDept opens a chooser, then a confirm dialog,
 * and only then calls the subclass's doLock with the chosen index.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TUtil;
import com.sellavo.client.R;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.ui.basic.common.RefreshActivity;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public abstract class BaseRequestActivity<T extends BasePresenter, E extends BaseRequestModel, K>
        extends RefreshActivity implements BaseRequestContract.View {

    public T mRequestPresenter;
    public E mRequestModel;
    public K mRequestEntity;

    protected String title;                  //标题

    @Bind(R.id.et_query)
    EditText et_query;
    /**
     * Preselected row in the department chooser; it is overwritten with each pick, so the next
     * chooser opens on the last choice.
     */
    protected int defDeptIndex = 0;          //默认部门
    /**
     * Id of the record a row action targets; set before the department chooser because doLock only
     * receives the department index.
     */
    protected int mItemClickId;
    /**
     * Current search text; updated by the watcher on every edit and read by subclasses when they
     * load a page.
     */
    protected String searchTip = "";     //输入框搜索
    /**
     * Parallel to mSendDept: index i holds the id of the department named at mSendDept[i]; both
     * are rebuilt in showSendDept.
     */
    protected int[] mSendIds = null;
    protected String[] mSendDept = null;


    @Override
    public int getLayoutId() {
        return R.layout.layout_request_list;
    }

    @Override
    public void initPresenter() {
        mRequestPresenter = TUtil.getT(this, 0);
        mRequestModel = TUtil.getT(this, 1);
        // The presenter only gets this activity as its context if TUtil returned one.
        if (mRequestPresenter != null) {
            mRequestPresenter.mContext = this;
        }
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        this.title = getIntent().getStringExtra("activity_title");
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        setRightImgTitle(R.drawable.fab_add, R.id.tool_bar);
        // The first load runs here with searchTip still empty, before the watcher is attached.
        onRefreshing();
        initQuery();
    }

    private void initQuery() {
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {     //增加模糊查询
                DebugUtils.i("===模糊查询==" + s.toString());
                searchTip = s.toString();
                // Refreshes when the text is blank or at least two characters long, so one
                // character alone does nothing. Typing "a" no refresh, "ab" refresh, clearing to
                // "" refresh.
                if (StringUtils.isBlank(searchTip) || searchTip.length() > 1) {
                    onRefreshing();
                }
            }
        });
    }

    protected abstract void doLock(int pos);


    @Override
    public void showSendDept(List<DataItem.EntitiesEntity> entity) {
        if (!CollectionUtils.isNullOrEmpty(entity)) {
            DebugUtils.i("==部门列表数据==" + entity);
            // Both arrays are sized to this list so the dialog's selected index can be used
            // directly as an index into mSendIds.
            mSendDept = new String[entity.size()];
            mSendIds = new int[entity.size()];
            for (int i = 0; i < entity.size(); i++) {
                mSendIds[i] = entity.get(i).getDataItem().getId();
                mSendDept[i] = entity.get(i).getDataItem().getName();
            }
            DialogUtils.createSingleDialog(this, "单据处理部门:", mSendDept, defDeptIndex,
                    "确定", new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, final int which, CharSequence charSequence) {
                            defDeptIndex = which;
                            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?",
                                    "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            // Passes the list index, not the department id; the
                                            // subclass resolves the id through mSendIds.
                                            doLock(which);
                                        }
                                    }).show();
                            return true;
                        }
                    });
        } else {
            // A null or empty list shows a warning instead of the chooser, leaving the previous
            // arrays in place.
            showLongWarn("未找到相关数据");
        }
    }

    @Override
    public void showSendDeptError(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }


    /**
     * Empty by default so subclasses override only the callbacks their screen uses.
     */
    @Override
    public void showAttachmentList(List<Attachment.EntitiesEntity> data) {

    }

    @Override
    public void showFlowOpinion(List<FlowOption.EntitiesEntity> data) {

    }

    @Override
    public void showFlowOpinionError(@NonNull String errorMsg) {

    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent only suppresses the success toast; the list is refreshed either way.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        onRefreshing();
    }

    @Override
    public void doApplyFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    /**
     * Opens the employee list with the flow id, this screen's flowDefKey and a flag marking the
     * request as coming from an apply list.
     */
    public void onSubmitAssistOperate(View view, int flow_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flow_id);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("is_apply_list", true);
        startActivity(EmployeeListActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same null guard as initPresenter, since the presenter may not have been obtained.
        if (mRequestPresenter != null) {
            mRequestPresenter.onDestroy();
        }
    }

}
