/*
 * Covers the three ways SplashActivity can start: fetching the app config for the stored city,
 * showing the sign-in landing when signed out, and going straight to AssociationMainActivity when
 * signed in. Answers come from the TestServer class rule, and state is seeded through
 * PreferenceHelper or NorviRex before each activity is built.
 */
package com.norvirex.norvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.TestServer;
import app.helpers.AppConstants;
import app.helpers.PreferenceHelper;
import app.login.LoginLandingFragment;
import app.login.SignInTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * One fake server serves every test in the class.
     */
    @ClassRule
    public static final TestServer server = new TestServer();

    @Test
    public void theStartAsksForTheAppConfigOfTheStoredCityAndKeepsIt() throws Exception {
        // The stored city id 4 decides the config path, so the answer is registered for
        // /other/get-app-config-data/4.
        PreferenceHelper.getInstance(NorviRex.getInstance(), AppConstants.PREF_NAME).putInteger("pref_city_id", 4);
        server.answer("/other/get-app-config-data/4", 200,
                "{\"status\":true,\"data\":{\"road_block_ads_per_day\":3,\"road_block_ads_per_session\":1}}");

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the config response has been parsed and stored on the application object.
        TestServer.idleUntil(() -> NorviRex.getInstance().getAppConfig().getRoadBlockAdsPerDay() != null);

        assertEquals(Integer.valueOf(3), NorviRex.getInstance().getAppConfig().getRoadBlockAdsPerDay());
        assertEquals(Integer.valueOf(1), NorviRex.getInstance().getAppConfig().getRoadBlockAdsPerSession());
    }

    @Test
    public void signedOutShowsTheLandingWithTheStoredCountry() throws Exception {
        SignInTestSupport.storeCountry(SignInTestSupport.INDIA);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.layContainer);
        assertTrue(fragment instanceof LoginLandingFragment);
        View view = fragment.requireView();
        assertEquals("India", ((TextView) view.findViewById(R.id.tvCountryName)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.imgCountryFlag)).getDrawable());
        // Email is off for this country; WhatsApp needs the app installed.
        assertEquals(View.GONE, view.findViewById(R.id.layEmailLogin).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.layMobileLogin).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layWhatsAppLogin).getVisibility());
        // The landing stores the country id 1 for India in preferences.
        assertEquals(1, PreferenceHelper.getInstance(activity, AppConstants.PREFERENCE_NAME).getInteger("pref_country_id"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signedInGoesHomeAndFinishes() {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", 7);
        user.addProperty("mobile", "9000000000");
        // A user id and mobile with no token are enough for the splash to treat the user as signed
        // in.
        NorviRex.getInstance().saveCurrentUser(user);

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The splash starts the association home screen and finishes itself, so back does not
        // return to it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
