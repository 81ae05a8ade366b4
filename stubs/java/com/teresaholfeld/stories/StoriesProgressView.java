// Stand-in for Stories (com.github.teresaholfeld:Stories, served on JitPack only): a row of progress bars,
// one per story; the running one fills over the story's duration, then the listener hears onNext, or
// onComplete after the last.
package com.teresaholfeld.stories;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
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

    private static final long TICK = 50;
    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private long storyDuration = 2000;
    private StoriesListener listener;
    private int current = -1;
    private long elapsed;
    private boolean running;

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
            bar.setMax(1000);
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
        if (!bars.isEmpty()) show(0);
    }

    /** Starts at story from, with the bars before it full; does nothing outside the stories. */
    public void startStories(int from) {
        if (from >= 0 && from < bars.size()) show(from);
    }

    /** Stops the running story and takes the bars away. */
    public void clear() {
        destroy();
        removeAllViews();
        bars.clear();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (current < 0 || running || current >= bars.size()) return;
        running = true;
        handler.postDelayed(tick, TICK);
    }

    /** Ends the running story now and moves on, as if its time were up. */
    public void skip() {
        if (current >= 0 && current < bars.size()) next();
    }

    /** Goes back one story, or restarts the first. */
    public void reverse() {
        if (current < 0 || current >= bars.size()) return;
        if (current == 0) {
            show(0);
        } else {
            show(current - 1);
            if (listener != null) listener.onPrev();
        }
    }

    public void destroy() {
        pause();
        current = -1;
    }

    private void show(int index) {
        current = index;
        elapsed = 0;
        for (int i = 0; i < bars.size(); i++) bars.get(i).setProgress(i < index ? 1000 : 0);
        pause();
        resume();
    }

    private void tick() {
        if (!running) return;
        elapsed += TICK;
        bars.get(current).setProgress((int) Math.min(1000, elapsed * 1000 / Math.max(1, storyDuration)));
        if (elapsed >= storyDuration) next();
        else handler.postDelayed(tick, TICK);
    }

    private void next() {
        if (current + 1 < bars.size()) {
            show(current + 1);
            if (listener != null) listener.onNext();
        } else {
            bars.get(current).setProgress(1000);
            pause();
            current = bars.size();
            if (listener != null) listener.onComplete();
        }
    }
}
