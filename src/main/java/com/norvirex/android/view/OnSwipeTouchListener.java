/*
 * Passes every touch to a GestureDetector and turns a qualifying vertical fling into a call to
 * onSwipeTop or onSwipeBottom, both of which are empty here for subclasses to override.
 */
package com.norvirex.android.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns a vertical fling on a view into onSwipeTop (upwards) or onSwipeBottom (downwards). */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 100;
    private final GestureDetector detector;

    public OnSwipeTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true, so the view keeps receiving
                // the rest of the gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) return false;
                float dy = end.getY() - start.getY();
                // A fling counts only with at least 100 px of vertical travel, at 100 px/s or
                // more, and no less vertical than sideways movement. A finger moving from y 500 to
                // 350 with 40 px sideways gives dy of -150, which is a swipe up.
                if (Math.abs(dy) < MIN_DISTANCE || Math.abs(velocityY) < MIN_VELOCITY
                        || Math.abs(dy) < Math.abs(end.getX() - start.getX())) return false;
                if (dy < 0) onSwipeTop();
                else onSwipeBottom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
