/*
 * Robolectric tests of ApiClient.enqueue against a local TestServer. Each test sets the answer for
 * the mini-scorecard path, sends the app's real Retrofit call under a tag, and checks what the
 * ApiCallbacks heard. callAll sends one call per callback override (onApiResponse, onResponse and
 * onResult), so each form must get the same answer exactly once and on the main thread. The cases
 * are object and array data with page details, an error body inside a 200, HTTP errors, an
 * unreadable body, a dropped connection, and a tag cancelled after its answer arrived but before
 * delivery.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * The server drops the query string before matching, so this path matches getMiniScorecard for
     * id 7.
     */
    private static final String PATH = "/scorecard/get-mini-scorecard/7";
    /**
     * A class rule, so one server runs for all tests. setUp clears it between them.
     */
    @ClassRule
    public static final TestServer server = new TestServer();

    /** What one callback heard: each answer, and whether it came on the main thread. */
    static class Heard {
        final List<Object[]> answers = new ArrayList<>();

        void add(ErrorResponse err, BaseResponse response) {
            // Stores the error, the response and whether the current looper is the main one, in
            // order of delivery.
            answers.add(new Object[]{err, response, Looper.myLooper() == Looper.getMainLooper()});
        }
    }

    @Before
    public void setUp() {
        server.reset();
    }

    /** The app's own client, as the screens call it. */
    private static Call<JsonObject> call() {
        // Builds a new Call each time, since a Retrofit Call can be executed only once.
        return NorviRex.apiClient.getMiniScorecard("udid", "token", "7");
    }

    /** One callback of each of the three names. */
    private static List<ApiCallback> callbacks(Heard heard) {
        List<ApiCallback> list = new ArrayList<>();
        list.add(new ApiCallback() {
            @Override
            public void onApiResponse(ErrorResponse err, BaseResponse response) {
                heard.add(err, response);
            }
        });
        list.add(new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse err, BaseResponse response) {
                heard.add(err, response);
            }
        });
        list.add(new ApiCallback() {
            @Override
            public void onResult(ErrorResponse err, BaseResponse response) {
                heard.add(err, response);
            }
        });
        return list;
    }

    /** Sends a call under the tag for each callback name and waits until all three are answered. */
    private Heard callAll(MockResponse answer) throws Exception {
        Heard heard = new Heard();
        server.answers.put(PATH, answer);
        // All three calls share the tag "test" and are in flight together.
        for (ApiCallback callback : callbacks(heard)) ApiClient.enqueue("test", call(), callback);
        // Waits up to 5 s. The equality check that follows fails on a timeout with fewer answers,
        // or if extra answers came.
        TestServer.idleUntil(() -> heard.answers.size() >= 3);
        assertEquals(3, heard.answers.size());
        for (Object[] a : heard.answers) assertTrue("on the main thread", (Boolean) a[2]);
        return heard;
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    @Test
    public void successWithObjectDataAndPageReachesEachCallbackName() throws Exception {
        // Checks that the match_id of 7 is readable both as Gson data and as JSONObject, and that
        // the page values 2, 1700 and 1800 come back as longs.
        Heard heard = callAll(json(200, "{\"status\":true,\"data\":{\"match_id\":7},\"page\":{\"nextPage\":2,\"datetime\":1700,\"serverdatetime\":1800},\"access_token\":\"tok\"}"));
        for (Object[] a : heard.answers) {
            assertNull(a[0]);
            BaseResponse response = (BaseResponse) a[1];
            assertEquals(7, ((JsonObject) response.getData()).get("match_id").getAsInt());
            assertEquals(7, response.getJsonObject().getInt("match_id"));
            assertNull(response.getJsonArray());
            assertTrue(response.hasPage() && response.getPage().hasNextPage());
            assertEquals(2L, response.getPage().getNextPage());
            assertEquals(1700L, response.getPage().getDatetime());
            assertEquals(1800L, response.getPage().getServerdatetime());
            assertEquals("tok", response.getAccessToken());
        }
    }

    @Test
    public void successWithArrayData() throws Exception {
        Heard heard = callAll(json(200, "{\"status\":true,\"data\":[{\"id\":1},{\"id\":2}]}"));
        BaseResponse response = (BaseResponse) heard.answers.get(0)[1];
        assertEquals(2, response.getJsonArray().length());
        assertEquals(2, response.getJsonArray().getJSONObject(1).getInt("id"));
        assertNull(response.getJsonObject());
        // An answer with no "page" key has no page.
        assertTrue(!response.hasPage());
    }

    private static void assertError(Heard heard, int code, String message) {
        for (Object[] a : heard.answers) {
            assertNull(a[1]);
            ErrorResponse err = (ErrorResponse) a[0];
            assertEquals(code, err.getCode());
            // Only checks that the message contains the text, and uses the message as the failure
            // text.
            assertTrue(err.getMessage(), err.getMessage().contains(message));
        }
    }

    @Test
    public void errorBodyOfASuccessfulAnswerIsAnError() throws Exception {
        // status false inside an HTTP 200 still becomes an error, with code 75044 and the message
        // taken from the body.
        assertError(callAll(json(200, "{\"status\":false,\"error\":{\"code\":75044,\"message\":\"Seller payment pending\"}}")), 75044, "Seller payment pending");
    }

    @Test
    public void httpErrorsGiveTheServerMessageOrTheStatus() throws Exception {
        assertError(callAll(json(401, "{\"status\":false,\"error\":{\"code\":1910,\"message\":\"Session expired\"}}")), 1910, "Session expired");
        // A 500 with a plain-text body gives the HTTP status as the code, and the message contains
        // "500".
        assertError(callAll(json(500, "Internal failure")), 500, "500");
    }

    @Test
    public void unreadableAnswerAndNoServerGiveReadableMessages() throws Exception {
        assertError(callAll(json(200, "<html>not json")), 0, "could not be read");
        // Both cases give code 0: a body that is not JSON, and a connection cut after the request.
        assertError(callAll(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)), 0, "internet connection");
    }

    @Test
    public void cancelledTagGetsNoAnswerEvenWhenTheAnswerHasArrived() throws Exception {
        Heard heard = new Heard();
        server.answer(PATH, 200, "{\"data\":{}}");
        ApiClient.enqueue("screen", call(), callbacks(heard).get(0));
        // Blocks until the server has the request, so the sleep below starts after it was sent.
        server.server.takeRequest();
        Thread.sleep(300); // answered and posted to the main thread, not yet delivered
        // Cancelling must also drop an answer already waiting on the main looper, which has not
        // yet been idled.
        ApiClient.cancel("screen");
        // A call under a second tag gives the wait something to end on and shows that other tags
        // still get answers.
        ApiClient.enqueue("other", call(), callbacks(heard).get(1));
        TestServer.idleUntil(() -> heard.answers.size() >= 2);
        // Waiting for two answers runs to the 5 s timeout. One answer means the "screen" call's
        // answer was dropped.
        assertEquals("only the call of the other tag is answered", 1, heard.answers.size());
    }
}
