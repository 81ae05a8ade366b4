/*
 * Binds a scrolling list of three card kinds (an intro card, a paged benefits card and a
 * plan-selection card), picking the layout from each item's view type as registered in init. The
 * plan card connects a plan row and an optional feature grid. A tap in either calls selectPlan,
 * highlightPlan and bindPlan in that order, which keeps both lists and the plan summary views
 * showing the same plan. bindPlan also records the plan in the public selectedPlan property.
 * contentHeight is computed once and used to size the intro card.
 */
package com.norvirex.norvirex.insights

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.AppUtils
import app.core.ui.adapter.WhatYouGetPagerAdapter
import app.log.base.AppLogger
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.CircleIndicator
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.ProMainABTesting
import com.norvirex.norvirex.model.ProPlanItem
import com.norvirex.norvirex.user.adapter.ProPlanAdapter
import com.norvirex.norvirex.user.adapter.ProPlanFeaturesGridAdapter

class GoProABTestingAdapter(val context: Context, data: List<ProMainABTesting>) :
    BaseMultiItemQuickAdapter<ProMainABTesting, BaseViewHolder>(data) {

    /**
     * Holds the plan most recently passed to bindPlan. It is null until a plan card is bound and
     * is overwritten on every bind or plan tap.
     */
    var selectedPlan: ProPlanItem?=null
    var contentHeight:Int=0

    init {
        addItemType(ProMainABTesting.TYPE_INTRO, R.layout.raw_go_pro_intro_card)
        addItemType(ProMainABTesting.TYPE_WHAT_YOU_GET, R.layout.raw_go_pro_benefits_main_ab_testing)
        addItemType(ProMainABTesting.TYPE_PLAN, R.layout.raw_go_pro_plans_main_ab_testing)

        // Screen height in pixels minus the pixel value AppUtils.dpToPx gives for 48. For example,
        // a 2000px screen and a result of 144 give 1856.
        contentHeight = context.resources.displayMetrics.heightPixels - AppUtils.dpToPx(mContext, 48)
        AppLogger.log("height $contentHeight")
    }

    /**
     * Returns only the data size, so the count covers data items and nothing else.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun convert(helper: BaseViewHolder, item: ProMainABTesting) {

        // Each branch relies on the view ids of the layout registered for that view type in init.
        if (helper.itemViewType == ProMainABTesting.TYPE_INTRO) {
            val layMain = helper.getView<LinearLayout>(R.id.layMain)
            // The intro card's height is contentHeight minus the converted 60. With the numbers
            // above and a conversion of 180, that is 1856 - 180 = 1676.
            layMain.layoutParams.height = contentHeight -AppUtils.dpToPx(mContext,60)
            AppLogger.log("layMain.layoutParams.height1 ${layMain.layoutParams.height}")

            val ivIntroImage = helper.getView<ImageView>(R.id.ivIntroImage)

            // The image load is skipped when media is null or empty.
            if (!AppUtils.isNullOrEmpty(item.media)) {
                AppUtils.loadImage(mContext, item.media, ivIntroImage, true, true, -1, false, null, "", "")
            }

            helper.setText(R.id.tvIntoTitle, item.title)
            helper.setText(R.id.tvIntoInfo, item.footerNote)

            helper.setText(R.id.btnLearnMore, item.secondaryButtonText)
            helper.setText(R.id.btnViewPlan, item.primaryButtonText)

            // Taps on both buttons go to the adapter's item-child-click listener rather than being
            // handled in this class.
            helper.addOnClickListener(R.id.btnLearnMore)
            helper.addOnClickListener(R.id.btnViewPlan)

            // Any exception from the animation load is swallowed, so the card still binds without
            // the arrow animation.
            try {
                AppUtils.loadLottie(
                    mContext,
                    helper.getView<LottieAnimationView>(R.id.rightArrow),
                    "https://media.app.example/android_resources/down-arrow.json"
                )
            } catch (e: Exception) {

            }


        } else if (helper.itemViewType == ProMainABTesting.TYPE_WHAT_YOU_GET) {
            AppLogger.log("SECOND ${item.title}")
            helper.setText(R.id.tvTitle, item.title)
            // Here footerNote is parsed as HTML, while the intro card shows it as plain text.
            helper.setText(R.id.tvInfo, Html.fromHtml(item.footerNote))

            val viewPager = helper.getView<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
            val pagerIndicator = helper.getView<CircleIndicator>(R.id.pagerIndicator)

            val mSectionsPagerAdapter = WhatYouGetPagerAdapter(item.whatYouGetData, mContext)
            viewPager.adapter = mSectionsPagerAdapter
            // Setting the limit to the page count keeps every page created. When the list is null,
            // the limit falls back to 1.
            viewPager.offscreenPageLimit = item.whatYouGetData?.size ?: 1
            viewPager.clipToPadding = false
            pagerIndicator.setViewPager(viewPager)

        } else if (helper.itemViewType == ProMainABTesting.TYPE_PLAN) {

            helper.addOnClickListener(R.id.btnMakePayment)

            AppLogger.log("SECOND ${item.title}")

            val recyclerViewPlan = helper.getView<RecyclerView>(R.id.recyclerViewPlan)
            val recyclerViewPlanGrid = helper.getView<RecyclerView>(R.id.recyclerViewPlanGrid)

            // The span count equals the number of plans, so all plans share one row. It is 3 when
            // the plan list is null.
            recyclerViewPlan.layoutManager = GridLayoutManager(mContext, item.proPlanData?.plans?.size ?: 3)

            // The second-to-last plan is preselected
            var selectedPlanIndex = item.proPlanData?.plans!!.size - 2

            // With three plans, index 1 is marked as selected in the adapter and is also bound to
            // the summary views below.
            val proPlanAdapter =
                ProPlanAdapter(R.layout.raw_pro_plan_item, item.proPlanData?.plans!!,false).apply {
                    selectedIndex(selectedPlanIndex)
                }

            recyclerViewPlan.adapter=proPlanAdapter

            val selectedPlan = item.proPlanData?.plans?.get(selectedPlanIndex)
            bindPlan(selectedPlan,helper)


            var proPlanFeatureGrid : ProPlanFeaturesGridAdapter?=null
            // The feature grid is built only for a non-empty feature list. Otherwise
            // proPlanFeatureGrid stays null, and the safe calls in both listeners do nothing.
            if (item.proPlanData?.featuresList?.isNotEmpty()!!) {
                 proPlanFeatureGrid=ProPlanFeaturesGridAdapter(
                    R.layout.raw_pro_plan_feature_grid_item,
                    item.proPlanData?.featuresList!!,
                    item.proPlanData?.plans!!
                )

                // Passes the plan adapter's categoryIndex() result to the grid before the grid is
                // attached.
                proPlanFeatureGrid?.categoryIndex(proPlanAdapter.categoryIndex())
                recyclerViewPlanGrid.adapter=proPlanFeatureGrid
            }

            // The listener is added through setItemTouchListener so that rebinding a recycled
            // holder replaces the earlier listener, which still refers to the earlier item,
            // instead of adding a second one.
            setItemTouchListener(recyclerViewPlan, object : OnItemClickListener() {
                override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>, clickedView: View?, position: Int) {
                    proPlanAdapter.selectPlan(position)
                    proPlanFeatureGrid?.highlightPlan(position)

                    val selectedPlan = item.proPlanData!!.plans?.get(position)
                    bindPlan(selectedPlan,helper)
                }
            })

            setItemTouchListener(recyclerViewPlanGrid, object : OnItemClickListener() {
                override fun onSimpleItemClick(baseAdapter: BaseQuickAdapter<*, *>, clickedView: View?, position: Int) {

                }

                // Maps the tapped column view to plan index 0, 1 or 2. Any other view leaves pos
                // at -1 and the tap is ignored, so grid taps can reach only the first three plans.
                override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, clickedView: View?, position: Int) {
                    var pos = -1
                    when (clickedView?.id) {
                        R.id.lnrRawOne -> pos = 0
                        R.id.lnrRawTwo -> pos = 1
                        R.id.lnrRawThree -> pos = 2
                    }
                    if (pos>=0) {
                        proPlanAdapter.selectPlan(pos)
                        proPlanFeatureGrid?.highlightPlan(pos)

                        val selectedPlan = item.proPlanData!!.plans?.get(pos)
                        bindPlan(selectedPlan,helper)
                    }
                }
            })

        }
    }

    /**
     * The current listener is kept as a view tag so a later call on the same RecyclerView can find
     * and remove it. Both lists use the same tag key, but tags are stored per view, so they do not
     * collide.
     */
    private fun setItemTouchListener(recyclerView: RecyclerView, listener: RecyclerView.OnItemTouchListener) {
        (recyclerView.getTag(R.id.recyclerViewPlan) as? RecyclerView.OnItemTouchListener)?.let {
            recyclerView.removeOnItemTouchListener(it)
        }
        recyclerView.setTag(R.id.recyclerViewPlan, listener)
        recyclerView.addOnItemTouchListener(listener)
    }

    private fun bindPlan(selectedPlan: ProPlanItem?, helper: BaseViewHolder) {
        this.selectedPlan=selectedPlan
        helper.setText(R.id.tvPlanName, selectedPlan?.title)

        AppUtils.loadImage(
            mContext,
            selectedPlan?.icon,
            helper.getView(R.id.ivPlanIcon), true, true, -1, false, null, "", ""
        )

        // The price text must have at least two space-separated parts: the first fills the price
        // view and the second fills the payment button. For example, "499 Subscribe" shows "499"
        // and "Subscribe".
        helper.setText(R.id.tvPlanPrice, selectedPlan?.price.toString().split(" ")[0])
        helper.setText(R.id.btnMakePayment, selectedPlan?.price.toString().split(" ")[1])
    }
}
