/*
 * Shows one best-performer story card inside a parent StoryFragment. The card's title, batting
 * rows and bowling rows come from a JSON string passed in the arguments. Android inflates the
 * binding in onCreateView, then onViewCreated fills the header and scorecards before the listeners
 * are attached. The share icon hides the footer, draws the content into a bitmap with a title
 * strip and logo, hands it to AppUtils.shareImage, and shows the footer again. The like icon and
 * the swipe-up gesture defer to the parent fragment and to ScoreBoardActivity.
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
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.gpl.R
import app.binding.FragmentStoryBinding
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONObject

class StoryBestPerformerFragment : Fragment() {

    /**
     * Share text copied from the parent StoryFragment just before sharing and passed through to
     * AppUtils.shareImage.
     */
    var filterValue: String? = null
    var binding: FragmentStoryBinding? =null
    private var matchJson: JSONObject? = null
    /**
     * Shared by batting and bowling rows, so row view ids run on across both lists; with three
     * batting rows the first bowling row gets id 3.
     */
    private var rowCount = 0
   private var shareText: String? = null
    private var matchId = 0
    private var matchType : String? =""

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view tree is not held after destruction; every later access goes through
        // safe calls, which become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateHeader()
        setupListeners()
    }

    private fun populateHeader() {
        // requireArguments throws if no arguments were set, and the JSONObject constructor below
        // throws if this key is missing or not valid JSON.
        val filterJson = requireArguments().getString("filter_data_list")
        matchId = requireArguments().getInt("match_id")
        matchType = requireArguments().getString("match_type")
        matchJson = JSONObject(filterJson)
        binding?.tvTitle?.text = matchJson!!.optString("title")
        binding?.layoutFooter?.tvFooterTitle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutFooter?.tvFooterHeading?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))

        binding?.layoutFooter?.tvViewCount?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.layoutFooter?.tvViewCount?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views_dark, 0, 0)


        binding?.layoutFooter?.ivFooterIcon?.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireActivity(), R.color.dark_bold_text)
        )
        binding?.layoutFooter?.ivShare?.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireActivity(), R.color.dark_bold_text)
        )
        binding?.layoutFooter?.ivLike?.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireActivity(), R.color.dark_bold_text)
        )
        // The parent must be a StoryFragment, or this cast throws ClassCastException; the like
        // icon appears only when its saveEnabled is 1.
        binding?.layoutFooter?.ivLike?.visibility = if ((parentFragment as StoryFragment).saveEnabled == 1) View.VISIBLE else View.GONE
        binding?.layoutFooter?.layoutActions?.visibility = View.VISIBLE

        // The 200 ms delay runs after this method returns, so showSwipeHint must check isAdded
        // itself in case the fragment was detached in between.
        Handler().postDelayed({ showSwipeHint() }, 200)
        populateScorecards()
    }

    /**
     * Fills the footer text and like icon from outside this fragment. The count stays hidden for
     * zero or negative values, but its text is set regardless.
     */
    fun setLikeState(
        liked: Int,
        title: String?,
        heading: String?,
        like_count: Int
    ) {
        binding?.layoutFooter?.tvFooterHeading?.text = heading
        binding?.layoutFooter?.tvFooterTitle?.text = title
        binding?.layoutFooter?.ivLike?.setImageResource(if (liked == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
        binding?.layoutFooter?.tvViewCount?.visibility = if (like_count > 0) View.VISIBLE else View.GONE
        binding?.layoutFooter?.tvViewCount?.text = like_count.toString()
    }

    private fun populateScorecards() {
        // Both "data" and "batting" are required here: the non-null assertions throw if either is
        // absent.
        val dataJson = matchJson!!.optJSONObject("data")
        val batArray = dataJson!!.optJSONArray("batting")

        for (i in 0 until batArray!!.length()) {
            val raw = batArray.getJSONObject(i)
           addBattingRow(raw)
        }

        // No null check here, so a missing "bowling" array throws when its length is read.
        val array1 = dataJson.optJSONArray("bowling")
        for (i in 0 until array1.length()) {
            val raw = array1.getJSONObject(i)
            addBowlingRow(raw)
        }
    }

    /**
     * Inflates one raw_score row, fills it from a batting entry and appends it to lnrBatting.
     */
    private fun addBattingRow(obj: JSONObject) {
        val inflater = requireActivity().layoutInflater
        var v = inflater.inflate(R.layout.raw_score, null)
        val txtTeamName = v.findViewById<TextView>(R.id.txt_out_type)
        if (!AppUtils.isEmptyString(obj.optString("team_name"))) {
            txtTeamName.text = obj.optString("team_name")
            AppUtils.setFont(
                activity, txtTeamName,
                getString(R.string.font_sourcesans_pro_italic)
            )
            txtTeamName.textSize = 12f
            txtTeamName.visibility = View.VISIBLE
        } else {
            txtTeamName.visibility = View.GONE
        }
        val player_name = v.findViewById<TextView>(R.id.txtName)
        player_name.setTextColor(
            resources.getColor(
                com.norvirex.gpl.R.color.green_background_color
            )
        )
        // Name rules: a status of "SB" (any case) shows name plus "*". Otherwise, when player_name
        // exists, "*" is added when is_out is 0, which is also optInt's default when the key is
        // absent. Otherwise the plain name is shown.
        if (!AppUtils.isEmptyString(
                obj.optString("status")
            ) && obj.optString("status").equals(
                "SB",
                true
            )
        ) {
            player_name.text = (obj.optString("name") + "*")
        } else {
            if (obj.has("player_name")) {
                val isOut = obj.optInt("is_out")
                player_name.text = obj.optString("player_name") + (if (isOut == 0) "*" else "")
            } else {
                player_name.text = obj.optString("name")
            }
        }
        val runs = obj.optString("runs")
        val ball = obj.optString("balls")
        val fours = obj.optString("4s")
        val sixs = obj.optString("6s")
        val sr = obj.optString("strike_rate")

        val txtRun = v.findViewById<TextView>(R.id.txtRun)
        val txtBall = v.findViewById<TextView>(R.id.txtBall)
        val txtFour = v.findViewById<TextView>(R.id.txt_four)
        val txtSix = v.findViewById<TextView>(R.id.txt_six)
        val txtSr = v.findViewById<TextView>(R.id.txt_sr)
        val imgline = v.findViewById<ImageView>(R.id.img_line)
        txtRun.text= runs
        txtBall.text = ball
        txtFour.text = fours
        txtSix.text = sixs
        txtSr.text = sr
        imgline.visibility = View.GONE
        // The id comes from the shared counter and the tag holds player_id, which optInt turns
        // into 0 when the key is missing.
        v.id = rowCount
        v.tag = obj.optInt("player_id")
        binding?.lnrBatting?.addView(v)
        rowCount++
    }

    /**
     * Inflates one raw_bowling row, fills it from a bowling entry and appends it to lnrBowling,
     * adjusting the shared bowling header as it goes.
     */
    fun addBowlingRow(obj: JSONObject) {
        val inflater = requireActivity().layoutInflater
        var v = inflater.inflate(R.layout.raw_bowling, null)
        val lnrMain = v.findViewById<LinearLayout>(R.id.lnr_main)
        lnrMain.setPadding(0, 0, 0, 15)
        var player_name = v.findViewById<TextView>(R.id.txtName)
        if (obj.has("player_name")) player_name.text = obj.optString("player_name") else player_name.text = obj.optString("name")
        val txtTeamName = v.findViewById<TextView>(R.id.txt_out_type)
        if (!AppUtils.isEmptyString(obj.optString("team_name"))) {
            txtTeamName.text = obj.optString("team_name")
            txtTeamName.setPadding(
                AppUtils.dpToPx(activity, 12),
                0,
                AppUtils.dpToPx(activity, 12),
                AppUtils.dpToPx(activity, 3)
            )
            txtTeamName.visibility = View.VISIBLE
        } else {
            txtTeamName.visibility = View.GONE
        }
        val overs = obj.optString("overs")
        val balls = obj.optString("balls")
        val m = obj.optString("maidens")
        val r = obj.optString("runs")
        val w = obj.optString("wickets")
        val dot_balls = obj.optString("0s")
        // Looks up the same view as above again; only the colour is applied here.
        player_name = v.findViewById(R.id.txtName)
        player_name.setTextColor(
            resources.getColor(
                R.color.green_background_color
            )
        )
        val txtover = v.findViewById<TextView>(R.id.txover)
        val txtmadain = v.findViewById<TextView>(R.id.txtmadain)
        val txtRun = v.findViewById<TextView>(R.id.txt_run)
        val txtWickets = v.findViewById<TextView>(R.id.txt_wkt)
        val txtEconomy = v.findViewById<TextView>(R.id.txt_eco)
        txtover.text= overs
        txtmadain.text= m
        txtRun.text = r
        txtWickets.text = w
        txtEconomy.text = obj.optString("economy_rate")

        // Ball-based formats show balls and dot balls instead of overs, maidens and economy
        if (AppUtils.isHundredBallMatch(matchType)) {
            txtEconomy.visibility = View.GONE
            txtmadain.text = dot_balls
            // These header changes touch the shared bowling header, not the row. They are repeated
            // for every row but give the same result each time.
            binding?.bowlingHeader?.tvEconomyLabel?.visibility = View.GONE
            binding?.bowlingHeader?.tvMaidenLabel?.text = "0s"
            txtover.text = balls
            binding?.bowlingHeader?.tvOverLabel?.text = "B"
            txtover.text = balls
        }
        v.id = rowCount
        v.tag = obj.optInt("player_id")
        binding?.lnrBowling?.addView(v)
        // Runs on every bowling row added, so the header stays white only once at least one
        // bowling row exists.
        binding?.bowlingHeader?.layoutHeader?.setBackgroundResource(R.color.white)
        rowCount++
    }

    private fun setupListeners() {
        // The share icon runs onRetryClicked, which hides the footer and then shares; the like
        // icon toggles the saved state through the parent.
        binding?.layoutFooter?.ivShare?.setOnClickListener { onRetryClicked() }

        binding?.layoutFooter?.ivLike?.setOnClickListener { onMatchClicked() }

        binding?.layoutFooter?.root?.setOnTouchListener(object :
            OnSwipeTouchListener(activity) {
            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }

            override fun onSwipeTop() {
                // An analytics failure is caught and printed so that the navigation below still
                // happens.
                try {
                    AnalyticsTracker.getInstance(activity)
                        .logEvent("story_seemore", "categories", "Your Match")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                Logger.log("onSwipeTop")
                // Opens the full scorecard for this match; the boolean extras are read by
                // ScoreBoardActivity.
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                intent.putExtra("match_id", matchId)
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }
        })
    }

    fun share() {
        shareImage()
    }
    private fun shareImage() {
        try {
            // AppUtils.shareImage is called only when AppUtils.isEmptyString reports shareText
            // empty. In every path, including an exception, the footer that onRetryClicked hid is
            // shown again.
            if (AppUtils.isEmptyString(shareText)) {
                AppUtils.shareImage(
                    activity, captureShareBitmap(), "image/*", "Share via",
                    filterValue, true, "Story Match Best Performer", ""
                )
            }
            setFooterVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setFooterVisible(true)
        }
    }

    /**
     * Draws layoutContent into a new bitmap, then overlays a 50-pixel title strip and the logo
     * near the bottom. For example, with 1080x1920 content and a 200x100 logo, the strip is drawn
     * at (0, 1750) and the logo at (440, 1790). If the view has no size yet, createBitmap throws
     * on a zero width or height; the exception is caught, the footer restored and null returned.
     */
    private fun captureShareBitmap(): Bitmap? {
        try {
            val width = binding?.layoutContent?.width ?: 0
            val height = binding?.layoutContent?.height ?: 0
            val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(returnedBitmap)
            binding?.layoutContent?.draw(canvas)

            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            // Footer strip with the story title, drawn above the logo
            val titleHeight = 50
            // The strip is as wide as the canvas, so its computed x offset is always 0.
            val titleBitmap = Bitmap.createBitmap(canvas.width, titleHeight, Bitmap.Config.ARGB_8888)
            val titleCanvas = Canvas(titleBitmap)

            val fontSource =
                createPaint(R.color.black_text, 40f, getString(R.string.font_sourcesans_pro_regular))
            val headerTitle = binding?.layoutFooter?.tvFooterTitle?.text
            // Because the paint is centre-aligned, x is the middle of the text, and 30 is its
            // baseline inside the 50-pixel strip.
            titleCanvas.drawText(headerTitle.toString(), (titleCanvas.width / 2).toFloat(), 30f, fontSource)

            canvas.drawBitmap(
                titleBitmap,
                (returnedBitmap.width / 2 - titleBitmap.width / 2).toFloat(),
                (returnedBitmap.height - logoBitmap.height - titleBitmap.height - 20).toFloat(),
                null
            )

            canvas.drawBitmap(
                logoBitmap,
                (returnedBitmap.width / 2 - logoBitmap.width / 2).toFloat(),
                (returnedBitmap.height - logoBitmap.height - 30).toFloat(),
                null
            )

            return returnedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setFooterVisible(true)

        }
        return null
    }
    /**
     * Builds a centre-aligned text paint from a colour resource, a pixel size and a font file path
     * under assets; createFromAsset fails if that asset is missing.
     */
    private fun createPaint(textColor: Int, textSize: Float, fontName: String): Paint {
        val textFont = Typeface.createFromAsset(activity?.assets, fontName)
        val fontSource = Paint()
        fontSource.color = ContextCompat.getColor(requireActivity(), textColor)
        fontSource.textAlign = Paint.Align.CENTER
        fontSource.typeface = textFont
        fontSource.textSize = textSize
        return fontSource
    }

    /**
     * GONE rather than INVISIBLE, so the footer frees its layout space while hidden.
     */
    fun setFooterVisible(visible: Boolean) {
        binding?.layoutFooter?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onRetryClicked() {
        // Resetting shareText lets shareImage decide afresh, and filterValue takes the parent's
        // current share text for the share call.
        shareText = ""
        filterValue = (parentFragment as StoryFragment).shareText
        // The footer is hidden before capture and restored by shareImage or captureShareBitmap
        // once sharing finishes or fails.
        setFooterVisible(false)
        share()
    }

    /**
     * Logs the highlight event, swallowing analytics errors, then asks the parent StoryFragment to
     * toggle the saved state of the story.
     */
    private fun onMatchClicked() {
        try {
            AnalyticsTracker.getInstance(activity)
                .logEvent("story_highlights", "categories", "Your Match")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        (parentFragment as StoryFragment).toggleSaveStory()
    }

    private fun showSwipeHint() {
        // Guards against the delayed post from populateHeader firing after the fragment has left
        // its activity.
        if (!isAdded) return
        // Any animation loading error is ignored, since the hint is only decorative.
        try {
            AppUtils.loadLottieAnimation(
                activity,
                binding?.layoutFooter?.lottieSwipeUp,
                "https://cdn.example/android_resources/swipe_up_dark.json"
            )
        } catch (e: Exception) {
        }
    }
}
