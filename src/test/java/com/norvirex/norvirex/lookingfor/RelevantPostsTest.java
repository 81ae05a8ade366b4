/*
 * Drives the relevant-posts list screen under Robolectric against a stub server that is started
 * once per class and re-scripted before each test. setUp answers the feed with two pages, where
 * page 1 points on to page 2 and page 2 ends paging, and then signs a user in. open() launches the
 * screen with a post type, a city and a ground, and waits for the first feed request. Each test
 * then checks paging, tap-to-contact by contact type, the sign-in prompt, sharing, or a failed
 * first page, reading the result from started intents, dialogs, fragments or the recorded
 * requests.
 */
package com.norvirex.norvirex.lookingfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.chat.ChatActivity;
import com.norvirex.norvirex.leaderboard.AreaServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fixed 360x1000dp screen keeps the layout the same on every run, so the rows tapped by
 * position are laid out and bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RelevantPostsTest {
    /**
     * Both scripted pages and every await are keyed on this path; page 2 is this path plus
     * "?pageno=2".
     */
    static final String FEED = "looking/get-relevant-looking-for-feed";
    /**
     * Row order matters because taps go by position: row 0 is a call post, row 1 a messaging post,
     * row 2 a DM post with a message and share text, and row 3 a call post with no number. The
     * fifth entry has no _id, and the paging test expects it not to be shown.
     */
    static final String PAGE_1 = "[{\"_id\":\"a\",\"player_name\":\"Ira\",\"title\":\"Needs a bowler\",\"contact_type\":\"call\",\"country_code\":\"+91\",\"mobile\":\"9000000002\",\"player_id\":7},"
            + "{\"_id\":\"b\",\"player_name\":\"Om\",\"contact_type\":\"whatsapp\",\"country_code\":\"+91\",\"mobile\":\"9000000003\",\"player_id\":8},"
            + "{\"_id\":\"c\",\"player_name\":\"Zoya\",\"contact_type\":\"NORVIREX DM\",\"player_id\":9,\"contact_message\":\"Still looking?\",\"share_text\":\"Zoya needs a team\"},"
            + "{\"_id\":\"d\",\"player_name\":\"Dev\",\"comment\":\"Keeper for Sunday\",\"contact_type\":\"call\",\"player_id\":10},"
            + "{\"player_name\":\"no id, dropped\"}]";

    /**
     * Shared by every test in the class; it is created in startServer and shut down in stopServer.
     */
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
        // Page 1's meta gives nextPage 2 and datetime 100, which the follow-up request is expected
        // to echo. Page 2's nextPage 0 is what the paging test expects to end loading.
        server.reset().answerPaged(FEED, PAGE_1, "{\"nextPage\":2,\"datetime\":100}")
                .answerPaged(FEED + "?pageno=2", "[{\"_id\":\"e\",\"player_name\":\"Eli\",\"contact_type\":\"call\",\"player_id\":11}]", "{\"nextPage\":0}");
        // Signing in here lets the contact taps go through; signedOutATapAsksToSignIn clears the
        // user only after the feed has loaded.
        AreaServer.signIn();
    }

    private RelevantLookingForPostListActivityKt open() {
        // The three extras become the type, cityid and groundid query parameters asserted in
        // thePagedListLoadsItsNextPageAndStops.
        Intent intent = new Intent().putExtra("extra_post_type", "player").putExtra("city_id", "5").putExtra("extra_ground_id", "11");
        RelevantLookingForPostListActivityKt activity = Robolectric.buildActivity(RelevantLookingForPostListActivityKt.class, intent).setup().get();
        // Blocks until the first page has been requested, so callers can assert on the list and
        // the recorded requests straight away.
        server.await(FEED);
        return activity;
    }

    private static RecyclerView list(RelevantLookingForPostListActivityKt activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void thePagedListLoadsItsNextPageAndStops() {
        RelevantLookingForPostListActivityKt activity = open();
        // The first request carries no pageno, only the fixed pagesize of 12 followed by the
        // launch filters.
        assertEquals("/" + FEED + "?pagesize=12&type=player&cityid=5&groundid=11", server.requests.get(0).getPath());
        String next = server.await(FEED + "?pageno=2").getPath();
        // The second request adds datetime=100 from page 1's meta ahead of the same filters.
        assertEquals("/" + FEED + "?pageno=2&datetime=100&pagesize=12&type=player&cityid=5&groundid=11", next);
        // Four rows are kept from page 1 because the entry without an _id is dropped, plus one row
        // from page 2, which gives 5.
        assertEquals(5, activity.getLookingForAdapter().getData().size());
        server.settle();
        // Exactly two feed requests are expected, because page 2's nextPage of 0 stops any further
        // loading.
        assertEquals(2, server.count(FEED));
    }

    @Test
    public void aTapContactsThePosterByTheContactType() {
        RelevantLookingForPostListActivityKt activity = open();
        // Row 0 is a call post, so the tap opens the dialer with the country code and mobile
        // joined into a tel: URI.
        AreaServer.tap(list(activity), 0, 0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919000000002", dial.getDataString());

        // Row 1 is tapped on its tvTapInFo view rather than the whole row. The expected send URI
        // carries the phone number with its leading plus encoded as %2B.
        AreaServer.tap(list(activity), 1, R.id.tvTapInFo);
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertTrue(whatsApp.getDataString(), whatsApp.getDataString().startsWith("whatsapp://send?phone=%2B919000000003"));

        // A DM post opens the chat screen with the poster's player_id and its contact_message as
        // the prefilled text.
        AreaServer.tap(list(activity), 2, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(9, chat.getIntExtra("playerId", 0));
        assertEquals("Still looking?", chat.getStringExtra("extra_message"));

        // Row 3 is a call post with no country code or mobile, and the test expects an alert
        // fragment instead of a started intent.
        AreaServer.tap(list(activity), 3, 0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_alert"));
    }

    @Test
    public void signedOutATapAsksToSignIn() {
        RelevantLookingForPostListActivityKt activity = open();
        // The user is cleared after the feed has loaded, so only the tap itself meets the
        // signed-out state.
        NorviRex.getInstance().clearUserData();
        AreaServer.tap(list(activity), 0, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The prompt replaces the contact action, so no intent may have been started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOffersThePostsText() {
        RelevantLookingForPostListActivityKt activity = open();
        // The share tap on row 2 is expected to start a chooser that wraps a send intent carrying
        // the post's share_text.
        AreaServer.tap(list(activity), 2, R.id.ivShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Zoya needs a team", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorInPlaceOfTheList() {
        // Scripting the failure before open() makes the very first page fail, and its message is
        // expected in the empty view's title.
        server.fail(FEED, 500, "Feed unavailable");
        RelevantLookingForPostListActivityKt activity = open();
        TextView title = activity.findViewById(R.id.emptyView).findViewById(R.id.tvTitle);
        assertEquals("Feed unavailable", title.getText().toString());
    }
}
