/*
 * Lists the user's join applications page by page and opens them, or opens the detail or edit
 * screen for a chosen product. initData asks the presenter for a page of ten rows.
 * showJoinApplyList appends each page to mJoinApplyList, which starts over on refresh, and hands
 * the page to updateData. The toolbar's right image requests the product list, which
 * showJoinProduct turns into parallel arrays and a single-choice dialog; the choice goes to
 * forwardEditAty, which matches the product against the loaded rows. That path and onItemClick
 * both treat a row as editable when applyState is -1, or 1 with wftFlowState 0, and both start the
 * next screen through forwardDetailOrEditAty.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.JoinApply;
import com.sellavo.client.bean.JoinProduct;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.service.adapter.JoinApplyAdapter;
import com.sellavo.client.ui.service.contract.JoinApplyContract;
import com.sellavo.client.ui.service.model.JoinApplyModel;
import com.sellavo.client.ui.service.presenter.JoinApplyPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinApplyActivity extends BaseRequestActivity<JoinApplyPresenter, JoinApplyModel,
        JoinApply.EntitiesEntity> implements JoinApplyContract.View, BaseRecyclerAdapter.OnMoreOperateListener {

    /**
     * Holds the rows the list shows; onItemClick reads its data by the tapped position.
     */
    private JoinApplyAdapter mRequestAdapter;
    private int id;                               //申请标识
    /**
     * Each confirmed dialog choice is stored here, so the product dialog reopens with the last
     * pick preselected.
     */
    private int defProductIndex = 0;// 默认选择第一项
    /**
     * The four product arrays are rebuilt together in showJoinProduct and share indexes, so the
     * dialog position which selects the same product in each of them.
     */
    private String[] mProductType = null;         //联盟产品
    private String[] mProductName = null;         //联盟名称
    private String[] mProductContent = null;      //联盟描述
    private int[] mProductStatus = null;          //联盟状态
    private String productType = "";
    private List<JoinApply.EntitiesEntity> mJoinApplyList = new ArrayList<>();
    private int applyState;                        //申请状态：-1 或 1（且流程状态为 0）时可编辑
    /**
     * Set together with id and applyState by forwardEditAty from the matched row, then passed to
     * the detail screen.
     */
    private int wftFlowState;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and to mRequestModel.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        et_query.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Requests page mStartPage with ten rows per page; showJoinApplyList advances mStartPage
        // only when a page brings rows.
        mRequestPresenter.getJoinApply("openapi", mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        mRequestAdapter = new JoinApplyAdapter(this, null);
        setAdapter(mRequestAdapter);
        mRequestAdapter.setOnMoreOperateListener(this);
    }

    @Override
    protected void onRightImgClick() {
        // The fast-double-click check drops a repeated tap, so only one product request, and so
        // one dialog, is started.
        if (!AppUtil.isFastDoubleClick()) {
            mRequestPresenter.getJoinProduct();
        }
    }

    @Override
    public void showJoinApplyList(List<JoinApply.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // forwardEditAty matches products against all rows loaded since the last refresh.
        if (mIsRefresh) {
            // A refresh starts a new list instead of clearing the old one, then this page is added
            // to it.
            mJoinApplyList = new ArrayList<>();
        }
        if (data != null) {
            mJoinApplyList.addAll(data);
        }
        // A null or empty page leaves mStartPage unchanged, so the next request uses the same page
        // number.
        if (!CollectionUtils.isNullOrEmpty(data)) {
            mStartPage++;
        }
        // The empty state is shown when this page brought nothing, or when the counter still reads
        // 1 after the step above; otherwise the page goes to updateData with 1 for a refresh and 3
        // for a further page, while showJoinApplyError uses 2 and 4 for the same two cases.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showJoinApplyError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            updateData(data, "", mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showJoinProduct(List<JoinProduct.EntitiesEntity> data) {
        // The arrays are sized to the product count; a product with status 0 is listed by its
        // title alone, any other status adds the "已加盟" marker after "---". Example: title A with
        // status 2 is listed as "A---已加盟".
        mProductType = new String[data.size()];
        mProductName = new String[data.size()];
        mProductStatus = new int[data.size()];
        mProductContent = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mProductType[i] = data.get(i).getRecommend().getContent();
            mProductName[i] = data.get(i).getRecommend().getTitle();
            mProductStatus[i] = data.get(i).getRecommend().getStatus();
            if (mProductStatus[i] != 0) {
                mProductContent[i] = mProductName[i] + "---" + "已加盟";
            } else {
                mProductContent[i] = mProductName[i];
            }
        }
        DialogUtils.createSingleDialog(this, "请选择产品", mProductContent, defProductIndex, "确定", new MaterialDialog
                .ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // A negative index means nothing is chosen, so the callback returns false and no
                // screen opens; otherwise the choice is remembered and forwarded.
                if (which >= 0) {
                    defProductIndex = which;
                    forwardEditAty(which);
                    return true; // allow selection
                }
                return false;
            }
        });
    }

    private void forwardEditAty(int which) {
        boolean updateSign = false;
        int index = -1;
        if (!CollectionUtils.isNullOrEmpty(mJoinApplyList)) {
            // A row is editable when applyState is -1, or 1 with wftFlowState 0. index is the
            // product's editable row, else its last row (the joined one, for the detail); if
            // several rows match, the last one wins.
            for (int i = 0; i < mJoinApplyList.size(); i++) {
                if (mJoinApplyList.get(i).getJoinApply().getBelongProduceType().equals(mProductType[which])) {
                    // Example for one product with rows 0 (applyState 2), 1 (applyState -1) and 2
                    // (applyState 0): row 0 sets index 0, row 1 is editable and sets index 1 and
                    // updateSign, row 2 is passed over because updateSign is already true, so
                    // index ends at 1.
                    if (mJoinApplyList.get(i).getJoinApply().getApplyState() == -1 || (mJoinApplyList.get(i)
                            .getJoinApply().getApplyState() == 1 && mJoinApplyList.get(i).getJoinApply()
                            .getWftFlowState() == 0)) {
                        updateSign = true;
                        index = i;
                    } else if (!updateSign) {
                        index = i;
                    }
                }
            }
            // If no row matched, index is still -1, so id and states are set to 0 here.
            // The edit branch below resets id to 0 when no row is editable.
            id = index < 0 ? 0 : mJoinApplyList.get(index).getJoinApply().getId();
            applyState = index < 0 ? 0 : mJoinApplyList.get(index).getJoinApply().getApplyState();
            wftFlowState = index < 0 ? 0 : mJoinApplyList.get(index).getJoinApply().getWftFlowState();
        }

        // A product whose status is not 0 is opened read-only in JoinDetailActivity with the found
        // row's id and both states.
        if (mProductStatus[which] != 0) {
            forwardDetailOrEditAty(title, flowDefKey, false, id, applyState, wftFlowState, JoinDetailActivity.class);
        } else {
            if (!updateSign) {
                id = 0;
            }
            // Otherwise JoinEditActivity gets the product code and name, the update flag and zero
            // for both states, whatever the found row holds.
            forwardDetailOrEditAty(title, flowDefKey, updateSign, id, 0, 0, mProductType[which], mProductName[which],
                    JoinEditActivity.class);
        }
    }

    @Override
    public void showJoinProductError(@NonNull String errorMsg) {
        showLongWarn(errorMsg);
    }

    private void forwardDetailOrEditAty(String title, String flowDefKey, boolean is_update, int id, int status, int wftFlowState, String u_code, String
            u_name, Class<? extends BaseCompatActivity> cls) {
        // Every argument goes into the bundle under a fixed key, so renaming a key changes what
        // the started screen receives.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putString("product_ucode", u_code);
        bundle.putString("product_detail", u_name);
        bundle.putInt("flow_Id", id);
        bundle.putInt("flow_status", status);
        bundle.putInt("wft_Flow_State", wftFlowState);
        bundle.putBoolean("flow_update_sign", is_update);
        startActivity(cls, bundle);
    }

    @Override
    public void showJoinApplyError(@NonNull String errorMsg) {
        updateData(null, errorMsg, mIsRefresh ? 2 : 4);
    }

    @Override
    protected void doLock(int which) {
        // Uses the row id that onSubmitOperate stored in mItemClickId and the entry of mSendIds at
        // the chosen position, so onSubmitOperate must run before this.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void notLogin() {
        // isLogin makes this re-login run once: later calls do nothing while it stays true. The
        // stored account and password are read from SPUtils.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int p) {
        // Reads the tapped row from the adapter's data by position p, and the same editability
        // rule as forwardEditAty picks the screen. Example: applyState 1 with wftFlowState 2 opens
        // the detail, applyState 1 with wftFlowState 0 opens the editor.
        int id = mRequestAdapter.getData().get(p).getJoinApply().getId();
        int applyState = mRequestAdapter.getData().get(p).getJoinApply().getApplyState();
        int wftFlowState = mRequestAdapter.getData().get(p).getJoinApply().getWftFlowState();
        boolean updateSign = false;
        String productType = mRequestAdapter.getData().get(p).getJoinApply().getBelongProduceType();
        String productName = mRequestAdapter.getData().get(p).getJoinApply().getProductName();
        if (applyState == -1 || (applyState == 1 && wftFlowState == 0)) {
            updateSign = true;
        }
        if (updateSign) {
            // Unlike the product dialog path, both screens get 0 for the two states here.
            forwardDetailOrEditAty(title, flowDefKey, true, id, 0, 0, productType, productName, JoinEditActivity.class);
        } else {
            forwardDetailOrEditAty(title, flowDefKey, false, id, 0, 0, JoinDetailActivity.class);
        }
    }

    @Override
    public void onSubmitOperate(View view, int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // mItemClickId is stored before the double-click check, so a dropped tap still replaces
        // it; doLock reads it later.
        mItemClickId = workId;
        if (!AppUtil.isFastDoubleClick()) {
            mRequestPresenter.getSendDept();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        // Retrieval goes straight to the presenter with the stored row id, flowDefKey and this
        // class's name.
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
    }
}
