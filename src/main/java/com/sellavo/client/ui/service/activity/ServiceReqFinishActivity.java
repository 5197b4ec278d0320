/*
 * Lists service requests for the finish/settlement flow and fills the base class's list one page
 * of 10 at a time through the presenter. The presenter's results arrive in showServiceReqFinish or
 * showServiceFinishError, and both pass the page to updateData with a mode code. When flowDefKey
 * is "SpecialPriceSettle", tapping an item posts a FinishProjectEvent and closes this screen. The
 * submit, retrieval and delete callbacks first store the work id in mItemClickId, which the
 * presenter calls and doLock then read.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ServiceRequest;
import com.sellavo.client.ui.service.adapter.ServiceReqFinishAdapter;
import com.sellavo.client.ui.service.contract.ServiceReqFinishContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.ServiceReqFinishModel;
import com.sellavo.client.ui.service.presenter.ServiceReqFinishPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/**
 * 销账通知/中标通知
 */
public class ServiceReqFinishActivity extends
        BaseRequestActivity<ServiceReqFinishPresenter, ServiceReqFinishModel,
                ServiceRequest.EntitiesEntity> implements ServiceReqFinishContract.View,
        BaseRecyclerAdapter.OnMoreOperateListener {

    private ServiceReqFinishAdapter mRequestAdapter;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Gives the presenter this activity as its view and mRequestModel as its model, after the
        // base setup in super.initPresenter() has run.
        mRequestPresenter.setVM(this, mRequestModel);
    }

    @Override
    public void initView() {
        super.initView();
        // Passing false hides the toolbar's right image on this screen.
        setRightImgVisable(false, R.id.tool_bar);
        et_query.setHint("请输入单据编号/标题");
    }

    /**
     * Asks for page mStartPage with a page size of 10 and passes searchTip as the query; the
     * answer comes back through showServiceReqFinish or showServiceFinishError.
     */
    @Override
    protected void initData() {
        //获取销账通知数据/确认中标
        mRequestPresenter.getServiceReqFinish(searchTip, mStartPage, 10);
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with null data, and rows are added only through updateData.
        mRequestAdapter = new ServiceReqFinishAdapter(this, null);
        setAdapter(mRequestAdapter);
    }

    @Override
    public void showServiceReqFinish(List<ServiceRequest.EntitiesEntity> data) {
        DebugUtils.i("===数据源==" + data);
        // mStartPage moves forward only on a non-empty page, so the next initData call asks for
        // the following page and an empty reply leaves the counter unchanged.
        if (!CollectionUtils.isNullOrEmpty(data)) mStartPage++;
        // This check runs after the increment: a counter of 0 with 10 rows becomes 1 and is shown
        // as the empty message, while a counter of 1 with 10 rows becomes 2 and the rows are
        // displayed.
        if (mStartPage == 1 || CollectionUtils.isNullOrEmpty(data)) {
            showServiceFinishError(MyApp.getAppContext().getString(R.string.empty));
            KeyBordUtil.hideSoftKeyboard(this);
        } else {
            // updateData gets code 1 when mIsRefresh is set and 3 otherwise; the error path below
            // uses 2 and 4 in the same way.
            updateData(data, "",
                    mIsRefresh ? 1 : 3);
        }
    }

    @Override
    public void showServiceFinishError(@NonNull String errorMsg) {
        updateData(null, errorMsg,
                mIsRefresh ? 2 : 4);
    }

    @Override
    public void onItemClick(View view, int position) {
        //获取逻辑主键id
        int id = mRequestAdapter.getData().get(position).getServiceRequest().getId();
        // Only the "SpecialPriceSettle" flow reacts to a tap; with any other key, a click does
        // nothing.
        if (flowDefKey.equals("SpecialPriceSettle")) {
            // Sends the item's id and bill number, with two empty strings, on the
            // "SETTLE_REQUEST_SERVICE_FINISH" channel, then closes this screen.
            mRxManager.post("SETTLE_REQUEST_SERVICE_FINISH",
                    new FinishProjectEvent(id, mRequestAdapter.getData().get
                            (position).getServiceRequest().getBillsNo(), "", ""));
            finish();
        }
    }

    @Override
    protected void doLock(int which) {
        // Uses the id saved by the last operate callback, and which picks the last argument from
        // mSendIds.
        mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName(),
                mSendIds[which]);
    }

    @Override
    public void onSubmitOperate(View view, final int workId) {
        DebugUtils.i("===提交申请=" + workId);
        // Stored before the dialog opens, because the confirm listener reads the field later and
        // not the parameter.
        mItemClickId = workId;
        // A second tap within AppUtil's fast-click window shows a toast instead of another dialog.
        if (!AppUtil.isFastDoubleClick()) {
            //弹窗
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Confirming calls doLock with 0 as the last argument, while
                            // doLock(which) passes mSendIds[which] instead.
                            mRequestPresenter.doLock(mItemClickId, flowDefKey, getClassName()
                                    , 0);
                        }
                    }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    @Override
    public void onRetrievalOperate(View view, int workId) {
        DebugUtils.i("===取回申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.doRetrieval(mItemClickId, flowDefKey, getClassName());
    }

    @Override
    public void onDeleteOperate(View view, int workId) {
        DebugUtils.i("===删除申请=" + workId);
        mItemClickId = workId;
        mRequestPresenter.deleteApply(mItemClickId);
    }

    @Override
    public void notLogin() {
        // isLogin is set before the login call, so repeated notLogin callbacks start only one
        // login; this class never clears it.
        if (!isLogin) {
            isLogin = true;
            mRequestPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
