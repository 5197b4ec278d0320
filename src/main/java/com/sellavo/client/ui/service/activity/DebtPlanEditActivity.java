/*
 * Edit screen for a debt plan; the detail screen opens it after a successful operation. It
 * supplies its base class with a request fragment and a product fragment, each titled by
 * list_title at the given position.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v4.app.Fragment;

import com.sellavo.client.ui.service.fragment.DebtPlanFragment;
import com.sellavo.client.ui.service.fragment.DebtPlanProFragment;

public class DebtPlanEditActivity extends BaseEditProductActivity {

    @Override protected Fragment getRequestFragment(int position) {
        return DebtPlanFragment.newInstance(list_title.get(position));
    }

    @Override protected Fragment getProductFragment(int position) {
        return DebtPlanProFragment.newInstance(list_title.get(position));
    }
}
