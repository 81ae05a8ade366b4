/*
 * Shows one quiz story card. Once the view exists, it reads a parcelled StoryDetailCommon from the
 * arguments, loads a fixed background and a per-story banner, fills the title, description and
 * footer texts, and builds the share text. The share button hides the footer, draws layMain with a
 * title strip and a logo into a bitmap, passes it to AppUtils.shareImage, and then restores the
 * footer. Swiping up on the footer logs an analytics event and opens QuizActivity with the story's
 * quiz id and title. The binding exists only between onCreateView and onDestroyView, so every view
 * access goes through safe calls.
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
import com.norvirex.android.view.OnSwipeTouchListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.quiz.QuizActivity
import com.norvirex.gpl.R
import app.binding.StoryQuizCardBinding
import app.helpers.AppUtils
import logging.Logger
import com.norvirex.norvirex.model.StoryDetailCommon

class StoryQuizCardFragment : Fragment() {
    /**
     * Built from the story's share message when content is bound, and sent with the image.
     */
    private var shareText: String? = null
    /**
     * Reset to empty on every share tap; shareStoryImage only sends the image while it is empty.
     */
    private var shareSource: String? = null
    private var binding: StoryQuizCardBinding? = null
    /**
     * Read from the arguments in bindStoryDetail and exposed to callers through getStoryDetail.
     */
    private var storyDetail: StoryDetailCommon? = null

    companion object

    fun bindStoryDetail() {
        // Stays null when "extra_story_detail" is absent. The content binding is then skipped, and
        // a swipe up is ignored.
        storyDetail = arguments?.getParcelable("extra_story_detail")
        // The background image is the same for every quiz card; only the banner below varies per
        // story.
        AppUtils.loadImage(activity,"https://media.example/android_resources/quiz_story_bg.png", binding?.ivQuizBgImage,true,true,-1,false,null,"","")
        binding?.layFooter?.layContent?.visibility = View.VISIBLE

        // The swipe hint starts 500 ms later; showSwipeAnimation checks isAdded because the page
        // may be gone by then.
        Handler().postDelayed({
            showSwipeAnimation()
        }, 500)

        bindStoryContent()
    }

    fun bindStoryContent() {
        // With a null detail, every content view keeps its layout default.
        storyDetail?.let { it ->
            AppUtils.loadImage(
                activity,
                it.getImageUrl(),
                binding?.ivBanner,
                false,
                false,
                -1,
                false,
                null,
                "",
                "question/"
            )
            binding?.tvQuizTitle?.text = it.getTitle()
            binding?.tvQuizDesc?.text = it.getDescription()
            // The footer title set here is also the text drawn onto the shared image.
            binding?.layFooter?.tvTitle?.text = it.getCardTitle()
            binding?.layFooter?.tvSubtitle?.text = it.getCardSubtitle()
            // The old viewer hosts the page with no parent fragment and adds no spacer. shareText
            // stays null when there is no story detail.
            shareText = it.getShareMessage() + (parentFragment as? StoryDetailFragment)?.getSpacer().orEmpty()
        }
    }

    fun showSwipeAnimation() {
        if (isAdded) {
            try {
                // Load failures are swallowed so the card still works without the animation.
                AppUtils.loadLottieAnimation(activity, binding?.layFooter?.lottieSwipe, "https://media.example/android_resources/swipe_up.json")
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoryQuizCardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; a pending delayed animation then finds a null view and does
        // nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is bound before listeners are attached; both need the binding from onCreateView.
        bindStoryDetail()
        setClickListeners()
    }

    fun setClickListeners() {
        binding?.layFooter?.layShare?.setOnClickListener {
            shareSource = ""
            // Hide the actions so they are not captured in the shared image
            setActionsVisible(false)
            share()
        }

        // Only the footer detects swipes; a downward swipe just logs.
        binding?.layFooter?.root?.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onSwipeBottom() {
                Logger.log("onSwipeBottom")
            }

            override fun onSwipeTop() {
                try {
                    // Analytics errors are caught so they never block opening the quiz.
                    AnalyticsTracker.getInstance(activity).logEvent("story_seemore","categories","Quiz")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Ignored if "extra_story_detail" was missing, since storyDetail is then null.
                val detail = storyDetail ?: return
                val intent = Intent(activity, QuizActivity::class.java)
                // QuizActivity receives the quiz id and title from the story detail, plus an empty
                // news feed id.
                intent.putExtra("extra_quiz_id",detail.getQuizId())
                intent.putExtra("activity_title",detail.getTitle())
                intent.putExtra("extra_news_feed_id","")
                startActivity(intent)
                AppUtils.applyActivityTransition(activity, true)
            }
        })
    }

    fun setActionsVisible(visible: Boolean) {
        // Uses GONE, not INVISIBLE, so the footer leaves no gap while hidden.
        binding?.layFooter?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun share() {
        shareStoryImage()
    }

    /**
     * On the share-tap path shareSource is always empty, so the image is sent; the footer is
     * restored on success and on failure.
     */
    fun shareStoryImage() {
        try {
            if (AppUtils.isEmptyString(shareSource)) {
                AppUtils.shareImage(
                    activity,
                    createShareBitmap(),
                    "image/*",
                    "Share via",
                    shareText,
                    true,
                    "Story Quiz Card",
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
     * Worked case for a 1080x1920 layMain and a 200x80 logo: the 1080x50 title strip goes at y
     * 1920-80-50-20 = 1770, and the logo at x 440, y 1920-80-30 = 1810. A layMain not yet laid out
     * has size 0, so createBitmap throws and null is returned with the footer restored.
     */
    fun createShareBitmap(): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(
                binding?.layMain?.width ?: 0,
                binding?.layMain?.height ?: 0, Bitmap.Config.ARGB_8888
            )
            var canvas = Canvas(bitmap)
            binding?.layMain?.draw(canvas)
            val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo_white)
            val titleBitmap: Bitmap = Bitmap.createBitmap(canvas.width, 50, Bitmap.Config.ARGB_8888)

            canvas = Canvas(titleBitmap)
            // Centre alignment makes x the middle of the text, so half the strip width centres it,
            // with the baseline 30 px into the 50 px strip.
            canvas.drawText(
                binding?.layFooter?.tvTitle?.text.toString(),
                (canvas.width / 2).toFloat(),
                30f,
                createTextPaint(R.color.white_color, 40f, getString(R.string.font_sourcesans_pro_regular))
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
        // fontPath is an asset path taken from a string resource; the colour resource is resolved
        // against the activity, which must be attached.
        val custom = Typeface.createFromAsset(activity?.assets, fontPath)
        val textPaint = Paint()
        textPaint.color = ContextCompat.getColor(requireActivity(), color)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = custom
        textPaint.textSize = textSize
        return textPaint
    }

    /**
     * Null when "extra_story_detail" was absent, or before the view was created.
     */
    fun getStoryDetail(): StoryDetailCommon? {
        return storyDetail
    }
}
