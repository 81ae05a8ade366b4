/*
 * Drives the global leaderboard screen under Robolectric against one AreaServer for the class.
 * Before each test the filter, batting and banner answers are registered again, a user is signed
 * in and places are seeded. open builds the activity, waits for the filter request, runs the main
 * looper for 600 ms and waits for the banner request, after which the tests check batting request
 * paths, the selected places, the tab position and the banner state. Other tests cover the filter
 * screen round trip through an activity result, the info page, a failed or skipped filter load,
 * and a filter answer that arrives after the screen was paused and stopped.
 */
package com.norvirex.norvirex.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class GlobalLeaderboardTest {
    /**
     * Defaults come from is_default: year 2024 and over slot -1 (All). The tests expect the first
     * batting entry, MR, as the default field.
     */
    static final String FILTERS = "{\"batting\":[{\"text\":\"Most runs\",\"value\":\"MR\"},{\"text\":\"Most sixes\",\"value\":\"MS\"}],"
            + "\"bowling\":[{\"text\":\"Most wickets\",\"value\":\"MW\"}],\"fielding\":[{\"text\":\"Most catches\",\"value\":\"MC\"}],"
            + "\"year\":[{\"text\":\"2023\",\"value\":\"2023\"},{\"text\":\"2024\",\"value\":\"2024\",\"is_default\":1}],"
            + "\"over_slot\":[{\"text\":\"All\",\"value\":\"-1\",\"is_default\":1},{\"text\":\"T20\",\"value\":\"20\"}]}";
    static final String BANNER = "{\"banner_url\":\"ch.png\",\"redirection_url\":\"https://promo.example/ch\",\"is_brand_promotion\":1,"
            + "\"promotion_id\":\"3\",\"banner_type\":\"header\"}";
    /**
     * Each batting request starts with this prefix, followed by year, ball type, over slot, three
     * place ids and the field, and ends with pagesize=50.
     */
    static final String BATTING = "/leaderboard/global/get-global-batting-leaderboard/";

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
        server.reset().answer("leaderboard/global/get-global-leaderboard-filter", FILTERS)
                .answer("leaderboard/global/get-global-batting-leaderboard", "[{\"player_name\":\"Ravi\",\"value\":\"812\"}]")
                .answer("leaderboard/global/get-global-leaderboard-banner", BANNER);
        // The tests expect the signed-in user's city to be Pune (id 5) and expect the seeded
        // places to hold city 6 as Mumbai, under parent 2, in India.
        AreaServer.signIn();
        AreaServer.seedPlaces();
    }

    private GlobalLeaderBoardActivityKt open(Intent intent) {
        ActivityController<GlobalLeaderBoardActivityKt> controller = Robolectric.buildActivity(GlobalLeaderBoardActivityKt.class, intent).setup();
        server.await("leaderboard/global/get-global-leaderboard-filter");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.await("leaderboard/global/get-global-leaderboard-banner");
        return controller.get();
    }

    /**
     * Story extras: year 2023, over slot 20, tab position 1, city 6 and field MS.
     */
    private static Intent fromStory() {
        return new Intent().putExtra("isFromSource", "story").putExtra("year", "2023").putExtra("overSlot", "20")
                .putExtra("position", 1).putExtra("city_id", 6).putExtra("extra_field", "MS").putExtra("extra_rank_of", "city");
    }

    @Test
    public void tabsLoadWithTheFiltersOfTheStoryAndTheBannerTapReportsAndOpens() {
        GlobalLeaderBoardActivityKt activity = open(fromStory());
        assertEquals(2, activity.binding.tabs.getTabCount());
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        // city_id 6 resolves through the seeded places to Mumbai, and its parent id 2 and the
        // country India are selected along with it.
        assertEquals("Mumbai", activity.selectedCity.getName());
        assertEquals(2, activity.selectedCity.getParentId());
        assertEquals("India", activity.selectedCountry.getName());
        // The story values traced into the path: 2023, the tennis tab at position 1, over slot 20,
        // then 1, parent 2 and city 6, then field MS.
        assertEquals(BATTING + "2023/TENNIS/20/1/2/6/MS?pagesize=50", server.last("leaderboard/global/get-global-batting").getPath());
        // One cricketer, matching the single Ravi row in the batting answer.
        assertEquals(1, activity.tennisFragment.getCricketerCount().intValue());

        assertEquals(View.VISIBLE, activity.binding.bannerImgHeader.getVisibility());
        activity.binding.bannerImgHeader.performClick();
        server.settle();
        String click = AreaServer.body(server.last("promotion/set-brand-promotion-view-and-click"));
        // A click on the header banner is reported for the ch_leaderboard screen.
        assertTrue(click, click.contains("\"is_clicked\":1") && click.contains("\"screen_type\":\"ch_leaderboard\""));
        assertEquals("https://promo.example/ch", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutExtrasTheDefaultsAndTheUsersCityApply() {
        GlobalLeaderBoardActivityKt activity = open(new Intent());
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertEquals("Pune", activity.selectedCity.getName());
        // With no extras the path takes year 2024 and over slot -1 from is_default, LEATHER for
        // tab 0, the user's city 5 and field MR.
        assertEquals(BATTING + "2024/LEATHER/-1/1/2/5/MR?pagesize=50", server.last("leaderboard/global/get-global-batting").getPath());
    }

    @Test
    public void theFilterScreenGetsTheListsAndItsResultReloadsTheBoard() {
        GlobalLeaderBoardActivityKt activity = open(fromStory());
        shadowOf(activity).clickMenuItem(R.id.action_filter_simple);
        // The filter screen is started for a result, and the test reads the lists passed to it
        // from that intent.
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CHLeaderBoardFilterActivity.class.getName(), filter.getComponent().getClassName());
        ArrayList<FilterModel> batting = filter.getParcelableArrayListExtra("leaderboardType");
        // Only the two batting entries are passed, together with child_position 0 and the story's
        // 2023 as the selected year.
        assertEquals(2, batting.size());
        assertEquals(0, filter.getIntExtra("child_position", -1));
        assertEquals("2023", ((FilterModel) filter.getParcelableExtra("yearSelected")).getId());

        // The result copies the request intent, then replaces the year with 2024 and the field
        // with the first batting entry, MR.
        Intent result = new Intent(filter).putExtra("yearSelected", new FilterModel("2024", "2024", true))
                .putExtra("leaderboardTypeSelected", batting.get(0));
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, result);
        server.await("leaderboard/global/get-global-batting-leaderboard/2024/TENNIS/20/1/2/6/MR");
        // Only the year and the field change in the reload; tennis, over slot 20 and city 6 are
        // kept from the story.
        assertEquals(BATTING + "2024/TENNIS/20/1/2/6/MR?pagesize=50", server.last("leaderboard/global/get-global-batting").getPath());
    }

    @Test
    public void infoOpensTheFeaturePage() {
        GlobalLeaderBoardActivityKt activity = open(fromStory());
        shadowOf(activity).clickMenuItem(R.id.action_info);
        String page = shadowOf(activity).getNextStartedActivity().getDataString();
        // The info action opens a page whose URL ends in /feature-info/ch-leaderboard.
        assertTrue(page, page.endsWith("/feature-info/ch-leaderboard"));
    }

    @Test
    public void aFailedFilterLoadStillBuildsTheTabsWithTheDefaultFilters() {
        server.fail("leaderboard/global/get-global-leaderboard-filter", 500, "No filters");
        GlobalLeaderBoardActivityKt activity = open(new Intent());
        assertTrue(AreaServer.bottomMessage(activity).contains("No filters"));
        // Without a filter answer the year becomes -1 instead of 2024, while LEATHER, over slot
        // -1, city 5 and MR still apply.
        assertEquals(BATTING + "-1/LEATHER/-1/1/2/5/MR?pagesize=50", server.last("leaderboard/global/get-global-batting").getPath());
    }

    @Test
    public void signedOutNoFiltersAreAsked() {
        // Clearing the user data signs the user out; after that no filter request is made and no
        // pager is built.
        com.norvirex.norvirex.NorviRex.getInstance().clearUserData();
        // open is not used because no filter request would arrive for it to wait on.
        GlobalLeaderBoardActivityKt activity = Robolectric.buildActivity(GlobalLeaderBoardActivityKt.class).setup().get();
        server.settle();
        assertEquals(0, server.count("leaderboard/global/get-global-leaderboard-filter"));
        assertNull(activity.pagerAdapter);
    }

    @Test
    public void aScreenLeftWhileLoadingStillTakesTheFilterAnswer() {
        server.answer("leaderboard/global/get-global-leaderboard-filter", FILTERS);
        // The answer is delayed 700 ms so that it lands after pause and stop, and one second of
        // looper time lets it be handled.
        server.delay("leaderboard/global/get-global-leaderboard-filter", 700);
        ActivityController<GlobalLeaderBoardActivityKt> controller = Robolectric.buildActivity(GlobalLeaderBoardActivityKt.class).setup();
        controller.pause().stop();
        server.await("leaderboard/global/get-global-leaderboard-filter");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.settle();
        // The pager is still built even though the screen was stopped.
        assertNotNull(controller.get().pagerAdapter);
    }
}
