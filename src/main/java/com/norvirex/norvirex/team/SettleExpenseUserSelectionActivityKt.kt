/*
 * Lists the users an expense is split among, lets the user pick some, then either opens the settle
 * screen for the expense or sends each picked user a chat reminder. onCreate reads the intent
 * extras, which set the mode, title and button label, wires the listeners and then requests the
 * split users; the response replaces splitUsers and builds an adapter over that same list. Each
 * ExpensePerUserModel's isSelected flag is read by hasSelectedUser, getSelectedUserNames and
 * buildReminderRequest. In reminder mode a confirmation dialog leads to buildReminderRequest and
 * sendMultipleMessages, whose result goes to SplitUserSelectionReminderCallback. In settle mode
 * the settle screen's RESULT_OK is passed back to this screen's caller.
 */
package com.norvirex.norvirex.team

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivitySettleExpenseUserSelectionBinding
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.ExpenseModel
import com.norvirex.norvirex.model.ExpensePerUserModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import logging.Logger
import org.json.JSONException

class SettleExpenseUserSelectionActivityKt : BaseActivity() {

    private lateinit var binding: ActivitySettleExpenseUserSelectionBinding
    /**
     * Stays null until a response brings a non-empty user list.
     */
    var adapter: ExpenseUsersAdapterKt? = null
    var expenseModel: ExpenseModel? = null
    /**
     * Replaced as a whole by each non-empty response, so any earlier selection flags are lost.
     */
    var splitUsers = arrayListOf<ExpensePerUserModel>()
    var isSendReminder = false
    private var teamName = ""

    /**
     * Only RESULT_OK from the settle screen is passed on, and this screen then closes; any other
     * result leaves the user here to change the selection.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettleExpenseUserSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run before loadSplitUsers, because the request takes its id from expenseModel.
        readIntentExtras()
        setupListeners()
        loadSplitUsers()
        try {
            AnalyticsTracker.getInstance(this).logEvent("settle_payment")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // super is still called after the home button has been handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() = AppUtils.finishActivity(this)


    /**
     * Pending requests are cancelled by tag when the screen is destroyed, so their callbacks do not
     * touch views after the user has left.
     */
    override fun onDestroy() {
        ApiClient.cancel("getExpenseSplitUsersDetails")
        ApiClient.cancel("sendMultipleMessages")
        super.onDestroy()
    }

    fun readIntentExtras() {
        if (intent != null) {
            if (intent.hasExtra("isSendReminder")) {
                // Read before expenseData so that the title below can depend on the mode.
                isSendReminder = intent.extras?.getBoolean("isSendReminder") ?: false
            }
            // Without this extra the title is left as it is and expenseModel stays null.
            if (intent.hasExtra("expenseData")) {
                expenseModel = intent.extras!!.get("expenseData") as ExpenseModel?
                title = if (isSendReminder) getString(R.string.select_player)
                else getString(R.string.settle) + " " + expenseModel?.expenseTitle
            }
            if (intent.hasExtra("team_name")) {
                teamName = intent.extras!!.getString("team_name")!!
            }
        }
        // Layout setup runs whether or not an intent is present.
        binding.layoutContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val spaceSize = AppUtils.dpToPx(this, 4)
        binding.recyclerView.setPadding(spaceSize, spaceSize, spaceSize, spaceSize)
        binding.btnNext.text =
            getString(if (isSendReminder) R.string.send_reminder else R.string.next)
    }

    /**
     * With no expense model the request is sent with id -1. The progress bar is hidden on success
     * and on error alike, but an error shows no message or empty state.
     */
    fun loadSplitUsers() {
        ApiClient.enqueue(
            "getExpenseSplitUsersDetails",
            NorviRex.apiClient.getExpenseSplitUsersDetails(
                AppUtils.getDeviceId(this),
                NorviRex.getInstance().accessToken2,
                expenseModel?.expenseId ?: -1
            ), object : ApiCallback() {
                override fun onResponse(error: ErrorResponse?, jsonObject: BaseResponse?) {
                    binding.progressBar.visibility = View.GONE
                    if (error != null) {
                        Logger.d("getExpenseSplitUsersDetails err $error")
                        return
                    }
                    Logger.d("getExpenseSplitUsersDetails JSON $jsonObject")
                    try {
                        val jsonArray = jsonObject!!.jsonArray
                        // A null or empty array leaves splitUsers and the adapter unchanged, so on
                        // first load the list is still empty and the empty state is shown below.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            val gson = Gson()
                            val listType = object : TypeToken<ArrayList<ExpensePerUserModel?>?>() {}.type
                            splitUsers = gson.fromJson(jsonArray.toString(), listType)
                            // The adapter wraps the same list object as splitUsers, so both refer
                            // to the same models.
                            adapter = ExpenseUsersAdapterKt(R.layout.raw_expense_user_list_item, splitUsers)
                            binding.recyclerView.adapter = adapter
                        }
                        // Checked even when the array was empty, so either an empty reply or an
                        // empty earlier list shows the empty state.
                        if (splitUsers.size == 0) {
                            showState(true, getString(R.string.error_book_ground))
                        } else {
                            showState(false, "")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
    }

    fun setupListeners() {
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // The library passes in its own adapter, which is only used for this guard; the
                // item itself is read from this screen's adapter field.
                if (adapter != null && adapter.data.size > 0 && position >= 0) {
                    val expense = this@SettleExpenseUserSelectionActivityKt.adapter!!.data[position] as ExpensePerUserModel
                    this@SettleExpenseUserSelectionActivityKt.adapter?.selectItem(position, expense)
                    // Next is shown only while the adapter reports at least one selected item, and
                    // hidden again once the last one is deselected.
                    binding.btnNext.visibility =
                        when {
                            this@SettleExpenseUserSelectionActivityKt.adapter?.selectedItems.isNullOrEmpty() -> {
                                View.GONE
                            }
                            else -> {
                                View.VISIBLE
                            }
                        }
                }
            }
        })

        binding.btnNext.setOnClickListener {
            // Decides on the isSelected flags in splitUsers, not on the adapter's selectedItems.
            if (hasSelectedUser()) {
                if (isSendReminder) {
                    showReminderConfirmation()
                } else {
                    val intent = Intent(this, SettleExpenseActivityKt::class.java)
                    // The whole list, with the selection flags, travels with the expense to the
                    // settle screen.
                    expenseModel?.splitUsers = splitUsers
                    intent.putExtra("expenseData", expenseModel)
                    activityLauncher.launch(intent)
                    AppUtils.setActivityTransition(this, true)
                    try {
                        AnalyticsTracker.getInstance(this).logEvent("settle_payment_next_step")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                val msg = getString(R.string.err_settle_up_minimum_user_select)
                showBottomMessage(this, msg)
            }
        }
    }

    /**
     * True when at least one model is flagged; an empty list gives false.
     */
    fun hasSelectedUser(): Boolean {
        return splitUsers.any { it.isSelected }
    }

    /**
     * Joins the names of the flagged users in list order, for example A and C flagged gives "A,
     * C"; with none flagged the result is an empty string.
     */
    fun getSelectedUserNames(): String {
        var names = ""
        splitUsers.forEach {
            if (it.isSelected) {
                names = if (names.isEmpty()) {
                    "${it.splitUserName}"
                } else {
                    "$names, ${it.splitUserName}"
                }
            }
        }
        return names
    }

    fun showReminderConfirmation() {
        // Only a click on the view with id btnAction sends the reminders; any other button sends
        // nothing.
        val onClickListener = View.OnClickListener { view ->
            if (view.id == R.id.btnAction) {
                val jsonObject = buildReminderRequest()
                sendMultipleMessages(jsonObject)
            }
        }
        // The joined names fill the placeholder in the confirmation text.
        val names = getSelectedUserNames()
        AppUtils.showConfirmDialog(this,
            getString(R.string.send_reminder),
            getString(R.string.send_reminder_confirmation, names),
            getString(R.string.send_reminder_confirmation_note),
            true,
            3,
            getString(R.string.btn_remind),
            getString(R.string.btn_cancel),
            onClickListener, false)
    }

    fun sendMultipleMessages(jsonObject: JsonObject) {
        Logger.d("sendMultipleMessages request $jsonObject")
        // The dialog is handed to the callback, which closes it when the response arrives.
        val progressDialog = AppUtils.showProgressDialog(this, true)
        ApiClient.enqueue("sendMultipleMessages", NorviRex.apiClient.sendMultipleMessage(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().accessToken2,
            jsonObject), SplitUserSelectionReminderCallback(progressDialog, this))
    }

    /**
     * Builds a body of the form {"messages": [...]} with one entry per flagged user. If no user is
     * flagged the array is empty. The analytics event is logged each time the body is built.
     */
    fun buildReminderRequest(): JsonObject {
        val jsonMainObject = JsonObject()
        val jsonArray = JsonArray()
        splitUsers.forEach {
            if (it.isSelected) {
                val jsonObject = JsonObject()
                // One chat message per selected user, sent from the current user
                val conversationId = AppUtils.getConversationId(it.splitUserId?.toLong() ?: 0,
                    NorviRex.getInstance().currentUser.userId)
                jsonObject.addProperty("conversation_id", conversationId)
                jsonObject.addProperty("deviceId", AppUtils.getDeviceId(this))
                jsonObject.addProperty("from_id", NorviRex.getInstance().currentUser.userId)
                jsonObject.addProperty("ipAddress", AppUtils.getIpAddress(true))

                // The currency symbol, a space and the user's split amount are shown together in
                // the reminder text.
                val amount = NorviRex.getInstance().offlineStore.getCurrencySymbol() + " " + it.splitUserAmount
                val message = getString(R.string.send_reminder_message, it.splitUserName, amount, teamName)
                jsonObject.addProperty("text", message)
                jsonObject.addProperty("to_id", it.splitUserId)
                // The topic is the player chat prefix followed by the same conversation id.
                jsonObject.addProperty("topic",
                    NorviRex.getInstance().playerChatTopicPrefix + conversationId)

                jsonArray.add(jsonObject)
            }
        }
        jsonMainObject.add("messages", jsonArray)
        try {
            AnalyticsTracker.getInstance(this).logEvent("send_reminder")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return jsonMainObject
    }

    /**
     * true shows the empty view with msg and hides the list; false shows the list and hides the
     * empty view.
     */
    private fun showState(isEnable: Boolean, msg: String) {
        try {
            if (isEnable) {
                binding.viewEmpty.root.visibility = View.VISIBLE
                binding.layoutData.visibility = View.GONE
                binding.viewEmpty.ivImage.setImageResource(R.drawable.cric_pay_blank_stat)
                binding.viewEmpty.tvTitle.text = msg
                binding.viewEmpty.tvDetail.visibility = View.GONE
                binding.viewEmpty.btnAction.text = getString(R.string.create_expense)
            } else {
                binding.viewEmpty.root.visibility = View.GONE
                binding.layoutData.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
