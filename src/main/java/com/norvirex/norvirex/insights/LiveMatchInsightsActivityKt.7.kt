package com.norvirex.norvirex.insights

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import b7.BatsmanAnalysisFragment
import b7.SectionAdapter
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.StoryCompletionListener
import e8.StoryPagerAdapter
import g0.b_2
import gj.e_2
import k6.ApiRequest
import app.helpers.onScrollStopListener
import app.binding.LiveMatchInsightsBinding

class LiveMatchInsightsActivityKt : BaseActivity(), View.OnClickListener,
    StoryCompletionListener, ApiRequest.ApiCallback {

    var storyPagerAdapter: StoryPagerAdapter? = null

    var filterType = ""
    lateinit var binding: LiveMatchInsightsBinding
    var matchReceiver: InsightsReceiver? = null
    var batsmanAnalysisFragment: BatsmanAnalysisFragment? = null

    var sectionAdapter: SectionAdapter? = null
    var overCount = 0
    var cardTrackingEnabled = true
    var lastCardPosition = -1


    /**
     * Stacks logo, title strip, a snapshot of the share view and a link footer into one bitmap.
     * Any exception yields null; a share view of zero width or height also ends here, because
     * createBitmap rejects zero sizes.
     */
    fun captureShareImage(): Bitmap? {
        try {
            // Share view dimensions
            val shareViewBitmap = Bitmap.createBitmap(
                getShareView().width,
                getShareView().height,
                Bitmap.Config.ARGB_8888
            )
            val canvasShareView = Canvas(shareViewBitmap)
            // decodeResource scales the logo to the screen density, so its height, and every
            // vertical offset below built from it, varies by device.
            var norviRexLogoBitmap: Bitmap = BitmapFactory.decodeResource(
                resources,
                R.drawable.norvirex_logo_white
            )
            // Draws the share view as currently laid out, so it must already be measured and laid
            // out.
            getShareView().draw(canvasShareView)

            // Web Site link footer
            val footerHeight = 80
            val footerBitmap = Bitmap.createBitmap(
                canvasShareView.width,
                footerHeight,
                Bitmap.Config.ARGB_8888
            )
            val footerCanvas = Canvas(footerBitmap)

            val paintLink = createTextPaint(
                R.color.white,
                40f,
                getString(R.string.font_sourcesans_pro_regular)
            )
            footerCanvas.drawText(
                getString(R.string.website_link),
                (footerCanvas.width / 2).toFloat(),
                30f,
                paintLink
            )

            // Title header
            val titleHeight = 120
            val titleBitmap = Bitmap.createBitmap(
                canvasShareView.width,
                titleHeight,
                Bitmap.Config.ARGB_8888
            )
            val titleCanvas = Canvas(titleBitmap)

            titleCanvas.drawColor(b_2.c(this, R.color.dark_gray))

            // The title text size follows tvBattingOrder, so the header matches the on-screen
            // section headings.
            val paintTitle = createTextPaint(
                R.color.white,
                binding.tvBattingOrder.textSize,
                getString(R.string.font_sourcesans_pro_semibold)
            )

            titleCanvas.drawText(
                getString(R.string.menu_match_insight),
                (footerCanvas.width / 2).toFloat(),
                70f,
                paintTitle
            )

            // Combined view (Logo + Title + Share end bitmap + Footer)
            val combinedHeight = footerBitmap.height + titleBitmap.height + shareViewBitmap.height + norviRexLogoBitmap.height
            // With a 100 px logo and a 1000 px share view this is 80 + 120 + 1000 + 100 = 1300 px
            // high.
            val combinedBitmap = Bitmap.createBitmap(
                shareViewBitmap.width,
                combinedHeight,
                Bitmap.Config.ARGB_8888
            )
            val combinedCanvas = Canvas(combinedBitmap)

            combinedCanvas.drawColor(b_2.c(this, R.color.dark_bold_text))
            // The layers are drawn in order: logo, title, share view, footer. A later layer paints
            // over an earlier one wherever they overlap.
            combinedCanvas.drawBitmap(
                norviRexLogoBitmap,
                ((shareViewBitmap.width / 2) - (norviRexLogoBitmap.width / 2)).toFloat(),
                10f,
                null
            )

           combinedCanvas.drawBitmap(titleBitmap,0f, (norviRexLogoBitmap.height + 25).toFloat(), null)

            combinedCanvas.drawBitmap(
                shareViewBitmap,
                0f,
                (titleBitmap.height + norviRexLogoBitmap.height + 10).toFloat(),
                null
            )
            combinedCanvas.drawBitmap(
                footerBitmap,
                0f,
                (titleBitmap.height + norviRexLogoBitmap.height + shareViewBitmap.height + 25).toFloat(),
                null
            )
            return combinedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            setProgressVisible(true)
        }
        return null
    }

    fun initScrollAnimations() {
        loadMatchDetail()
        binding.revealView2.visibility=View.INVISIBLE
        binding.revealView5.visibility=View.INVISIBLE
        binding.revealView4.visibility=View.INVISIBLE
        binding.revealView1.visibility=View.INVISIBLE
        binding.revealView3.visibility=View.INVISIBLE
        // Every reveal view is hidden and tagged before the scroll listener is attached, so the
        // first scroll callback sees all five in the same starting state.
        binding.revealView2.setTag(1)
        binding.revealView5.setTag(1)
        binding.revealView4.setTag(1)
        binding.revealView1.setTag(1)
        binding.revealView3.setTag(1)

        // This fires on every scroll offset change, many times during a fling.
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener{
            override fun onScrollChanged() {
                updateVisibleCards(binding, this@LiveMatchInsightsActivityKt)
            }
        })

        // When scrolling stops, the first title found on screen is animated
        binding.nestedScrollView.onScrollStopListener { isScrolling ->
            if (!isScrolling) {
                e_2.b("event----  stop scrolling")

                // The order of these checks sets the priority: only the first visible title
                // animates on each stop, so reordering changes which one animates.
                if (isViewOnScreen(binding.tvTargetScore)) {
                    animateTitle(binding.tvTargetScore)
                }

                else if (isViewOnScreen(binding.tvQuickInsightsTitle)) {
                    animateTitle(binding.tvQuickInsightsTitle)
                }

                else if (isViewOnScreen(binding.tvOverComparision)) {
                    animateTitle(binding.tvOverComparision)
                }
                else if (isViewOnScreen(binding.tvFightingTotal)) {
                    animateTitle(binding.tvFightingTotal)
                }

                else if (isViewOnScreen(binding.tvBatsmanAnalysisTitle)) {
                    animateTitle(binding.tvBatsmanAnalysisTitle)
                }

                else if (isViewOnScreen(binding.tvBowlerAnalysisTitle)) {
                    animateTitle(binding.tvBowlerAnalysisTitle)
                }
                else if (isViewOnScreen(binding.tvBattingOrder)) {
                    animateTitle(binding.tvBattingOrder)
                }

                else if (isViewOnScreen(binding.tvBowlingOrder)) {
                    animateTitle(binding.tvBowlingOrder)
                }
            }
        }

    }


    /**
     * GONE rather than INVISIBLE also drops the views from layout, so the content around them
     * moves when they hide.
     */
    fun setProgressVisible(isVisible: Boolean) {
        binding.progressView1.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView2.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView4.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView3.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.progressView5.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


}
