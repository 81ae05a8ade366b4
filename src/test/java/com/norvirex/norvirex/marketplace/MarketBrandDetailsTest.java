/*
 * Runs the brand store screen for brand 4 against scripted responses for the brand details, feed,
 * filter, like, bookmark and seller payment check, with a user signed in. open() waits for the
 * brand detail request and then the first feed request, and aFailedBrandLoadHidesThePage expects
 * no feed request when the detail load fails. The tests check the header text and media pager, and
 * the city and category dialogs that rewrite the feed query. They also check like and bookmark
 * state in the adapter's data, and that the sell action opens the plan screen when payment is
 * required.
 */
package com.norvirex.norvirex.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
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
import org.robolectric.shadows.ShadowDialog;

import app.binding.ActivityMarketBrandDetailsBinding;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MarketBrandDetailsTest {
    /**
     * The description contains bold markup that is expected to show as plain text. The two media
     * entries give a pager of 2 and the indicator "1 / 2".
     */
    static final String BRAND = "{\"market_brand_id\":4,\"brand_name\":\"SG\",\"brand_description\":\"<b>Bats</b> since 1931\","
            + "\"country_name\":\"India\",\"total_views\":120,\"media\":[{\"media\":\"c1.jpg\"},{\"media\":\"c2.jpg\"}]}";
    /**
     * The single post is already liked, with 2 likes, so a tap on like sends an unlike and leaves
     * 1.
     */
    static final String FEEDS = "[{\"_id\":\"b1\",\"market_place_id\":51,\"total_like\":2,\"is_liked\":1,\"data\":{\"title\":\"SG bat\"}}]";
    /**
     * Two cities, and two categories each with one subcategory. The tests expect category 1 to be
     * the main list and subcategory "Balls" (id 4) to head the other list.
     */
    static final String FILTER = "{\"cities\":[{\"city_id\":5,\"city_name\":\"Pune\"},{\"city_id\":6,\"city_name\":\"Mumbai\"}],"
            + "\"category_data\":[{\"category_id\":1,\"sub_category_data\":[{\"sub_category_master_id\":3,\"sub_category_name\":\"Bats\"}]},"
            + "{\"category_id\":2,\"sub_category_data\":[{\"sub_category_master_id\":4,\"sub_category_name\":\"Balls\"}]}]}";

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
        // is_payment_flag true is what sends the sell action to the plan screen in
        // sellingAsksForAPlanWhenTheSellerMustPay.
        server.reset().answer("marketplace/get-marketplace-brand-detail-info/4", BRAND).answer("marketplace/get-market-feeds", FEEDS)
                .answer("marketplace/get-market-place-filter", FILTER).answer("marketplace/market-place-like/", "{}")
                .answer("marketplace/market-place-bookmark/", "{}").answer("marketplace/check-seller-payment-flow", "{\"is_payment_flag\":true}");
        AreaServer.signIn();
    }

    private MarketBrandDetailsActivityKt open() {
        MarketBrandDetailsActivityKt activity = Robolectric.buildActivity(MarketBrandDetailsActivityKt.class,
                new Intent().putExtra("market_brand_id", 4)).setup().get();
        server.await("marketplace/get-marketplace-brand-detail-info/4");
        server.await("marketplace/get-market-feeds");
        return activity;
    }

    @Test
    public void theBrandsDetailsAndPostsShow() {
        // The binding is read through the activity's companion object and not a view lookup.
        ActivityMarketBrandDetailsBinding b = MarketBrandDetailsActivityKt.Companion.getBinding(open());
        assertEquals(View.VISIBLE, b.layoutMain.getVisibility());
        assertEquals("SG", b.tvBrandName.getText().toString());
        assertEquals("Bats since 1931", b.tvBrandDescription.getText().toString());
        // The detail line joins the country name and the view count with a spaced bullet.
        assertEquals("India  •  120 Views", b.tvBrandDetail.getText().toString());
        assertEquals(2, b.viewPagerMedia.getAdapter().getCount());
        assertEquals("1 / 2", b.indicator.getText().toString());
        // The first feed query leaves cityId and subCategoryId empty, filters by brand 4 and asks
        // for 20 posts.
        assertEquals("/marketplace/get-market-feeds?cityId=&subCategoryId=&marketBrandId=4&pagesize=20&is_blank=false",
                server.last("marketplace/get-market-feeds").getPath());
        assertEquals(1, b.rvFeeds.getAdapter().getItemCount());
    }

    @Test
    public void citiesAndCategoriesNarrowThePosts() {
        MarketBrandDetailsActivityKt activity = open();
        // The filter menu fetches the filter data in brand-store mode and then shows the city
        // dialog.
        shadowOf(activity).clickMenuItem(R.id.action_filter_simple);
        server.await("marketplace/get-market-place-filter?isFromBrandStore=1");
        assertEquals(2, activity.getCityList().size());
        assertEquals(1, activity.getMainCategoryList().size());
        assertEquals("Balls", activity.getOtherCategoryList().get(0).getName());
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is Mumbai, whose city_id is 6; after the positive button the feed is requested
        // again with cityId=6 and still with the brand.
        cities.getListView().performItemClick(cities.getListView().getChildAt(1), 1, 1);
        cities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.await("marketplace/get-market-feeds?cityId=6&").getPath().contains("marketBrandId=4"));

        // The categories menu fetches the filter data again and shows its own dialog.
        shadowOf(activity).clickMenuItem(R.id.categories);
        server.await("marketplace/get-market-place-filter");
        AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
        categories.getListView().performItemClick(categories.getListView().getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing item 1 picks subcategory 4, and the expected query has an empty cityId, so the
        // city chosen earlier is not carried over.
        assertTrue(server.await("marketplace/get-market-feeds?cityId=&subCategoryId=4").getPath().contains("marketBrandId=4"));
    }

    @Test
    public void likeAndBookmarkUpdateThePost() {
        MarketBrandDetailsActivityKt activity = open();
        RecyclerView feeds = MarketBrandDetailsActivityKt.Companion.getBinding(activity).rvFeeds;
        // Unlike is expected to set is_like to 0, drop total_like from 2 to 1, and re-render the
        // row's label as "1 likes".
        AreaServer.tap(feeds, 0, R.id.layLike);
        assertEquals("/marketplace/market-place-like/b1/unlike", server.await("marketplace/market-place-like/").getPath());
        MarketPlaceFeed feed = activity.getFeedAdapter().getData().get(0);
        assertEquals(0, feed.isLike());
        assertEquals(1, feed.getTotalLikes());
        assertEquals("1 likes", ((TextView) feeds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layLikes)).getText().toString());

        AreaServer.tap(feeds, 0, R.id.imgBookMark);
        // The post was not bookmarked, so the request is expected to end in /bookmark, and the
        // post's isBookmark becomes 1.
        assertEquals("/marketplace/market-place-bookmark/b1/bookmark", server.await("marketplace/market-place-bookmark/").getPath());
        assertEquals(1, feed.isBookmark());
    }

    @Test
    public void sellingAsksForAPlanWhenTheSellerMustPay() {
        MarketBrandDetailsActivityKt activity = open();
        shadowOf(activity).clickMenuItem(R.id.sell);
        // The path carries seller id 9 and -1; the same seller id is then expected as an extra on
        // the plan screen.
        assertEquals("/marketplace/check-seller-payment-flow/9/-1", server.await("marketplace/check-seller-payment-flow").getPath());
        Intent plan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityChooseMarketPlacePlan.class.getName(), plan.getComponent().getClassName());
        // The plan screen is opened in select mode for a result.
        assertTrue(plan.getBooleanExtra("is_plan_select_mode", false));
        assertEquals(9, plan.getIntExtra("seller_id", 0));
    }

    @Test
    public void aFailedBrandLoadHidesThePage() {
        // The 404 is scripted before launch, so the very first detail load fails.
        server.fail("marketplace/get-marketplace-brand-detail-info/4", 404, "No such brand");
        MarketBrandDetailsActivityKt activity = Robolectric.buildActivity(MarketBrandDetailsActivityKt.class,
                new Intent().putExtra("market_brand_id", 4)).setup().get();
        server.await("marketplace/get-marketplace-brand-detail-info/4");
        // The main layout is expected to be hidden, and no feed request may follow the failed
        // load.
        assertEquals(View.GONE, MarketBrandDetailsActivityKt.Companion.getBinding(activity).layoutMain.getVisibility());
        assertEquals(0, server.count("marketplace/get-market-feeds"));
    }
}
