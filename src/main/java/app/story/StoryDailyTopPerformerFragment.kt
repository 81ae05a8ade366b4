/*
 * Shows one story card of daily top performers, built from a JSON string passed in the arguments
 * under "filter_data_list". onViewCreated runs initViews, which parses that string, gives the
 * header dark colours, schedules the swipe-up hint and calls bindStoryData. bindStoryData fills
 * the texts, builds a three-column grid of player models from "dtp_list" and then applies the dark
 * theme for tennis-ball stories or the light theme otherwise. It also sets date, over and
 * isTennisBall, which the swipe-up handler and the share image read later, so it must run before
 * either is used. Sharing hides the header, draws layoutShare into a bitmap with a centred caption
 * and a logo, hands it to AppUtils.shareImage and then shows the header again. Save taps are
 * passed to a parent StoryDetailFragment.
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.StoryFragmentBinding
import app.helpers.AppUtils
import logging.Logger
import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.leaderboard.DailyTopPerformersActivityKt
import com.norvirex.norvirex.model.MVPPLayerModel
import com.norvirex.norvirex.newsfeed.NewsFeedTopPerformersAdapter
import com.norvirex.gpl.R
import com.google.gson.Gson
import org.json.JSONObject

class StoryDailyTopPerformerFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through ?.
     * and view updates made after the view is destroyed are skipped.
     */
    private var binding: StoryFragmentBinding? = null
    private var storyData: JSONObject? = null
    /**
     * Holds the story's "date" text as shown, in "dd MMM yyyy" form; the swipe-up handler converts
     * it before passing it on.
     */
    private var date = ""
    /**
     * Holds the story's "over" text; only its first space-separated word is sent on swipe-up.
     */
    private var over = ""
    private var shareText: String? = null
    /**
     * Set in bindStoryData from "ball_type"; it chooses the theme, the share logo, the caption
     * colour and the tab opened on swipe-up.
     */
    private var isTennisBall = false
    /**
     * An empty or null value makes shareStory open the share sheet; any other value skips sharing
     * but still restores the header.
     */
    private var shareChannel: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StoryFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupClickListeners()
    }

    fun initViews() {
        // Parse failures here are not caught, so a malformed argument string stops the view setup
        // before any data is bound.
        storyData = JSONObject(requireArguments().getString("filter_data_list"))

        // These dark colours are only the starting state; bindStoryData later overwrites them
        // through applyDarkTheme or applyLightTheme.
        binding?.layoutHeader?.tvHashTag?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.tvBottomText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.tvViews?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.tvViews?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views_dark, 0, 0)
        binding?.layoutHeader?.ivHeaderIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.ivShare?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.ivSave?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))

        binding?.layoutHeader?.layoutSwipeUp?.visibility = View.VISIBLE
        // The hint loads half a second later, by which time the fragment may be detached, so
        // playSwipeUpHint checks isAdded first; the theme methods post a second hint load of their
        // own.
        Handler().postDelayed({
            playSwipeUpHint()
        }, 500)

        bindStoryData()
    }

    fun setupClickListeners() {
        binding?.layoutHeader?.ivShare?.setOnClickListener { onShareIconClicked(it) }

        // The swipe listener sits on the header root, which the share flow hides with GONE until
        // sharing ends.
        binding?.layoutHeader?.root?.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }

            override fun onSwipeTop() {
                try {
                    AnalyticsTracker.getInstance(activity).logEvent("story_seemore", "categories", "Badge leaderboard")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Logger.log("onSwipeTop")
                val intent = Intent(activity, DailyTopPerformersActivityKt::class.java)
                // Converts the stored display date from "dd MMM yyyy" to "yyyy-MM-dd" for the
                // leaderboard screen.
                intent.putExtra("extra_init_date", AppUtils.formatDate(date, "dd MMM yyyy", "yyyy-MM-dd"))
                // For example, "20 overs" splits into ["20", "overs"] and sends "20"; an empty
                // over text sends "".
                intent.putExtra("overs", over.split(" ").get(0))
                // Tab index 0 is the leather ball tab and 1 the tennis ball tab.
                intent.putExtra("position", if (isTennisBall) 1 else 0)
                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }
        })


        // The save icon only logs analytics and forwards the toggle to the parent fragment.
        binding?.layoutHeader?.ivSave?.setOnClickListener { onDetailsClicked(it) }
    }

    companion object {

    }

    /**
     * A value of 1 shows the filled heart and any other value shows the outline, the same mapping
     * bindStoryData uses for "is_story_save".
     */
    fun updateSaveIcon(isBookmarked: Int) {
        binding?.layoutHeader?.ivSave?.setImageResource(if (isBookmarked == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
    }

    /**
     * Load errors are swallowed, so a failed animation leaves the hint empty instead of crashing
     * the story.
     */
    private fun playSwipeUpHint() {
        if (!isAdded) return
        try {
            AppUtils.loadLottieAnimation(activity, binding?.layoutHeader?.swipeUpAnimation, "https://media.sports.example/android_resources/swipe_up.json")
        } catch (_: Exception) {
        }
    }

    /**
     * Used by applyDarkTheme; it differs from the light variant only in the animation it loads.
     */
    private fun playSwipeUpHintDark() {
        if (!isAdded) return
        try {
            AppUtils.loadLottieAnimation(activity, binding?.layoutHeader?.swipeUpAnimation, "https://media.sports.example/android_resources/swipe_up_dark.json")
        } catch (_: Exception) {
        }
    }

    private fun playSwipeUpHintLight() {
        if (!isAdded) return
        try {
            AppUtils.loadLottieAnimation(activity, binding?.layoutHeader?.swipeUpAnimation, "https://media.sports.example/android_resources/swipe_up.json")
        } catch (_: Exception) {
        }
    }

    /**
     * GONE removes the header from layout as well as hiding it, and nothing else here restores it.
     */
    fun setRootVisible(visible: Boolean) {
        binding?.layoutHeader?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * The header is hidden first and shareStory makes it visible again on both its success and
     * failure paths.
     */
    private fun onShareIconClicked(it: View) {
        shareChannel = ""
        setRootVisible(false)
        onShareClicked()
    }

    /**
     * An analytics failure is logged and does not block the toggle; when the parent is not a
     * StoryDetailFragment, nothing is toggled.
     */
    private fun onDetailsClicked(it: View) {
        try {
            AnalyticsTracker.getInstance(activity).logEvent("story_highlights", "categories", "Badge leaderboard")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (parentFragment as? StoryDetailFragment)?.toggleSave()
    }

    /**
     * Centre alignment makes the x passed to drawText the midpoint of the text; a missing font
     * asset throws here, which createShareBitmap catches.
     */
    fun createTextPaint(colorId: Int, textSize: Float, fontPath: String): Paint {
        val textTypeface = Typeface.createFromAsset(activity?.assets, fontPath)
        return Paint().apply {
            color = ContextCompat.getColor(requireActivity(), colorId)
            textAlign = Paint.Align.CENTER
            typeface = textTypeface
            this.textSize = textSize
        }
    }

    /**
     * The bitmap takes the measured size of layoutShare; if that view is not laid out or the
     * binding is null, the width or height is 0, createBitmap throws and the method returns null
     * after showing the header again.
     */
    fun createShareBitmap(): Bitmap? {
        try {
            var w = binding?.layoutShare?.width ?: 0
            var h = binding?.layoutShare?.height ?: 0
            val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val c = Canvas(bm)
            binding?.layoutShare?.draw(c)
            // Leather-ball stories use the light theme and white text, so they get the white logo;
            // tennis-ball stories get the other logo.
            val logo: Bitmap = BitmapFactory.decodeResource(
                resources,
                if (!isTennisBall) R.drawable.norvirex_logo_white else R.drawable.norvirex_logo
            )

            // A full-width strip 50 px tall holds the caption, so it can be positioned on the main
            // canvas as a single block.
            val captionImage = Bitmap.createBitmap(c.width, 50, Bitmap.Config.ARGB_8888)
            val cc = Canvas(captionImage)

            val text = createTextPaint(
                if (!isTennisBall) R.color.white else R.color.black_text,
                40.0f,
                getString(R.string.font_sourcesans_pro_regular)
            )
            // Draws the hashtag text centred horizontally, with its baseline 30 px down the 50 px
            // strip.
            cc.drawText(binding?.layoutHeader?.tvHashTag?.text.toString(), (cc.width / 2).toFloat(), 30.0f, text)
            // With a 1000 px tall image and a 100 px logo, the caption strip's top lands at 1000 -
            // 100 - 50 - 20 = 830 and the logo's top at 1000 - 100 - 30 = 870.
            c.drawBitmap(
                captionImage, (bm.width / 2 - captionImage.width / 2).toFloat(),
                (bm.height - logo.height - captionImage.height - 20).toFloat(), null
            )
            c.drawBitmap(
                logo, (bm.width / 2 - logo.width / 2).toFloat(),
                (bm.height - logo.height - 30).toFloat(), null
            )
            return bm
        } catch (e: Exception) {
            e.printStackTrace()
            // onShareIconClicked hides the header before the capture, so a failed capture must show it
            // again.
            setRootVisible(true)
        }
        return null
    }

    /**
     * This method is used to share story
     *
     */
    fun shareStory() {
        // createShareBitmap may return null, and that null is passed straight to shareImage.
        try {
            // onShareIconClicked clears shareChannel first, so a tap on the share icon always shares.
            if (AppUtils.isEmptyString(shareChannel)) {
                AppUtils.shareImage(
                    activity,
                    createShareBitmap(),
                    "image/*",
                    "Share via",
                    shareText,
                    true,
                    "Story Daily Top Performer",
                    ""
                )
            }
            setRootVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setRootVisible(true)
        }
    }

    /**
     * Besides the header colours that initViews sets, this also tints the swipe animation, the
     * title and the details text.
     */
    fun applyDarkTheme() {
        binding?.layoutHeader?.tvHashTag?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.tvBottomText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.tvViews?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.tvViews?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views_dark, 0, 0)
        binding?.layoutHeader?.ivHeaderIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.ivShare?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.ivSave?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutHeader?.swipeUpAnimation?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.tvTitle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.tvDetails?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))

        Handler().postDelayed({
            playSwipeUpHintDark()
        }, 500)
    }

    fun applyLightTheme() {
        binding?.layoutHeader?.tvHashTag?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutHeader?.tvBottomText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutHeader?.tvViews?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutHeader?.tvViews?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views, 0, 0)
        binding?.layoutHeader?.ivHeaderIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutHeader?.ivShare?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutHeader?.ivSave?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.layoutHeader?.swipeUpAnimation?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        Handler().postDelayed({
            playSwipeUpHintLight()
        }, 500)

        binding?.tvTitle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.tvDetails?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    /**
     * Relies on initViews having parsed storyData; called earlier, the !! accesses throw.
     */
    fun bindStoryData() {

        binding?.tvTitle?.text = storyData!!.optString("title")
        // The parent's spacer is appended only when the parent is a StoryDetailFragment; otherwise
        // nothing is added.
        shareText = storyData!!.optString("share_text") +
                (parentFragment as? StoryDetailFragment)?.getSpacer().orEmpty()

        binding?.layoutHeader?.tvHashTag?.text = storyData!!.optString("hash_code")
        binding?.layoutHeader?.tvBottomText?.text = storyData!!.optString("bottom_text")
        binding?.layoutHeader?.ivSave?.visibility =
            if (storyData!!.optInt("is_story_save_enable") == 1) View.VISIBLE else View.GONE
        binding?.layoutHeader?.ivSave?.setImageResource(
            if (storyData!!.optInt("is_story_save") == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white
        )

        // optString returns an empty string for a missing key, so the views counter is hidden when
        // "total_views" is absent.
        binding?.layoutHeader?.tvViews?.isVisible = !storyData!!.optString("total_views").isNullOrEmpty()
        binding?.layoutHeader?.tvViews?.text = storyData!!.optString("total_views").toString()

        date = storyData!!.optString("date")
        over = storyData!!.optString("over")
        // For example, it reads "date | city | over", with empty parts left blank when a key is
        // missing.
        binding?.tvDetails?.text =
            date + " | " + storyData!!.optString("city_name") + " | " + over

        // The match is exact and case-sensitive, so any value other than "TENNIS" counts as a
        // leather-ball story.
        isTennisBall = storyData!!.optString("ball_type") == "TENNIS"
        // "dtp_list" must be present as a JSON array, because the loop below calls length() on the
        // result without a null check.
        val dtpList = storyData!!.optJSONArray("dtp_list")
        val list = ArrayList<MVPPLayerModel>()
        val gson = Gson()
        for (k in 0 until dtpList.length()) {
            list.add(
                gson.fromJson(
                    dtpList.getJSONObject(k).toString(),
                    MVPPLayerModel::class.java
                )
            )
        }
        Logger.log("Ball type ${storyData!!.optString("ball_type")}")
        Logger.log("Is tennis ball $isTennisBall")
        // Performers are laid out three per row, filled in list order.
        binding?.rvTopPerformers?.layoutManager = GridLayoutManager(activity, 3)
        val mNewsFeedTopPerformersAdapter =
            NewsFeedTopPerformersAdapter(R.layout.raw_news_feed_daily_top_performers, activity, list)
        binding?.rvTopPerformers?.adapter = mNewsFeedTopPerformersAdapter
        try {
            // Both views parse the same string, so an invalid or missing colour fails on the first
            // call, skips the second, and leaves both backgrounds at their layout defaults.
            binding?.layoutBackground?.setBackgroundColor(Color.parseColor(storyData!!.optString("color")))
            binding?.layoutShare?.setBackgroundColor(Color.parseColor(storyData!!.optString("color")))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tennis-ball stories get the tennis graphic and the dark theme; every other story gets
        // the leather graphic and the light theme.
        if (isTennisBall) {
            AppUtils.loadImage(
                activity,
                "https://media.sports.example/android_resources/tennis_ball_graphic.png",
                binding?.imgBallGraphic,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
            applyDarkTheme()
        } else {
            AppUtils.loadImage(
                activity,
                "https://media.sports.example/android_resources/leather_ball_graphic.png",
                binding?.imgBallGraphic,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
            applyLightTheme()
        }
    }

    /**
     * Only delegates to shareStory; onShareIconClicked calls it after clearing the channel and
     * hiding the header.
     */
    fun onShareClicked() {
        shareStory()
    }

}
