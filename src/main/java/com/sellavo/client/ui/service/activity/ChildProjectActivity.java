/*
 * Edits the child projects of a local project report as a list of rows. The list comes from the
 * intent, or is loaded through the presenter by flow id when the intent has none. The adapter is
 * handed that same list object. Results from the name editor and the region picker arrive on the
 * event bus, carry a row index and change the matching row in place. The confirm button checks
 * every row before it posts the list and closes the screen. A lapsed login triggers one silent
 * re-login with stored credentials.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseSpacesItemDecoration;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.adapter.ProjectChildEditAdapter;
import com.sellavo.client.ui.service.contract.ChildProjectContract;
import com.sellavo.client.ui.service.event.ChildProductEvent;
import com.sellavo.client.ui.service.model.ChildProjectModel;
import com.sellavo.client.ui.service.presenter.ChildProjectPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 本地项目报备 - 子项目信息编辑
 * Starts from the list the edit screen hands over; "确定" sends the whole list back on
 * "LOCAL_CHILD_PRODUCT_OPERATE".
 */
public class ChildProjectActivity extends BaseCompatActivity<ChildProjectPresenter, ChildProjectModel, ChildProduct.EntitiesEntity>
        implements ChildProjectContract.View, ProjectChildEditAdapter.OnRegionClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_addItem)
    TextView tv_addItem;

    /**
     * 0 when the intent carries no flow id; initData then treats the report as unsaved and loads
     * nothing.
     */
    private int flowId;
    /**
     * Created in initRecycle. The event handlers and showChildList call it, so it must exist
     * before they run.
     */
    private ProjectChildEditAdapter mChildAdapter;
    /**
     * Null only when the caller passed no list; the rows are then loaded by flowId.
     */
    private List<ChildProduct.EntitiesEntity> mChildList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_project;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initIntentExtra() {
        // flowDefKey is "local_child_product": the name editor and the region picker post back
        // under it ("EDIT_LOCAL_CHILD_INFO", "PROVINCE_LOCAL_CHILD_INFO").
        super.initIntentExtra();
        isEdit = true;
        title = getIntent().getStringExtra("activity_title");
        flowId = getIntent().getIntExtra("flow_Id", 0);
        // A null here means no list was passed. Any other value, even an empty list, counts as
        // handed over and skips the server load.
        mChildList = (List<ChildProduct.EntitiesEntity>) getIntent().getSerializableExtra("product_detail");
        DebugUtils.i("==子项目信息==" + mChildList + "==flowId==" + flowId);
    }

    @Override
    public void initView() {
        setLeftTitle(title, R.id.tool_bar);
        setRightTitle("确定", R.id.tool_bar);
        // Tested before the null is replaced, because from this point on the list is never null.
        boolean handedOver = mChildList != null;
        if (!handedOver) {
            mChildList = new ArrayList<>();
        }
        // The recycler and its adapter are set up before the handlers are registered and before
        // anything is shown, since both paths call the adapter.
        initRecycle();
        initEvent();
        if (handedOver) {
            showChildList();
        } else {
            initData();
        }
    }

    /**
     * A saved report (server id above 0) without a handed-over list reloads its children.
     */
    @Override
    protected void initData() {
        // Example: flow id 12 with no list asks the presenter for its children, while flow id 0
        // shows the empty row at once.
        if (flowId > 0) {
            // The reply comes back in showChildProject on success or in showChildProError on
            // failure.
            mPresenter.getChildProject(flowId);
        } else {
            showChildList();
        }
    }

    private void initRecycle() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mManager);
        recycler_view.addItemDecoration(new BaseSpacesItemDecoration(0));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // mChildList itself is handed to the adapter, and showChildList hands it over again after
        // any swap.
        mChildAdapter = new ProjectChildEditAdapter(this, mChildList, true);
        // Taps on a row's name and region come back to onProjectNameClick and onRegionClick with
        // that row's position.
        mChildAdapter.setOnRegionClickListener(this);
        recycler_view.setAdapter(mChildAdapter);
    }

    private void initEvent() {
        // The name editor returns the row index it was opened with.
        mRxManager.on("EDIT_LOCAL_CHILD_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===子项目名称==" + event);
                // Checking the bounds first means a result for a row that no longer exists, or a
                // negative index, is ignored instead of throwing.
                if (event != null && event.getIndex() >= 0 && event.getIndex() < mChildList.size()) {
                    // Only the name changes. notifyDataSetChanged then redraws every row, not just
                    // the edited one.
                    mChildList.get(event.getIndex()).getChildProjectReportDTO().setProjectName(event.getContent());
                    mChildAdapter.notifyDataSetChanged();
                }
            }
        });
        // CountiesActivity puts the row index (product_index) where other screens get the city id.
        mRxManager.on("PROVINCE_LOCAL_CHILD_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                DebugUtils.i("===子项目所属地区==" + event);
                // The city id here is the row index sent in onRegionClick. For example, a pick
                // started from position 2 arrives with city id 2 and updates the third child.
                if (event != null && event.getCityId() >= 0 && event.getCityId() < mChildList.size()) {
                    ChildProduct.EntitiesEntity.ChildProjectReportDTOEntity dto =
                            mChildList.get(event.getCityId()).getChildProjectReportDTO();
                    // The county id becomes the location id that onRightTitleClick requires to be
                    // non-zero. The same text is stored both as the region and as the location
                    // name.
                    dto.setLocationId(event.getCountyId());
                    dto.setRegion(event.getContent());
                    dto.setLocationName(event.getContent());
                    mChildAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows the working list, or the empty row when it has no child yet.
     */
    private void showChildList() {
        // setData runs every time, so the adapter follows the list even after showChildProject
        // replaces it.
        mChildAdapter.setData(mChildList);
        if (mChildList.isEmpty()) {
            mChildAdapter.showEmptyView(true, MyApp.getAppContext().getString(R.string.empty_child_product));
        } else {
            mChildAdapter.showEmptyView(false, "");
        }
    }

    @OnClick(R.id.tv_addItem)
    public void clickButton(View view) {
        // A new row starts blank; its name and region are filled through the row's fields.
        ChildProduct.EntitiesEntity entity = new ChildProduct.EntitiesEntity();
        // The DTO is created at once because validation and both event handlers call
        // getChildProjectReportDTO on every row without a null check.
        entity.setChildProjectReportDTO(new ChildProduct.EntitiesEntity.ChildProjectReportDTOEntity());
        mChildList.add(entity);
        showChildList();
        // Scrolls so the new last row is in view.
        recycler_view.scrollToPosition(mChildList.size() - 1);
    }

    @Override
    public void onProjectNameClick(String projectName, int pos) {
        // Passes the row position so that the result on EDIT_LOCAL_CHILD_INFO can find its row;
        // the current name goes along as the starting text.
        forwardEditActivity(pos, "子项目名称", projectName, 50, true);
    }

    @Override
    public void onRegionClick(View v, int pos) {
        Bundle bundle = new Bundle();
        // The picker uses this key to decide which event it posts back.
        bundle.putString("activity_type", flowDefKey);
        // Comes back as the city id of "PROVINCE_LOCAL_CHILD_INFO".
        bundle.putInt("product_index", pos);
        startActivity(ProvincesActivity.class, bundle);
    }

    /**
     * Every child needs a name and a region before the list goes back; the first gap is shown.
     */
    @Override
    protected void onRightTitleClick() {
        // Example: with three rows where only the second lacks a region, the warning names the 2nd
        // child and nothing is posted.
        for (int i = 0; i < mChildList.size(); i++) {
            ChildProduct.EntitiesEntity.ChildProjectReportDTOEntity dto = mChildList.get(i).getChildProjectReportDTO();
            if (StringUtils.isBlank(dto.getProjectName())) {
                showLongWarn("第" + (i + 1) + "个子项目的项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
            // A location id of 0 counts as no region picked.
            if (dto.getLocationId() == 0) {
                showLongWarn("第" + (i + 1) + "个子项目的所属地区" + MyApp.getAppContext().getString(R.string.tip_no_empty));
                return;
            }
        }
        // The event carries the row count and the list. An empty list passes the loop and is sent
        // as zero children.
        mRxManager.post("LOCAL_CHILD_PRODUCT_OPERATE", new ChildProductEvent(mChildList.size(), mChildList));
        finish();
    }

    @Override
    public void showChildProject(List<ChildProduct.EntitiesEntity> obj) {
        DebugUtils.i("==子项目列表==" + obj);
        // The loaded list replaces the working one, so later edits, added rows and results from
        // the event handlers apply to it.
        mChildList = obj;
        showChildList();
    }

    @Override
    public void showChildProError(@NonNull String msg) {
        // Clearing the list means that confirming after a failed load sends an empty list; the
        // error text takes the place of the empty row.
        mChildList.clear();
        mChildAdapter.setData(mChildList);
        mChildAdapter.showEmptyView(true, msg);
    }

    @Override
    public void notLogin() {
        // isLogin makes the re-login run only once; later calls do nothing while it is set.
        if (!isLogin) {
            isLogin = true;
            // Account and password are read back from shared preferences.
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
