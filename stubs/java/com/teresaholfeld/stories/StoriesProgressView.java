// Stand-in for Stories (com.github.teresaholfeld:Stories, served on JitPack only): a row of progress bars,
// one per story; the running one fills over the story's duration, then the listener hears onNext, or
// onComplete after the last.
package com.teresaholfeld.stories;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int MAX = 1000;
    private final List<ProgressBar> bars = new ArrayList<>();
    private long storyDuration = 2000;
    private StoriesListener listener;
    private ValueAnimator animator;
    private int current = -1;
    /** Where the running story goes when its animation ends: +1 forward, -1 back, 0 restart. */
    private int step = 1;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        bars.clear();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            bars.add(bar);
            addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories() {
        if (!bars.isEmpty()) start(0);
    }

    public void pause() {
        if (animator != null) animator.pause();
    }

    public void resume() {
        if (animator != null) animator.resume();
    }

    /** Ends the running story now and moves on, as if its time were up. */
    public void skip() {
        if (animator == null) return;
        step = 1;
        animator.end();
    }

    /** Goes back one story, or restarts the first. */
    public void reverse() {
        if (animator == null) return;
        step = current > 0 ? -1 : 0;
        animator.end();
    }

    public void destroy() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.cancel();
    }

    private void start(int index) {
        current = index;
        step = 1;
        for (int i = 0; i < bars.size(); i++) bars.get(i).setProgress(i < index ? MAX : 0);
        ProgressBar bar = bars.get(index);
        ValueAnimator a = ValueAnimator.ofInt(0, MAX);
        a.setDuration(storyDuration);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(v -> bar.setProgress((Integer) v.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != animation) return;
                if (step < 0) {
                    start(current - 1);
                    if (listener != null) listener.onPrev();
                } else if (step == 0) {
                    start(current);
                } else if (current + 1 < bars.size()) {
                    start(current + 1);
                    if (listener != null) listener.onNext();
                } else {
                    bar.setProgress(MAX);
                    animator = null;
                    if (listener != null) listener.onComplete();
                }
            }
        });
        animator = a;
        a.start();
    }
}
