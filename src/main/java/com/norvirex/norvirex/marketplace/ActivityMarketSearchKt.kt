/*
 * Runs the marketplace search screen. Before a search it shows the user's recent searches and the
 * category list as suggestions; after a search it shows a paged feed of posts with like, bookmark,
 * share and contact actions. onCreate builds the views, starts the recent-search and form-data
 * requests and attaches the listeners. performSearch waits searchDelayMs on a Timer and then calls
 * searchMarketPlace on the UI thread, and onLoadMoreRequested later calls it again with the paging
 * values kept in lastResponse. The callbacks share lastResponse, canLoadMore, isLoading,
 * isClearMode and the subcategory fields, and onDestroy cancels every request by the tag it was
 * enqueued with.
 */
package com.norvirex.norvirex.marketplace

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityMarketSearchBinding
import app.helpers.AppUtils
import app.helpers.showBottomError
import app.helpers.showBottomMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.BaseActivity2
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.chat.ChatActivity
import com.norvirex.norvirex.marketplace.adapter.CategoryAdapterKt
import com.norvirex.norvirex.marketplace.adapter.MarketPlaceFeedAdapter
import com.norvirex.norvirex.marketplace.adapter.RecentSearchAdapterKt
import com.norvirex.norvirex.marketplace.model.MarketBrandDataModel
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed
import com.norvirex.norvirex.marketplace.model.MarketPlaceFormData
import com.norvirex.norvirex.marketplace.model.SubCategoryData
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import fonts.FontHelper
import logging.Logger
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the click, load-more, feed and category listener; both adapters it builds receive this
 * activity as their listener.
 */
class ActivityMarketSearchKt : BaseActivity2(), View.OnClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, MarketPlaceFeedAdapter.FeedClickListener,
    CategoryAdapterKt.CategoryClickListener {
    private lateinit var binding: ActivityMarketSearchBinding
    /**
     * Delay in milliseconds between a call to performSearch and the feed request it schedules; a
     * new call during the wait drops the old request.
     */
    private val searchDelayMs = 500L
    /**
     * When null, the next feed response is treated as a fresh first page and a new adapter is
     * built. Otherwise it holds the page info (nextPage, datetime) that onLoadMoreRequested sends
     * for the next page.
     */
    private var lastResponse: BaseResponse? = null
    /**
     * Set false and isLoading set true when a feed request starts, and swapped back when any
     * response is handled; onLoadMoreRequested only fetches while canLoadMore is true and
     * isLoading is false.
     */
    private var canLoadMore: Boolean = false
    private var isLoading: Boolean = false
    private var formData: MarketPlaceFormData? = null
    private var categoryAdapter: CategoryAdapterKt? = null
    private var recentSearchAdapter: RecentSearchAdapterKt? = null
    private var feedAdapter: MarketPlaceFeedAdapter? = null
    private val feeds: ArrayList<MarketPlaceFeed> = ArrayList()
    /**
     * Replaced on every performSearch, because a java.util.Timer cannot schedule new tasks once it
     * has been cancelled.
     */
    private var searchTimer: Timer? = Timer()
    /**
     * True when the cross button shows the search icon and starts a search. False after a search
     * has started, when it shows the clear icon and empties the box.
     */
    private var isClearMode = false
    private val postDetailRequestCode = 2
    private val sellerProfileRequestCode = 3
    /**
     * Set by the share and action click handlers right before shareFromView. openShareIntent reads
     * it together with linkText and shareTitle: true shares the image directly, false opens the
     * share bottom sheet.
     */
    private var isShareAsImage = false
    private var linkText = ""
    private var shareTitle = ""
    private var centerCardView: View? = null
    /**
     * -1 means no subcategory filter. It is sent with every search, and an empty search box is
     * accepted only when it is not -1; searchMarketPlace passes it with !!, so it must be non-null
     * when a search runs.
     */
    private var subCategoryId: Int? = -1
    /**
     * Used only to build the "showing results for" label of a first page.
     */
    private var subCategoryName: String? = ""

    /**
     * The binding must exist before setupViews. The two fetches run asynchronously, so their lists
     * appear whenever their responses arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        fetchRecentSearches()
        fetchMarketPlaceFormData()
        setupSearchListeners()
    }

    /**
     * Stores the picked subcategory and searches right away, so an empty search box still passes
     * performSearch's check unless the id came back null.
     */
    override fun onSubCategorySelected(data: SubCategoryData?) {
        subCategoryId = data?.subCategoryMasterId
        subCategoryName = data?.subCategoryName
        performSearch()
    }

    /**
     * Only resets the filter; results already on screen stay until the next search.
     */
    override fun onSubCategoryCleared(data: SubCategoryData?) {
        subCategoryName = ""
        subCategoryId = -1
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.finishWithTransition(this)
    }

    /**
     * Wraps the whole title in a span with the Roboto Slab font and hands it to the toolbar
     * helper. Without an action bar it falls back to the platform title.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val s = SpannableString(title)
            s.setSpan(
                FontHelper.getFont(
                    applicationContext,
                    R.font.roboto_slab_regular
                ), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            supportActionBar!!.title = s
            AppUtils.setToolbarTitle(s.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    /**
     * These three listener callbacks have no body here, so brand picks, feed actions and an empty
     * list change nothing on this screen.
     */
    override fun onBrandSelected(model: MarketBrandDataModel?) {
    }

    override fun onFeedAction(
        actionType: String?,
        searchStr: String?,
        feed: MarketPlaceFeed?
    ) {
    }

    override fun onListEmpty() {
    }

    /**
     * All three lists are vertical. The cross button starts out as a search button, which matches
     * the initial value of isClearMode being false only once text changes.
     */
    private fun setupViews() {
        binding.rvFeeds.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // With no item animator, the notifyItemChanged calls after like, bookmark and city toggles
        // redraw the row without the change animation.
        binding.rvFeeds.itemAnimator = null
        binding.layToolbar.imgToolBack.setImageResource(R.drawable.ic_back_arrow_dark)
        binding.layToolbar.imgToolCross.visibility = View.VISIBLE
        binding.layToolbar.imgToolBack.setOnClickListener(this)
        binding.layToolbar.imgToolCross.setOnClickListener(this)
        binding.layToolbar.imgToolCross.setImageResource(R.drawable.search_btn)
        binding.layToolbar.edtSearch.hint = getString(R.string.market_search_hint)
        binding.tvSearchError.text = getString(R.string.search_error)
        binding.rvRecentSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCategories.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Wires the search box, the keyboard search key and the item clicks of the results and
     * recent-search lists.
     */
    private fun setupSearchListeners() {
        binding.layToolbar.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.layToolbar.edtSearch.text!!.toString().length
            }

            // Any edit puts the cross button back in search mode, so after changing the text a tap
            // searches instead of clearing.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val length = p0.toString().length

                // A query of up to two characters hides the results and the error. For example,
                // after deleting back to "ab" the results disappear, while at "abc" the previous
                // results stay visible.
                if (length <= 2) {
                    binding.layResults.visibility = View.GONE
                    binding.tvSearchError.visibility = View.GONE
                }

                binding.layToolbar.imgToolCross.setImageResource(R.drawable.search_btn)
                isClearMode = true

            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // Only the IME search action is consumed by returning true; other actions go on to the
        // default handling.
        binding.layToolbar.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                performSearch()
                true
            } else false
        }


        // Child clicks are dispatched on the id of the tapped view inside the feed row.
        binding.rvFeeds.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (feedAdapter == null) {
                    return
                }
                // Reads the post from the adapter's current data at the tapped position.
                val feed = feedAdapter?.data?.get(position) as MarketPlaceFeed?
                when (view.id) {
                    // Tapping the city list collapses it and tapping the city chip expands it,
                    // both only when the post has more than one city; notifyItemChanged redraws
                    // just that row.
                    R.id.rvCities -> {

                        if (feed?.marketPlaceData?.cities != null)
                            if ((feed.marketPlaceData?.cities?.size ?: 0) > 1) {
                                feed.isShowAllCities = false
                                feedAdapter?.notifyItemChanged(position)
                            }
                    }

                    R.id.cvCity -> {
                        if (feed?.marketPlaceData?.cities != null)
                            if ((feed.marketPlaceData?.cities?.size ?: 0) > 1) {
                                feed.isShowAllCities = true
                                feedAdapter?.notifyItemChanged(position)
                            }
                    }

                    // Builds the share link from the post id and title. Spaces become hyphens just
                    // before sharing, so a title "Red Bike" ends as "Red-Bike" in the link.
                    R.id.layShare -> {
                        linkText = "https://marketplace.example/market-place/${feed?.marketPlaceId}/${
                            feed?.marketPlaceData?.title
                        }"
                        isShareAsImage = false
                        // Finds the card view of the row through the adapter; when it comes back
                        // null, nothing is animated or shared.
                        centerCardView = adapter.getViewByPosition(
                            binding.rvFeeds, position, R.id.layCenterCard
                        )

                        shareTitle = feed?.marketPlaceData?.title ?: ""
                        if (centerCardView != null) {
                            AppUtils.animateView(
                                this@ActivityMarketSearchKt, view.findViewById(R.id.tvShare)
                            )

                            linkText = linkText.replace(" ", "-")
                            shareFromView(centerCardView)
                        }
                    }

                    // Liking and bookmarking need a signed-in user; a signed-out tap shows the
                    // login message and sends no request.
                    R.id.layLike -> {
                        if (NorviRex.instance.isLoggedOut()) {
                            showBottomError(
                                this@ActivityMarketSearchKt, getString(R.string.please_login_msg)
                            )
                            return
                        }
                        toggleLike(feed, position, view)
                    }

                    // The list of people who liked the post opens only when the post has at least
                    // one like.
                    R.id.layLikes -> {
                        if ((feed?.totalLikes ?: 0) > 0) {
                            val intent = Intent(
                                this@ActivityMarketSearchKt, ViewAllPlayerActivity::class.java
                            )
                            intent.putExtra("is_suggested", false)
                            intent.putExtra("is_market_place", true)
                            intent.putExtra("extra_news_feed_id", feed?.id)
                            startActivity(intent)
                        }
                    }

                    R.id.imgBookMark -> {
                        if (NorviRex.instance.isLoggedOut()) {
                            showBottomError(
                                this@ActivityMarketSearchKt, getString(R.string.please_login_msg)
                            )
                            return
                        }
                        toggleBookmark(feed, position, view)
                    }

                    // A signed-out user, and any user who is not the post's seller, gets the
                    // seller's contact action. Only the seller of the post shares the card as an
                    // image instead.
                    R.id.layAction -> {
                        if (NorviRex.instance.isLoggedOut()) {
                            contactSeller(feed)
                            return
                        }

                        val user = NorviRex.instance.currentUser
                        // False when the post has no marketPlaceData, which sends the tap to
                        // contactSeller.
                        val isMySeller = feed?.marketPlaceData?.let { data ->
                            user.sellerId == data.sellerId
                        } ?: false

                        // If not my seller, contact
                        if (!isMySeller) {
                            contactSeller(feed)
                            return
                        }

                        // Same link and card lookup as the share button, but with isShareAsImage
                        // set so openShareIntent shares the image directly.
                        isShareAsImage = true
                        linkText = "https://marketplace.example/market-place/${feed!!.marketPlaceId}/${
                            feed.marketPlaceData?.title
                        }"
                        centerCardView = adapter.getViewByPosition(
                            binding.rvFeeds, position, R.id.layCenterCard
                        )

                        shareTitle = feed.marketPlaceData?.title ?: ""
                        if (centerCardView != null) {
                            AppUtils.animateView(
                                this@ActivityMarketSearchKt, view.findViewById(R.id.tvShare)
                            )

                            linkText = linkText.replace(" ", "-")
                            shareFromView(centerCardView)
                        }
                    }

                    // Opens the seller profile, which asks for login first.
                    R.id.rtlSavedCollection -> openSellerProfile()
                }
            }

            // A tap on a row outside its child views opens the post detail for that marketPlaceId,
            // started for a result with postDetailRequestCode.
            override fun onSimpleItemClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (feedAdapter == null) {
                    return
                }
                val feed = feedAdapter?.data?.get(position) as MarketPlaceFeed?
                val intent = Intent(this@ActivityMarketSearchKt, MarketPlacePostDetailActivity::class.java)
                intent.putExtra("market_place_id", feed?.marketPlaceId!!)
                startActivityForResult(intent, postDetailRequestCode)
                AppUtils.animateTransition(this@ActivityMarketSearchKt, true)
            }
        })

        // A tap on a recent search copies it into the box, moves the cursor to the end and runs
        // the search.
        binding.rvRecentSearch.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (recentSearchAdapter == null) {
                    return
                }
                val str = recentSearchAdapter?.data?.get(position) as String?
                binding.layToolbar.edtSearch.setText(str)
                binding.layToolbar.edtSearch.setSelection(binding.layToolbar.edtSearch.text?.length ?: 0)
                performSearch()
            }
        })
    }

    /**
     * Draws the view into a bitmap of its own size and stacks three parts on a white canvas: the
     * logo centred 10px from the top, the card at logo height + 20, and an 80px strip with the
     * website text. For example, with a 100px logo and a 600px card the canvas is 780px high, the
     * card starts at y=120, the strip at y=730 and its text baseline at y=760. Any exception gives
     * null.
     */
    private fun createShareBitmap(view: View): Bitmap? {
        try {
            val screenWidth = view.width
            val screenHeight = view.height

            // Bitmap.createBitmap throws on a zero width or height, so a view that has not been
            // laid out ends in the catch and null is returned.
            val bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val logo = BitmapFactory.decodeResource(resources, R.drawable.norvirex_logo)
            view.draw(canvas)

            val urlHeight = 80
            val urlBitmap = Bitmap.createBitmap(canvas.width, urlHeight, Bitmap.Config.ARGB_8888)
            val urlCanvas = Canvas(urlBitmap)

            val font = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
            val textPaint = Paint().apply {
                color = ContextCompat.getColor(this@ActivityMarketSearchKt, R.color.black_text)
                textAlign = Paint.Align.CENTER
                typeface = font
                textSize = 40f
            }

            // The text is drawn centred horizontally with its baseline 30px below the top of the
            // strip.
            urlCanvas.drawText(
                getString(R.string.website_link), (urlCanvas.width / 2).toFloat(), 30f, textPaint
            )
            // Total height is card + logo + strip, with no allowance for the 10, 20 and 30px
            // offsets used when drawing.
            val combinedBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height + logo.height + urlBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val combinedCanvas = Canvas(combinedBitmap)
            combinedCanvas.drawColor(ContextCompat.getColor(this@ActivityMarketSearchKt, R.color.white))
            combinedCanvas.drawBitmap(
                logo, (bitmap.width / 2 - logo.width / 2).toFloat(), 10f, null
            )
            combinedCanvas.drawBitmap(bitmap, 0f, (logo.height + 20).toFloat(), null)
            combinedCanvas.drawBitmap(
                urlBitmap, 0f, (logo.height + bitmap.height + 30).toFloat(), null
            )

            return combinedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Loads the category data for the suggestions list. It shares progressBar with the search, so
     * the spinner it shows can also be hidden by a search response.
     */
    private fun fetchMarketPlaceFormData() {
        binding.progressBar.visibility = View.VISIBLE
        ApiClient.enqueue(
            "getMarketPlaceFormData",
            NorviRex.apiClient.getMarketplaceFormData(
                AppUtils.getDeviceId(this), NorviRex.instance.getAccessToken2(), -1, -1
            ),
            object : ApiCallback() {
                override fun onResponse(
                    error: ErrorResponse?, baseResponse: BaseResponse?
                ) {
                    if (error != null) {
                        binding.progressBar.visibility = View.GONE
                        Logger.d("err $error")
                        binding.layCategories.visibility = View.GONE
                        return
                    }
                    binding.progressBar.visibility = View.GONE

                    Logger.d("Response  " + baseResponse!!.data)
                    // The data is read as a JsonObject and parsed with Gson into
                    // MarketPlaceFormData.
                    val element = baseResponse.data as JsonObject
                    Logger.d("getMarketPlaceFormData $element")

                    val gson = Gson()
                    formData = gson.fromJson(
                        element.toString(), MarketPlaceFormData::class.java
                    )
                    // The category list is shown only when categoryData is non-empty. The adapter
                    // gets this activity as its listener, which is how onSubCategorySelected and
                    // onSubCategoryCleared are reached.
                    if (formData != null && !formData?.categoryData.isNullOrEmpty()) {
                        binding.layCategories.visibility = View.VISIBLE
                        categoryAdapter = CategoryAdapterKt(
                            this@ActivityMarketSearchKt,
                            R.layout.raw_post_category,
                            formData?.categoryData!!, 1
                        )
                        binding.rvCategories.adapter = categoryAdapter
                        binding.rvCategories.isNestedScrollingEnabled = false
                    } else {
                        binding.layCategories.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Fills the recent-search list. It is also called when the cross button clears the box, so the
     * list reflects the latest searches.
     */
    private fun fetchRecentSearches() {
        // Signed-out users never see the section and no request is sent.
        if (NorviRex.instance.isLoggedOut()) {
            binding.layRecentSearch.visibility = View.GONE
            return
        }

        ApiClient.enqueue(
            "getRecentSearch",
            NorviRex.apiClient.getRecentSearchData(
                AppUtils.getDeviceId(this), NorviRex.instance.getAccessToken2()
            ),
            object : ApiCallback() {
                override fun onResponse(
                    error: ErrorResponse?, baseResponse: BaseResponse?
                ) {
                    if (error != null) {
                        Logger.d("err $error")
                        binding.layRecentSearch.visibility = View.GONE
                        return
                    }

                    Logger.d("getRecentSearch  " + baseResponse!!.data)
                    // Each array entry is taken through optString, so the list holds only strings.
                    val jsonArray = baseResponse.jsonArray
                    val searches = ArrayList<String>()
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            searches.add(jsonArray.optString(i))
                        }
                    }
                    // An empty or missing array hides the section instead of showing an empty
                    // list.
                    if (searches.isNotEmpty()) {
                        binding.layRecentSearch.visibility = View.VISIBLE
                        recentSearchAdapter = RecentSearchAdapterKt(
                            R.layout.raw_recent_search,
                            searches
                        )
                        binding.rvRecentSearch.adapter = recentSearchAdapter
                        binding.rvRecentSearch.isNestedScrollingEnabled = false
                    } else {
                        binding.layRecentSearch.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Picks the contact route from contactType, ignoring case. CALL_ME opens the dialer with
     * countryCode and mobile joined without a separator, WHATSAPP_ME opens WhatsApp with the same
     * number, CHAT needs login and opens ChatActivity for the seller's userId, EMAIL_ME opens an
     * email chooser and WEBSITE opens a non-empty websiteUrl. Any other value does nothing, and
     * contactType must be non-null.
     */
    private fun contactSeller(feed: MarketPlaceFeed?) {
        if (feed?.marketPlaceData?.contactType!!.equals("CALL_ME", ignoreCase = true)) {
            try {
                // ACTION_DIAL only fills the dialer; if no app handles it, the catch shows the
                // device-not-supported message.
                val uri = Uri.parse("tel:${feed.marketPlaceData?.countryCode}${feed.marketPlaceData?.mobile}")
                val intent = Intent(Intent.ACTION_DIAL, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                showBottomMessage(this, getString(R.string.error_device_not_supported))
            }
        } else if (feed.marketPlaceData?.contactType!!.equals("WHATSAPP_ME", ignoreCase = true)) {
            AppUtils.openWhatsApp(
                this,
                "",
                "${feed.marketPlaceData?.countryCode}${feed.marketPlaceData?.mobile}"
            )
        } else if (feed.marketPlaceData?.contactType!!.equals("CHAT", ignoreCase = true)) {
            if (NorviRex.instance.isLoggedOut()) {
                showBottomError(this, getString(R.string.please_login_msg))
            } else {
                val intent = Intent(this, ChatActivity::class.java)
                intent.putExtra("playerId", feed.marketPlaceData?.userId)
                intent.putExtra("isFromSource", "search")
                startActivity(intent)
            }
        } else if (feed.marketPlaceData?.contactType!!.equals("EMAIL_ME", ignoreCase = true)) {
            try {
                ShareCompat.IntentBuilder.from(this)
                    .setType("message/rfc822")
                    .addEmailTo(feed.marketPlaceData?.email ?: "")
                    .setSubject(feed.marketPlaceData?.title)
                    .setText("")
                    .setChooserTitle("Email")
                    .startChooser()
            } catch (e: Exception) {
            }
        } else if (feed.marketPlaceData?.contactType!!.equals("WEBSITE", ignoreCase = true)) {
            if (!AppUtils.isEmptyString(feed.marketPlaceData?.websiteUrl)) {
                openUrl(feed.marketPlaceData?.websiteUrl)
            }
        }
    }

    /**
     * Needs a signed-in user; the profile screen is started for a result with
     * sellerProfileRequestCode and gets no extras.
     */
    private fun openSellerProfile() {
        if (NorviRex.instance.isLoggedOut()) {
            showBottomError(this, getString(R.string.please_login_msg))
        } else {
            startActivityForResult(
                Intent(this, SellerProfileActivityKt::class.java),
                sellerProfileRequestCode
            )
            AppUtils.animateTransition(this, true)
        }
    }

    /**
     * Fetches the next page only when no request is running, the last page was handled, and
     * lastResponse reports a next page. Otherwise, after 1.5 seconds it ends the load-more footer
     * if canLoadMore is still true.
     */
    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        if (!isLoading) {
            if (canLoadMore) {
                // The request uses the text in the box now, together with the page number and
                // datetime of the previous response, and passes isRefresh false so the results are
                // appended.
                if (lastResponse != null && lastResponse!!.hasPage() && lastResponse!!.page.hasNextPage()) {
                    searchMarketPlace(
                        binding.layToolbar.edtSearch.text!!.toString(),
                        lastResponse!!.page.nextPage,
                        lastResponse!!.page.datetime,
                        false
                    )
                    return
                }
            }
        }
        Handler().postDelayed({
            if (canLoadMore) {
                feedAdapter!!.loadMoreEnd(true)
            }
        }, 1500)
    }

    /**
     * Routes the toolbar back button, the cross button and the no-data view.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.layNoData -> AppUtils.handleBackClick(this, view)
            R.id.imgToolBack -> {
                AppUtils.handleBackClick(this, view)
                onBackPressed()
                return
            }

            // In search mode the cross runs performSearch. Otherwise it clears the search and goes
            // back to the suggestions.
            R.id.imgToolCross -> {
                if (isClearMode) {
                    performSearch()
                    return
                }
                // Clearing lastResponse makes the next search response rebuild the list from
                // scratch. setText("") also fires onTextChanged, which hides the results because
                // the length is 0.
                lastResponse = null
                binding.layToolbar.edtSearch.setText("")
                isClearMode = true
                fetchRecentSearches()
                binding.laySuggestions.visibility = View.VISIBLE
                binding.layToolbar.imgToolCross.setImageResource(R.drawable.search_btn)
                AppUtils.showKeyboard(this, view)
            }
        }
    }

    /**
     * Checks the input, cancels the running feed request and schedules a fresh first-page search
     * after searchDelayMs.
     */
    private fun performSearch() {
        val searchStr = binding.layToolbar.edtSearch.text!!.toString()
        // Empty text is rejected with a message only when no subcategory is selected.
        if (AppUtils.isEmptyString(searchStr)) {
            if (subCategoryId == -1) {
                showBottomMessage(
                    this,
                    getString(R.string.market_search_validation)
                )
                return
            }
        }

        // Cancelling by tag keeps a slower earlier response from mixing with this search.
        ApiClient.cancel("getMarketPlaceFeed")
        // Null lastResponse makes the coming response build a new adapter instead of appending.
        lastResponse = null
        searchTimer?.cancel()
        // A new Timer is needed each time because the previous one was just cancelled.
        searchTimer = Timer()
        binding.progressBar.visibility = View.VISIBLE
        binding.tvSearchError.visibility = View.GONE
        binding.layResults.visibility = View.GONE
        AppUtils.hideKeyboard(this)
        // The task runs on the timer's background thread, so it switches to the UI thread before
        // touching views. It reads the box text when it fires, not when performSearch was called.
        searchTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    searchMarketPlace(
                        binding.layToolbar.edtSearch.text!!.toString(),
                        null,
                        null,
                        false
                    )
                }
            }
        }, searchDelayMs)
    }

    /**
     * Sends a feed request: null nextPage and datetime ask for the first page, and isRefresh true
     * replaces the list on a later page instead of appending. The response fills the list, sets
     * the result label and resets the load flags.
     */
    fun searchMarketPlace(
        searchStr: String,
        nextPage: Long?,
        datetime: Long?,
        isRefresh: Boolean?
    ) {
        // The spinner is shown only for the very first search; later searches leave the old list
        // visible until new data arrives.
        if (feedAdapter == null) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.GONE
        }
        canLoadMore = false
        isLoading = true
        isClearMode = false
        binding.layToolbar.imgToolCross.setImageResource(R.drawable.ic_clear_enabled)

        // The request uses the tag that performSearch and onDestroy cancel. An empty query is sent
        // as a single space together with the current subcategory id.
        ApiClient.enqueue(
            "getMarketPlaceFeed",
            NorviRex.apiClient.searchMarketplace(
                AppUtils.getDeviceId(this),
                NorviRex.instance.getAccessToken2(),
                if (searchStr.isEmpty()) " " else searchStr,
                subCategoryId!!,
                nextPage,
                datetime
            ),
            object : ApiCallback() {
                override fun onResponse(
                    error: ErrorResponse?, baseResponse: BaseResponse?
                ) {
                    // On error the flags are reset and load-more is ended. If results are already
                    // listed they stay and no message is shown; otherwise the results are hidden
                    // and the server message is shown.
                    if (error != null) {
                        canLoadMore = true
                        isLoading = false
                        if (feedAdapter != null) {
                            feedAdapter!!.loadMoreEnd(true)
                        }
                        if (feeds.size > 0) {
                            return
                        }
                        binding.progressBar.visibility = View.GONE
                        binding.layResults.visibility = View.GONE
                        showBottomMessage(
                            this@ActivityMarketSearchKt,
                            error.message
                        )
                        return
                    }
                    // The label is set only for a first page. With no subcategory it names the box
                    // text; otherwise the subcategory, plus ", text" when the box has text. For
                    // example, "Bikes" and "red" give "Bikes, red".
                    if (nextPage == null) {
                        val container =
                            if (subCategoryName.isNullOrEmpty()) {
                                binding.layToolbar.edtSearch.text.toString() // fallback
                            } else {
                                subCategoryName + if (AppUtils.hasText(binding.layToolbar.edtSearch)) {
                                    ", ${binding.layToolbar.edtSearch.text}"
                                } else ""
                            }
                        binding.tvResultsFor.text =
                            AppUtils.getHighlightedText(
                                this@ActivityMarketSearchKt,
                                getString(R.string.showing_results_for, container),
                                container
                            )
                    }
                    // Rows whose itemType is 0 are skipped.
                    val list = ArrayList<MarketPlaceFeed>()
                    try {
                        val jsonArray = baseResponse!!.jsonArray
                        Logger.d(jsonArray.toString())
                        binding.layResults.visibility = View.VISIBLE
                        binding.laySuggestions.visibility = View.GONE

                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val feed = MarketPlaceFeed(jsonObject)

                            if (feed.itemType != 0) {
                                list.add(feed)
                            }
                        }

                        // A fresh search replaces feeds and binds a new adapter with load-more
                        // enabled. A response without page info ends load-more at once.
                        if (lastResponse == null) {
                            feeds.clear()
                            lastResponse = baseResponse
                            feeds.addAll(list)

                            feedAdapter = MarketPlaceFeedAdapter(this@ActivityMarketSearchKt, feeds)
                            feedAdapter?.setFromSearch(true)
                            feedAdapter!!.setHasStableIds(true)
                            feedAdapter!!.setEnableLoadMore(true)

                            binding.rvFeeds.adapter = feedAdapter
                            feedAdapter!!.setOnLoadMoreListener(this@ActivityMarketSearchKt, binding.rvFeeds)

                            if (lastResponse != null && !lastResponse!!.hasPage()) {
                                feedAdapter!!.loadMoreEnd(true)
                            }
                        } else {
                            // A later page: isRefresh true replaces the adapter's data, false
                            // appends and completes the load-more step.
                            lastResponse = baseResponse
                            if (isRefresh!!) {
                                feedAdapter!!.data.clear()
                                feeds.clear()
                                feeds.addAll(list)
                                feedAdapter!!.setNewData(list)
                                feedAdapter!!.setEnableLoadMore(true)
                            } else {
                                feedAdapter!!.addData(list)
                                feedAdapter!!.loadMoreComplete()
                            }
                            // A nextPage of 0 marks the last page, so the footer stops asking for
                            // more.
                            if (lastResponse != null && lastResponse!!.hasPage() && lastResponse!!.page?.nextPage == 0L) {
                                feedAdapter!!.loadMoreEnd(true)
                            }
                        }
                        // Reset after success so onLoadMoreRequested can fetch again.
                        canLoadMore = true
                        isLoading = false
                        binding.progressBar.visibility = View.GONE
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        canLoadMore = true
                        isLoading = false
                        feedAdapter?.loadMoreEnd(true)
                        binding.progressBar.visibility = View.GONE
                        showBottomMessage(
                            this@ActivityMarketSearchKt,
                            getString(R.string.something_wrong)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        canLoadMore = true
                        isLoading = false
                        feedAdapter?.loadMoreEnd(true)
                        binding.progressBar.visibility = View.GONE
                        showBottomMessage(
                            this@ActivityMarketSearchKt,
                            getString(R.string.something_wrong)
                        )
                    }
                }
            })
    }

    /**
     * Sends the opposite of the post's current like state. On success it changes the count and
     * flips isLike for the row at the tapped position, then redraws it; on error it only logs.
     */
    private fun toggleLike(
        feed: MarketPlaceFeed?,
        position: Int,
        view: View
    ) {
        Logger.d("is like " + feed?.isLike)
        // The action is "unlike" when isLike is 1 and "like" otherwise.
        ApiClient.enqueue(
            "setMarketPlaceFeedLike",
            NorviRex.apiClient.likeMarketplacePost(
                AppUtils.getDeviceId(this),
                NorviRex.instance.getAccessToken2(),
                feed?.id, if (feed?.isLike == 1) "unlike" else "like"
            ),
            object : ApiCallback() {
                override fun onResponse(
                    error: ErrorResponse?, baseResponse: BaseResponse?
                ) {
                    if (error != null) {
                        Logger.d("err $error")
                        return
                    }

                    val likeResp: JSONObject
                    try {
                        likeResp = baseResponse!!.jsonObject
                        if (likeResp != null) {
                            Logger.d("setMarketPlaceFeedLike $likeResp")
                            Logger.d("POSITION  $position")
                            AppUtils.animateView(
                                this@ActivityMarketSearchKt,
                                view.findViewById(R.id.tvLike)
                            )
                            val listFeed = feedAdapter?.data?.get(position) as MarketPlaceFeed?
                            if (listFeed != null) {
                                // The new count comes from the tapped post's state before the
                                // flip; for example, isLike 1 with 5 likes gives 4, and isLike 0
                                // with 5 likes gives 6.
                                listFeed.totalLikes =
                                    if (feed?.isLike == 1) feed.totalLikes - 1 else feed?.totalLikes!! + 1
                            }
                            // Flips the like flag only after the count is computed, because that
                            // computation reads the old flag.
                            feedAdapter?.data?.get(position)?.setLike(if (feed!!.isLike != 1) 1 else 0)
                            feedAdapter?.notifyItemChanged(position)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Sends the opposite of the current bookmark state and, on success, updates the row's bookmark
     * and saved-collection flags and redraws it; errors are only logged.
     */
    private fun toggleBookmark(
        feed: MarketPlaceFeed?,
        position: Int,
        view: View
    ) {
        Logger.d("is Bookmark " + feed?.isBookmark)
        ApiClient.enqueue(
            "setMarketPlaceFeedBookMark",
            NorviRex.apiClient.bookmarkMarketplacePost(
                AppUtils.getDeviceId(this),
                NorviRex.instance.getAccessToken2(),
                feed?.id, if (feed?.isBookmark == 1) "unbookmark" else "bookmark"
            ),
            object : ApiCallback() {
                override fun onResponse(
                    error: ErrorResponse?, baseResponse: BaseResponse?
                ) {
                    if (error != null) {
                        Logger.d("err $error")
                        return
                    }

                    val likeResp: JSONObject
                    try {
                        likeResp = baseResponse!!.jsonObject
                        if (likeResp != null) {
                            Logger.d("setMarketPlaceFeedBookMark $likeResp")
                            Logger.d("POSITION  $position")
                            AppUtils.animateView(
                                this@ActivityMarketSearchKt,
                                view.findViewById(R.id.imgBookMark)
                            )
                            // The saved-collection flag uses feed.isBookmark as it reads after
                            // setBookmark has run.
                            val listFeed = feedAdapter?.data?.get(position) as MarketPlaceFeed?
                            listFeed?.setBookmark(if (feed?.isBookmark == 1) 0 else 1)
                            feedAdapter?.data?.get(position)?.setViewSavedCollection(feed?.isBookmark == 1)
                            feedAdapter?.notifyItemChanged(position)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home button finishes with the slide transition and then still passes the item to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.finishWithTransition(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels the requests by the same tags passed to enqueue. A new tag added elsewhere
     * must also be listed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApiClient.cancel("setMarketPlaceFeedLike")
        ApiClient.cancel("setMarketPlaceFeedBookMark")
        ApiClient.cancel("getMarketPlaceFeed")
        ApiClient.cancel("getMarketPlaceFormData")
        ApiClient.cancel("getRecentSearch")
        // Stops a debounced search that has not fired yet, so it cannot run after the activity is
        // gone.
        searchTimer?.cancel()
    }

    /**
     * Builds the share text from the title and linkText, using an empty title when shareTitle is
     * empty. It then shares the drawn card either directly as an image or through the share bottom
     * sheet.
     */
    fun openShareIntent(view: View?) {
        if (view == null) return

        val shareText: String = if (AppUtils.isEmptyString(shareTitle)) {
            getString(R.string.share_market_place_post, "", linkText)
        } else {
            getString(R.string.share_market_place_post, shareTitle, linkText)
        }

        // In image mode the bitmap from createShareBitmap goes straight to the helper, even when
        // drawing failed and it is null.
        if (isShareAsImage) {
            AppUtils.shareImage(this, createShareBitmap(view), shareText)
        } else {
            // The bottom sheet receives the bitmap plus the share type, dialog title, text and
            // content labels through its arguments bundle.
            val featureName = getString(R.string.market_place)
            val fragment =
                ShareBottomSheetFragment.newInstance(createShareBitmap(view))
            val args = Bundle()
            args.putString(
                "extra_share_type",
                "image/*"
            )
            args.putString(
                "dialog_title",
                "Share via"
            )
            args.putString("extra_share_text", shareText)
            args.putBoolean("extra_is_share", true)
            args.putString(
                "extra_share_content_type",
                "NewsFeed share"
            )
            args.putString("extra_share_content_name", featureName)

            fragment.arguments = args
            val transaction =
                supportFragmentManager.beginTransaction()
            transaction.add(fragment, fragment.tag)
            // The fragment is added without a container, and commitAllowingStateLoss lets the
            // commit go through even after the activity's state was saved.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Returns early on a null view, otherwise hands it to openShareIntent.
     */
    fun shareFromView(view: View?) {
        if (view == null) return

        openShareIntent(view)
    }

    /**
     * These setters replace state used by the click handlers. setFeedAdapter does not bind the
     * adapter to rvFeeds.
     */
    fun setShareAsImage(shareAsImage: Boolean) {
        isShareAsImage = shareAsImage
    }

    fun setFeedAdapter(feedAdapter: MarketPlaceFeedAdapter?) {
        this.feedAdapter = feedAdapter
    }

    fun setCategoryAdapter(categoryAdapter: CategoryAdapterKt?) {
        this.categoryAdapter = categoryAdapter
    }

    fun setRecentSearchAdapter(recentSearchAdapter: RecentSearchAdapterKt?) {
        this.recentSearchAdapter = recentSearchAdapter
    }

    fun setFormData(formData: MarketPlaceFormData?) {
        this.formData = formData
    }

    fun setClearMode(clearMode: Boolean) {
        this.isClearMode = clearMode
    }

    // ---------------- Getters ----------------
    fun getFeeds(): ArrayList<MarketPlaceFeed> = feeds

    /**
     * The getters return the activity's own fields; getFeeds hands out the live list that a fresh
     * search clears and refills, not a copy.
     */
    fun getSubCategoryName(): String? = subCategoryName

    fun getFormData(): MarketPlaceFormData? = formData

    fun getCategoryAdapter(): CategoryAdapterKt? = categoryAdapter

    fun getRecentSearchAdapter(): RecentSearchAdapterKt? = recentSearchAdapter

    /**
     * Null until the first successful search response builds the adapter.
     */
    fun getFeedAdapter(): MarketPlaceFeedAdapter? = feedAdapter

}
