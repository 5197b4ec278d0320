/*
 * Square container: passing the width spec as the height spec makes RelativeLayout measure both
 * sides against the same constraint.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose height always equals its width (a square tile).
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are measured from the width spec, so the height constraint from the
        // parent is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
