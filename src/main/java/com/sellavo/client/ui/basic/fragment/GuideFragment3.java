/*
 * Last guide page: it shows the third picture on the shared guide layout and makes the layout's
 * button visible. Only this page does so. A click on the button marks the guide as done for the
 * installed build, opens login and closes the guide.
 */
package com.sellavo.client.ui.basic.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.ui.basic.activity.LoginActivity;

/**
 * 引导页最后一页：点击"立即体验"记下当前版本号（MainActivity据此不再进入引导页），进入登录页
 */
public class GuideFragment3 extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        ImageView img_guide = (ImageView) rootView.findViewById(R.id.img_guide);
        img_guide.setImageResource(R.mipmap.guide_3);
        Button btn_guide = (Button) rootView.findViewById(R.id.btn_guide);
        // All three pages share one layout, so only this page switches the button on.
        btn_guide.setVisibility(View.VISIBLE);
        btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value saved is the installed version code, not a plain flag, so the mark
                // belongs to this build.
                SPUtils.setIntData(AppConstant.LOAD_GUIDE, AppUtil.getVersionCode(getActivity()));
                startActivity(LoginActivity.class);
                // Finishing the host removes the guide from the back stack, so Back from login
                // does not return to it.
                getActivity().finish();
            }
        });
    }
}
