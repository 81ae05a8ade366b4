package app.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Country;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import database.CountryTable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The server the sign-in tests answer from, and what they check the app's store and requests with. */
public final class SignInTestSupport {
    public static final MockWebServer SERVER = new MockWebServer();

    static {
        try {
            SERVER.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private SignInTestSupport() {
    }

    /** Points the app at the test server; call it before the app starts (in @BeforeClass). */
    public static void useServer() {
        System.setProperty("norvirex.api.url", SERVER.url("/").toString());
    }

    /** The app config the start asks for: refused, so it takes none of the test's answers. */
    private static final String CONFIG = "/other/get-app-config-data/";

    /** Forgets the answers and requests a test left behind (call it in @Before). */
    public static void reset() throws InterruptedException {
        SERVER.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().startsWith(CONFIG) ? new MockResponse().setResponseCode(404) : super.dispatch(request);
            }
        });
        while (SERVER.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // drained
        }
    }

    /** Drops the answers still on their way, so none reaches the next test's app (call it in @After). */
    public static void cancelCalls() {
        for (String tag : new String[]{"sign_in", "get_metadata", "resend_otp", "get_app_config"}) {
            ApiClient.cancel(tag);
        }
    }

    public static void answer(int code, String body) {
        SERVER.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    /** The next request but the app config's, running the main looper meanwhile (the answers before it arrive there). */
    public static RecordedRequest request() throws InterruptedException {
        RecordedRequest[] request = new RecordedRequest[1];
        waitFor(() -> {
            try {
                if (request[0] == null || request[0].getPath().startsWith(CONFIG)) {
                    request[0] = SERVER.takeRequest(10, TimeUnit.MILLISECONDS);
                }
                return request[0] != null && !request[0].getPath().startsWith(CONFIG);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        return request[0];
    }

    /** A sign-in body with its keys and values decoded from ApiParams.encode. */
    public static JsonObject decodedBody(RecordedRequest request) {
        JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        JsonObject decoded = new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : body.entrySet()) {
            decoded.addProperty(decode(e.getKey()), e.getValue().isJsonNull() ? null : decode(e.getValue().getAsString()));
        }
        return decoded;
    }

    private static String decode(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until done holds (the API answers arrive there). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static Country storeCountry(String json) throws Exception {
        Country country = new Country(new JSONObject(json));
        NorviRex.offlineStore.insertOrReplace(CountryTable.TABLE, new ContentValues[]{country.getContentValue()});
        return country;
    }

    public static final String INDIA = "{\"pk_country_id\":1,\"country_name\":\"India\",\"country_short_name\":\"IN\","
            + "\"country_code\":\"+91\",\"is_otpless_enabled\":1,\"is_email_login_enabled\":0,\"is_mobile_login_enabled\":1}";

    public static long rows(String table) {
        return DatabaseUtils.queryNumEntries(NorviRex.offlineStore.getReadableDatabase(), table);
    }
}
