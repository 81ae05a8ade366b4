/*
 * Shows one story card: a title, a header, a date and city line, and a list of players, all read
 * from a JSON string passed in the fragment arguments. onViewCreated fills the views through
 * setupViews and bindStoryData, then attaches the listeners. bindStoryData also stores date, over
 * and isTennisBall, which the swipe-up handler and the share snapshot read later. Sharing hides
 * the header, draws the content view into a bitmap with the header title and a logo added, and
 * hands it to AppUtils.shareImage. The header is shown again on every path. The highlights action
 * and part of the share text come from the parent StoryDetailFragment.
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
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.leaderboard.CenturyFiftyFiferLeaderBoardActivityKt
import com.norvirex.norvirex.model.MVPPLayerModel
import com.norvirex.norvirex.model.StoryHome
import com.norvirex.norvirex.story.StoryCenturyFiftyFiferAdapterKt
import com.norvirex.gpl.R
import com.google.gson.Gson
import app.binding.FragmentStoryTypeBinding
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONObject

class StoryTypeFragment : Fragment() {
    /**
     * Holds the view binding only while the view exists. Every access uses ?. so calls made after
     * onDestroyView do nothing.
     */
    private var binding: FragmentStoryTypeBinding? = null
    /**
     * Parsed from the "filter_data_list" argument in setupViews. Every bind step and every
     * analytics label reads it.
     */
    private var storyData: JSONObject? = null
    private var story: StoryHome?= null
    /**
     * Kept in the "dd MMM yyyy" form that the swipe-up handler later converts to "yyyy-MM-dd" for
     * the leaderboard.
     */
    private var date = ""
    /**
     * Raw "over" text. Only the part before the first space is passed on; for example, "20 overs"
     * sends "20".
     */
    private var over = ""
    /**
     * True only when "ball_type" is exactly "TENNIS". It picks the ball image, the leaderboard
     * tab, and the logo and text colours of the share image.
     */
    private var isTennisBall = false
    /**
     * Built once in bindStoryData from "share_text" plus the parent's suffix. It is the caption
     * that goes with the shared image.
     */
    private var shareText: String? = null
    private var shareToken: String? = null

    fun getStoryData(): JSONObject? {
        return storyData
    }

    fun getStory(): StoryHome? {
        return story
    }

    fun setViewVisible(visible: Boolean) {
        binding?.header?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryTypeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here. Keeping it would
        // hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    /**
     * Must run before the listeners are attached, because storyData and story are loaded here. The
     * dark colours set first are replaced by white when bindStoryData calls applyLightTheme.
     */
    private fun setupViews() {
        // Get arguments
        storyData = JSONObject(requireArguments().getString("filter_data_list"))
        story = arguments?.getParcelable("extra_story")

        // Setup initial colors for dark theme
        binding?.header?.titleText?.setTextColor(ContextCompat.getColor(
            requireActivity(),
            R.color.dark_bold_text
        ))
        binding?.header?.bottomText?.setTextColor(ContextCompat.getColor(
            requireActivity(),
            R.color.dark_bold_text
        ))
        binding?.header?.viewsText?.setTextColor(ContextCompat.getColor(
            requireActivity(),
            R.color.dark_bold_text
        ))
        binding?.header?.viewsText?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_views_dark,
            0,
            0
        )
        binding?.header?.viewsIcon?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.shareButton?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.saveButton?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.progressView?.visibility = View.VISIBLE
        // Delayed by 500 ms. By then the fragment may be detached, which is why showSwipeHint
        // checks isAdded.
        Handler().postDelayed({
            showSwipeHint()
        }, 500)
        bindStoryData()
    }

    private fun bindStoryData() {
        // optString returns "" for a missing key, so absent fields show as empty text rather than
        // failing.
        binding?.storyTitle?.text = storyData?.optString("title")
        // The parent must be a StoryDetailFragment, otherwise this cast throws.
        shareText = storyData?.optString("share_text") + (parentFragment as StoryDetailFragment).getShareTextSuffix()
        binding?.header?.titleText?.text = storyData?.optString("hash_code")
        binding?.header?.bottomText?.text = storyData?.optString("bottom_text")
        // Shows the save button only when "is_story_save_enable" is 1. The icon is filled when
        // "is_story_save" is 1 and an outline otherwise, the same rule updateSaveIcon uses.
        binding?.header?.saveButton?.visibility =
            if (storyData?.optInt("is_story_save_enable") == 1) View.VISIBLE else View.GONE
        binding?.header?.saveButton?.setImageResource(
            if (storyData?.optInt("is_story_save") == 1) R.drawable.ic_filled_hart_white
            else R.drawable.ic_hart_white
        )
        val totalViews = storyData?.optString("total_views")
        // The views counter is hidden when "total_views" is absent or empty, so no blank label
        // appears.
        binding?.header?.viewsText?.visibility = if (totalViews.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.header?.viewsText?.text = totalViews

        date = storyData?.optString("date") ?: ""
        over = storyData?.optString("over") ?: ""

        // Missing keys give "", so a story without a city shows as "date | ".
        binding?.dateText?.text = "${storyData?.optString("date")} | ${storyData?.optString("city_name")}"

        isTennisBall = storyData?.optString("ball_type") == "TENNIS"

        val jsonArray = storyData?.optJSONArray("list")

        val playerList = arrayListOf<MVPPLayerModel>()
        // Each element of "list" is converted back to text and mapped by Gson onto MVPPLayerModel.
        // The adapter keeps the JSON order.
        for (i in 0 until jsonArray?.length()!!) {
            playerList.add(
                Gson().fromJson(
                    jsonArray.getJSONObject(i)
                        ?.toString(), MVPPLayerModel::class.java
                )
            )
        }
        Logger.log("Ball type "+ storyData?.optString("ball_type"))
        Logger.log("Is tennis ball "+ isTennisBall)

        // Setup RecyclerView
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The third argument is true only when the story's typeCode equals 25.
        val adapter = StoryCenturyFiftyFiferAdapterKt(
            R.layout.raw_story_century_fifty_fifer,
            playerList, story?.typeCode == 25
        )
        binding?.recyclerView?.adapter = adapter

        // Set colors
        try {
            // Color.parseColor throws on an empty or malformed value. The catch leaves both
            // backgrounds unchanged.
            binding?.backgroundView?.setBackgroundColor(Color.parseColor(storyData?.optString("color")))
            binding?.contentView?.setBackgroundColor(Color.parseColor(storyData?.optString("color")))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Load icon
        AppUtils.loadImage(
            activity,
            storyData?.optString("icon"),
            binding?.iconImage,
            false,
            false,
            -1,
            false,
            null,
            "m",
            "gamification_icon/"
        )

        // Load ball image
        if (isTennisBall) {
            AppUtils.loadImage(
                activity,
                "https://media.example/android_resources/tennis_ball_graphic.png",
                binding?.ballImage,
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
                binding?.ballImage,
                false,
                false,
                -1,
                false,
                null,
                "",
                ""
            )
        }

        // Runs after all the text is bound. It overrides the dark colours from setupViews, so the
        // header and text end up white.
        applyLightTheme()

        binding?.recyclerView?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                v: View,
                position: Int
            ) {
                // Uses the adapter's own data at the clicked position, so the player matches the
                // row even if the list order changes.
                val player = adapter.data[position] as MVPPLayerModel
                try {
                    AnalyticsTracker.getInstance(activity)
                        .logEvent("news_feed_story_user_clicked", "categories", getStoryData()?.optString("title"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Needs the host activity to be an AppCompatActivity, or the cast throws.
                AppUtils.openPlayerProfile(requireActivity() as AppCompatActivity, player.playerId.toInt(), null, null)
            }
        })
    }

    /**
     * Recolours the header, title and date white and switches the views drawable to ic_views. It
     * also schedules a second load of the swipe animation 500 ms later.
     */
    private fun applyLightTheme() {
        binding?.header?.titleText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.header?.bottomText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.header?.viewsText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.header?.viewsText?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views, 0, 0)
        binding?.header?.viewsIcon?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.header?.shareButton?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.header?.saveButton?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.header?.swipeAnimation?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white))
        Handler().postDelayed({
            showSwipeHintDelayed()
        }, 500)
        binding?.storyTitle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        binding?.dateText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
    }

    private fun setupListeners() {
        // Hides the header and shares a snapshot of the story
        binding?.header?.shareButton?.setOnClickListener { onShareButtonClick(it) }

        // Swipe to see more
        binding?.header?.root?.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            // An upward swipe on the header opens the leaderboard. It passes the converted date,
            // the overs number, the story, and a tab chosen by ball type.
            override fun onSwipeTop() {
                try {
                    AnalyticsTracker.getInstance(activity)
                        .logEvent("story_seemore", "categories", getStoryData()?.optString("title"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Logger.log("onSwipeTop")
                val intent = Intent(activity, CenturyFiftyFiferLeaderBoardActivityKt::class.java)
                intent.putExtra("extra_init_date", AppUtils.formatDate(date, "dd MMM yyyy", "yyyy-MM-dd"))
                // If over is empty, split still returns one element, so "" is sent and nothing is
                // thrown.
                intent.putExtra("overs", over.split(" ")[0])
                // Tab index for the leaderboard: 0 for leather ball, 1 for tennis.
                intent.putExtra("position", if (isTennisBall) 1 else 0)
                // The cast selects the Parcelable overload of putExtra. A null story is passed
                // through as a null extra.
                intent.putExtra("extra_story", getStory() as Parcelable?)

                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }

            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }
        })

        // Save/Highlights button click
        binding?.header?.saveButton?.setOnClickListener{it -> onHighlightsClick(it) }
    }

    /**
     * Resets shareToken and hides the header before the snapshot, so the header controls are not
     * drawn into the shared image.
     */
    fun onShareButtonClick(view: View) {
        shareToken = ""
        setViewVisible(false)
        onShareClick()
    }

    private fun showSwipeHint() {
        // isAdded stops a delayed call from touching a fragment that has been detached since it
        // was posted.
        if (isAdded) {
            try {
                AppUtils.loadLottieAnimation(
                    activity, binding?.header?.swipeAnimation,
                    "https://media.example/android_resources/swipe_up.json"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the same animation as showSwipeHint, but ignores any failure without logging it.
     */
    fun showSwipeHintDelayed() {
        if (isAdded) {
            try {
                AppUtils.loadLottieAnimation(
                    activity, binding?.header?.swipeAnimation,
                    "https://media.example/android_resources/swipe_up.json"
                )
            } catch (e: Exception) {
            }
        }
    }
    /**
     * Public so the parent can refresh the icon after a save changes. A status of 1 gives the
     * filled heart; any other value gives the outline.
     */
    fun updateSaveIcon(status: Int) {
        binding?.header?.saveButton?.setImageResource(if (status == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
    }

    /**
     * The click is logged first, then handed to the parent, which must be a StoryDetailFragment.
     */
    fun onHighlightsClick(view: View) {
        try {
            AnalyticsTracker.getInstance(activity)
                .logEvent("story_highlights", "categories", getStoryData()?.optString("title"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (parentFragment as StoryDetailFragment).onHighlightsClicked()
    }

    /**
     * The color argument is a colour resource id, not an ARGB value. CENTER alignment makes the x
     * given to drawText the midpoint of the text. The typeface is loaded from assets on each call.
     */
    private fun createTextPaint(color: Int, size: Float, typefaceName: String): Paint {
        val paint = Paint()
        val typeface = Typeface.createFromAsset(activity?.assets, typefaceName)
        paint.color = ContextCompat.getColor(
            requireActivity(),
            color
        )
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = typeface
        paint.textSize = size
        return paint
    }

    /**
     * Draws contentView into an ARGB_8888 bitmap the same size as the view. If the view has not
     * been laid out, its width or height is 0, createBitmap throws, and the catch returns null.
     */
    fun createShareBitmap(): Bitmap? {
        try {
            // Create bitmap from content view
            val bitmap = Bitmap.createBitmap(
                binding?.contentView?.width ?: 0,
                binding?.contentView?.height ?: 0,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding?.contentView?.draw(canvas)

            // Add hash code text and logo
            val logoResource =
                if (!isTennisBall) R.drawable.norvirex_logo_white else R.drawable.norvirex_logo
            val logo = BitmapFactory.decodeResource(resources, logoResource)
            // A strip 50 px high across the full width. The title is drawn centred at x = width/2
            // on a baseline 30 px down.
            val text = Bitmap.createBitmap(canvas.width, 50, Bitmap.Config.ARGB_8888)
            val textCanvas = Canvas(text)
            val textPaint = createTextPaint(
                if (isTennisBall) R.color.black_text else R.color.white, 40f,
                getString(R.string.font_sourcesans_pro_regular)
            )
            textCanvas.drawText(
                binding?.header?.titleText?.text.toString(),
                (textCanvas.width / 2).toFloat(),
                30f,
                textPaint
            )
            // The strip sits 20 px above the logo. For a 1080×1920 view and a 200×80 logo, the
            // strip goes at (0, 1770) and the logo at (440, 1810).
            canvas.drawBitmap(
                text,
                (bitmap.width / 2 - text.width / 2).toFloat(),
                (bitmap.height - logo.height - text.height - 20).toFloat(),
                null
            )
            canvas.drawBitmap(
                logo,
                (bitmap.width / 2 - logo.width / 2).toFloat(),
                (bitmap.height - logo.height - 30).toFloat(),
                null
            )
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            // Restores the header hidden by onShareButtonClick, because no share follows a failed
            // snapshot.
            setViewVisible(true)
        }
        return null
    }

    /**
     * shareImage runs only when AppUtils.isEmptyString accepts shareToken, which
     * onShareButtonClick resets to an empty string first. The header is shown again on both the
     * success path and the failure path.
     */
    private fun shareStory() {
        try {
            if (AppUtils.isEmptyString(shareToken))
                // If createShareBitmap fails, it has already shown the header and returned null,
                // and that null is passed on here.
                AppUtils.shareImage(
                    activity, createShareBitmap(), "image/*", "Share via", shareText, true,
                    storyData?.optString("title"), storyData?.optString("title")
                )
            setViewVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setViewVisible(true)
        }
    }

    /**
     * Public entry point that runs the share without the shareToken reset and header hiding done
     * by onShareButtonClick.
     */
    fun onShareClick() {
        shareStory()
    }

    companion object
}
