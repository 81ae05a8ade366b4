/*
 * Tests the NorviRex application object: its API client, the stored signed-in user, cached
 * settings, the OTP countdown broadcasts, and the Bluetooth display connection through Robolectric
 * shadows. A MockWebServer starts once per class, and its base URL is published as the system
 * property norvirex.api.url. The first test shows that the application's client sends its requests
 * there. Preferences are read directly under AppConstants.PREFS_NAME to check what the app stored.
 */
package com.norvirex.norvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.ParcelUuid;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.model.AppConfigModel;
import com.norvirex.norvirex.model.YourAppConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import app.helpers.AppConstants;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NorviRexTest {
    /**
     * The token is expected in the Authorization header exactly as stored, with no prefix added.
     */
    private static final String USER = "{\"user_id\":5,\"mobile\":\"9000000001\",\"access_token\":\"tok-5\"}";
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static MockWebServer server;
    private NorviRex app;
    private SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        // server.url("/") ends in a slash, which Retrofit requires of a base URL.
        System.setProperty("norvirex.api.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
        // Cleared so that later test classes do not resolve the API to a server that has stopped.
        System.clearProperty("norvirex.api.url");
    }

    @Before
    public void setUp() {
        app = (NorviRex) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void startUpBuildsTheApiClientAgainstTheSetting() throws Exception {
        assertTrue(app.initialized);
        // Both static fields refer to the same client object.
        assertSame(NorviRex.apiClient, NorviRex.apiService);
        app.saveCurrentUser(json(USER));
        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{}}"));

        // The mini scorecard call for match 77 must become a GET to
        // /scorecard/get-mini-scorecard/77, with the device id in the udid header and the stored
        // token in Authorization.
        assertTrue(NorviRex.apiClient.getMiniScorecard("device-1", app.getAccessToken2(), "77").execute().isSuccessful());
        RecordedRequest request = server.takeRequest();
        assertEquals("/scorecard/get-mini-scorecard/77", request.getPath());
        assertEquals("device-1", request.getHeader("udid"));
        assertEquals("tok-5", request.getHeader("Authorization"));
    }

    @Test
    public void signedInUserIsKeptAcrossRestartsAndCleared() {
        assertTrue(app.isLoggedOut());
        assertNull(app.getAccessToken2());
        app.saveCurrentUser(json(USER));
        assertEquals("9000000001", prefs.getString("pref_key_my_number", null));

        // clearCurrentUser still leaves the token and the user readable afterwards. Only
        // clearUserData brings back the signed-out state and blanks the cached news feed to an
        // empty string.
        app.clearCurrentUser();
        assertEquals("tok-5", app.getAccessToken2());
        assertEquals(5, app.getCurrentUser().getUserId());

        app.clearUserData();
        assertTrue(app.isLoggedOut());
        assertEquals("", prefs.getString("pref_news_feed_data", null));
    }

    @Test
    public void cachedSettingsAreReadBackFromPreferences() {
        Gson gson = new Gson();
        app.saveYourAppConfig(gson.fromJson("{\"is_having_livestream\":1}", YourAppConfig.class));
        app.saveAppConfig(gson.fromJson("{\"road_block_ads_per_day\":3}", AppConfigModel.class));
        // Clearing the in-memory copies forces both getters to read the settings back from
        // preferences.
        app.yourAppConfig = null;
        app.appConfig = null;
        assertEquals(1, app.getYourAppConfig().getIsHavingLivestream());
        assertEquals(Integer.valueOf(3), app.getAppConfig().getRoadBlockAdsPerDay());

        // Nothing stored, or a value that does not parse.
        assertNull(app.getHelpVideos());
        assertNull(app.getPremiumFeaturesSettings());
        // The truncated "[1," cannot parse, yet these two getters still return objects, whereas
        // the two above return null when nothing is stored.
        prefs.edit().putString("app_ads_settings", "[1,").putString("cricket_star_settings", "[1,").commit();
        assertNotNull(app.getAppAdsSettings());
        assertNotNull(app.getCricketStarSettings());
    }

    @Test
    public void otpCountdownTicksThenFinishes() {
        // The India countdown length comes from this preference: 3 here, which the ticks report as
        // at most 3000 ms.
        prefs.edit().putInt("key_otp_timer_india", 3).commit();
        Broadcasts timer = new Broadcasts(app, "intent_filter_timer_data");
        app.startOtpTimer("+91");
        // Four seconds of looper time take the 3-second countdown past its finish. The last
        // broadcast then carries isFinishActivity true with 0 ms, and otpTimer is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent last = timer.received.get(timer.received.size() - 1);
        assertTrue(last.getBooleanExtra("isFinishActivity", false));
        assertEquals(0L, last.getLongExtra("extra_time_stamp", -1));
        Intent first = timer.received.get(0);
        assertFalse(first.getBooleanExtra("isFinishActivity", true));
        assertTrue(first.getLongExtra("extra_time_stamp", 0) <= 3000);
        assertNull(app.otpTimer);
    }

    @Test
    public void otpCountdownOutsideIndiaRunsTwoMinutesUntilCancelled() {
        Broadcasts timer = new Broadcasts(app, "intent_filter_timer_data");
        // Other country codes get a two-minute countdown, so the first tick is already above
        // 100,000 ms.
        app.startOtpTimer("+44");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(timer.received.get(0).getLongExtra("extra_time_stamp", 0) > 100_000);

        app.cancelOtpTimer();
        int ticks = timer.received.size();
        // 200 seconds is longer than the whole countdown, so any tick after cancelOtpTimer would
        // have shown up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(ticks, timer.received.size());
    }

    /**
     * Grants the Bluetooth permissions, turns the adapter on, and gives the remote device a cached
     * service UUID, so connectToPrinter can find a service to open.
     */
    private BluetoothDevice pairedDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setUuids(new ParcelUuid[] {ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        return device;
    }

    @Test
    public void bluetoothScoreReachesTheDisplay() throws IOException {
        pairedDevice();
        Broadcasts status = new Broadcasts(app, "intent_filter_bluetooth_data");
        app.connectToPrinter("Score board", ADDRESS);
        Broadcasts.await(() -> app.isBluetoothConnected() && !status.received.isEmpty());
        assertTrue(status.received.get(0).getBooleanExtra("extra_bluetooth_connection_status", false));

        app.sendBluetoothScore("120/3");
        // The shadow socket's sink holds the bytes written, and exactly the five score characters
        // were sent.
        InputStream display = shadowOf(NorviRex.bluetoothSocket).getOutputStreamSink();
        byte[] sent = new byte[5];
        assertEquals(5, display.read(sent));
        assertEquals("120/3", new String(sent));

        app.disconnectBluetooth();
        assertFalse(app.isBluetoothConnected());
        assertNull(NorviRex.bluetoothDeviceName);
    }

    @Test
    public void bluetoothConnectFailureIsBroadcastAsDisconnected() {
        pairedDevice();
        Broadcasts status = new Broadcasts(app, "intent_filter_bluetooth_data");
        // The connect thread is built and run on the test thread; closing its socket first makes
        // connect fail, and idling the looper then delivers the status broadcast.
        NorviRex.BluetoothConnectThread attempt = new NorviRex.BluetoothConnectThread(BluetoothAdapter.getDefaultAdapter(), ADDRESS);
        attempt.closeSocket(); // a closed socket fails to connect
        attempt.run();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(status.received.get(0).getBooleanExtra("extra_bluetooth_connection_status", true));
        assertFalse(app.isBluetoothConnected());
    }

    @Test
    public void aPrinterWithoutCachedServicesIsReportedDisconnected() {
        // Without cached UUIDs the connection is reported as failed and never counted as
        // connected.
        shadowOf(pairedDevice()).setUuids(null);
        Broadcasts status = new Broadcasts(app, "intent_filter_bluetooth_data");
        app.connectToPrinter("Score board", ADDRESS);
        Broadcasts.await(() -> !status.received.isEmpty());

        assertFalse(status.received.get(0).getBooleanExtra("extra_bluetooth_connection_status", true));
        assertFalse(app.isBluetoothConnected());
    }
}
