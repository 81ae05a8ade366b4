/*
 * Shows a ground owner's bookings as a paged list, filtered by a booking type chosen in a spinner.
 * onCreate checks the network and calls loadFilters, whose FilterDataCallback fills filters and
 * the spinner; a spinner selection then calls loadBookings with refresh set. The adapter asks for
 * further pages through onLoadMoreRequested, which reuses nextPage and datetime from lastResponse,
 * while the requesting and loadingMore flags decide when paging may start. Opening a booking and
 * getting RESULT_OK back reloads the list and sets resultChanged, so that leaving the screen also
 * reports RESULT_OK.
 */
package com.norvirex.norvirex.groundbooking

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityGroundBookingListBinding
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.MyGroundBookingModel
import com.norvirex.norvirex.team.TeamDetailProfileActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GroundBookingListActivityKt : BaseActivity(), BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var binding: ActivityGroundBookingListBinding
    // request code used when opening a booking's details
    private val requestCode = 3
    /**
     * Stays null until the first non-empty page arrives, so the click handlers return early before
     * then.
     */
    private var adapter: GroundBookingListAdapterKt? = null

    /**
     * Backing list given to the adapter when it is created; the blank state is decided only by its
     * size.
     */
    private var bookings: ArrayList<MyGroundBookingModel> = arrayListOf()
    /**
     * Indexed by spinner position: loadBookings reads filters[selectedItemPosition].id, so it must
     * hold the spinner's entries before any booking load.
     */
    private var filters: ArrayList<FilterModel> = arrayListOf()
    /**
     * Most recent successful response, whose page data decides whether another page is requested
     * or loading is ended.
     */
    private var lastResponse: BaseResponse? = null
    /**
     * True from the start of loadBookings until a response is handled; onLoadMoreRequested does
     * nothing while it is set.
     */
    private var requesting = false
    /**
     * Set false when a call starts and true once a response is handled, so paging is allowed only
     * after the current call has answered.
     */
    private var loadingMore = false
    /**
     * Set once a detail screen returns RESULT_OK, so that onBackPressed passes RESULT_OK on.
     */
    private var resultChanged = false

    /**
     * Pass null page_no and datetime with refresh true to fetch the first page again and replace
     * the list; pass the values from lastResponse with refresh false to append the next page.
     */
    private fun loadBookings(page_no: Long?, datetime: Long?, refresh: Boolean) {
        // loadingMore is false before the first handled response, so the progress bar shows on the
        // first load. Once a response has set the flag, later calls skip it.
        if (!loadingMore) {
            binding.progressBar.visibility = View.VISIBLE
        }
        loadingMore = false
        requesting = true
        // The tag given here is the one onDestroy cancels.
        ApiClient.enqueue(
            "getMyBookingForGroundOwner",
            NorviRex.apiClient.getMyBookingDetailForGroundOwner(
                AppUtils.getAccessToken(
                    this
                ), NorviRex.getInstance().accessToken2,
                filters[binding.spinnerFilter.selectedItemPosition].id,

                page_no,
                datetime,
                12
            ), object : ApiCallback() {
                override fun onApiResponse(error: ErrorResponse?, genericResponse: BaseResponse?) {
                    binding.progressBar.visibility = View.GONE

                    // On error, paging is ended; items already shown are kept unless this was a
                    // refresh, in which case the error message replaces them.
                    if (error != null) {
                        loadingMore = true
                        requesting = false
                        adapter?.loadMoreEnd(true)
                        // Example: a failed next-page call with 12 items shown returns here,
                        // leaving the list as it was.
                        if (bookings.size > 0 && refresh.not()) {
                            return
                        }

                        setBlankState(true, error.message)
                    } else {
                        lastResponse = genericResponse
                        Logger.d("getMyBookingForGroundOwner $genericResponse")
                        try {
                            val jsonArray = genericResponse?.jsonArray
                            // Only a non-empty array changes the adapter. An empty one falls
                            // through to the page and blank-state checks below.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                val gson = Gson()
                                val arrayList = ArrayList<MyGroundBookingModel>()
                                // The TypeToken keeps the element type, which Gson needs to build
                                // MyGroundBookingModel objects rather than generic maps.
                                val collectionType = object : TypeToken<ArrayList<MyGroundBookingModel>?>() {}.type
                                val completedMatches: ArrayList<MyGroundBookingModel> =
                                    gson.fromJson(jsonArray.toString(), collectionType)

                                // The first non-empty page builds the adapter around bookings.
                                // Later pages either replace or append its data.
                                if (adapter == null) {
                                    bookings.addAll(completedMatches)
                                    adapter =
                                        GroundBookingListAdapterKt(
                                            R.layout.raw_ground_bookings_list_item,
                                            bookings,

                                            )
                                    adapter?.setFirstFilterSelected(binding.spinnerFilter.selectedItemPosition == 0)
                                    adapter?.setEnableLoadMore(true)
                                    binding.recyclerView.setAdapter(adapter)
                                    // From here the adapter calls onLoadMoreRequested on this
                                    // activity when the list reaches its end.
                                    adapter?.setOnLoadMoreListener(this@GroundBookingListActivityKt, binding.recyclerView)

                                    // True only when lastResponse exists and hasPage() returns
                                    // false. With a null lastResponse the value is null, and null
                                    // == false is false.
                                    if (lastResponse?.hasPage().let { it == false }) {
                                        adapter?.loadMoreEnd(true)
                                    }
                                } else {
                                    // A refresh replaces both bookings and the adapter data, and
                                    // turns paging back on after an earlier loadMoreEnd.
                                    if (refresh) {
                                        adapter?.data?.clear()
                                        adapter?.setFirstFilterSelected(binding.spinnerFilter.selectedItemPosition == 0)
                                        bookings.clear()
                                        bookings.addAll(completedMatches)
                                        adapter?.setNewData(completedMatches)
                                        adapter?.setEnableLoadMore(true)
                                    } else {
                                        // A next page is appended and the adapter's pending
                                        // load-more state is completed.
                                        adapter?.addData(completedMatches)
                                        adapter?.loadMoreComplete()
                                    }
                                    lastResponse?.let {
                                        if (it.hasPage()) {
                                            // A nextPage of 0 marks the last page, so no further
                                            // load-more request is made.
                                            if (it.page.nextPage.let { it == 0L }) {
                                                adapter?.loadMoreEnd(true)
                                            }
                                        }
                                    }
                                }
                                loadingMore = true
                                requesting = false
                            }

                            // This also runs for an empty page. A response with no rows and
                            // nextPage 0 still ends paging.
                            lastResponse?.let {
                                if (it.hasPage()) {
                                    if (it.page.nextPage.let { it == 0L }) {
                                        adapter?.loadMoreEnd(true)
                                    }
                                }
                            }

                            // The blank state follows bookings, so an empty refresh result clears
                            // bookings and the adapter data before it is checked.
                            if (refresh && (jsonArray == null || jsonArray.length() == 0)) {
                                bookings.clear()
                                adapter?.setNewData(arrayListOf())
                            }
                            // Example: a refresh that returns no rows clears bookings above, so
                            // the size is 0 and the blank message is shown.
                            if (bookings.size == 0) {
                                setBlankState(true, getString(R.string.relevant_blank_stat_msg))
                            } else {
                                setBlankState(false, "")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }


    /**
     * The blocking progress dialog is handed to FilterDataCallback, which dismisses it when the
     * response arrives.
     */
    private fun loadFilters() {
        val playerDialog = AppUtils.showProgress(this, true)
        ApiClient.enqueue(
            "getMyBookingForOwnerFilterData",
            NorviRex.apiClient.getMyBookingForGroundOwnerFilterData(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2
            ), FilterDataCallback(playerDialog, this)
        )
    }

    /**
     * When offline, the no-internet view is shown with a retry action instead of loading. Its
     * retry goes through retryLoad.
     */
    private fun showNoInternetOrLoad() {
        if (AppUtils.isNetworkAvailable(this)) {
            loadFilters()
        } else {
            showNoInternetView(R.id.layoutNoInternet, R.id.layMain) { view ->
                retryLoad(
                    view
                )
            }
        }
    }

    /**
     * Retries only the filter request; bookings follow once the spinner gets its items.
     */
    private fun retryLoad(view: View) {
        loadFilters()
    }

    /**
     * Runs 1.5 s after a load-more request is refused. It ends paging only if the last call has
     * already answered. The adapter is present here because only the adapter's load-more listener
     * schedules this.
     */
    private fun finishLoadMore() {
        if (loadingMore) {
            adapter!!.loadMoreEnd(true)
        }
    }

    /**
     * A selectedItem of -1 sets the items but leaves the selection untouched.
     */
    private fun setSpinnerItems(spinnerView: SmartMaterialSpinner<String>, items: List<String>, selectedItem: Int) {
        spinnerView.setItem(items)
        if (selectedItem != -1) {
            spinnerView.setSelection(selectedItem, true)
        }
    }

    /**
     * A booking changed on the detail screen triggers a full refresh from the first page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            loadBookings(null, null, true)
            resultChanged = true
        }
    }

    /**
     * The caller receives RESULT_OK only if some detail screen reported a change.
     */
    override fun onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK)
        }
        AppUtils.finishActivity(this)
    }

    /**
     * The binding must be inflated before showNoInternetOrLoad and setupListeners, since both use
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroundBookingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.bookings)
        showNoInternetOrLoad()
        setupListeners()

    }

    /**
     * Example: if lastResponse has a page with nextPage 3 and datetime d, this calls
     * loadBookings(3, d, false). Otherwise loading is ended after a delay.
     */
    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        if (!requesting && loadingMore) {
            lastResponse?.let {
                if (it.hasPage() && it.page.hasNextPage()) {
                    loadBookings(it.page.nextPage, it.page.datetime, false)
                } else {
                    // The response has no next page, so loading is ended after the delay.
                    Handler().postDelayed({
                        finishLoadMore()
                    }, 1500)
                }
            } ?: kotlin.run {
                // No response has been stored yet, so there is nothing to page from.
                Handler().postDelayed({
                    finishLoadMore()
                }, 1500)
            }
        } else {
            // A call is still pending or none has answered yet; finishLoadMore checks loadingMore
            // again when the delay expires.
            Handler().postDelayed({
                finishLoadMore()
            }, 1500)
        }
    }

    /**
     * The toolbar's up button takes the same route as back, so it also reports any change.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the bookings call is cancelled on destroy; the filter call can still deliver its
        // result.
        ApiClient.cancel("getMyBookingForGroundOwner")
    }

    private fun setupListeners() {
        // Tapping a row opens its details with slotBookUserId; the result returns through
        // onActivityResult.
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                if (adapter == null) {
                    return
                }
                // position indexes the adapter's current data, which matches the rows on screen.
                val myBookingModel = adapter?.data?.get(position) as MyGroundBookingModel?
                val intent = Intent(this@GroundBookingListActivityKt, ReviewBookGroundDetailsActivity::class.java)
                intent.putExtra("extra_slot_booking_id", myBookingModel?.slotBookUserId)
                startActivityForResult(intent, requestCode)
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
            }

            // Child clicks on the "booked by" and team areas open a profile. A missing or
            // non-positive id does nothing.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (this@GroundBookingListActivityKt.adapter == null) {
                    return
                }
                val myBookingModel =
                    this@GroundBookingListActivityKt.adapter?.data?.get(position) as MyGroundBookingModel?
                when (view?.id) {
                    R.id.rtlBookedBy -> {
                        val userId = myBookingModel?.bookingUserId ?: 0
                        if (userId > 0) {
                            AppUtils.openUserProfile(
                                this@GroundBookingListActivityKt,
                                myBookingModel?.bookingUserId!!, false
                            )
                        }
                    }
                    R.id.rtlTeam -> {
                        val teamId = myBookingModel?.teamId ?: 0
                        if (teamId > 0) {
                            val intent = Intent(this@GroundBookingListActivityKt, TeamDetailProfileActivity::class.java)
                            // The team id is sent as a string extra under the key "teamId".
                            intent.putExtra("teamId", myBookingModel?.teamId.toString())
                            startActivity(intent)
                        }
                    }
                }
            }
        })

        binding.spinnerFilter.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // no-op
            }

            // Every selection, including a repeat of the same filter, reloads the first page with
            // refresh set.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                loadBookings(null, null, true)
            }
        })
    }

    /**
     * The empty view is stretched to full height with no margins over a white background, and its
     * action button is hidden.
     */
    private fun setBlankState(show: Boolean, message: String) {
        if (show) {
            val params = binding.viewEmpty.root.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.viewEmpty.root.layoutParams = params
            binding.viewEmpty.tvTitle.setPadding(
                AppUtils.dpToPx(this, 25),
                AppUtils.dpToPx(this, 25),
                AppUtils.dpToPx(this, 25),
                0
            )
            binding.viewEmpty.root.setBackgroundResource(R.color.white)
            binding.viewEmpty.root.visibility = View.VISIBLE
            binding.viewEmpty.btnAction.visibility = View.GONE
            binding.viewEmpty.tvTitle.text = message
            binding.viewEmpty.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
            binding.viewEmpty.ivImage.setImageResource(R.drawable.relevant_post_blank_stat)
        } else {
            binding.viewEmpty.root.visibility = View.GONE
        }
    }

    /**
     * A nested class, so it can reach the activity's private filters, binding and setSpinnerItems
     * through the activity it holds.
     */
    class FilterDataCallback internal constructor(
        private val playerDialog: Dialog,
        private val activity: GroundBookingListActivityKt
    ) : ApiCallback() {
        override fun onApiResponse(error: ErrorResponse?, genericResponse: BaseResponse?) {
            // The dialog is dismissed before either branch, so an error also closes it.
            AppUtils.dismissProgress(playerDialog)
            if (error != null) {
                Logger.d("getMyBookingForOwnerFilterData err $error")
                showBottomMessage(activity, error.message)
            } else {
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = genericResponse?.jsonObject
                    Logger.d("getMyBookingForOwnerFilterData: $jsonObject")
                    if (jsonObject != null) {
                        // Each entry of the "booking_type" array gives a filter id from "id" and
                        // its label from "text".
                        val jsonArray: JSONArray? = jsonObject.optJSONArray("booking_type")
                        if (jsonArray != null) {
                            val size = jsonArray.length()
                            for (i in 0 until size) {
                                val filterModel = FilterModel()
                                filterModel.id = jsonArray.optJSONObject(i).optString("id")
                                filterModel.name = jsonArray.optJSONObject(i).optString("text")
                                activity.filters.add(filterModel)
                                val list = activity.filters.map { it.name }.toList()
                                // The spinner is reset after every added filter, with selection 0.
                                // Example: three entries set it three times, with lists of one,
                                // two and three names.
                                activity.setSpinnerItems(activity.binding.spinnerFilter, list, 0)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
