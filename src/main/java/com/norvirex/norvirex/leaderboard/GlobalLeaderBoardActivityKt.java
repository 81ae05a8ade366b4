/*
 * Runs a two-page leaderboard screen, leather and tennis ball, where each page is a
 * LeaderBoardFragment fed with the filter selections held here. onCreate reads intent extras and
 * works out city, state and country from the offline store. It then calls fetchFilters, whose
 * FilterLoadCallback fills the option lists and selections and calls setupTabs or openFilter.
 * setupTabs builds the pager and, after a delay, restoreTabSelection pushes the selections into
 * the visible fragment through showTabFragment. The filter screen's result replaces lists and
 * selections and clears the cached fragment references, so the next showTabFragment sends the full
 * filter set again; sharing and banner tracking run alongside.
 */
package com.norvirex.norvirex.leaderboard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.State;
import com.norvirex.norvirex.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import adapters.StoryPagerAdapter;

import logging.Logger;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

import app.helpers.AppConstants;
import app.helpers.PreferenceHelper;
import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import ads.AdHelper;
import ads.AdListener;

import app.api.ApiClient;
import api.ApiUrls;

import org.json.JSONObject;

import app.binding.ActivityGlobalLeaderboardBinding;

public final class GlobalLeaderBoardActivityKt extends BaseActivity implements TabLayout.OnTabSelectedListener {
    public ActivityGlobalLeaderboardBinding binding;
    public StoryPagerAdapter pagerAdapter;
    /**
     * Cached page-0 and page-1 fragments; null means the next showTabFragment for that page sends
     * the full filter data instead of only refreshing.
     */
    public LeaderBoardFragment leaderFragment;
    public LeaderBoardFragment tennisFragment;
    /**
     * Tab index restored after setup; it comes from the "position" extra and is 0 otherwise.
     */
    public int position;
    /**
     * Current selections, passed to the fragments in showTabFragment and to the filter screen in
     * openFilter, and replaced by its result.
     */
    public FilterModel selectedBatting;
    public FilterModel selectedBowling;
    public FilterModel selectedFielding;
    public FilterModel selectedYear;
    public FilterModel selectedOverSlot;
    public FilterModel selectedCountry;
    public FilterModel selectedState;
    public FilterModel selectedCity;
    public String shareUrl;
    public JSONObject bannerJson;
    /**
     * Only results carrying this request code are read in onActivityResult.
     */
    public final int filterRequestCode = 5;
    public boolean isFirstLoad = true;
    /**
     * Option lists, filled by FilterLoadCallback and replaced wholesale by the filter screen's
     * result.
     */
    public ArrayList<FilterModel> yearList = new ArrayList<>();
    public ArrayList<FilterModel> overSlotList = new ArrayList<>();
    public ArrayList<FilterModel> battingList = new ArrayList<>();
    public ArrayList<FilterModel> bowlingList = new ArrayList<>();
    public ArrayList<FilterModel> fieldingList = new ArrayList<>();
    public boolean isEnabled = true;
    public String bannerUrl = "";
    public String redirectionUrl = "";
    public String fromSource = "";
    /**
     * Ids from the intent that FilterLoadCallback matches to preselect items. readIntentExtras can
     * set year and overSlot to null when those extras are absent; the callback treats null the
     * same as empty.
     */
    public String year = "";
    public String overSlot = "";
    public String rankOf = "";
    public String extraField = "";

    /**
     * Maps the visible fragment's filter type to its list: 0 batting, 1 bowling, 2 fielding. Any
     * other value gets a new empty list that is stored nowhere.
     */
    public final ArrayList<FilterModel> getCurrentTypeList() {
        int selectedTabPosition = getCurrentFilterType();
        switch (selectedTabPosition) {
            case 0:
                return battingList;
            case 1:
                return bowlingList;
            case 2:
                return fieldingList;
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Same mapping as getCurrentTypeList, returning the selection for the type, or null for any
     * other type.
     */
    public final FilterModel getCurrentTypeSelected() {
        int selectedTabPosition = getCurrentFilterType();
        switch (selectedTabPosition) {
            case 0:
                return selectedBatting;
            case 1:
                return selectedBowling;
            case 2:
                return selectedFielding;
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGlobalLeaderboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        setTitle(getString(R.string.global_leaderboard));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0F);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Extras are read before fetchFilters because the filter callback uses year, overSlot and
        // extraField to choose the selections.
        readIntentExtras();
        // Offline, the header is hidden and a no-internet view is shown; its retry calls
        // fetchFilters(false), the same as a normal load.
        if (!AppUtils.isNetworkAvailable(this)) {
            binding.rlHeader.setVisibility(View.GONE);
            showNoInternetView(R.id.layoutNoInternet, R.id.mainLayoutForTab, view -> onRetryClicked(this));
        } else {
            fetchFilters(false);
        }
        // The banner click handler is attached on both paths; it acts only once showBanner has
        // stored a redirection URL.
        setupBannerClick();
    }

    public final void setupBannerClick() {
        binding.bannerImgHeader.setOnClickListener(view -> onBannerClicked(this));
    }

    /**
     * Extras are read only when the intent carries "year"; otherwise rankOf and extraField keep
     * their empty defaults and position stays 0.
     */
    public final void readIntentExtras() {
        int cityId = 0;
        if (getIntent().hasExtra("year")) {
            Bundle extras = getIntent().getExtras();
            year = extras != null ? extras.getString("year") : null;
            overSlot = extras != null ? extras.getString("overSlot") : null;
            position = extras != null ? extras.getInt("position") : 0;
            String rank = extras != null ? extras.getString("extra_rank_of") : null;
            rankOf = rank != null ? rank : "";
            String field = extras != null ? extras.getString("extra_field") : null;
            extraField = field != null ? field : "";
            cityId = extras != null ? extras.getInt("city_id") : 0;
        }
        User user = NorviRex.getInstance().getCurrentUser();
        // A city id of 0 falls back to the signed-in user's city, or with no user to the saved
        // "pref_city_id" preference, which itself defaults to 0.
        if (cityId == 0) {
            if (user != null) {
                cityId = user.getCityId();
            } else {
                PreferenceHelper appPreferences = PreferenceHelper.getInstance(this, AppConstants.PREF_NAME);
                cityId = appPreferences.getInteger("pref_city_id", 0);
            }
        }
        // Country and state are derived from the city found by id; each is set only when the
        // lookup returns a value, so any of the three selections can stay null.
        City city = NorviRex.getInstance().getOfflineStore().getCityFromId(cityId);
        if (city != null) {
            selectedCity = new FilterModel();
            selectedCity.setId(String.valueOf(city.getPkCityId()));
            selectedCity.setName(city.getCityName().toString());
        }
        Country tempCountry;
        if (city == null) {
            tempCountry = NorviRex.getInstance().getOfflineStore().getCountryFromCity(
                    NorviRex.getInstance().getOfflineStore().getCityFromId(cityId));
        } else {
            tempCountry = NorviRex.getInstance().getOfflineStore().getCountryFromCity(city);
        }
        if (tempCountry != null) {
            selectedCountry = new FilterModel();
            selectedCountry.setId(String.valueOf(tempCountry.getPk_CountryId()));
            selectedCountry.setName(tempCountry.getCountryName().toString());
        }
        State state;
        if (city == null) {
            state = NorviRex.getInstance().getOfflineStore().getStateFromCity(
                    NorviRex.getInstance().getOfflineStore().getCityFromId(cityId));
        } else {
            state = NorviRex.getInstance().getOfflineStore().getStateFromCity(city);
        }
        if (state != null) {
            selectedState = new FilterModel();
            selectedState.setId(String.valueOf(state.getPkStateId()));
            // The state's parent is the country id parsed back to an int, or 0 without a country;
            // the city's parent is set the same way from the state id.
            selectedState.setParentId(selectedCountry != null && selectedCountry.getId() != null
                    ? Integer.parseInt(selectedCountry.getId()) : 0);
            selectedState.setName(state.getStateName().toString());
            if (selectedCity != null) {
                selectedCity.setParentId(selectedState.getId() != null
                        ? Integer.parseInt(selectedState.getId()) : 0);
            }
        }
        if (getIntent().hasExtra("isFromSource")) {
            fromSource = getIntent().getStringExtra("isFromSource");
        }
        // The visit event is wrapped in its own try, so an analytics failure does not stop the ad
        // below from being shown.
        try {
            AnalyticsTracker.getInstance(this).logEventWithParam("ch_leaderboard_visit", "source", fromSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtilsKt.showRoadBlockAd(this, getSupportFragmentManager(), "ch_leaderboard");
    }

    /**
     * Called by FilterLoadCallback once filters are loaded, or have failed to load, to build the
     * two leaderboard pages.
     */
    public final void setupTabs() {
        binding.rlHeader.setElevation(0.0F);
        // Re-reads "position" with a default of 0, which can differ from readIntentExtras, where
        // it was read only when "year" was present.
        if (getIntent() != null && getIntent().hasExtra("position")) {
            Bundle extras = getIntent().getExtras();
            Integer savedPosition = extras != null ? extras.getInt("position", 0) : null;
            position = savedPosition;
        }
        binding.includeMainLayout.getRoot().setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new StoryPagerAdapter(fragmentManager, binding.tabs.getTabCount());
        binding.tabs.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter.addFragment(LeaderBoardFragment.Companion.newInstance("LEATHER"),
                getString(R.string.leather_ball));
        pagerAdapter.addFragment(LeaderBoardFragment.Companion.newInstance("TENNIS"),
                getString(R.string.tennis_ball));
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabs));
        binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (two), so both pages are kept alive and
        // getFragment can find either one.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.tabs.addOnTabSelectedListener(this);
        // After 500 ms restoreTabSelection moves to the saved tab and passes the selections to
        // that page's fragment.
        new Handler().postDelayed(() -> restoreTabSelection(this), 500L);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Called on a user tab change: it moves the pager and sends filters to the page, or refreshes
     * it when it has been shown before.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        binding.viewPager.setCurrentItem(tab.getPosition());
        showTabFragment(tab.getPosition());
    }

    /**
     * On the first show of a page, the fragment is fetched from the adapter and given every
     * selection plus rankOf; later shows only call refreshData. If the adapter returns null, the
     * cache stays null and the next call tries again. Positions other than 0 and 1 do nothing.
     */
    public final void showTabFragment(int position) {
        switch (position) {
            case 0:
                if (leaderFragment == null) {
                    leaderFragment = (LeaderBoardFragment) (pagerAdapter != null
                            ? pagerAdapter.getFragment(position) : null);
                    if (leaderFragment != null) {
                        leaderFragment.setFilterData(
                                selectedBatting,
                                selectedBowling,
                                selectedFielding,
                                selectedYear,
                                selectedOverSlot,
                                selectedCountry,
                                selectedState,
                                selectedCity,
                                rankOf
                        );
                    }
                } else {
                    leaderFragment.refreshData();
                }
                break;

            case 1:
                if (tennisFragment == null) {
                    tennisFragment = (LeaderBoardFragment) (pagerAdapter != null
                            ? pagerAdapter.getFragment(position) : null);
                    if (tennisFragment != null) {
                        tennisFragment.setFilterData(
                                selectedBatting,
                                selectedBowling,
                                selectedFielding,
                                selectedYear,
                                selectedOverSlot,
                                selectedCountry,
                                selectedState,
                                selectedCity,
                                rankOf
                        );
                    }
                } else {
                    tennisFragment.refreshData();
                }
                break;
        }
    }

    public final void fetchFilters(boolean openFilter) {
        binding.rlHeader.setVisibility(View.VISIBLE);
        // With no signed-in user it returns before showing progress or sending a request, so no
        // callback runs and the tabs are not built by this path.
        if (NorviRex.getInstance().getCurrentUser() == null) {
            return;
        }
        Dialog dialog = AppUtils.showProgress(this, true);
        // The request is tagged "getGlobalLeaderboardFilter" so onDestroy can cancel it by that
        // tag; the callback closes the progress dialog made here.
        ApiClient.enqueue("getGlobalLeaderboardFilter",
                NorviRex.apiClient.getGlobalLeaderboardFilter(AppUtils.getDeviceId(this),
                        NorviRex.getInstance().getAccessToken2()),
                new FilterLoadCallback(dialog, this, openFilter));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bedge_info, menu);
        // Share and the simple filter item are forced visible on the inflated menu.
        menu.findItem(R.id.action_share).setVisible(true);
        MenuItem itemFilter = menu.findItem(R.id.action_filter_simple);
        itemFilter.setVisible(true);
        itemFilter.setIcon(R.drawable.ic_filter_orange_20);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every branch falls through to the superclass call, so its return value is what the menu
     * framework receives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.action_info) {
            AppUtils.openInAppBrowser(this, ApiUrls.webBaseUrl + "/feature-info/ch-leaderboard");
        } else if (itemId == R.id.action_share) {
            shareUrl = "https://sportsapp.example/ch-leaderboard";
            shareUrl = StringsKt.replace("https://sportsapp.example/ch-leaderboard", " ", "-", false);
            shareLeaderboard();
        } else if (itemId == R.id.action_filter_simple) {
            openFilter();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only batting, bowling, fielding and year are checked; when all are empty it fetches with
     * openFilter true, and the callback calls back here once options exist. The filter screen gets
     * only the list and selection for the visible page's type, plus year, over slot and location.
     */
    public final void openFilter() {
        if (battingList.size() == 0 && bowlingList.size() == 0 && fieldingList.size() == 0 && yearList.size() == 0) {
            fetchFilters(true);
        } else {
            Intent intent = new Intent(this, CHLeaderBoardFilterActivity.class);
            intent.putExtra("leaderboardType", getCurrentTypeList());
            intent.putExtra("leaderboardTypeSelected", getCurrentTypeSelected());
            intent.putExtra("child_position", getCurrentFilterType());
            intent.putExtra("year", yearList);
            intent.putExtra("yearSelected", selectedYear);
            intent.putExtra("overSlot", overSlotList);
            intent.putExtra("overSlotSelected", selectedOverSlot);
            intent.putExtra("extra_country_id", selectedCountry);
            intent.putExtra("extra_state_id", selectedState);
            intent.putExtra("city_id", selectedCity);
            startActivityForResult(intent, filterRequestCode);
        }
    }

    /**
     * Reads the filter type from the fragment on the current pager page; with no adapter or
     * fragment it returns 0, so batting is assumed.
     */
    public final int getCurrentFilterType() {
        LeaderBoardFragment fragment = pagerAdapter != null
                ? (LeaderBoardFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) : null;
        return fragment != null ? fragment.getFilterType() : 0;
    }

    public final void setSelectedBatting(FilterModel selectedBatting) {
        this.selectedBatting = selectedBatting;
    }

    public final void setSelectedBowling(FilterModel selectedBowling) {
        this.selectedBowling = selectedBowling;
    }

    public final void setSelectedFielding(FilterModel selectedFielding) {
        this.selectedFielding = selectedFielding;
    }

    public final void setSelectedYear(FilterModel selectedYear) {
        this.selectedYear = selectedYear;
    }

    public final void setSelectedOverSlot(FilterModel selectedOverSlot) {
        this.selectedOverSlot = selectedOverSlot;
    }

    /**
     * Only an OK result with this request code and non-null data is read. The list and selection
     * are replaced just for the current type. requireNonNull throws when extras or the
     * "leaderboardType", "year" or "overSlot" lists are missing, while the single selections may
     * come back null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == filterRequestCode && data != null) {
            Bundle extras = data.getExtras();
            //Batting bowling fielding
            switch (getCurrentFilterType()) {
                case 0:
                    battingList = Objects.requireNonNull(
                            extras != null ? extras.<FilterModel>getParcelableArrayList("leaderboardType") : null);
                    break;

                case 1:
                    bowlingList = Objects.requireNonNull(
                            extras != null ? extras.<FilterModel>getParcelableArrayList("leaderboardType") : null);
                    break;

                case 2:
                    fieldingList = Objects.requireNonNull(
                            extras != null ? extras.<FilterModel>getParcelableArrayList("leaderboardType") : null);
                    break;
            }

            switch (getCurrentFilterType()) {
                case 0:
                    selectedBatting = extras != null
                            ? (FilterModel) extras.getParcelable("leaderboardTypeSelected") : null;
                    break;

                case 1:
                    selectedBowling = extras != null
                            ? (FilterModel) extras.getParcelable("leaderboardTypeSelected") : null;
                    break;

                case 2:
                    selectedFielding = extras != null
                            ? (FilterModel) extras.getParcelable("leaderboardTypeSelected") : null;
                    break;
            }

            // Year
            yearList = Objects.requireNonNull(
                    extras != null ? extras.<FilterModel>getParcelableArrayList("year") : null);
            selectedYear = extras != null ? (FilterModel) extras.getParcelable("yearSelected") : null;

            // Over slots
            overSlotList = Objects.requireNonNull(
                    extras != null ? extras.<FilterModel>getParcelableArrayList("overSlot") : null);
            selectedOverSlot = extras != null ? (FilterModel) extras.getParcelable("overSlotSelected") : null;
            selectedCountry = extras != null ? (FilterModel) extras.getParcelable("extra_country_id") : null;
            selectedState = extras != null ? (FilterModel) extras.getParcelable("extra_state_id") : null;
            selectedCity = extras != null ? (FilterModel) extras.getParcelable("city_id") : null;
            // Clearing both caches makes showTabFragment send the new filters to the current page
            // now, and to the other page the next time it is shown, instead of only refreshing.
            leaderFragment = null;
            tennisFragment = null;
            showTabFragment(binding.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onBackPressed() {
        // The screen finishes with the slide transition before the event is logged. With no
        // fragment the count is a null Integer, so String.valueOf records the text "null".
        AppUtils.finishActivitySlide(this);
        try {
            LeaderBoardFragment fragment = pagerAdapter != null
                    ? (LeaderBoardFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem()) : null;
            Integer cricketerCount = fragment != null ? fragment.getCricketerCount() : null;
            AnalyticsTracker.getInstance(this)
                    .logEventWithParam(
                            "ch_leaderboard_visit_back",
                            "no_of_cricketers",
                            String.valueOf(cricketerCount)
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the filter request by the tag used in fetchFilters before the activity is torn
        // down.
        ApiClient.cancel("getGlobalLeaderboardFilter");
        super.onDestroy();
    }

    /**
     * With an action bar present, which onCreate sets up before calling setTitle, the whole title
     * is spanned with the Roboto Slab font; otherwise the plain title goes to the superclass.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString mTitle = new SpannableString(title);
            mTitle.setSpan(
                    ResourcesCompat.getFont(
                            getApplicationContext(),
                            R.font.roboto_slab_regular
                    ), 0, mTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            getSupportActionBar().setTitle(mTitle);
            AppUtils.setToolbarTitle(mTitle.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    public final void shareLeaderboard() {
        captureAndShare();
    }

    /**
     * Shares only the page whose fragment has been cached by showTabFragment and that returns a
     * bitmap; otherwise nothing happens. The bitmap and text are copied into locals for the lambda
     * and shared 200 ms later, and any exception is only printed.
     */
    public final void captureAndShare() {
        try {
            Bitmap leaderBoardBitmap = null;
            String shareText = "";
            if (binding.viewPager.getCurrentItem() == 1 && tennisFragment != null) {
                leaderBoardBitmap = tennisFragment.getShareBitmap();
                shareText = tennisFragment.getShareText();
            } else if (binding.viewPager.getCurrentItem() == 0 && leaderFragment != null) {
                leaderBoardBitmap = leaderFragment.getShareBitmap();
                shareText = leaderFragment.getShareText();
            }
            if (leaderBoardBitmap != null) {
                Bitmap bitmap = leaderBoardBitmap;
                String text = shareText;
                new Handler().postDelayed(() -> shareImage(this, bitmap, text), 200L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void shareImage(GlobalLeaderBoardActivityKt activity, Bitmap bitmap, String shareText) {
        AppUtils.shareBitmap(
                activity,
                bitmap,
                "image/*",
                "Share Via",
                shareText,
                true,
                activity.getString(R.string.global_leaderboard),
                activity.getString(R.string.global_leaderboard)
        );
    }

    /**
     * Opening a link and counting a click need a non-empty redirection URL. The link opens
     * externally when is_external_link is 1 and in the in-app browser otherwise. The tap event is
     * logged either way.
     */
    public static final void onBannerClicked(GlobalLeaderBoardActivityKt activity) {
        Logger.logMessage("onclick  bannerUrl " + activity.bannerUrl + " redirectionUrl " + activity.redirectionUrl);

        if (!AppUtils.isEmptyString(activity.redirectionUrl)) {
            if (activity.bannerJson != null && activity.bannerJson.optInt("is_external_link") == 1) {
                AppUtils.openExternalLink(activity, activity.redirectionUrl);
            } else {
                AppUtils.openInAppBrowser(activity, activity.redirectionUrl);
            }
            activity.trackBrandPromotionIfNeeded(0, 1);
        }
        try {
            AnalyticsTracker.getInstance(activity).logEvent("leaderboard_banner_tap");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from setupTabs after its delay, moving the pager and pushing filters to the fragment at
     * the saved position.
     */
    public static final void restoreTabSelection(GlobalLeaderBoardActivityKt activity) {
        activity.binding.viewPager.setCurrentItem(activity.position);
        activity.showTabFragment(activity.position);
    }

    public static final void onRetryClicked(GlobalLeaderBoardActivityKt activity) {
        activity.fetchFilters(false);
    }

    /**
     * A header banner is shown only when ads should show, ads settings exist and the leaderboard
     * banner flag is 1.
     */
    public final void loadAdmobBanner() {
        if (AppUtilsKt.shouldShowAds(this) && NorviRex.getInstance().getAppAdsSettings() != null) {
            Integer admobBannerChLeaderBoard = NorviRex.getInstance().getAppAdsSettings().getAdmobBannerChLeaderBoard();
            if (admobBannerChLeaderBoard != null && admobBannerChLeaderBoard == 1) {
                AdHelper adHelper = new AdHelper(
                        this,
                        binding.headerAdContainer.adText,
                        "REMOVE_ADS_CH_LEADER_BOARD"
                );
                adHelper.showBannerAd(this,
                        binding.headerAdContainer.adContainer,
                        binding.headerAdContainer.adLayout,
                        binding.headerAdContainer.footerNote,
                        getString(R.string.admob_banner_ch_leader_board),
                        new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Posting to adLayout reads the heights after layout; the fixed
                                // header's bottom padding is ad height plus note height plus 4 dp.
                                // Example: 150 px ad, 30 px note and 4 dp converting to 8 px give
                                // 188 px.
                                try {
                                    // Keep the content clear of the banner and its note
                                    binding.headerAdContainer.adLayout.post(() ->
                                            binding.rlFixedHeader.setPadding(
                                                    0,
                                                    0,
                                                    0,
                                                    binding.headerAdContainer.adLayout.getHeight()
                                                            + binding.headerAdContainer.footerNote.getHeight()
                                                            + AppUtils.convertDpToPixel(GlobalLeaderBoardActivityKt.this, 4)
                                            ));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailed() {
                            }
                        });
            }
        }
    }

    /**
     * Stores the banner data for onBannerClicked, then shows and loads the image and records a
     * view only when bannerUrl is non-empty; otherwise the image is hidden.
     */
    public final void showBanner(JSONObject bannerJson, String bannerUrl, String redirectionUrl) {
        this.bannerUrl = bannerUrl;
        this.redirectionUrl = redirectionUrl;
        this.bannerJson = bannerJson;
        Logger.logMessage(" bannerUrl " + bannerUrl + " redirectionUrl " + redirectionUrl);
        if (!AppUtils.isEmptyString(bannerUrl)) {
            binding.bannerImgHeader.setVisibility(View.VISIBLE);
            AppUtils.loadImage(
                    this,
                    bannerUrl,
                    binding.bannerImgHeader,
                    true,
                    true,
                    -1,
                    false,
                    null,
                    "",
                    ""
            );
            trackBrandPromotionIfNeeded(1, 0);
        } else {
            binding.bannerImgHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Sends tracking only for banners whose is_brand_promotion is 1; other banners record nothing.
     */
    public final void trackBrandPromotionIfNeeded(int isViewed, int isClicked) {
        if (bannerJson != null && bannerJson.optInt("is_brand_promotion") == 1) {
            trackBrandPromotion(isViewed, isClicked);
        }
    }

    /**
     * Builds the tracking body from the stored banner JSON; optString yields an empty string for a
     * missing key, and without bannerJson the id and banner type are null. isViewed and isClicked
     * are sent as given: 1,0 for a view and 0,1 for a click.
     */
    public final void trackBrandPromotion(int isViewed, int isClicked) {
        JsonObject json = new JsonObject();
        json.addProperty("id", bannerJson != null ? bannerJson.optString("promotion_id") : null);
        json.addProperty("screen_type", "ch_leaderboard");
        json.addProperty("banner_type", bannerJson != null ? bannerJson.optString("banner_type") : null);
        json.addProperty("is_viewed", isViewed);
        json.addProperty("is_clicked", isClicked);
        Logger.logObject(json);
        ApiClient.enqueue(
                "setBrandPromotionViewAndClick",
                NorviRex.apiClient.setBrandPromotionViewAndClick(
                        AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), json),
                new BrandPromotionCallback()
        );
    }
}
