/*
 * Supplies the two tab fragments that BaseEditProductActivity hosts for editing a debt
 * confirmation. One is a request form and one is a product list, each titled from list_title at
 * the given position.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.DebtConfProFragment;
import com.sellavo.client.ui.service.fragment.DebtConfirmFragment;

/**
 * @description 债权确认
 */
public class DebtConfEditActivity extends BaseEditProductActivity {

    @Override
    protected Fragment getRequestFragment(int position) {
        return DebtConfirmFragment.newInstance(list_title.get(position));
    }

    @Override
    protected Fragment getProductFragment(int position) {
        return DebtConfProFragment.newInstance(list_title.get(position));
    }
}
