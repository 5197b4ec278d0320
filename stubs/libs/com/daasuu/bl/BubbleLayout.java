/*
 * Stand-in for the BubbleLayout library (com.daasuu.bl.BubbleLayout): a small stand-in written
 * from this app's callers, not the library's code. Only what the callers use: a FrameLayout that
 * is inflated from a layout and drawn as a bubble (a rounded background).
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 气泡布局：圆角背景的FrameLayout，子View就是气泡内容
 */
public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.RECTANGLE);
        bubble.setCornerRadius(8 * density);
        bubble.setColor(Color.WHITE);
        bubble.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
        setBackground(bubble);
        // A layout that sets its own padding keeps it; otherwise the text keeps off the edge.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            int pad = (int) (8 * density);
            setPadding(pad, pad, pad, pad);
        }
    }
}
