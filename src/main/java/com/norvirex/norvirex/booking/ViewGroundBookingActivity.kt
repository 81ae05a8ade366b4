/*
 * Shows the bookings for the ground passed in the "extra_ground_details" extra and lets the user
 * cancel one, call the contact number or open the slot list. onCreate wires the views, then
 * loadBookingData enqueues a request whose ViewBookingCallback sets contactNumber and the contact
 * title, fills bookings and builds the adapter. A cancel tap opens a confirm dialog; its yes
 * button runs cancelBooking, and CancelBookingCallback calls the adapter's removeItem with the
 * tapped position. Both callbacks hold the activity and write its binding and fields directly, so
 * the call button only has a number after the load has succeeded.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.SplashActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.norvirex.model.ViewBookingModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import logging.Logger
import androidx.core.content.ContextCompat
import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import app.binding.ActivityViewGroundBookingBinding

class ViewGroundBookingActivity : BaseActivity() {

    /**
     * Stays null when the extra is absent; the title is then null and the load request uses ground
     * id 0.
     */
    private var groundDetails: BookGroundModel? = null
    /**
     * Set only by ViewBookingCallback, so before the load returns, or after it fails, callPhone
     * receives null.
     */
    var contactNumber: String? = null
    /**
     * Created only when the response holds at least one booking; while null,
     * CancelBookingCallback's removeItem call is skipped.
     */
    var adapter: ViewGroundBookingAdapter? = null
    private lateinit var binding: ActivityViewGroundBookingBinding
    /**
     * Backing list handed to the adapter; the cancel listener looks bookings up in it by adapter
     * position.
     */
    val bookings = arrayListOf<ViewBookingModel>()

    /**
     * Opens the splash screen only when logged out, then always finishes; super is not called, so
     * finish() is what closes the screen.
     */
    override fun onBackPressed() {
        if (AppUtils.isLoggedOut(this)) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        finish()
    }

    override fun onCreate(save: Bundle?) {
        super.onCreate(save)
        binding = ActivityViewGroundBookingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (intent != null && intent.hasExtra("extra_ground_details")) {
            // Read through extras and cast to a nullable model, so a missing value leaves
            // groundDetails null.
            groundDetails = intent.extras?.get("extra_ground_details") as BookGroundModel?
        }
        setTitle(groundDetails?.name)

        binding.bookingsList.layoutManager = LinearLayoutManager(this)
        binding.bookingsList.isNestedScrollingEnabled = false
        binding.container.setBackgroundResource(R.color.white)
        binding.confirmButton.visibility = View.VISIBLE
        binding.confirmButton.text = getString(R.string.call_to_confirm)
        binding.viewMoreButton.text = getString(R.string.view_more_slot)
        binding.confirmButton.setOnClickListener { view -> callContactNumber(this, view) }
        // Tapping the contact title forwards to confirmButton via callOnClick, so both dial the
        // same number.
        binding.contactTitleText.setOnClickListener { view -> onConfirmClicked(this, view) }
        binding.viewMoreButton.setOnClickListener { view -> onViewMoreClicked(this, view) }

        // Plain row taps are ignored; only the child view tvCancel starts the cancel flow.
        binding.bookingsList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                if (view?.id == R.id.tvCancel) {
                    // Cancels the booking once the user confirms in the dialog
                    val listener = View.OnClickListener { view ->
                        if (view.id == R.id.btnAction) {
                            // The booking id is read when btnAction is pressed, using the position
                            // from the original cancel tap, and is asserted non-null.
                            val userBookingId = bookings[position].userBookingId
                            cancelBooking(userBookingId!!, position)
                        }
                    }

                    this@ViewGroundBookingActivity.let {
                        AppUtils.showConfirmDialog(it, it.getString(R.string.title_cancel_booking), getString(R.string.msg_cancel_booking), "", false,
                            3, getString(R.string.btn_yes), getString(R.string.btn_no), listener, false)
                    }
                }
            }
        })

        loadBookingData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up button follows the same logged-out check and finish as back; the
            // result of super is still returned.
            android.R.id.home -> {
                if (AppUtils.isLoggedOut(this)) {
                    startActivity(Intent(this, SplashActivity::class.java))
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun cancelBooking(userBookingId: Int, position: Int) {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        val accessToken = AppUtils.getAccessToken(this)
        val accessToken2 = NorviRex.getInstance().getAccessToken2()
        // The position travels into the callback so the matching row can be removed once the
        // server replies.
        ApiClient.enqueue("cancel_booking_data", NorviRex.apiClient.cancelBooking(accessToken, accessToken2, userBookingId), CancelBookingCallback(progressDialog, this, position))
    }

    /**
     * The progress dialog is dismissed before anything else; on error a bottom message is shown
     * and the list is left unchanged.
     */
    class CancelBookingCallback(private val dialog: Dialog, private val activity: ViewGroundBookingActivity, private val position: Int) : ApiCallback() {
        override fun onResult(error: ErrorResponse?, response: BaseResponse?) {
            AppUtils.dismissProgress(dialog)
            if (error != null) {
                Logger.log("err $error")
                showBottomMessage(activity, error.getMessage())
                return
            }
            // With no error the response is asserted non-null and its data is only logged.
            Logger.log("cancel_booking_data " + response!!.data as JsonObject)
            try {
                activity.adapter?.removeItem(position)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun loadBookingData() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        val accessToken = AppUtils.getAccessToken(this)
        val accessToken2 = NorviRex.getInstance().getAccessToken2()
        // Falls back to ground id 0 when groundDetails or its id is null.
        ApiClient.enqueue("get_view_booking_data",
            NorviRex.apiClient.getBookingDetailByGroundUserId(accessToken, accessToken2, groundDetails?.bookingAppGroundId
                ?: 0),
            ViewBookingCallback(progressDialog, this))
    }

    /**
     * Mirrors CancelBookingCallback: dismiss progress, report an error and return, otherwise parse
     * the payload.
     */
    class ViewBookingCallback(private val dialog: Dialog, private val activity: ViewGroundBookingActivity) : ApiCallback() {
        override fun onResult(error: ErrorResponse?, response: BaseResponse?) {

            AppUtils.dismissProgress(dialog)
            if (error != null) {
                Logger.log("err $error")
                showBottomMessage(activity, error.getMessage())
                return
            }

            val jsonObject = response!!.data as JsonObject
            Logger.log("get_view_booking_data $jsonObject")

            try {
                // The Gson JsonObject is re-parsed as an org.json JSONObject through its string
                // form so that optString and optJSONArray can be used; missing keys yield empty
                // strings.
                val `object` = JSONObject(jsonObject.toString())
                // The title is built from two response fields, with the highlighted part coloured
                // R.color.win_team.
                activity.binding.contactTitleText.text = AppUtils.buildHighlightedText(activity, `object`.optString("contact_title_text"), `object`.optString("title_highlight_text"), ContextCompat.getColor(activity, R.color.win_team), 1.0f)
                // The key is read as "contact_numer", exactly as spelled.
                activity.contactNumber = `object`.optString("contact_numer")
                val bookingData = `object`.optJSONArray("bookings")
                // A missing or empty array leaves both the adapter and the list unset; with three
                // entries, three models are appended to bookings and a new adapter is attached.
                if (bookingData != null && bookingData.length() > 0) {
                    val gson = Gson()
                    for (i in 0 until bookingData.length()) {
                        val booking = gson.fromJson(bookingData.getJSONObject(i).toString(), ViewBookingModel::class.java)
                        activity.bookings.add(booking)
                    }
                    activity.adapter = ViewGroundBookingAdapter(activity, R.layout.raw_ground_booking_request, activity.bookings)
                    activity.binding.bookingsList.adapter = activity.adapter
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * These handlers receive the activity explicitly and ignore the view argument.
         */
        fun callContactNumber(activity: ViewGroundBookingActivity, view: View) {
            AppUtils.callPhone(activity, activity.contactNumber)
        }

        fun onConfirmClicked(activity: ViewGroundBookingActivity, view: View) {
            activity.binding.confirmButton.callOnClick()
        }

        fun onViewMoreClicked(activity: ViewGroundBookingActivity, view: View) {
            // Hands the same ground details to the slot list, then finishes so that going back
            // does not return to this screen.
            val intent = Intent(activity, GroundRangeListActivityKt::class.java)
            intent.putExtra("extra_ground_details", activity.groundDetails)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
