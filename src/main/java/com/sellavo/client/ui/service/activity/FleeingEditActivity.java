/*
 * Edit screen for a goods-diversion complaint: it hands the base product-edit screen one
 * complaint-form fragment and one product fragment, each titled from list_title at the given
 * position.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.FleeingGoodsFragment;
import com.sellavo.client.ui.service.fragment.FleeingProductFragment;

public class FleeingEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(int position) {
        return FleeingGoodsFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(int position) {
        return FleeingProductFragment.newInstance(list_title.get(position));
    }
}
