/*
 * Tests the PIN step by placing a PinVerifyFragment, filled with prepared login data, into
 * SplashActivity's container. Each test queues a server answer, enters a PIN or taps a button, and
 * then checks the request path and decoded body. It then checks the result: a finished activity
 * with a home intent, an error panel, or a switch to PIN setup. Mobile and email logins are told
 * apart only by the login type in the data, which picks both the endpoint and the identifying
 * field. Server setup, reset and cancellation follow the same per-class and per-test order as the
 * landing tests.
 */
package app.login;

import static app.login.SignInTestSupport.INDIA;
import static app.login.SignInTestSupport.answer;
import static app.login.SignInTestSupport.decodedBody;
import static app.login.SignInTestSupport.request;
import static app.login.SignInTestSupport.rows;
import static app.login.SignInTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chaos.view.PinView;
import com.google.gson.JsonObject;
import com.norvirex.gpl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.model.LoginFlowData;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.PreferenceHelper;
import com.norvirex.norvirex.model.Country;
import database.UserTable;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PinVerifyFragmentTest {
    /**
     * Set by open() and read by shown(), so open() must run before any check that uses the
     * container.
     */
    private SplashActivity activity;

    @BeforeClass
    public static void server() {
        SignInTestSupport.useServer();
    }

    @Before
    public void forgetEarlierAnswers() throws InterruptedException {
        SignInTestSupport.reset();
    }

    @After
    public void dropLateAnswers() {
        SignInTestSupport.cancelCalls();
    }

    /** The PIN screen in the sign-in host, as the mobile/email step opens it. */
    private View open(AppUtils.LoginType type) throws Exception {
        LoginFlowData data = new LoginFlowData();
        data.setLoginType(type);
        data.setCountry(new Country(new JSONObject(INDIA)));
        // Both mobile and email are filled, so one data object serves either login type. The type
        // alone decides which one is sent.
        data.setMobile("9000000000");
        data.setEmail("asha@example.com");
        data.setUserName("Asha");
        Bundle args = new Bundle();
        args.putParcelable("extra_login_data", data);
        PinVerifyFragment fragment = new PinVerifyFragment();
        fragment.setArguments(args);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // commitNow makes the fragment's view exist on return. The following idle runs any work
        // the fragment posts while it starts.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.layContainer, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layContainer);
    }

    @Test
    public void fourDigitsSignAMobileUserInAndOpenHome() throws Exception {
        View view = open(AppUtils.LoginType.MOBILE);
        // The greeting is built from the data's user name, "Asha".
        assertEquals("Welcome back Asha", ((TextView) view.findViewById(R.id.welcomeText)).getText().toString());
        // The answer is queued before typing because filling all four digits starts the sign-in
        // call without a tap.
        answer(200, "{\"data\":{\"user_id\":7,\"mobile\":\"9000000000\",\"country_code\":\"+91\"},\"access_token\":\"tok\"}");

        ((PinView) view.findViewById(R.id.pinView)).setText("1234");

        RecordedRequest signIn = request();
        assertEquals("/user/v2/user-sign-in-pin", signIn.getPath());
        JsonObject body = decodedBody(signIn);
        // The body's keys and values arrive encoded, so decodedBody turns them back into plain
        // text. The PIN, the "+91" country code and the mobile number must all be there.
        assertEquals("1234", body.get("pin").getAsString());
        assertEquals("+91", body.get("country_code").getAsString());
        assertEquals("9000000000", body.get("mobile").getAsString());
        waitFor(activity::isFinishing);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tok", NorviRex.getInstance().getCurrentUser().getAccessToken());
        assertEquals(1, rows(UserTable.TABLE));
        // A successful PIN sign-in marks the PIN as set in the shared preferences, stores the
        // single user row and keeps the access token "tok".
        assertTrue(activity.getSharedPreferences(AppConstants.PREF_NAME, 0).getBoolean("pref_is_set_pin", false));
    }

    @Test
    public void aWrongPinShowsTheErrorPanelAndClearsTheBoxes() throws Exception {
        View view = open(AppUtils.LoginType.MOBILE);
        answer(400, "{\"message\":\"Wrong PIN\"}");
        PinView pin = view.findViewById(R.id.pinView);

        pin.setText("9999");
        request();
        waitFor(() -> view.findViewById(R.id.otpError).getVisibility() == View.VISIBLE);

        assertEquals("Wrong PIN", ((TextView) view.findViewById(R.id.messageText)).getText().toString());
        // After a refused PIN, the boxes are emptied so the next PIN can be typed from scratch.
        // The user stays logged out.
        assertEquals("", pin.getText().toString());
        assertTrue(NorviRex.getInstance().isLoggedOut());
    }

    @Test
    public void anEmailUserSignsInThroughTheEmailEndpoint() throws Exception {
        View view = open(AppUtils.LoginType.EMAIL);
        // An answer is queued only so that the call completes; this test checks just the endpoint
        // and the email in the request.
        answer(400, "{\"message\":\"Wrong PIN\"}");

        ((PinView) view.findViewById(R.id.pinView)).setText("1234");

        RecordedRequest signIn = request();
        assertEquals("/user/v2/user-email-sign-in-with-pin", signIn.getPath());
        assertEquals("asha@example.com", decodedBody(signIn).get("email").getAsString());
    }

    @Test
    public void anIncompletePinShowsTheErrorWithoutACall() throws Exception {
        View view = open(AppUtils.LoginType.MOBILE);
        // Recording the count before typing lets the final check show that a two-digit PIN
        // produced no request at all.
        int before = SignInTestSupport.SERVER.getRequestCount();
        ((PinView) view.findViewById(R.id.pinView)).setText("12");

        // Two digits don't fill the PinView, so nothing submits until the verify button is tapped,
        // which shows the set-PIN error locally.
        view.findViewById(R.id.verifyButton).performClick();

        assertEquals(View.VISIBLE, view.findViewById(R.id.otpError).getVisibility());
        assertEquals(activity.getString(R.string.error_set_pin_msg), ((TextView) view.findViewById(R.id.messageText)).getText().toString());
        assertEquals(before, SignInTestSupport.SERVER.getRequestCount());
    }

    @Test
    public void forgotPinResendsTheCodeAndOpensPinSetupWithIt() throws Exception {
        View view = open(AppUtils.LoginType.MOBILE);
        // The resend answer carries a message with a numeric code, which must be extracted into
        // the setup step's data.
        answer(200, "{\"data\":{\"message\":\"Use 48213 to set a new PIN\"}}");

        view.findViewById(R.id.resendButton).performClick();

        RecordedRequest resend = request();
        assertEquals("/user/v2/resend-otp", resend.getPath());
        assertEquals("9000000000", decodedBody(resend).get("mobile").getAsString());
        waitFor(() -> shown() instanceof PinSetupFragment);
        LoginFlowData data = shown().requireArguments().getParcelable("extra_login_data");
        // The PIN setup step is told this is a forgotten PIN (flag 1) and receives the code
        // "48213" taken from the message.
        assertEquals(1, data.getPinForgot());
        assertEquals("48213", data.getOtpValue());
    }

    @Test
    public void forgotPinOfAnEmailUserCallsTheEmailEndpointAndShowsItsError() throws Exception {
        View view = open(AppUtils.LoginType.EMAIL);
        answer(400, "{\"message\":\"Too many attempts\"}");

        view.findViewById(R.id.resendButton).performClick();

        RecordedRequest resend = request();
        // For an email login, the resend goes to the email endpoint with the email address. Its
        // error text shows in the same panel the PIN errors use.
        assertEquals("/user/v2/resend-email-otp", resend.getPath());
        assertEquals("asha@example.com", decodedBody(resend).get("email").getAsString());
        waitFor(() -> view.findViewById(R.id.otpError).getVisibility() == View.VISIBLE);
        assertEquals("Too many attempts", ((TextView) view.findViewById(R.id.messageText)).getText().toString());
    }
}
