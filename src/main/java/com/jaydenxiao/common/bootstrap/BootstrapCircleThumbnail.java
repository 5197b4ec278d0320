/*
 * Clips the image to a circle: the circle path is rebuilt whenever the size changes, and onDraw
 * clips the canvas to it before the normal image drawing.
 */
package com.jaydenxiao.common.bootstrap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image drawn inside a circle (the user's avatar). The image fills the circle, cropped to it.
 */
public class BootstrapCircleThumbnail extends ImageView {

    private final Path mClip = new Path();

    public BootstrapCircleThumbnail(Context context) {
        this(context, null);
    }

    public BootstrapCircleThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER is ImageView's default scale type, so a scale type set in the layout is kept.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.reset();
        // The circle sits in the centre and fits the shorter side. For a 100 by 80 view the centre
        // is (50, 40) and the radius is 40.
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from affecting anything drawn on this canvas
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
