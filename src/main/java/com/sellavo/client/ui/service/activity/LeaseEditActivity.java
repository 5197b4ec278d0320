/*
 * Provides the lease request form and lease product list fragments for BaseEditProductActivity's
 * tabs, building each one with the title stored at that position in the inherited list_title.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.LeaseProductFragment;
import com.sellavo.client.ui.service.fragment.LeaseRequestFragment;

public class LeaseEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(int position) {
        return LeaseRequestFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(int position) {
        return LeaseProductFragment.newInstance(list_title.get(position));
    }
}
