package app.story;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvirex.norvirex.model.StoryHome;
import com.norvirex.norvirex.story.StoryDetailActivityKt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Base of the story tests: their server (the app's REST setting points at it) and their waits and taps. */
abstract class StoryTestBase {
    static final MockWebServer SERVER = new MockWebServer();

    /** Before the app starts, as NorviRex builds its client in onCreate. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (SERVER.getHostName() == null) SERVER.start();
        System.setProperty("norvirex.api.url", SERVER.url("/").toString());
    }

    /** Frames (and so the stories' timers) run only as far as the tests move the clock. */
    @Before
    public void pauseFrames() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        while (SERVER.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
            // the requests of the tests before
        }
    }

    static void answer(String json) {
        SERVER.enqueue(new MockResponse().setBody(json).addHeader("Content-Type", "application/json"));
    }

    static RecordedRequest request() throws InterruptedException {
        RecordedRequest request = SERVER.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) throw new AssertionError("no request reached the server");
        return request;
    }

    /** Runs the main looper until done holds (answers of the server come through it). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // (by small steps: a pending layout holds back the answers until its frame)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the posted starts (500 ms after a viewer's stories load) run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<StoryDetailActivityKt> openStories(boolean saved, StoryHome... stories) {
        Intent intent = new Intent().putExtra("extra_story", new ArrayList<>(java.util.Arrays.asList(stories)))
                .putExtra("extra_is_save_story", saved);
        ActivityController<StoryDetailActivityKt> controller = Robolectric.buildActivity(StoryDetailActivityKt.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return controller;
    }

    /** A quick tap on the view: the viewers' touch zones go back (left) or on (right). */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
