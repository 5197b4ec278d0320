/*
 * Second guide page: it uses the same layout with the second picture and, unlike the last page,
 * leaves the layout's button as the layout sets it.
 */
package com.sellavo.client.ui.basic.fragment;

import android.widget.ImageView;

import com.jaydenxiao.common.base.BaseFragment;
import com.sellavo.client.R;

/**
 * 引导页第2页：只显示引导图
 */
public class GuideFragment2 extends BaseFragment {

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
        img_guide.setImageResource(R.mipmap.guide_2);
    }
}
