/*
 * Loads the brand's details once in onCreate and leaves the answer to BrandDetailsCallback, which
 * is given this activity and reaches its state through the setters, getters and companion
 * functions. The menu starts a filter request that first empties the city and category lists.
 * feeds is shared by the touch listener, loadMarketFeed and the adapter, so listener positions
 * index it directly. onDestroy cancels each request tag this screen uses.
 */
package com.norvirex.norvirex.marketplace

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityMarketBrandDetailsBinding
import app.helpers.AppUtils
import app.helpers.checkSellerPayment
import app.helpers.showBottomMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.adapter.MarketPlaceFeedAdapter
import com.norvirex.norvirex.marketplace.model.MarketBrandDataModel
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.model.FilterModel

/**
 * A marketplace brand's page (extra "market_brand_id"): its details, then its posts, which can be
 * narrowed to cities and a sub-category, liked and bookmarked. Sell starts a new post after the
 * seller-payment check. The answers are handled by BrandDetailsCallback, CitiesCategoriesCallback,
 * FeedLikeCallback, FeedBookmarkCallback and PaymentFlagCallback.
 */
class MarketBrandDetailsActivityKt : BaseActivity(), MarketPlaceFeedAdapter.FeedClickListener {
    private lateinit var binding: ActivityMarketBrandDetailsBinding
    /**
     * Takes 0 when the extra is missing. It is sent as an int in the details request and as a
     * string in the feed request.
     */
    private var brandId = 0
    private var brandData: MarketBrandDataModel? = null
    private var brandName: String? = null
    private val cityList = ArrayList<FilterModel>()
    private val mainCategoryList = ArrayList<FilterModel>()
    private val otherCategoryList = ArrayList<FilterModel>()
    /**
     * Stays null until a category is picked, and while null the feed request sends an empty
     * sub-category.
     */
    private var selectedSubCategoryId: Any? = null
    /**
     * The adapter is built over this same list, so clearing or adding here changes what it shows
     * once it is notified.
     */
    private val feeds = ArrayList<MarketPlaceFeed>()
    private var feedAdapter: MarketPlaceFeedAdapter? = null
    private val requestCode = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketBrandDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        brandId = intent.getIntExtra("market_brand_id", 0)
        binding.rvFeeds.layoutManager = LinearLayoutManager(this)
        // Child clicks come from views the adapter registers; only the like and bookmark views act
        // here.
        binding.rvFeeds.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The position is taken as an index into feeds, the list the adapter was built on.
                val feed = feeds[position]
                if (view.id != R.id.layLike && view.id != R.id.imgBookMark) return
                // A logged-out user gets the login prompt and no request is sent.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.norviRexLoginAlert(this@MarketBrandDetailsActivityKt)
                } else if (view.id == R.id.layLike) {
                    ApiClient.enqueue(
                        "setMarketPlaceFeedLike",
                        NorviRex.apiClient.likeMarketplacePost(udid(), token(), feed.id, if (feed.isLike == 1) "unlike" else "like"),
                        FeedLikeCallback(position, this@MarketBrandDetailsActivityKt, view, feed)
                    )
                } else {
                    ApiClient.enqueue(
                        "setMarketPlaceFeedBookMark",
                        NorviRex.apiClient.bookmarkMarketplacePost(udid(), token(), feed.id, if (feed.isBookmark == 1) "unbookmark" else "bookmark"),
                        FeedBookmarkCallback(position, this@MarketBrandDetailsActivityKt, view, feed)
                    )
                }
            }
        })
        // The details request starts with a progress dialog, which goes to BrandDetailsCallback
        // together with this screen.
        ApiClient.enqueue(
            "getMarketPlaceBrandDetails",
            NorviRex.apiClient.getMarketplaceBrandDetailInfo(udid(), token(), brandId),
            BrandDetailsCallback(AppUtils.showProgress(this, true), this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items are added in code with orders 0 to 2, so no menu resource is inflated.
        menu.add(0, R.id.action_filter_simple, 0, R.string.action_filter)
        menu.add(0, R.id.categories, 1, R.string.categories)
        menu.add(0, R.id.sell, 2, R.string.sell)
        return super.onCreateOptionsMenu(menu)
    }

    /** Filter and Categories load the cities and categories first, then open their dialog. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter_simple, R.id.categories -> {
                // The lists are emptied before each filter request so they hold only what the new
                // answer brings; this also drops the user's earlier city checks.
                cityList.clear()
                mainCategoryList.clear()
                otherCategoryList.clear()
                ApiClient.enqueue(
                    "getMarketPlaceFilter",
                    NorviRex.apiClient.getMarketPlaceFilter(udid(), token(), 1),
                    CitiesCategoriesCallback(AppUtils.showProgress(this, true), this, item.itemId == R.id.categories)
                )
            }
            R.id.sell -> if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.norviRexLoginAlert(this)
            } else {
                // The seller-payment check runs with the current user's seller id and reports to
                // PaymentFlagCallback.
                checkSellerPayment(NorviRex.getInstance().currentUser.sellerId, -1, PaymentFlagCallback(this))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These tags match the ones given to enqueue in this screen and in loadMarketFeed.
        for (tag in listOf("getMarketPlaceBrandDetails", "getMarketPlaceFilter", "getMarketFeeds", "setMarketPlaceFeedLike", "setMarketPlaceFeedBookMark")) {
            ApiClient.cancel(tag)
        }
    }

    override fun onBrandSelected(model: MarketBrandDataModel?) {
    }

    override fun onFeedAction(actionType: String?, searchStr: String?, feed: MarketPlaceFeed?) {
    }

    override fun onListEmpty() {
    }

    fun setBrandData(brandData: MarketBrandDataModel) {
        this.brandData = brandData
    }

    fun getBrandData(): MarketBrandDataModel? = brandData

    fun setBrandName(brandName: String?) {
        this.brandName = brandName
    }

    fun getCityList(): MutableList<FilterModel> = cityList

    fun getMainCategoryList(): MutableList<FilterModel> = mainCategoryList

    fun getOtherCategoryList(): MutableList<FilterModel> = otherCategoryList

    fun getSelectedSubCategoryId(): Any? = selectedSubCategoryId

    fun getFeedAdapter(): MarketPlaceFeedAdapter? = feedAdapter

    fun getRequestCode(): Int = requestCode

    private fun udid() = AppUtils.getDeviceId(this)

    private fun token() = NorviRex.getInstance().getAccessToken2()

    companion object {
        // Companion helpers take the activity as an argument, so code outside the class can reach
        // its private binding and state.
        fun getBinding(activity: MarketBrandDetailsActivityKt) = activity.binding

        fun updateBrandHeader(activity: MarketBrandDetailsActivityKt) {
            activity.title = activity.brandName
        }

        fun updateBrandSections(activity: MarketBrandDetailsActivityKt) {
            // Hides the no-media layout and shows the media pager without checking whether any
            // media exists.
            activity.binding.layoutNoMedia.visibility = View.GONE
            activity.binding.viewPagerMedia.visibility = View.VISIBLE
        }

        /** The brand's posts in the chosen cities and sub-category; a refresh replaces the list. */
        fun loadMarketFeed(activity: MarketBrandDetailsActivityKt, pageNo: Long?, datetime: Long?, isRefresh: Boolean) {
            // Only checked cities are sent, comma-joined. Checked ids 4 and 9 give "4,9", and none
            // checked gives an empty string.
            val cityIds = activity.cityList.filter { it.isCheck }.joinToString(",") { it.id }
            ApiClient.enqueue(
                "getMarketFeeds",
                NorviRex.apiClient.getMarketFeeds(
                    activity.udid(), activity.token(), cityIds, activity.selectedSubCategoryId?.toString() ?: "",
                    activity.brandId.toString(), pageNo, datetime, 20, false
                ),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                        if (err != null) {
                            showBottomMessage(activity, err.message)
                            return
                        }
                        val array = response?.jsonArray
                        // A refresh or a first page (null pageNo) starts the list over; any other
                        // page appends to it.
                        if (isRefresh || pageNo == null) activity.feeds.clear()
                        for (i in 0 until (array?.length() ?: 0)) {
                            val feed = MarketPlaceFeed(array!!.getJSONObject(i))
                            // Rows whose itemType is 0 are dropped.
                            if (feed.itemType != 0) activity.feeds.add(feed)
                        }
                        // The first answer builds the adapter over feeds. Later answers only
                        // notify it, because the adapter already holds that list.
                        if (activity.feedAdapter == null) {
                            activity.feedAdapter = MarketPlaceFeedAdapter(activity, activity.feeds)
                            activity.binding.rvFeeds.adapter = activity.feedAdapter
                        } else {
                            activity.feedAdapter?.notifyDataSetChanged()
                        }
                    }
                })
        }

        /** One sub-category, from the main categories first; picking it reloads the posts. */
        fun showCategorySelection(activity: MarketBrandDetailsActivityKt) {
            // Main categories come first, so the index picked in the dialog maps back into this
            // joined list.
            val categories = activity.mainCategoryList + activity.otherCategoryList
            AlertDialog.Builder(activity)
                .setTitle(R.string.categories)
                .setSingleChoiceItems(categories.map { it.name }.toTypedArray(), categories.indexOfFirst { it.isCheck }) { dialog, which ->
                    activity.selectedSubCategoryId = categories[which].id
                    dialog.dismiss()
                    // A pick closes the dialog and reloads the posts from the first page.
                    loadMarketFeed(activity, null, null, true)
                }
                .show()
        }

        /** Any number of cities; Apply reloads the posts for the checked ones. */
        fun showFilterDialog(activity: MarketBrandDetailsActivityKt) {
            val cities = activity.cityList
            // The dialog edits the isCheck flags of cityList in place, so a check stays set even
            // when the dialog is closed without OK.
            AlertDialog.Builder(activity)
                .setTitle(R.string.action_filter)
                .setMultiChoiceItems(cities.map { it.name }.toTypedArray(), cities.map { it.isCheck }.toBooleanArray()) { _, which, checked ->
                    cities[which].isCheck = checked
                }
                .setPositiveButton(R.string.btn_ok) { _, _ -> loadMarketFeed(activity, null, null, true) }
                .show()
        }

        fun logFeedAction(activity: MarketBrandDetailsActivityKt, action: String, feed: MarketPlaceFeed?) {
            // Logs the action with the feed id, or an empty id when there is no feed.
            AnalyticsTracker.getInstance(activity).logEvent("market_brand_feed_action", "action", action, "id", feed?.id ?: "")
        }
    }
}
