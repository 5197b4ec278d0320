/*
 * Cross-region report editor: the base product-edit activity asks for its request and product tab
 * fragments, and each one is built from the tab title at that position.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.CrossProductFragment;
import com.sellavo.client.ui.service.fragment.CrossRequestFragment;

/**
 *  跨区项目报备
 */
public class CrossEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(int position) {
        return CrossRequestFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(int position) {
        return CrossProductFragment.newInstance(list_title.get(position));
    }
}
