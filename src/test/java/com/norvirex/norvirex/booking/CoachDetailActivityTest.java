/*
 * Tests CoachDetailActivity against the fake server from ScreenTestSupport, whose helpers are
 * statically imported. Each test resets the server and stubs the detail for center 7, created by
 * user 9, and grants location permissions. open() launches the activity for center 7 and feeds it
 * a network location fix. It then waits until the title shows the center name, which proves the
 * detail response was bound. The tests check the header, the tabs, the lazy reviews load, the app
 * bar's layout passes, the contact and share actions, and the fallback when no location arrives.
 */
package com.norvirex.norvirex.booking;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.chat.ChatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.StoryPagerAdapter;
import okhttp3.mockwebserver.RecordedRequest;
import ui.LinesFragment;

@RunWith(RobolectricTestRunner.class)
public class CoachDetailActivityTest {
    /**
     * The stubbed path, also used to pick this request out of the recorded ones.
     */
    private static final String DETAIL = "booking/get-coaching-center-detail/7";
    private CoachDetailActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() {
        reset();
        // created_by 9 makes a signed-in user 9 the owner, and it is also the player id the chat
        // is opened with for other users.
        answer(DETAIL, "{\"data\":{\"center_name\":\"Stars Academy\",\"address\":\"Ring road\",\"price\":\"1500\",\"total_rating\":12,\"rating\":4.5,"
                + "\"created_by\":9,\"user_id\":9,\"is_partner\":1,\"partner_help_text\":\"A partner academy\",\"share_message\":\"Train with us\","
                + "\"description\":\"Nets daily\",\"coaches\":[{\"name\":\"Coach Raj\"}],\"media\":[{\"media_id\":1,\"media\":\"photo.jpg\"}]}}");
        // With location permission granted the activity waits for a fix before requesting the
        // detail.
        shadowOf(NorviRex.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void open() {
        LocationManager locations = (LocationManager) NorviRex.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled before launch so the activity's location request can be
        // served by the fix simulated after setup.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        activity = Robolectric.buildActivity(CoachDetailActivity.class, new Intent().putExtra("centerId", 7).putExtra("title", "Stars")).setup().get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.5);
        here.setLongitude(72.25);
        shadowOf(locations).simulateLocation(here);
        TextView title = activity.findViewById(R.id.tvActivityTitle);
        idleUntil(() -> "Stars Academy".contentEquals(title.getText()));
    }

    /**
     * Reaches the fragment behind a tab index through the pager's StoryPagerAdapter.
     */
    private LinesFragment page(int index) {
        return (LinesFragment) ((StoryPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getFragment(index);
    }

    @Test
    public void theDetailFillsTheHeaderAndTheAboutAndCoachesTabs() {
        RecordedRequest request;
        open();
        request = awaitRequest(DETAIL);
        // The detail request carries the simulated fix as lat and long query parameters.
        assertEquals("23.5", request.getRequestUrl().queryParameter("lat"));
        assertEquals("72.25", request.getRequestUrl().queryParameter("long"));
        // The fee is the rupee symbol string followed by price, and the review count is
        // total_rating, a space and the review label.
        assertEquals(activity.getString(R.string.rupees) + "1500", ((TextView) activity.findViewById(R.id.tvFees)).getText().toString());
        assertEquals("12 " + activity.getString(R.string.label_review), ((TextView) activity.findViewById(R.id.tvTotalRating)).getText().toString());
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(texts(page(0)).contains("Nets daily"));
        assertTrue(texts(page(1)).contains("Coach Raj"));
    }

    @Test
    public void theReviewsTabLoadsOnce() {
        // Reviews come from a separate ACADEMY-typed endpoint and render as "name (rating/5):
        // comment".
        answer("booking/rating/rating-information-detail-by-type/7/ACADEMY", "{\"data\":[{\"name\":\"Asha\",\"rating\":5,\"comment\":\"Great nets\"}]}");
        open();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(3).select();
        awaitRequest("rating-information-detail-by-type/7/ACADEMY");
        idleUntil(() -> texts(page(3)).contains("Asha (5/5): Great nets"));
        tabs.getTabAt(0).select();
        tabs.getTabAt(3).select();
        settle();
        // Leaving the reviews tab and selecting it again must not fetch the reviews a second time.
        assertEquals(1, requests("rating-information-detail-by-type").size());
    }

    @Test
    public void aLayoutPassOfTheCollapsedAppBarAsksForNoOther() {
        open();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Two seconds of looper time let the app bar finish the movement started by the tab
        // change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        AppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        // A one-element array lets the lambda increment a counter.
        int[] passes = {0};
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> passes[0]++);
        appBar.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A single requestLayout must produce exactly one offset callback, with no further passes.
        assertEquals(1, passes[0]);
    }

    @Test
    public void contactAsksToSignInGivesTheOwnerPromoteAndOthersTheChat() {
        open();
        activity.findViewById(R.id.tvContact).performClick();
        // While signed out, tapping contact shows the sign-in message.
        assertTrue(bottomMessage(activity).contains(activity.getString(R.string.please_login_msg)));

        // As user 9, the creator, the button reads promote and opens the marketplace screen.
        signIn(9, null);
        open();
        assertEquals(activity.getString(R.string.btn_promote), ((TextView) activity.findViewById(R.id.tvContact)).getText().toString());
        activity.findViewById(R.id.tvContact).performClick();
        assertEquals("com.norvirex.norvirex.marketplace.ActivityWhatsInMarketKt", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // As any other user, contact opens the chat with the creator's id as playerId.
        signIn(5, null);
        open();
        activity.findViewById(R.id.tvContact).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(9, chat.getIntExtra("playerId", 0));
    }

    @Test
    public void shareOpensTheShareSheetWithTheAcademy() {
        open();
        activity.findViewById(R.id.ivShare).performClick();
        settle();
        ShareBottomSheetFragment sheet = null;
        // The share sheet is found among the added fragments, and its arguments carry the academy
        // content type and share_message.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof ShareBottomSheetFragment) sheet = (ShareBottomSheetFragment) f;
        assertEquals("Academy share", sheet.requireArguments().getString("extra_share_content_type"));
        assertEquals("Train with us", sheet.requireArguments().getString("extra_share_text"));
    }

    @Test
    public void withoutALocationFixTheDetailLoadsAfterTheTimeout() {
        LocationManager locations = (LocationManager) NorviRex.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // No fix is simulated here, so the detail request waits on the location timeout.
        activity = Robolectric.buildActivity(CoachDetailActivity.class, new Intent().putExtra("centerId", 7)).setup().get();
        settle();
        assertEquals(0, requests(DETAIL).size());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        // Within 3.1 seconds of looper time the request goes out anyway, with latitude 0.0 in
        // place of a fix.
        assertEquals("0.0", awaitRequest(DETAIL).getRequestUrl().queryParameter("lat"));
    }
}
