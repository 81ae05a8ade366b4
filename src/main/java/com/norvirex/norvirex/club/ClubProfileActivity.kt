/*
 * Shows a club's profile screen, fetches the club detail, lets the user share a watermarked
 * snapshot of it, and shows two tabs of teams and members. onCreate starts the request through
 * loadClubProfile, and ClubProfileResponseHandler writes the parsed result back into this
 * activity's public fields and views. The handler then calls setupViewPager and
 * reloadCurrentFragment in that order, because refreshTabFragment dereferences pagerAdapter. Each
 * tab's fragment loads its data the first time it is seen and keeps it until reloadCurrentFragment
 * clears the cached references. All requests started here use tags that onDestroy cancels.
 */
package com.norvirex.norvirex.club

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.filter.FilterPlayerTeamActivity
import com.norvirex.norvirex.model.Club
import com.norvirex.norvirex.model.FilterValue
import com.norvirex.norvirex.team.MeamberFragment
import com.norvirex.norvirex.team.TeamLeaderBoardFragment
import com.google.android.material.tabs.TabLayout
import adapters.StoryPagerAdapter
import androidx.core.content.ContextCompat
import logging.Logger
import span.CustomTypefaceSpan
import app.helpers.AppUtils
import app.helpers.shouldShowAds
import ads.AdHelper
import ads.AdListener
import app.api.ApiClient
import org.json.JSONObject
import app.binding.ActivityClubProfileBinding
import java.util.Locale

class ClubProfileActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    lateinit var binding: ActivityClubProfileBinding
    private var pagerAdapter: StoryPagerAdapter? = null

    /**
     * Filled from EXTRA_CLUB_ID in onCreate, which gives 0 when the extra is absent, and sent as
     * the club id in the profile request and the filter screen.
     */
    var clubId: Int? = 0
    var club: Club? = null
    /**
     * Stays at this default until the profile response replaces it with the club's name, which
     * also names the shared content.
     */
    var clubName = "Club Profile"
    private var associationId: String? = null
    private var associationsYears: String? = null
    /**
     * True while the profile request is in flight; the response handler sets it back to false on
     * both success and error.
     */
    var loading = false
    private var filterCountView: com.norvirex.android.view.TextView? = null
    /**
     * Built by setToolbarTitle but shown only by the app bar listener, once the bar is nearly
     * collapsed.
     */
    private var titleSpan: SpannableString? = null
    private var memberFragment: MeamberFragment? = null
    private var teamsFragment: TeamsFragment? = null
    var clubDetailJson: JSONObject? = null
    private var adHelper: AdHelper? = null
    /**
     * Filled from the response's share_message field and sent as the text alongside the shared
     * image.
     */
    var shareMessage = ""
    private var filterValue: FilterValue? = null

    /**
     * Collapse Upper Appbar
     */
    private fun collapseAppBarDelayed() {
        // Collapse the AppBarLayout after a short delay
        Handler().postDelayed({
            binding.appBarLayout.setExpanded(false, true)
        }, 100)
    }


    /**
     * Draws the logo centred 20px from the top of the given bitmap, which changes that bitmap in
     * place. It then returns a copy that is 80px taller, with the website link on a strip below.
     * For a 1080x1920 input the result is 1080x2000, with the strip starting at y=1920 and the
     * text baseline 40px into it. Any exception is printed and the method returns null.
     */
    private fun appendWebsiteWatermark(originalBitmap: Bitmap): Bitmap? {
        try {
            // Draw the logo on the image and create a bitmap to write the website link

            val canvas = Canvas(originalBitmap)
            val icon = BitmapFactory.decodeResource(
                resources,
                R.drawable.norvirex_logo_white
            )
            // The left edge is half the width minus half the icon's width. For a 1080px image and
            // a 200px icon that is 540 - 100 = 440.
            canvas.drawBitmap(
                icon,
                (originalBitmap.width / 2 - icon.width / 2).toFloat(),
                20f,
                null
            )
            val textBitmap = Bitmap.createBitmap(
                canvas.width,
                80, Bitmap.Config.ARGB_8888
            )
            val tempCanvas = Canvas(textBitmap)
            val font = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
            val paint = Paint()
            paint.color = ContextCompat.getColor(this, R.color.black_text)
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = font
            paint.textSize = 40f
            // The strip is filled with the background colour first, so the text does not sit on a
            // transparent row.
            tempCanvas.drawColor(ContextCompat.getColor(this, R.color.background_color))
            tempCanvas.drawText(
                getString(R.string.website_link),
                (tempCanvas.width / 2).toFloat(),
                40f,
                paint
            )

            // Create a new bitmap with increased height to accommodate both the original image and the website link

            val newHeight = originalBitmap.height + textBitmap.height

            val newBitmap = originalBitmap.width?.let {
                Bitmap.createBitmap(
                    it, newHeight, Bitmap.Config.ARGB_8888
                )
            }
            val canvas2 = newBitmap?.let { Canvas(it) }
            // The original is drawn at the top, and the text strip is drawn at the original
            // height.
            canvas2?.drawBitmap(originalBitmap, 0f, 0f, null)

            // Draw the text bitmap below the original image
            originalBitmap.height?.let {
                canvas2?.drawBitmap(
                    textBitmap,
                    0f,
                    it.toFloat(), null
                )
            }
            return newBitmap
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A null result is passed on unchanged to the share sheet by shareScreenshot.
            return null
        }
    }


    /**
     * Load Banner Ad
     */
    private fun loadBannerAd(){

        //check shouldShowAds and the banner setting to show ads
        if (this.shouldShowAds() && NorviRex.getInstance().appAdsSettings != null
            && NorviRex.getInstance().appAdsSettings?.admobBannerTeamProfile == 1) {

            val adHelper = AdHelper(
                this,
                binding.adLayout.adTitle,
                "REMOVE_ADS_TEAM"

            )

            // Kept in a field so the helper is not local to this call.
            this.adHelper = adHelper

            adHelper.loadBanner(
                this,
                binding.adLayout.adContainer,
                binding.adLayout.adBannerContainer,
                binding.adLayout.adView,
                getString(R.string.admob_banner_team_profile),
                object : AdListener {
                    override fun onAdLoaded() {
                        binding.run {
                            viewPager.clipToPadding = false
                            try {
                                // The height is read inside post so it is measured after layout;
                                // reading it straight away could give 0.
                                adLayout.adBannerContainer.post {

                                    val height = binding.adLayout.adBannerContainer.height
                                    // The bottom padding keeps the last page content clear of the
                                    // banner. For example, with a 50px container, a 50px ad view
                                    // and 4dp at density 2 (8px), the padding is 108px. Turning
                                    // off clipToPadding lets content still scroll through that
                                    // padded area.
                                    viewPager.setPadding(
                                        0,
                                        0,
                                        0,
                                        (height + binding.adLayout.adView.height + AppUtils.dpToPx(
                                            this@ClubProfileActivity,
                                            4
                                        ))
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun onAdFailed() {

                    }


                }
            )
        }
    }


    /**
     *  Use to load teams and members fragments
     */
    fun refreshTabFragment(position: Int) {
        Logger.log(" position $position")
        // Throws if called before setupViewPager has created the adapter.
        val fragment = pagerAdapter!!.getFragment(position)
        if (fragment is MeamberFragment) {
            // Both loads send the association id from the launching intent and the club id as a
            // string.
            if (memberFragment == null) {
                memberFragment = pagerAdapter!!.getFragment(position) as MeamberFragment?
                memberFragment?.loadMembers(
                    associationId, "$clubId"
                )
            }
        } else if (fragment is TeamsFragment) {
            if (teamsFragment == null) {
                teamsFragment = pagerAdapter!!.getFragment(position) as TeamsFragment?
                teamsFragment?.loadTeams(
                    associationId, "$clubId"
                )
            }else{
                loadBannerAd()
            }
        }
        // Only pages at index 2 and above collapse the app bar.
        if (position > 1) {
            // Collapse the AppBarLayout after a short delay
            collapseAppBarDelayed()
        }
        if (fragment !is TeamLeaderBoardFragment) loadBannerAd()

    }

    /**
     * Use to reload current selectedTab fragment
     */

    fun reloadCurrentFragment() {

        // Clearing both cached fragments makes refreshTabFragment fetch the current tab's data
        // again instead of skipping it.
        teamsFragment = null
        memberFragment = null


        refreshTabFragment(binding.viewPager.currentItem)

    }

    private fun openFilter() {
        val intent = Intent(this, FilterPlayerTeamActivity::class.java)
        intent.putExtra("playerId", 0)
        intent.putExtra("teamId", clubId!!)
        intent.putExtra("extra_filter_value", filterValue)
        // Request code 501 identifies the filter screen's result. The club id goes in as teamId,
        // and the player id is fixed at 0.
        startActivityForResult(intent, 501)
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Keeps the pager in step when the tab is chosen by tapping rather than by swiping.
        binding.viewPager.currentItem = tab.position
        // Rebuilds the options menu so its items can change per tab.
        invalidateOptionsMenu()
        refreshTabFragment(tab.position)
        // Analytics failures are printed and ignored, so they never block the tab switch.
        try {
            AnalyticsTracker.getInstance(this)
                .logEvent(
                    "team_profile_visit",
                    "tabName", tab.text.toString().uppercase(Locale.getDefault()),
                    "teamId",clubId.toString()
                )
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

    }

    fun setToolbarTitle(title: String) {
        // Stores the title with the Roboto Slab span across its whole length; the collapsing
        // toolbar picks it up later.
        titleSpan = SpannableString(title)
        val font = CustomTypefaceSpan(
            this,
            getString(R.string.font_roboto_slab_regular)
        )
        titleSpan!!.setSpan(font, 0, titleSpan!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


    }

    /**
     *  Use to set viewpager and attach fragment
     */
    fun setupViewPager(){
        pagerAdapter = StoryPagerAdapter(supportFragmentManager, binding.tabLayout.tabCount)
        pagerAdapter?.addFragment(TeamsFragment(), getString(R.string.title_teams))
        pagerAdapter?.addFragment(MeamberFragment(), getString(R.string.tab_title_member))

        // Setting the off-screen limit to the page count keeps every tab's fragment alive while it
        // is off screen, so the cached fragment references stay valid.
        binding.viewPager.offscreenPageLimit = pagerAdapter!!.count

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.addOnTabSelectedListener(this)
        // This listener moves the tab indicator when the user swipes pages, while the tab-selected
        // listener above handles the opposite direction.
        binding.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.tabLayout
            )
        )
        binding.viewPager.currentItem =
            0

    }

    /**
     * Load club profile and setup app bar
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClubProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A single space stands in for the expanded title; the real title appears only when the
        // bar collapses.
        binding.collapsingToolbar.title=" "
        setToolbarTitle("Profile")
        AppUtils.setupStatusBar(this)

        binding.noInternetLayout.root.visibility=View.GONE
        // Extras are read before either load path runs, since the request sends clubId and
        // associationId.
        clubId = intent.getIntExtra(EXTRA_CLUB_ID, 0)
        associationId = intent.getStringExtra("association_id")
        associationsYears = intent.getStringExtra("associations_years")

        if (!AppUtils.isNetworkAvailable(this)) {
            // With no connection, the no-internet view is shown and its retry action runs the same
            // profile load.
            showNoInternetView(
                R.id.layoutNoInternet,
                R.id.container
            ) { loadClubProfile() }
        } else {
            loadClubProfile()
        }


        setupAppBarListener()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_team_detail_profile, menu)
        val viewQR = menu.findItem(R.id.action_view_qr_code)
        // Share is always visible, while the QR and filter items are hidden. The filter's action
        // view is still wired to openFilter so it works if the item is shown later.
        menu.findItem(R.id.action_share).isVisible = true
        viewQR.isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false

        val filterView = menu.findItem(R.id.action_filter).actionView
        // Throws if the filter item has no action view layout.
        filterCountView = filterView!!.findViewById<View>(R.id.txtCount) as com.norvirex.android.view.TextView
        filterView.setOnClickListener { openFilter() }
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // A logged-out user is sent to the splash screen before this screen closes; the
                // result is RESULT_OK either way.
                if (AppUtils.isLoggedOut(this)) {
                    startActivity(Intent(this, SplashActivity::class.java))
                }
                setResult(Activity.RESULT_OK)
                AppUtils.finishActivity(this)

            }


            R.id.action_share ->{
                shareProfile()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onDestroy() {
        // The tags here match the ones used when sending requests, so in-flight calls stop once
        // the screen is destroyed.
        ApiClient.cancel("get_team_profile")
        ApiClient.cancel("team_filter_data")
        ApiClient.cancel("acceptChallenge")
        ApiClient.cancel("arrangeMatch")
        ApiClient.cancel("rejectChallenge")
        ApiClient.cancel("checkUserCanViewTeamQrCode")
        super.onDestroy()
    }


    /**
     * The progress dialog goes to the response handler, which dismisses it on both success and
     * error.
     */
    private fun loadClubProfile() {
        loading = true
        val dialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue(
            "get_team_profile", NorviRex.apiClient.getLeagueClubDetail(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2,
                associationId,
                clubId.toString()

            ),
            ClubProfileResponseHandler(dialog,this)
        )
    }


    /**
     * setup app bar scroll listener
     */
    private fun setupAppBarListener() {
        // verticalOffset is 0 when fully expanded and reaches -totalScrollRange when fully
        // collapsed. The title shows once the bar is within the tab bar's height of collapse. For
        // example, with a 600px range and a 120px tab bar, an offset of -480 or lower shows
        // titleSpan, while -300 shows the blank title.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset <= -appBarLayout.totalScrollRange + binding.tabLayout.height) {
                binding.collapsingToolbar.title = titleSpan
                val font = Typeface.createFromAsset(assets, getString(R.string.font_roboto_slab_regular))
                binding.collapsingToolbar.setCollapsedTitleTypeface(font)
            } else {
                binding.collapsingToolbar.title = " "
            }
        }
    }

    private fun shareProfile() {
        shareScreenshot(binding.shareView)
    }


    /**
     * Use to share club profile image
     */
    private fun shareScreenshot(myView: View?) {


        // A null view, or one not yet laid out with zero width or height, makes the bitmap calls
        // throw; this catch only prints the error, and no sheet appears.
        try {



            val originalBitmap = Bitmap.createBitmap(
                myView!!.width,
                myView.height, Bitmap.Config.ARGB_8888
            )
            val canvas1 = Canvas(originalBitmap)
            myView.draw(canvas1)

            val newHeight = originalBitmap.height
            val newBitmap = Bitmap.createBitmap(
                originalBitmap.width,
                newHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(newBitmap)
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)

            val textBitmap = Bitmap.createBitmap(
                canvas.width,
                AppUtils.dpToPx(this, 65), Bitmap.Config.ARGB_8888
            )
            val tempCanvas = Canvas(textBitmap)
            val font = Typeface.createFromAsset(assets, getString(R.string.font_pacifico_regular))
            val paint = Paint()
            paint.color = ContextCompat.getColor(this, R.color.white)
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = font
            paint.textSize = AppUtils.dpToPx(this, 36).toFloat()


            // This strip is drawn three quarters of the way down the snapshot. For a 1600px-tall
            // view that is 1600 - 400 = 1200.
            canvas.drawBitmap(
                textBitmap,
                0f,
                (originalBitmap.height - (originalBitmap.height / 4)).toFloat(), null
            )

            // The snapshot goes through appendWebsiteWatermark before it reaches the share sheet.
            // The bundle below supplies the share text, the MIME type and the content labels.
            val infoDialog = ShareBottomSheetFragment.newInstance(appendWebsiteWatermark(newBitmap))
            val bundle = Bundle()
            bundle.putString("extra_share_type", "image/*")
            bundle.putString(
                "dialog_title", "Share via"
            )
            bundle.putString("extra_share_text", shareMessage)
            bundle.putBoolean("extra_is_share", true)
            bundle.putString("extra_share_content_type", "Team Profile Insights")
            bundle.putString("extra_share_content_name",clubName)

            infoDialog.arguments = bundle
            infoDialog.show(supportFragmentManager, infoDialog.tag)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



/**
 * Does the same as the toolbar up button: it goes to the splash screen when logged out, then sets
 * RESULT_OK and finishes.
 */
public override fun onBackPressed() {

    if (AppUtils.isLoggedOut(this)) {
        startActivity(Intent(this, SplashActivity::class.java))
    }
    setResult(Activity.RESULT_OK)
    AppUtils.finishActivity(this)
}

    companion object {
        /**
         * Intent extra key that carries the club id into onCreate.
         */
        const val EXTRA_CLUB_ID ="extra_club_id"
    }


}
