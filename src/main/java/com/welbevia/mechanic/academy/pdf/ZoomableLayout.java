/*
 * Pan and pinch-zoom container that draws its children through a matrix that scales about the view
 * centre and then translates. Every touch first feeds both gesture detectors; the layout then
 * handles drags itself. Pinches change the scale about the finger focus, one-finger drags move the
 * translation, double taps and zoomIn/zoomOut animate to a new scale, and flings animate the
 * translation. Each path that changes the translation clamps it to at most half the extra size the
 * zoom adds, and the part of a drag the clamp removes goes to the scroll listener in content
 * units. At 1x single-finger touches stay with the children; zoomed in, the layout takes every
 * touch.
 */
package com.welbevia.mechanic.academy.pdf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class ZoomableLayout extends FrameLayout {

    /**
     * MIN_SCALE is also the unzoomed baseline in the tolerance checks; minScale and maxScale are
     * the adjustable limits.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 8f;
    /**
     * Double tap zooms to 2.5x when the scale is 1.5 or below, and back to 1x otherwise.
     */
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final long ZOOM_ANIM_MS = 250;
    private static final long FLING_ANIM_MS = 500;
    /**
     * Rebuilt from scale, translateX and translateY by updateMatrix; those fields hold the state
     * and the matrix is only used for drawing.
     */
    private final Matrix matrix = new Matrix();
    private float scale = MIN_SCALE;
    private float translateX = 0f;
    private float translateY = 0f;
    private float minScale = MIN_SCALE;
    private float maxScale = MAX_SCALE;
    /**
     * Last position of the tracked pointer, the origin for the next drag delta.
     */
    private float lastX, lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator animator;
    private OnZoomChangeListener zoomListener;
    private OnScrollByListener scrollByListener;
    private boolean isScaling = false;
    private int touchSlop;

    public ZoomableLayout(Context context) {
        this(context, null);
    }

    public ZoomableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        setClipChildren(true);
        setClipToPadding(true);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        gestureDetector = new GestureDetector(context, new GestureListener());
        gestureDetector.setIsLongpressEnabled(false);

        // At construction the width and height are 0, so the pivot sits at the origin until
        // onSizeChanged recomputes it.
        updateMatrix();
    }

    public void setOnZoomChangeListener(OnZoomChangeListener listener) {
        this.zoomListener = listener;
    }

    private void notifyZoomChanged() {
        if (zoomListener != null) zoomListener.onZoomChanged(scale);
    }

    public void setMinScale(float min) {
        // Never below 0.5. If the current scale falls outside the new limits it is clamped at
        // once, with no animation and no listener call.
        this.minScale = Math.max(0.5f, min);
        if (scale < minScale) {
            scale = minScale;
            constrainAndApply();
        }
    }

    public void setMaxScale(float max) {
        // Kept at or above the current minScale, so set the minimum first when changing both.
        this.maxScale = Math.max(minScale, max);
        if (scale > maxScale) {
            scale = maxScale;
            constrainAndApply();
        }
    }

    public float getScale() {
        return scale;
    }

    /**
     * Also notifies the zoom listener, unlike the limit setters.
     */
    public void resetZoom() {
        cancelAnimator();
        scale = MIN_SCALE;
        translateX = 0f;
        translateY = 0f;
        updateMatrix();
        invalidate();
        notifyZoomChanged();
    }

    /**
     * Each step multiplies the scale by 1.5 about the view centre, capped at maxScale; for example
     * 2 becomes 3, and 6 becomes 8 at the default maximum.
     */
    public void zoomIn() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        animateToScale(Math.min(maxScale, scale * 1.5f), cx, cy);
    }

    public void zoomOut() {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        animateToScale(Math.max(minScale, scale / 1.5f), cx, cy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old size 0) only clamps; a real size change drops back to 1x, since
        // the stored translation was clamped against the old size.
        if (oldw != 0 && oldh != 0 && (w != oldw || h != oldh)) {
            resetZoom();
        } else {
            constrainAndApply();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the children's drawing is transformed; touch coordinates reaching them are not
        // mapped through the matrix.
        final int saveCount = canvas.save();
        canvas.concat(matrix);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private void updateMatrix() {
        float pivotX = getWidth() / 2f;
        float pivotY = getHeight() / 2f;

        matrix.reset();
        // A content x lands on screen at (x - w/2) * scale + w/2 + translateX.
        matrix.setScale(scale, scale, pivotX, pivotY);
        matrix.postTranslate(translateX, translateY);
    }

    private void constrainAndApply() {
        constrainTranslation();
        updateMatrix();
        invalidate();
    }

    private void constrainTranslation() {
        // At or below 1x, within a small tolerance for float error, no panning is allowed.
        if (scale <= MIN_SCALE + 0.0001f) {
            translateX = 0f;
            translateY = 0f;
            return;
        }
        // Half the overflow on each side: width 1000 at scale 2 allows translateX from -500 to
        // 500, which lines a content edge up with the view edge.
        float maxTX = getWidth() * (scale - 1f) / 2f;
        float maxTY = getHeight() * (scale - 1f) / 2f;

        if (translateX > maxTX) translateX = maxTX;
        else if (translateX < -maxTX) translateX = -maxTX;

        if (translateY > maxTY) translateY = maxTY;
        else if (translateY < -maxTY) translateY = -maxTY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();

        // Once zoomed in, every event is taken from the children, including the first down, so
        // this layout pans instead of them scrolling.
        if (scale > MIN_SCALE + 0.0001f) {
            return true;
        }

        // At 1x the down is only recorded, so the drag origin and pointer are ready if a second
        // finger later triggers an intercept.
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            activePointerId = ev.getPointerId(0);
            return false;
        }

        // A second finger arriving takes the gesture so a pinch can start; every other action
        // stays with the children.
        return action == MotionEvent.ACTION_POINTER_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both detectors see each event first, so pinch, double-tap and fling callbacks run before
        // the switch below.
        scaleDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);

        int action = e.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimator();
                lastX = e.getX();
                lastY = e.getY();
                activePointerId = e.getPointerId(0);
                return true;

            case MotionEvent.ACTION_MOVE: {
                // During a pinch onScale moves the content; only the drag origin is kept current,
                // so panning resumes without a jump when the pinch ends.
                if (isScaling) {
                    int scalingIndex = e.findPointerIndex(activePointerId);
                    if (scalingIndex != -1) {
                        lastX = e.getX(scalingIndex);
                        lastY = e.getY(scalingIndex);
                    }
                    return true;
                }

                int pointerIndex = e.findPointerIndex(activePointerId);
                // The tracked pointer is not in this event, so the move is dropped.
                if (pointerIndex == -1) return true;

                float x = e.getX(pointerIndex);
                float y = e.getY(pointerIndex);

                float dx = x - lastX;
                float dy = y - lastY;

                float proposedTranslateX = translateX + dx;
                float proposedTranslateY = translateY + dy;

                // whatever the clamp cuts off is passed on to the scroll listener
                translateX = proposedTranslateX;
                translateY = proposedTranslateY;
                constrainTranslation();

                // Leftover is the part of the drag the clamp removed, negated and divided by scale
                // for the listener. Example: width 1000 at scale 2, translateX 480, dx 50:
                // proposed 530 clamps to 500, leftover 30, reported as -15.
                float actualDx = proposedTranslateX - translateX;
                float actualDy = proposedTranslateY - translateY;

                if (actualDx != 0f || actualDy != 0f) {
                    if (scrollByListener != null) {
                        scrollByListener.onScrollBy(-actualDx / scale, -actualDy / scale);
                    }
                }

                updateMatrix();
                invalidate();

                lastX = x;
                lastY = y;
                return true;
            }

            case MotionEvent.ACTION_POINTER_DOWN:
                return true;

            case MotionEvent.ACTION_POINTER_UP: {
                int actionIndex = e.getActionIndex();
                int pointerId = e.getPointerId(actionIndex);
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to a remaining pointer (index
                    // 1 if index 0 lifted, else 0), and the origin resets to it so the content
                    // does not jump.
                    int newIndex = (actionIndex == 0) ? 1 : 0;
                    activePointerId = e.getPointerId(newIndex);
                    lastX = e.getX(newIndex);
                    lastY = e.getY(newIndex);
                }
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears pointer tracking and also resets isScaling here, independent of
                // onScaleEnd.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                isScaling = false;
                return true;
        }

        return true;
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateToScale(float targetScale, float focusX, float focusY) {
        // Starts from the current values, possibly mid-animation, after stopping any running
        // animator.
        cancelAnimator();
        final float startScale = scale;
        final float startTX = translateX;
        final float startTY = translateY;

        // Example: width 1000 gives px 500; at scale 1 with no translation, a focus at x 750 is
        // content 750; at target 2.5, endTX = 750 - 500 - 250 * 2.5 = -375, which keeps that point
        // at 750 on screen.
        float px = getWidth() / 2f;
        float py = getHeight() / 2f;
        // content point currently under the focus
        float contentX = (focusX - startTX - px) / startScale + px;
        float contentY = (focusY - startTY - py) / startScale + py;
        // translation that keeps that point under the focus at targetScale
        final float endTX = focusX - px - (contentX - px) * targetScale;
        final float endTY = focusY - py - (contentY - py) * targetScale;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ZOOM_ANIM_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(anim -> {
            float t = (float) anim.getAnimatedValue();
            // Scale and translation move linearly in the interpolated fraction, and translation is
            // clamped each frame, so the focus point can drift when the clamp engages.
            scale = startScale + (targetScale - startScale) * t;
            translateX = startTX + (endTX - startTX) * t;
            translateY = startTY + (endTY - startTY) * t;
            constrainTranslation();
            updateMatrix();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after cancel(), so an interrupted zoom still reports
                // its partial scale.
                notifyZoomChanged();
            }
        });
        animator.start();
    }

    private void startFling(float vx, float vy) {
        cancelAnimator();
        final float startTX = translateX;
        final float startTY = translateY;

        // Velocity in px/s divided by 3.5 gives the travel distance, so 3500 px/s moves 1000 px;
        // the end point is then clamped to the same limits as constrainTranslation.
        float endTX = startTX + vx / 0.0035f / 1000f;
        float endTY = startTY + vy / 0.0035f / 1000f;

        float maxTX = getWidth() * (scale - 1f) / 2f;
        float maxTY = getHeight() * (scale - 1f) / 2f;
        if (endTX > maxTX) endTX = maxTX;
        else if (endTX < -maxTX) endTX = -maxTX;
        if (endTY > maxTY) endTY = maxTY;
        else if (endTY < -maxTY) endTY = -maxTY;

        final float finalTX = endTX;
        final float finalTY = endTY;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLING_ANIM_MS);
        // A factor of 2 makes the slow-down sharper than the default interpolator used for zooms.
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(anim -> {
            float t = (float) anim.getAnimatedValue();
            translateX = startTX + (finalTX - startTX) * t;
            translateY = startTY + (finalTY - startTY) * t;
            constrainTranslation();
            updateMatrix();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running animation so its update listener no longer changes this view after it
        // leaves the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    public void setOnScrollByListener(OnScrollByListener listener) {
        this.scrollByListener = listener;
    }

    public interface OnZoomChangeListener {
        void onZoomChanged(float scale);
    }

    public interface OnScrollByListener {
        void onScrollBy(float contentDx, float contentDy);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector d) {
            isScaling = true;
            // A pinch takes over from any running zoom or fling animation.
            cancelAnimator();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector d) {
            float prevScale = scale;
            float newScale = scale * d.getScaleFactor();
            if (newScale < minScale) newScale = minScale;
            else if (newScale > maxScale) newScale = maxScale;

            // Skips the work once the clamped scale stops changing, as when pinching further at
            // maxScale.
            if (Math.abs(newScale - prevScale) < 0.0001f) return true;

            float focusX = d.getFocusX();
            float focusY = d.getFocusY();

            // recompute translateX/Y so content under focus doesnt move
            float px = getWidth() / 2f;
            float py = getHeight() / 2f;
            float contentX = (focusX - translateX - px) / scale + px;
            float contentY = (focusY - translateY - py) / scale + py;
            translateX = focusX - px - (contentX - px) * newScale;
            translateY = focusY - py - (contentY - py) * newScale;

            // Assigned only after the content point was computed with the old scale.
            scale = newScale;
            constrainTranslation();
            updateMatrix();
            invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector d) {
            isScaling = false;
            // The zoom listener hears only the final scale of a pinch, not each step.
            notifyZoomChanged();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The 1.5 threshold splits the two targets, so any scale above it, including one
            // reached by pinching, returns to 1x about the tapped point.
            float target = scale > 1.5f ? MIN_SCALE : DOUBLE_TAP_SCALE;
            animateToScale(target, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // At 1x there is nothing to pan, so the fling is not consumed.
            if (scale <= MIN_SCALE + 0.0001f) return false;
            startFling(velocityX, velocityY);
            return true;
        }
    }
}
