/*
 * Shows one story page that summarizes a single match. setupViews reads match_id and a JSON string
 * from the fragment arguments, keeps its data object, styles the header, then calls
 * bindMatchDetails to fill in the names, venue line, logos, highlighted result and each team's
 * innings scores. The parent StoryFragment supplies saveEnabled, the share title and the save
 * toggle, so this fragment works only as its child. An upward swipe on the header opens the
 * scoreboard for matchId. The share icon hides the header actions, renders the story container
 * into a bitmap, shares it and then shows the actions again.
 */
package app.story

import android.annotation.SuppressLint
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
import app.binding.FragmentStorySummaryBinding
import app.helpers.AppUtils
import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.model.MatchInning
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.gpl.R
import logging.Logger
import org.json.JSONObject

class StoryMatchSummaryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed; any update made outside that window becomes a no-op through the safe calls.
     */
    private var binding: FragmentStorySummaryBinding? = null
    /**
     * Read from the arguments in setupViews and sent as the match_id extra on an upward swipe; it
     * stays 0 until then.
     */
    private var matchId: Int = 0
    /**
     * The data object from the filter_data_list argument; bindMatchDetails dereferences it with
     * !!, so it must run after setupViews and the JSON must contain a data object.
     */
    private var matchData: JSONObject? = null
    /**
     * Acts as a gate: shareSummaryCard shares only when this is empty, and onShareClick resets it
     * to empty before each share.
     */
    internal var shareText: String? = ""
    /**
     * Copied from the parent StoryFragment on each share click and passed to shareImage as the
     * title.
     */
    private var shareTitle: String? = null

    companion object {
    }

    /**
     * Toggles the whole header root; onShareClick hides it before the capture, and the share path
     * shows it again on both success and failure.
     */
    fun setActionsVisible(visible: Boolean) {
        binding?.header?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStorySummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Views are configured before listeners are attached; both rely on binding having been set in
     * onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupClickListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupClickListeners() {

        binding?.header?.shareIcon?.setOnClickListener {
            onShareClick(it)
        }
        binding?.header?.heartIcon?.setOnClickListener {
            onHighlightsClick(it)
        }
            // Only the header root gets the swipe listener; an upward swipe logs analytics and
            // then opens ScoreBoardActivity for this match.
            binding?.header?.root?.setOnTouchListener(object :
                OnSwipeTouchListener(activity) {
                override fun onSwipeTop() {
                    // Analytics failures are caught and printed so they never block the navigation
                    // below.
                    try {

                        AnalyticsTracker.getInstance(activity)
                            .logEvent("story_seemore", "categories", "Your Match")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Logger.log("onSwipeTop")
                    val intent = Intent(
                        activity,
                        ScoreBoardActivity::class.java
                    )
                    // The scoreboard receives the match id plus the showHeroes and fromMatch
                    // flags, both set to true.
                    intent.putExtra("match_id", matchId)
                    intent.putExtra("showHeroes", true)
                    intent.putExtra(
                        "fromMatch",
                        true
                    )
                    startActivity(intent)
                    AppUtils.applyActivityTransition(activity, true)
                }

                override fun onSwipeBottom() {
                    Logger.log("onSwipeBottom")
                }
            })
        }

    fun setupViews() {
        // requireArguments throws if the fragment was created without arguments; a missing
        // match_id reads as 0.
        matchId = requireArguments().getInt("match_id")

        val filterDataList = requireArguments().getString("filter_data_list")

        // Throws if filter_data_list is absent or is not valid JSON, and nothing here catches it.
        val jsonObject = JSONObject(filterDataList)
         // optJSONObject returns null when data is missing or is not an object, and the !! in
         // bindMatchDetails then throws.
         matchData = jsonObject.optJSONObject("data")

        // Every header text and icon is tinted the dark bold color, to match the dark views
        // drawable set below.
        binding?.header?.primaryText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.secondaryText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.viewsText?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))

        // Drawables (icons)
        binding?.header?.viewsText?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_views_dark, 0, 0)
        binding?.header?.leftIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.shareIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))
        binding?.header?.heartIcon?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.dark_bold_text))

        // This fragment must be a child of StoryFragment; any other host makes this cast throw.
        // The heart shows only when saveEnabled is exactly 1.
        binding?.header?.heartIcon?.visibility = if((this@StoryMatchSummaryFragment.parentFragment as StoryFragment).saveEnabled == 1) View.VISIBLE else View.GONE
        // The actions layout is made visible unconditionally, even when the heart is hidden.
        binding?.header?.actionsLayout?.visibility = View.VISIBLE

        // Handler() binds to the current thread's looper, which here is the main thread. The hint
        // is delayed by 200 ms, so showSwipeHint checks isAdded in case the fragment has gone by
        // then.
        val h = Handler()
        h.postDelayed(Runnable { showSwipeHint() }, 200)

        bindMatchDetails()
    }

    @SuppressLint("SetTextI18n")
    fun bindMatchDetails() {
        // Set basic details
        binding?.roundName?.text = matchData!!.optString("tournament_round_name")
        binding?.tournamentName?.text = matchData!!.optString("tournament_name")

        val matchType = matchData!!.optString("match_type")
        // Builds "ground, city | date | length". start_datetime is reformatted from
        // yyyy-MM-dd'T'HH:mm:ss to dd-MMM-yy. The length is the hundred-ball label for that match
        // type, and otherwise the overs value plus " Ov.", so 20 becomes "20 Ov.".
        binding?.matchInfo?.text = "${matchData!!.optString("ground_name")}, ${matchData!!.optString("city_name")} | " +
                "${
                    AppUtils.formatDate(
                        matchData!!.optString("start_datetime"),
                        "yyyy-MM-dd'T'HH:mm:ss",
                        "dd-MMM-yy"
                    )
                } | " +
                (if (AppUtils.isHundredBallMatch(matchType)) getString(R.string.hundred_ball_match)
                else matchData!!.optString("overs") + " Ov.")


        // team_a and team_b must both be present, because the optJSONObject results are used below
        // without null checks.
        val teamA = matchData!!.optJSONObject("team_a")
        val teamB = matchData!!.optJSONObject("team_b")

        val teamAName = teamA.optString("name")
        val teamBName = teamB.optString("name")

        // Besides naming the match, the title is the text of the result line.
        val title = "$teamAName vs $teamBName"

        // Load logos
        AppUtils.loadImage(
            activity,
            teamA.optString("logo"),
            binding?.teamALogo,
            true,
            true,
            -1,
            false,
            null,
            "m",
            "team_logo/"
        )
        // Same arguments as the team A call, pointing at team B's logo and view.
        AppUtils.loadImage(
            activity,
            teamB.optString("logo"),
            binding?.teamBLogo,
            true,
            true,
            -1,
            false,
            null,
            "m",
            "team_logo/"
        )

        // Set result summary
        val winningTeam = ArrayList<String>()
        // A one-element list holding winning_team, passed to highlightText together with both the
        // title and the summary text.
        winningTeam.add(matchData!!.optString("winning_team"))
        binding?.resultText?.text = AppUtils.highlightText(
            activity,
            title,
            winningTeam
        )
        // match_summary must exist as an object, because its optJSONObject result is used
        // directly.
        binding?.summaryText?.text = AppUtils.highlightText(activity, matchData!!.optJSONObject("match_summary").optString("summary"),
            winningTeam)

        // Parse innings for scores
        val inningListA: MutableList<MatchInning> = ArrayList()
        val inningListB: MutableList<MatchInning> = ArrayList()
        // Each team needs an innings array; a missing one gives null, and length() then throws.
        val inningsA =teamA.optJSONArray("innings")
        val inningsB =teamB.optJSONArray("innings")
        // Innings keep their JSON order, and each is wrapped in a MatchInning tagged with its team
        // name.
        for (i in 0 until inningsA.length()) {
            val innings = inningsA.getJSONObject(i)
            inningListA.add(MatchInning(innings,teamAName))
        }

        for (i in 0 until inningsB.length()) {
            val innings = inningsB.getJSONObject(i)
            inningListB.add(MatchInning(innings,teamBName))
        }

        binding?.teamAName?.text = teamAName
        binding?.teamBName?.text = teamBName

        // The first innings sets the score text, and each later one is appended after " & ".
        // Summaries 250 and 180/5 give "250 & 180/5", with the all-out string placed before 180/5
        // only when that innings has isAllOut equal to 1.
        for (i in inningListA.indices) {
            if (i == 0) {
                binding?.teamAScore?.setText(inningListA[i].getScoreSummary())
                // The status line is filled only when match_inning is 1, and only from the first
                // innings. It holds the all-out label, then balls for hundred-ball matches or
                // overs otherwise.
                if (matchData!!.optInt("match_inning") == 1) {
                    binding?.teamAStatus?.setText(
                            (if (inningListA[i].getIsAllOut() == 1) getString(R.string.all_out) else "")
                                    + (if (AppUtils.isHundredBallMatch(matchType)) inningListA[i].getBallSummary() else inningListA[i].getOverSummary())
                                    )
                }
            } else {
                binding?.teamAScore?.append(
                        " & " + (if (inningListA[i].getIsAllOut() == 1) getString(R.string.all_out) else "") + inningListA[i].getScoreSummary())
            }
        }

        // Team B follows the same rules as team A; with an empty innings array, its score and
        // status are left untouched.
        for (i in inningListB.indices) {
            if (i == 0) {
                binding?.teamBScore?.setText(inningListB[i].getScoreSummary())
                if (matchData!!.optInt("match_inning") == 1){
                    binding?.teamBStatus?.setText((if (inningListB[i].getIsAllOut() == 1) getString(R.string.all_out) else "") + (if (AppUtils.isHundredBallMatch(
                                        matchType)) inningListB[i].getBallSummary() else inningListB[i].getOverSummary()))
                }
            } else {
                binding?.teamBScore?.append(
                        " & " + (if (inningListB[i].getIsAllOut() == 1) getString(R.string.all_out) else "") + inningListB[i].getScoreSummary())
            }
        }


    }

    /**
     * Shows the like and comment totals as given and picks the filled heart when like is 1. The
     * views count is hidden for zero or negative values, but its text is still set.
     */
    fun updateLikeState(
        like: Int,
        totalLike: String?,
        totalComment: String?,
        totalViews: Int
    ) {
        binding?.header?.secondaryText?.text = totalComment
        binding?.header?.primaryText?.text = totalLike
        val imageResId = if (like == 1) {
            R.drawable.ic_filled_hart_white
        } else {
            R.drawable.ic_hart_white
        }
        binding?.header?.heartIcon?.setImageResource(imageResId)
        binding?.header?.viewsText?.visibility = if (totalViews > 0) View.VISIBLE else View.GONE
        binding?.header?.viewsText?.text = totalViews.toString()
    }

    /**
     * Shares only when shareText is empty and otherwise just restores the actions. A null bitmap
     * from createSummaryBitmap is passed straight to shareImage.
     */
    fun shareSummaryCard() {
        try {
            if (AppUtils.isEmptyString(shareText)) {
                AppUtils.shareImage(
                    activity,
                    createSummaryBitmap(),
                    "image/*",
                    "Share via",
                    shareTitle,
                    true,
                    "Story Match Summary Card",
                    ""
                )
            }
            setActionsVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setActionsVisible(true)
        }
    }

    fun shareSummary() {
        shareSummaryCard()
    }


    /**
     * Draws the story container at its current size, then adds a 50 px strip with the header's
     * primary text and, below it, the logo, both centered horizontally. For a 1080x1920 container
     * and a 200 px logo, the logo's top is 1920-200-30=1690 and the strip's top is
     * 1920-200-50-20=1650. Any exception, including a zero size before layout, yields null and
     * shows the actions again.
     */
    fun createSummaryBitmap(): Bitmap? {
        try {
            // Get the width and height of storyContainer
            val width = binding?.storyContainer?.width ?: 0
            val height = binding?.storyContainer?.height ?: 0

            // Create a new bitmap with ARGB8888 configuration
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            binding?.storyContainer?.draw(canvas)

            // Load logo and decode it into a bitmap
            val logo: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)

            // Create an appName bitmap to draw the text header
            val appName: Bitmap = Bitmap.createBitmap(canvas.width, 50, Bitmap.Config.ARGB_8888)
            val appNameCanvas = Canvas(appName)
            val fontFamily = getString(R.string.font_sourcesans_pro_regular)
            val paint: Paint = createTextPaint(
                R.color.black_text,
                40f, fontFamily
            )
            // The text baseline sits at y=30 inside the 50 px strip, and with center alignment x
            // is the middle of the strip.
            appNameCanvas.drawText(binding?.header?.primaryText?.text.toString(), (appNameCanvas.width / 2).toFloat(), 30f, paint)

            // Draw the text bitmap to the main canvas
            canvas.drawBitmap(appName, (bitmap.width / 2 - appName.width / 2).toFloat(), (bitmap.height - logo.height - appName.height - 20).toFloat(), null)
            canvas.drawBitmap(logo, (bitmap.width / 2 - logo.width / 2).toFloat(), (bitmap.height - logo.height - 30).toFloat(), null)

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setActionsVisible(true)
        return null
    }

    /**
     * Loads the typeface from the activity's assets using typefaceName as the path, so the font
     * string resource must name an asset file. createFromAsset throws if that file is missing, and
     * createSummaryBitmap catches the exception.
     */
    fun createTextPaint(colorId: Int, textSize: Float, typefaceName: String): Paint {
        val typeface = Typeface.createFromAsset(activity?.assets, typefaceName)
        val paint = Paint().apply {
            color = ContextCompat.getColor(requireActivity(), colorId)
            this.textAlign = Paint.Align.CENTER
            this.typeface = typeface
            this.textSize = textSize
        }
        return paint
    }

    /**
     * Clears shareText so the check in shareSummaryCard passes, takes the title from the parent
     * StoryFragment, and hides the header actions before the capture.
     */
    private fun onShareClick(it: View) {
        shareText = ""
        shareTitle = (this@StoryMatchSummaryFragment.parentFragment as StoryFragment).shareText
        setActionsVisible(false)
        shareSummary()
    }

    /**
     * Logs analytics and swallows any failure, then lets the parent StoryFragment toggle the save;
     * the heart image itself changes only through updateLikeState.
     */
    private fun onHighlightsClick(it: View) {
        try{
            AnalyticsTracker.getInstance(activity).logEvent( "story_highlights",
                "categories", "Your Match")
        }catch (ex:java.lang.Exception){
            ex.printStackTrace()
        }

        (this@StoryMatchSummaryFragment.parentFragment as StoryFragment).toggleSaveStory()
    }

    private fun showSwipeHint() {
        // The delayed post can run after the fragment has been removed, so it returns early when
        // the fragment is not added.
        if(!isAdded) return
        // Any error while loading the animation is ignored, and the hint is simply not shown.
        try {
            val activity = activity
            AppUtils.loadLottieAnimation(
                activity,
                binding?.header?.swipeHintAnimation,
                "https://media.app.example/android_resources/swipe_up_dark.json"
            )
        } catch (ex: Exception) {

        }
    }
}
