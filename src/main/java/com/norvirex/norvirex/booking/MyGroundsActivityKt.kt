/*
 * Lists the grounds returned by the getMyGroundDetail request and lets the user open, edit, delete
 * or add a ground. onCreate wires the list's click handling first, then loadGrounds fills
 * groundsArrayList from the response and binds a BookGroundAdapter to that list. Row taps, edit
 * taps, the add menu item and the empty-state button all start RegisterGroundActivityKt and finish
 * this screen. A delete first asks for confirmation, then deleteGround removes the ground on the
 * server and drops the same index from groundsArrayList. That list is shared by the adapter and
 * the click handlers.
 */
package com.norvirex.norvirex.booking

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ScreenCaptureActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BookGroundModel
import com.google.gson.JsonArray
import logging.Logger
import fonts.FontHelper
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import app.api.ApiClient
import app.api.ApiCallback
import app.binding.ActivityCoachesBinding
import org.json.JSONArray
import org.json.JSONException

class MyGroundsActivityKt : ScreenCaptureActivity() {
    private lateinit var binding: ActivityCoachesBinding
    /**
     * The same instance is handed to each new adapter, so removals here show up after
     * notifyDataSetChanged; click positions index straight into it.
     */
    private var groundsArrayList = ArrayList<BookGroundModel>()
    /**
     * Stays null until a load returns at least one ground; deleteGround checks it before touching
     * the list.
     */
    private var adapter: BookGroundAdapter? = null
    /**
     * Each request replaces this reference, and that request's callback dismisses it.
     */
    private var progressDialog: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoachesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupRecyclerView()
        // Assigning title goes through the setTitle override below, which styles it with the
        // Roboto Slab font.
        title = getString(R.string.my_grounds)
        loadGrounds()
    }

    fun setupRecyclerView() {
        // The layout's header block is not used on this screen.
        binding.layoutHeader.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Row taps and taps on child views inside a row both arrive through this one touch
        // listener.
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // This reassigns the activity's own intent property before launching; the ground
                // id and active flag tell the register screen which ground to open.
                intent = Intent(this@MyGroundsActivityKt, RegisterGroundActivityKt::class.java)
                intent.putExtra("extra_ground_id", groundsArrayList[position].groundId)
                intent.putExtra("extra_is_active", groundsArrayList[position].isActive)
                startActivity(intent)
                // The list is not kept on the back stack; it is rebuilt only when this activity is
                // started again.
                finish()
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                // Child clicks from views other than ivDelete or ivEdit do nothing.
                if (view!!.id == R.id.ivDelete) {
                    // The position travels with the model so that a successful delete removes the
                    // same index.
                    confirmDeleteGround(groundsArrayList[position], position)
                } else if (view.id == R.id.ivEdit) {
                    intent = Intent(this@MyGroundsActivityKt, RegisterGroundActivityKt::class.java)
                    intent.putExtra("extra_ground_id", groundsArrayList[position].groundId)
                    intent.putExtra("extra_is_active", groundsArrayList[position].isActive)
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    fun loadGrounds() {
        val call = NorviRex.apiClient.getMyGroundDetail(AppUtils.getAccessToken(this),
            NorviRex.getInstance().accessToken2)
        // The progress dialog appears before the call is queued and is closed on every path of the
        // callback.
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.callApi("get_my_grounds", call, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                // On error, the previous contents of groundsArrayList and the adapter are left as
                // they were, but the empty state is shown over them.
                if (err != null) {
                    Logger.debug("err $err")
                    AppUtils.dismissProgress(progressDialog)
                    showEmptyState(true, "")
                    return
                }

                // The response is assumed non-null with a JsonArray payload on success.
                val resultData = response!!.data as JsonArray
                Logger.debug("get_my_grounds $resultData")
                try {
                    // Clearing first makes a reload replace the old rows rather than append to
                    // them.
                    groundsArrayList.clear()
                    // The Gson array is converted to org.json by string so each item can be given
                    // to the BookGroundModel constructor.
                    val jsonArray = JSONArray(resultData.toString())
                    val total = jsonArray.length()
                    for (i in 0 until total) {
                        val jsonobject = jsonArray.getJSONObject(i)
                        val model = BookGroundModel(jsonobject)
                        groundsArrayList.add(model)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (groundsArrayList.size > 0) {
                    // The adapter is only built when there is data, so an empty result leaves
                    // adapter null.
                    adapter = BookGroundAdapter(this@MyGroundsActivityKt, R.layout.raw_book_ground, groundsArrayList)
                    adapter!!.isManageGround = true
                    binding.recyclerView.adapter = adapter
                    showEmptyState(false, "")
                } else {
                    showEmptyState(true, "")
                }
                // The dialog is dismissed after either branch, once the list or empty state is in
                // place.
                AppUtils.dismissProgress(progressDialog)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_coach, menu)
        val menuItem = menu.findItem(R.id.action_add_coach)
        // This screen reuses the coaches menu; action_add_academy serves as the add-ground entry
        // handled in onOptionsItemSelected.
        val menuItem2 = menu.findItem(R.id.action_add_academy)
        // Only the add action is offered on this screen; the add-coach item is hidden.
        menuItem.isVisible = false
        menuItem2.isVisible = true

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils.finishActivity(this)
            }
            // Launching RegisterGroundActivityKt without a ground id extra opens it for a new
            // ground.
            R.id.action_add_academy -> {
                startActivity(Intent(this, RegisterGroundActivityKt::class.java))
                finish()
            }
        }
        // The super result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun showEmptyState(show: Boolean, message: String) {
        if (show) {
            binding.viewEmpty.root.visibility = View.VISIBLE
            try {
                // If decoding the drawable runs out of memory, the image stays blank but the rest
                // of the empty state is still set.
                binding.viewEmpty.ivImage.setImageResource(R.drawable.ic_cricket_ground_blanck_stat)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            binding.viewEmpty.tvTitle.setText(R.string.my_grounds)
            binding.viewEmpty.btnAction.visibility = View.VISIBLE
            // The button repeats the add-ground flow. Setting the listener on each call just
            // replaces the earlier one.
            binding.viewEmpty.btnAction.setOnClickListener {
                startActivity(Intent(this, RegisterGroundActivityKt::class.java))
                finish()
            }
            binding.viewEmpty.tvDetail.setText(R.string.no_ground_message)
        } else {
            binding.viewEmpty.root.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The font span covers the whole title, from 0 to its length. AppUtils.setActionBarTitle then
     * receives only the plain text, because toString drops the span.
     */
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            val actionbarTitle = SpannableString(title)
            actionbarTitle.setSpan(FontHelper.getFont(applicationContext, R.font.roboto_slab_regular), 0, actionbarTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(actionbarTitle)
            AppUtils.setActionBarTitle(actionbarTitle.toString(), supportActionBar, this)
        } else {
            // The framework setter is used only when there is no action bar.
            super.setTitle(title)
        }
    }

    /**
     * The positive button dismisses the dialog before starting the delete; the negative button
     * only dismisses it.
     */
    fun confirmDeleteGround(coach: BookGroundModel, position: Int) {
        AppUtils.showConfirmDialog(this, getString(R.string.mnu_title_delete),
                this.getString(R.string.alert_msg_confirmed_delete_ground), "YES", "NO",
                DialogInterface.OnClickListener { dialog, buttonId ->
                    when (buttonId) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.dismiss()
                            deleteGround(coach.groundId, position)
                        }

                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    }
                }, true)
    }

    fun deleteGround(groundId: Int, position: Int) {
        // The API takes the ground id as a string.
        val call = NorviRex.apiClient.removeGround(AppUtils.getAccessToken(this),
            NorviRex.getInstance().accessToken2, groundId.toString())
        progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.callApi(
                "deleteTeamFromTournament",
                call,
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                        // On failure the server message is shown and the list is left unchanged.
                        if (err != null) {
                            Logger.debug("err $err")
                            showBottomMessage(this@MyGroundsActivityKt, err.message)
                            AppUtils.dismissProgress(progressDialog)
                            return
                        }
                        // A removal happens only when a list was bound and the index still exists.
                        // With 3 grounds, position 3 is skipped.
                        if (adapter != null && groundsArrayList.size > position) {
                            groundsArrayList.removeAt(position)
                            // The whole list is redrawn, so rows after the removed one pick up
                            // their new positions.
                            adapter!!.notifyDataSetChanged()
                        }
                        // After the last ground is removed, the empty state replaces the now-empty
                        // list.
                        if (groundsArrayList.size == 0) {
                            showEmptyState(true, "")
                        }
                        AppUtils.dismissProgress(progressDialog)
                    }
                }
        )
    }
}
