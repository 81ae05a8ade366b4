/*
 * Shows one story page of match insights, filled from a JSON payload in the fragment arguments.
 * The page is either a two-column grid of match officials or a vertical list of insight
 * statements, with a lock overlay for users who are not pro. The binding is created in
 * onCreateView, used by bindViews and then setupListeners from onViewCreated, and cleared in
 * onDestroyView. The parent StoryFragment supplies the share text and the save setting, and it
 * receives highlight toggles. Sharing hides the header, renders contentArea with a title strip and
 * a logo into a bitmap, hands it to AppUtils.shareImage, then shows the header again.
 */
package app.story

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.adapter.QuickInsightsStatementAdapterKt
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.story.StoryMatchOfficialAdapterKt
import com.norvirex.gpl.R

import logging.Logger

import app.binding.QuickInsightsBinding
import app.helpers.AppUtils

import org.json.JSONException
import org.json.JSONObject

class QuickInsightsFragment : Fragment() {

    companion object {

    }

    /**
     * Set by bindViews from the arguments and passed to the scoreboard screen on a swipe up; it
     * stays 0 until then.
     */
    private var matchId = 0
    private var shareTitle: String? = null
    private var shareMessage: String? = null
    /**
     * Parsed argument payload: bindViews reads its title, and both show methods read its data
     * array, so those methods must run after bindViews sets it.
     */
    private var filterData: JSONObject? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing to views.
     */
    private var binding: QuickInsightsBinding? = null

    @Throws(JSONException::class)
    fun showQuickInsightsList() {
        // Here data holds one statement string per entry.
        val showQuickTipsList = filterData!!.optJSONArray("data")

        val listOfQuickInsight = ArrayList<String>()
        for (j in 0 until showQuickTipsList.length()) {
            listOfQuickInsight.add(showQuickTipsList.getString(j))
        }
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val storyQuickInsightsAdapter = QuickInsightsStatementAdapterKt(
            R.layout.raw_match_quick_insights,
            listOfQuickInsight
        )

        binding?.recyclerView?.adapter = storyQuickInsightsAdapter
        // The lock is hidden only for a signed-in user whose isPro is nonzero; a logged-out user,
        // or isPro equal to 0, sees it over the list.
        if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().currentUser.isPro != 0) {
            binding?.proLock?.visibility = View.GONE
        } else {
            binding?.proLock?.visibility = View.VISIBLE
        }
    }

    @Throws(JSONException::class)
    fun showMatchOfficials() {
        // Here each data entry must be a JSON object; getJSONObject throws JSONException
        // otherwise, which this method declares.
        val jsonArray = filterData!!.optJSONArray("data")

        val listOfOfficials: ArrayList<MatchOfficials> = ArrayList<MatchOfficials>()
        for (j in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(j)
            val matchOfficials = MatchOfficials(jsonObject)
            listOfOfficials.add(matchOfficials)
        }
        binding?.recyclerView?.visibility = View.VISIBLE
        // Two columns, so five officials fill three rows.
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 2)

        val storyMatchOfficialAdapter = StoryMatchOfficialAdapterKt(
            requireActivity(),
            listOfOfficials
        )
        binding?.recyclerView?.adapter = storyMatchOfficialAdapter
    }

    fun setShareVisible(visible: Boolean) {
        binding?.header?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setupListeners() {
        // The highlights tap is forwarded to the parent's toggleSaveStory after an analytics
        // event.
        binding?.header?.shareIcon?.setOnClickListener { onShareClick(it) }
        binding?.header?.highlightsIcon?.setOnClickListener { onHighlightsClick(it) }
        binding?.header?.root?.setOnTouchListener(object : OnSwipeTouchListener(activity) {

            override fun onSwipeTop() {
                // Analytics failures are caught and printed, so they never stop the navigation
                // below.
                try {
                    AnalyticsTracker.getInstance(activity).logEvent("story_seemore", "categories", "Your Match")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Logger.log("onSwipeTop")
                val intent = Intent(activity, ScoreBoardActivity::class.java).apply {
                    putExtra("match_id", matchId)
                    putExtra("showHeroes", true)
                    putExtra("fromMatch", true)
                }

                startActivity(intent)
                // Runs after startActivity, so the scoreboard is launched before AppUtils finishes
                // the current activity.
                AppUtils.finishActivity(activity,true)
            }

            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }
        })
    }

    private fun onShareClick(view: View) {
        shareMessage = ""
        // The cast throws ClassCastException if this fragment is not hosted inside a
        // StoryFragment.
        shareTitle = (parentFragment as StoryFragment).shareText
        // The header is hidden before capture; shareContent or createShareBitmap turns it back on,
        // on both success and failure.
        setShareVisible(false)
        share()
    }

    private fun playSwipeHint() {
        // Runs 200 ms after bindViews; isAdded skips the work if the fragment was removed in that
        // gap, and loading errors are dropped.
        if (isAdded) {
            try {
                AppUtils.loadLottieAnimation(
                    activity,
                    binding?.header?.swipeLottie,
                    "https://media.scoreapp.example/android_resources/swipe_up_dark.json"
                )
            } catch (ignored: Exception) {
            }
        }
    }

    private fun onHighlightsClick(view: View?) {
        try {
            AnalyticsTracker.getInstance(activity).logEvent("story_highlights", "categories", "Your Match")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (parentFragment as StoryFragment).toggleSaveStory()
    }

    fun share() {
        shareContent()
    }

    fun shareContent() {
        try {
            // onShareClick clears shareMessage first, so a tap on the share icon always shares.
            if (AppUtils.isEmptyString(shareMessage)) {
                // The bitmap may be null if rendering failed; the title comes from StoryFragment.
                AppUtils.shareImage(
                    activity,
                    createShareBitmap(),
                    "image/*",
                    "Share via",
                    shareTitle,
                    true,
                    "Story Match Quick Insights",
                    ""
                )
            }
            setShareVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setShareVisible(true)
        }
    }

    /**
     * The parameter named context is used as a color resource id, and typefaceName as an asset
     * path for Typeface.createFromAsset.
     */
    fun createTextPaint(context: Int, textSize: Float, typefaceName: String): Paint? {
        val type = Typeface.createFromAsset(activity?.assets, typefaceName)
        val paint = Paint()
        paint.color = ContextCompat.getColor(requireActivity(), context)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = type
        paint.textSize = textSize
        return paint
    }

    fun createShareBitmap(): Bitmap? {
        return try {
            // The capture takes contentArea's current laid-out size; a width or height of 0 makes
            // createBitmap throw, so the catch returns null.
            val toshareBitmap =
                Bitmap.createBitmap(
                    binding?.contentArea?.width ?: 0,
                    binding?.contentArea?.height ?: 0,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(toshareBitmap)
            binding?.contentArea?.draw(canvas)

            val bm = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)
            // A full-width strip 50 px tall carries the header title at text size 40, centered,
            // with its baseline at y 30.
            val watermarkBitmap = Bitmap.createBitmap(
                canvas.width,
                50,
                Bitmap.Config.ARGB_8888
            )
            val watermarkCanvas = Canvas(watermarkBitmap)
            val paint: Paint? = createTextPaint(R.color.black_text, 40f, getString(R.string.font_sourcesans_pro_regular))
            watermarkCanvas.drawText(
                binding?.header?.titleText?.text.toString(),
                (watermarkCanvas.width / 2).toFloat(),
                30f,
                paint!!
            )


            // For a 1080×1920 capture and a 200×100 logo, the strip lands at x 0 (540 − 540) and y
            // 1750 (1920 − 100 − 50 − 20), and the logo at x 440 (540 − 100) and y 1790 (1920 −
            // 100 − 30).
            canvas.drawBitmap(
                watermarkBitmap,
                (toshareBitmap.width / 2 - watermarkBitmap.width / 2).toFloat(),
                (toshareBitmap.height - bm.height - watermarkBitmap.height - 20).toFloat(),
                null
            )
            canvas.drawBitmap(
                bm,
                (toshareBitmap.width / 2 - bm.width / 2).toFloat(),
                (toshareBitmap.height - bm.height - 30).toFloat(),
                null
            )
            toshareBitmap
        } catch (e: Exception) {
            // Any failure shows the header again and yields null.
            e.printStackTrace()
            setShareVisible(true)
            null
        }
    }

    fun bindViews() {
        // Arguments must hold match_id and a JSON string under filter_data_list; requireArguments
        // throws when none are set, and malformed text throws JSONException.
        matchId = requireArguments().getInt("match_id")
        filterData = JSONObject(requireArguments().getString("filter_data_list"))
        binding?.titleText?.text = filterData!!.optString("title")
        val isOfficial = requireArguments().getBoolean("extra_is_official", false)
        // All header texts and icons take dark_bold_text, and countText gets the dark views
        // drawable above its text.
        binding?.header?.let {
            it.titleText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_bold_text
                )
            )
            it.subtitleText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_bold_text
                )
            )

            it.countText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
            it.countText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views_dark, 0, 0)
            it.viewsIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_bold_text
                )
            )
            it.shareIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_bold_text
                )
            )
            it.highlightsIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.dark_bold_text
                )
            )
        }


        //highlight icon
        binding?.header?.highlightsIcon?.visibility = if ((parentFragment as StoryFragment).saveEnabled == 1) View.VISIBLE else View.GONE

        binding?.header?.swipeView?.visibility =  View.VISIBLE

        // The Handler uses the current thread's looper, and the callback may fire after the view
        // is gone, which playSwipeHint guards against.
        Handler().postDelayed({
            playSwipeHint()
        }, 200)

        binding?.unlockText?.text = AppUtils.buildUnlockText(activity, getString(R.string.unlock_quick_tips_msg),
            getString(R.string.unlock_quick_tips_title), ContextCompat.getColor(requireActivity(),R.color.yellow_text),1f)

        // True shows the officials grid with no background image; false loads the insights
        // background, then the statement list with its lock check.
        if (isOfficial) {
            showMatchOfficials()
        } else {
            AppUtils.loadImage(
                activity,
                "https://media.scoreapp.example/android_resources/insights_story_bg.png",
                binding?.background,
                true,
                true,
                -1,
                false,
                null,
                "",
                ""
            )
           showQuickInsightsList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QuickInsightsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be released while the fragment instance
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must come first, because it sets matchId and filterData, which the swipe
        // listener and the lists use.
        bindViews()
        setupListeners()
    }

    /**
     * playerRole 1 shows the filled heart and any other value the outline heart; likeCount 3 shows
     * "3", while 0 or less hides countText, though its text is still set.
     */
    fun bindInsightItem(playerRole: Int, title: String?, subTitle: String?, likeCount: Int) {
        binding?.header?.subtitleText?.text = subTitle
        binding?.header?.titleText?.text = title
        if (playerRole == 1) binding?.header?.highlightsIcon?.setImageResource(R.drawable.ic_filled_hart_white) else
            binding?.header?.highlightsIcon?.setImageResource(R.drawable.ic_hart_white)

        binding?.header?.countText?.visibility = if (likeCount > 0) View.VISIBLE else View.GONE
        binding?.header?.countText?.text = "$likeCount"

    }
}
