package com.norvirex.norvirex.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.snackbar.SnackBar;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The server the area's screen tests talk to, and ways to wait for it and to tap rows. */
public final class ScreenTestSupport {
    private static MockWebServer server;
    private static final Map<String, Deque<MockResponse>> ANSWERS = new LinkedHashMap<>();
    private static final List<RecordedRequest> REQUESTS = new ArrayList<>();

    private ScreenTestSupport() {
    }

    /** Starts the server once and points the app at it; call from @BeforeClass, before the app starts. */
    public static void start() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    synchronized (ANSWERS) {
                        REQUESTS.add(request);
                        for (Map.Entry<String, Deque<MockResponse>> e : ANSWERS.entrySet()) {
                            if (request.getPath().contains(e.getKey())) {
                                return e.getValue().size() > 1 ? e.getValue().poll() : e.getValue().peek();
                            }
                        }
                    }
                    return new MockResponse().setBody("{\"data\":{}}");
                }
            });
            server.start();
        }
        System.setProperty("norvirex.api.url", server.url("/").toString());
        reset();
    }

    /** Forgets the answers and requests of the test before. */
    public static void reset() {
        synchronized (ANSWERS) {
            ANSWERS.clear();
            REQUESTS.clear();
        }
    }

    /**
     * From now on the server answers requests whose path holds pathPart with these bodies in turn,
     * the last one again and again.
     */
    public static void answer(String pathPart, int code, String... bodies) {
        synchronized (ANSWERS) {
            Deque<MockResponse> queue = new ArrayDeque<>();
            ANSWERS.put(pathPart, queue);
            for (String body : bodies) queue.add(new MockResponse().setResponseCode(code).setBody(body));
        }
    }

    public static void answer(String pathPart, String... bodies) {
        answer(pathPart, 200, bodies);
    }

    /** The requests whose path holds pathPart, oldest first. */
    public static List<RecordedRequest> requests(String pathPart) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (ANSWERS) {
            for (RecordedRequest r : REQUESTS) if (r.getPath().contains(pathPart)) found.add(r);
        }
        return found;
    }

    /** Waits (running the main thread) until count requests with pathPart came, and returns the last. */
    public static RecordedRequest awaitRequest(String pathPart, int count) {
        idleUntil(() -> requests(pathPart).size() >= count);
        List<RecordedRequest> found = requests(pathPart);
        return found.get(found.size() - 1);
    }

    public static RecordedRequest awaitRequest(String pathPart) {
        return awaitRequest(pathPart, 1);
    }

    /** Runs the main thread until the condition holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; requests: " + REQUESTS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread for a while, so that answers already on their way arrive. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void signIn(int userId, String dob) {
        JsonObject user = JsonParser.parseString("{\"user_id\":" + userId + ",\"access_token\":\"tok-" + userId + "\"}").getAsJsonObject();
        if (dob != null) user.addProperty("dob", dob);
        NorviRex.getInstance().saveCurrentUser(user);
    }

    /** The texts of the bottom message bar on the screen, or "" without one. */
    public static String bottomMessage(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SnackBar) collect(content.getChildAt(i), text);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** A finger tap on a view of a list row (or on the row), as the list's touch listeners see it. */
    public static void tap(View view) {
        View list = view;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            event.offsetLocation(-listAt[0], -listAt[1]);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in row position of the list. */
    public static View rowView(RecyclerView list, int position, int viewId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId);
    }

    /** The texts shown in a fragment's view, in order. */
    public static List<String> texts(androidx.fragment.app.Fragment fragment) {
        List<String> found = new ArrayList<>();
        if (fragment.getView() != null) texts(fragment.getView(), found);
        return found;
    }

    private static void texts(View view, List<String> found) {
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
