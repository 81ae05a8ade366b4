/*
 * Drives the sign-in landing screen inside SplashActivity against the shared mock server, and
 * checks the outcomes. Each test first queues canned answers or stores country rows, then starts
 * the activity, with or without a "waid" extra. It then takes the requests the app sent in order
 * and runs the main looper until the expected screen, message or finish appears. The server is set
 * up once per class, its queue and recorded requests are cleared before each test, and pending
 * calls are cancelled after each test so that a late answer can't reach the next test's app.
 */
package app.login;

import static app.login.SignInTestSupport.INDIA;
import static app.login.SignInTestSupport.answer;
import static app.login.SignInTestSupport.decodedBody;
import static app.login.SignInTestSupport.request;
import static app.login.SignInTestSupport.rows;
import static app.login.SignInTestSupport.storeCountry;
import static app.login.SignInTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.model.LoginFlowData;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.norvirex.gpl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api.ApiUrls;
import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.PreferenceHelper;
import database.CityTable;
import database.StateTable;
import database.UserTable;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginLandingFragmentTest {
    /**
     * A user object deliberately left open with a trailing comma: each test appends "is_new" and
     * "is_pin" and closes it. For example, adding "\"is_new\":true,\"is_pin\":false}" yields a
     * complete data object ahead of "access_token".
     */
    private static final String USER = "{\"user_id\":7,\"name\":\"Asha\",\"mobile\":\"9000000000\",\"country_code\":\"+91\",\"country_id\":1,";

    @BeforeClass
    public static void server() {
        // Must run before any activity starts, because the app reads its API address from the
        // system property set here.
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

    /**
     * A null waid builds the activity with no intent extras, giving the plain landing. Any other
     * value passes it as the "waid" extra, which starts sign-in straight away.
     */
    private static SplashActivity start(String waid) {
        Intent intent = new Intent().putExtra("waid", waid);
        return Robolectric.buildActivity(SplashActivity.class, waid == null ? null : intent).setup().get();
    }

    /**
     * Whatever fragment currently occupies the sign-in container; tests poll it to see which step
     * the flow reached.
     */
    private static Fragment shown(SplashActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layContainer);
    }

    @Test
    public void whatsAppSignInOfANewUserStoresTheUserSyncsMetadataAndOpensProfileSetup() throws Exception {
        // Three answers are queued in the order the app asks: sign-in, then the first metadata
        // page, then the second metadata page.
        storeCountry(INDIA);
        answer(200, "{\"data\":" + USER + "\"is_new\":true,\"is_pin\":false},\"access_token\":\"tok\"}");
        answer(200, "{\"data\":{\"state\":[{\"pk_state_id\":3,\"state_name\":\"Goa\"}],\"skill\":[\"keeper\"]},"
                + "\"page\":{\"nextPage\":2,\"datetime\":100}}");
        answer(200, "{\"data\":{\"city\":[{\"pk_city_id\":4,\"city_name\":\"Panaji\"},{\"pk_city_id\":5,\"city_name\":\"Margao\"}]},"
                + "\"page\":{\"nextPage\":0,\"serverdatetime\":555}}");

        SplashActivity activity = start("wa-123");

        RecordedRequest signIn = request();
        // The decoded body must carry the waid from the intent, and the udid header must be
        // present and non-empty.
        assertEquals("/user/v2/sign-in-with-otp-less", signIn.getPath());
        assertEquals("wa-123", decodedBody(signIn).get("").getAsString());
        assertFalse(signIn.getHeader("udid").isEmpty());
        RecordedRequest first = request();
        // The country values come from the stored India row: the "+91" code appears as 91 and the
        // country id as 1.
        assertTrue(first.getPath(), first.getPath().startsWith("/metadata/get-metadata?pagesize=6000&countrycode=91&countryId=1"));
        RecordedRequest second = request();
        // The second metadata request reuses the first page's answer, nextPage 2 and datetime 100.
        // The second page then returns nextPage 0, which ends the paging.
        assertTrue(second.getPath(), second.getPath().contains("pageno=2&datetime=100"));
        waitFor(() -> shown(activity) instanceof ProfileSetupFragment);

        assertEquals("tok", NorviRex.getInstance().getCurrentUser().getAccessToken());
        PreferenceHelper prefs = PreferenceHelper.getInstance(activity, AppConstants.PREFERENCE_NAME);
        // The stored player id is the user_id 7 from the sign-in answer, and the skills are the
        // first page's array saved as JSON text.
        assertEquals("7", prefs.getString("my_player_ids"));
        assertEquals("[\"keeper\"]", prefs.getString("skills"));
        // The sync time is the serverdatetime 555 from the last page, not the datetime 100 used
        // for paging. The row counts add up across pages: one state from page one and two cities
        // from page two.
        assertEquals(555L, prefs.getLong("sync_date_time"));
        assertEquals(1, rows(UserTable.TABLE));
        assertEquals(1, rows(StateTable.TABLE));
        assertEquals(2, rows(CityTable.TABLE));
    }

    @Test
    public void aNewUsersMetadataAnswerWithoutPagesStillOpensProfileSetup() throws Exception {
        storeCountry(INDIA);
        answer(200, "{\"data\":" + USER + "\"is_new\":true,\"is_pin\":false},\"access_token\":\"tok\"}");
        // This metadata answer has no "page" object, so only two requests happen (sign-in and one
        // metadata call). The flow must still reach profile setup and store the single city.
        answer(200, "{\"data\":{\"city\":[{\"pk_city_id\":4,\"city_name\":\"Panaji\"}]}}");

        SplashActivity activity = start("wa-321");
        request();
        request();
        waitFor(() -> shown(activity) instanceof ProfileSetupFragment);

        assertEquals(1, rows(CityTable.TABLE));
    }

    @Test
    public void leavingWhileSignInIsOnItsWayDropsTheAnswer() throws Exception {
        storeCountry(INDIA);
        ActivityController<SplashActivity> screen =
                Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("waid", "wa-789")).setup();
        // Waiting for the sign-in request before queueing its answer keeps the call pending on the
        // server while the screen is torn down.
        request();
        screen.pause().stop().destroy();
        answer(200, "{\"data\":" + USER + "\"is_new\":false,\"is_pin\":false},\"access_token\":\"tok\"}");
        // Used as a fixed pause: the condition only turns true after 500 ms, and meanwhile waitFor
        // keeps idling the main looper, so a late answer would have had its chance to sign the
        // user in.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);

        assertTrue(NorviRex.getInstance().isLoggedOut());
    }

    @Test
    public void whatsAppSignInOfAReturningUserOpensHome() throws Exception {
        storeCountry(INDIA);
        // is_new false sends the user home instead of to profile setup, and is_pin true should
        // become the "is_set_pin" extra on the home intent.
        answer(200, "{\"data\":" + USER + "\"is_new\":false,\"is_pin\":true},\"access_token\":\"tok\"}");

        SplashActivity activity = start("wa-456");
        request();
        waitFor(activity::isFinishing);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_set_pin", false));
        assertFalse(NorviRex.getInstance().isLoggedOut());
    }

    @Test
    public void whatsAppSignInErrorShowsTheMessageAndStoresNothing() throws Exception {
        storeCountry(INDIA);
        // A 400 answer whose message text must surface somewhere in the view tree. It must store
        // no user, and the landing must stay shown.
        answer(400, "{\"message\":\"This link has expired\"}");

        SplashActivity activity = start("wa-old");
        request();
        waitFor(() -> hasText(activity.findViewById(android.R.id.content), "This link has expired"));

        assertTrue(NorviRex.getInstance().isLoggedOut());
        assertEquals(0, rows(UserTable.TABLE));
        assertTrue(shown(activity) instanceof LoginLandingFragment);
    }

    @Test
    public void pickingACountryUpdatesTheRowsAndTheStoredCountry() throws Exception {
        storeCountry(INDIA);
        // A second country with only email login enabled, so the test can see the rows switch when
        // it is picked.
        storeCountry("{\"pk_country_id\":2,\"country_name\":\"Australia\",\"country_short_name\":\"AU\",\"country_code\":\"+61\","
                + "\"is_otpless_enabled\":0,\"is_email_login_enabled\":1,\"is_mobile_login_enabled\":0}");
        SplashActivity activity = start(null);

        // Tapping the country row replaces the landing with a list fragment whose root view is a
        // ListView. The looper idle lets that transaction run.
        shown(activity).requireView().findViewById(R.id.layCountry).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = (ListView) shown(activity).requireView();
        // The list order isn't fixed by the test, so the Australia row's position is found by its
        // label; with two rows it is 0 or 1.
        int australia = list.getItemAtPosition(0).toString().equals("Australia") ? 0 : 1;
        // After the pick the landing returns, showing Australia's flags (email row visible, mobile
        // row gone) and saving its id 2 as the preferred country.
        list.performItemClick(list, australia, australia);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View landing = shown(activity).requireView();
        assertEquals("Australia", ((TextView) landing.findViewById(R.id.tvCountryName)).getText().toString());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.layEmailLogin).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.layMobileLogin).getVisibility());
        assertEquals(2, PreferenceHelper.getInstance(activity, AppConstants.PREFERENCE_NAME).getInteger("pref_country_id"));
    }

    @Test
    public void whatsAppRowShowsForAnOtplessCountryAndOpensTheSignInPage() throws Exception {
        // Installs a package named "com.whatsapp" in the shadow package manager, so the app finds
        // it installed. India's is_otpless_enabled of 1 then makes the row visible.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        storeCountry(INDIA);
        SplashActivity activity = start(null);

        View row = shown(activity).requireView().findViewById(R.id.layWhatsAppLogin);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://signin.example", browser.getDataString());
    }

    /** The landing with the stored country, after a tap on its mobile or email button: the mobile/email step. */
    private static SplashActivity openStep(String country, int button) throws Exception {
        // Storing the country before the start lets the landing read it. The idle afterwards lets
        // the step's fragment transaction run before the caller looks at the screen.
        storeCountry(country);
        SplashActivity activity = start(null);
        shown(activity).requireView().findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types text into the mobile/email step and taps Continue; gives the field. */
    private static EditText submit(SplashActivity activity, String text) {
        View step = shown(activity).requireView();
        EditText field = step.findViewById(R.id.etMobileOrEmail);
        // The idle after the tap lets validation errors be set, or the replacement by the PIN step
        // finish, before the caller checks.
        field.setText(text);
        step.findViewById(R.id.btnContinue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return field;
    }

    /** What the PIN step, now shown, was handed. */
    private static LoginFlowData pinStepData(SplashActivity activity) {
        assertTrue(shown(activity) instanceof PinVerifyFragment);
        // The PIN step receives the collected login data as the "extra_login_data" parcelable
        // argument.
        return shown(activity).requireArguments().getParcelable("extra_login_data");
    }

    @Test
    public void mobileStepRefusesAnEmptyOrWrongLengthNumberAndHandsAGoodOneToThePinStep() throws Exception {
        // INDIA has a single closing brace, so this replace adds a minimum and maximum mobile
        // length of 10 to the stored country. The 9-digit "900000000" then fails, and the 10-digit
        // number passes.
        SplashActivity activity = openStep(INDIA.replace("}", ",\"mobile_min_length\":10,\"mobile_max_length\":10}"), R.id.btnMobileLogin);
        assertEquals("+91", ((TextView) shown(activity).requireView().findViewById(R.id.tvCountryCode)).getText().toString());

        assertEquals("Please enter your mobile number.", submit(activity, "").getError().toString());
        assertEquals("Please enter a valid mobile number.", submit(activity, "900000000").getError().toString());
        // After both refusals the mobile/email step must still be shown. Only the valid number
        // moves on to the PIN step.
        assertTrue(shown(activity) instanceof LoginWithMobileOrEmailFragment);
        submit(activity, "9000000000");

        LoginFlowData data = pinStepData(activity);
        assertEquals(AppUtils.LoginType.MOBILE, data.getLoginType());
        assertEquals("9000000000", data.getMobile());
        assertEquals("+91", data.getCountry().getCountryCode());
    }

    @Test
    public void emailStepRefusesANonEmailAndHandsAGoodOneToThePinStep() throws Exception {
        // Turns on email login for India, which is otherwise 0, so the email button leads to the
        // email step.
        SplashActivity activity = openStep(INDIA.replace("\"is_email_login_enabled\":0", "\"is_email_login_enabled\":1"), R.id.btnEmailLogin);

        // "asha@" has no domain, so it is refused; the full address then goes to the PIN step as
        // an EMAIL login.
        assertEquals("Please enter a valid email.", submit(activity, "asha@").getError().toString());
        assertTrue(shown(activity) instanceof LoginWithMobileOrEmailFragment);
        submit(activity, "asha@example.com");

        LoginFlowData data = pinStepData(activity);
        assertEquals(AppUtils.LoginType.EMAIL, data.getLoginType());
        assertEquals("asha@example.com", data.getEmail());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        SplashActivity activity = start(null);
        TextView terms = shown(activity).requireView().findViewById(R.id.tvTerms);
        // The terms text must carry exactly two clickable spans. The first opens the
        // terms-of-service page and the second the privacy-policy page, both under
        // ApiUrls.webBaseUrl.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(terms);
        assertEquals(ApiUrls.webBaseUrl + "terms-of-service", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(terms);
        assertEquals(ApiUrls.webBaseUrl + "privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Walks the view tree depth-first and stops at the first TextView whose text equals the given
     * string exactly. It returns false when no descendant matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
