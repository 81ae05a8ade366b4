/*
 * Registers each Retrofit call in a shared map under its tag, then enqueues it. The outcome is
 * turned into exactly one of an ErrorResponse or a BaseResponse on Retrofit's callback thread.
 * That answer is posted to the main looper, where the call leaves the map and the callback runs
 * only if the call was not cancelled. cancel takes a tag's whole list out under the lock and
 * cancels each call. callApi, request, post and execute forward to enqueue, and cancelRequest
 * forwards to cancel.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs server calls under a tag and answers each on the main thread, as an ErrorResponse or a
 * BaseResponse. Cancelling a tag stops its calls; no answer is delivered for them afterwards.
 */
public final class ApiClient {
    static final String NETWORK_MESSAGE = "Could not reach the server. Please check your internet connection and try again.";
    static final String PARSE_MESSAGE = "The server sent an answer that could not be read. Please try again.";

    /**
     * Touched from both callback threads and the main thread, so every access holds its lock. A
     * tag maps to its calls that still await delivery, and the entry goes away when its list
     * empties.
     */
    private static final Map<String, List<Call<JsonObject>>> CALLS = new HashMap<>();

    private ApiClient() {
    }

    public static void enqueue(String tag, Call<JsonObject> call, ApiCallback callback) {
        synchronized (CALLS) {
            List<Call<JsonObject>> calls = CALLS.get(tag);
            // Several calls may share one tag and then one list, so cancel(tag) stops them all.
            if (calls == null) CALLS.put(tag, calls = new ArrayList<>());
            calls.add(call);
        }
        // Registering before enqueue means a cancel issued immediately afterwards still finds this
        // call.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                deliver(tag, call, callback, response, null);
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                deliver(tag, call, callback, null, t);
            }
        });
    }

    public static void cancel(String tag) {
        List<Call<JsonObject>> calls;
        synchronized (CALLS) {
            calls = CALLS.remove(tag);
        }
        if (calls != null) for (Call<JsonObject> call : calls) call.cancel();
    }

    private static void deliver(String tag, Call<JsonObject> call, ApiCallback callback, Response<JsonObject> response, Throwable failure) {
        ErrorResponse err = null;
        BaseResponse ok = null;
        if (failure != null) {
            // EOF, malformed JSON and any non-IO throwable, such as a conversion error, count as
            // an unreadable answer. Other IOExceptions, such as no connection or a timeout, count
            // as network trouble. Status 0 stands for no HTTP status at all.
            boolean unread = failure instanceof EOFException || failure instanceof MalformedJsonException || !(failure instanceof IOException);
            err = new ErrorResponse(0, unread ? PARSE_MESSAGE : NETWORK_MESSAGE);
        } else if (response.isSuccessful() && response.body() != null) {
            // A 2xx body is first checked by ErrorResponse.of; only when that gives null is the
            // body wrapped as a result.
            err = ErrorResponse.of(response.body(), response.code(), false);
            if (err == null) ok = new BaseResponse(response.body());
        } else {
            // Reached for non-2xx statuses and for 2xx answers without a body.
            err = ErrorResponse.of(errorBody(response), response.code(), true);
        }
        ErrorResponse error = err;
        BaseResponse result = ok;
        // Delivered on the main thread; a call cancelled before then gets no answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (CALLS) {
                List<Call<JsonObject>> calls = CALLS.get(tag);
                // remove(call) is true only if the call is still registered; after cancel(tag) has
                // dropped the list, this step changes nothing.
                if (calls != null && calls.remove(call) && calls.isEmpty()) CALLS.remove(tag);
            }
            // The check runs on the main thread, so a cancel made on the main thread before this
            // runnable executes suppresses the answer even though it was already computed.
            if (!call.isCanceled()) callback.onApiResponse(error, result);
        });
    }

    private static JsonObject errorBody(Response<JsonObject> response) {
        try {
            // A missing error body becomes "", which fails to parse and falls through to the built
            // message, as does JSON that is not an object.
            String text = response.errorBody() == null ? "" : response.errorBody().string();
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            JsonObject body = new JsonObject();
            // For example, status 503 with reason "Service Unavailable" gives "The server answered
            // with error 503 (Service Unavailable)"; an empty reason drops the parentheses.
            body.addProperty("message", "The server answered with error " + response.code()
                    + (response.message().isEmpty() ? "" : " (" + response.message() + ")"));
            return body;
        }
    }

    public static void callApi(String tag, Call<JsonObject> call, ApiCallback callback) {
        enqueue(tag, call, callback);
    }

    public static void request(String tag, Call<JsonObject> call, ApiCallback callback) {
        enqueue(tag, call, callback);
    }

    public static void post(String tag, Call<JsonObject> call, ApiCallback callback) {
        enqueue(tag, call, callback);
    }

    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    public static void execute(String tag, Call<JsonObject> call, ApiCallback callback) {
        enqueue(tag, call, callback);
    }
}
