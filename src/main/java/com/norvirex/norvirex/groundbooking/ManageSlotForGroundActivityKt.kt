/*
 * Shows one ground's slots, grouped by day, over a chosen date range and lets the user open, edit,
 * share, bulk-book or publish them. The ground arrives as the "extra_all_slot_data" parcelable.
 * Startup loads the slot-type filters and the ground's story, and the filter request's completion,
 * success or failure, triggers the first paged slot load through loadRangeDetails. Date picks,
 * filter taps, successful bulk bookings and RESULT_OK from child screens all reload from page one
 * and replace the rows, while scrolling appends further pages using the cursor kept in
 * lastResponse. After each successful load a chain of one-time tours runs: publish, then share,
 * then edit.
 */
package com.norvirex.norvirex.groundbooking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.BaseActivity2
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.SlotsTimeFilterAdapterKt
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.model.FilterValue
import com.norvirex.norvirex.model.SlotData
import com.norvirex.norvirex.model.SlotPerDayData
import com.norvirex.norvirex.model.StoryHome
import com.norvirex.norvirex.story.StoryDetailActivityKt
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import logging.Logger
import showcase.ShowcaseListener
import showcase.ShowcaseSequence
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityManageSlotForGroundBinding
import app.helpers.AppUtils
import app.helpers.AppConstants
import app.helpers.DateTimePicker
import app.helpers.PreferenceHelper
import app.helpers.showBottomMessage
import listeners.SlotActionListener
import org.json.JSONException
import java.util.Locale

/**
 * Serves as its own load-more listener for the day list and as DateTimePicker's callback, so both
 * onLoadMoreRequested and onDateSelected end in loadRangeDetails.
 */
class ManageSlotForGroundActivityKt : BaseActivity2(), BaseQuickAdapter.RequestLoadMoreListener, DateTimePicker.DateTimePickerListener {
    private lateinit var binding: ActivityManageSlotForGroundBinding
    /**
     * Created on the first successful slot load, not in onCreate. Until then it is null, and most
     * uses go through ?.; the row child-click handler uses !! but only fires once rows exist.
     */
    var dayWiseSlotsAdapter: DayWiseSlotsAdapterKt? = null
    /**
     * The list handed to the adapter when it is created. Full reloads replace its contents in
     * place with clear and addAll. validateSlotSelection, submitMultiSlotBooking and
     * clearSlotSelection walk it to find selected slots.
     */
    private var slotDays = ArrayList<SlotPerDayData>()
    var timeFilterAdapter: SlotsTimeFilterAdapterKt? = null
    private var tutorialShowcase: ShowcaseSequence? = null
    private var selectedCount = 1
    /**
     * The ground being managed, read from the launching intent. Its booking-app ground id keys
     * every slot and share request, and its ground id keys the story lookup. loadRangeDetails and
     * loadStories fall back to -1 when it is null.
     */
    private var groundSlotData: SlotPerDayData? = null
    private var pendingGroundId: Int? = -1
    /**
     * Set when a child screen returns RESULT_OK or a bulk booking succeeds; onBackPressed then
     * hands RESULT_OK to the caller.
     */
    var bookingChanged = false
    /**
     * True once the story request for this ground succeeds. It picks the publish icon and decides
     * whether publish opens the story viewer or the publish dialog.
     */
    var storyPublished = false
    var filterView: View? = null
    private val slotTypeFilters = ArrayList<FilterModel>()
    /**
     * Created on the first filter tap and holds the comma-joined checked slot-type ids sent with
     * each slot request. While it is null, the request gets null for the filter.
     */
    var filterValue: FilterValue? = null
    /**
     * Set to true after the first slot response, whether success or error. onLoadMoreRequested
     * fetches a page only while it is true.
     */
    private var canLoadMore = false
    /**
     * The latest successful slot response; its page object supplies nextPage and datetime for the
     * next append request.
     */
    private var lastResponse: BaseResponse? = null
    /**
     * Guard checked by onLoadMoreRequested and reset to false by every slot response.
     */
    private var loadingMore = false
    /**
     * Tells onDateSelected which field gets the picked date; each picker sets it before opening.
     */
    private var pickingStartDate = true
    private val requestCode = 501

    /**
     * A field initializer, because AndroidX requires registerForActivityResult before the activity
     * is started. The slot, review, edit and all-day screens all launch through it. Any RESULT_OK
     * marks the booking as changed and reloads from page one, replacing the current rows.
     */
    var slotEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                bookingChanged = true
                loadRangeDetails(null, null, true)
            }
        }

    /**
     * Handles taps on single slots inside a day row and routes by the slot's isSlotBook value.
     * Values other than 0 to 3 do nothing. Each route launches through slotEditLauncher, so a
     * RESULT_OK reloads the list.
     */
    val slotActionListener = object : SlotActionListener {
        override fun onSlotAction(slotPerDayData: SlotPerDayData, slotData: SlotData) {
            Logger.d("slotData.isSlotBook " + slotData.isSlotBook())
            when (slotData.isSlotBook()) {
                // A value-0 slot opens UpdateSlotDetailsActivityKt only for a logged-in user who
                // created this day's slots. For anyone else the tap does nothing.
                0 -> {
                    if (!NorviRex.getInstance().isLoggedOut() && slotPerDayData.getCreatedBy() == NorviRex.getInstance()
                            .currentUser.userId
                    ) {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, UpdateSlotDetailsActivityKt::class.java)
                        intent.putExtra("extra_all_slot_data", slotPerDayData)
                        intent.putExtra("extra_slot_data", slotData)
                        intent.putExtra("extra_slot_booking_id", slotData.getUserBookingId())
                        intent.putExtra("extra_init_date", slotPerDayData.getSlotDate())
                        slotEditLauncher.launch(intent)
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }
                }

                // Values 1 and 2 open the review screen if the slot is marked as booked by the
                // logged-in user, or else if the logged-in user created the day's slots. Both
                // branches send the same four extras.
                1, 2 -> {
                    if (slotData.isSlotBookedByLoggedInUser() == 1) {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, ReviewBookGroundDetailsActivity::class.java)
                        intent.putExtra("extra_all_slot_data", slotPerDayData)
                        intent.putExtra("extra_slot_data", slotData)
                        intent.putExtra("extra_slot_booking_id", slotData.getUserBookingId())
                        intent.putExtra("extra_init_date", slotPerDayData.getSlotDate())
                        slotEditLauncher.launch(intent)
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    } else if (!NorviRex.getInstance().isLoggedOut() && slotPerDayData.getCreatedBy() == NorviRex.getInstance()
                            .currentUser.userId
                    ) {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, ReviewBookGroundDetailsActivity::class.java)
                        intent.putExtra("extra_all_slot_data", slotPerDayData)
                        intent.putExtra("extra_slot_data", slotData)
                        intent.putExtra("extra_slot_booking_id", slotData.getUserBookingId())
                        intent.putExtra("extra_init_date", slotPerDayData.getSlotDate())
                        slotEditLauncher.launch(intent)
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }
                }

                // Same routing and extras as the 1 and 2 case above.
                3 -> {
                    if (slotData.isSlotBookedByLoggedInUser() == 1) {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, ReviewBookGroundDetailsActivity::class.java)
                        intent.putExtra("extra_all_slot_data", slotPerDayData)
                        intent.putExtra("extra_slot_data", slotData)
                        intent.putExtra("extra_slot_booking_id", slotData.getUserBookingId())
                        intent.putExtra("extra_init_date", slotPerDayData.getSlotDate())
                        slotEditLauncher.launch(intent)
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    } else if (!NorviRex.getInstance().isLoggedOut() && slotPerDayData.getCreatedBy() == NorviRex.getInstance()
                            .currentUser.userId
                    ) {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, ReviewBookGroundDetailsActivity::class.java)
                        intent.putExtra("extra_all_slot_data", slotPerDayData)
                        intent.putExtra("extra_slot_data", slotData)
                        intent.putExtra("extra_slot_booking_id", slotData.getUserBookingId())
                        intent.putExtra("extra_init_date", slotPerDayData.getSlotDate())
                        slotEditLauncher.launch(intent)
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }
                }
            }
        }

        override fun onSlotViewAction(view: View) {

        }
    }

    /**
     * A logged-out user is first sent to the splash screen. The result is set before finishing, so
     * the caller sees RESULT_OK whenever bookingChanged is true, and only then does this screen
     * close.
     */
    override fun onBackPressed() {
        if (AppUtils.isLoggedOut(this)) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        if (bookingChanged) {
            setResult(Activity.RESULT_OK)
        }
        AppUtils.finishActivity(this)
    }

    /**
     * Views are bound before initViews because it fires the filter and story requests, whose
     * callbacks touch binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageSlotForGroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupListeners()
    }

    /**
     * Runs again on every invalidateOptionsMenu, which loadStories and each slot load trigger, so
     * the publish icon follows storyPublished.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_manage_slot, menu)
        val publishItem = menu.findItem(R.id.action_publish_slot)
        publishItem.setIcon(if (storyPublished) R.drawable.ic_active_story_20 else R.drawable.ic_add_story_20)
        return true
    }

    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        // A page is fetched only when no load is running, a response has arrived and that response
        // carries a page whose hasNextPage is true. The request passes nextPage and the page's
        // datetime and appends rather than replaces.
        if (!loadingMore && canLoadMore && lastResponse != null && lastResponse!!.hasPage() && lastResponse!!.page.hasNextPage()) {
            loadRangeDetails(
                lastResponse!!.page.nextPage,
                lastResponse!!.page.datetime,
                false
            )
        } else {
            // With nothing to fetch, the adapter is told after 1.5 seconds that no more data
            // exists, but only once a first response has set canLoadMore.
            Handler().postDelayed({
                if (canLoadMore) {
                    dayWiseSlotsAdapter?.loadMoreEnd(true)
                }
            }, 1500)
        }
    }

    /**
     * Share and publish both pass groundSlotData to SlotActionDialog under the same fragment tag.
     * Publish opens the story viewer instead when a story already exists. The super call's result
     * is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_share) {
            SlotActionDialog.newInstance(groundSlotData, SlotActionDialog.SlotActionType.SHARE_SLOT).apply {
                isCancelable = true
                show(supportFragmentManager, "fragment_alert")
            }
        } else if (item.itemId == R.id.action_publish_slot) {
            if (storyPublished) {
                // The viewer gets a one-item list keyed by the ground id (-1 without a ground) and
                // the same type code that initViews passes to loadStories.
                val home = StoryHome(groundSlotData?.getGroundId() ?: -1, 30)
                val storyList = arrayListOf(home)
                val intent = Intent(this, StoryDetailActivityKt::class.java)
                intent.putExtra("extra_story", storyList)
                // Launched through storyLauncher, which reopens the publish dialog when the viewer
                // returns RESULT_CANCELED.
                storyLauncher.launch(intent)
            } else {
                SlotActionDialog.newInstance(groundSlotData, SlotActionDialog.SlotActionType.PUBLISH_STORE).apply {
                    isCancelable = true
                    show(supportFragmentManager, "fragment_alert")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Cancels pending calls queued under these tags when the screen is destroyed.
     */
    override fun onDestroy() {
        ApiClient.cancel("getRangeDetailsById")
        ApiClient.cancel("deleteRange")
        ApiClient.cancel("updateRange")
        super.onDestroy()
    }

    /**
     * Reads the ground from the intent, titles the toolbar with its name, then starts the filter
     * and story requests. The slot list itself is requested only after the filter request answers.
     */
    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("extra_all_slot_data")) {
            groundSlotData = intent.extras
                ?.getParcelable<SlotPerDayData>("extra_all_slot_data")
        }
        title = groundSlotData?.getName()
        // TYPE_NULL keeps the soft keyboard from editing the date fields; they are filled only by
        // the pickers.
        binding.tvStartDate.inputType = InputType.TYPE_NULL
        binding.tvEndDate.inputType = InputType.TYPE_NULL
        // The optional initial date arrives as yyyy-MM-dd and is shown as dd-MM-yyyy, the format
        // every other date path here parses. It becomes the start of the first requested range.
        if (intent.hasExtra("extra_init_date")) {
            binding.tvStartDate.setText(
                AppUtils.formatDate(
                    intent.extras?.getString("extra_init_date").toString(),
                    "yyyy-MM-dd",
                    "dd-MM-yyyy"
                )
            )
        }
        loadSlotFilters()
        loadStories(StoryHome(groundSlotData?.getGroundId() ?: -1, 30))
    }

    private fun setupListeners() {
        // Both focus and click open the picker, so a tap opens it whether or not the field already
        // had focus.
        binding.tvStartDate.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                AppUtils.hideKeyboard(this)
                pickStartDate(binding.tvStartDate)
            }
        }

        binding.tvStartDate.setOnClickListener { pickStartDate(binding.tvStartDate) }

        binding.tvEndDate.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                AppUtils.hideKeyboard(this)
                pickEndDate(binding.tvEndDate)
            }
        }

        binding.tvEndDate.setOnClickListener { pickEndDate(binding.tvEndDate) }

        // getFilterIds reads isCheck from the same FilterModel objects given to the filter
        // adapter, so whatever selectItem changes there is what the next request sends. The list
        // then reloads from page one.
        binding.rvTimeFilter.addOnItemTouchListener(object :
            OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                timeFilterAdapter?.selectItem(position)

                if (filterValue == null) {
                    filterValue = FilterValue()
                }
                filterValue?.setSlots(getFilterIds(slotTypeFilters))

                invalidateOptionsMenu()
                loadRangeDetails(null, null, true)
            }
        })

        // For child views inside a day row, position indexes the adapter's data, so each action
        // gets that row's own SlotPerDayData rather than groundSlotData.
        binding.rvAmount.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                val data = dayWiseSlotsAdapter!!.data[position] as SlotPerDayData?
                when (view?.id) {
                    R.id.ivEditSlot -> {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, EditSlotDetailsActivityKt::class.java)
                        intent.putExtra("extra_all_slot_data", data)
                        slotEditLauncher.launch(intent)
                        AppUtils.setActivityTransition(this@ManageSlotForGroundActivityKt, true)
                    }
                    R.id.ivShareSlot -> shareSlot(data)
                    // Book-all-day reuses the single-slot update screen with extra_is_all_day_book
                    // set and no slot extra, starting at the row's date.
                    R.id.tvBookAllDay -> {
                        val intent = Intent(this@ManageSlotForGroundActivityKt, UpdateSlotDetailsActivityKt::class.java)
                        intent.putExtra("extra_all_slot_data", data)
                        intent.putExtra("extra_is_all_day_book", true)
                        intent.putExtra("extra_init_date", data?.getSlotDate())
                        slotEditLauncher.launch(intent)
                        AppUtils.setActivityTransition(this@ManageSlotForGroundActivityKt, true)
                    }
                }
            }

            // Plain row taps are ignored; only the row's child views act.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            }
        })

        // The footer's visibility doubles as the selection-mode state. Showing it turns selection
        // on. Hiding it turns selection off and clears every slot's selected flag, so old picks
        // are not counted by validateSlotSelection later.
        binding.tvSelectSlots.setOnClickListener {
            if (binding.llFooter.visibility == View.GONE) {
                binding.tvSelectSlots.text = getString(R.string.unselect_slots)
                binding.llFooter.visibility = View.VISIBLE
                dayWiseSlotsAdapter?.setSelectionMode(true)
                dayWiseSlotsAdapter?.notifyDataSetChanged()
            } else {
                binding.tvSelectSlots.text = getString(R.string.select_slots)
                binding.llFooter.visibility = View.GONE
                dayWiseSlotsAdapter?.setSelectionMode(false)
                clearSlotSelection()
            }
        }

        binding.btSelect.setOnClickListener {
            // Runs the same toggle, so tapping it while the footer is shown leaves selection mode.
            binding.tvSelectSlots.callOnClick()
        }

        binding.btBookNow.setOnClickListener {
            if (validateSlotSelection()) {
                submitMultiSlotBooking()
            }
        }
    }

    /**
     * Returns true at the first selected slot across all loaded days and skips days with null or
     * empty slot lists. With nothing selected it shows a bottom message and returns false, so Book
     * Now never sends an empty slots_data array.
     */
    private fun validateSlotSelection(): Boolean {
        for (i in 0 until slotDays.size) {
            if (slotDays[i].getSlotData() != null && slotDays[i].getSlotData()!!.isNotEmpty()) {
                for (j in 0 until slotDays[i].getSlotData()!!.size) {
                    if (slotDays[i].getSlotData()?.get(j)?.isSelected() == true) {
                        return true
                    }
                }
            }

        }
        showBottomMessage(this, getString(R.string.multi_slot_full_book_err_msg))
        return false
    }

    /**
     * Builds one request covering every selected slot in slotDays. Each entry pairs the day's
     * slot_config_id with the slot's day and price config ids and its current isSlotBook value,
     * and sends slot_book_user_id as the string "-1". Only pages already loaded take part.
     */
    private fun submitMultiSlotBooking() {
        val requestObject = JsonObject()
        requestObject.addProperty("booking_app_ground_id", groundSlotData?.getBookingAppGroundId())
        val slots = JsonArray()
        for (i in 0 until slotDays.size) {
            if (slotDays[i].getSlotData() != null && slotDays[i].getSlotData()!!.isNotEmpty()) {
                for (j in 0 until slotDays[i].getSlotData()!!.size) {
                    if (slotDays[i].getSlotData()?.get(j)?.isSelected() == true) {
                        val slotObject = JsonObject()
                        slotObject.addProperty("slot_config_id", slotDays[i].getSlotConfigId())
                        slotObject.addProperty(
                            "slot_day_config_id",
                            slotDays[i].getSlotData()?.get(j)?.getSlotDayConfigId()
                        )
                        slotObject.addProperty(
                            "slot_day_price_config_id",
                            slotDays[i].getSlotData()?.get(j)?.getSlotDayPriceConfigId()
                        )
                        slotObject.addProperty("slot_book_user_id", "-1")
                        slotObject.addProperty("is_slot_book", slotDays[i].getSlotData()?.get(j)?.isSlotBook())
                        slots.add(slotObject)
                    }
                }
            }
        }
        requestObject.add("slots_data", slots)
        Logger.d("bookMultiSlot request $requestObject")
        // The callback dismisses this dialog first, on both outcomes.
        val pd = AppUtils.showProgressDialog(this, true)
        val token = AppUtils.getAccessToken(this)
        ApiClient.enqueue(
            "updateSlot",
            NorviRex.apiClient.bookMultiSlot(
                token,
                NorviRex.getInstance().accessToken2,
                requestObject
            ),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    AppUtils.dismissProgress(pd)
                    if (err != null) {
                        Logger.d("updateSlot err ${err.message}")
                        showBottomMessage(this@ManageSlotForGroundActivityKt, err.message)
                        return
                    }
                    Logger.d("updateSlot Response ${response?.getData()}")
                    // On success the screen leaves selection mode and reloads from page one.
                    // Selected flags are not cleared here; the reload replaces slotDays with
                    // freshly parsed rows.
                    bookingChanged = true
                    binding.tvSelectSlots.text = getString(R.string.select_slots)
                    binding.llFooter.visibility = View.GONE
                    dayWiseSlotsAdapter?.setSelectionMode(false)
                    loadRangeDetails(null, null, true)
                }
            })
    }

    /**
     * Asks the server for share text covering the row's single date; the array holds one entry,
     * which is null when data is null. It opens a plain-text share chooser with the returned
     * share_message. Nothing is shared when the response has no JSON object.
     */
    fun shareSlot(data: SlotPerDayData?) {
        val requestObject = JsonObject()
        requestObject.addProperty("booking_app_ground_id", groundSlotData?.getBookingAppGroundId())
        val slotDate = JsonArray()
        slotDate.add(data?.getSlotDate())
        requestObject.add("slot_dates", slotDate)
        Logger.d("updateSlot request $requestObject")
        val pd = AppUtils.showProgressDialog(this, true)
        val token = AppUtils.getAccessToken(this)
        ApiClient.enqueue(
            "bookingShareMessage",
            NorviRex.apiClient.shareBookingMessage(
                token,
                NorviRex.getInstance().accessToken2,
                requestObject
            ),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    AppUtils.dismissProgress(pd)
                    if (err != null) {
                        Logger.d("bookingShareMessage $err")
                        showBottomMessage(this@ManageSlotForGroundActivityKt, err.message)
                        return
                    }
                    Logger.d("bookingShareMessage  $response")
                    val jsonObject = response?.getJsonObject()
                    if (jsonObject != null) {
                        AppUtils.shareIntent(
                            this@ManageSlotForGroundActivityKt,
                            null,
                            "text/plain",
                            "Share Via",
                            jsonObject.optString("share_message"),
                            true,
                            "",
                            ""
                        )
                    }
                }
            })
    }

    /**
     * Resets the selected flag on every loaded slot and redraws the list; called when leaving
     * selection mode.
     */
    private fun clearSlotSelection() {
        for (i in 0 until slotDays.size) {
            if (slotDays[i].getSlotData() != null && slotDays[i].getSlotData()!!.isNotEmpty()) {
                for (j in 0 until slotDays[i].getSlotData()!!.size) {
                    slotDays[i].getSlotData()?.get(j)?.setSelected(false)
                }
            }

        }
        dayWiseSlotsAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the locale and layout direction on the resources' configuration, then sets the process
     * default Locale from that configuration. The pickers call it with English before opening, and
     * onDateSelected calls it with the app's language code.
     */
    private fun setAppLocale(locale: Locale) {
        val conf = resources.configuration
        conf.setLocale(locale)
        conf.setLayoutDirection(locale)
        createConfigurationContext(conf)
        Locale.setDefault(resources.configuration.locale)
    }

    /**
     * Restores the app language, writes the picked date into the field chosen by pickingStartDate,
     * then reloads from page one. Writing a start date flips the flag to false, so a later
     * selection made without reopening the start picker lands in the end field.
     */
    override fun onDateSelected(date: String) {
        setAppLocale(Locale(AppUtils.getLanguageCode(this)))
        if (pickingStartDate) {
            pickingStartDate = false
            binding.tvStartDate.setText(date)
        } else {
            binding.tvEndDate.setText(date)
        }
        loadRangeDetails(null, null, true)
    }

    override fun onTimeSelected(time: String?) {
        // no-op
    }

    override fun onDateCleared(defaultDate: String) {
        // no-op
    }

    /**
     * The edit-slot tour shows at most once while its preference holds. The flag is written when
     * the tour is scheduled 600 ms ahead, not when it appears. If the first row has no view by
     * then, the tour is not offered again.
     */
    private fun showEditSlotHelpIfNeeded() {
        val pref = PreferenceHelper.getInstance(this, AppConstants.APP_PREF)
        val shownSlotHelp = pref.getBoolean("pref_key_edit_slot_help", false)
        if (shownSlotHelp) {
            return
        }
        try {
            Handler().postDelayed({ showEditSlotHelpDelayed() }, 600)
            pref.putBoolean("pref_key_edit_slot_help", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Targets the edit icon of the row at adapter position 0, and only if that row currently has a
     * view.
     */
    private fun showEditSlotHelpDelayed() {
        var editHelpView: View? = null
        if (binding.rvAmount.layoutManager?.findViewByPosition(0) != null) {
            editHelpView = binding.rvAmount.layoutManager?.findViewByPosition(0)?.findViewById(R.id.ivEditSlot)
            showEditSlotTutorial(editHelpView)
        }
    }

    private fun hideShowcase() {
        if (tutorialShowcase != null) {
            tutorialShowcase?.dismiss()
        }
    }

    /**
     * Tapping the edit icon ends this tour and re-enters the chain through
     * showShareSlotHelpIfNeeded. Its flag is already set, so the chain falls through to the edit
     * check and stops. The language skip target dismisses this tour and rebuilds it.
     */
    private fun showEditSlotTutorial(editHelpView: View?) {
        if (editHelpView == null) {
            return
        }
        val listener = ShowcaseListener { viewId, _ ->
            when (viewId) {
                R.id.ivEditSlot -> {
                    hideShowcase()
                    showShareSlotHelpIfNeeded()
                }

                R.id.tvShowCaseLanguage -> {
                    AppUtils.hideKeyboard(this)
                    tutorialShowcase!!.dismiss()
                    showEditSlotTutorial(editHelpView)
                }
            }
        }

        // Any earlier tour is dismissed before the new one replaces it in tutorialShowcase, so
        // hideShowcase and the listeners act on the latest one.
        tutorialShowcase?.dismiss()
        tutorialShowcase = ShowcaseSequence(this, editHelpView)
        tutorialShowcase?.apply {
            setDelay(0)
            setTitle(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.edit_slot_help_title
                )
            )
            setContentText(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.edit_slot_help_msg
                )
            )
            setNextLabel(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.guide_language
                )
            )
            addSkipTarget(R.id.tvShowCaseLanguage, listener)
            addTarget(editHelpView.id, listener)
            setAutoHide(true)
            setOutsideTouchDismiss(true)
            setPositionOffset(
                AppUtils.getTooltipOffset(
                    this@ManageSlotForGroundActivityKt,
                    -7
                )
            )
            show()
        }
    }

    /**
     * Starts the tutorial chain after every successful slot load: publish tour first, then share,
     * then edit, each guarded by its own preference flag. A set flag passes straight to the next
     * step, so once all three are set the chain ends without showing anything.
     */
    fun showPublishSlotHelpIfNeeded() {
        val pref = PreferenceHelper.getInstance(this, AppConstants.APP_PREF)
        val showedHelp = pref.getBoolean("keyPublishSlotHelp", false)
        if (showedHelp) {
            showShareSlotHelpIfNeeded()
            return
        }
        try {
            Handler().postDelayed({ showPublishSlotHelpDelayed() }, 600)
            pref.putBoolean("keyPublishSlotHelp", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPublishSlotHelpDelayed() {
        // Looks up the publish item's view in the toolbar; a null lookup skips the tour, while the
        // flag stays set.
        val publishHelpView: View? = binding.toolbar.findViewById(R.id.action_publish_slot)
        showPublishSlotTutorial(publishHelpView)
    }

    private fun showPublishSlotTutorial(publishHelpView: View?) {
        if (publishHelpView == null) {
            return
        }

        // Tapping the publish icon moves the chain on to the share step.
        val listener = ShowcaseListener { viewId, _ ->
            when (viewId) {
                R.id.action_publish_slot -> {
                    hideShowcase()
                    showShareSlotHelpIfNeeded()
                }

                R.id.tvShowCaseLanguage -> {
                    AppUtils.hideKeyboard(this)
                    tutorialShowcase!!.dismiss()
                    showPublishSlotTutorial(publishHelpView)
                }
            }
        }

        tutorialShowcase?.dismiss()
        tutorialShowcase = ShowcaseSequence(this, publishHelpView)
        tutorialShowcase?.apply {
            setDelay(0)
            setTitle(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.publish_story_help_title
                )
            )
            setContentText(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.publish_story_help_msg
                )
            )
            setNextLabel(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.guide_language
                )
            )
            addSkipTarget(R.id.tvShowCaseLanguage, listener)
            addTarget(publishHelpView.id, listener)
            setAutoHide(true)
            setOutsideTouchDismiss(true)
            setPositionOffset(
                AppUtils.getTooltipOffset(
                    this@ManageSlotForGroundActivityKt,
                    1
                )
            )
            show()
        }
    }

    /**
     * Second step: schedules the share tour, or moves on to the edit step if it was already shown.
     */
    private fun showShareSlotHelpIfNeeded() {
        val pref = PreferenceHelper.getInstance(this, AppConstants.APP_PREF)
        val showedHelp = pref.getBoolean("keySharelotHelp", false)
        if (showedHelp) {
            showEditSlotHelpIfNeeded()
            return
        }
        try {
            Handler().postDelayed({ showShareSlotHelpDelayed() }, 600)
            pref.putBoolean("keySharelotHelp", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showShareSlotHelpDelayed() {
        val shareHelpView: View? = binding.toolbar.findViewById(R.id.action_share)
        showShareSlotTutorial(shareHelpView)
    }

    private fun showShareSlotTutorial(shareHelpView: View?) {
        if (shareHelpView == null) {
            return
        }

        // Tapping the share icon calls showShareSlotHelpIfNeeded again. Its flag was set when this
        // tour was scheduled, so the call proceeds to the edit step.
        val listener = ShowcaseListener { viewId, _ ->
            when (viewId) {
                R.id.action_share -> {
                    hideShowcase()
                    showShareSlotHelpIfNeeded()
                }

                R.id.tvShowCaseLanguage -> {
                    AppUtils.hideKeyboard(this)
                    tutorialShowcase!!.dismiss()
                    showShareSlotTutorial(shareHelpView)
                }
            }
        }

        tutorialShowcase?.dismiss()
        tutorialShowcase = ShowcaseSequence(this, shareHelpView)
        tutorialShowcase?.apply {
            setDelay(0)
            setTitle(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.share_slot_help_title
                )
            )
            setContentText(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.share_slot_help_msg
                )
            )
            setNextLabel(
                AppUtils.getLocalizedString(
                    this@ManageSlotForGroundActivityKt,
                    R.string.guide_language
                )
            )
            addSkipTarget(R.id.tvShowCaseLanguage, listener)
            addTarget(shareHelpView.id, listener)
            setAutoHide(true)
            setOutsideTouchDismiss(true)
            setPositionOffset(
                AppUtils.getTooltipOffset(
                    this@ManageSlotForGroundActivityKt,
                    1
                )
            )
            show()
        }
    }

    /**
     * With isBlank true, the slot list is hidden and the shared blank-state layout shows only the
     * image and message. With false, the list is just restored. The success path passes an empty
     * message, so an empty result shows the image without text.
     */
    private fun showEmptyState(isBlank: Boolean, message: String) {
        if (!isBlank) {
            binding.incBlankState.root.visibility = View.GONE
            binding.lnrData.visibility = View.VISIBLE
        } else {
            binding.incBlankState.root.visibility = View.VISIBLE
            binding.lnrData.visibility = View.GONE
            binding.incBlankState.ivPlayers.visibility = View.VISIBLE
            binding.incBlankState.btnAddGroup.visibility = View.GONE
            binding.incBlankState.btnCreateTeam.visibility = View.GONE
            binding.incBlankState.ivPlayers.setImageResource(R.drawable.ic_manage_bookings_blankstate)
            binding.incBlankState.tvInviteAndSwipForGroup.text = message
        }
    }

    /**
     * Joins the ids of checked models with commas in list order. For example, checking ids 2 and 5
     * among three filters gives "2,5". Returns null for a null or empty list, or when nothing is
     * checked.
     */
    private fun getFilterIds(list: ArrayList<FilterModel>?): String? {
        var ids1: String? = null
        if (list != null && list.size > 0) {
            for (i in 0 until list.size) {
                val model = list[i]
                if (!model.isCheck) {
                    continue
                }
                selectedCount++
                ids1 = if (AppUtils.isEmptyString(ids1)) {
                    model.id
                } else {
                    ids1 + "," + model.id
                }
            }

            Logger.d("IDS $ids1")
        }

        return ids1
    }

    /**
     * Requests one page of day-wise slots for the ground between the two date fields, with the
     * current slot-type filter. page and date are null for a fresh load and come from
     * lastResponse's page when appending. showProgress true replaces the list and false appends.
     * Each date field is sent as yyyy-MM-dd, or as "-1" when empty.
     */
    private fun loadRangeDetails(page: Long?, date: Long?, showProgress: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        ApiClient.enqueue(
            "getRangeDetailsById",
            NorviRex.apiClient.getSlotsDataByGroundAndDate(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2,
                groundSlotData?.getBookingAppGroundId() ?: -1,
                if (binding.tvStartDate.text.isNullOrEmpty()) "-1" else AppUtils.formatDate(
                    binding.tvStartDate.text.toString(),
                    "dd-MM-yyyy",
                    "yyyy-MM-dd"
                ),
                if (binding.tvEndDate.text.isNullOrEmpty()) "-1" else AppUtils.formatDate(
                    binding.tvEndDate.text.toString(),
                    "dd-MM-yyyy",
                    "yyyy-MM-dd"
                ),
                filterValue?.getSlots(),
                page,
                date,
                12
            ),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    binding.progressBar.visibility = View.GONE
                    // On error, load-more is re-armed. A replacing load empties slotDays. The
                    // blank state with the server message appears only if no rows remain, so a
                    // failed append keeps earlier pages on screen.
                    if (err != null) {
                        Logger.d("getRangeDetailsById $err")

                        canLoadMore = true
                        loadingMore = false
                        if (showProgress) {
                            slotDays.clear()
                        }
                        if (slotDays.isEmpty()) {
                            showEmptyState(true, err.message)
                        }
                        return
                    }
                    Logger.d("getRangeDetailsById  $response")
                    lastResponse = response
                    // A missing array leaves slots empty instead of failing the parse.
                    val slotData = response?.jsonArray
                    var slots = ArrayList<SlotPerDayData>()
                    if (slotData != null) {
                        val gson = Gson()
                        val typeToken = object : TypeToken<ArrayList<SlotPerDayData>>() {}.type
                        slots = gson.fromJson(slotData.toString(), typeToken)
                    }

                    // The first success creates the adapter over slotDays and registers load-more
                    // on the list. A response with no page at all ends loading at once.
                    if (dayWiseSlotsAdapter == null) {
                        slotDays.clear()
                        slotDays.addAll(slots)
                        dayWiseSlotsAdapter = DayWiseSlotsAdapterKt(
                            R.layout.raw_booking_amount_per_day,
                            slotDays,
                            slotActionListener
                        )
                        dayWiseSlotsAdapter?.setEnableLoadMore(true)
                        binding.rvAmount.adapter = dayWiseSlotsAdapter
                        dayWiseSlotsAdapter?.setOnLoadMoreListener(this@ManageSlotForGroundActivityKt, binding.rvAmount)
                        if (lastResponse != null) {
                            if (!lastResponse!!.hasPage()) {
                                dayWiseSlotsAdapter!!.loadMoreEnd(true)
                            }
                        }
                    } else {
                        // Later loads either swap in the new rows through setNewData or append
                        // them and close the load-more footer.
                        if (showProgress) {
                            dayWiseSlotsAdapter?.data?.clear()
                            slotDays.clear()
                            slotDays.addAll(slots)
                            dayWiseSlotsAdapter?.setNewData(slotDays)
                            dayWiseSlotsAdapter?.setEnableLoadMore(true)
                        } else {
                            dayWiseSlotsAdapter?.addData(slots)
                            dayWiseSlotsAdapter?.loadMoreComplete()
                        }
                    }

                    canLoadMore = true
                    loadingMore = false
                    if (lastResponse != null) {
                        if (lastResponse!!.hasPage()) {
                            val pd = lastResponse!!.page
                            // A nextPage of 0 marks the last page, so a single-page result ends
                            // load-more right here.
                            if (pd.nextPage == 0L) {
                                dayWiseSlotsAdapter?.loadMoreEnd(true)
                                dayWiseSlotsAdapter?.loadMoreComplete()
                            }
                        }
                    }
                    // After the rows are updated, the menu is refreshed and the tutorial chain is
                    // started.
                    showEmptyState(slotDays.isEmpty(), "")
                    invalidateOptionsMenu()
                    showPublishSlotHelpIfNeeded()
                }
            })
    }

    /**
     * Loads the slot-type filter options. Success or failure, loadRangeDetails runs afterwards,
     * and that is how the screen makes its first slot request.
     */
    private fun loadSlotFilters() {
        binding.progressBar.visibility = View.VISIBLE
        ApiClient.enqueue(
            "getSlotsDataByGroundFilter",
            NorviRex.apiClient.getSlotsDataByGroundFilterData(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2
            ),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    binding.progressBar.visibility = View.GONE
                    if (err != null) {
                        Logger.d("getSlotsDataByGroundFilter err $err")
                        showBottomMessage(this@ManageSlotForGroundActivityKt, err.message)
                        // A filter failure still goes on to the first slot load, only without
                        // filter options.
                        loadRangeDetails(null, null, true)
                        return
                    }

                    val data = response?.jsonObject
                    Logger.d("getSlotsDataByGroundFilter $data")
                    data?.let {
                        try {
                            // Each slot_type entry becomes a FilterModel from its id and text. The
                            // filter row gets an adapter only if at least one entry was read.
                            val slotTypeArray = it.optJSONArray("slot_type")
                            slotTypeArray?.let { array ->
                                for (i in 0 until array.length()) {
                                    val model = FilterModel()
                                    model.id = array.optJSONObject(i).optString("id")
                                    model.name = array.optJSONObject(i).optString("text")
                                    slotTypeFilters.add(model)
                                }

                                if (slotTypeFilters.isNotEmpty()) {
                                    timeFilterAdapter = SlotsTimeFilterAdapterKt(R.layout.raw_slots_time_filter, slotTypeFilters)
                                    binding.rvTimeFilter.adapter = timeFilterAdapter
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // Runs after parsing, including after a caught JSONException, so the slot list
                    // still loads.
                    loadRangeDetails(null, null, true)
                }
            })
    }

    /**
     * A field like slotEditLauncher, so it is registered before onCreate. When the story viewer
     * comes back cancelled, the publish dialog is offered.
     */
    private var storyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                SlotActionDialog.newInstance(groundSlotData, SlotActionDialog.SlotActionType.PUBLISH_STORE).apply {
                    isCancelable = true
                    show(supportFragmentManager, "fragment_alert")
                }
            }
        }

    /**
     * Any successful response counts as published, whatever its content. An error sets
     * storyPublished to false without refreshing the menu.
     */
    private fun loadStories(home: StoryHome) {
        ApiClient.enqueue(
            "get_stories",
            NorviRex.apiClient.getStoryDetail(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().accessToken2,
                home.typeCode,
                home.typeId
            ),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    if (err != null) {
                        Logger.d("err $err")
                        storyPublished = false
                        return
                    }

                    Logger.d("stories detail response $response")
                    try {
                        storyPublished = true
                        invalidateOptionsMenu()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Switches to English, marks the start field as the target and seeds the picker with the
     * field's current text parsed as dd-MM-yyyy.
     */
    private fun pickStartDate(etStartDate: EditText) {
        setAppLocale(Locale.ENGLISH)
        pickingStartDate = true
        val currentDate = AppUtils.parseDate(etStartDate.text.toString(), "dd-MM-yyyy")
        DateTimePicker(this).show(this, "dd-MM-yyyy", 0, 0, currentDate.time)
    }

    /**
     * Same as pickStartDate but for the end field, except that the parsed start date's time goes
     * in the argument where pickStartDate passes 0.
     */
    private fun pickEndDate(etEndDate: EditText) {
        setAppLocale(Locale.ENGLISH)
        pickingStartDate = false
        val currentDate = AppUtils.parseDate(etEndDate.text.toString(), "dd-MM-yyyy")
        val startDate = AppUtils.parseDate(binding.tvStartDate.text.toString(), "dd-MM-yyyy")
        DateTimePicker(this).show(this, "dd-MM-yyyy", startDate.time, 0, currentDate.time)
    }
}
