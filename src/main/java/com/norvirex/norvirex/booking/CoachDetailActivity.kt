/*
 * Shows the details of one coaching center, whose id arrives in the "centerId" extra, in a
 * collapsing app bar above a four-page tabbed pager and a photo slider. onCreate builds the pager,
 * then requestLocation either reads stored coordinates or starts a location request, and the
 * found, unavailable and timeout callbacks all end in fetchCoachDetail. That method enqueues a
 * request tagged "get_coach_detail", and its callback fills the header, the pager fragments and
 * the slider from the JSON response. Fields set by the response, such as centerName, createdBy,
 * playerId, shareContent and the map coordinates, are later read by the click handlers, the
 * reviews tab and sharing, so actions taken before the response use their defaults.
 */
package com.norvirex.norvirex.booking

import adapters.StoryPagerAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.norvirex.BaseActivity2
import base.LocationRequestBuilder
import app.listeners.Callback
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.chat.ChatActivity
import com.norvirex.norvirex.model.Media
import com.google.android.gms.location.LocationRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import app.binding.ActivityCoachDetailBinding
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.openPromoteScreen
import app.helpers.showBottomError
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import org.json.JSONException
import org.json.JSONObject
import showcase.ShowcaseListener
import showcase.ShowcaseSequence
import span.CustomTypefaceSpan
import tooltip.ApiRequest
import ui.AboutFragment
import ui.CoachesFragment
import ui.PhotoSliderAdapter
import ui.ReviewsFragment

/**
 * The activity is its own click, tab-selection and tooltip listener. The location callbacks below
 * are overrides that are driven by startLocationUpdates.
 */
class CoachDetailActivity : BaseActivity2(), View.OnClickListener, TabLayout.OnTabSelectedListener, ApiRequest.ClickActionListener {
    private lateinit var binding: ActivityCoachDetailBinding
    /**
     * This comes from the "centerId" extra and defaults to 0 when the extra is absent. It is sent
     * to the detail API, to loadReviews and to openPromoteScreen.
     */
    private var centerId: Int = 0
    /**
     * These stay 0.0 unless coordinates come from preferences or onLocationFound. When the
     * location is unavailable or times out, the request is sent with 0.0, 0.0.
     */
    private var eco_latitude: Double = 0.0
    private var eco_longitude: Double = 0.0
    /**
     * This stays null until updateTitleSpan sees a non-empty centerName. The app bar listener
     * copies it into both titles when the bar collapses.
     */
    private var titleSpan: SpannableString? = null
    var pagerAdapter: StoryPagerAdapter? = null
    /**
     * This stays null until the reviews tab is first selected. refreshTabFragment uses it as a
     * guard, so loadReviews runs once per activity instance.
     */
    private var reviewsFragment: ReviewsFragment? = null
    private var showcase: ShowcaseSequence? = null

    /**
     * The response sets this with optInt, so a missing key gives 0. Only the value 1 reveals the
     * partner card.
     */
    private var isPartner: Int? = 0
    /**
     * This holds the response's "partner_help_text". optString stores an empty string, not null,
     * when the key is missing.
     */
    private var partnerHelpText: String? = null
    private var shareContent: String? = null

    private var typeface: Typeface? = null
    var photoAdapter: PhotoSliderAdapter? = null
    /**
     * This is filled from the response's "media" array and passed to PhotoSliderAdapter. It is
     * never cleared in this class.
     */
    private val mediaList = ArrayList<Media>()
    var contactPersonName = ""
    var centerName: String? = ""
    private var createdBy: Int? = 0
    var address: String? = ""
    var contactNumber: String? = ""
    /**
     * These defaults are kept unless the response has non-empty "latitude" and "longitude"
     * strings. They feed the geo URI built in onClick.
     */
    var mapLatitude = 23.13128
    var mapLongitude = 72.5384
    /**
     * This stays -1 until the response arrives. A value above 0 turns tvContact into a message
     * button, and the value is passed to ChatActivity.
     */
    private var playerId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoachDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The "title" extra seeds centerName so that init can build a title span before the
        // response replaces the name with "center_name".
        centerName = intent.getStringExtra("title")
        centerId = intent.getIntExtra("centerId", 0)

        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#80000000")

        // An activity transition that uses the same transition name can target the app bar.
        binding.appBarLayout.transitionName = getString(R.string.activity_image_trans)

        // init needs centerName to be read first, because it calls updateTitleSpan.
        init()

        // Fragments are added in a fixed order: 0 About, 1 and 2 CoachesFragment, 3 Reviews.
        // fetchCoachDetail casts getFragment results by these positions, so reordering them breaks
        // those casts.
        pagerAdapter = StoryPagerAdapter(supportFragmentManager, binding.tabLayout.tabCount)
        val aboutFragment = AboutFragment()
        pagerAdapter!!.addFragment(aboutFragment, getString(R.string.tab_title_about))

        val coachesFragment = CoachesFragment()
        pagerAdapter!!.addFragment(coachesFragment, getString(R.string.tab_coaches))

        // This is a second CoachesFragment instance under the photos title. fetchCoachDetail calls
        // bindPhotos on it at index 2, not bindCoaches.
        val coachingCentersFragment = CoachesFragment()
        pagerAdapter!!.addFragment(coachingCentersFragment, getString(R.string.tab_title_photos))

        val reviewsFragment = ReviewsFragment()
        pagerAdapter!!.addFragment(reviewsFragment, getString(R.string.tab_title_reviews))

        // The limit equals the page count (4), so every page stays created. This lets the isAdded
        // checks in fetchCoachDetail pass for pages the user has not opened yet.
        binding.pager.offscreenPageLimit = pagerAdapter!!.count
        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.pager.adapter = pagerAdapter
        // Tab selections go to onTabSelected, which moves the pager and calls refreshTabFragment.
        // The page-change listener keeps the tab indicator in step when the user swipes.
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.pager.currentItem = 0

        // Without a network, requestLocation is handed to showNoInternetView as a lambda. The
        // location-then-fetch sequence then starts only when that view invokes it. With a network,
        // it starts right away.
        if (!AppUtils.isNetworkAvailable(this)) {
            showNoInternetView(R.id.layoutNoInternet, R.id.layCoordinate) {
                requestLocation()
            }
        } else {
            requestLocation()
        }

        setupAppBarListener()
    }

    private fun requestLocation() {
        // The branch is chosen by whether both extras are present. The values themselves are read
        // from preferences under the same key names.
        if (intent.hasExtra("key_eco_latitude") && intent.hasExtra("key_eco_longitude")) {
            val preferenceHelper = PreferenceHelper.getInstance(this@CoachDetailActivity, AppConstants.PREF_NAME)!!
            eco_latitude = preferenceHelper.getDouble("key_eco_latitude")

            val preferenceHelper2 = PreferenceHelper.getInstance(this@CoachDetailActivity, AppConstants.PREF_NAME)!!
            eco_longitude = preferenceHelper2.getDouble("key_eco_longitude")

            // The fetch is posted to the current thread's looper to run 400 ms later, rather than
            // being called inline.
            Handler().postDelayed({
                fetchCoachDetail()
            }, 400)

        } else {
            binding.pb.visibility = View.VISIBLE

            // The request uses balanced-power priority and a 5000 ms interval, and the builder
            // adds a 3000 ms timeout. Found, unavailable and timeout each lead to
            // fetchCoachDetail. Permission-denied and settings-denied do nothing, so no fetch
            // happens on those paths.
            val request = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000)

            val locationRequest = LocationRequestBuilder()
                .setLocationRequest(request)
                .setTimeout(3000)
                .build()
            startLocationUpdates(locationRequest)
        }
    }

    /**
     * Found coordinates overwrite any earlier values before the fetch, so the request carries them
     * for distance.
     */
    override fun onLocationFound(location: Location) {
        Logger.debug("Found location " + location.latitude + " " + location.longitude)
        eco_latitude = location.latitude
        eco_longitude = location.longitude

        fetchCoachDetail()
    }

    private fun setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // These two fields live in the anonymous listener object and keep their values across
            // callbacks.
            private var isShow = false
            private var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // totalScrollRange is read again on each callback, so a range that changes after
                // layout is picked up.
                if (scrollRange != appBarLayout.totalScrollRange) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when fully expanded down to -totalScrollRange when
                // fully collapsed, so a zero sum means collapsed. For example, range 420 with
                // offset -420 gives 0. isShow makes each branch run once, on entering or leaving
                // the collapsed state, not on every offset change or layout pass.
                if (scrollRange + verticalOffset == 0) {
                    if (isShow) return
                    binding.collapsingToolbarLayout.title = titleSpan
                    binding.tvTitle.text = titleSpan
                    binding.tvViews.visibility = View.GONE

                    // The font is loaded from assets each time the collapsed state is entered.
                    val tf =
                        Typeface.createFromAsset(assets, getString(R.string.font_roboto_slab_regular))
                    binding.collapsingToolbarLayout.setCollapsedTitleTypeface(tf)
                    isShow = true
                } else if (isShow) {
                    // Leaving the collapsed state blanks both titles with the same single space
                    // that init uses, and shows tvViews again.
                    binding.collapsingToolbarLayout.title = " "
                    binding.tvTitle.text = " "
                    binding.tvViews.visibility = View.VISIBLE
                    isShow = false
                }
            }
        })
    }

    /**
     * An unavailable location still triggers the fetch, using whatever eco coordinates are already
     * held.
     */
    override fun onLocationUnavailable() {
        fetchCoachDetail()
    }

    override fun onLocationTimeout() {
        fetchCoachDetail()
    }

    override fun onLocationRequestStarted() {

    }

    override fun onShown(actionId: ApiRequest.ApiResponse?) {

    }

    /**
     * This acts only when the fragment at the index is a ReviewsFragment. Each selection collapses
     * the app bar with animation after 100 ms. Reviews load only on the first selection, using
     * createdBy and centerName as they are at that moment. If the response has not arrived yet,
     * these are 0 and the "title" extra.
     */
    private fun refreshTabFragment(tabIndex: Int) {
        if (pagerAdapter!!.getFragment(tabIndex) is ReviewsFragment) {
            val handler = Handler()
            handler.postDelayed({
                binding.appBarLayout.setExpanded(false, true)

            }, 100)

            if (reviewsFragment == null) {
                reviewsFragment = pagerAdapter!!.getFragment(tabIndex) as ReviewsFragment?
                reviewsFragment?.loadReviews(centerId, createdBy, centerName, "ACADEMY", false)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        binding.pager.setCurrentItem(tab.position)
        refreshTabFragment(tab.position)
    }

    override fun onLocationPermissionDenied() {

    }

    override fun onLocationSettingsDenied() {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    /**
     * Ratings are shown only when "total_rating" is above 0. For example,
     * {"rating":4.5,"total_rating":12} gives "4.5/5" and "12 " followed by the review label. A
     * null object or a total of 0 hides tvRating and shows the no-reviews text.
     */
    fun bindRating(jsonObject: JSONObject?) {
        if (jsonObject != null && jsonObject.optInt("total_rating") > 0) {
            binding.tvRating.visibility = View.VISIBLE
            binding.viewRatingDivider.visibility = View.VISIBLE
            binding.tvRating.text = jsonObject.optDouble("rating").toString() + "/5"
            binding.tvTotalRating.text =
                jsonObject.optInt("total_rating").toString() + " " + resources.getString(R.string.label_review)
        } else {
            binding.tvRating.visibility = View.GONE
            binding.tvTotalRating.text = getString(R.string.no_reviews)
        }
    }

    /**
     * Before the request, the data area is hidden and the error layout is cleared. The callback
     * then hides the loading view and shows the data again. The error branch hides the data a
     * second time.
     */
    private fun fetchCoachDetail() {
        binding.llData.visibility = View.GONE
        binding.pb.visibility = View.VISIBLE
        showErrorState(false, "")

        val apiCallback = object : ApiCallback() {
            override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
                binding.pb.visibility = View.GONE
                binding.llData.visibility = View.VISIBLE
                if (errorResponse != null) {
                    Logger.debug("getCoachDetail $errorResponse")
                    showErrorState(true, errorResponse.message)
                    binding.llData.visibility = View.GONE

                } else {
                    Logger.debug("getCoachDetail $baseResponse")
                    // The data is cast to a Gson JsonObject, then turned into a string and parsed
                    // again as an org.json JSONObject. This gives access to the opt* readers used
                    // below.
                    val jsonArray = baseResponse!!.data
                    val data = jsonArray as JsonObject

                    showErrorState(false, "")
                    try {
                        val jsonObject = JSONObject(data.toString())
                        // The inner try means a JSONException, for example from
                        // getJSONArray("media"), skips the rest of this block, including
                        // updateTitleSpan and the slider. The partner check after the block still
                        // runs.
                        try {
                            // For missing keys, optString gives an empty string and optInt gives
                            // 0. So a response without "user_id" leaves playerId at 0, and
                            // tvContact is hidden unless the user is the owner.
                            address = jsonObject.optString("address")
                            centerName = jsonObject.optString("center_name")
                            createdBy = jsonObject.optInt("created_by")
                            isPartner = jsonObject.optInt("is_partner")
                            partnerHelpText = jsonObject.optString("partner_help_text")
                            shareContent = jsonObject.optString("share_message")
                            playerId = jsonObject.optInt("user_id")

                            binding.tvActivityTitle.text = centerName

                            binding.tvAddress.text = address
                            // An empty price shows "-". Otherwise the rupees string is prefixed,
                            // so "500" becomes the rupee text followed by "500".
                            if (AppUtils.isEmptyString(jsonObject.optString("price"))) {
                                binding.tvFees.text = "-"
                            } else {
                                binding.tvFees.text =
                                    (resources.getString(R.string.rupees) + jsonObject.optString("price"))
                            }

                            bindRating(jsonObject)
                            contactNumber = jsonObject.optString("contact_number")

                            contactPersonName =
                                jsonObject.optString("contact_person_name")

                            // Each coordinate is replaced only when its string is non-empty.
                            // Otherwise the field keeps its default for the map intent.
                            if (!AppUtils.isEmptyString(jsonObject.optString("latitude"))) {
                                mapLatitude = jsonObject.optDouble("latitude")
                            }
                            if (!AppUtils.isEmptyString(jsonObject.optString("longitude"))) {
                                mapLongitude = jsonObject.optDouble("longitude")
                            }

                            // Distance is shown only when it is present and not zero. For example,
                            // "2.4" becomes "2.4Km", while "0" or "0.0" hides the view.
                            if (!AppUtils.isEmptyString(jsonObject.optString("distance")) && jsonObject.optDouble(
                                    "distance"
                                ) != 0.0
                            ) {
                                binding.tvDistance.visibility = View.VISIBLE
                                binding.tvDistance.text = jsonObject.optString(
                                    "distance"
                                ) + "Km"
                            } else {
                                binding.tvDistance.visibility = View.GONE
                            }
                            binding.tvViews.text =
                                jsonObject.optInt("total_views")
                                    .toString() + " " + "Views"

                            // Fragments are looked up at the indices fixed in onCreate. A fragment
                            // that is not added yet does not receive the data from this response.
                            val aboutFragment = pagerAdapter!!.getFragment(0) as AboutFragment?
                            if (aboutFragment != null && aboutFragment.isAdded) {
                                aboutFragment.setData(jsonObject, false)
                            }

                            val coachesFragment = pagerAdapter!!.getFragment(1) as CoachesFragment?
                            if (coachesFragment != null && coachesFragment.isAdded) {
                                coachesFragment.bindCoaches(jsonObject)
                            }

                            val coachingCenterFragment = pagerAdapter!!.getFragment(2) as CoachesFragment?
                            if (coachingCenterFragment != null && coachingCenterFragment.isAdded) {
                                coachingCenterFragment.bindPhotos(jsonObject, "coaching_center/")
                            }

                            // When the signed-in user created the center, the button becomes
                            // Promote and the help tooltip may appear. onClick later tells the two
                            // modes apart by comparing this button text with the btn_promote
                            // string.
                            if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().currentUser?.userId == createdBy) {
                                binding.tvContact.text = getString(R.string.btn_promote)
                                binding.tvContact.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    R.drawable.ic_add_light,
                                    0,
                                    0
                                )
                                showEditHelpIfNeeded()
                            } else {
                                if (playerId > 0) {
                                    binding.tvContact.text = getString(R.string.btn_message)
                                    binding.tvContact.setCompoundDrawablesWithIntrinsicBounds(
                                        0,
                                        R.drawable.ic_chat_message_white,
                                        0,
                                        0
                                    )
                                } else {
                                    binding.tvContact.visibility = View.GONE
                                }
                            }

                            // getJSONArray throws a JSONException when "media" is missing or is
                            // not an array, and the inner catch handles it. Each entry becomes a
                            // Media with an empty fifth argument.
                            val mediaArray = jsonObject.getJSONArray("media")
                            if (mediaArray != null) {
                                for (i in 0 until mediaArray.length()) {
                                    val mediaJsonObject: JSONObject = mediaArray.getJSONObject(i)
                                    val media = Media(
                                        mediaJsonObject.optInt("media_id"),
                                        mediaJsonObject.optString("media_type"),
                                        mediaJsonObject.optString("media"),
                                        mediaJsonObject.optString("uploaded_by"),
                                        "",
                                        mediaJsonObject.optString("orientation")
                                    )
                                    mediaList.add(media)
                                }
                            }

                            // The span is rebuilt now that centerName holds "center_name". If the
                            // bar is already collapsed, isShow blocks a refresh until the bar
                            // expands and collapses again.
                            updateTitleSpan()

                            // The slider is built only when there is media. Otherwise pager1 is
                            // hidden.
                            if (mediaList.size > 0) {
                                photoAdapter = PhotoSliderAdapter(this@CoachDetailActivity, mediaList)
                                binding.pager1.adapter = photoAdapter
                                binding.pageIndicatorView.attachToPager(binding.pager1)
                                binding.pager1.clipToPadding = false
                            } else {
                                binding.pager1.visibility = View.GONE
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // This check sits outside the inner try, so it runs even when media
                        // parsing failed. Nothing in this class hides the card again.
                        if (isPartner == 1) {
                            binding.cardPartner.visibility = View.VISIBLE
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

        }
        // The request is tagged "get_coach_detail", the same tag that onDestroy cancels. It
        // carries both access tokens, centerId, the eco coordinates and the constant 1.
        ApiClient.enqueue(
            "get_coach_detail",
            NorviRex.apiClient.getCoachingCenterDetail(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2,
                centerId, eco_latitude, eco_longitude,1
            ),
            apiCallback
        )
    }

    /**
     * This builds a tooltip anchored below the view, using the DEFAULT close policy with the given
     * delay. It uses the typeface loaded in init, so init must run first. The activity is the
     * callback, and its onShown, onHidden, onClosed and onFailed handlers are empty.
     */
    fun showTooltip(view: View, msg: String, delay: Long) {
        val toolTip = ApiRequest.make(
            this,
            ApiRequest.Builder(101).withStyleId(R.style.ToolTipLayoutShop).anchor(view, ApiRequest.Gravity.BOTTOM)
                .closePolicy(ApiRequest.ClosePolicy.DEFAULT, delay).withArrow(true)
                .text(msg).withCallback(this).withOverlay(false).fitToScreen(true).typeface(typeface).build()
        )
        toolTip.show()
    }

    private fun init() {
        // The typeface is loaded once here for the tooltips. The collapsed title loads its own
        // font separately.
        typeface =
            Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))

        // A blank title keeps the collapsing toolbar empty until the offset listener fills it.
        binding.collapsingToolbarLayout.title = " "
        setSupportActionBar(binding.toolbar)
        // The up arrow is handled as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        updateTitleSpan()

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // All five clickable views route to onClick, which switches on the view id.
        binding.ivShare.setOnClickListener(this)
        binding.tvContact.setOnClickListener(this)
        binding.tvLocation.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        binding.cardPartner.setOnClickListener(this)
    }

    /**
     * The view is drawn into an ARGB_8888 bitmap of its current size. A null view passes a null
     * bitmap to the share sheet. A view with zero width or height makes createBitmap throw, and
     * the catch then swallows it, so no sheet is shown.
     */
    private fun shareScreenshot(mView: View?) {
        try {
            var bitmap: Bitmap? = null
            if (mView != null) {
                bitmap = Bitmap.createBitmap(mView.width, mView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                mView.draw(canvas)
            }
            val fragment: ShareBottomSheetFragment = ShareBottomSheetFragment.newInstance(bitmap)
            val bundle = Bundle()

            // Pass the image and content to fragment
            bundle.putString("extra_share_type", "image/*")
            // These argument keys and values are read by ShareBottomSheetFragment. The share text
            // is the response's "share_message", which is null before the response arrives.
            bundle.putString("dialog_title", "Share via")
            bundle.putString("extra_share_text", shareContent)
            bundle.putBoolean("extra_is_share", true)

            bundle.putString("extra_share_content_type", "Academy share")
            bundle.putString("extra_share_content_name", centerName)

            fragment.arguments = bundle
            fragment.show(supportFragmentManager, fragment.tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This captures child 0 of the photo pager. With no children, getChildAt returns null and the
     * sheet opens without an image.
     */
    private fun shareView() {
        val currentImageView = binding.pager1.getChildAt(0)
        shareScreenshot(currentImageView)
    }

    /**
     * Discarding the existing showcase view
     */
    private fun dismissShowcase() {
        if (showcase != null) {
            showcase?.dismiss()
        }
    }

    /**
     * The language button changes the language, dismisses the showcase and calls this method again
     * with the same view to rebuild it with localized strings. A click on the target, Next or Skip
     * only dismisses it.
     */
    private fun showPromoteTooltip(view: View?) {
        if (view == null)
            return

        val listener = ShowcaseListener { id, isCanceled ->
            if (id == R.id.tvShowCaseLanguage) {
                AppUtils.changeLanguage(this)
                dismissShowcase()

                // reshow again in another language
                showPromoteTooltip(view)
            } else if (id == view.id) {
                dismissShowcase()
            } else if (id == R.id.btnNext) {
                dismissShowcase()
            } else if (id == R.id.btnSkip) {
                dismissShowcase()
            }
        }

        // Any earlier showcase is dismissed before its reference is replaced, so only one is on
        // screen.
        dismissShowcase()

        showcase = ShowcaseSequence(this, view)
        showcase!!.setMode(1).setTitle(AppUtils.getLocalizedString(this, R.string.btn_promote))
            .setDescription(AppUtils.getLocalizedString(this, R.string.promote_help))
            .setLanguageText(AppUtils.getLocalizedString(this, R.string.guide_language))
            .addButtonClickListener(R.id.tvShowCaseLanguage, listener)
            .setTargetClickListener(view.id, listener)
            .setHighlightPadding(AppUtils.dpToPx(this, 1))

        showcase!!.show()

        val preferenceHelper = PreferenceHelper.getInstance(this@CoachDetailActivity, AppConstants.PREF_NAME)!!
        // The flag is stored after showing, so showEditHelpIfNeeded will not show the guide again
        // on later visits.
        preferenceHelper.putBoolean("pref_key_promote_edit_help", true)
    }

    /**
     * This returns early once the flag is set. Otherwise it shows the promote guide on tvContact
     * after 1000 ms, giving the button time to be laid out with its new text.
     */
    private fun showEditHelpIfNeeded() {
        val preferenceHelper = PreferenceHelper.getInstance(this@CoachDetailActivity, AppConstants.PREF_NAME)!!
        if (preferenceHelper.getBoolean("pref_key_promote_edit_help", false)) {
            return
        }

        try {
            val handler = Handler()
            handler.postDelayed({
                showPromoteTooltip(binding.tvContact)
            }, 1000)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cardPartner -> {
                // partnerHelpText is unwrapped with !!, and the card becomes visible only after
                // the response has set it.
                showTooltip(binding.cardPartner, partnerHelpText!!, 0)
            }
            R.id.ivShare, R.id.tvShare -> {
                shareView()
            }
            R.id.tvContact -> {
                // Logged-out users get an error. Otherwise the button text picks promote or chat,
                // following the mode set in fetchCoachDetail.
                if (NorviRex.getInstance().isLoggedOut) {
                    val message = resources.getString(R.string.please_login_msg)
                    showBottomError(this, message)
                } else if (binding.tvContact.text.equals(getString(R.string.btn_promote))) {
                    openPromoteScreen(centerId, "ACADEMY", EmptyCallback())
                } else {
                    val chat = Intent(this, ChatActivity::class.java)
                    chat.putExtra("playerId", playerId)
                    chat.putExtra("isFromSource", "ecosystem")
                    startActivity(chat)

                    // The analytics call is wrapped in its own try, so a logging failure cannot
                    // undo the chat navigation already started.
                    try {
                        AnalyticsTracker.getInstance(this).logEvent(
                            "ecosystem_chat_click",
                            "section name",
                            "ACADEMY"
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.tvLocation -> {
                Logger.debug("FAB CLICK")
                // With mapLatitude 12.5, mapLongitude 77.1 and centerName "Arena", this gives
                // "geo:12.5,77.1?q=12.5,77.1(Arena)".
                val source =
                    "geo:" + mapLatitude.toString() + ',' + mapLongitude.toString() + '?' + "q=" + mapLatitude.toString() + ',' + mapLongitude.toString() + '(' + centerName + ')'
                try {
                    val gmmIntentUri = Uri.parse(source)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // The explicit class name sends the intent only to the Google Maps activity.
                    // If that activity is missing, startActivity throws and the catch swallows it.
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                    startActivity(mapIntent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onFailed(response: ApiRequest.ApiResponse?) {

    }

    override fun onHidden(response: ApiRequest.ApiResponse?) {

    }

    override fun onClosed(response: ApiRequest.ApiResponse?, fromUser: Boolean, containsTouch: Boolean) {

    }

    /**
     * This is a no-op callback passed to openPromoteScreen, so any promote result is ignored here.
     */
    class EmptyCallback : Callback {
        override fun onSuccess(data: Any?) {

        }

        override fun onFailure(data: Any?) {

        }
    }

    /**
     * An empty or null centerName leaves the previous titleSpan unchanged. Otherwise the Roboto
     * Slab span covers the whole name.
     */
    private fun updateTitleSpan() {
        if (!AppUtils.isEmptyString(centerName)) {
            titleSpan = SpannableString(centerName)
            val font3 = CustomTypefaceSpan(
                this@CoachDetailActivity,
                getString(R.string.font_roboto_slab_regular)
            )
            titleSpan!!.setSpan(font3, 0, titleSpan!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Home sets RESULT_OK and finishes, and the call still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hiding removes the whole error layout. Showing sets the message and hides the error layout's
     * own loader, so only the text remains.
     */
    private fun showErrorState(showError: Boolean, message: String) {
        if (!showError) {
            binding.layoutError.root.visibility = View.GONE

        } else {
            binding.layoutError.root.visibility = View.VISIBLE
            binding.layoutError.tvErrorText.text = message
            binding.layoutError.tvErrorText.visibility = View.VISIBLE
            binding.layoutError.pbLoader.visibility = View.GONE
        }
    }

    /**
     * Back always reports RESULT_OK and finishes directly, without calling super.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // This cancels any in-flight detail request by its tag before the activity is destroyed.
        ApiClient.cancel("get_coach_detail")
        super.onDestroy()
    }
}
