/*
 * Builds the edit screen for a price request. The base activity requests its request and product
 * tab fragments by position, and each one is created with the title at that position in
 * list_title.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.PriceProductFragment;
import com.sellavo.client.ui.service.fragment.PriceRequestFragment;

public class PriceReqEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(final int position) {
        return PriceRequestFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(final int position) {
        return PriceProductFragment.newInstance(list_title.get(position));
    }
}
