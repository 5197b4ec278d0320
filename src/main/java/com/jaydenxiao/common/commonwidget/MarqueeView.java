/*
 * Notice bar built on ViewFlipper. startWithText measures the text against the view's inner width,
 * cuts it into single-line pieces, adds one TextView per piece as a child, and lets the flipper
 * cycle through them, with each new line entering from below while the old one leaves upward.
 * Calling it again stops flipping and replaces all the lines. Before layout the call is posted and
 * retried once.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice bar whose lines scroll up one after another, every three seconds.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Both animations move by the view's own height: the new line slides from one height below
        // into place, while the old line slides from its place to one height above, so the two
        // travel together.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows text cut into lines as wide as this view and scrolls through them; text that fits one
     * line just stands still.
     */
    public void startWithText(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (getWidth() == 0) {
            // Not laid out yet: the line width is known after layout.
            post(new Runnable() {
                @Override
                public void run() {
                    // If the view is still unmeasured after the post, the text is dropped rather
                    // than posted again, so this cannot loop.
                    if (getWidth() > 0) {
                        startWithText(text);
                    }
                }
            });
            return;
        }
        // Flipping is stopped and the old lines are removed first, so a second call replaces the
        // lines instead of adding to them.
        stopFlipping();
        removeAllViews();
        // The width inside the padding, in pixels, is the room each line may use.
        List<String> lines = splitLines(text, getWidth() - getPaddingLeft() - getPaddingRight());
        for (String line : lines) {
            addView(createLine(line), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // A single line is shown without flipping.
        if (lines.size() > 1) {
            startFlipping();
        }
    }

    private List<String> splitLines(String text, int width) {
        List<String> lines = new ArrayList<>();
        // A spare TextView set up like the real lines supplies the paint, so the pieces are
        // measured at the same 14sp size they are drawn in.
        TextView probe = createLine("");
        int start = 0;
        while (start < text.length()) {
            // breakText counts how many characters from start fit in width, measuring forward. For
            // example, if 10 characters fit, a 25-character text gives pieces of 10, 10 and 5.
            int count = probe.getPaint().breakText(text, start, text.length(), true, width, null);
            // When not even one character fits (for example a width of zero or less), one is taken
            // anyway, so start always moves on and the loop ends.
            if (count <= 0) {
                count = 1;
            }
            lines.add(text.substring(start, start + count));
            start += count;
        }
        return lines;
    }

    private TextView createLine(String line) {
        TextView view = new TextView(getContext());
        view.setText(line);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#666666"));
        return view;
    }
}
