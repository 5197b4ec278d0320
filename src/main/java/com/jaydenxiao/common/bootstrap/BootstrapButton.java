/*
 * TextView that fills in defaults only where the layout left them unset: it centres text left at
 * the default gravity, adds padding when all four sides are 0, and applies PRIMARY when there is
 * no background. setBootstrapBrand builds a pressed and a normal rounded rectangle and sets the
 * brand's text colour.
 */
package com.jaydenxiao.common.bootstrap;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jaydenxiao.common.bootstrap.api.defaults.DefaultBootstrapBrand;

/**
 * Text button with rounded corners coloured by a DefaultBootstrapBrand (list status badges and the
 * action buttons of the detail screens). Without a background from the layout it starts as
 * PRIMARY.
 */
public class BootstrapButton extends TextView {

    private DefaultBootstrapBrand mBrand;

    public BootstrapButton(Context context) {
        this(context, null);
    }

    public BootstrapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TOP | START is TextView's own default gravity, so an explicit gravity from the layout is
        // kept.
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            // For example, at density 1.5 dp(10) gives 15 px, and dp(5) gives 7 px after
            // truncating 7.5.
            int horizontal = dp(10);
            int vertical = dp(5);
            setPadding(horizontal, vertical, horizontal, vertical);
        }
        if (getBackground() == null) {
            setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }
    }

    /**
     * Colours the button: brand fill (darker while pressed) and brand text colour.
     */
    public void setBootstrapBrand(DefaultBootstrapBrand brand) {
        mBrand = brand;
        StateListDrawable background = new StateListDrawable();
        // Order matters: the first matching state set wins, and the empty set matches every state,
        // so it has to come last.
        background.addState(new int[]{android.R.attr.state_pressed}, roundRect(brand.getPressedColor()));
        background.addState(new int[]{}, roundRect(brand.getFillColor()));
        setBackgroundDrawable(background);
        setTextColor(brand.getTextColor());
    }

    public DefaultBootstrapBrand getBootstrapBrand() {
        return mBrand;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(4));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The cast truncates instead of rounding, so fractional pixels are dropped.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
