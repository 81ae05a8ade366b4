/*
 * Shows one story page for a leaderboard or table-topper entry, built from a JSON payload and a
 * StoryHome passed in the fragment arguments. onViewCreated calls bindArguments, which parses the
 * payload, sets the footer styling and calls populateViews to fill the views; then setupListeners
 * wires the footer. The footer reacts in three ways: a swipe up opens a leaderboard screen using
 * fields copied from the payload, the share icon draws the page into a bitmap and shares it, and
 * the save icon hands off to the parent StoryDetailFragment. Every view access goes through the
 * nullable binding, so these calls do nothing after onDestroyView.
 */
package app.story

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.leaderboard.GlobalLeaderBoardActivityKt
import com.norvirex.norvirex.leaderboard.TableToppersActivityKt
import com.norvirex.norvirex.model.StoryHome
import com.norvirex.gpl.R

import app.binding.FragmentStoryLeaderboardBinding
import logging.Logger
import app.helpers.AppUtils

import org.json.JSONObject

class StoryTableTopperAndGlobalLeaderboardFragment : Fragment() {
    /**
     * These filter values are copied from the payload in populateViews and read only by the
     * swipe-up handler to build intent extras; they keep their empty or zero defaults until
     * populateViews has run.
     */
    private var date = ""
    private var year = ""
    private var monthText = ""
    private var cityId = 0
    private var over = ""
    private var field = ""
    private var overSlot = ""
    /**
     * Set only when ball_type is exactly "TENNIS" (case-sensitive), and later turned into the
     * "position" extra: 1 for tennis, 0 for anything else.
     */
    private var isTennisBall: Boolean = false
    private var shareText: String? = null
    private var shareUrl: String? = null
    /**
     * Parsed once in bindArguments; most reads use !!, so populateViews and anything after it need
     * bindArguments to have run first.
     */
    private var storyData: JSONObject? = null
    private var story: StoryHome? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentStoryLeaderboardBinding? = null

    /**
     * Must run after onCreateView has set binding, because it styles the footer and then calls
     * populateViews, which fills the views from the parsed payload.
     */
    fun bindArguments() {
        // The "filter_data_list" argument must hold JSON object text, or this constructor throws
        // JSONException and the view is never populated.
        storyData =
            JSONObject(arguments?.getString("filter_data_list"))
        story = arguments?.getParcelable("extra_story")

        // These dark colours and the dark views icon are applied first, but populateViews ends by
        // calling applyWhiteTheme, which replaces them, so the footer ends up white.
        binding?.layoutStoryFooter?.tvHashCode?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dark_bold_text
            )
        )
        binding?.layoutStoryFooter?.tvBottomText?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dark_bold_text
            )
        )
        binding?.layoutStoryFooter?.tvViews?.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dark_bold_text
            )
        )
        binding?.layoutStoryFooter?.tvViews?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views_dark, 0, 0)
        binding?.layoutStoryFooter?.ivIcon?.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dark_bold_text
            )
        )
        binding?.layoutStoryFooter?.ivShare?.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dark_bold_text
            )
        )
        binding?.layoutStoryFooter?.ivSave?.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireActivity(),
                R.color.dark_bold_text
            )
        )
        binding?.layoutStoryFooter?.revealView?.visibility = View.VISIBLE
        // Handler() here binds to the main looper because this runs from onViewCreated; the
        // callback checks isAdded because the fragment may be detached within the 500 ms.
        Handler().postDelayed({ showSwipeAnimation() }, 500)
        populateViews()
    }

    /**
     * With org.json, optString returns "" and optInt returns 0 for missing keys, so absent fields
     * give blank text or hidden icons instead of exceptions.
     */
    fun populateViews() {
        binding?.tvTitle?.let { it.text = storyData!!.optString("title") }

        // The parent must be a StoryDetailFragment, or this cast throws ClassCastException. The
        // same holds for the save click handler.
        shareText =
            storyData!!.optString("share_text") + (parentFragment as StoryDetailFragment).getSpacer()
        binding?.layoutStoryFooter?.tvHashCode?.text = storyData!!.optString("hash_code")
        binding?.layoutStoryFooter?.tvBottomText?.text = storyData!!.optString("bottom_text")
        // A missing or non-1 is_story_save_enable hides the save icon, so users can't save this
        // story.
        binding?.layoutStoryFooter?.ivSave?.visibility =
            if (storyData!!.optInt("is_story_save_enable") == 1) View.VISIBLE else View.GONE
        binding?.layoutStoryFooter?.ivSave?.setImageResource(if (storyData!!.optInt("is_story_save") == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
        // A missing total_views gives "", which hides the views counter; any non-empty value,
        // including "0", shows it.
        binding?.layoutStoryFooter?.tvViews?.visibility =
            if (storyData!!.optString("total_views").isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.layoutStoryFooter?.tvViews?.text = storyData!!.optString("total_views").toString()

        date = storyData!!.optString("date")
        year = storyData!!.optString("year")
        over = storyData!!.optString("over")
        overSlot = storyData!!.optString("over_slot")
        cityId = storyData!!.optInt("city_id")
        monthText = storyData!!.optString("month_text")
        field = storyData!!.optString("field")
        isTennisBall = storyData!!.optString("ball_type") == "TENNIS"

        binding?.tvRank?.text = storyData!!.optString("rank")
        binding?.tvRankText?.text = storyData!!.optString("rank_text")

        binding?.tvLeftValue?.text = storyData!!.optString("left_value")
        binding?.tvLeftText?.text = storyData!!.optString("left_text")

        binding?.tvRightValue?.text = storyData!!.optString("right_value")
        binding?.tvRightText?.text = storyData!!.optString("right_text")


        // The badge path is appended to a fixed media base URL; a later request in this method
        // targets the same ivBadge view.
        AppUtils.loadImage(
            activity,
            "https://media.example/android_resources/" + storyData!!.optString("badge_icon"),
            binding?.ivBadge,
            false,
            false,
            -1,
            false,
            null,
            "",
            ""
        )
        // Type code 26 shows a team, with logo, team name, since-date and a verified tick; every
        // other code shows a player, with photo, name, role and a pro tick.
        if (story?.typeCode == 26) {
            AppUtils.loadImage(
                requireContext(),
                storyData!!.optString("team_logo"),
                binding?.ivProfile,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "team_logo/"
            )

            binding?.tvName?.text = storyData!!.optString("team_name")
            binding?.tvSubtitle?.text = storyData!!.optString("since_date")
            // Builds "month_text, year | city_name"; year comes from the field set above, not a
            // second lookup.
            binding?.tvInfo?.text = storyData!!.optString("month_text") + ", " + year + " | " + storyData!!.optString("city_name")
            if (storyData!!.optInt("is_verified") == 1) {
                binding?.tvName?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_verified_tag, 0)
            }

        } else {
            AppUtils.loadImage(
                requireContext(),
                storyData!!.optString("profile_photo"),
                binding?.ivProfile,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "user_profile/"
            )
            binding?.tvName?.text = storyData!!.optString("name")
            binding?.tvSubtitle?.text = storyData!!.optString("player_role")
            binding?.tvInfo?.text = storyData!!.optString("data_text") + " | " + storyData!!.optString("city_name")
            if (storyData!!.optInt("is_player_pro") == 1) {
                binding?.tvName?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_svg_pro, 0)
            }
        }

        Logger.log("Ball type " + storyData!!.optString("ball_type"))
        Logger.log("Is tennis ball " + isTennisBall)

        // Color.parseColor throws IllegalArgumentException on an unrecognised string; it is caught
        // so the layout's default background stays.
        if (storyData!!.has("color"))
            try {
                binding?.layoutBackground?.setBackgroundColor(Color.parseColor(storyData!!.optString("color")))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        // This second load into ivBadge uses the payload's "icon" with the "gamification_icon/"
        // folder and is issued after the badge_icon request above.
        AppUtils.loadImage(
            activity,
            storyData!!.optString("icon"),
            binding?.ivBadge,
            false,
            false,
            -1,
            false,
            null,
            "m",
            "gamification_icon/"
        )

        // Picks the ball artwork from isTennisBall; any ball type other than "TENNIS" gets the
        // leather graphic.
        if (isTennisBall) {
            AppUtils.loadImage(
                activity,
                "https://media.example/android_resources/tennis_ball_graphic.png",
                binding?.ivBallGraphic,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
        } else {
            AppUtils.loadImage(
                activity,
                "https://media.example/android_resources/leather_ball_graphic.png",
                binding?.ivBallGraphic,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
        }

        applyWhiteTheme()
    }

    /**
     * Switches the footer text, icons, swipe-up animation view, title and info line to white.
     */
    fun applyWhiteTheme() {
        binding?.layoutStoryFooter?.tvHashCode?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutStoryFooter?.tvBottomText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutStoryFooter?.tvViews?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))

        binding?.layoutStoryFooter?.tvViews?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views, 0, 0)
        binding?.layoutStoryFooter?.ivIcon?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutStoryFooter?.ivShare?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutStoryFooter?.ivSave?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutStoryFooter?.lottieSwipeUp?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        // Posts a second delayed load of the same swipe-up animation as the one queued in
        // bindArguments.
        Handler().postDelayed({ showSwipeAnimationDelayed() }, 500)
        binding?.tvTitle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.tvInfo?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * Share and save are click listeners; a swipe up on the footer opens the matching leaderboard
     * activity.
     */
    fun setupListeners() {
        binding?.layoutStoryFooter?.ivShare?.setOnClickListener { onShareClicked(it) }
        binding?.layoutStoryFooter?.root?.setOnTouchListener(object :
            OnSwipeTouchListener(activity) {
            override fun onSwipeTop() {
                // An analytics failure is caught so the navigation below still happens.
                try {
                    AnalyticsTracker.getInstance(activity)
                        .logEvent("story_seemore", "categories", "table topper and ch leaderboard")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Logger.log("onSwipeTop isTenisBall $isTennisBall")
                // Type code 27 opens the global leaderboard; any other type opens table toppers,
                // which also takes the month text but not the rank label.
                if (story()?.typeCode == 27) {
                    val intent = Intent(activity, GlobalLeaderBoardActivityKt::class.java)
                    intent.putExtra("isFromSource", "story")
                    intent.putExtra("year", year)
                    intent.putExtra("overSlot", overSlot)
                    intent.putExtra("position", if (isTennisBall) 1 else 0)
                    intent.putExtra("city_id", cityId)
                    intent.putExtra("extra_field", field)
                    // Passes the rank label as it is shown on screen, so it reflects what
                    // populateViews set from rank_text.
                    intent.putExtra("extra_rank_of", binding?.tvRankText?.text.toString())

                    startActivity(intent)
                    AppUtils.applyActivityTransition(activity, true)
                } else {
                    val intent = Intent(activity, TableToppersActivityKt::class.java)
                    intent.putExtra("year", year)
                    intent.putExtra("extra_months", monthText)
                    intent.putExtra("overSlot", overSlot)
                    intent.putExtra("position", if (isTennisBall) 1 else 0)
                    intent.putExtra("city_id", cityId)
                    intent.putExtra("extra_field", field)
                    intent.putExtra("isFromSource", "story")

                    startActivity(intent)
                    AppUtils.applyActivityTransition(activity, true)
                }
            }

            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")

            }
        })

        binding?.layoutStoryFooter?.ivSave?.setOnClickListener { onSaveClicked(it) }
    }

    /**
     * Save state lives in the parent StoryDetailFragment, which toggles it; the cast throws if the
     * parent is any other fragment.
     */
    private fun onSaveClicked(view: View) {
        (parentFragment as StoryDetailFragment).toggleSave()
    }

    /**
     * Clears shareUrl and hides the footer before shareStory draws the page, so the footer is not
     * in the captured image.
     */
    private fun onShareClicked(view: View) {
        shareUrl = ""
        setProgressVisible(false)
        onShareRequested()
    }

    fun onShareRequested() {
        shareStory()
    }

    /**
     * Uses the same rule as is_story_save in populateViews: 1 gives the filled heart, any other
     * value the outline.
     */
    fun setHeartIcon(isSave: Int) {
        binding?.layoutStoryFooter?.ivSave?.setImageResource(if (isSave == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
    }

    // Hides the footer while the share image is captured and shows it again afterwards
    fun setProgressVisible(isVisible: Boolean) {
        binding?.layoutStoryFooter?.root?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.layoutStoryFooter?.root?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The image is shared only when the shareUrl check passes; the share text and payload title go
     * with it.
     */
    fun shareStory() {
        try {
            if (AppUtils.isEmptyString(shareUrl)) {
                AppUtils.shareImage(
                    activity,
                    createShareBitmap(),
                    "image/*",
                    "Share via",
                    shareText,
                    true,
                    storyData?.optString("title"),
                    storyData?.optString("title")
                )

            }
            // Shows the footer again whether sharing succeeded or threw, undoing the hide done in
            // onShareClicked.
            setProgressVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setProgressVisible(true)
        }
    }

    /**
     * Only layoutBackground is drawn, into a bitmap sized like layoutContent; the hashtag strip
     * and the white logo are then placed near the bottom edge.
     */
    fun createShareBitmap(): Bitmap? {
        try {
            // Create a shared bitmap of the content view's size
            var sharedBitmap =
                Bitmap.createBitmap(
                    binding?.layoutContent?.width ?: 0,
                    binding?.layoutContent?.height ?: 0,
                    Bitmap.Config.ARGB_8888
                )
            var canvas: Canvas = Canvas(sharedBitmap)

            // Draw a background screenshot on canvas
            binding?.layoutBackground?.draw(canvas)

            val bitmap =
                BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)

            // A full-width strip 50 px tall; the hashtag baseline at y=30 with 40 px text keeps
            // the glyphs inside it.
            var footerBitmap = Bitmap.createBitmap(
                canvas.width,
                50,
                Bitmap.Config.ARGB_8888
            )

            val footerCanvas: Canvas = Canvas(footerBitmap)

            // get the regular typeface for the footer text
            var regularPath: String = getString(R.string.font_sourcesans_pro_regular)
            var regularPaint = createPaint(R.color.white, 40f, regularPath)

            // Because createPaint centres text, this x is the middle of the text rather than its
            // left edge.
            val textXCoordinate = footerCanvas.width / 2
            footerCanvas.drawText(
                binding?.layoutStoryFooter?.tvHashCode?.text.toString(),
                textXCoordinate.toFloat(),
                30f,
                regularPaint
            )

            // paste a text on share image
            canvas.drawBitmap(
                footerBitmap,
                (sharedBitmap.width / 2 - footerBitmap.width / 2).toFloat(),
                (sharedBitmap.height - bitmap.height - footerBitmap.height - 20).toFloat(),
                null
            )

            // logo at the bottom of the share image
            canvas.drawBitmap(
                bitmap,
                (sharedBitmap.width / 2 - bitmap.width / 2).toFloat(),
                (sharedBitmap.height - bitmap.height - 30).toFloat(),
                null
            )

            // Worked example: with a 1080×1920 content area and a 200×80 logo, the strip is drawn
            // at (0, 1770) and the logo at (440, 1810).
            return sharedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setProgressVisible(true)
        }

        // Reached only after an exception, and the footer has already been made visible again.
        return null
    }

    /**
     * textColor is a colour resource id resolved through ContextCompat, and typefacePath is an
     * asset path; a missing font asset makes createFromAsset throw, which createShareBitmap
     * catches.
     */
    fun createPaint(textColor: Int, textSize: Float, typefacePath: String): Paint {
        val typeFace: Typeface =
            Typeface.createFromAsset(activity?.assets, typefacePath)
        val shareImagePaint = Paint()
        shareImagePaint.color = ContextCompat.getColor(requireActivity(), textColor)
        shareImagePaint.textAlign = Paint.Align.CENTER
        shareImagePaint.typeface = typeFace
        shareImagePaint.textSize = textSize
        return shareImagePaint
    }

    /**
     * Runs 500 ms after being posted, so it checks isAdded before touching activity or binding.
     */
    private fun showSwipeAnimation() {
        if (isAdded) {
            try {
                AppUtils.loadLottieAnimation(
                    activity,
                    binding?.layoutStoryFooter?.lottieSwipeUp,
                    "https://media.example/android_resources/swipe_up.json"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as showSwipeAnimation, but any failure is dropped without logging.
     */
    private fun showSwipeAnimationDelayed() {
        if (isAdded) {
            try {
                AppUtils.loadLottieAnimation(
                    activity,
                    binding?.layoutStoryFooter?.lottieSwipeUp,
                    "https://media.example/android_resources/swipe_up.json"
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The swipe-up handler uses this to read the type code that picks the destination activity.
     */
    fun story(): StoryHome? {
        return story
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept so that every other method can reach the views, and it is released
        // in onDestroyView.
        binding =
            FragmentStoryLeaderboardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding destroyed views, and the safe calls
        // elsewhere then do nothing.
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindArguments must come first so that the payload and the filter fields exist before
        // listeners can fire.
        bindArguments()
        setupListeners()
    }
}
