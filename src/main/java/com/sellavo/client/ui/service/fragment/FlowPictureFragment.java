/*
 * Shows a flow's picture for the flow id and flow key read from the hosting activity's intent. On
 * start it asks the presenter for the picture, but only when storage permission is granted. The
 * presenter reports back through showFlowPicture with an image path, or through showFlowPicError,
 * which swaps the image for a reload layout. notLogin triggers a single re-login with the saved
 * account and password, guarded by the inherited isLogin flag.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.image.ScaleView;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatFragment;
import com.sellavo.client.ui.service.contract.FlowPictureContract;
import com.sellavo.client.ui.service.model.FlowPictureModel;
import com.sellavo.client.ui.service.presenter.FlowPicturePresenter;
import com.sellavo.client.utils.DebugUtils;

public class FlowPictureFragment extends BaseCompatFragment<FlowPicturePresenter,FlowPictureModel,String>
                                       implements FlowPictureContract.View {
    @Bind(R.id.img_process)
    ScaleView img_process;
    @Bind(R.id.ll_reLoad)
    LinearLayout ll_reLoad;
    private int flowId;

    /**
     *@Description创建fragment
     */
    public static Fragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("fragment_type",type);
        Fragment fragment = new FlowPictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     *@Description 设置fragment布局
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_flow_picture;
    }

    /**
     *@Description 初始化意图携带的参数
     */
    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // The flow id defaults to 0 when the extra is missing.
        flowId =getActivity().getIntent().getIntExtra("flow_Id",0);
        flowDefKey =getActivity().getIntent().getStringExtra("activity_type");
    }

    /**
     *@Description 初始化P层
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this,mModel);
    }

    /**
     *@Description 初始化
     */
    @Override
    protected void initView() {
        initData();
    }

    /**
     * 设置fragment的默认数据
     */
    @Override
    protected void initData() {
        // When permission is not granted, nothing is requested here and both views keep their
        // layout visibility.
        if(AppUtil.verifyStoragePermissions(getActivity())){
            // The local file name is built from the id, so flowId 42 gives "IMG_42.jpg".
            mPresenter.getFlowPicture(flowId,flowDefKey,"IMG_"+flowId+".jpg");
        }
    }

    /**
     *@Description 展示流程图
     */
    @Override
    public void showFlowPicture(String  path) {
        DebugUtils.i("=流程图路径=="+path);
        // Hides the reload layout before showing the image, so only one of the two is visible at a
        // time.
        ll_reLoad.setVisibility(View.GONE);
        img_process.setVisibility(View.VISIBLE);
        ImageLoaderUtils.display(getActivity(), img_process, path);
    }

    @Override
    public void showFlowPicError(@NonNull String errorMsg) {
        // The error message is not shown; only the visibility of the two views changes.
        ll_reLoad.setVisibility(View.VISIBLE);
        img_process.setVisibility(View.GONE);
    }

    @Override
    public void notLogin() {
        // Once isLogin is set, further notLogin calls do nothing, so a burst of not-logged-in
        // replies sends one login request.
        if(!isLogin){
            isLogin=true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
