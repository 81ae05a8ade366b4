/*
 * Drives the daily top performers screen under Robolectric against one AreaServer that is started
 * once for the class and shut down after it. Canned JSON answers are registered again before every
 * test. Each test goes through open, which builds the activity from an intent, waits for the
 * filter request, advances the main looper 600 ms and then waits for a performers request, so
 * tabs, lists and the banner are in place before any assertion. The tests check request paths,
 * view state, the promotion view and click reports, the share and info menus, back navigation, a
 * failed filter load and a deep link.
 */
package com.norvirex.norvirex.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DailyTopPerformersTest {
    /**
     * week_filter holds two identical W1 entries while the test expects a single week filter, so
     * duplicates must collapse. Tennis has two overs options with 10 as the default, and leather
     * has one.
     */
    static final String FILTERS = "{\"tennis\":[{\"text\":\"10 overs\",\"value\":\"10\",\"is_default\":1},{\"text\":\"20 overs\",\"value\":\"20\"}],"
            + "\"leather\":[{\"text\":\"50 overs\",\"value\":\"50\",\"is_default\":1}],"
            + "\"week_filter\":[{\"text\":\"W1\",\"value\":\"1\"},{\"text\":\"W1\",\"value\":\"1\"}],\"month_filter\":[]}";
    /**
     * One player plus a promoted banner with promotion_id 7 and an external redirection URL; the
     * view and click reports are checked against these values.
     */
    static final String PERFORMERS = "{\"players\":[{\"rank\":\"1\",\"player_name\":\"Asha\",\"city_name\":\"Pune\",\"value\":\"88 runs\"}],"
            + "\"banner\":{\"banner_url\":\"banner.png\",\"redirection_url\":\"https://promo.example/offer\",\"is_external_link\":1,"
            + "\"is_brand_promotion\":1,\"promotion_id\":\"7\",\"banner_type\":\"top\"}}";

    private static AreaServer server;

    @BeforeClass
    public static void startServer() {
        server = new AreaServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    @Before
    public void setUp() {
        // reset runs before every test so that answers or failures set by one test do not carry
        // into the next; a test may still override these answers after this point.
        server.reset().answer("leaderboard/get-top-performers-filter", FILTERS)
                .answer("leaderboard/get-daily-top-performers", PERFORMERS);
    }

    /**
     * The 600 ms idle sits between the two awaits because the performers request is expected only
     * after the main looper has handled the filter answer.
     */
    private DailyTopPerformersActivityKt open(Intent intent) {
        ActivityController<DailyTopPerformersActivityKt> controller = Robolectric.buildActivity(DailyTopPerformersActivityKt.class, intent).setup();
        server.await("leaderboard/get-top-performers-filter");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.await("leaderboard/get-daily-top-performers");
        return controller.get();
    }

    /**
     * Extras for a story launch: date 2024-05-01, 20 overs and tab position 1, which these tests
     * treat as the tennis tab.
     */
    private static Intent story() {
        return new Intent().putExtra("extra_init_date", "2024-05-01").putExtra("overs", "20").putExtra("position", 1);
    }

    @Test
    public void tabsLoadTheirFiltersAndListsAndThePromotedBannerReportsAndOpens() {
        DailyTopPerformersActivityKt activity = open(story());
        assertEquals(2, activity.binding.tabLayout.getTabCount());
        // Position 1 from the intent selects the second tab.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(2, activity.getTennisFilters().size());
        assertEquals(1, activity.getWeekFilters().size());

        RecordedRequest tennis = server.last("leaderboard/get-daily-top-performers");
        // The path carries the year of the date, the date itself, the tab's ball type and the
        // overs extra, so 2024-05-01 and 20 give .../2024/2024-05-01/TENNIS/20.
        assertEquals("/leaderboard/get-daily-top-performers/0/0/0/2024/2024-05-01/TENNIS/20", tennis.getPath());
        RecyclerView list = activity.tennisFragment.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.bannerImage.getVisibility());
        // Showing the promoted banner is enough to send a view report for the top_performers
        // screen, before any click happens.
        String view = AreaServer.body(server.await("promotion/set-brand-promotion-view-and-click"));
        assertTrue(view, view.contains("\"is_viewed\":1") && view.contains("\"screen_type\":\"top_performers\""));

        activity.binding.bannerImage.performClick();
        server.settle();
        String click = AreaServer.body(server.last("promotion/set-brand-promotion-view-and-click"));
        assertTrue(click, click.contains("\"is_clicked\":1") && click.contains("\"id\":\"7\""));
        // is_external_link is 1, so the click starts an activity whose data is the redirection
        // URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://promo.example/offer", opened.getDataString());
    }

    @Test
    public void switchingTabSwapsTheBannerAndLoadsEachTabOnce() {
        // Only the tennis list gets an answer with no banner, while the other tab keeps PERFORMERS
        // and its banner, so the banner's visibility follows the selected tab.
        server.answer("leaderboard/get-daily-top-performers/0/0/0/2024/2024-05-01/TENNIS", "{\"players\":[]}");
        DailyTopPerformersActivityKt activity = open(story());
        assertEquals(View.GONE, activity.binding.bannerImage.getVisibility());
        int loads = server.count("leaderboard/get-daily-top-performers");
        // Both tabs are fetched during open, one request each.
        assertEquals(2, loads);

        activity.binding.tabLayout.getTabAt(0).select();
        server.settle();
        assertEquals(View.VISIBLE, activity.binding.bannerImage.getVisibility());
        activity.binding.tabLayout.getTabAt(1).select();
        server.settle();
        assertEquals(View.GONE, activity.binding.bannerImage.getVisibility());
        // Switching tabs back and forth reuses the loaded data, so the request count stays
        // unchanged.
        assertEquals(loads, server.count("leaderboard/get-daily-top-performers"));
    }

    @Test
    public void shareAndInfoMenus() {
        DailyTopPerformersActivityKt activity = open(story());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The share action completes on the main looper, so 250 ms are advanced before the chooser
        // intent is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        shadowOf(activity).clickMenuItem(R.id.action_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertNotNull(info.findViewById(R.id.btnAction));
    }

    @Test
    public void backReturnsOkAndRefreshesTheShownPage() {
        DailyTopPerformersActivityKt activity = open(story());
        int loads = server.count("leaderboard/get-daily-top-performers");
        activity.onBackPressed();
        // The refresh after back is asynchronous, so settle is repeated up to 20 times until the
        // count moves past the earlier value.
        for (int i = 0; i < 20 && server.count("leaderboard/get-daily-top-performers") == loads; i++) server.settle();
        // The reloaded page is the one being shown, tab 1 with 20 overs.
        assertTrue(server.last("leaderboard/get-daily-top-performers").getPath().endsWith("/TENNIS/20"));
        assertEquals(loads + 1, server.count("leaderboard/get-daily-top-performers"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFilterLoadShowsTheErrorAndBuildsNoPages() {
        server.fail("leaderboard/get-top-performers-filter", 500, "Filters are down");
        // open is not used here because it would wait for a performers request that never comes.
        DailyTopPerformersActivityKt activity = Robolectric.buildActivity(DailyTopPerformersActivityKt.class, story()).setup().get();
        server.await("leaderboard/get-top-performers-filter");
        assertTrue(AreaServer.bottomMessage(activity).contains("Filters are down"));
        // No pager adapter is created when the filters fail, and no performers request follows.
        assertNull(activity.pagerAdapter);
        assertEquals(0, server.count("leaderboard/get-daily-top-performers"));
    }

    @Test
    public void aDeepLinkSetsTheTimeAndOverFilters() {
        // A view intent with a link: the test expects the segment after top to become the time
        // filter and the last segment to become the leather overs.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/top/week/a/b/c/d/30"));
        DailyTopPerformersActivityKt activity = open(link);
        assertEquals("week", activity.timeFilter);
        assertEquals("30", activity.leatherFilter);
        String path = server.last("leaderboard/get-daily-top-performers").getPath();
        // The last performers request is for the leather list, using the linked 30 overs.
        assertTrue(path, path.endsWith("/LEATHER/30"));
    }
}
