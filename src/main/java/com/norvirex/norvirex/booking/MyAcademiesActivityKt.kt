/*
 * Lists the signed-in user's own entries of a single ecosystem type (academy, ground, shop, live
 * stream provider or other service provider) and lets them edit, delete, promote or add one.
 * onCreate reads the type from the "ecosystemType" extra and calls setupContent, which styles the
 * header, starts the matching fetch, wires the bottom button and attaches one row click listener
 * for that type. Each fetch fills its own list, builds a new adapter for it and shows the empty
 * state when nothing comes back. A delete goes from a confirm dialog to a server call, then
 * removes the row by position from that list and shows the empty state once the list is empty.
 * Edit, add and register actions start another screen and then finish this one.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import fonts.FontHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityMyAcademiesBinding
import app.listeners.Callback
import app.helpers.AppUtils
import app.helpers.openPromoteScreen
import app.helpers.showBottomMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ScreenCaptureActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BookCoachModel
import com.norvirex.norvirex.model.BookGroundModel
import com.norvirex.norvirex.model.CricketShopsModel
import com.norvirex.norvirex.model.EcoSystemModel
import com.norvirex.norvirex.model.OtherServiceProviderModel
import com.norvirex.norvirex.model.StreamProviderModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import listeners.ItemSelectListener
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale

/**
 * Acts as its own ItemSelectListener and is handed in that role to OtherServiceProviderAdapter.
 * The ecosystem type read in onCreate decides which of the five list and adapter pairs is used;
 * the other four stay empty and null.
 */
class MyAcademiesActivityKt : ScreenCaptureActivity(), ItemSelectListener {
    /**
     * Shared by every fetch and delete. Each request overwrites it when it starts, and its
     * callback dismisses whatever dialog is stored here at that moment.
     */
    var progressDialog: Dialog? = null
    /**
     * Each of these adapters stays null until its fetch returns at least one row. The delete
     * callbacks check for null before touching their list.
     */
    private var coachAdapter: BookCoachAdapter? = null
    private var groundAdapter: BookGroundAdapter? = null
    private var shopAdapter: CricketShopAdapter? = null
    private var streamProviderAdapter: StreamProviderAdapter? = null
    private var otherServiceProviderAdapter: OtherServiceProviderAdapter? = null
    /**
     * Set only in the OTHER_SERVICE_PROVIDER branch of setupContent, from the "ecosystemData"
     * extra. Its typeText filters the fetch, and the whole model is forwarded to the edit screen.
     */
    var ecoSystemModel: EcoSystemModel? = null

    /**
     * Inflated in onCreate before setupContent runs. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMyAcademiesBinding
    /**
     * Row positions reported by the recycler and the delete callbacks index straight into these
     * lists, so a list's order must match what its adapter shows.
     */
    private var academyArrayList = ArrayList<BookCoachModel>()
    private var groundsArrayList = ArrayList<BookGroundModel>()
    private var shopsArrayList = ArrayList<CricketShopsModel>()
    private var streamProviderArrayList = ArrayList<StreamProviderModel>()
    private var otherServiceProviderArrayList = ArrayList<OtherServiceProviderModel>()
    /**
     * Holds one of "ACADEMY", "GROUND", "SHOP", "LIVE_STREAM_PROVIDER" or
     * "OTHER_SERVICE_PROVIDER". Any other value matches no branch, so no fetch, header text or row
     * click listener is set up.
     */
    private var ecosystemType = ""

    /**
     * Asks before deleting an academy. Only a click on the view with id btnAction starts the
     * delete; any other dialog button leaves the list untouched.
     */
    fun confirmDeleteCoach(coach: BookCoachModel, position: Int) {

        val listener = View.OnClickListener {
            if (it.id == R.id.btnAction) {
                // Uses the centerId and position captured when the dialog was opened, not the
                // values at the time of the click.
                deleteCoach(coach.centerId, position)
            }
        }

        AppUtils.showConfirmDialog(
            this@MyAcademiesActivityKt,
            getString(R.string.mnu_title_delete),
            getString(R.string.alert_msg_confirmed_delete_academy),
            "",
            true,
            1,
            getString(R.string.btn_delete),
            getString(R.string.btn_cancel),
            listener,
            false
        )
    }

    /**
     * Removes a coaching centre on the server, then drops the row locally. The id is sent as text,
     * so an id of 42 goes out as "42", and a null id becomes the text "null".
     */
    fun deleteCoach(id: Int?, position: Int) {
        val apiCall =
            NorviRex.apiClient.removeCoachingCenter(
                AppUtils.getAccessToken(this),
                NorviRex.instance.accessToken2,
                "" + id
            )

        // Shown before the call is queued and dismissed on every callback path, both error and
        // success.
        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("deleteTeamFromTournament", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                // On failure the server's message is shown at the bottom of the screen and the
                // list stays as it was.
                if (err != null) {
                    Logger.d("err $err")
                    val msg = err.message
                    showBottomMessage(this@MyAcademiesActivityKt, msg)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                // The size check skips the local removal when the position is no longer inside the
                // list. For example, with 3 rows and position 3 nothing is removed, while position
                // 1 removes the second row.
                if (coachAdapter != null && academyArrayList.size > position) {
                    academyArrayList.removeAt(position)
                    coachAdapter!!.notifyDataSetChanged()
                }

                // When the last row is deleted, the empty state appears with the art and add
                // button for the current ecosystemType.
                if (academyArrayList.size == 0)
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Same flow as confirmDeleteCoach, but for grounds. The item's groundId and the row position
     * are captured for deleteGround.
     */
    fun confirmDeleteGround(coach: BookGroundModel, position: Int) {

        val listener = View.OnClickListener {
            if (it.id == R.id.btnAction) {
                deleteGround(coach.groundId, position)
            }
        }

        AppUtils.showConfirmDialog(
            this@MyAcademiesActivityKt,
            getString(R.string.mnu_title_delete),
            getString(R.string.alert_msg_confirmed_delete_ground),
            "",
            true,
            1,
            getString(R.string.btn_delete),
            getString(R.string.btn_cancel),
            listener,
            false
        )
    }

    /**
     * Mirrors deleteCoach against the ground removal endpoint, working on groundsArrayList and
     * groundAdapter.
     */
    fun deleteGround(id: Int?, position: Int) {
        val apiCall = NorviRex.apiClient.removeGround(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2,
            "" + id
        )

        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("deleteTeamFromTournament", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                if (err != null) {
                    Logger.d("err $err")
                    val msg = err.message
                    showBottomMessage(this@MyAcademiesActivityKt, msg)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                // Removal is guarded by the same position-in-range check as the academy delete.
                if (groundAdapter != null && groundsArrayList.size > position) {
                    groundsArrayList.removeAt(position)
                    groundAdapter!!.notifyDataSetChanged()
                }

                if (groundsArrayList.size == 0)
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Confirm step for a live stream provider. Only btnAction leads to deleteStreamProvider with
     * the provider's liveStreamProviderId.
     */
    fun confirmDeleteStreamProvider(
        streamProviderModel: StreamProviderModel,
        position: Int
    ) {
        val listener = View.OnClickListener {
            if (it.id == R.id.btnAction) {
                deleteStreamProvider(streamProviderModel.liveStreamProviderId, position)
            }
        }

        AppUtils.showConfirmDialog(
            this@MyAcademiesActivityKt,
            getString(R.string.mnu_title_delete),
            getString(R.string.alert_msg_confirmed_delete_stream_provider),
            "",
            true,
            1,
            getString(R.string.btn_delete),
            getString(R.string.btn_cancel),
            listener,
            false
        )
    }

    /**
     * Confirm step for another service provider. Only btnAction leads to
     * deleteOtherServiceProvider with its serviceProviderId.
     */
    fun confirmDeleteOtherServiceProvider(
        otherServiceProviderModel: OtherServiceProviderModel,
        position: Int
    ) {
        val listener = View.OnClickListener {
            if (it.id == R.id.btnAction) {
                deleteOtherServiceProvider(otherServiceProviderModel.serviceProviderId, position)
            }
        }

        AppUtils.showConfirmDialog(
            this@MyAcademiesActivityKt,
            getString(R.string.mnu_title_delete),
            getString(R.string.alert_msg_confirmed_delete_other_provider),
            "",
            true,
            1,
            getString(R.string.btn_delete),
            getString(R.string.btn_cancel),
            listener,
            false
        )
    }

    /**
     * Deletes another service provider by id, sent as text. On success it removes the row at the
     * given position if that position is still in range.
     */
    fun deleteOtherServiceProvider(id: Int?, position: Int) {
        val apiCall =
            NorviRex.apiClient.deleteOtherServiceProviderById(
                AppUtils.getAccessToken(this),
                NorviRex.instance.accessToken2,
                "" + id
            )

        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("removeOtherServiceProvider", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                if (err != null) {
                    Logger.d("err $err")
                    val msg = err.message
                    showBottomMessage(this@MyAcademiesActivityKt, msg)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                // The adapter is notified through a safe call here, but the null check in the
                // condition already keeps a null adapter out of this branch.
                if (otherServiceProviderAdapter != null && otherServiceProviderArrayList.size > position) {
                    otherServiceProviderArrayList.removeAt(position)
                    otherServiceProviderAdapter?.notifyDataSetChanged()
                }

                // An empty list after deletion shows the OTHER_SERVICE_PROVIDER empty state, which
                // has no add button.
                if (otherServiceProviderArrayList.size == 0)
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Deletes a shop on the server, then removes the row locally. Errors leave shopsArrayList
     * unchanged and show the server message.
     */
    fun deleteShop(id: Int?, position: Int) {
        val apiCall = NorviRex.apiClient.removeShop(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2,
            "" + id
        )
        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("deleteTeamFromTournament", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {
                if (err != null) {
                    Logger.d("err $err")
                    val msg = err.message
                    showBottomMessage(this@MyAcademiesActivityKt, msg)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                // Shop rows are removed only when shopAdapter exists and the position is still
                // inside shopsArrayList.
                if (shopAdapter != null && shopsArrayList.size > position) {
                    shopsArrayList.removeAt(position)
                    shopAdapter!!.notifyDataSetChanged()
                }

                if (shopsArrayList.size == 0)
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Confirm step for a shop, passing the captured shopId and position to deleteShop when
     * btnAction is clicked.
     */
    fun confirmDeleteShop(coach: CricketShopsModel, position: Int) {
        val listener = View.OnClickListener {
            if (it.id == R.id.btnAction) {
                deleteShop(coach.shopId, position)
            }
        }

        AppUtils.showConfirmDialog(
            this@MyAcademiesActivityKt,
            getString(R.string.mnu_title_delete),
            getString(R.string.alert_msg_confirmed_delete_shop),
            "",
            true,
            1,
            getString(R.string.btn_delete),
            getString(R.string.btn_cancel),
            listener,
            false
        )
    }

    /**
     * Deletes a live stream provider by id, then updates streamProviderArrayList the same way the
     * other deletes update their lists.
     */
    fun deleteStreamProvider(id: Int?, position: Int) {
        val apiCall =
            NorviRex.apiClient.deleteLiveStreamProviderById(
                AppUtils.getAccessToken(this),
                NorviRex.instance.accessToken2,
                "" + id
            )

        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("deleteTeamFromTournament", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                if (err != null) {
                    Logger.d("err $err")
                    val msg = err.message
                    showBottomMessage(this@MyAcademiesActivityKt, msg)
                    AppUtils.dismissProgress(progressDialog)
                    return
                }

                // Removal happens only when the position is still inside the list and the adapter
                // exists.
                if (streamProviderAdapter != null && streamProviderArrayList.size > position) {
                    streamProviderArrayList.removeAt(position)
                    streamProviderAdapter?.notifyDataSetChanged()
                }

                if (streamProviderArrayList.size == 0)
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    // Shows or hides the empty state; its add button opens the register screen for the current type
    private fun updateEmptyView(show: Boolean, message: String?) {
        // The empty view's add button is made visible first, so the OTHER_SERVICE_PROVIDER branch
        // can hide it again below. Changing this order would leave the button showing for that
        // type.
        if (show) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.layoutEmpty.viewDivider.visibility = View.GONE
            binding.layoutEmpty.btnAdd.visibility = View.VISIBLE
            // Stays null for OTHER_SERVICE_PROVIDER and for any unknown type, so the add button
            // then does nothing when clicked.
            var intent: Intent? = null
            when (ecosystemType) {
                "ACADEMY" -> {
                    intent = Intent(this@MyAcademiesActivityKt, RegisterAcademyActivityKt::class.java)
                    binding.layoutEmpty.imageEmpty.setImageResource(R.drawable.ic_cricket_academies_blank_stat)
                    binding.layoutEmpty.tvMessage.setText(R.string.no_academy_message)
                }
                "GROUND" -> {
                    intent = Intent(this@MyAcademiesActivityKt, RegisterGroundActivityKt::class.java)
                    binding.layoutEmpty.imageEmpty.setImageResource(R.drawable.ic_cricket_ground_blanck_stat)
                    binding.layoutEmpty.tvMessage.setText(R.string.no_ground_message)
                }
                "SHOP" -> {
                    intent = Intent(this@MyAcademiesActivityKt, RegisterShopActivityKt::class.java)
                    binding.layoutEmpty.imageEmpty.setImageResource(R.drawable.ic_cricket_shop_blank_stat)
                    binding.layoutEmpty.tvMessage.setText(R.string.no_shop_message)
                }
                "LIVE_STREAM_PROVIDER" -> {
                    intent =
                        Intent(this@MyAcademiesActivityKt, AddLiveStreamProviderActivityKt::class.java)
                    binding.layoutEmpty.imageEmpty.setImageResource(R.drawable.ic_live_stream_providers)
                    binding.layoutEmpty.tvMessage.setText(R.string.no_live_stream_provider_message)
                }
                "OTHER_SERVICE_PROVIDER" -> {
                    // Reuses the live stream provider artwork, with its own message and no add
                    // button.
                    binding.layoutEmpty.imageEmpty.setImageResource(R.drawable.ic_live_stream_providers)
                    binding.layoutEmpty.tvMessage.setText(R.string.no_other_service_provider_message)
                    binding.layoutEmpty.btnAdd.visibility = View.GONE
                }
            }

            // Setting a new listener replaces the previous one, so the button always starts the
            // screen chosen on the latest call.
            binding.layoutEmpty.btnAdd.setOnClickListener {
                intent?.let {
                    startActivity(it)
                    // Finishes this screen after opening the register screen.
                    finish()
                }
            }
        } else {
            // Hiding only the root is enough; the icon, text and button set above are left as they
            // were for the next time it is shown.
            binding.layoutEmpty.root.visibility = View.GONE
        }
    }

    /**
     * Loads the user's academies into academyArrayList and shows them with a BookCoachAdapter that
     * has promotion enabled. Called only from setupContent for ACADEMY.
     */
    fun getMyAcademies() {
        val apiCall = NorviRex.apiClient.getMyAcademy(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2
        )

        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("get_my_academies", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                // On error the progress dialog is closed and the empty state shown. The message is
                // passed along, and the success steps below are skipped.
                if (err != null) {
                    Logger.d("err $err")
                    AppUtils.dismissProgress(progressDialog)

                    val msg = err.message
                    updateEmptyView(true, msg)
                    return
                }
                // Expects a non-null response whose data is a Gson JsonArray; otherwise the !! or
                // the cast throws here.
                val getAll = data!!.data as JsonArray
                Logger.d("getAllCoaches $getAll")
                try {
                    academyArrayList.clear()
                    // Turns the Gson array into an org.json array through its text form, so each
                    // element can be handed to the BookCoachModel constructor as a JSONObject.
                    val jsonLeads =
                        JSONArray(getAll.toString())
                    // A JSONException ends the loop but keeps rows added so far. For example, with
                    // five elements where the third is not an object, the list ends up holding two
                    // rows.
                    for (index in 0 until jsonLeads.length()) {
                        val data = jsonLeads.getJSONObject(index)
                        val bookCoachModel = BookCoachModel(data)
                        academyArrayList.add(bookCoachModel)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // A new adapter is built on every successful fetch and replaces the recycler's
                // current adapter. The coachAdapter field then points to the adapter that the
                // delete callback notifies.
                if (academyArrayList.size > 0) {
                    coachAdapter = BookCoachAdapter(
                        this@MyAcademiesActivityKt,
                        R.layout.raw_book_coaching,
                        academyArrayList
                    )
                    coachAdapter!!.isPromotion = true
                    binding.recyclerView.adapter = coachAdapter
                    updateEmptyView(false, "")
                } else
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Loads grounds into groundsArrayList with a BookGroundAdapter that has promotion enabled.
     * Errors show the empty state with a blank message instead of the server text.
     */
    fun getMyGrounds() {

        val apiCall = NorviRex.apiClient.getMyGroundDetail(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2
        )

        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("get_my_grounds", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                if (err != null) {
                    Logger.d("err $err")
                    AppUtils.dismissProgress(progressDialog)
                    updateEmptyView(true, "")
                    return
                }

                // Same precondition as the academy fetch: data must be a non-null JsonArray.
                val getAll = data!!.data as JsonArray
                Logger.d("get_my_grounds $getAll")
                try {
                    groundsArrayList.clear()
                    val jsonLeads =
                        JSONArray(getAll.toString())
                    for (index in 0 until jsonLeads.length()) {
                        val data = jsonLeads.getJSONObject(index)
                        // Each element is built by the BookGroundModel constructor from its
                        // JSONObject.
                        val m = BookGroundModel(data)
                        groundsArrayList.add(m)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // With at least one ground the list is shown and the empty state hidden; otherwise
                // the empty state shows the ground art and register button.
                if (groundsArrayList.size > 0) {
                    groundAdapter = BookGroundAdapter(
                        this@MyAcademiesActivityKt,
                        R.layout.raw_book_ground,
                        groundsArrayList
                    )
                    groundAdapter!!.isPromotion = true
                    binding.recyclerView.adapter = groundAdapter
                    updateEmptyView(false, "")
                } else
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Loads the user's live stream providers. Unlike academies and grounds, each element is mapped
     * to StreamProviderModel with Gson from its JSON text.
     */
    fun getMyLiveStreamProviders() {
        val apiCall = NorviRex.apiClient.getMyLiveStreamProviderDetail(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2
        )
        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("getMyLiveStreamProvider", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {
                if (err != null) {
                    Logger.d("getMyLiveStreamProvider err $err")
                    AppUtils.dismissProgress(progressDialog)
                    updateEmptyView(true, "")
                    return
                }

                // The Gson array is serialised and re-parsed with org.json, and each element's
                // text is then fed back to Gson.
                val getAll = data!!.data as JsonArray
                Logger.d("getMyLiveStreamProvider $getAll")
                try {
                    streamProviderArrayList.clear()
                    val jsonLeads =
                        JSONArray(getAll.toString())
                    // One Gson instance is reused for every element of this response.
                    val gson = Gson()
                    for (index in 0 until jsonLeads.length()) {
                        val m = gson.fromJson(
                            jsonLeads.optJSONObject(index).toString(),
                            StreamProviderModel::class.java
                        )
                        streamProviderArrayList.add(m)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (streamProviderArrayList.size > 0) {
                    // The adapter receives a null third argument here, while the
                    // other-service-provider adapter receives this activity.
                    streamProviderAdapter = StreamProviderAdapter(
                        R.layout.raw_book_umpire,
                        streamProviderArrayList, null
                    );
                    streamProviderAdapter?.isPromotion = true
                    binding.recyclerView.adapter = streamProviderAdapter
                    updateEmptyView(false, "")
                } else
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)

            }

        })
    }

    /**
     * Loads other service providers filtered by the typeText of ecoSystemModel. The model must
     * already be set, which setupContent does just before calling this.
     */
    fun getMyOtherServiceProviders() {
        // Read once into a local, so the request uses the model as it was when the call was built.
        val selectedModel = ecoSystemModel
        val apiCall = NorviRex.apiClient.getMyOtherServiceProviderDetail(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2,
            selectedModel?.typeText
        )
        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("getMyOtherServiceProvider", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {
                if (err != null) {
                    Logger.d("getMyOtherServiceProvider err $err")
                    AppUtils.dismissProgress(progressDialog)
                    updateEmptyView(true, "")
                    return
                }

                val getAll = data!!.data as JsonArray
                Logger.d("getMyOtherServiceProvider $getAll")
                try {
                    otherServiceProviderArrayList.clear()
                    val jsonLeads =
                        JSONArray(getAll.toString())
                    val gson = Gson()
                    for (index in 0 until jsonLeads.length()) {
                        val m = gson.fromJson(
                            jsonLeads.optJSONObject(index).toString(),
                            OtherServiceProviderModel::class.java
                        )
                        otherServiceProviderArrayList.add(m)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // With results, a new OtherServiceProviderAdapter receives this activity as its
                // listener; an empty result shows the empty state without an add button.
                if (otherServiceProviderArrayList.size > 0) {
                    otherServiceProviderAdapter = OtherServiceProviderAdapter(
                        R.layout.raw_book_umpire,
                        otherServiceProviderArrayList, this@MyAcademiesActivityKt
                    );
                    otherServiceProviderAdapter?.isPromotion = true
                    binding.recyclerView.adapter = otherServiceProviderAdapter
                    updateEmptyView(false, "")
                } else
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)

            }

        })
    }

    /**
     * Loads the user's cricket shops and maps each element to CricketShopsModel with Gson.
     */
    fun getMyShops() {
        val apiCall = NorviRex.apiClient.getMyCricketShopDetail(
            AppUtils.getAccessToken(this),
            NorviRex.instance.accessToken2
        )

        progressDialog = AppUtils.showProgressDialog(this@MyAcademiesActivityKt, true)
        ApiClient.enqueue("get_my_shops", apiCall, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, data: BaseResponse?) {

                if (err != null) {
                    Logger.d("err $err")
                    AppUtils.dismissProgress(progressDialog)
                    updateEmptyView(true, "")
                    return
                }

                val getAll = data!!.data as JsonArray
                Logger.d("get_my_shops $getAll")
                try {
                    shopsArrayList.clear()
                    val jsonLeads =
                        JSONArray(getAll.toString())
                    val gson = Gson()
                    for (index in 0 until jsonLeads.length()) {
                        // getJSONObject throws JSONException for a non-object element, which stops
                        // the loop and keeps the shops parsed before it.
                        val m = gson.fromJson(
                            jsonLeads.getJSONObject(index).toString(),
                            CricketShopsModel::class.java
                        )
                        shopsArrayList.add(m)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (shopsArrayList.size > 0) {
                    // The shop adapter takes no activity argument and enables promotion through
                    // setPromotion rather than a property.
                    shopAdapter = CricketShopAdapter(R.layout.raw_cricket_shops, shopsArrayList)
                    shopAdapter?.setPromotion(true)
                    binding.recyclerView.adapter = shopAdapter
                    updateEmptyView(false, "")
                } else
                    updateEmptyView(true, "")

                AppUtils.dismissProgress(progressDialog)
            }

        })
    }

    /**
     * Must run after binding is inflated and ecosystemType is set, as onCreate does. It sets
     * defaults, then applies per-type title, fetch and styling, the bottom button, and the row
     * click listener.
     */
    fun setupContent() {
        // Defaults that every type starts from; OTHER_SERVICE_PROVIDER then hides the header
        // again.
        binding.layoutPromo.visibility = View.GONE
        binding.layoutHeader.visibility = View.VISIBLE
        when (ecosystemType) {
            "LIVE_STREAM_PROVIDER" -> {
                // Assigning title goes through the overridden setTitle below, which applies the
                // custom font.
                title = getString(R.string.my_profile)
                getMyLiveStreamProviders()
                binding.tvTitle.text = getString(R.string.are_live_steam_provider)
            }
            "ACADEMY" -> {
                title = getString(R.string.my_academies)
                getMyAcademies()
                binding.tvTitle.text =
                    Html.fromHtml(getString(R.string.get_academy_app_title))
                binding.layoutHeader.setBackgroundResource(R.color.light_red_academy)
                binding.btnBottom.setBackgroundResource(R.drawable.ripple_btn_red_corner)
                binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.pie_text))
            }
            "OTHER_SERVICE_PROVIDER" -> {
                // The model must be read before getMyOtherServiceProviders, because that method
                // reads ecoSystemModel when it builds the request.
                val bundle = intent.extras
                ecoSystemModel = bundle?.get("ecosystemData") as EcoSystemModel?
                title = getString(R.string.my_profile)
                getMyOtherServiceProviders()
                binding.layoutHeader.visibility = View.GONE
            }
            "SHOP" -> {
                title = getString(R.string.my_shops)
                getMyShops()
                binding.tvTitle.text = getString(R.string.are_shop_owner)
            }
            "GROUND" -> {
                title = getString(R.string.my_grounds)
                getMyGrounds()
                binding.tvTitle.text =
                    Html.fromHtml(getString(R.string.get_booking_app_title))
                binding.layoutHeader.setBackgroundResource(R.color.header_green)
                binding.btnBottom.setBackgroundResource(R.drawable.ripple_btn_yellow)
                binding.btnBottom.setTextColor(ContextCompat.getColor(this, R.color.dark_bold_text))
                binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.pie_text))
            }
        }

        // SHOP and LIVE_STREAM_PROVIDER show a register label. Every other type,
        // OTHER_SERVICE_PROVIDER included, shows the get-app label in upper case for the default
        // locale.
        if (ecosystemType == "SHOP" || ecosystemType ==
            "LIVE_STREAM_PROVIDER"
        )
            binding.btnBottom.text = getString(R.string.register).uppercase(Locale.getDefault())
        else
            binding.btnBottom.text = getString(R.string.get_app_title).uppercase(Locale.getDefault())

        // ACADEMY and GROUND open a store URL from string resources with ACTION_VIEW. SHOP and
        // LIVE_STREAM_PROVIDER open their register screens, and any other type leaves intent null
        // so the click does nothing.
        binding.btnBottom.setOnClickListener {
            var intent: Intent? = null
            when (ecosystemType) {
                "ACADEMY" -> intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.playstore_academy_app_url))
                    )
                "GROUND" -> intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.playstore_booking_app_url))
                    )
                "SHOP" -> intent =
                    Intent(this@MyAcademiesActivityKt, RegisterShopActivityKt::class.java)
                "LIVE_STREAM_PROVIDER" -> intent =
                    Intent(this@MyAcademiesActivityKt, AddLiveStreamProviderActivityKt::class.java)
            }

            // This screen is finished only when an intent was chosen.
            intent?.let {
                startActivity(it)
                finish()
            }
        }

        // Set before the listener so the recycler has a vertical layout whichever type is shown.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Exactly one item touch listener is attached, for the current type, and each one indexes
        // only its own list. setupContent is called once, from onCreate, so listeners are not
        // stacked.
        when (ecosystemType) {
            "LIVE_STREAM_PROVIDER" -> {
                // Child clicks are routed by the id of the tapped view inside the row: delete,
                // edit or promote.
                binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int,
                    ) {
                        super.onItemChildClick(adapter, view, position)
                        when (view?.id) {
                            R.id.ivDelete -> {
                                // The row position from the adapter is used directly as an index
                                // into streamProviderArrayList, and is passed on to the delete
                                // callback for removal.
                                confirmDeleteStreamProvider(streamProviderArrayList[position], position)
                            }
                            R.id.ivEdit -> {
                                val intent =
                                    Intent(
                                        this@MyAcademiesActivityKt,
                                        AddLiveStreamProviderActivityKt::class.java
                                    )
                                // The edit screen receives the provider id under "ecosystemId"
                                // plus its active and published flags.
                                intent.putExtra(
                                    "ecosystemId",
                                    streamProviderArrayList[position].liveStreamProviderId
                                )
                                intent.putExtra(
                                    "extra_is_active",
                                    streamProviderArrayList[position].isActive
                                )
                                intent.putExtra(
                                    "extra_is_published",
                                    streamProviderArrayList[position].isPublish
                                )
                                startActivity(intent)
                                finish()
                            }
                            R.id.btnPromote -> {
                                // The promote screen gets the item id and the type string. Both
                                // callbacks are empty, so this list is not refreshed after
                                // promotion.
                                openPromoteScreen(streamProviderArrayList[position].liveStreamProviderId,
                                    "LIVE_STREAM_PROVIDER",object :
                                    Callback {
                                    override fun onSuccess(data: Any?) {
                                    }

                                    override fun onFailure(data: Any?) {
                                    }
                                })
                            }
                        }
                    }

                    // Tapping anywhere else on the row opens the same edit screen with the same
                    // extras as the edit icon.
                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int,
                    ) {
                        val intent =
                            Intent(
                                this@MyAcademiesActivityKt,
                                AddLiveStreamProviderActivityKt::class.java
                            )
                        intent.putExtra(
                            "ecosystemId",
                            streamProviderArrayList[position].liveStreamProviderId
                        )
                        intent.putExtra(
                            "extra_is_active",
                            streamProviderArrayList[position].isActive
                        )
                        intent.putExtra(
                            "extra_is_published",
                            streamProviderArrayList[position].isPublish
                        )
                        startActivity(intent)
                        finish()
                    }
                })
            }
            "ACADEMY" -> {
                // Academy rows use the same delete, edit and promote routing, with centerId as the
                // id and "extra_academy_id" as the key.
                binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int,
                    ) {
                        super.onItemChildClick(adapter, view, position)
                        when (view?.id) {
                            R.id.ivDelete -> {
                                confirmDeleteCoach(academyArrayList[position], position)
                            }
                            R.id.ivEdit -> {
                                val intent =
                                    Intent(
                                        this@MyAcademiesActivityKt,
                                        RegisterAcademyActivityKt::class.java
                                    )
                                intent.putExtra(
                                    "extra_academy_id",
                                    academyArrayList[position].centerId
                                )
                                intent.putExtra(
                                    "extra_is_active",
                                    academyArrayList[position].isActive
                                )
                                // Academies supply isPublished, while the other models supply
                                // isPublish, under the same "extra_is_published" key.
                                intent.putExtra(
                                    "extra_is_published",
                                    academyArrayList[position].isPublished
                                )
                                startActivity(intent)
                                finish()
                            }
                            R.id.btnPromote -> {
                                openPromoteScreen(academyArrayList[position].centerId,
                                    "ACADEMY",
                                    object : Callback {
                                        override fun onSuccess(data: Any?) {
                                        }

                                        override fun onFailure(data: Any?) {
                                        }
                                    })
                            }
                        }
                    }

                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int,
                    ) {
                        val intent =
                            Intent(
                                this@MyAcademiesActivityKt,
                                RegisterAcademyActivityKt::class.java
                            )
                        intent.putExtra("extra_academy_id", academyArrayList[position].centerId)
                        intent.putExtra("extra_is_active", academyArrayList[position].isActive)
                        intent.putExtra("extra_is_published", academyArrayList[position].isPublished)
                        startActivity(intent)
                        finish()
                    }
                })
            }
            "OTHER_SERVICE_PROVIDER" -> {
                // Other-service-provider rows open AddUpdateOtherServiceProviderActivityKt and
                // pass no active or published flags.
                binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int,
                    ) {
                        super.onItemChildClick(adapter, view, position)
                        when (view?.id) {
                            R.id.ivDelete -> {
                                confirmDeleteOtherServiceProvider(otherServiceProviderArrayList[position], position)
                            }
                            R.id.ivEdit -> {
                                val intent =
                                    Intent(
                                        this@MyAcademiesActivityKt,
                                        AddUpdateOtherServiceProviderActivityKt::class.java
                                    )
                                intent.putExtra(
                                    "ecosystemId",
                                    otherServiceProviderArrayList[position].serviceProviderId
                                )
                                // ecoSystemModel is forwarded so the edit screen knows which
                                // service type the entry belongs to.
                                intent.putExtra("ecosystemData", ecoSystemModel)
                                startActivity(intent)
                                finish()
                            }
                            R.id.btnPromote -> {
                                openPromoteScreen(otherServiceProviderArrayList[position].serviceProviderId,
                                    "OTHER_SERVICE_PROVIDER",
                                    object : Callback {
                                        override fun onSuccess(data: Any?) {
                                        }

                                        override fun onFailure(data: Any?) {
                                        }
                                    })
                            }
                        }
                    }

                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int,
                    ) {
                        val intent =
                            Intent(
                                this@MyAcademiesActivityKt,
                                AddUpdateOtherServiceProviderActivityKt::class.java
                            )
                        intent.putExtra(
                            "ecosystemId",
                            otherServiceProviderArrayList[position].serviceProviderId
                        )
                        intent.putExtra("ecosystemData", ecoSystemModel)
                        startActivity(intent)
                        finish()
                    }
                })
            }
            "SHOP" -> {
                // Shop rows send shopId under "extra_shop_id" together with the active and
                // published flags.
                binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int,
                    ) {
                        super.onItemChildClick(adapter, view, position)
                        when (view?.id) {
                            R.id.ivDelete -> {
                                confirmDeleteShop(shopsArrayList[position], position)
                            }
                            R.id.ivEdit -> {
                                val intent =
                                    Intent(this@MyAcademiesActivityKt, RegisterShopActivityKt::class.java)
                                intent.putExtra("extra_shop_id", shopsArrayList[position].shopId)
                                intent.putExtra(
                                    "extra_is_active",
                                    shopsArrayList[position].isActive
                                )
                                intent.putExtra(
                                    "extra_is_published",
                                    shopsArrayList[position].isPublish
                                )
                                startActivity(intent)
                                finish()
                            }
                            R.id.btnPromote -> {
                                openPromoteScreen(shopsArrayList[position].shopId,
                                    "SHOP",
                                    object : Callback {
                                        override fun onSuccess(data: Any?) {
                                        }

                                        override fun onFailure(data: Any?) {
                                        }
                                    })
                            }
                        }
                    }

                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int,
                    ) {
                        val intent =
                            Intent(this@MyAcademiesActivityKt, RegisterShopActivityKt::class.java)
                        intent.putExtra("extra_shop_id", shopsArrayList[position].shopId)
                        intent.putExtra("extra_is_active", shopsArrayList[position].isActive)
                        intent.putExtra("extra_is_published", shopsArrayList[position].isPublish)
                        startActivity(intent)
                        finish()
                    }
                })
            }
            "GROUND" -> {
                // Ground rows send groundId under "extra_ground_id" to RegisterGroundActivityKt,
                // for both the edit icon and a plain row tap.
                binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int,
                    ) {
                        super.onItemChildClick(adapter, view, position)
                        when (view?.id) {
                            R.id.ivDelete -> {
                                confirmDeleteGround(groundsArrayList[position], position)
                            }
                            R.id.ivEdit -> {
                                intent = Intent(
                                    this@MyAcademiesActivityKt,
                                    RegisterGroundActivityKt::class.java
                                )
                                intent.putExtra(
                                    "extra_ground_id",
                                    groundsArrayList[position].groundId
                                )
                                intent.putExtra(
                                    "extra_is_active",
                                    groundsArrayList[position].isActive
                                )
                                intent.putExtra(
                                    "extra_is_published",
                                    groundsArrayList[position].isPublish
                                )
                                startActivity(intent)
                                finish()
                            }
                            R.id.btnPromote -> {
                                // Promotion for a ground uses the "GROUND" type string with empty
                                // callbacks.
                                openPromoteScreen(groundsArrayList[position].groundId,
                                    "GROUND",
                                    object : Callback {
                                        override fun onSuccess(data: Any?) {
                                        }

                                        override fun onFailure(data: Any?) {
                                        }
                                    })
                            }
                        }
                    }

                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int,
                    ) {
                        val intent =
                            Intent(this@MyAcademiesActivityKt, RegisterGroundActivityKt::class.java)
                        intent.putExtra("extra_ground_id", groundsArrayList[position].groundId)
                        intent.putExtra("extra_is_active", groundsArrayList[position].isActive)
                        intent.putExtra("extra_is_published", groundsArrayList[position].isPublish)
                        startActivity(intent)
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Inflates the view binding before anything touches binding. It then reads the type and builds
     * the screen in that order, because setupContent depends on both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAcademiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assumes the theme supplies an action bar; the !! throws if it does not.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val bundle = intent.extras
        // A missing extra or bundle gives a null that toString turns into the text "null", which
        // matches no ecosystem branch.
        ecosystemType = bundle?.getString("ecosystemType").toString()
        setupContent()
    }

    /**
     * Only the register item is shown, and only for ACADEMY or GROUND. The add-coach item is
     * always hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_add_coach, menu)

        val registerMenu = menu.findItem(R.id.action_add_ground)
        val addCoachMenu = menu.findItem(R.id.action_add_coach)
        registerMenu.isVisible = ecosystemType == "ACADEMY" ||
                ecosystemType == "GROUND"
        addCoachMenu.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * The register item is visible only for ACADEMY and GROUND, so the else branch covers GROUND.
     * Both choices finish this screen after starting the register screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle button activities

        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow closes the screen through AppUtils instead of the default up
                // navigation.
                AppUtils.finishActivity(this@MyAcademiesActivityKt)
            }
            R.id.action_add_ground -> {
                if (ecosystemType == "ACADEMY") {
                    val addAcademy = Intent(this, RegisterAcademyActivityKt::class.java)
                    startActivity(addAcademy)
                } else {
                    val addGround = Intent(this, RegisterGroundActivityKt::class.java)
                    startActivity(addGround)
                }
                finish()
            }
        }
        // Always defers to the superclass for the return value, including for items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Selections reported through ItemSelectListener are ignored here.
     */
    override fun onItemSelected(item: Any) {
    }

    /**
     * Only delegates to the superclass; results from started screens do not trigger a reload, as
     * those screens are opened after this one finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

    }

    /**
     * Every title assignment, including the ones in setupContent, comes through here. With an
     * action bar present, the font span covers the whole title, from index 0 to its length.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(
                FontHelper.getFont(
                    applicationContext,
                    R.font.roboto_slab_regular
                ), 0, spannableTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            supportActionBar!!.setTitle(spannableTitle)
            // AppUtils receives the plain text of the title, since toString drops the font span,
            // along with the action bar and this activity.
            AppUtils.setActionBarTitle(spannableTitle.toString(), supportActionBar, this)
        } else {
            // Without an action bar the title is set by the platform, without the custom font.
            super.setTitle(title)
        }
    }
}
