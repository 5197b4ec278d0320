/*
 * Holds one RecyclerView row and finds its child views by id. Each typed getter and chainable
 * setter goes through getView, which searches the row on the first request for an id and caches
 * the view it finds. Each setter returns the holder, so calls chain, e.g. holder.setText(id,
 * "x").setViewGone(id2, false). The context is used only to turn colour resource ids into colours.
 */
package com.jaydenxiao.common.recycleview.baseui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.bootstrap.BootstrapButton;
import com.youth.banner.Banner;

/**
 * Holder of one list row. Views are looked up by id once and cached, so repeated binds of a
 * recycled row do not search the row again.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to view, filled lazily by getView; it lives as long as the holder, across
     * rebinds of recycled rows.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Used only by setTextColorRes to resolve colour resources.
     */
    private final Context mContext;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * The view with this id inside the row, or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // Only found views are cached, so an id missing from the row is searched again on
            // every call and keeps returning null.
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // Unchecked cast: if the view is not a V, the ClassCastException is raised where the
        // caller assigns the result, not here.
        return (V) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return getView(viewId);
    }

    public RadioButton getRadioButton(int viewId) {
        return getView(viewId);
    }

    public LinearLayout getLinerLayout(int viewId) {
        return getView(viewId);
    }

    public RelativeLayout getRelativeLayout(int viewId) {
        return getView(viewId);
    }

    public BootstrapButton getBootButton(int viewId) {
        return getView(viewId);
    }

    public Banner getBanner(int viewId) {
        return getView(viewId);
    }

    public BaseRecyclerViewHolder setText(int viewId, CharSequence text) {
        // Setters do not check for null; an id absent from the row makes the next call throw
        // NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseRecyclerViewHolder setHint(int viewId, String hint) {
        TextView view = getView(viewId);
        view.setHint(hint);
        return this;
    }

    /**
     * Text colour from a colour resource id (R.color.x), not from a colour value.
     */
    public BaseRecyclerViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // ContextCompat.getColor reads the colour for the current theme; passing a colour value
        // instead of a resource id fails to resolve.
        view.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public BaseRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * true hides the view (GONE), false shows it.
     */
    public BaseRecyclerViewHolder setViewGone(int viewId, boolean gone) {
        View view = getView(viewId);
        // GONE removes the view from layout, so neighbouring views take its space; INVISIBLE is
        // not offered here.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }
}
