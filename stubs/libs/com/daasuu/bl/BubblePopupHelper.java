/*
 * Stand-in for the BubbleLayout library's BubblePopupHelper (com.daasuu.bl): a small stand-in
 * written from this app's callers, not the library's code.
 */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 把BubbleLayout放进PopupWindow
 */
public class BubblePopupHelper {

    private BubblePopupHelper() {
    }

    /**
     * A wrap_content popup holding the bubble. It is focusable and outside-touchable, so a tap
     * outside it or the back key dismisses it.
     */
    public static PopupWindow create(Context context, BubbleLayout bubbleLayout) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(bubbleLayout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The bubble draws its own background; a background is still needed for outside taps.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }
}
