/*
 * Tests the marketplace search screen: on open it loads recent searches and category data, and a
 * text or subcategory search lists paged results. It also checks that empty text is refused, that
 * like and bookmark update the row, that liking needs a signed-in user, and that the row's action
 * button either calls another seller or shares the user's own post. setUp scripts two search pages
 * and signs a user in. open() waits for the two startup requests, and searched() types the text,
 * fires the keyboard search action and waits for the first search request.
 */
package com.norvirex.norvirex.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.leaderboard.AreaServer;
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MarketSearchTest {
    static final String SEARCH = "marketplace/market-place-search/";
    /**
     * The first post has 4 likes and user_id 5, and the second has user_id 12. The action-button
     * test treats row 0 as the signed-in user's own post and row 1 as another seller's. The entry
     * without data is expected to be dropped.
     */
    static final String FEEDS = "[{\"_id\":\"m1\",\"market_place_id\":31,\"total_like\":4,\"data\":{\"title\":\"Kashmir willow bat\",\"price\":\"900\","
            + "\"cities\":[\"Pune\",\"Mumbai\"],\"seller_id\":9,\"contact_type\":\"CALL_ME\",\"country_code\":\"+91\",\"mobile\":\"9000000004\",\"user_id\":5}},"
            + "{\"_id\":\"m2\",\"market_place_id\":32,\"data\":{\"title\":\"Junior bat\",\"seller_id\":12,\"contact_type\":\"CALL_ME\","
            + "\"country_code\":\"+91\",\"mobile\":\"9000000005\",\"user_id\":12}},{\"_id\":\"no data\"}]";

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
        // Page 1's meta gives nextPage 2 and datetime 50; page 2, scripted for the "bat" search,
        // ends paging with nextPage 0.
        server.reset().answer("marketplace/get-recent-search-data", "[\"bat\",\"gloves\"]")
                .answer("marketplace/get-marketplace-form-data", "{\"category_data\":[{\"category_id\":1,\"category_name\":\"Gear\","
                        + "\"sub_category_data\":[{\"sub_category_master_id\":3,\"sub_category_name\":\"Bats\"}]}]}")
                .answerPaged(SEARCH, FEEDS, "{\"nextPage\":2,\"datetime\":50}")
                .answerPaged(SEARCH + "bat?sub_category_id=-1&pageno=2", "[{\"_id\":\"m3\",\"market_place_id\":33,\"data\":{\"title\":\"Old bat\"}}]", "{\"nextPage\":0}")
                .answer("marketplace/market-place-like/", "{}").answer("marketplace/market-place-bookmark/", "{}");
        AreaServer.signIn();
    }

    private ActivityMarketSearchKt open() {
        ActivityMarketSearchKt activity = Robolectric.buildActivity(ActivityMarketSearchKt.class).setup().get();
        server.await("marketplace/get-recent-search-data");
        server.await("marketplace/get-marketplace-form-data");
        return activity;
    }

    /**
     * The keyboard search action is what starts the query, so setting the text alone would send no
     * request.
     */
    private ActivityMarketSearchKt searched(String text) {
        ActivityMarketSearchKt activity = open();
        TextView search = activity.findViewById(R.id.edtSearch);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        server.await(SEARCH);
        return activity;
    }

    private static RecyclerView feeds(ActivityMarketSearchKt activity) {
        return activity.findViewById(R.id.rvFeeds);
    }

    @Test
    public void recentSearchesAndCategoriesLoadAndASearchListsPagedResults() {
        ActivityMarketSearchKt activity = open();
        // The two recent searches give two rows, and the category block is shown once the form
        // data has loaded.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvRecentSearch)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layCategories).getVisibility());

        AreaServer.tap(activity.findViewById(R.id.rvRecentSearch), 0, 0);
        // Tapping the recent search "bat" searches that text with sub_category_id=-1.
        assertEquals("/" + SEARCH + "bat?sub_category_id=-1", server.await(SEARCH).getPath());
        assertEquals("Showing results for bat", ((TextView) activity.findViewById(R.id.tvResultsFor)).getText().toString());
        // The second page request adds pageno=2 and echoes datetime 50 from page 1's meta.
        server.await(SEARCH + "bat?sub_category_id=-1&pageno=2&datetime=50");
        List<MarketPlaceFeed> shown = activity.getFeedAdapter().getData();
        // Two posts are kept from page 1 and one comes from page 2, which gives 3, with page 2's
        // post last.
        assertEquals(3, shown.size());
        assertEquals("Old bat", shown.get(2).getMarketPlaceData().getTitle());
    }

    @Test
    public void aSubCategorySearchesWithoutText() {
        ActivityMarketSearchKt activity = open();
        RecyclerView categories = activity.findViewById(R.id.rvCategories);
        LinearLayout subs = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.laySubCategories);
        subs.getChildAt(0).performClick();
        // The first subcategory has id 3, and its search is sent with a URL-encoded space in place
        // of the text.
        assertEquals("/" + SEARCH + "%20?sub_category_id=3", server.await(SEARCH).getPath());
    }

    @Test
    public void anEmptySearchIsRefused() {
        ActivityMarketSearchKt activity = open();
        ((TextView) activity.findViewById(R.id.edtSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AreaServer.bottomMessage(activity).contains("Please type something to search"));
    }

    @Test
    public void likeAndBookmarkUpdateTheRow() {
        ActivityMarketSearchKt activity = searched("bat");
        // Row 0 is not liked and has 4 likes, so the tap sends a like, which is expected to give 5
        // likes and the label "5 likes".
        AreaServer.tap(feeds(activity), 0, R.id.layLike);
        assertEquals("/marketplace/market-place-like/m1/like", server.await("marketplace/market-place-like/").getPath());
        MarketPlaceFeed first = activity.getFeedAdapter().getData().get(0);
        assertEquals(1, first.isLike());
        assertEquals(5, first.getTotalLikes());
        assertEquals("5 likes", ((TextView) feeds(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layLikes)).getText().toString());

        AreaServer.tap(feeds(activity), 0, R.id.imgBookMark);
        // The bookmark tap targets the same post m1 and is expected to set its isBookmark to 1.
        assertEquals("/marketplace/market-place-bookmark/m1/bookmark", server.await("marketplace/market-place-bookmark/").getPath());
        assertEquals(1, first.isBookmark());
    }

    @Test
    public void signedOutLikingAsksToSignIn() {
        ActivityMarketSearchKt activity = searched("bat");
        // The user is cleared after results have loaded, so only the like tap meets the signed-out
        // state.
        NorviRex.getInstance().clearUserData();
        AreaServer.tap(feeds(activity), 0, R.id.layLike);
        assertTrue(AreaServer.bottomMessage(activity).contains("Please sign in"));
        // A sign-in message is shown instead, and no like request is sent.
        assertEquals(0, server.count("marketplace/market-place-like/"));
    }

    @Test
    public void theActionButtonCallsAnotherSellerAndSharesTheUsersOwnPost() {
        ActivityMarketSearchKt activity = searched("bat");
        // Row 1 belongs to another seller, so its action dials the country code and mobile.
        AreaServer.tap(feeds(activity), 1, R.id.layAction);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:+919000000005", dial.getDataString());

        AreaServer.tap(feeds(activity), 0, R.id.layAction);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is expected to hold the post's link, built from id 31 and the title with
        // its spaces replaced by hyphens.
        assertTrue(text, text.contains("https://marketplace.example/market-place/31/Kashmir-willow-bat"));
    }

    @Test
    public void shareOpensTheShareCard() {
        ActivityMarketSearchKt activity = searched("bat");
        AreaServer.tap(feeds(activity), 0, R.id.layShare);
        ShareBottomSheetFragment sheet = null;
        // The share card is found by scanning the attached fragments for a
        // ShareBottomSheetFragment and not by tag.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareBottomSheetFragment) sheet = (ShareBottomSheetFragment) f;
        }
        assertNotNull(sheet);
        // The card's extra_share_text argument is expected to contain the hyphenated title.
        assertTrue(sheet.requireArguments().getString("extra_share_text").contains("Kashmir-willow-bat"));
    }
}
