/*
 * Zoomable image view driven by one Matrix. A ScaleGestureDetector handles pinch zoom and a
 * GestureDetector handles drag and double tap, and each change is applied to the same matrix, then
 * corrected by keepInView, then shown with setImageMatrix. fitImage resets the matrix whenever a
 * drawable is set or the view changes size, and it records the fitted scale that bounds all
 * zooming. Touch events reach the gesture detector only while no pinch is in progress, so a
 * two-finger gesture does not also pan the image.
 */
package com.jaydenxiao.common.commonwidget.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that starts fitted into the view and can be zoomed with two fingers (up to four times),
 * moved with one finger while zoomed, and double tapped to switch between fitted and twice the
 * fitted size.
 */
public class ScaleView extends ImageView {

    /**
     * The upper bound is a multiple of mFitScale, not of the image's own pixel size.
     */
    private static final float MAX_ZOOM = 4f;

    /**
     * Holds the image's whole transform; the scale is read back from it rather than tracked
     * separately.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused so that no array is allocated on each touch.
     */
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /**
     * Scale of the fitted image; zooming never goes below it.
     */
    private float mFitScale = 1f;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies the image matrix only with the MATRIX scale type, so without this call
        // setImageMatrix would have no visible effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the last event, so successive factors
                // multiply into the total zoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for the detector to report the scroll and
                // double-tap events that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the finger's movement with the sign reversed, hence
                // the negation; keepInView then pulls back any overshoot.
                mMatrix.postTranslate(-distanceX, -distanceY);
                keepInView();
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1% margin absorbs float error, so an image at the fitted scale counts as not
                // zoomed. A zoomed image returns to the fit, while a fitted one doubles around the
                // tap point.
                if (currentScale() > mFitScale * 1.01f) {
                    fitImage();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // While zoomed, the parent must not take the drag for its own scrolling.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(currentScale() > mFitScale * 1.01f);
        }
        // The event is always consumed so that the move and up events that follow keep arriving
        // here.
        return true;
    }

    /**
     * Scales the image to fit the view, centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or for a drawable without an intrinsic size, nothing is done and
        // mFitScale keeps its earlier value.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. For example, a 2000x1000 image in a
        // 1000x1000 area gives min(0.5, 1) = 0.5, and the resulting 1000x500 image is then centred
        // with 250 pixels above and below.
        mFitScale = Math.min((float) viewWidth / imageWidth, (float) viewHeight / imageHeight);
        // The matrix is reset first because the scale and translation below are post-concatenated
        // onto whatever it held before.
        mMatrix.reset();
        mMatrix.postScale(mFitScale, mFitScale);
        mMatrix.postTranslate((viewWidth - imageWidth * mFitScale) / 2f, (viewHeight - imageHeight * mFitScale) / 2f);
        setImageMatrix(mMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Example: with mFitScale 0.5 and a current scale of 1.6, a factor of 2 targets 3.2, which
        // is above 0.5 * 4 = 2. The factor therefore becomes 2 / 1.6 = 1.25, and the scale lands
        // exactly on 2.
        float target = currentScale() * factor;
        // Keeps the scale between the fitted size and MAX_ZOOM times it.
        if (target < mFitScale) {
            factor = mFitScale / currentScale();
        } else if (target > mFitScale * MAX_ZOOM) {
            factor = mFitScale * MAX_ZOOM / currentScale();
        }
        // Scaling about the focus point keeps the pixel under the fingers or the tap in place
        // before keepInView adjusts the position.
        mMatrix.postScale(factor, factor, focusX, focusY);
        keepInView();
        setImageMatrix(mMatrix);
    }

    private float currentScale() {
        mMatrix.getValues(mValues);
        // Only MSCALE_X is read; every scale applied here is uniform, so it equals the y scale.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * An image smaller than the view stays centred; a larger one may not leave a gap at an edge.
     */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Mapping the drawable's bounds through the matrix gives where the image currently lies in
        // the view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // Each axis is handled the same way: a narrower image is centred, and a wider one is
        // shifted only if an edge has come inside the view. For example, a left edge at 30 shifts
        // the image by -30.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction is one post-translate, so the caller's following setImageMatrix shows the
        // corrected position.
        mMatrix.postTranslate(dx, dy);
    }
}
