/*
 * Stand-in for the Timeline library's TimelineView (com.alorma.timeline.TimelineView): a small
 * stand-in written from this app's callers, not the library's code. Only setTimelineType is used.
 */
package com.alorma.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时间轴的一节：一条竖线和中间的圆点。首节只画圆点以下的线，末节只画圆点以上的线
 */
public class TimelineView extends View {
    /** First step: the line runs from the dot down. */
    public static final int TYPE_START = 0;
    /** A step in between: the line runs through the dot. */
    public static final int TYPE_MIDDLE = 1;
    /** Last step: the line runs from the top to the dot. */
    public static final int TYPE_END = 3;

    private int timelineType = TYPE_MIDDLE;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.parseColor("#3F8FE8"));
        dotPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 0 = first step, 1 = a middle step, 3 = last step; any other value draws like a middle step.
     */
    public void setTimelineType(int timelineType) {
        if (this.timelineType != timelineType) {
            this.timelineType = timelineType;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minSize = (int) (24 * density);
        setMeasuredDimension(resolveSize(Math.max(minSize, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(minSize, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(6 * density, Math.min(getWidth(), getHeight()) / 2f);
        if (timelineType != TYPE_START) {
            canvas.drawLine(cx, 0, cx, cy, linePaint);
        }
        if (timelineType != TYPE_END) {
            canvas.drawLine(cx, cy, cx, getHeight(), linePaint);
        }
        canvas.drawCircle(cx, cy, radius, dotPaint);
    }
}
