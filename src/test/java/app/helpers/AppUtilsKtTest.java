/*
 * Robolectric tests of AppUtilsKt helpers on a real SplashActivity, with a local TestServer. They
 * cover bottom messages shown as a SnackBar, the road-block ad's limits, and the marketplace
 * country and seller-payment checks. setUp waits for the app-config request the start makes, then
 * clears the server's record, so each test's requests list holds only its own calls. State is
 * changed through NorviRex itself: saveCurrentUser signs a user in, saveAppConfig sets the ad
 * settings, and calling onCreate again starts a new session. The main looper's clock is advanced
 * to see timed messages leave.
 */
package app.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.AppConfigModel;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.RoadBlockAdDialog;
import app.api.TestServer;
import app.listeners.Callback;
import app.snackbar.SnackBar;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsKtTest {
    private static final String COUNTRY = "/marketplace/check-marketplace-country-enable";
    @ClassRule
    public static final TestServer server = new TestServer();
    private NorviRex app;
    private SplashActivity activity;

    /** What a marketplace check reported. */
    static class Heard implements Callback {
        Object success;
        /**
         * answered() only asks whether either field is set; the call order is not recorded.
         */
        Object failure;

        @Override
        public void onSuccess(Object data) {
            success = data;
        }

        @Override
        public void onFailure(Object data) {
            failure = data;
        }

        boolean answered() {
            return success != null || failure != null;
        }
    }

    @Before
    public void setUp() throws InterruptedException {
        app = (NorviRex) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until exactly one request has been recorded, for at most 5 s.
        TestServer.idleUntil(() -> server.requests.size() == 1); // the start's app config
        server.reset();
    }

    private void signIn(String user) {
        app.saveCurrentUser(JsonParser.parseString(user).getAsJsonObject());
    }

    /** The bottom bar shown on the activity, or null. */
    private SnackBar bar() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bar is taken as the last child of the content frame; any other last child counts as
        // no bar.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof SnackBar ? (SnackBar) last : null;
    }


    private static void wait(int seconds) {
        // idleFor moves the main looper's clock forward and runs the delayed tasks that fall due,
        // such as timed removals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bottomMessagesShowAndLeaveOnTimeOrByTheirButton() {
        AppUtilsKt.showBottomMessage(activity, "Match saved");
        assertTrue(TestServer.findText(bar(), "Match saved") != null);
        wait(5);
        // A plain bottom message is gone within 5 s.
        assertNull(bar());

        AppUtilsKt.showBottomDismissMessage(activity, "You are offline", "OK");
        wait(30);
        // After 30 s the dismiss message must still be there, or findText below returns null and
        // the click throws.
        SnackBar bar = bar();
        TestServer.findText(bar, "OK").performClick();
        assertNull(bar());
        // The button removes the bar from the view tree, not just hides it.
        assertNull(bar.getParent());
    }

    private void config(String json) {
        // Gson fills AppConfigModel from these JSON keys, such as road_block_ads_per_day.
        app.saveAppConfig(new Gson().fromJson(json, AppConfigModel.class));
    }

    /** Asks for the road-block ad and counts the ads shown on the activity so far. */
    private long askForAd() {
        AppUtilsKt.showRoadBlockAd(activity, activity.getSupportFragmentManager(), "top_performers");
        // Idling lets the dialog's fragment transaction commit before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Dialogs are never dismissed here, so the count adds up over every ask in a test.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RoadBlockAdDialog).count();
    }

    @Test
    public void roadBlockAdKeepsToItsSessionAndDailyLimits() {
        config("{\"is_brand_promotion_enable\":1,\"road_block_ads_per_day\":2,\"road_block_ads_per_session\":1}");
        // With 2 a day and 1 a session: the first ask shows one ad. A second ask in the same
        // session stays at 1. After onCreate the count reaches 2, and a further session stays at 2
        // because the daily limit is spent.
        assertEquals(1, askForAd());
        assertEquals("one a session", 1, askForAd());
        app.onCreate(); // the next session
        assertEquals(2, askForAd());
        app.onCreate();
        assertEquals("two a day", 2, askForAd());
    }

    @Test
    public void roadBlockAdNeverShowsToAProUserOrWithBrandPromotionOff() {
        config("{\"is_brand_promotion_enable\":0,\"road_block_ads_per_day\":5,\"road_block_ads_per_session\":5}");
        // With brand promotion off, no ad shows even though both limits are 5.
        assertEquals(0, askForAd());
        config("{\"is_brand_promotion_enable\":1,\"road_block_ads_per_day\":5,\"road_block_ads_per_session\":5}");
        signIn("{\"user_id\":3,\"is_pro\":1,\"mobile\":\"9000000003\",\"access_token\":\"tok-3\"}");
        // A user with is_pro 1 sees no ad while promotion is on.
        assertEquals(0, askForAd());
    }

    @Test
    public void marketplaceCountryCheckReportsItsAnswerOrGoesOnToTheSellerPaymentCheck() throws Exception {
        // seller_id 9 is the first id in the seller-payment path the check asks for.
        signIn("{\"user_id\":3,\"seller_id\":9,\"mobile\":\"9000000003\",\"access_token\":\"tok-3\"}");
        server.answer(COUNTRY, 200, "{\"status\":true,\"data\":{\"is_enable\":1}}");
        server.answer("/marketplace/check-seller-payment-flow/9/-1", 200, "{\"status\":true,\"data\":{\"is_payment_flag\":true}}");

        Heard country = new Heard();
        // With false, only the country answer is reported.
        AppUtilsKt.checkMarketplaceCountry(activity, country, false);
        TestServer.idleUntil(country::answered);
        assertEquals(1, ((BaseResponse) country.success).getJsonObject().getInt("is_enable"));

        Heard eligible = new Heard();
        // With true and the country enabled, the check goes on to the seller payment, and the
        // success reported is that second answer.
        AppUtilsKt.checkMarketplaceCountry(activity, eligible, true);
        TestServer.idleUntil(eligible::answered);
        assertTrue(((BaseResponse) eligible.success).getJsonObject().getBoolean("is_payment_flag"));
        // One country request per check, then a single seller request, in that order.
        assertEquals(Arrays.asList("GET " + COUNTRY, "GET " + COUNTRY, "GET /marketplace/check-seller-payment-flow/9/-1"), server.requests);
    }

    @Test
    public void marketplaceErrorsAreShownAndReportedAndError75044WaitsForOk() throws Exception {
        server.answer(COUNTRY, 403, "{\"status\":false,\"error\":{\"code\":403,\"message\":\"Marketplace is not open in your country\"}}");
        Heard country = new Heard();
        AppUtilsKt.checkMarketplaceCountry(activity, country, true);
        TestServer.idleUntil(country::answered);
        assertEquals(403, ((ErrorResponse) country.failure).getCode());
        assertTrue(TestServer.findText(bar(), "Marketplace is not open in your country") != null);
        // Only the country request was sent.
        assertEquals("no seller check after a failed country check", 1, server.requests.size());

        // The path takes 9 and 4 from the arguments of checkSellerPayment below.
        server.answer("/marketplace/check-seller-payment-flow/9/4", 200, "{\"status\":false,\"error\":{\"code\":75044,\"message\":\"Pay the seller fee to post\"}}");
        Heard seller = new Heard();
        AppUtilsKt.checkSellerPayment(activity, 9, 4, seller);
        TestServer.idleUntil(seller::answered);
        assertEquals(75044, ((ErrorResponse) seller.failure).getCode());
        // The 75044 message is still on screen after 30 s and leaves only when OK is tapped.
        wait(30);
        SnackBar bar = bar();
        assertTrue(TestServer.findText(bar, "Pay the seller fee to post") != null);
        TestServer.findText(bar, "OK").performClick();
        assertSame(null, bar());
    }
}
