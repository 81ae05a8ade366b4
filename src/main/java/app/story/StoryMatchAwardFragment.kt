/*
 * Shows one story page for a finished match: up to three award cards (player of the match, best
 * batter, best bowler) in a ViewPager whose neighbouring cards peek in, plus a footer for sharing,
 * liking, saving and opening the scoreboard. onViewCreated runs loadMatchData, which parses the
 * fragment arguments and then calls populatePlayers to fill players and install
 * PlayerPagerAdapter; setListeners then wires the footer. The inner adapter reads the shared
 * players list by position and colors each card by Player.type. Sharing hides the footer, draws
 * layContent plus a credit line and logo into a bitmap, passes it to AppUtils.shareImage, then
 * shows the footer again. The parent fragment must be a StoryFragment, because several paths cast
 * parentFragment to it.
 */
package app.story

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter

import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.android.view.PageTransformer
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.model.Gamification
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.gpl.R

import logging.Logger

import app.binding.StoryMatchBinding
import app.helpers.AppUtils

import org.json.JSONException
import org.json.JSONObject

class StoryMatchAwardFragment : Fragment() {
    /**
     * Parsed from the "filter_data_list" argument in loadMatchData; populatePlayers reads its
     * "data" object and asserts it is non-null.
     */
    private var matchData: JSONObject? = null
    /**
     * Copied from the parent StoryFragment on each share click and passed as the message text to
     * AppUtils.shareImage.
     */
    private var shareText: String? = null
    /**
     * Cleared on each share click; shareBitmap only builds and shares the image while this is
     * empty.
     */
    private var shareUrl: String? = null
    /**
     * Set from the "match_id" argument and forwarded to ScoreBoardActivity when the footer is
     * swiped up.
     */
    private var matchId: Int = 0
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses a safe call, so UI
     * updates after the view is gone do nothing.
     */
    private var binding: StoryMatchBinding? = null
    /**
     * Cards in pager order, with at most one entry per award; PlayerPagerAdapter indexes this
     * directly, so it must be filled before the adapter is set.
     */
    private val players: ArrayList<Player> = ArrayList<Player>()
    private var gamifications: ArrayList<Gamification> = ArrayList<Gamification>()

    /**
     * Kept only when the match data has a "player_of_the_match" object; it is also the first entry
     * in players.
     */
    private var playerOfMatch: Player? = null

    companion object

    /**
     * Runs the share flow: clears shareUrl so shareBitmap takes its image path, pulls the current
     * share text from the parent StoryFragment, hides the footer, then shares. The footer is shown
     * again by shareBitmap or createShareBitmap on both success and failure.
     */
    private fun onShareClicked(fragment: StoryMatchAwardFragment, view: View) {
        val fragment = fragment
        Logger.log("ivShare click")
        val fragment_shareURL = fragment
        fragment_shareURL.shareUrl = ""
        // Throws ClassCastException if this fragment is hosted by anything other than a
        // StoryFragment.
        val tmp_ = fragment.parentFragment as StoryFragment
        val fragment_shareText = fragment
        fragment_shareText.shareText = tmp_.shareText
        val fragment_setShareVisible = fragment
        fragment_setShareVisible.setShareVisible(false)
        val fragment_shareMatch = fragment
        fragment_shareMatch.shareMatch()
    }

    /**
     * Logs an analytics event and asks the parent StoryFragment to toggle whether the story is
     * saved; an analytics failure is caught so the toggle still happens.
     */
    private fun onHighlightsClicked(fragment: StoryMatchAwardFragment, view: View) {
        val fragment = fragment
        try {
            AnalyticsTracker.getInstance(fragment.activity)
                .logEvent("story_highlights", "categories", "Your Match")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val tmp_ = fragment.parentFragment as StoryFragment
        tmp_.toggleSaveStory()
    }

    /**
     * Builds a centered text paint: color is a color resource id resolved through ContextCompat,
     * textSized is in pixels, and typefaceName is a path inside the app's assets. The result is
     * never null despite the nullable return type.
     */
    fun createPaint(color: Int, textSized: Float, typefaceName: String): Paint? {
        val tf: Typeface = Typeface.createFromAsset(activity?.getAssets(), typefaceName)
        val paint = Paint().apply {
            this.color =
                ContextCompat.getColor(requireActivity(), color)
            textAlign = Paint.Align.CENTER
            this.typeface = tf
            textSize = textSized
        }

        return paint
    }

    /**
     * Renders layContent into a new ARGB_8888 bitmap the same size as that view, then draws a
     * credit strip and the logo near the bottom edge. Any exception, including the one
     * Bitmap.createBitmap throws when the view has not been laid out and its size is 0, is caught:
     * the footer is shown again and null is returned.
     */
    private fun createShareBitmap(): Bitmap? {
        try {
            Logger.log("getShareBitmap")
            val width: Int = binding?.layContent?.getWidth() ?: 0
            val height: Int = binding?.layContent?.getHeight() ?: 0

            val bitmap: Bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)


            binding?.layContent?.draw(canvas)

            // The logo's decoded height decides how far from the bottom the credit strip and logo
            // are placed.
            var logo = BitmapFactory.decodeResource(this.resources, R.drawable.norvirex_logo_white)

            // A 50-pixel-high strip as wide as the content; the footer title is drawn into it with
            // its baseline 30 pixels from the strip's top.
            var bitmapCredit =
                Bitmap.createBitmap(canvas.width, 50, Bitmap.Config.ARGB_8888)
            var canvasCredit = Canvas(bitmapCredit)
            var paint = createPaint(
                R.color.white, 40F,
                getString(R.string.font_sourcesans_pro_regular)
            )
            // With Paint.Align.CENTER, an x of half the strip width centers the title
            // horizontally.
            canvasCredit.drawText(
                binding?.footer?.tvTitle
                    ?.getText().toString(), (canvasCredit.width / 2).toFloat(), 30f, paint!!
            )
            // Because the strip is as wide as the bitmap, its x offset is 0. Its top sits at
            // height minus logo height minus 70: with a 1600-pixel bitmap and a 100-pixel logo the
            // strip covers rows 1430 to 1480.
            canvas!!.drawBitmap(
                bitmapCredit, (bitmap.width / 2
                        - (bitmapCredit.width / 2)).toFloat(),
                (bitmap.height - logo.height - bitmapCredit.height
                        - 20
                        ).toFloat(), null
            )
            // The logo is centered horizontally and its top sits 30 pixels above the logo's height
            // from the bottom: in the same example it covers rows 1470 to 1570, 30 pixels clear of
            // the bottom edge.
            canvas!!.drawBitmap(
                logo, (bitmap.width / 2
                        - (logo.width / 2)).toFloat(),
                (bitmap.height - logo.height - 30).toFloat(), null
            )

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setShareVisible(true)
            return null
        }
    }

    private fun getMatchId(): Int {
        return this.matchId
    }

    /**
     * Reads the arguments, sets the page title, prepares the footer and builds the cards.
     * requireArguments throws if no arguments were set. A malformed "filter_data_list" makes the
     * JSONObject constructor throw here, because only the Lottie call and populatePlayers catch
     * their own errors.
     */
    private fun loadMatchData() {
        val fragment = this
        val fragment_matchId = fragment
        fragment_matchId.matchId = fragment.requireArguments().getInt("match_id")
        val jSONObject = JSONObject(fragment.requireArguments().getString("filter_data_list"))
        val fragment_matchData = fragment
        fragment_matchData.matchData = jSONObject
        val titleView = fragment.binding?.tvTitle
        titleView?.setText(jSONObject.optString("title"))
        val matchFooterBinding = fragment.binding?.footer
        val ivIcon = matchFooterBinding?.ivIcon
        // The footer icon is shown only when the parent StoryFragment has saveEnabled equal to 1;
        // in every other case it is removed from the layout.
        if (ivIcon != null) {
            val storyFragment = fragment.parentFragment as StoryFragment
            ivIcon.setVisibility(if (storyFragment.saveEnabled == 1) View.VISIBLE else View.GONE)
        }
        matchFooterBinding?.layProgress?.setVisibility(View.VISIBLE)
        try {
            // Failures while loading the swipe-up animation are ignored, so the cards still get
            // built.
            AppUtils.loadLottieAnimation(
                fragment.activity,
                fragment.binding?.footer?.lottieSwipe,
                "https://media.example/android_resources/swipe_up.json"
            )
        } catch (e: Exception) {
        }
        fragment.populatePlayers()
    }

    /**
     * Rebuilds players from matchData's "data" object in a fixed order: player of the match (type
     * 1), best batter (type 2) and best bowler (type 3). Any award whose key is missing, is not a
     * JSON object or is empty by AppUtils.isEmptyString is skipped, so the pager holds zero to
     * three cards. It then configures the ViewPager. Only JSONException is caught.
     */
    fun populatePlayers() {
        try {
            val rplCount = this
            val data = rplCount.matchData!!.optJSONObject("data")
            // Clearing first means repeated calls do not add duplicate cards.
            rplCount.players.clear()

            if (data.optJSONObject("player_of_the_match") != null && !AppUtils.isEmptyString(
                    data.optJSONObject("player_of_the_match").toString()
                )
            ) {
                // The title string and the final number become the Player's label and type; the
                // adapter chooses the card's colors and stats layout from that type.
                playerOfMatch = Player(
                    data.optJSONObject("player_of_the_match"),
                    "Player Of The Match",
                    true, 1
                )
                rplCount.players.add(playerOfMatch!!)

            }

            if (data.optJSONObject("best_batsman") != null && !AppUtils.isEmptyString(
                    data.optJSONObject("best_batsman").toString()
                )
            ) {

                rplCount.players.add(
                    Player(
                        data.optJSONObject("best_batsman"),
                        "Best Batter",
                        true, 2
                    )
                )
            }

            if (data.optJSONObject("best_bowler") != null && !AppUtils.isEmptyString(
                    data.optJSONObject("best_bowler").toString()
                )
            ) {
                rplCount.players.add(
                    Player(
                        data.optJSONObject("best_bowler"),
                        "Best Bowler",
                        true, 3
                    )
                )
            }


            // The adapter's constructor calls requireActivity, so it is only created while the
            // fragment is attached. The argument true makes every card use the compact stats
            // layout.
            if (rplCount.activity != null) {
                Logger.log("activity not null")
                val pagerAdapter = PlayerPagerAdapter(true)
                binding?.viewPager?.adapter = pagerAdapter
            }

            val viewPager = rplCount.binding?.viewPager
            // Keeping as many offscreen pages as there are cards means all cards stay instantiated
            // and are not rebuilt while swiping.
            viewPager?.setOffscreenPageLimit(rplCount.players.size)
            viewPager?.setClipToPadding(false)
            // The padding is 35 dp left and right and 25 dp top and bottom; for example, a density
            // of 2.0 gives 70 and 50 pixels. With clipToPadding off, the neighbouring cards show
            // inside the side padding.
            viewPager?.setPadding(
                (AppUtils.getDensity(rplCount.activity) * 35.0f).toInt(),
                (AppUtils.getDensity(rplCount.activity) * 25.0f).toInt(),
                (AppUtils.getDensity(rplCount.activity) * 35.0f).toInt(),
                (AppUtils.getDensity(rplCount.activity) * 25.0f).toInt()
            )
            if (rplCount.activity != null) {
                viewPager?.setPageTransformer(
                    false, PageTransformer(
                        rplCount.activity, true
                    )
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoryMatchBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * loadMatchData must run after onCreateView has set binding, because it writes into the
     * inflated views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMatchData()
        setListeners()

    }

    /**
     * Binds the footer's share button, its icon (the save toggle) and swipe detection on the
     * footer root. This is called after loadMatchData, so the icon already has its visibility set.
     */
    private fun setListeners() {
        val fragment = this
        val fragment_shareText = fragment
        fragment.binding?.footer?.btnShare?.setOnClickListener {
            fragment_shareText.onShareClicked(fragment, it)
        }
        fragment.binding?.footer?.ivIcon?.setOnClickListener {
            fragment_shareText.onHighlightsClicked(fragment, it)
        }
        fragment.binding?.footer?.root?.setOnTouchListener(object :
            OnSwipeTouchListener(fragment.activity) {
            // Swiping up opens ScoreBoardActivity for this match with the heroes view requested.
            // An analytics failure is caught so that the navigation still happens.
            override fun onSwipeTop() {
                Logger.log("onSwipeTop")
                try {
                    AnalyticsTracker.getInstance(this@StoryMatchAwardFragment.activity)
                        .logEvent("story_seemore", "categories", "Your Match")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent: Intent =
                    Intent(this@StoryMatchAwardFragment.activity, ScoreBoardActivity::class.java)
                intent.putExtra("match_id", this@StoryMatchAwardFragment.getMatchId())
                intent.putExtra("showHeroes", true)
                intent.putExtra("fromMatch", true)
                this@StoryMatchAwardFragment.startActivity(intent)
                AppUtils.applyActivityTransition(this@StoryMatchAwardFragment.activity, true)
            }


            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }
        })
    }

    /**
     * 0 and 8 are the values of View.VISIBLE and View.GONE, so hiding removes the footer from the
     * layout instead of only making it transparent.
     */
    private fun setShareVisible(isVisible: Boolean) {
        this.binding?.footer?.root?.setVisibility(if (isVisible) 0 else 8)

    }

    /**
     * Fills the footer with like state: str becomes the title (also drawn into the share image's
     * credit strip), str2 the subtitle, isLiked equal to 1 selects the filled heart, and the count
     * i is shown only when it is greater than 0.
     */
    fun setLikeInfo(isLiked: Int, str: String, str2: String, i: Int) {
        binding?.footer?.tvSubtitle?.text = str2
        binding?.footer?.tvTitle?.text = str

        binding?.footer?.ivIcon?.setImageResource(if (isLiked == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
        binding?.footer?.tvLikeCount?.visibility = if (i > 0) View.VISIBLE else View.GONE
        binding?.footer?.tvLikeCount?.text = "$i"

    }

    /**
     * Shares only when shareUrl is empty. createShareBitmap may return null, and that null is
     * passed on to AppUtils.shareImage. The footer is made visible again afterwards, or in the
     * catch block if sharing throws.
     */
    private fun shareBitmap() {
        try {
            val fragment = this
            Logger.log("shareBitmap")
            if (AppUtils.isEmptyString(fragment.shareUrl)) {
                Logger.log("shareBitmap -2 ")
                AppUtils.shareImage(
                    fragment.activity,
                    fragment.createShareBitmap(),
                    "image/*",
                    "Share via",
                    fragment.shareText,
                    true,
                    "Story Match Award",
                    ""
                )
            }
            fragment.setShareVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setShareVisible(true)

        }
    }

    private fun shareMatch() {
        shareBitmap()
    }


    /**
     * ViewPager adapter whose pages are inflated views: instantiateItem adds the view to the
     * container and returns that same view as the page key, isViewFromObject compares by identity,
     * and destroyItem removes it. compactView selects one or two stat lines per innings.
     */
    private inner class PlayerPagerAdapter(z: Boolean) : PagerAdapter() {
        /**
         * The system layout inflater, taken from the host activity; requireActivity throws if the
         * adapter is created while the fragment is detached.
         */
        val activity: LayoutInflater = this@StoryMatchAwardFragment.requireActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val compactView: Boolean = z

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Reads the fragment's players list each time it is called, so adding or removing players
         * without notifying the adapter leaves the pager out of step with the list.
         */
        override fun getCount(): Int {
            return players.size
        }


        /**
         * Builds one award card: photo, pro badge, match title and team, player name, and
         * HTML-formatted stat rows whose fields are separated by colored non-breaking-space
         * spacers. The card's colors and which rows appear depend on player.type (1, 2 or 3).
         */
        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {

            val rootView: View = this.activity.inflate(R.layout.raw_heroes_new_match, viewGroup, false)
            val title: TextView = rootView.findViewById<View>(R.id.tvTitle) as com.norvirex.android.view.TextView
            // The tag records the page position on the card's root view.
            rootView.tag = position
            val des3: TextView = rootView.findViewById<View>(R.id.tvTeamName) as com.norvirex.android.view.TextView
            val des: TextView = rootView.findViewById<View>(R.id.tvPlayerName) as com.norvirex.android.view.TextView
            val ivDivider: ImageView = rootView.findViewById(R.id.ivDivider)
            val ivProTag: ImageView = rootView.findViewById(R.id.ivProTag)
            val des2 = rootView.findViewById<View>(R.id.tvBatValue) as com.norvirex.android.view.TextView
            val des22 = rootView.findViewById<View>(R.id.tvBowlValue) as com.norvirex.android.view.TextView
            val imageView: SquaredImageView = rootView.findViewById(R.id.ivPlayer)
            val rlMain: LinearLayout = rootView.findViewById(R.id.rlMain)
            val laySHARE = rootView.findViewById<View>(R.id.layShare) as RelativeLayout
            val llBottom = rootView.findViewById<View>(R.id.llBottom) as LinearLayout
            val llMainData = rootView.findViewById<View>(R.id.llMainData) as LinearLayout
            val tvTeamRunOrWicket =
                rootView.findViewById<View>(R.id.tvTeamRunOrWicket) as com.norvirex.android.view.TextView
            val tvRunWicketStatus =
                rootView.findViewById<View>(R.id.tvRunWicketStatus) as com.norvirex.android.view.TextView
            val ivBottomVertical =
                rootView.findViewById<View>(R.id.ivBottomVertical) as ImageView
            val imgDividerOne = rootView.findViewById<View>(R.id.imgDividerOne) as ImageView
            val layEndorseRaw = rootView.findViewById<View>(R.id.layEndorseRaw) as RelativeLayout
            val btnEndorseRaw = rootView.findViewById<View>(R.id.btnEndorseRaw) as com.norvirex.android.view.TextView
            val btnLikeRaw = rootView.findViewById<View>(R.id.btnLikeRaw) as ImageView
            val rlChangeHeroes =
                rootView.findViewById<View>(R.id.rlChangeHeroes) as RelativeLayout

            // The bottom strip is hidden on every card, although each type branch still gives it a
            // background color.
            llBottom.visibility = View.GONE

            val player = players[position]
            Logger.log("GET ENDORSE:" + player.endorse + " IS LOGGED IN ENDORSE:" + player.isEndorsed)
            ivProTag.visibility = if (player.isPlayerPro == 1) View.VISIBLE else View.GONE
            // Players without a photo get the bundled default image instead of a remote load.
            if (AppUtils.isEmptyString(player.photo)) {
                imageView.setImageResource(R.drawable.default_player)
            } else {
                AppUtils.loadImage(
                    this@StoryMatchAwardFragment.context,
                    player.photo,
                    imageView,
                    true,
                    true,
                    -1,
                    false,
                    null,
                    "sq",
                    "user_profile/"
                )
            }
            // The match title and team name come from the first non-null score entry in this
            // order: first-innings batting, first-innings bowling, second-innings batting,
            // second-innings bowling. If none is present, both keep their layout text.
            if (player.scoreInfoBat1st != null) {
                title.text = player.scoreInfoBat1st!!.matchTitle
                des3.text = player.scoreInfoBat1st!!.teamName
            } else if (player.scoreInfoBowl1st != null) {
                title.text = player.scoreInfoBowl1st!!.matchTitle
                des3.text = player.scoreInfoBowl1st!!.teamName
            } else if (player.scoreInfoBat2nd != null) {
                title.text = player.scoreInfoBat2nd!!.matchTitle
                des3.text = player.scoreInfoBat2nd!!.teamName
            } else if (player.scoreInfoBowl2nd != null) {
                title.text = player.scoreInfoBowl2nd!!.matchTitle
                des3.text = player.scoreInfoBowl2nd!!.teamName
            }
            des.text = player.playerName
            // Player of the match: red backgrounds, with the headline run or wicket figure and its
            // divider hidden. The batting row is filled when there is first-innings batting;
            // otherwise only bowling is shown.
            if (player.type == 1) {
                rlMain.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.red_link
                    )
                )
                llBottom.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_a41506
                    )
                )
                llMainData.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.red_link
                    )
                )
                tvRunWicketStatus.visibility = View.GONE
                tvTeamRunOrWicket.visibility = View.GONE
                imgDividerOne.visibility = View.GONE
                // With no first-innings batting, this branch dereferences scoreInfoBowl1st with
                // !!, so it expects first-innings bowling to be present.
                if (player.scoreInfoBat1st == null) {
                    ivDivider.visibility = View.GONE

                    des2.visibility = View.GONE
                    if (player.scoreInfoBowl1st!!.bowlOver != null) {
                        des22.visibility = View.VISIBLE
                        if (this.compactView) {
                            // Compact bowling row: overs, maidens, runs, wickets and economy. A
                            // second-innings row is appended after a line break only when that
                            // innings has an overs value.
                            var bowlingHtmlStringCompact = player.scoreInfoBowl1st!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlEco


                            if (player.scoreInfoBowl2nd != null && player.scoreInfoBowl2nd!!.bowlOver != null) {
                                bowlingHtmlStringCompact += "<br/>" + player.scoreInfoBowl2nd!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlEco
                            }


                            des22.text = Html.fromHtml(bowlingHtmlStringCompact)
                        } else {
                            // Full layout: innings, overs, maidens and best wickets on the first
                            // line, then wickets and economy on a second line.
                            var bowlingHtmlString = player.scoreInfoBowl1st!!.innings + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlHeighestWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font><BR/>" + player.scoreInfoBowl1st!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlEco
                            des22.text = Html.fromHtml(bowlingHtmlString)
                        }
                    } else {
                        des22.visibility = View.GONE
                        ivDivider.visibility = View.GONE
                    }
                } else {
                    // Here the player batted in the first innings, so the batting row is always
                    // filled and the bowling row is added only if first-innings bowling has an
                    // overs value.
                    tvTeamRunOrWicket.text = player.scoreInfoBat1st!!.onlyRuns
                    if (this.compactView) {
                        // Compact batting row: runs, fours, sixes and strike rate. A
                        // second-innings row is appended only when that innings has a fours value.
                        var battingHtmlStringCompact = player.scoreInfoBat1st!!.batRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batFour + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batSix + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.strikeRate
                        if (player.scoreInfoBat2nd != null && player.scoreInfoBat2nd!!.batFour != null) {
                            battingHtmlStringCompact += "<br/>" + player.scoreInfoBat2nd!!.batRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat2nd!!.batFour + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat2nd!!.batSix + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat2nd!!.strikeRate
                        }
                        des2.text = Html.fromHtml(battingHtmlStringCompact)
                    } else {
                        // Full layout: innings, runs, high score and fours, then sixes, strike
                        // rate and average on the second line.
                        val battingHtmlString = player.scoreInfoBat1st!!.innings + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batHighScore + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batFour + "<font color='#BA4234'>&#160&#160&#160&#160</font><BR/>" + player.scoreInfoBat1st!!.batSix + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.strikeRate + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batAvg
                        des2.text = Html.fromHtml(battingHtmlString)
                    }
                    if (player.scoreInfoBowl1st != null && player.scoreInfoBowl1st!!.bowlOver != null) {
                        des22.visibility = View.VISIBLE
                        if (this.compactView) {
                            var bowlingHtmlStringCompact = player.scoreInfoBowl1st!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlEco


                            if (player.scoreInfoBowl2nd != null && player.scoreInfoBowl2nd!!.bowlOver != null) {
                                bowlingHtmlStringCompact += "<br/>" + player.scoreInfoBowl2nd!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlEco
                            }

                            des22.text = Html.fromHtml(bowlingHtmlStringCompact)
                        } else {
                            val bowlingHtmlString =
                                player.scoreInfoBowl1st!!.innings + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlHeighestWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font><BR/>" + player.scoreInfoBowl1st!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st!!.bowlEco
                            des22.text = Html.fromHtml(bowlingHtmlString)
                        }
                    } else {
                        des22.visibility = View.GONE
                        ivDivider.visibility = View.GONE
                    }
                }
            } else {
                // Best batter (type 2) uses the winning-team colors and shows only the batting
                // row; it dereferences scoreInfoBat1st with !!, so first-innings batting must be
                // present.
                if (player.type == 2) {
                    rlMain.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.win_team
                        )
                    )
                    llBottom.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_11aa8b
                        )
                    )
                    llMainData.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.win_team
                        )
                    )
                    ivBottomVertical.setImageResource(R.color.green_light)
                    tvTeamRunOrWicket.text = player.scoreInfoBat1st!!.onlyRuns
                    des2.visibility = View.VISIBLE
                    if (this.compactView) {
                        var battingHtmlStringCompact = player.scoreInfoBat1st!!.batRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batFour + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batSix + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.strikeRate
                        if (player.scoreInfoBat2nd != null && player.scoreInfoBat2nd!!.batFour != null) {
                            battingHtmlStringCompact += "<br/>" + player.scoreInfoBat2nd!!.batRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat2nd!!.batFour + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat2nd!!.batSix + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat2nd!!.strikeRate
                        }
                        des2.text = Html.fromHtml(battingHtmlStringCompact)
                    } else {
                        val battingHtmlString =
                            player.scoreInfoBat1st!!.innings + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batHighScore + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batFour + "<font color='#BA4234'>&#160&#160&#160&#160</font><BR/>" + player.scoreInfoBat1st!!.batSix + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.strikeRate + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBat1st!!.batAvg
                        des2.text = Html.fromHtml(battingHtmlString)
                    }
                    des22.visibility = View.GONE
                    ivDivider.visibility = View.GONE
                } else if (player.type == 3) {
                    rlMain.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.yellow_count
                        )
                    )
                    llBottom.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_eb9308
                        )
                    )
                    llMainData.setBackgroundColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.yellow_count
                        )
                    )
                    ivBottomVertical.setImageResource(R.color.yellow_light)
                    des22.visibility = View.VISIBLE
                    tvTeamRunOrWicket.text =
                        player.scoreInfoBowl1st?.onlyWickets
                    tvRunWicketStatus.text = "w"
                    des22.visibility = View.VISIBLE
                    if (this.compactView) {
                        var bowlingHtmlStringCompact = player.scoreInfoBowl1st?.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.bowlRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.bowlEco


                        if (player.scoreInfoBowl2nd != null && player.scoreInfoBowl2nd!!.bowlOver != null) {
                            bowlingHtmlStringCompact += "<br/>" + player.scoreInfoBowl2nd!!.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlRun + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl2nd!!.bowlEco
                        }

                        des22.text = Html.fromHtml(bowlingHtmlStringCompact)
                    } else {
                        val bowlingHtmlString =
                            player.scoreInfoBowl1st?.innings + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.bowlOver + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.maidenOvers + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.bowlHeighestWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font><BR/>" + player.scoreInfoBowl1st?.bowlWicket + "<font color='#BA4234'>&#160&#160&#160&#160</font>" + player.scoreInfoBowl1st?.bowlEco
                        des22.text = Html.fromHtml(bowlingHtmlString)
                    }
                    des2.visibility = View.GONE
                    ivDivider.visibility = View.GONE
                }
            }


            // The page must be attached to the container before returning, because the returned
            // view is also the key that isViewFromObject and destroyItem receive.
            viewGroup.addView(rootView)
            return rootView
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }


    }
}
