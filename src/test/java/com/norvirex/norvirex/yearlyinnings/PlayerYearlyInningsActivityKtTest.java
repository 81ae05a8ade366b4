/*
 * Tests the player's yearly-innings story screen against the test server from ScreenTestSupport,
 * which is started once per class and reset before each test. Each test answers the innings
 * request for player 15 with a year of stats and story_duration 2, which the timing checks treat
 * as two seconds per page. open launches the screen and idles until its ViewPager has an adapter.
 * Time is moved forward by idling the main looper, so page turns driven by delayed posts happen
 * without real waiting.
 */
package com.norvirex.norvirex.yearlyinnings;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.login.PlayerProfileActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerYearlyInningsActivityKtTest {
    private static final String INNINGS = "special/get-innings-of-data/15";

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() throws Exception {
        reset();
        // FileProvider keeps the folders of an earlier test's app; this test's app has its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        answer(INNINGS, "{\"data\":{\"batting\":{\"runs\":512,\"average\":42.6},\"bowling\":{\"wickets\":18},"
                + "\"awards\":[{\"title\":\"Player of the match\",\"count\":3}],\"story_duration\":2,\"share_message\":\"My year\",\"thank_you_message\":\"Thanks!\"}}");
    }

    private static PlayerYearlyInningsActivityKt open() {
        Intent intent = new Intent().putExtra("playerId", 15).putExtra("year", "2024");
        PlayerYearlyInningsActivityKt activity = Robolectric.buildActivity(PlayerYearlyInningsActivityKt.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        idleUntil(() -> pager.getAdapter() != null);
        return activity;
    }

    private static void waitSeconds(double seconds) {
        // Seconds are converted to whole milliseconds with truncation: 2.1 becomes 2100 ms of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    @Test
    public void theYearShowsAsTimedPagesThenTheFinish() {
        PlayerYearlyInningsActivityKt activity = open();
        // The year extra must be sent as the year query parameter of the innings request.
        assertEquals("2024", awaitRequest(INNINGS).getRequestUrl().queryParameter("year"));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The innings answer produces four pages.
        assertEquals(4, pager.getAdapter().getCount());
        // With two seconds per page, the times 2.1, 6.3 and 8.4 s fall just after the turns at 2
        // and 6 s and the finish at 8 s. These are the checks for page 1, page 3 and then the
        // finish content.
        waitSeconds(2.1);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(((YearlyInningsStatsFragment) ((adapters.StoryPagerAdapter) pager.getAdapter()).getItem(1))).contains("runs: 512"));
        waitSeconds(4.2);
        assertEquals(3, pager.getCurrentItem());
        waitSeconds(2.1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtlFinishContent).getVisibility());
        assertEquals("Thanks!", ((android.widget.TextView) activity.findViewById(R.id.thankYouText)).getText().toString());
    }

    @Test
    public void replayStartsAgainAndShareSendsThePagesImages() {
        PlayerYearlyInningsActivityKt activity = open();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitSeconds(2.1);
        settle();
        activity.findViewById(R.id.elsewhereButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser, which wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My year", send.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // At this point exactly one stream URI is expected, and it must be served through the
        // app's provider authority. This is why setUp resets the FileProvider cache.
        assertEquals(1, images.size());
        assertEquals("com.norvirex.norvirex.provider", images.get(0).getAuthority());

        activity.findViewById(R.id.whatsAppButton).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        // The second button must target this fixed package directly, with the share text formatted
        // from the year.
        assertEquals("com.whatsapp.w4b", whatsApp.getPackage());
        assertEquals(activity.getString(R.string.whats_app_share_story, "2024"), whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        waitSeconds(2.1);
        // Replay returns to page 0 and restarts the timer, so 2.1 s later the pager is on page 1
        // again.
        activity.findViewById(R.id.replayButton).performClick();
        assertEquals(0, pager.getCurrentItem());
        waitSeconds(2.1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anErrorOpensThePlayersProfile() {
        // A 500 answer makes the screen finish and open the player's profile, passing the same
        // playerId of 15.
        answer(INNINGS, 500, "{\"message\":\"No innings\"}");
        PlayerYearlyInningsActivityKt activity = Robolectric.buildActivity(PlayerYearlyInningsActivityKt.class,
                new Intent().putExtra("playerId", 15).putExtra("year", "2024")).setup().get();
        idleUntil(activity::isFinishing);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(15, profile.getIntExtra("playerId", 0));
    }
}
