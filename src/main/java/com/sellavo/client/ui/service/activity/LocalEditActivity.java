/*
 * Supplies the base product-edit screen with local-project request and product fragments, each
 * built from the list_title entry at the position given.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.LocalProductFragment;
import com.sellavo.client.ui.service.fragment.LocalRequestFragment;

/**
 * 本地项目提报编辑
 */

public class LocalEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(int position) {
        return LocalRequestFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(int position) {
        return LocalProductFragment.newInstance(list_title.get(position));
    }
}
