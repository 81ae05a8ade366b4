/*
 * Plays a player's yearly summary as a timed, auto-advancing story. onCreate reads the player id
 * and year from the intent, clears a cached picture folder and fetches that year's data from the
 * API. When the response arrives, setupViewPager builds one page per non-null section of the
 * model, gives the page count and per-page duration to the progress bar and starts it. From then
 * on the bar drives the pager through onNext, onPrev and onComplete, while touch areas and
 * lifecycle callbacks pause, resume, skip or reverse it. storyIndex mirrors the pager's page and
 * must be reset together with the bar whenever the story replays.
 */
package com.norvirex.norvirex.yearlyinnings

import adapters.StoryPagerAdapter
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityStoryCommonBinding
import app.helpers.AppUtils
import com.norvirex.android.view.PullDownLayout
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ScreenCaptureActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.model.YearlyInningsModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teresaholfeld.stories.StoriesProgressView
import fragments.CoverFragment
import logging.Logger
import java.io.File
import org.apache.commons.io.FileUtils

/**
 * Implements StoriesListener so that the progress view calls back into onNext, onPrev and
 * onComplete as segments end or are skipped.
 */
class PlayerYearlyInningsActivityKt : ScreenCaptureActivity(), StoriesProgressView.StoriesListener {

    private var pagerAdapter: StoryPagerAdapter? = null
    /**
     * These six page references are only assigned in showFragmentAt, each at most once. Sharing
     * does not use them; it re-reads every page from the adapter.
     */
    private var battingFragment: YearlyInningsStatsFragment? = null
    private var bowlingFragment: YearlyInningsStatsFragment? = null
    private var gamificationFragment: YearlyGamificationFragment? = null
    private var awardsFragment: YearlyAwardsFragment? = null
    private var highlightsFragment: YearlyAwardsFragment? = null
    private var insightFragment: YearlyInsightFragment? = null
    /**
     * Index of the page the pager should show. onNext wraps it to 0 at the page count, onPrev
     * clamps it at 0, and replay resets it to 0.
     */
    private var storyIndex = 0
    /**
     * Null until the API response is parsed. setupViewPager and showFragmentAt both read it, so it
     * must be assigned before either runs.
     */
    var inningsModel: YearlyInningsModel? = null
    private var gestureDetector: GestureDetector? = null
    private lateinit var binding: ActivityStoryCommonBinding

    /**
     * getInt yields 0 when extras exist without the key, and null when the intent has no extras at
     * all. fetchInnings dereferences it with !!, so this screen must be started with extras.
     */
    var playerId: Int? = 0
        private set
    /**
     * Stays empty when the intent has no year. It is sent to the API and formatted into the
     * targeted share message.
     */
    private var year = ""

    /**
     * Attached to the pager in setupViewPager. Holding a finger down pauses the bar and lifting it
     * resumes the bar. Down and up return true to consume the event; every other action returns
     * false.
     */
    val storyTouchListener = View.OnTouchListener { v, event ->
        Logger.log("event ${event.action}")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.storiesProgressView.pause()
                true
            }

            MotionEvent.ACTION_UP -> {
                binding.storiesProgressView.resume()
                true
            }

            else -> false
        }
    }

    /**
     * Runs in onCreate before initData, so fetchInnings already has the id and year.
     */
    private fun readIntentExtras() {
        playerId = intent.extras?.getInt("playerId")
        year = intent.extras?.getString("year") ?: ""
    }

    /**
     * Called from onPageSelected. Stats and award pages are told apart by the substring in
     * inningsType or awardType, which matches the keys passed to newInstance in setupViewPager. A
     * stats or award page that is not yet attached is not stored, so selecting it again retries.
     * Gamification and insight pages are stored before the attach check, so once their field is
     * set they are not revisited.
     */
    private fun showFragmentAt(position: Int) {
        println(" position $position")
        when (val fragment = pagerAdapter?.getItem(position)) {
            is YearlyInningsStatsFragment -> {
                if (fragment.activity != null) {
                    if (fragment.inningsType.contains("batting") && battingFragment == null) {
                        battingFragment = fragment
                        battingFragment?.inningsModel = inningsModel
                    } else if (fragment.inningsType.contains("bowling") && bowlingFragment == null) {
                        bowlingFragment = fragment
                        bowlingFragment?.inningsModel = inningsModel
                    }
                }
            }

            is YearlyGamificationFragment -> {
                if (gamificationFragment == null) {
                    gamificationFragment = fragment
                    if (fragment.activity != null) {
                        gamificationFragment?.inningsModel = inningsModel
                    }
                }
            }

            is YearlyAwardsFragment -> {
                if (fragment.activity != null) {
                    if (fragment.awardType.contains("awards") && awardsFragment == null) {
                        awardsFragment = fragment
                        awardsFragment?.inningsModel = inningsModel
                    } else if (fragment.awardType.contains("highlights") && highlightsFragment == null) {
                        highlightsFragment = fragment
                        highlightsFragment?.inningsModel = inningsModel
                    }
                }

            }

            is YearlyInsightFragment -> {
                if (insightFragment == null) {
                    insightFragment = fragment
                    if (fragment.activity != null) {
                        insightFragment?.inningsModel = inningsModel
                    }
                }
            }
        }
    }

    /**
     * Lock portrait orientation, except on android 8.0 where it stays unspecified
     *
     */
    private fun lockOrientation() {
        try {
            requestedOrientation =
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager() {
        val adapter = StoryPagerAdapter(supportFragmentManager, 0)
        pagerAdapter = adapter
        // The cover is always page 0, so the count is at least 1 even when every section is null.
        // For example, a model with only batting and award gives three pages: cover, batting,
        // awards.
        adapter.addFragment(CoverFragment(), "")

        // Section pages are added in a fixed order: batting, bowling, gamification, awards,
        // highlights, insight. Each is skipped when its part of the model is null.
        if (inningsModel?.batting != null) {
            adapter.addFragment(YearlyInningsStatsFragment.newInstance("batting"), "")
        }
        if (inningsModel?.bowling != null) {
            adapter.addFragment(YearlyInningsStatsFragment.newInstance("bowling"), "")
        }
        if (inningsModel?.gamificationList != null) {
            adapter.addFragment(YearlyGamificationFragment.newInstance("gamification_list"), "")
        }
        if (inningsModel?.award != null) {
            adapter.addFragment(YearlyAwardsFragment.newInstance("awards"), "")
        }

        if (inningsModel?.highlight != null) {
            adapter.addFragment(YearlyAwardsFragment.newInstance("highlights"), "")
        }
        if (inningsModel?.insight != null) {
            adapter.addFragment(YearlyInsightFragment.newInstance(), "")
        }

        binding.viewPager.adapter = adapter
        // Setting the limit to the full page count keeps every page alive while others are shown,
        // which sharing relies on when it walks all pages.
        binding.viewPager.offscreenPageLimit = adapter.count

        binding.viewPager.clipToPadding = false
        binding.viewPager.setPagingEnabled(false) // Disable swiping by touch

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // No action needed here for stories
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // No action needed here for stories
            }

            // The cover is not a type handled by showFragmentAt, so a section page receives the
            // model only once it has been selected.
            override fun onPageSelected(position: Int) {
                showFragmentAt(position = position)
            }
        })

        // One bar segment per page, so onNext's wrap at adapter.count lines up with the bar.
        binding.storiesProgressView.setStoriesCount(adapter.count)
        /**
         * Story duration from server
         */
        binding.storiesProgressView.setStoryDuration((inningsModel?.storyDuration ?: 10) * 1000)
        // The listener is set before startStories so the first segment's callbacks reach this
        // activity.
        binding.storiesProgressView.setStoriesListener(this)
        binding.storiesProgressView.startStories()
        binding.viewPager.setOnTouchListener(storyTouchListener)
    }

    /**
     * Collects, in page order, a content URI for each page whose shareImage is set. The cover and
     * pages without an image add nothing, so the list can be empty. It passes the model's share
     * message and an empty package string, whereas the targeted path passes a package name.
     */
    private fun shareStoryElsewhere() {
        pagerAdapter?.let { adapter ->
            val fileUris = ArrayList<Uri>()

            for (i in 0 until adapter.count) {
                val fragment = adapter.getItem(i)
                if (fragment is YearlyInningsStatsFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                } else if (fragment is YearlyGamificationFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                } else if (fragment is YearlyAwardsFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                } else if (fragment is YearlyInsightFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                }

            }
            AppUtils.shareImages(this, inningsModel?.shareMessage, fileUris, "")
            try {
                // Analytics is wrapped so that a tracking failure cannot throw out of the share
                // click.
                AnalyticsTracker.getInstance(this)
                    .logEvent("share_story_elsewhere")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Gathers URIs exactly as shareStoryElsewhere does, then targets a specific package with a
     * localized message.
     */
    private fun shareStoryToWhatsApp() {
        pagerAdapter?.let { adapter ->
            val fileUris = ArrayList<Uri>()

            for (i in 0 until adapter.count) {
                val fragment = adapter.getItem(i)
                if (fragment is YearlyInningsStatsFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                } else if (fragment is YearlyGamificationFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                } else if (fragment is YearlyAwardsFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                } else if (fragment is YearlyInsightFragment && fragment.shareImage != null) {
                    fileUris.add(
                        getShareUri(fragment.shareImage!!)
                    )
                }
            }

            // If the first package is not installed, the second one is used without checking
            // whether it is installed.
            val select: String = if (!AppUtils.isAppInstalled("com.whatsapp", this)) {
                "com.whatsapp.w4b" //Whatsapp business
            } else
                "com.whatsapp"

            // The string resource is formatted with year, which is empty when the intent carried
            // none.
            AppUtils.shareImages(this, getString(R.string.whats_app_share_story, year), fileUris, select)
            try {
                AnalyticsTracker.getInstance(this)
                    .logEvent("share_story_WA")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs when a segment ends or skip() is called. For example, with four pages the index goes
     * from 3 to 4 and wraps to 0. No wrap happens while the adapter is still null.
     */
    override fun onNext() {
        storyIndex++
        val adapter = pagerAdapter
        if (adapter != null && storyIndex == adapter.count) {
            storyIndex = 0
        }
        binding.viewPager.setCurrentItem(storyIndex)

    }

    /**
     * Swaps the story for the finish screen. The main content slides out and ends GONE, while the
     * finish panel slides in. The share panel appears later, when the Lottie animation ends (see
     * the listener in setupTouchListeners).
     */
    override fun onComplete() {
        binding.rtlFinishContent.visibility = View.VISIBLE
        binding.backgroundImage.visibility = View.VISIBLE
        AppUtils.loadImage(
            this,
            "https://media.norvirex.in/android_resources/innings_white_bg.png",
            binding.backgroundImage,
            true,
            true,
            -1,
            false,
            null,
            "",
            ""
        )
        startSlideAnimation(binding.rtlMainContent, R.anim.view_slide_out, false)
        startSlideAnimation(binding.rtlFinishContent, R.anim.view_slide_in, true)
        // A failure to load the animation is ignored, and the finish screen stays up.
        try {
            AppUtils.setLottieAnimation(
                this,
                binding.lottieView,
                "https://media.norvirex.in/android_resources/end_of_innings.json"
            )
        } catch (e: Exception) {
            //ignore
        }
        // Starts playback 1500 ms later. The isFinishing check avoids touching views of an
        // activity that is closing.
        Handler().postDelayed({
            if (!isFinishing)
                binding.lottieView.playAnimation()
        }, 1500)

    }

    /**
     * Clamped at 0, so going back from the cover simply reselects the cover.
     */
    override fun onPrev() {
        storyIndex--
        if (storyIndex < 0) {
            storyIndex = 0
        }
        binding.viewPager.setCurrentItem(storyIndex)
    }

    /**
     * Reports RESULT_OK to the caller before finishing, unlike a pull-down dismiss, which finishes
     * without setting a result.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate and before the layout is inflated.
        lockOrientation()
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance(this)
        binding = ActivityStoryCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the screen on while the pages advance without touch.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Extras must be read before initData, because fetchInnings uses playerId and year.
        readIntentExtras()
        setupTouchListeners()
        initData()
    }

    /**
     * Visibility is applied only at animation end: state true gives VISIBLE and false gives GONE.
     * A view sliding out therefore stays visible until its animation finishes.
     */
    fun startSlideAnimation(view: View, animationResId: Int, state: Boolean) {
        val slideAnimation: Animation = AnimationUtils.loadAnimation(this, animationResId)
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // No action needed here
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = if (state) View.VISIBLE else View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // No action needed here
            }
        })
        view.startAnimation(slideAnimation)
    }

    /**
     * The left and right touch areas share one GestureDetector. On the UP of a quick tap the
     * detector returns true, so the tap branch wins over the resume branch. A long hold returns
     * false on UP and resumes the bar instead.
     */
    private fun setupTouchListeners() {
        gestureDetector =
            GestureDetector(this, SingleTapListener())
        binding.leftTouchArea.setOnTouchListener { _, event ->
            val isTap = gestureDetector!!.onTouchEvent(event)
            when {
                isTap -> {
                    // Handle single tap - go to previous
                    binding.storiesProgressView.reverse()
                    true
                }

                event.action == MotionEvent.ACTION_DOWN -> {
                    // Pause on DOWN
                    binding.storiesProgressView.pause()
                    true
                }

                event.action == MotionEvent.ACTION_UP -> {
                    // Resume on UP
                    binding.storiesProgressView.resume()
                    true
                }

                else -> false
            }
        }

        binding.rightTouchArea.setOnTouchListener { _, event ->
            val isTap = gestureDetector!!.onTouchEvent(event)

            when {
                isTap -> {
                    // Handle single tap - go to next
                    binding.storiesProgressView.skip()
                    true
                }

                event.action == MotionEvent.ACTION_DOWN -> {
                    binding.storiesProgressView.pause()
                    true
                }

                event.action == MotionEvent.ACTION_UP -> {
                    binding.storiesProgressView.resume()
                    true
                }

                else -> false
            }
        }
        binding.elsewhereButton.setOnClickListener {
            shareStory(false)
        }
        binding.whatsAppButton.setOnClickListener {
            shareStory(true)
        }
        // Replay hides the finish and share panels, restores the main content and resets index and
        // pager to 0. The bar is destroyed first, then given the count, duration and listener
        // again and restarted, using the same formula as setupViewPager.
        binding.replayButton.setOnClickListener {
            binding.rtlFinishContent.visibility = View.GONE
            binding.rtlShare.visibility = View.GONE
            binding.rtlMainContent.visibility = View.VISIBLE
            storyIndex = 0
            binding.storiesProgressView.destroy()
            binding.viewPager.setCurrentItem(0)
            /**
             * Story duration from server
             */
            val adapter = pagerAdapter
            // The adapter is null if replay is pressed before the data arrives; in that case the
            // count is not reset.
            if (adapter != null) {
                binding.storiesProgressView.setStoriesCount(adapter.count)
            }
            binding.storiesProgressView.setStoryDuration((inningsModel?.storyDuration ?: 10) * 1000)
            binding.storiesProgressView.setStoriesListener(this)
            binding.storiesProgressView.startStories()
            try {
                AnalyticsTracker.getInstance(this).logEvent("start_again_story")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When the end-of-innings animation finishes, the share panel is made visible and slides
        // up from the bottom.
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.rtlShare.visibility = View.VISIBLE
                startSlideAnimation(binding.rtlShare, R.anim.item_animation_from_bottom, true)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Pulling down pauses the story and releasing it resumes. A completed pull closes the
        // screen.
        binding.pullDownLayout.setCallback(object : PullDownLayout.PullDownCallback {
            override fun onPullStart() {
                binding.storiesProgressView?.pause()
            }

            override fun onPullProgress(progress: Float) {
            }

            override fun onPullEnd() {
                binding.storiesProgressView?.resume()
            }

            override fun onDismiss() {
                finish()
            }
        })
    }

    /**
     * true selects the targeted share and false the general one, on either side of the API-level
     * check.
     */
    private fun shareStory(whatsAPP: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            if (!whatsAPP)
                shareStoryElsewhere()
            else
                shareStoryToWhatsApp()
        else
            if (whatsAPP)
                shareStoryToWhatsApp()
            else
                shareStoryElsewhere()

    }

    /**
     * Stops the bar while the activity is not in the foreground; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        binding.storiesProgressView?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.storiesProgressView?.resume()
    }

    /**
     * Releases the bar's resources when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.storiesProgressView?.destroy()
    }

    /**
     * Removes a folder under the app-specific external pictures directory, built from the package
     * name and a fixed folder name. File.delete succeeds only on an empty directory, so
     * FileUtils.deleteDirectory also runs to remove the contents recursively. Any exception is
     * ignored.
     */
    private fun deleteStoryCache() {
        try {
            val fileDir =
                File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "" + File.separator + packageName + File.separator + "CriHeroesStory"
                )
            Logger.log("root Dir " + fileDir.absoluteFile)
            if (fileDir.exists()) {
                Logger.log("Delete Dir")
                Logger.log("Delete Dir is " + fileDir.delete())
                Logger.log("Delete Dir is is  " + FileUtils.deleteDirectory(fileDir))
            }

        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * The cache is cleared before the fetch, so images from an earlier run do not remain.
     */
    private fun initData() {
        deleteStoryCache()
        fetchInnings()
    }

    /**
     * On error, opens the player profile screen with the same id and closes this one. On success,
     * converts the data object into the model, then builds the pages and sets the thank-you text,
     * in that order, because setupViewPager reads inningsModel.
     */
    private fun fetchInnings() {
        ApiClient.enqueue(
            "getInningsOfData",
            NorviRex.apiClient.getInningsOfData(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2,
                playerId!!,
                year
            ), object : ApiCallback() {
                override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                    if (error != null) {
                        Logger.log("err $error")
                        val intent = Intent(this@PlayerYearlyInningsActivityKt, PlayerProfileActivity::class.java)
                        intent.putExtra("playerId", playerId!!)
                        startActivity(intent)
                        finish()
                    } else {
                        val gson = Gson()
                        val jsonObject = response?.data as JsonObject
                        Logger.log("getInningsOfData "+jsonObject)
                        // Gson parses the object's string form into YearlyInningsModel. Sections
                        // missing from the JSON stay null, so their pages are skipped.
                        inningsModel = gson.fromJson(jsonObject.toString(), YearlyInningsModel::class.java)
                        setupViewPager()
                        binding.thankYouText.text = inningsModel?.thankYouMessage
                    }
                }
            })
    }

    /**
     * Reports true only for onSingleTapUp, so onTouchEvent returns true on the UP of a tap. Other
     * gestures keep the default false.
     */
    private inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Builds a content URI through FileProvider with the authority packageName plus ".provider".
     * That authority must match a provider declared in the manifest, and the file must sit under
     * one of its configured paths, or getUriForFile throws.
     */
    private fun getShareUri(file: java.io.File): Uri {
        return FileProvider.getUriForFile(
            this,
            this.applicationContext.packageName + ".provider",
            file
        )
    }

}
