/*
 * Lets a downward drag move the whole layout with the finger and reports the pull through
 * PullDownCallback. onInterceptTouchEvent watches the children's gestures and takes over once the
 * finger is a touch slop below its down point. From then on onTouchEvent moves the layout, reports
 * progress, and on release chooses between completing and springing back. downY and pulling carry
 * the gesture between the two methods and are reset on each down.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that can be pulled down: its content follows the finger, and a pull past a quarter of
 * its height completes (to close the screen); a shorter one springs back.
 */
public class PullDownLayout extends FrameLayout {
    /** Hears a pull. The second set of names serves callers that use them. */
    public interface PullDownCallback {
        void onPullStart();

        /**
         * Each newer name falls back to its older counterpart, so a callback may override either
         * set of names.
         */
        default void onPull(float progress) {
            onPullProgress(progress);
        }

        default void onPullCancel() {
            onPullEnd();
        }

        default void onPullComplete() {
            onDismiss();
        }

        default void onPullProgress(float progress) {
        }

        default void onPullEnd() {
        }

        default void onDismiss() {
        }
    }

    private final int touchSlop;
    private PullDownCallback callback;
    private float downY;
    private boolean pulling;

    public PullDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(PullDownCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getRawY() - downY > touchSlop) {
            pulling = true;
            if (callback != null) callback.onPullStart();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Upward movement is clamped to 0, so the layout never rises above its resting place.
        float dy = Math.max(0, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && dy > touchSlop) {
                    pulling = true;
                    if (callback != null) callback.onPullStart();
                }
                if (pulling) {
                    setTranslationY(dy);
                    // Progress is the pull as a share of the height, capped at 1, and 0 before the
                    // layout has a height.
                    if (callback != null) callback.onPull(getHeight() == 0 ? 0 : Math.min(1f, dy / getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release can complete, never a cancel; with a height of 800 the finger
                // must end more than 200 px below its down point.
                boolean complete = pulling && event.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 4f;
                // The layout jumps straight back, with no animation, whichever way the pull ends.
                setTranslationY(0);
                if (pulling && callback != null) {
                    if (complete) callback.onPullComplete();
                    else callback.onPullCancel();
                }
                pulling = false;
                return true;
            default:
                return pulling;
        }
    }
}
