/*
 * Supplies the complaint-specific pages to the shared product edit screen. The request page and
 * the product page each come from a fragment built with the tab title at the given position. When
 * a QUALITY_FINISH_PROJECT event with a non-null payload arrives, the pager switches to its second
 * page.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.fragment.QualityCompFragment;
import com.sellavo.client.ui.service.fragment.QualityProductFragment;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * @desc : 质量投诉编辑界面
 */

public class QualityEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(int position) {
        return QualityCompFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(int position) {
        return QualityProductFragment.newInstance(list_title.get(position));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRxManager.on("QUALITY_FINISH_PROJECT", new Action1<ProductEvent>() {
            @Override
            public void call(ProductEvent o) {
                DebugUtils.i("===质量投诉选择销售订单==" + o);
                if (o != null) {
                    viewPager_apply.setCurrentItem(1);
                }
            }
        });
    }
}
