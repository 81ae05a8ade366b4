/*
 * Checks a club profile screen that loads the club's details, then its team and member lists. The
 * paths are built from the "association_id" extra followed by the club id. setUp answers all three
 * paths for association A1 and club 3, then waits until the club name appears. Teams and members
 * show in LinesFragment tabs of a ViewPager, reached through its StoryPagerAdapter. Sharing opens
 * a ShareBottomSheetFragment whose arguments carry the club's data.
 */
package com.norvirex.norvirex.club;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.StoryPagerAdapter;
import ui.LinesFragment;

@RunWith(RobolectricTestRunner.class)
public class ClubProfileActivityTest {
    private ClubProfileActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() {
        reset();
        // The created date comes back on screen as the "Since" text, written as day, short month
        // and year.
        answer("league/get-league-club-detail/A1/3", "{\"data\":{\"club_name\":\"Riverside CC\",\"city_name\":\"Pune\","
                + "\"created_date\":\"2019-05-03T10:00:00\",\"logo\":\"logo.png\",\"share_message\":\"Our club\"}}");
        answer("league/get-league-club-team-list/A1/3", "{\"data\":[{\"team_name\":\"Riverside XI\"},{\"team_name\":\"Riverside Colts\"}]}");
        answer("league/get-league-club-member-list/A1/3", "{\"data\":[{\"name\":\"Asha\"}]}");
        Intent intent = new Intent().putExtra(ClubProfileActivity.EXTRA_CLUB_ID, 3).putExtra("association_id", "A1");
        activity = Robolectric.buildActivity(ClubProfileActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.clubNameText);
        // Waiting on the name makes sure the detail answer has been applied before any test reads
        // the header.
        idleUntil(() -> "Riverside CC".contentEquals(name.getText()));
    }

    private LinesFragment tab(int index) {
        // Reaches the fragment behind a tab through the pager's adapter; the cast assumes each tab
        // holds a LinesFragment.
        return (LinesFragment) ((StoryPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getFragment(index);
    }

    @Test
    public void theProfileShowsNameCitySinceAndTheTeamsAndMembersTabsLoad() {
        assertEquals("Pune", ((TextView) activity.findViewById(R.id.cityText)).getText().toString());
        assertEquals("Since 03 May, 2019", ((TextView) activity.findViewById(R.id.sinceText)).getText().toString());
        idleUntil(() -> texts(tab(0)).contains("Riverside Colts"));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the second tab must bring the members into it, and the count below requires
        // that the member list is requested exactly once.
        idleUntil(() -> texts(tab(1)).contains("Asha"));
        assertEquals(1, requests("get-league-club-member-list").size());
    }

    @Test
    public void shareOpensTheShareSheetWithTheClubsMessage() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The sheet is added through the fragment manager, so settle lets that transaction run
        // before the fragments are searched.
        settle();
        ShareBottomSheetFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof ShareBottomSheetFragment) sheet = (ShareBottomSheetFragment) f;
        // The content type is a fixed label, while the text and the name come from share_message
        // and club_name of the detail answer.
        assertEquals("Team Profile Insights", sheet.requireArguments().getString("extra_share_content_type"));
        assertEquals("Our club", sheet.requireArguments().getString("extra_share_text"));
        assertEquals("Riverside CC", sheet.requireArguments().getString("extra_share_content_name"));
    }

    @Test
    public void aMissingProfileLeavesTheScreenEmpty() {
        // setUp already opened club 3; reset drops its answers so the club 4 detail request meets
        // only the 500 answer.
        reset();
        answer("league/get-league-club-detail/A1/4", 500, "{\"message\":\"No such club\"}");
        ClubProfileActivity missing = Robolectric.buildActivity(ClubProfileActivity.class,
                new Intent().putExtra(ClubProfileActivity.EXTRA_CLUB_ID, 4).putExtra("association_id", "A1")).setup().get();
        awaitRequest("get-league-club-detail/A1/4");
        // awaitRequest only proves the request went out; settle gives the failing answer time to
        // arrive and be handled.
        settle();
        assertTrue(((TextView) missing.findViewById(R.id.clubNameText)).getText().length() == 0);
        // With the detail request failing, the name stays empty and the pager gets no adapter, so
        // no tab loads.
        assertEquals(null, ((ViewPager) missing.findViewById(R.id.viewPager)).getAdapter());
    }
}
