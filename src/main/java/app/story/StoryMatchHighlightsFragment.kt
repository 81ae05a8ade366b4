/*
 * Shows one story page of match highlights. Once the view exists, it reads a match id and a JSON
 * payload from the arguments and sets the title and header. It then lists the payload's "data"
 * array either as badges in a two-column grid or as media in a three-column grid, chosen by the
 * "my_badges" flag. The parent StoryFragment supplies the save state, the share text and the save
 * toggle. Sharing hides the header, draws layBody with a title strip and a logo into a bitmap,
 * passes it to AppUtils.shareImage, and then shows the header again. Swiping up opens
 * ScoreBoardActivity for the stored match id.
 */
package app.story

import android.content.Intent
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
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.model.Gamification
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.scorecard.MediaAdapter
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.story.StoryMatchBadgesAdapterKt
import com.norvirex.gpl.R
import app.binding.StoryMatchHighlightsBinding
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONObject

class StoryMatchHighlightsFragment : Fragment() {
    /**
     * Copied from the parent StoryFragment on each share tap and sent as the message text
     * alongside the image.
     */
    private var shareText: String? = null
    /**
     * Reset to empty on each share tap; shareImage only sends the image while it is empty.
     */
    private var shareSource: String? = null
    private var filterData: JSONObject? = null
    /**
     * Stays 0 until bindFilterData reads "match_id"; Bundle.getInt also gives 0 when the key is
     * absent.
     */
    private var matchId: Int = 0
    private var binding: StoryMatchHighlightsBinding? = null
    /**
     * Both lists are reused across calls and cleared before each refill, so binding twice does not
     * duplicate items.
     */
    private var badges = arrayListOf<Gamification>()
    private var mediaItems = arrayListOf<Media>()

    companion object

    /**
     * requireArguments throws when no arguments were set, and "filter_data_list" must parse as a
     * JSON object or the constructor throws.
     */
    fun bindFilterData(){
        requireArguments().let {
            matchId = it.getInt("match_id")
            filterData = JSONObject(it.getString("filter_data_list"))

            binding?.tvTitle?.text = filterData?.optString("title")
            // The parent must be a StoryFragment or this cast throws. The save icon shows only
            // when saveEnabled is exactly 1.
            binding?.header?.ivIcon?.visibility = if ((parentFragment as StoryFragment).saveEnabled == 1) View.VISIBLE else View.GONE
            binding?.header?.layContent?.visibility = View.VISIBLE

            // Runs 200 ms later on the looper of the calling thread, here the main thread; by then
            // the fragment may be detached, which showSwipeAnimation checks.
            Handler().postDelayed({
                showSwipeAnimation()
            }, 200)

            // An absent "my_badges" key reads as false, so the media grid is the default.
            if(it.getBoolean("my_badges"))
                showBadges()
            else{
                showMedia()
            }
        }
    }

    /**
     * Needs filterData set by bindFilterData; each element of the "data" array becomes one
     * Gamification, in payload order.
     */
    fun showBadges(){
        val array = filterData!!.optJSONArray("data")
        badges.clear()
        for(index in 0 until array.length()){
            val jsonObject = array.getJSONObject(index)
            val badge = Gamification(jsonObject)
            badges.add(badge)
        }
        binding?.rvBadges?.layoutManager = GridLayoutManager(activity,2)
        // The grey background is set on layBody, which createShareBitmap captures, so shared badge
        // images carry it while shared media images do not.
        binding?.layBody?.setBackgroundResource(R.drawable.grey_bg)
        binding?.rvBadges?.adapter = StoryMatchBadgesAdapterKt(requireActivity(),badges)
    }

    fun showMedia(){
        val array = filterData!!.optJSONArray("data")
        mediaItems.clear()
        for(index in 0 until array.length()){
            val jsonObject = array.getJSONObject(index)
            val media = Media(jsonObject)
            mediaItems.add(media)
        }
        // Media use three columns in the same RecyclerView that the badge mode uses.
        binding?.rvBadges?.layoutManager = GridLayoutManager(activity,3)
        binding?.rvBadges?.adapter = MediaAdapter(R.layout.raw_media, mediaItems)
    }

    /**
     * A likeStatus of 1 picks the filled heart and any other value the outline. The count shows
     * only when positive, so 3 displays "3" while 0 hides it.
     */
    fun bindHeader(likeStatus: Int, title: String?, subtitle: String?, alertCount: Int) {
        binding?.let {
            it.header.tvSubtitle.text = subtitle
            it.header.tvTitle.text = title
            it.header.ivIcon.setImageResource(if (likeStatus == 1) R.drawable.ic_filled_hart_white else R.drawable.ic_hart_white)
            it.header.tvCount.visibility =
                if (alertCount > 0) View.VISIBLE else View.GONE
            it.header.tvCount.text = alertCount.toString()
        }
    }

    fun showSwipeAnimation() {
        if (isAdded) {
            try {
                // Any failure while loading the animation is swallowed, so the page still works
                // without it.
                AppUtils.loadLottieAnimation(activity, binding?.header?.lottieSwipe, "https://media.example/android_resources/swipe_up.json")
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoryMatchHighlightsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; later calls, such as the delayed animation,
        // then find null and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after the data is bound; both need the binding created in
        // onCreateView.
        bindFilterData()
        setClickListeners()
    }

    fun setClickListeners() {
        binding?.header?.layShare?.setOnClickListener {
            shareSource = ""
            shareText = (parentFragment as StoryFragment).shareText
            // Hide the actions so they are not captured in the shared image
            setActionsVisible(false)
            share()
        }

        // Analytics failures are caught so they never stop the save toggle below.
        binding?.header?.ivIcon?.setOnClickListener {
            try {
                AnalyticsTracker.getInstance(activity).logEvent("story_highlights","categories","Your Match")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            (parentFragment as StoryFragment).toggleSaveStory()
        }

        // The swipe detector sits on the header root only; a downward swipe just logs.
        binding?.header?.root?.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }

            override fun onSwipeTop() {
                try {
                    AnalyticsTracker.getInstance(activity).logEvent("story_seemore","categories","Your Match")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                Logger.log("onSwipeTop")
                val intent = Intent(activity, ScoreBoardActivity::class.java)
                // Carries matchId from the arguments, which is 0 when "match_id" was absent.
                intent.putExtra("match_id", getMatchId())
                intent.putExtra("showHeroes",true)
                intent.putExtra("fromMatch",true)
                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }
        })
    }

    fun getMatchId(): Int {
        return matchId
    }

    fun setActionsVisible(visibility: Boolean) {
        // Uses GONE rather than INVISIBLE, so the header takes no space while hidden.
        binding?.header?.root?.visibility = if(visibility) View.VISIBLE else View.GONE
    }

    fun share() {
        shareImage()
    }

    /**
     * On the share-tap path shareSource is always empty, so the image is sent. The header is made
     * visible again whether sharing succeeds or throws.
     */
    fun shareImage() {
        try {
            if (AppUtils.isEmptyString(shareSource)) {
                AppUtils.shareImage(
                    activity,
                    createShareBitmap(),
                    "image/*",
                    "Share via",
                    shareText,
                    true,
                    "Story Match Badges",
                    ""
                )
            }
            setActionsVisible(true)
        } catch (e: Exception) {
            e.printStackTrace()
            setActionsVisible(true)
        }
    }

    /**
     * Worked case for a 1080x1600 layBody and a 200x80 logo: the 1080x50 title strip goes at x 0,
     * y 1600-80-50-20 = 1450, and the logo at x 440, y 1600-80-30 = 1490. If layBody has not been
     * laid out, its size is 0 and Bitmap.createBitmap throws, so null is returned and the header
     * is restored.
     */
    fun createShareBitmap(): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(
                binding?.layBody?.width ?: 0,
                binding?.layBody?.height ?: 0, Bitmap.Config.ARGB_8888
            )
            var canvas = Canvas(bitmap)
            binding?.layBody?.draw(canvas)
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)
            val titleBitmap: Bitmap = Bitmap.createBitmap(canvas.width, 50, Bitmap.Config.ARGB_8888)

            canvas = Canvas(titleBitmap)
            // With centre alignment, an x of half the strip width centres the title, and the
            // baseline sits 30 px down the 50 px strip.
            canvas.drawText(
                binding?.header?.tvTitle?.text.toString(),
                (canvas.width / 2).toFloat(),
                30f,
                createTextPaint(R.color.white, 40f, getString(R.string.font_sourcesans_pro_regular))
            )

            // Title strip and logo go over the bottom of the captured layout
            canvas = Canvas(bitmap)
            canvas.drawBitmap(
                titleBitmap,
                (bitmap.width / 2 - titleBitmap.width / 2).toFloat(),
                (bitmap.height - logoBitmap.height - titleBitmap.height - 20).toFloat(),
                null
            )

            canvas.drawBitmap(
                logoBitmap,
                (bitmap.width / 2 - logoBitmap.width / 2).toFloat(),
                (bitmap.height - logoBitmap.height - 30).toFloat(),
                null
            )
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setActionsVisible(true)
        }
        return null
    }

    fun createTextPaint(
        @ColorRes color: Int,
        textSize: Float,
        fontPath: String
    ): Paint {
        // fontPath comes from a string resource and names a file in the app's assets; the colour
        // resource is resolved against the activity, which must be attached.
        val custom = Typeface.createFromAsset(activity?.assets, fontPath)
        val textPaint = Paint()
        textPaint.color = ContextCompat.getColor(requireActivity(), color)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = custom
        textPaint.textSize = textSize
        return textPaint
    }
}
