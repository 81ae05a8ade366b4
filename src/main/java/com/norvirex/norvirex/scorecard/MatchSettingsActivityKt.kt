/*
 * Edits the scoring settings of one cricket match: extra runs and legality for wides and no-balls,
 * wagon-wheel and shot-selection switches, overs where wide and no-ball rules are ignored, the
 * impact-player rule, and pair-cricket penalties. Values are filled from a JSON string passed in
 * the intent, or fetched from the server when the match has a positive id. The Save path then
 * either hands the JSON back to the caller, when there is no id, or posts it to the server and
 * copies each value into per-match preferences. The Reset button's visibility doubles as the flag
 * for the pre-match flow, which ends in the toss screen. A Bluetooth picker and a local broadcast
 * receiver report printer connection status on the same screen.
 */
package com.norvirex.norvirex.scorecard

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity2
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.matches.TossActivity
import com.google.gson.JsonObject
import databinding.ActivityMatchSettingsBinding
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.showBottomMessage
import span.CustomTypefaceSpan

/**
 * Counters are held in fields and copied into their TextViews by the plus and minus handlers. The
 * save paths send some values from the fields and others from the TextView text, so both must stay
 * in step.
 */
class MatchSettingsActivityKt : BaseActivity2() {


    /**
     * Inflated in onCreate before any handler, callback or receiver touches it.
     */
    private lateinit var binding: ActivityMatchSettingsBinding

    /**
     * Defaults apply until setupViews or loadMatchSettings overwrite them. JSONObject.optInt gives
     * 0 for a missing key, so loaded values can replace these defaults with 0.
     */
    private var runsLost: Int = 5
    private var penalisedWickets: Int = 0
    private var runsGained: Int = 0
    private var widesRuns: Int = 1
    private var noBallsRuns: Int = 1
    /**
     * Replaced in setupViews by the intent's "match_id", or 0 when it is absent. Any value of 0 or
     * less skips the server load and makes saves return the JSON to the caller.
     */
    private var matchId: Int = -1
    /**
     * Replaced in setupViews. A value of 0 or less makes showOversPicker fall back to 50 overs.
     */
    private var matchOvers: Int = -1
    /**
     * Stays empty when the intent carries no "match_type". An empty type skips the hiding rules in
     * setupViews and also keeps the impact-player row hidden after a load.
     */
    private var matchType: String = ""
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult to recognise the
     * Bluetooth permission reply.
     */
    private val permissionRequestCode: Int = 1
    /**
     * Set only when BLUETOOTH_SCAN is granted and never cleared, so it stays true for the rest of
     * this activity's life.
     */
    private var scanPermissionGranted = false

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the STARTED state. Only an OK result that carries data starts a printer connection.
     */
    val bluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){ result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            Logger.debug("Bluetooth result success")
            val deviceName = result.data?.extras?.getString("extra_device_name")
            val deviceAddress = result.data?.extras?.getString("extra_device_Address")
            // Shows a "connecting" status. bluetoothReceiver replaces it with "connected" once a
            // success broadcast arrives.
            binding.tvBluetoothStatus.text = getString(R.string.connecting_to,deviceName)
            binding.tvBluetoothStatus.visibility = View.VISIBLE
            NorviRex.getInstance().connectToPrinter(deviceName, deviceAddress)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMatchSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    /**
     * Reads the intent, applies visibility rules by match type, wires every button, then fills
     * values from the passed JSON or from the server, in that order.
     */
    private fun setupViews() {
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        matchId = intent?.extras?.getInt("match_id") ?: 0
        matchOvers = intent?.extras?.getInt("match_overs") ?: 0
        title = getString(R.string.mnu_match_settings)
        // The "match" extra marks the pre-match flow. Hiding Reset here is what later makes
        // loadMatchSettings read pair fields, makes Save use saveMatchSettingsFull, and sends the
        // user on to TossActivity.
        if (intent.hasExtra("match")) {
            binding.btnReset.visibility = View.GONE
            binding.layPairCricketSettings.visibility = View.VISIBLE
            binding.btnSave.setText(R.string.btn_next_toss)
            if (intent?.hasExtra("match_type") == true)
                matchType = intent?.extras?.getString("match_type", "") ?: ""
        } else {
            if (intent?.hasExtra("match_type") == true)
                matchType = intent?.extras?.getString("match_type", "") ?: ""
        }

        // Hides the impact-player section for types or formats that AppUtils excludes.
        if (!AppUtils.isEmptyString(matchType) && (AppUtils.isImpactPlayerExcludedType(matchType) || AppUtils.isImpactPlayerExcludedFormat(matchType))) {
            binding.layImpactPlayerTitle.visibility = View.GONE
            binding.layImpactPlayerRule.visibility  = View.GONE
        }

        if (!AppUtils.isEmptyString(matchType) && (AppUtils.isTypeSpecificSettingsHidden(matchType) || AppUtils.isPairCricket(matchType))) {
            binding.layTypeSpecificSettings.visibility = View.GONE
        }

        // Pair cricket also hides the impact-player rule row. loadMatchSettings keeps it hidden
        // for pair cricket as well.
        if (!AppUtils.isEmptyString(matchType) && (AppUtils.isPairCricket(matchType))) {
            binding.layTypeSpecificSettings.visibility = View.GONE
            binding.layImpactPlayerRule.visibility  = View.GONE
        }

        // The switch cannot be toggled here. It only shows the value loaded from the server.
        binding.switchImpactPlayerRule.isEnabled = false

        binding.btnSave.setOnClickListener {
            showSaveDialog(it)
        }

        binding.btnReset.setOnClickListener {
            showResetDialog(it)
        }

        // The minus buttons stop at 0, while the plus buttons have no upper limit.
        binding.btnWideRunsMinus.setOnClickListener {
            if (widesRuns > 0) {
                widesRuns--
            }

            binding.tvWideRuns.text = widesRuns.toString()
        }

        binding.btnWideRunsPlus.setOnClickListener {
            widesRuns++
            binding.tvWideRuns.text = widesRuns.toString()
        }

        binding.btnNoBallRunsMinus.setOnClickListener {
            if (noBallsRuns > 0) {
                noBallsRuns--
            }

            binding.tvNoBallRuns.text = noBallsRuns.toString()
        }

        binding.btnNoBallRunsPlus.setOnClickListener {
            noBallsRuns++
            binding.tvNoBallRuns.text = noBallsRuns.toString()
        }

        binding.btnRunsGainedMinus.setOnClickListener {
            if (runsGained > 0) {
                runsGained--
            }

            binding.tvRunsGained.text = runsGained.toString()
        }

        binding.btnRunsGainedPlus.setOnClickListener {
            runsGained++
            binding.tvRunsGained.text = runsGained.toString()
        }

        binding.btnRunsLostMinus.setOnClickListener {
            if (runsLost > 0) {
                runsLost--
            }

            binding.tvRunsLost.text = runsLost.toString()
        }

        binding.btnRunsLostPlus.setOnClickListener {
            runsLost++
            binding.tvRunsLost.text = runsLost.toString()
        }

        // A count of 0 is displayed as "All", but 0 is what gets saved. From 0, the plus button
        // shows "1".
        binding.btnPenalisedWicketsMinus.setOnClickListener {
            if (penalisedWickets > 0) {
                penalisedWickets--
            }

            if (penalisedWickets == 0) {
                binding.tvPenalisedWickets.text = "All"
            } else {
                binding.tvPenalisedWickets.text = penalisedWickets.toString()
            }

        }

        binding.btnPenalisedWicketsPlus.setOnClickListener {
            penalisedWickets++
            binding.tvPenalisedWickets.text = penalisedWickets.toString()
        }

        binding.tvIgnoreOvers.setOnClickListener {
            showOversPicker(it)
        }

        binding.btnConnectBluetooth.setOnClickListener {
            lunchBluetoothPicker(it)
        }

        // This extra holds the JSON that a save with no match id returned to the caller, so the
        // keys read here match those written by the save methods.
        if (intent.hasExtra("extra_match_settings_data")) {
            val data = intent.extras?.getString("extra_match_settings_data")

            if (!data.isNullOrEmpty()) {
                val jsonObject = JSONObject(data)
                // Only the general settings are restored from this JSON. The impact-player and
                // pair-cricket keys are not read from it.
                binding.switchWagonWheelDotBall.isChecked = jsonObject.optInt("wagon_wheel_disable_dot_ball") == 1
                binding.switchWagonWheelSmallRuns.isChecked = jsonObject.optInt("wagon_wheel_disable_small_runs") == 1
                binding.switchWideLegalDelivery.isChecked = jsonObject.optInt("wides_legal_delivery") == 1
                binding.switchNoBallLegalDelivery.isChecked = jsonObject.optInt("no_balls_legal_delivery") == 1
                // A missing key gives 0 through optInt, not the default of 1.
                noBallsRuns = jsonObject.optInt("no_balls_runs")
                binding.tvNoBallRuns.text = noBallsRuns.toString()
                widesRuns = jsonObject.optInt("wides_runs")
                binding.tvWideRuns.text = widesRuns.toString()

                // optString gives an empty string for a missing key, which clears the overs text.
                val ingnoreOvers = jsonObject.optString("wide_no_balls_ignore_for_these_overs")
                binding.switchDisableShotSelection.isChecked = jsonObject.optInt("disable_shot_selection") == 1

                binding.tvIgnoreOvers.text = ingnoreOvers
                val ingnoreRules = jsonObject.optString("wide_no_balls_ignore_rules")
                // "-" is the marker buildIgnoreRules writes when no ignore box is ticked. With
                // "wides_runs,no_balls_runs", only the two matching boxes become checked.
                if (!AppUtils.isEmptyString(ingnoreRules) && ingnoreRules != "-") {
                    val ruleList =
                        ingnoreRules.split(",")

                    binding.cbIgnoreWideLegalDelivery.isChecked = ruleList.contains("wides_legal_delivery")
                    binding.cbIgnoreWideRuns.isChecked = ruleList.contains("wides_runs")
                    binding.cbIgnoreNoBallLegalDelivery.isChecked = ruleList.contains("no_balls_legal_delivery")
                    binding.cbIgnoreNoBallRuns.isChecked = ruleList.contains("no_balls_runs")
                }
            } else {
                loadMatchSettings()
            }
        } else {
            loadMatchSettings()
        }

        // Shows an already connected device without waiting for a new broadcast.
        if (!AppUtils.isEmptyString(NorviRex.bluetoothDeviceName)) {
            showConnectedDevice()
        }
    }

    /**
     * Fetches the server settings for matchId and applies them to the views. Afterwards it may
     * highlight the section named by the "extra_setting_type" extra.
     */
    private fun loadMatchSettings() {
        // With no positive id there is nothing to fetch, and the current defaults remain.
        if (matchId <= 0) {
            return
        }
        val call: Call<JsonObject> = NorviRex.apiClient.getMatchScoringSettings(
            AppUtils.getDeviceId(this),
            NorviRex.getInstance().getAccessToken2(),
            matchId
        )
        // Each exit of the callback hides this dialog, whether the call fails or succeeds.
        val dialog = AppUtils.showProgress(this, true)
        val apiCallback = object : ApiCallback() {
            override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    val errorMessage = error.message
                    showBottomMessage(this@MatchSettingsActivityKt, errorMessage)
                    Logger.debug("err $error")
                    AppUtils.hideProgress(dialog)
                    return
                }
                // Assumes that a missing error means a response is present.
                val jsonObject = response!!.jsonObject
                Logger.debug("get match settings $jsonObject")
                try {
                    binding.switchWagonWheelDotBall.isChecked = jsonObject.optInt("wagon_wheel_disable_dot_ball") == 1
                    binding.switchWagonWheelSmallRuns.isChecked = jsonObject.optInt("wagon_wheel_disable_small_runs") == 1
                    binding.switchWideLegalDelivery.isChecked = jsonObject.optInt("wides_legal_delivery") == 1
                    binding.switchNoBallLegalDelivery.isChecked = jsonObject.optInt("no_balls_legal_delivery") == 1
                    noBallsRuns = jsonObject.optInt("no_balls_runs")
                    binding.tvNoBallRuns.text = noBallsRuns.toString()
                    widesRuns = jsonObject.optInt("wides_runs")
                    binding.tvWideRuns.text = widesRuns.toString()

                    val igoneOvers = jsonObject.optString("wide_no_balls_ignore_for_these_overs")
                    binding.tvIgnoreOvers.text = igoneOvers
                    binding.switchDisableShotSelection.isChecked = jsonObject.optInt("disable_shot_selection") == 1

                    // The row is shown only when the server enables the rule and the match type is
                    // known, is not pair cricket and is not excluded. Every other case unchecks
                    // the switch and hides the row.
                    if (jsonObject.optInt("enable_impact_player_rule") == 1 &&
                        !AppUtils.isEmptyString(matchType) && !AppUtils.isPairCricket(matchType)
                        && !AppUtils.isImpactPlayerExcludedType(matchType) &&
                        !AppUtils.isImpactPlayerExcludedFormat(matchType)
                    ) {
                        binding.switchImpactPlayerRule.isChecked = jsonObject.optInt("enable_impact_player_rule") == 1

                        binding.layImpactPlayerRule.visibility = View.VISIBLE
                    } else {
                        binding.switchImpactPlayerRule.isChecked = false
                        binding.layImpactPlayerRule.visibility = View.GONE
                    }

                    val ingnoreRules = jsonObject.optString("wide_no_balls_ignore_rules")
                    if (!AppUtils.isEmptyString(ingnoreRules) && ingnoreRules != "-") {
                        val ruleList =
                            ingnoreRules.split(",")

                        binding.cbIgnoreWideLegalDelivery.isChecked = ruleList.contains("wides_legal_delivery")
                        binding.cbIgnoreWideRuns.isChecked = ruleList.contains("wides_runs")
                        binding.cbIgnoreNoBallLegalDelivery.isChecked = ruleList.contains("no_balls_legal_delivery")
                        binding.cbIgnoreNoBallRuns.isChecked = ruleList.contains("no_balls_runs")
                    }

                    // Pair settings are only loaded for pair cricket or when the reset button is hidden
                    if (AppUtils.isPairCricket(matchType) || binding.btnReset.visibility == View.GONE) {
                        penalisedWickets = jsonObject.optInt("penalised_wickets_per_player_pair")
                        // This key must stay spelled the same as the one saveMatchSettingsFull
                        // sends.
                        runsLost = jsonObject.optInt("runs_loos_per_wicket_pair")
                        runsGained = jsonObject.optInt("runs_gained_per_wicket_pair")

                        // A value of 0 leaves whatever text the penalised-wickets view already
                        // shows.
                        if (penalisedWickets > 0)
                            binding.tvPenalisedWickets.text = penalisedWickets.toString()
                        binding.tvRunsGained.text = runsGained.toString()
                        binding.tvRunsLost.text = runsLost.toString()

                        binding.edtInningsStartScore.setText(jsonObject.optString("innings_score_start_from_pair"))

                        binding.switchSamePairAllowed.isChecked = jsonObject.optInt("same_pair_allow_in_same_innings_pair") == 1
                        binding.switchBonusRuns.isChecked = jsonObject.optInt("enable_bonus_runs") == 1

                        // Reset stays visible outside the pre-match flow, so here this reveals the
                        // pair section when editing an existing pair-cricket match.
                        if (binding.btnReset.visibility == View.VISIBLE) {
                            binding.layPairCricketSettings.visibility = View.VISIBLE
                        }
                    }
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
                AppUtils.hideProgress(dialog)

                // The highlight runs only after a successful load, so a match with no id or a
                // failed call never flashes a section.
                if (intent.hasExtra("extra_setting_type")) {
                    val extras = intent.extras
                    val settingType = extras?.getString("extra_setting_type")
                    Logger.debug("settingType $settingType")
                    when {
                        settingType?.equals("SETTING_WD")!! -> {
                            animateBackground(binding.layWideSettings)
                        }
                        settingType?.equals("SETTING_NB")!! -> {
                            animateBackground(binding.layNoBallSettings)
                        }
                        settingType?.equals("SETTING_WW")!! -> {
                            animateBackground(binding.switchWagonWheelDotBall)
                            animateBackground(binding.switchWagonWheelSmallRuns)
                            animateBackground(binding.switchDisableShotSelection)
                        }
                    }
                }
            }
        }
        ApiClient.enqueue("get-match-scoring-settings", call, apiCallback)
    }

    /**
     * Restores the default toggles, sets 1 run for wides and no-balls and clears the ignored
     * overs, then saves at once. Ignore checkboxes, the impact-player switch and pair values are
     * left as they are, and the save finishes the activity.
     */
    private fun resetSettings() {
        binding.switchWagonWheelDotBall.isChecked = false
        binding.switchWagonWheelSmallRuns.isChecked = false
        binding.switchWideLegalDelivery.isChecked = false
        binding.switchNoBallLegalDelivery.isChecked = false
        binding.switchDisableShotSelection.isChecked = false
        widesRuns = 1

        noBallsRuns = 1
        binding.tvNoBallRuns.text = noBallsRuns.toString()
        binding.tvWideRuns.text = widesRuns.toString()

        binding.tvIgnoreOvers.text = ""
        saveMatchSettings()
    }

    /**
     * Uses NorviRex.bluetoothDeviceName, the same shared value setupViews checks.
     */
    private fun showConnectedDevice() {
        binding.tvBluetoothStatus.text = getString(R.string.connected_to, NorviRex.bluetoothDeviceName)
        binding.tvBluetoothStatus.visibility = View.VISIBLE
    }

    /**
     * On Android 12 and later, a missing permission returns here after the request is made. The
     * picker is then launched from onRequestPermissionsResult instead.
     */
    private fun lunchBluetoothPicker(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasBluetoothPermissions()) {
                return
            }
        }

        val intent = Intent(this, BluetoothDeviceSelectActivity::class.java)
        bluetoothLauncher.launch(intent)
    }

    /**
     * Returns true below Android 12 or when both permissions are held. Otherwise it asks only for
     * the missing ones and returns false; for example, when CONNECT is held and SCAN is not, only
     * SCAN is requested.
     */
    private fun hasBluetoothPermissions(): Boolean {
        // Check for BLUETOOTH_CONNECT and BLUETOOTH_SCAN on API 31+ (Android 12)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val connectPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
            val scanPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)

            val permissionsToRequest = mutableListOf<String>()

            if (connectPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

            if (scanPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN)
            }

            // Request BLUETOOTH_CONNECT and BLUETOOTH_SCAN permissions if not granted
            if (permissionsToRequest.isNotEmpty()) {
                requestPermissions(
                    permissionsToRequest.toTypedArray(),
                    permissionRequestCode
                )
                return false
            }
        }
        return true
    }

    /**
     * Fades the view's background from orange_dark to white, with ArgbEvaluator blending each
     * colour channel. The view ends with a solid white background, replacing any drawable it had.
     */
    private fun animateBackground(view: View) {
        val colorFrom = ContextCompat.getColor(this, R.color.orange_dark)
        val colorTo = ContextCompat.getColor(this, R.color.white)

        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = 5000 // Set animation duration here

        colorAnimation.addUpdateListener { animator ->
            view.setBackgroundColor(animator.animatedValue as Int)
        }

        colorAnimation.start()
    }

    /**
     * Applies the Roboto Slab span over the whole title, from 0 to its length. Without an action
     * bar the platform title is used instead.
     */
    override fun setTitle(title: CharSequence) {
        if (supportActionBar != null) {
            val span =
                SpannableString(title)
            span.setSpan(CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.title = span
            AppUtils.setActionBarTitle(span.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
    }

    /**
     * Home goes through onBackPressed, which opens the save dialog rather than closing the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pairs with the registration in onResume, so broadcasts are handled only while the screen is
     * in the foreground.
     */
    override fun onPause() {
        try {
            super.onPause()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back never closes the screen directly. It triggers the Save button, and only a completed
     * save calls finish.
     */
    override fun onBackPressed() {
        binding.btnSave.callOnClick()
    }

    /**
     * Only a broadcast whose status extra is true updates the view. A false or missing status is
     * ignored.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.getBooleanExtra("extra_bluetooth_connection_status", false)) {
                showConnectedDevice()
                try {
                    AnalyticsTracker.getInstance(this@MatchSettingsActivityKt).logEvent("led_screen_connected", "matchId", matchId.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Results are matched to permissions by index. The picker opens when SCAN has been granted,
     * even if CONNECT was denied, because the CONNECT grant is only logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray

    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                for (i in permissions.indices) {
                    when (permissions[i]) {
                        Manifest.permission.BLUETOOTH_CONNECT -> {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.info("bluetoothConnectPermissionGranted")
                            }
                        }

                        Manifest.permission.BLUETOOTH_SCAN -> {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Logger.info("msg", "READ granted")
                                scanPermissionGranted = true
                            }
                        }
                    }
                }
            }
            if(scanPermissionGranted) {
                val intent = Intent(this, BluetoothDeviceSelectActivity::class.java)
                bluetoothLauncher.launch(intent)
            }
        }
    }

    /**
     * Listens on "intent_filter_bluetooth_data", the action a connection broadcast must use to
     * reach bluetoothReceiver.
     */
    override fun onResume() {
        try {
            super.onResume()
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(bluetoothReceiver, IntentFilter("intent_filter_bluetooth_data"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Only the view text changes. Both save methods read this text when they build the
     * ignored-overs value.
     */
    fun setOversText(selectedOvers: String) {
        binding.tvIgnoreOvers.text = selectedOvers
    }

    /**
     * Sends the general settings, without the pair fields. Runs for wides and no-balls are taken
     * as strings from their TextViews, while switches are sent as 1 or 0.
     */
    private fun saveMatchSettings() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("wagon_wheel_disable_dot_ball", if (binding.switchWagonWheelDotBall.isChecked) 1 else 0)
        jsonObject.addProperty("wagon_wheel_disable_small_runs", if (binding.switchWagonWheelSmallRuns.isChecked) 1 else 0)
        jsonObject.addProperty("wides_legal_delivery", if (binding.switchWideLegalDelivery.isChecked) 1 else 0)
        jsonObject.addProperty("wides_runs", binding.tvWideRuns.text.toString())
        jsonObject.addProperty("no_balls_legal_delivery", if (binding.switchNoBallLegalDelivery.isChecked) 1 else 0)
        jsonObject.addProperty("no_balls_runs", binding.tvNoBallRuns.text.toString())
        jsonObject.addProperty(
            "wide_no_balls_ignore_for_these_overs",
            binding.tvIgnoreOvers.text.toString()
        )
        // Uses the same comma list or "-" that setupViews and loadMatchSettings read back.
        jsonObject.addProperty("wide_no_balls_ignore_rules", buildIgnoreRules())
        jsonObject.addProperty("disable_shot_selection", if (binding.switchDisableShotSelection.isChecked) 1 else 0)
        jsonObject.addProperty("enable_impact_player_rule", if (binding.switchImpactPlayerRule.isChecked) 1 else 0)

        // With no match id, the JSON goes back to the caller as "extra_match_settings_data" and
        // nothing is sent to the server.
        if (matchId <= 0) {
            val intent = Intent()
            intent.putExtra("extra_match_settings_data", jsonObject.toString())
            setResult(RESULT_OK, intent)
            finish()
            return
        }

        Logger.debug("match settings request $jsonObject")

        val call: Call<JsonObject> = NorviRex.apiClient.setMatchScoringSettings(
            AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), matchId,
            jsonObject
        )
        // On error the dialog is closed and a message is shown, but the activity stays open so the
        // user can try again.
        val dialog = AppUtils.showProgress(this, true)

        val callback = object : ApiCallback() {
            override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.debug("err $error")
                    AppUtils.hideProgress(dialog)
                    showBottomMessage(this@MatchSettingsActivityKt, error.message)
                    return
                }

                try {
                    // After a successful save, each value is copied into preferences under a key
                    // ending in "-" plus the match id. Match 42, for example, uses
                    // "pref_wide_ball_runs-42".
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "waagon_eneble_small_runs-" + matchId,
                        binding.switchWagonWheelSmallRuns.isChecked
                    )
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "waagon_eneble_dot_ball-" + matchId,
                        binding.switchWagonWheelDotBall.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "pref_wide_ball_legal_ball-" + matchId,
                        binding.switchWideLegalDelivery.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "pref_no_ball_legal_ball-" + matchId,
                        binding.switchNoBallLegalDelivery.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "pref_no_ball_runs-" + matchId,
                        noBallsRuns
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "pref_wide_ball_runs-" + matchId,
                        widesRuns
                    )
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putString("key_wide_no_ball_ingnor_these_overs-" + matchId,
                            binding.tvIgnoreOvers.text.toString())

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putString("key_wide_no_balls_ignore_rules-" + matchId,
                            buildIgnoreRules())

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putBoolean("pref_key_desable_shot_selection-" + matchId,
                            binding.switchDisableShotSelection.isChecked)

                    // Stored as false whenever the row is hidden, even if the switch is checked.
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putBoolean("pref_key_enable_impact_player_rule-" + matchId,
                            if (binding.layImpactPlayerRule.visibility == View.VISIBLE) binding.switchImpactPlayerRule.isChecked else false)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                AppUtils.hideProgress(dialog)
                setResult(RESULT_OK)
                finish()
            }
        }

        ApiClient.enqueue("set-match-scoring-settings", call, callback)
    }

    /**
     * Passes the current overs text and the match length to the picker. A missing length of 0
     * becomes 50.
     */
    private fun showOversPicker(view: View) {
        val fragmentOversDialog = OversPickerDialog.newInstance()
        val bundle = Bundle()
        bundle.putString("overs", binding.tvIgnoreOvers.text.toString())

        // This local copy shadows the field, so the fallback to 50 does not change matchOvers.
        var matchOvers = matchOvers

        if (matchOvers <= 0) {
            matchOvers = 50
        }

        bundle.putInt("match_overs", matchOvers)
        fragmentOversDialog.arguments = bundle
        fragmentOversDialog.show(
            supportFragmentManager,
            fragmentOversDialog.tag
        )
    }

    /**
     * Joins the ticked ignore rules with commas in a fixed order, or returns "-" when none is
     * ticked. With wide runs and no-ball runs ticked, the result is "wides_runs,no_balls_runs".
     */
    private fun buildIgnoreRules(): String {
        var rules = ""
        if (binding.cbIgnoreWideLegalDelivery.isChecked) {
            rules = "wides_legal_delivery"
        }
        if (binding.cbIgnoreWideRuns.isChecked) {
            rules = if (rules.isEmpty())
                "wides_runs"
            else
                "$rules,wides_runs"
        }
        if (binding.cbIgnoreNoBallLegalDelivery.isChecked) {
            rules = if (rules.isEmpty())
                "no_balls_legal_delivery"
            else
                "$rules,no_balls_legal_delivery"
        }
        if (binding.cbIgnoreNoBallRuns.isChecked) {
            rules = if (rules.isEmpty())
                "no_balls_runs"
            else
                "$rules,no_balls_runs"
        }

        if (rules.isEmpty()) {
            rules = "-"
        }

        return rules
    }

    /**
     * Either branch shows a yes/no dialog, and only the action button starts a save. The full save
     * runs in the pre-match flow or for pair cricket; otherwise the general save runs.
     */
    private fun showSaveDialog(view: View) {
        val performOnClickCallback = View.OnClickListener {
            when (it.id) {
                R.id.btnAction -> {
                    if (binding.btnReset.visibility == View.GONE || AppUtils.isPairCricket(
                            matchType
                        )
                    ) {
                        saveMatchSettingsFull()
                    } else {
                        saveMatchSettings()
                    }
                }
            }
        }

        if (binding.btnReset.visibility == View.GONE) {
            AppUtils.showAlertDialog(
                this,
                getString(R.string.title_save_changes),
                getString(R.string.msg_save_changes_pair_cricket),
                "",
                true,
                3,
                getString(R.string.btn_yes),
                getString(R.string.btn_no),
                performOnClickCallback,
                false
            )
        } else {

            AppUtils.showAlertDialog(
                this,
                getString(R.string.title_save_changes),
                getString(R.string.msg_save_changes),
                "",
                true,
                3,
                getString(R.string.btn_yes),
                getString(R.string.btn_no),
                performOnClickCallback,
                false
            )
        }
    }

    /**
     * Only the action button calls resetSettings, which also saves and closes the screen.
     */
    private fun showResetDialog(view: View) {
        val performOnClickCallback = View.OnClickListener {
            when (it.id) {
                R.id.btnAction -> {
                    resetSettings()
                }
            }
        }
        AppUtils.showAlertDialog(
            this,
            getString(R.string.title_reset_settings),
            getString(R.string.msg_reset_setting),
            "",
            true,
            3,
            getString(R.string.btn_yes),
            getString(R.string.btn_no),
            performOnClickCallback,
            false
        )

    }

    /**
     * Adds the pair fields, bonus runs and innings start score to the general settings.
     * penalisedWickets is sent as a number, while runs gained and lost come from their TextView
     * text.
     */
    private fun saveMatchSettingsFull() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("wagon_wheel_disable_dot_ball", if (binding.switchWagonWheelDotBall.isChecked) 1 else 0)
        jsonObject.addProperty("wagon_wheel_disable_small_runs", if (binding.switchWagonWheelSmallRuns.isChecked) 1 else 0)
        jsonObject.addProperty("wides_legal_delivery", if (binding.switchWideLegalDelivery.isChecked) 1 else 0)
        jsonObject.addProperty("wides_runs", binding.tvWideRuns.text.toString())
        jsonObject.addProperty("no_balls_legal_delivery", if (binding.switchNoBallLegalDelivery.isChecked) 1 else 0)
        jsonObject.addProperty("no_balls_runs", binding.tvNoBallRuns.text.toString())
        jsonObject.addProperty("runs_gained_per_wicket_pair", binding.tvRunsGained.text.toString())
        jsonObject.addProperty("runs_loos_per_wicket_pair", binding.tvRunsLost.text.toString())
        jsonObject.addProperty("penalised_wickets_per_player_pair", penalisedWickets)
        jsonObject.addProperty("innings_score_start_from_pair", binding.edtInningsStartScore.text.toString())
        jsonObject.addProperty(
            "same_pair_allow_in_same_innings_pair",
            if (binding.switchSamePairAllowed.isChecked) 1 else 0
        )
        jsonObject.addProperty("enable_bonus_runs", if (binding.switchBonusRuns.isChecked) 1 else 0)
        jsonObject.addProperty(
            "wide_no_balls_ignore_for_these_overs",
            binding.tvIgnoreOvers.text.toString()
        )
        jsonObject.addProperty("wide_no_balls_ignore_rules", buildIgnoreRules())
        // The impact-player flag is not in this request body, but it is still written to
        // preferences after a successful call.
        jsonObject.addProperty("disable_shot_selection", if (binding.switchDisableShotSelection.isChecked) 1 else 0)

        Logger.debug("match settings $jsonObject")

        // Same early return as saveMatchSettings. The returned JSON now also carries pair values,
        // which setupViews does not read back.
        if (matchId <= 0) {
            val intent = Intent()
            intent.putExtra("extra_match_settings_data", jsonObject.toString())
            setResult(RESULT_OK, intent)
            finish()
            return
        }

        val call: Call<JsonObject> = NorviRex.apiClient.setMatchScoringSettings(
            AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), matchId,
            jsonObject
        )
        val dialog = AppUtils.showProgress(this, true)

        val callback = object : ApiCallback() {
            override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.debug("err $error")
                    AppUtils.hideProgress(dialog)
                    showBottomMessage(this@MatchSettingsActivityKt, error.message)
                    return
                }

                try {
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "waagon_eneble_small_runs-" + matchId,
                        binding.switchWagonWheelSmallRuns.isChecked
                    )
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "waagon_eneble_dot_ball-" + matchId,
                        binding.switchWagonWheelDotBall.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "pref_wide_ball_legal_ball-" + matchId,
                        binding.switchWideLegalDelivery.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "pref_no_ball_legal_ball-" + matchId,
                        binding.switchNoBallLegalDelivery.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "pref_no_ball_runs-" + matchId,
                        noBallsRuns
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "pref_wide_ball_runs-" + matchId,
                        widesRuns
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "kay_run_gain-" + matchId,
                        runsGained
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "kay_run_loose-" + matchId,
                        runsLost
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "kay_penalise_per_wicket-" + matchId,
                        penalisedWickets
                    )

                    // An empty start score is stored as 0. Any other text is parsed as an Int.
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putInteger(
                        "kay_start_inning_run-" + matchId,
                        if (AppUtils.isEmptyString(binding.edtInningsStartScore.text.toString())) 0 else binding.edtInningsStartScore.text.toString().toInt()
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "kay_same_pair_allow_in_same_inning-" + matchId,
                        binding.switchSamePairAllowed.isChecked
                    )

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putBoolean("pref_key_enable_impact_player_rule-" + matchId,
                            if (binding.layImpactPlayerRule.visibility == View.VISIBLE) binding.switchImpactPlayerRule.isChecked else false)

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME).putBoolean(
                        "pref_key_enable_bonus_runs-" + matchId,
                        binding.switchBonusRuns.isChecked
                    )

                    // The overs text is trimmed here, while saveMatchSettings stores it untrimmed.
                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putString("key_wide_no_ball_ingnor_these_overs-" + matchId,
                            binding.tvIgnoreOvers.text.toString().trim())

                    PreferenceHelper.getInstance(this@MatchSettingsActivityKt, AppConstants.PREF_NAME)
                        .putString("key_wide_no_balls_ignore_rules-" + matchId,
                            buildIgnoreRules())

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                AppUtils.hideProgress(dialog)

                // In the pre-match flow, every incoming extra is forwarded to TossActivity.
                // Otherwise an OK result goes back to the caller.
                if (binding.btnReset.visibility == View.GONE) {
                    val intent = Intent(this@MatchSettingsActivityKt, TossActivity::class.java)
                    val extras = this@MatchSettingsActivityKt.intent.extras
                    intent.putExtras(extras!!)
                    startActivity(intent)

                    AppUtils.applyActivityTransition(this@MatchSettingsActivityKt, true)
                } else {
                    setResult(RESULT_OK)
                }
                finish()
            }
        }

        ApiClient.enqueue("set-match-scoring-settings", call, callback)
    }

    fun getMatchId(): Int {
        return matchId
    }

    fun getMatchType(): String {
        return matchType
    }

    fun getNoBallsRuns(): Int {
        return noBallsRuns
    }

    /**
     * The setters change only the field, not the TextView, so a save can send the old text value
     * while preferences store the new field value.
     */
    fun setNoBallsRuns(i: Int) {
        noBallsRuns = i
    }

    fun getPenalisedWickets(): Int {
        return penalisedWickets
    }

    fun setPenalisedWickets(i: Int) {
        penalisedWickets = i
    }

    fun getRunsGained(): Int {
        return runsGained
    }

    fun setRunsGained(i: Int) {
        runsGained = i
    }

    fun getRunsLost(): Int {
        return runsLost
    }

    fun setRunsLost(i: Int) {
        runsLost = i
    }

    fun getWidesRuns(): Int {
        return widesRuns
    }

    fun setWidesRuns(i: Int) {
        widesRuns = i
    }
}
