/*
 * Exercises the Cricket Star landing screen, which requests its screen data, loads the returned
 * page into an AdvancedWebView, titles the action bar and labels the start button. open registers
 * that answer with a given registration_progress_flag before building the screen, then waits for
 * the button text so each test knows the data arrived. Pressing start leads to a different screen
 * depending on the flag, the sign-in state and the age. Results are checked through the next
 * started intent or the bottom SnackBar message. The web view test calls the installed
 * WebViewClient directly to see how the progress view and a listener react.
 */
package com.norvirex.norvirex.cricketstar;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.norvirex.android.view.AdvancedWebView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.user.ViewQRActivityKt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CricketStarLandingActivityKtTest {
    /**
     * Path part of the screen data request, used both to answer that request and to find it among
     * the recorded ones.
     */
    private static final String SCREEN = "cricstar/app/get-cric-star-screen-data";

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() {
        reset();
    }

    private static CricketStarLandingActivityKt open(int flag) {
        // min_age is 16 and cricket_star_id is 77; only the flag varies. Each call replaces the
        // answer, so the next screen opened gets the new flag.
        answer(SCREEN, "{\"data\":{\"web_page_url\":\"https://trials.example/landing\",\"web_page_screen_title\":\"Trials\",\"button_text\":\"Start\","
                + "\"registration_progress_flag\":" + flag + ",\"min_age\":16,\"cricket_star_id\":77,\"qr_code_url\":\"https://trials.example/qr\"}}");
        CricketStarLandingActivityKt activity = Robolectric.buildActivity(CricketStarLandingActivityKt.class, new Intent().putExtra("isFromSource", "test"))
                .setup().get();
        Button start = activity.findViewById(R.id.startButton);
        // Waiting for the answer's button text shows that the screen data has been applied.
        idleUntil(() -> "Start".contentEquals(start.getText()));
        return activity;
    }

    private static Intent startAndGetScreen(CricketStarLandingActivityKt activity) {
        activity.findViewById(R.id.startButton).performClick();
        // Returns null when start opened nothing, as the signed-out and too-young cases expect.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsThePageTheTitleAndTheStartButton() {
        CricketStarLandingActivityKt activity = open(0);
        // The screen data request carries a language query parameter, which must be "en" here.
        assertEquals("en", awaitRequest(SCREEN).getRequestUrl().queryParameter("language"));
        assertEquals("https://trials.example/landing", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Trials", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void startSendsEachRegistrationStageToItsScreen() {
        // Signed out, start must open nothing; the signIn that follows stays in effect for the
        // later opens in this test.
        assertTrue(startAndGetScreen(open(0)) == null);
        signIn(5, null);
        // Flag 5 opens the QR screen and passes cricket_star_id 77 as cricket_star_user_id, flag 2
        // opens the completed screen and flag 0 opens the player info form.
        Intent qr = startAndGetScreen(open(5));
        assertEquals(ViewQRActivityKt.class.getName(), qr.getComponent().getClassName());
        assertEquals(77, qr.getExtras().get("cricket_star_user_id"));
        assertEquals(CricketStarRegistrationCompletedActivityKt.class.getName(), startAndGetScreen(open(2)).getComponent().getClassName());
        assertEquals(CricketStarPlayerInfoActivityKt.class.getName(), startAndGetScreen(open(0)).getComponent().getClassName());
    }

    @Test
    public void pageEventsReachTheScreensClientAndTheListener() {
        CricketStarLandingActivityKt activity = open(0);
        AdvancedWebView webView = activity.findViewById(R.id.webView);
        List<String> heard = new ArrayList<>();
        // Events fed to the client below must reach this listener while the screen's own progress
        // view still reacts to them.
        webView.setListener(activity, new AdvancedWebView.Listener() {
            @Override public void onPageStarted(String url, Bitmap favicon) { heard.add("started " + url); }
            @Override public void onPageFinished(String url) { heard.add("finished " + url); }
            @Override public void onPageError(int errorCode, String description, String failingUrl) { heard.add(errorCode + " " + failingUrl); }
            @Override public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) { }
            @Override public void onExternalPageRequest(String url) { }
        });
        // The client is taken from the shadow so that page events can be fed in without a real
        // page load.
        WebViewClient client = shadowOf((WebView) webView).getWebViewClient();
        View progress = activity.findViewById(R.id.progressView);

        client.onPageStarted(webView, "https://trials.example/rules", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, "https://trials.example/rules");
        assertEquals(View.GONE, progress.getVisibility());
        // The four-argument error callback must pass errorCode and failingUrl on; the listener
        // records them as "-2" followed by the URL.
        client.onReceivedError(webView, -2, "offline", "https://trials.example/faq");
        assertEquals(List.of("started https://trials.example/rules", "finished https://trials.example/rules", "-2 https://trials.example/faq"), heard);
    }

    @Test
    public void signedOutStartAsksToSignIn() {
        CricketStarLandingActivityKt activity = open(0);
        activity.findViewById(R.id.startButton).performClick();
        // bottomMessage gathers the texts of every SnackBar attached to the content view.
        assertTrue(bottomMessage(activity).contains(activity.getString(R.string.please_login_msg)));
    }

    @Test
    public void theAgeCheckLetsOnlyOlderPlayersIn() {
        // A birth date ten years back is under min_age 16, so start opens nothing and the message
        // names 16; twenty years back passes the check.
        signIn(5, LocalDate.now().minusYears(10).toString());
        CricketStarLandingActivityKt young = open(0);
        assertEquals(null, startAndGetScreen(young));
        assertTrue(bottomMessage(young).contains(young.getString(R.string.cric_star_age_msg, "16")));

        signIn(5, LocalDate.now().minusYears(20).toString());
        assertEquals(CricketStarPlayerInfoActivityKt.class.getName(), startAndGetScreen(open(0)).getComponent().getClassName());
    }

    @Test
    public void aCompletedRegistrationClosesTheLanding() {
        signIn(5, null);
        CricketStarLandingActivityKt activity = open(0);
        Intent form = startAndGetScreen(activity);
        // Simulates the player info form returning RESULT_OK; the landing must then finish with
        // the same result code.
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
