/*
 * Edits the apply-type rows of an application report. Each row gets a type and then an item, both
 * chosen in single-choice dialogs from lists the presenter loads, plus a free text written on a
 * separate editor screen. The adapter reports taps through the OnRegionClickListener methods,
 * which store the row index in mTypePosition and ask the presenter for a list. The View callbacks
 * showApplyCatalog and showApplyDataItem then open dialogs that write into the row at
 * mTypePosition. Text comes back as an EDIT_SERVICE_REPORT_INFO event, and onRightTitleClick
 * checks every row before posting the list with its size.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.sellavo.client.R;
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ServiceReportDetail;
import com.sellavo.client.bean.SortCatalog;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.adapter.ServiceTypeEditAdapter;
import com.sellavo.client.ui.service.contract.ServiceTypeContract;
import com.sellavo.client.ui.service.event.ServiceTypeEvent;
import com.sellavo.client.ui.service.model.ServiceTypeModel;
import com.sellavo.client.ui.service.presenter.ServiceTypePresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 申报报告 - 申请内容编辑
 * Each row is an apply type (a catalogue under "applicationReport_applyType"), an apply item of
 * that catalogue and the text of the request. "确定" sends the whole list back on
 * "SERVICE_REPORT_TYPE_INFO".
 */
public class ServiceApplyTypeActivity extends BaseCompatActivity<ServiceTypePresenter, ServiceTypeModel,
        ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity>
        implements ServiceTypeContract.View, ServiceTypeEditAdapter.OnRegionClickListener {

    /**
     * Types and items are picked from one dialog, so one page has to hold the whole list.
     */
    private static final int PAGE_SIZE = 100;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_addItem)
    TextView tv_addItem;

    private ServiceTypeEditAdapter mTypeAdapter;
    /**
     * The one list handed to the adapter, changed by the dialogs and the editor event, and posted
     * on confirm; initIntentExtra makes sure it is never null.
     */
    private List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> mTypeList;
    /**
     * Row whose type or item dialog is being loaded.
     */
    private int mTypePosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_apply_type;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and to mModel; the load calls in the tap handlers
        // and the login in notLogin go through it.
        mPresenter.setVM(this, mModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initIntentExtra() {
        // flowDefKey is "ApplicationReport": the text editor posts back on
        // "EDIT_SERVICE_REPORT_INFO".
        super.initIntentExtra();
        isEdit = true;
        title = getIntent().getStringExtra("activity_title");
        mTypeList = (List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity>)
                getIntent().getSerializableExtra("product_detail");
        // A missing extra gives null, so an empty list is used; clickButton and showTypeList both
        // need a real list.
        if (mTypeList == null) {
            mTypeList = new ArrayList<>();
        }
        DebugUtils.i("==申请内容==" + mTypeList);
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
        mTypeAdapter = new ServiceTypeEditAdapter(this, mTypeList, true);
        // The listener is registered before the adapter is attached, so the first rows drawn
        // already report their taps to this activity.
        mTypeAdapter.setOnRegionClickListener(this);
        recycler_view.setAdapter(mTypeAdapter);
        showTypeList();
        // Subscribed after mTypeList exists, because the handler checks the event index against
        // mTypeList.size().
        initEvent();
    }

    private void initEvent() {
        mRxManager.on("EDIT_SERVICE_REPORT_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===具体内容及要求==" + event);
                // The index must fall inside the current rows. With 3 rows, an index of 3 or -1 is
                // ignored, while index 2 sets the text of the last row.
                if (event != null && event.getIndex() >= 0 && event.getIndex() < mTypeList.size()) {
                    mTypeList.get(event.getIndex()).setContent(event.getContent());
                    // The whole list is redrawn because only the row's index is known here.
                    mTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows the rows, or the empty row while there is none.
     */
    private void showTypeList() {
        if (mTypeList.isEmpty()) {
            mTypeAdapter.showEmptyView(true, MyApp.getAppContext().getString(R.string.empty));
        } else {
            mTypeAdapter.showEmptyView(false, "");
        }
    }

    @OnClick(R.id.tv_addItem)
    public void clickButton(View view) {
        // The row adapter reads type and catalog names, so a new row carries empty ones.
        ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity entity =
                new ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity();
        // Both the TypeEntity and its CatalogEntity are created because showApplyCatalog and
        // onRightTitleClick call getType().getCatalog() on the row and read from it with no null
        // check; their ids start at 0, which the checks treat as not chosen.
        ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity.TypeEntity type =
                new ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity.TypeEntity();
        type.setCatalog(new ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity.TypeEntity.CatalogEntity());
        entity.setType(type);
        mTypeList.add(entity);
        showTypeList();
        // Scrolls to the row just added, at index size() - 1.
        recycler_view.scrollToPosition(mTypeList.size() - 1);
    }

    @Override
    public void onCatalogClick(int topId, int position) {
        // A fast repeat tap is dropped, and mTypePosition keeps its old row until a load really
        // starts.
        if (!AppUtil.isFastDoubleClick()) {
            mTypePosition = position;
            // topId comes back with the list and marks the row's current type.
            mPresenter.getApplyCatalog(topId, "", 1, PAGE_SIZE, null, DataItemType.APPLY_TYPE.toString());
        }
    }

    @Override
    public void onTypeNameClick(int topId, int typeId, int position) {
        // A topId of 0 is treated as no type chosen, the same value onRightTitleClick reports as
        // an empty 申请类型. Items are asked for by type, so no request is made.
        if (topId == 0) {
            showLongWarn("请先选择申请类型");
        } else if (!AppUtil.isFastDoubleClick()) {
            // The row is stored only when a request is sent, so a rejected tap leaves the current
            // dialog target unchanged.
            mTypePosition = position;
            // typeId comes back with the list and marks the row's current item.
            mPresenter.getApplyDataItem(typeId, String.valueOf(topId), null, "", 1, PAGE_SIZE, false);
        }
    }

    @Override
    public void onContentClick(String content, int position) {
        // The text edited there comes back through the subscription in initEvent, which uses this
        // position as the event index to find the row.
        forwardEditActivity(position, "具体内容及要求", content, 255, true);
    }

    @Override
    public void showApplyCatalog(final List<SortCatalog.EntitiesEntity> catalogList, int subCatlogId) {
        // A stale row index opens no dialog, so the selection callback never reads past the end of
        // mTypeList.
        if (mTypePosition >= mTypeList.size()) {
            return;
        }
        String[] names = new String[catalogList.size()];
        // selected stays -1 when subCatlogId matches no entry. For example, with catalog ids 5, 7
        // and 9 and subCatlogId 7, selected becomes 1.
        int selected = -1;
        for (int i = 0; i < catalogList.size(); i++) {
            names[i] = catalogList.get(i).getDataCatalogDTO().getName();
            if (catalogList.get(i).getDataCatalogDTO().getId() == subCatlogId) {
                selected = i;
            }
        }
        DialogUtils.createSingleDialog(this, "请选择申请类型:", names, selected, "确定",
                new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // A negative index means nothing is chosen, and the row is left as it was.
                        if (which < 0) {
                            return false;
                        }
                        ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity.TypeEntity type =
                                mTypeList.get(mTypePosition).getType();
                        int catalogId = catalogList.get(which).getDataCatalogDTO().getId();
                        // The item belongs to the old type, so another type clears it.
                        if (type.getCatalog().getId() != catalogId) {
                            // For example, changing the catalog from 5 to 7 sets the item id to 0
                            // and its name to null, so onRightTitleClick reports 申请事项 as empty
                            // until a new item is picked. Choosing 5 again keeps the item.
                            type.setId(0);
                            type.setName(null);
                        }
                        type.getCatalog().setId(catalogId);
                        type.getCatalog().setName(catalogList.get(which).getDataCatalogDTO().getName());
                        mTypeAdapter.notifyDataSetChanged();
                        return true;
                    }
                });
    }

    @Override
    public void showCatalogError(@NonNull String error) {
        showLongWarn(error);
    }

    @Override
    public void showApplyDataItem(final List<SortItem.EntitiesEntity> itemList, int subItemId) {
        // Same stale-index guard as showApplyCatalog.
        if (mTypePosition >= mTypeList.size()) {
            return;
        }
        String[] names = new String[itemList.size()];
        // -1 is passed when no item id equals subItemId, such as on a new row whose item id is
        // still 0.
        int selected = -1;
        for (int i = 0; i < itemList.size(); i++) {
            names[i] = itemList.get(i).getDataItem().getName();
            if (itemList.get(i).getDataItem().getId() == subItemId) {
                selected = i;
            }
        }
        DialogUtils.createSingleDialog(this, "请选择申请事项:", names, selected, "确定",
                new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which < 0) {
                            return false;
                        }
                        ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity.TypeEntity type =
                                mTypeList.get(mTypePosition).getType();
                        // Only the item id and name change; the type chosen earlier stays in the
                        // catalog fields.
                        type.setId(itemList.get(which).getDataItem().getId());
                        type.setName(itemList.get(which).getDataItem().getName());
                        mTypeAdapter.notifyDataSetChanged();
                        return true;
                    }
                });
    }

    @Override
    public void showDataItemError(@NonNull String error) {
        showLongWarn(error);
    }

    /**
     * The report sends applyTypes[i].type.id and applyTypes[i].content, so every row needs an
     * apply item and a text; the first gap is shown and nothing is sent.
     */
    @Override
    protected void onRightTitleClick() {
        for (int i = 0; i < mTypeList.size(); i++) {
            ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity entity = mTypeList.get(i);
            String row = "第" + (i + 1) + "条申请内容的";
            // Each row is checked for type, then item, then text, so only the first gap in the
            // lowest-numbered incomplete row is reported.
            if (entity.getType().getCatalog().getId() == 0) {
                showLongWarn(row + "申请类型" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            if (entity.getType().getId() == 0) {
                showLongWarn(row + "申请事项" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            if (StringUtils.isBlank(entity.getContent())) {
                showLongWarn(row + "具体内容及要求" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
        }
        // The event carries the row count with the list. An empty list passes the loop and is
        // posted with a count of 0.
        mRxManager.post("SERVICE_REPORT_TYPE_INFO", new ServiceTypeEvent(mTypeList.size(), mTypeList));
        finish();
    }

    @Override
    public void notLogin() {
        // While isLogin is true, later notLogin calls do nothing. The first call sets it and logs
        // in again with the account and password stored under SP_LOGIN_ACCOUNT and
        // SP_LOGIN_PASSWORD.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
