/*
 * Binds the quality detail screen's views. The parent binder fills the shared detail fields first,
 * then eight required views are looked up by id and cast into their fields. On unbind, the parent
 * releases its fields and these eight are then set to null.
 */
package com.sellavo.client.ui.service.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellavo.client.R;

public class QualityDetailActivity$$ViewBinder<T extends com.sellavo.client.ui.service.activity.QualityDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent binder first, so the fields declared by BaseDetailActivity are set
        // before this screen's own.
        super.bind(finder, target, source);
        View view;
        // Each lookup fails with its description string if the layout lacks the id; castView then
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_billsNo, "field 'tv_billsNo'");
        target.tv_billsNo = finder.castView(view, R.id.tv_billsNo, "field 'tv_billsNo'");
        view = finder.findRequiredView(source, R.id.tv_created, "field 'tv_created'");
        target.tv_created = finder.castView(view, R.id.tv_created, "field 'tv_created'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tv_telephone'");
        target.tv_telephone = finder.castView(view, R.id.tv_telephone, "field 'tv_telephone'");
        view = finder.findRequiredView(source, R.id.tv_complainContent, "field 'tv_complainContent'");
        target.tv_complainContent = finder.castView(view, R.id.tv_complainContent, "field 'tv_complainContent'");
        view = finder.findRequiredView(source, R.id.ll_product, "field 'll_product'");
        target.ll_product = finder.castView(view, R.id.ll_product, "field 'll_product'");
        view = finder.findRequiredView(source, R.id.tv_productTip, "field 'tv_productTip'");
        target.tv_productTip = finder.castView(view, R.id.tv_productTip, "field 'tv_productTip'");
        view = finder.findRequiredView(source, R.id.rv_product, "field 'rv_product'");
        target.rv_product = finder.castView(view, R.id.rv_product, "field 'rv_product'");
    }

    @Override
    public void unbind(T target) {
        // Releases the parent's fields first, mirroring the order used in bind.
        super.unbind(target);
        target.tv_billsNo = null;
        target.tv_created = null;
        target.tv_title = null;
        target.tv_telephone = null;
        target.tv_complainContent = null;
        target.ll_product = null;
        target.tv_productTip = null;
        target.rv_product = null;
    }
}
