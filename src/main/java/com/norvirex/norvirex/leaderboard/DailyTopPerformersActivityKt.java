/*
 * Screen with two pages of performer lists, leather-ball at position 0 and tennis-ball at position
 * 1, each a PerformersFragment, plus one shared promotional banner image and an optional ad banner
 * below. onCreate fetches the filter lists. TopPerformersFilterCallback then fills the four filter
 * lists and the selected filter ids on this activity and calls onFiltersLoaded, which builds the
 * pager, so setupViewPager must run only after those fields are set. Selecting a tab initializes
 * that page's fragment once with its filters and switches the shared banner to that page's stored
 * image. Banner views and clicks are reported to the server only for banners flagged as brand
 * promotions, and the share menu item captures the current page as a bitmap with its share text.
 */
package com.norvirex.norvirex.leaderboard;

import adapters.StoryPagerAdapter;

import ads.AdHelper;
import ads.AdListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.binding.ActivityTopPerformersBinding;
import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.BaseActivity2;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.InsightsHost;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import fonts.FontHelper;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import logging.Logger;

import org.json.JSONObject;

import performers.PerformersFragment;

public final class DailyTopPerformersActivityKt extends BaseActivity2 implements TabLayout.OnTabSelectedListener, InsightsHost {
    /**
     * View binding inflated in onCreate; every access goes through a check that throws
     * UninitializedPropertyAccessException if it is read before then.
     */
    public ActivityTopPerformersBinding binding;
    public final int requestCode = 501;
    public StoryPagerAdapter pagerAdapter;
    /**
     * Page fragments cached on first selection by loadTabContent and null until then;
     * captureAndShare and onActivityResult test for null to skip a page that has not been
     * initialized.
     */
    public PerformersFragment tennisFragment;
    public PerformersFragment leatherFragment;
    /**
     * Raw banner objects as last passed to setLeatherBanner and setTennisBanner; onBannerClick
     * reads is_external_link from them, and trackPromotion reads is_brand_promotion, promotion_id
     * and banner_type.
     */
    public JSONObject tennisBanner;
    public JSONObject leatherBanner;
    public String shareUrl;
    /**
     * Image and redirect URLs per page, empty until a banner is set; loadTabContent hides the
     * banner view when the selected page's image URL is null or empty.
     */
    public String leatherBannerUrl = "";
    public String leatherRedirectUrl = "";
    public String tennisBannerUrl = "";
    public String tennisRedirectUrl = "";
    /**
     * Time filter passed to both fragments on init. It comes from the extra_time_filter intent
     * extra in onCreate and may be replaced by path segment 1 of a deep link in
     * TopPerformersFilterCallback.
     */
    public String timeFilter = "";

    /**
     * Filled by TopPerformersFilterCallback, which appends to these lists rather than replacing
     * them; the same list objects are handed to the fragments' init calls.
     */
    public ArrayList<FilterModel> tennisFilters = new ArrayList<>();
    public ArrayList<FilterModel> leatherFilters = new ArrayList<>();
    public ArrayList<FilterModel> weekFilters = new ArrayList<>();
    public ArrayList<FilterModel> monthFilters = new ArrayList<>();

    /**
     * Selected filter id per page. It is first set from the response entry marked is_default, then
     * possibly overridden by the deep link, and again by the overs intent extra in setupViewPager.
     */
    public String tennisFilter;
    public String leatherFilter;
    public String initDate;
    /**
     * Page index to open after setup, read from the position extra; it stays 0 when the
     * extra_init_date extra is absent.
     */
    public int initPosition;
    public boolean isFirstLoad = true;

    /**
     * Retry handler of the no-internet view; it refetches the filters, and fetchFilters makes the
     * content layout visible again.
     */
    public static final void onRetryClick(DailyTopPerformersActivityKt activity, View view) {
        activity.fetchFilters();
    }

    /**
     * Handles a tap on the shared banner: page 0 uses the leather URL and banner, and any other
     * page uses the tennis ones. A banner object whose is_external_link is 1 opens outside the
     * app; any other value, or a null banner, opens in-app. It then reports a click (viewed 0,
     * clicked 1) and logs an analytics event, and an exception from analytics is only printed.
     */
    public static final void onBannerClick(DailyTopPerformersActivityKt activity, View view) {
        ActivityTopPerformersBinding viewBinding = activity.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        if (viewBinding.viewPager.getCurrentItem() == 0) {
            JSONObject jsonObject = activity.leatherBanner;
            if (jsonObject != null && jsonObject.optInt("is_external_link") == 1) {
                AppUtils.openExternalUrl(activity, activity.leatherRedirectUrl);
            } else {
                AppUtils.openInAppUrl(activity, activity.leatherRedirectUrl);
            }
            activity.trackPromotion(activity.leatherBanner, 0, 1);
        } else {
            JSONObject jsonObject2 = activity.tennisBanner;
            if (jsonObject2 != null && jsonObject2.optInt("is_external_link") == 1) {
                AppUtils.openExternalUrl(activity, activity.tennisRedirectUrl);
            } else {
                AppUtils.openInAppUrl(activity, activity.tennisRedirectUrl);
            }
            activity.trackPromotion(activity.tennisBanner, 0, 1);
        }
        try {
            AnalyticsTracker.forContext(activity).logEvent("dtp_banner_tap");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs 500 ms after setupViewPager and moves the pager to the page chosen by the position
     * extra, or to page 0.
     */
    public static final void selectInitialPage(DailyTopPerformersActivityKt activity) {
        ActivityTopPerformersBinding viewBinding = activity.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        viewBinding.viewPager.setCurrentItem(activity.initPosition);
    }

    /**
     * Shows the content, opens a progress dialog and enqueues the filter request for the current
     * calendar year under the tag getTopPerformersFilter. The callback dismisses the dialog and,
     * on success, builds the pager.
     */
    public final void fetchFilters() {
        ActivityTopPerformersBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // 0 is View.VISIBLE; this matters after a retry, because onCreate hid this layout when
        // offline.
        viewBinding.contentLayout.setVisibility(0);
        Dialog dialog = AppUtils.showProgressDialog(this, true);
        ApiClient.enqueue("getTopPerformersFilter", NorviRex.apiClient.getTopPerformersFilter(AppUtils.getAccessToken(this), NorviRex.getInstance().getUserToken(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR))), new TopPerformersFilterCallback(dialog, this));
    }

    /**
     * Builds the two-page pager once the filters are known. When extra_init_date is present,
     * intent extras first replace initDate, both filter ids (both read from the single overs
     * extra) and initPosition; Bundle.getString returns null for a missing key, so a default
     * filter already chosen becomes null if overs is absent. It then registers the pages, links
     * pager and tabs in both directions, wires the banner click and schedules the initial page
     * switch.
     */
    public final void setupViewPager() {
        Intent intent = getIntent();
        ActivityTopPerformersBinding viewBinding = null;
        if (intent.hasExtra("extra_init_date")) {
            Bundle extras = getIntent().getExtras();
            this.initDate = extras != null ? extras.getString("extra_init_date") : null;
            Bundle extras2 = getIntent().getExtras();
            this.tennisFilter = extras2 != null ? extras2.getString("overs") : null;
            Bundle extras3 = getIntent().getExtras();
            this.leatherFilter = extras3 != null ? extras3.getString("overs") : null;
            Bundle extras4 = getIntent().getExtras();
            this.initPosition = extras4 != null ? extras4.getInt("position") : 0;
        }
        ActivityTopPerformersBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding2 = null;
        }
        // 8 is View.GONE; the empty state is hidden once the filters have loaded.
        viewBinding2.layoutEmpty.getRoot().setVisibility(8);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        ActivityTopPerformersBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding3 = null;
        }
        this.pagerAdapter = new StoryPagerAdapter(supportFragmentManager, viewBinding3.tabLayout.getTabCount());
        ActivityTopPerformersBinding viewBinding4 = this.binding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding4 = null;
        }
        // 1 is TabLayout.MODE_FIXED, so the tabs share the width instead of scrolling.
        viewBinding4.tabLayout.setTabMode(1);
        StoryPagerAdapter storyPagerAdapter = this.pagerAdapter;
        Intrinsics.checkNotNull(storyPagerAdapter);
        // The order of the addFragment calls fixes the indices the rest of the class relies on:
        // leather at 0 and tennis at 1.
        PerformersFragment performersFragment = new PerformersFragment();
        String string = getString(R.string.leather_ball);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.leather_ball)");
        storyPagerAdapter.addFragment(performersFragment, string);
        StoryPagerAdapter storyPagerAdapter2 = this.pagerAdapter;
        Intrinsics.checkNotNull(storyPagerAdapter2);
        PerformersFragment performersFragment2 = new PerformersFragment();
        String string2 = getString(R.string.tennis_ball);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.tennis_ball)");
        storyPagerAdapter2.addFragment(performersFragment2, string2);
        ActivityTopPerformersBinding viewBinding5 = this.binding;
        if (viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding5 = null;
        }
        ViewPager viewPager = viewBinding5.viewPager;
        ActivityTopPerformersBinding viewBinding6 = this.binding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding6 = null;
        }
        // Keeps the tab indicator in step with swipes; the reverse direction is handled by
        // onTabSelected, which is registered below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinding6.tabLayout));
        ActivityTopPerformersBinding viewBinding7 = this.binding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding7 = null;
        }
        viewBinding7.viewPager.setAdapter(this.pagerAdapter);
        ActivityTopPerformersBinding viewBinding8 = this.binding;
        if (viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding8 = null;
        }
        ViewPager viewPager2 = viewBinding8.viewPager;
        StoryPagerAdapter storyPagerAdapter3 = this.pagerAdapter;
        Intrinsics.checkNotNull(storyPagerAdapter3);
        // A limit equal to the page count keeps every page alive off screen, so the cached
        // leatherFragment and tennisFragment stay attached when the user switches tabs.
        viewPager2.setOffscreenPageLimit(storyPagerAdapter3.getCount());
        ActivityTopPerformersBinding viewBinding9 = this.binding;
        if (viewBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding9 = null;
        }
        viewBinding9.tabLayout.addOnTabSelectedListener(this);
        ActivityTopPerformersBinding viewBinding10 = this.binding;
        if (viewBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding10 = null;
        }
        TabLayout tabLayout = viewBinding10.tabLayout;
        ActivityTopPerformersBinding viewBinding11 = this.binding;
        if (viewBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding11 = null;
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which are the two
        // string resources added above.
        tabLayout.setupWithViewPager(viewBinding11.viewPager);
        ActivityTopPerformersBinding viewBinding12 = this.binding;
        if (viewBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding = viewBinding12;
        }
        viewBinding.bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DailyTopPerformersActivityKt.onBannerClick(DailyTopPerformersActivityKt.this, view);
            }
        });
        // The page switch is delayed by 500 ms instead of being made right away; initPosition was
        // already set at the top of this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                DailyTopPerformersActivityKt.selectInitialPage(DailyTopPerformersActivityKt.this);
            }
        }, 500L);
    }

    /**
     * Reports a banner event only when the banner object exists and its is_brand_promotion is 1.
     * It is called with (1, 0) when a banner is shown and with (0, 1) when it is tapped.
     */
    public final void trackPromotion(JSONObject banner, int isViewed, int isClick) {
        if (banner != null && banner.optInt("is_brand_promotion") == 1) {
            sendPromotionEvent(banner, isViewed, isClick);
        }
    }

    /**
     * Builds the report body from promotion_id and banner_type of the banner (null properties when
     * the banner is null), a fixed screen_type, and the two flags as integers. Nothing waits on
     * the request, and BrandPromotionCallback only logs errors.
     */
    public final void sendPromotionEvent(JSONObject obj, int isViewed, int isClick) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", obj != null ? obj.optString("promotion_id") : null);
        jsonObject.addProperty("screen_type", "top_performers");
        jsonObject.addProperty("banner_type", obj != null ? obj.optString("banner_type") : null);
        jsonObject.addProperty("is_viewed", Integer.valueOf(isViewed));
        jsonObject.addProperty("is_clicked", Integer.valueOf(isClick));
        Logger.logJson(jsonObject);
        ApiClient.enqueue("setBrandPromotionViewAndClick", NorviRex.apiClient.setBrandPromotionViewAndClick(AppUtils.getAccessToken(this), NorviRex.getInstance().getUserToken(), jsonObject), new BrandPromotionCallback());
    }

    /**
     * Prepares the page at position 0 or 1, while other positions go straight to the ad load. The
     * fragment is taken from the adapter and initialized only the first time, because the cached
     * field is non-null afterwards, so later filter changes are not pushed to it again. The shared
     * banner then shows that page's stored URL, or is hidden if the URL is null or empty.
     * loadAdBanner runs on every call.
     */
    public final void loadTabContent(int position) {
        ActivityTopPerformersBinding viewBinding = null;
        if (position != 0) {
            if (position == 1) {
                if (this.tennisFragment == null) {
                    StoryPagerAdapter storyPagerAdapter = this.pagerAdapter;
                    Intrinsics.checkNotNull(storyPagerAdapter);
                    PerformersFragment fragment = (PerformersFragment) storyPagerAdapter.getFragment(position);
                    this.tennisFragment = fragment;
                    if (fragment != null && fragment != null) {
                        fragment.init("TENNIS", this.tennisFilters, this.initDate, this.tennisFilter, this.timeFilter);
                    }
                }
                // Each page keeps its own banner URL, so switching tabs moves the one banner view
                // between the two stored images.
                if (AppUtils.isNullOrEmpty(this.tennisBannerUrl)) {
                    ActivityTopPerformersBinding viewBinding2 = this.binding;
                    if (viewBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        viewBinding = viewBinding2;
                    }
                    viewBinding.bannerImage.setVisibility(8);
                } else {
                    ActivityTopPerformersBinding viewBinding3 = this.binding;
                    if (viewBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewBinding3 = null;
                    }
                    viewBinding3.bannerImage.setVisibility(0);
                    String bannerUrl = this.tennisBannerUrl;
                    ActivityTopPerformersBinding viewBinding4 = this.binding;
                    if (viewBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        viewBinding = viewBinding4;
                    }
                    AppUtils.loadImage(this, bannerUrl, viewBinding.bannerImage, true, true, -1, false, null, "", "");
                }
            }
        } else {
            if (this.leatherFragment == null) {
                StoryPagerAdapter storyPagerAdapter2 = this.pagerAdapter;
                Intrinsics.checkNotNull(storyPagerAdapter2);
                PerformersFragment fragment2 = (PerformersFragment) storyPagerAdapter2.getFragment(position);
                this.leatherFragment = fragment2;
                if (fragment2 != null && fragment2 != null) {
                    fragment2.init("LEATHER", this.leatherFilters, this.initDate, this.leatherFilter, this.timeFilter);
                }
            }
            if (AppUtils.isNullOrEmpty(this.leatherBannerUrl)) {
                ActivityTopPerformersBinding viewBinding5 = this.binding;
                if (viewBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewBinding = viewBinding5;
                }
                viewBinding.bannerImage.setVisibility(8);
            } else {
                ActivityTopPerformersBinding viewBinding6 = this.binding;
                if (viewBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding6 = null;
                }
                viewBinding6.bannerImage.setVisibility(0);
                String bannerUrl2 = this.leatherBannerUrl;
                ActivityTopPerformersBinding viewBinding7 = this.binding;
                if (viewBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    viewBinding = viewBinding7;
                }
                AppUtils.loadImage(this, bannerUrl2, viewBinding.bannerImage, true, true, -1, false, null, "", "");
            }
        }
        loadAdBanner();
    }

    /**
     * Loads the ad banner only when shouldShowAds allows it, the app ad settings exist and their
     * top-performers flag is exactly 1; a null flag counts as off. A failed load does nothing, and
     * a successful one adds bottom padding to the content through updateContentPadding.
     */
    public final void loadAdBanner() {
        if (!AppUtilsKt.shouldShowAds(this) || NorviRex.getInstance().getAppAdsSettings() == null) {
            return;
        }
        Integer admobBannerTopPerformers = NorviRex.getInstance().getAppAdsSettings().getAdmobBannerTopPerformers();
        if (admobBannerTopPerformers != null && admobBannerTopPerformers.intValue() == 1) {
            ActivityTopPerformersBinding viewBinding = this.binding;
            ActivityTopPerformersBinding viewBinding2 = null;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            TextView textView = viewBinding.adBannerLayout.removeAdsText;
            AdHelper adHelper = new AdHelper(this, textView, "REMOVE_ADS_TOP_PERFORMERS");
            ActivityTopPerformersBinding viewBinding3 = this.binding;
            if (viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding3 = null;
            }
            LinearLayout linearLayout = viewBinding3.adBannerLayout.adContainer;
            ActivityTopPerformersBinding viewBinding4 = this.binding;
            if (viewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding4 = null;
            }
            LinearLayout linearLayout2 = viewBinding4.adBannerLayout.bannerContainer;
            ActivityTopPerformersBinding viewBinding5 = this.binding;
            if (viewBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewBinding2 = viewBinding5;
            }
            // The AdHelper is bound to the remove-ads text view with a fixed key, and the ad unit
            // id comes from the admob_banner_top_performers string resource.
            adHelper.loadBanner(this, linearLayout, linearLayout2, viewBinding2.adBannerLayout.bannerFooter, getString(R.string.admob_banner_top_performers), new AdListener() {
                @Override
                public void onAdFailed() {
                }

                @Override
                public void onAdLoaded() {
                    try {
                        ActivityTopPerformersBinding viewBinding6 = DailyTopPerformersActivityKt.this.binding;
                        if (viewBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            viewBinding6 = null;
                        }
                        View view = viewBinding6.adBannerLayout.bannerContainer;
                        final DailyTopPerformersActivityKt activity = DailyTopPerformersActivityKt.this;
                        // Deferred with post so the container and footer heights are read after
                        // pending layout work instead of inside the load callback; an exception
                        // here is only printed.
                        view.post(new Runnable() {
                            @Override
                            public final void run() {
                                DailyTopPerformersActivityKt.updateContentPadding(activity);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Leaves room at the bottom of the content for the loaded ad banner
    public static final void updateContentPadding(DailyTopPerformersActivityKt activity) {
        ActivityTopPerformersBinding viewBinding = activity.binding;
        ActivityTopPerformersBinding viewBinding2 = null;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        View content = viewBinding.mainContent;
        ActivityTopPerformersBinding viewBinding3 = activity.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding3 = null;
        }
        int height = viewBinding3.adBannerLayout.bannerContainer.getHeight();
        ActivityTopPerformersBinding viewBinding4 = activity.binding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewBinding2 = viewBinding4;
        }
        // Example: a 150 px banner container and a 30 px footer, with 4 dp converting to 12 px,
        // give 192 px of bottom padding; left, top and right padding are reset to 0.
        content.setPadding(0, 0, 0, height + viewBinding2.adBannerLayout.bannerFooter.getHeight() + AppUtils.dpToPx(activity, 4));
    }

    /**
     * Stores the leather banner's data for later tab switches and clicks. A non-empty image URL is
     * shown and loaded in the shared banner view right away, and one view is reported if it is a
     * brand promotion; a null or empty URL hides the view. The view changes whichever page is
     * current.
     */
    public final void setLeatherBanner(JSONObject banner, String bannerUrl, String redirectionUrl) {
        // Both strings must be non-null, and the check throws before any field is changed.
        Intrinsics.checkNotNullParameter(bannerUrl, "bannerUrl");
        Intrinsics.checkNotNullParameter(redirectionUrl, "redirectionUrl");
        this.leatherBannerUrl = bannerUrl;
        this.leatherRedirectUrl = redirectionUrl;
        this.leatherBanner = banner;
        if (!AppUtils.isNullOrEmpty(bannerUrl)) {
            ActivityTopPerformersBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.bannerImage.setVisibility(0);
            String imageUrl = this.leatherBannerUrl;
            ActivityTopPerformersBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }
            AppUtils.loadImage(this, imageUrl, viewBinding2.bannerImage, true, true, -1, false, null, "", "");
            trackPromotion(this.leatherBanner, 1, 0);
            return;
        }
        ActivityTopPerformersBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding3 = null;
        }
        viewBinding3.bannerImage.setVisibility(8);
    }

    /**
     * Same as setLeatherBanner, but for the tennis fields; the last call of either method decides
     * what the shared view shows until the next tab selection.
     */
    public final void setTennisBanner(JSONObject banner, String bannerUrl, String redirectionUrl) {
        Intrinsics.checkNotNullParameter(bannerUrl, "bannerUrl");
        Intrinsics.checkNotNullParameter(redirectionUrl, "redirectionUrl");
        this.tennisBannerUrl = bannerUrl;
        this.tennisRedirectUrl = redirectionUrl;
        this.tennisBanner = banner;
        if (!AppUtils.isNullOrEmpty(bannerUrl)) {
            ActivityTopPerformersBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            viewBinding.bannerImage.setVisibility(0);
            String imageUrl = this.tennisBannerUrl;
            ActivityTopPerformersBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }
            AppUtils.loadImage(this, imageUrl, viewBinding2.bannerImage, true, true, -1, false, null, "", "");
            trackPromotion(this.tennisBanner, 1, 0);
            return;
        }
        ActivityTopPerformersBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding3 = null;
        }
        viewBinding3.bannerImage.setVisibility(8);
    }

    /**
     * Returns the live list rather than a copy; TopPerformersFilterCallback appends to these lists
     * through these getters.
     */
    public final ArrayList<FilterModel> getTennisFilters() {
        return this.tennisFilters;
    }

    public final ArrayList<FilterModel> getLeatherFilters() {
        return this.leatherFilters;
    }

    public final ArrayList<FilterModel> getWeekFilters() {
        return this.weekFilters;
    }

    public final ArrayList<FilterModel> getMonthFilters() {
        return this.monthFilters;
    }

    /**
     * Takes the bitmap and share text from the fragment of the current page, tennis at 1 and
     * leather at 0, but only if that fragment has been cached. With no bitmap, nothing is shared.
     * The Ref.ObjectRef holders let the delayed runnable read the values, and sharing starts after
     * 200 ms. Any exception is printed and swallowed.
     */
    public final void captureAndShare() {
        try {
            final Ref.ObjectRef<Bitmap> bitmapRef = new Ref.ObjectRef<>();
            final Ref.ObjectRef<String> shareTextRef = new Ref.ObjectRef<>();
            shareTextRef.element = "";
            ActivityTopPerformersBinding viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding = null;
            }
            if (viewBinding.viewPager.getCurrentItem() == 1 && this.tennisFragment != null) {
                PerformersFragment performersFragment = this.tennisFragment;
                bitmapRef.element = performersFragment != null ? performersFragment.captureBitmap() : null;
                PerformersFragment performersFragment2 = this.tennisFragment;
                shareTextRef.element = performersFragment2 != null ? performersFragment2.getShareText() : null;
            } else {
                ActivityTopPerformersBinding viewBinding2 = this.binding;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding2 = null;
                }
                if (viewBinding2.viewPager.getCurrentItem() == 0 && this.leatherFragment != null) {
                    PerformersFragment performersFragment3 = this.leatherFragment;
                    bitmapRef.element = performersFragment3 != null ? performersFragment3.captureBitmap() : null;
                    PerformersFragment performersFragment4 = this.leatherFragment;
                    shareTextRef.element = performersFragment4 != null ? performersFragment4.getShareText() : null;
                }
            }
            if (bitmapRef.element != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        DailyTopPerformersActivityKt.shareCapture(DailyTopPerformersActivityKt.this, bitmapRef, shareTextRef);
                    }
                }, 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void shareCapture(DailyTopPerformersActivityKt activity, Ref.ObjectRef<Bitmap> bitmapRef, Ref.ObjectRef<String> shareTextRef) {
        AppUtils.shareImageWithText(activity, bitmapRef.element, "image/*", "Share Via", shareTextRef.element, true, activity.getString(R.string.title_daily_top_performers), activity.getString(R.string.title_daily_top_performers));
    }

    /**
     * Shows the screen's info popup built from string resources; it is also shown after every
     * onInsightsResult.
     */
    public final void showInfoDialog() {
        AppUtils.showInfoPopup(this, getString(R.string.title_daily_top_performers), getString(R.string.info_msg_daily_top_performers), getString(R.string.top_performers_popup_info), Boolean.TRUE, 4, getString(R.string.btn_ok), "", null, false);
    }

    /**
     * Forwards only RESULT_OK (-1) results, after the superclass call, to whichever of the two
     * fragments has been cached; other result codes go no further.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            PerformersFragment performersFragment = this.leatherFragment;
            if (performersFragment != null && performersFragment != null) {
                performersFragment.onActivityResult(requestCode, resultCode, data);
            }
            PerformersFragment performersFragment2 = this.tennisFragment;
            if (performersFragment2 == null || performersFragment2 == null) {
                return;
            }
            performersFragment2.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets RESULT_OK and starts the finishing animation first, then refreshes the fragment of the
     * current page and logs the back-click event; failures in that later part are printed and do
     * not stop the finish. With no adapter yet, as when the filters never loaded, no fragment is
     * refreshed.
     */
    @Override
    public void onBackPressed() {
        setResult(-1);
        AppUtils.finishWithAnimation(this);
        try {
            StoryPagerAdapter storyPagerAdapter = this.pagerAdapter;
            Object item = null;
            if (storyPagerAdapter != null) {
                ActivityTopPerformersBinding viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                item = storyPagerAdapter.getFragment(viewBinding.viewPager.getCurrentItem());
            }
            PerformersFragment performersFragment = (PerformersFragment) item;
            if (performersFragment != null) {
                performersFragment.refresh();
            }
            AnalyticsTracker.forContext(this).logEvent("top_performer_back_click", "no_of_performers", "changeDate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the binding before anything else uses it, sets up the toolbar and title, and reads
     * the optional time filter extra. When offline, the content is hidden and a no-internet view
     * with a retry button is shown instead of fetching; when online, the filter fetch starts. The
     * road-block ad call runs in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTopPerformersBinding inflated = ActivityTopPerformersBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        ActivityTopPerformersBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        setSupportActionBar(viewBinding.toolbar);
        setTitle(getString(R.string.title_daily_top_performers));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setElevation(0.0f);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().hasExtra("extra_time_filter")) {
            this.timeFilter = getIntent().getStringExtra("extra_time_filter");
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            ActivityTopPerformersBinding viewBinding2 = this.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewBinding2 = null;
            }
            viewBinding2.contentLayout.setVisibility(8);
            showNoInternetView(R.id.layoutNoInternet, R.id.mainLayoutForTab, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DailyTopPerformersActivityKt.onRetryClick(DailyTopPerformersActivityKt.this, view);
                }
            });
        } else {
            fetchFilters();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        AppUtilsKt.showRoadBlockAd(this, supportFragmentManager, "top_performers");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_bedge_info, menu);
        // The share item is forced visible on every menu inflation.
        menu.findItem(R.id.action_share).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home acts like back, info shows the dialog, and share captures the current page after
     * shareUrl is set from a fixed URL with spaces turned into hyphens. Every item still falls
     * through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.action_info) {
                if (itemId == R.id.action_share) {
                    this.shareUrl = "https://scoreboard.example/daily-top-performers";
                    Intrinsics.checkNotNull("https://scoreboard.example/daily-top-performers");
                    this.shareUrl = StringsKt.replace("https://scoreboard.example/daily-top-performers", " ", "-", false);
                    share();
                }
            } else {
                showInfoDialog();
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancels with the same tag that fetchFilters used when it enqueued the filter request.
        ApiClient.cancel("getTopPerformersFilter");
        super.onDestroy();
    }

    /**
     * A null result code throws at checkNotNull; otherwise it goes to AppUtils.handleResult, and
     * then the info dialog opens again.
     */
    @Override
    public void onInsightsResult(Integer resultCode, String data) {
        Intrinsics.checkNotNull(resultCode);
        AppUtils.handleResult(this, resultCode);
        showInfoDialog();
    }

    /**
     * With an action bar present, the whole title gets a font span (33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) and is applied both directly and through
     * setActionBarTitle. Without an action bar, the activity's own title is set instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Intrinsics.checkNotNull(supportActionBar);
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(FontHelper.getFont(getApplicationContext(), R.font.roboto_slab_regular), 0, spannableString.length(), 33);
            supportActionBar.setTitle(spannableString);
            AppUtils.setActionBarTitle(spannableString.toString(), getSupportActionBar(), this);
            return;
        }
        super.setTitle(title);
    }

    public final void share() {
        captureAndShare();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Moves the pager to the tapped tab, prepares that page through loadTabContent and refreshes
     * the options menu; a null tab throws at checkNotNull.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ActivityTopPerformersBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        ViewPager viewPager = viewBinding.viewPager;
        Intrinsics.checkNotNull(tab);
        viewPager.setCurrentItem(tab.getPosition());
        loadTabContent(tab.getPosition());
        invalidateOptionsMenu();
        invalidateOptionsMenu();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public static final ActivityTopPerformersBinding getBinding(DailyTopPerformersActivityKt activity) {
        return activity.binding;
    }

    /**
     * Called by TopPerformersFilterCallback after the filter fields are filled; building the pager
     * here is what makes setupViewPager wait for the response.
     */
    public static final void onFiltersLoaded(DailyTopPerformersActivityKt activity) {
        activity.setupViewPager();
    }

    /**
     * Setters used by TopPerformersFilterCallback. A change made after a page's fragment was
     * initialized does not reach that fragment, which received its string values in
     * loadTabContent.
     */
    public static final void setLeatherFilter(DailyTopPerformersActivityKt activity, String leatherFilter) {
        activity.leatherFilter = leatherFilter;
    }

    public static final void setTennisFilter(DailyTopPerformersActivityKt activity, String tennisFilter) {
        activity.tennisFilter = tennisFilter;
    }

    public static final void setTimeFilter(DailyTopPerformersActivityKt activity, String timeFilter) {
        activity.timeFilter = timeFilter;
    }
}
