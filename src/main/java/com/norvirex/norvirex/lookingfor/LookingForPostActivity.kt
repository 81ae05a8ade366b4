/*
 * Lets the user create or edit a "looking for" post. In create mode, loadPostTypes fills a grid of
 * post types. Tapping one resets the form and runs a setup method for each label that type
 * carries. In edit mode, loadEditData fetches the saved post, and applyPostTypeVisibility runs the
 * same setups, which then prefill from postType. Dropdown picks are kept in fields such as
 * whatValue; validateForm checks them and submitPost sends them, returning the server reply as the
 * activity result. Cities and grounds come from the offline store, which is refreshed by a
 * metadata sync service and by fetchGroundsForCity.
 */
package com.norvirex.norvirex.lookingfor

import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.view.AutoCompleteTextView
import com.norvirex.android.view.RichEditor
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity2
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.MetaDataIntentService
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.booking.EcoSystemAdapter
import com.norvirex.norvirex.lookingfor.adapter.PostCityAdapterKt
import com.norvirex.norvirex.lookingfor.model.LookingPostAddPopUp
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.EcoSystemModel
import com.norvirex.norvirex.model.Ground
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.tournament.TextEditorActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONException
import retrofit2.Call
import adapters.HowAdapter
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.LookingForPostBinding
import database.GroundTable
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.DateTimePicker
import app.helpers.PreferenceHelper
import app.helpers.showBottomMessageWithTitle
import logging.Logger
import posttype.PostTypeData
import java.util.Date

/**
 * Implements DateTimePicker.DateTimePickerListener so that the picker can hand chosen dates back
 * through onDateTimeSelected and onDateTimeSet.
 */
class LookingForPostActivity : BaseActivity2(), DateTimePicker.DateTimePickerListener {

    /**
     * Shared progress dialog for submitPost, loadEditData and loadPostTypes. Each of them replaces
     * it, and the matching response handler dismisses it. loadMyTeams uses its own local dialog
     * instead.
     */
    lateinit var dialog: Dialog
    var cityAdapter: ArrayAdapter<String>? = null
    var groundAdapter: ArrayAdapter<String>? = null
    var locationAdapter: PostCityAdapterKt? = null
    /**
     * The chosen post type. Every setup method, validateForm and submitPost read it, so a grid tap
     * or loadEditData must assign it before any of them run.
     */
    lateinit var postType: PostTypeData
    /**
     * Assigned only in loadEditData and loadPostTypes. The response handler in submitPost uses it,
     * so one of those must have run first.
     */
    lateinit var gson: Gson
    lateinit var dateTimePicker: DateTimePicker
    /**
     * Canonical option strings picked in the dropdowns. For those inputs, validateForm checks and
     * submitPost sends these values rather than the visible text. A grid tap resets all five to
     * null.
     */
    var whatValue: String? = null
    var what2Value: String? = null
    var whichValue: String? = null
    /**
     * Shared by edtWhen and edtWhenTime: whichever date field receives a pick overwrites it.
     */
    var whenValue: String? = null
    var howValue: String? = null
    /**
     * True when the screen is started with the is_tournament_edit extra. It switches onCreate to
     * loadEditData and makes each setup method prefill from postType.
     */
    var isEdit = false
    /**
     * Dialog for the metadata and ground syncs. onResume and MetaDataSyncReceiver check it to tell
     * that a city sync is still pending, and fetchGroundsForCity creates one only while it is
     * null.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Non-null only while registered. onPause unregisters the receiver and clears the field, and
     * the receiver is registered again only when the field is null, so unregisterReceiver never
     * runs twice for one registration.
     */
    var metaDataReceiver: MetaDataSyncReceiver? = null
    private lateinit var binding: LookingForPostBinding
    /**
     * Replaced with the offline store's list in setupLocationInput. getCityIdArray and
     * findSelectedCity match typed names against it.
     */
    var cities: ArrayList<City>? = arrayListOf()
    /**
     * Grounds of the selected city, loaded in setupGroundInput. findSelectedGroundId looks up the
     * typed ground name here.
     */
    var grounds: ArrayList<Ground>? = arrayListOf()
    /**
     * Filled in step with ecoSystemModels by loadPostTypes, so grid card N in the adapter is
     * postTypes[N] in the grid click handler.
     */
    private var postTypes: ArrayList<PostTypeData>? = arrayListOf()
    private var ecoSystemModels = arrayListOf<EcoSystemModel>()
    var postId = ""
    /**
     * Used only to format the text of tvLocationLimit, which setupLocationInput keeps hidden.
     */
    var locationLimit = 1
    /**
     * Filled by MyTeamsCallback and used as the source list of the which dropdown.
     */
    var teams = ArrayList<Team>()
    var selectedIndex = -1

    /**
     * Registered as a property initializer because androidx only allows registerForActivityResult
     * before the activity is started. TextEditorActivity returns the edited HTML under
     * extra_editor_text, which replaces the rich editor content. A cancelled result, or one
     * without that extra, leaves the editor unchanged.
     */
    private val editorLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null && data.hasExtra("extra_editor_text")) {
                binding.richEditor.html =
                    data.extras?.getString("extra_editor_text", "")

                // Focus is requested after a 900 ms delay rather than at once; setupEditorInput
                // uses the same delay when it prefills in edit mode.
                Handler().postDelayed({
                    binding.richEditor?.focusEditor()
                }, 900)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and every listener is attached before either load starts,
        // because both load responses drive views and listeners that are set up here.
        binding = LookingForPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_looking_for)
        dateTimePicker = DateTimePicker(this)
        setupRecyclerAndListeners()
        // Edit mode skips the type grid: loadEditData fetches the saved post and shows its form
        // directly, and btnPost switches to the update label.
        isEdit = intent.getBooleanExtra("is_tournament_edit", false)
        if (isEdit) {
            postId = intent.getStringExtra("extra_post_feed_id").toString()
            binding.btnPost.text = getString(R.string.update_post)
            loadEditData()
        } else {
            loadPostTypes()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow goes through onBackPressed, so inside the form it returns to the type
            // grid instead of closing the screen.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sync receiver is unregistered whenever the screen pauses. onResume registers it again
     * while the sync dialog is still waiting for cities.
     */
    override fun onResume() {
        super.onResume()
        // Together these conditions mean a city sync was started and has not yet been answered: no
        // receiver is registered, the sync dialog is still up, and cities is still empty. If the
        // offline store now has cities, the broadcast was missed while paused, so the dialog is
        // closed and the location input is built directly.
        if (metaDataReceiver == null && loadingDialog?.isShowing == true && cities?.size == 0) {
            val storedCities = NorviRex.getInstance().offlineStore.cities
            if (storedCities == null || storedCities.size == 0) {
                metaDataReceiver = MetaDataSyncReceiver()
                ContextCompat.registerReceiver(this, metaDataReceiver, IntentFilter("intent_action_metadata_sync"), ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                loadingDialog?.dismiss()
                setupLocationInput()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here keeps the receiver from touching views while the screen is paused;
        // onResume makes up for a broadcast missed in that time.
        if (metaDataReceiver != null) {
            unregisterReceiver(metaDataReceiver)
            metaDataReceiver = null
        }
    }

    override fun onBackPressed() {
        // In create mode, back first leaves the form and shows the type grid again. Only from the
        // grid, or at any time in edit mode, does it close the screen. Form values stay until the
        // next grid tap resets them.
        if (binding.rvPostTypes.visibility == View.VISIBLE || isEdit) {
            super.onBackPressed()
        } else {
            binding.rvPostTypes.visibility = View.VISIBLE
            title = getString(R.string.title_looking_for)
            binding.layForm.visibility = View.GONE
        }
    }

    override fun onDateTimeSelected(dateTime: String?) {
        // Writes to edtWhen when its layout is visible and to edtWhenTime otherwise, so if a type
        // shows both fields, edtWhen gets the value. In either case whenValue is overwritten.
        if (binding.ilWhen.visibility == View.VISIBLE) {
            binding.edtWhen.setText(dateTime)
        } else {
            binding.edtWhenTime.setText(dateTime)
        }
        whenValue = dateTime
    }

    /**
     * Same routing as onDateTimeSelected, so both picker callbacks leave the form in the same
     * state.
     */
    override fun onDateTimeSet(dateTime: String?) {
        if (binding.ilWhen.visibility == View.VISIBLE) {
            binding.edtWhen.setText(dateTime)
        } else {
            binding.edtWhenTime.setText(dateTime)
        }
        whenValue = dateTime
    }

    /**
     * Clearing is ignored: whenValue and the date fields keep their last value.
     */
    override fun onDateTimeCleared(s: String?) {

    }

    private fun setupEcoSystemList() {
        // Each EcoSystemModel card stands for one post type. Card positions match postTypes
        // indices because loadPostTypes appends to both lists in the same loop.
        val ecoSystemAdapter = EcoSystemAdapter(R.layout.raw_eco_system_card, ecoSystemModels)
        binding.rvPostTypes.adapter = ecoSystemAdapter
    }

    /**
     * Fills the what dropdown from postType.whatOptions, which must be non-null. Threshold 0,
     * together with the focus and click listeners, opens the full list without any typing.
     */
    private fun setupWhatInput() {
        binding.ilWhat.visibility = View.VISIBLE
        binding.ilWhat.hint = postType.whatLabel

        val whatAdapter =
            ArrayAdapter(this, R.layout.raw_autocomplete_city_item, postType.whatOptions!!)
        binding.atvWhat.threshold = 0
        binding.atvWhat.setAdapter(whatAdapter)
        binding.atvWhat.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as AutoCompleteTextView).showDropDown()
            }
        }

        binding.atvWhat.setOnClickListener { v ->
            (v as AutoCompleteTextView).showDropDown()
        }
        if (isEdit) {
            binding.atvWhat.setText(postType.whatValue)
            whatValue = postType.whatValue

            // Same rule as the atvWhat item listener. For example, typeId 2 with whatValue
            // "Bowler" opens setupWhat2Input, while typeId 2 with any other value hides the second
            // dropdown and clears what2Value.
            if ((postType.typeId == 2 || postType.typeId == 1) && (whatValue.equals("Bowler") || whatValue.equals("All-rounder"))
            ) {
                setupWhat2Input()
            } else {
                binding.ilWhat2.visibility = View.GONE
                binding.atvWhat2.setText("")
                what2Value = null
            }
        }
    }

    /**
     * Second dropdown for the chosen what value; postType.what2Options must be non-null. It can
     * run again on every what selection, which replaces the adapter and listeners.
     */
    private fun setupWhat2Input() {
        binding.ilWhat2.visibility = View.VISIBLE
        binding.ilWhat2.hint = postType.what2Label
        val what2Adapter =
            ArrayAdapter(this, R.layout.raw_autocomplete_city_item, postType.what2Options!!)
        binding.atvWhat2.threshold = 0
        binding.atvWhat2.setAdapter(what2Adapter)
        binding.atvWhat2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as AutoCompleteTextView).showDropDown()
            }
        }

        binding.atvWhat2.setOnClickListener { v -> (v as AutoCompleteTextView).showDropDown() }
        if (isEdit) {
            binding.atvWhat2.setText(postType.what2Value)
            what2Value = postType.what2Value
        }
    }

    /**
     * Free-text variant of the second what input, used only for typeId 9. When this layout is
     * visible, submitPost reads edtWhat2 directly instead of what2Value.
     */
    private fun setupWhat2TextInput() {
        binding.ilWhat2Text.visibility = View.VISIBLE
        binding.ilWhat2Text.hint = postType.what2Label

        if (isEdit) {
            binding.edtWhat2.setText(postType.what2Value)
        }
    }

    private fun setupWhenInput() {
        binding.ilWhen.visibility = View.VISIBLE
        binding.ilWhen.hint = postType.whenLabel
        // TYPE_NULL keeps the keyboard from editing the field, so its text comes only from the
        // date picker callbacks wired up in setupRecyclerAndListeners.
        binding.edtWhen.inputType = EditorInfo.TYPE_NULL
        if (isEdit) {
            binding.edtWhen.setText(postType.whenValue)
            whenValue = postType.whenValue
        }
    }

    /**
     * Builds the city dropdown from the offline store. With no cities, it starts a metadata sync
     * and returns; MetaDataSyncReceiver or onResume calls this method again once cities exist.
     */
    private fun setupLocationInput() {
        binding.layWhere.visibility = View.VISIBLE
        binding.ilWhere.hint = postType.whereLabel
        binding.tvLocationLimit.visibility = View.GONE
        binding.tvLocationLimit.text = getString(R.string.choose_location_limit_msg, locationLimit.toString())

        cities = NorviRex.getInstance().offlineStore.cities
        // Empty-store path: sync_date_time is reset to 0 before the service starts, then a loading
        // dialog is shown and the receiver is registered. The early return leaves the where input
        // without an adapter until the sync broadcast arrives.
        if (cities?.size == 0) {

            val preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREF_NAME)
            preferenceHelper.putLong("sync_date_time", 0L)

            // Start metadata sync
            val metaDataIntentService =
                Intent(this, MetaDataIntentService::class.java)
            // Android O and later restrict starting background services, so startForegroundService
            // is used there and startService on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(metaDataIntentService)
            } else {
                startService(metaDataIntentService)
            }
            loadingDialog =
                AppUtils.showLoadingDialog(this, getString(R.string.loadin_meta_data), false)
            if (metaDataReceiver == null) {
                metaDataReceiver = MetaDataSyncReceiver()
                ContextCompat.registerReceiver(this, metaDataReceiver, IntentFilter("intent_action_metadata_sync"), ContextCompat.RECEIVER_NOT_EXPORTED)
            }
            return
        } else {
            Logger.d("city size " + cities!!.size)
            // Names are copied into a parallel array, so dropdown index i corresponds to
            // cities[i].
            val city = arrayOfNulls<String>(cities!!.size)
            for (i in cities!!.indices) {
                city[i] = cities!![i].cityName
            }
            cityAdapter =
                ArrayAdapter(this, R.layout.raw_autocomplete_city_item, city)
            binding.atvWhere.threshold = 0
            binding.atvWhere.setAdapter(cityAdapter)
            // This focus listener does not check hasFocus, so the list is requested both when the
            // field gains focus and when it loses it.
            binding.atvWhere.setOnFocusChangeListener { v, hasFocus ->
                (v as AutoCompleteTextView).showDropDown()
            }
            binding.atvWhere.setOnClickListener { v ->
                (v as AutoCompleteTextView).showDropDown()
            }

            //select city
            var selectedCity: City? = null
            // Edit mode rebuilds the comma-separated text from postType.cityIds. Matching walks
            // the offline list, so the display order follows that list rather than the saved id
            // order, and selectedCity ends as the last match. Example: cityIds ["12", "5"], with
            // the store listing city 5 before city 12, gives "<name of 5>, <name of 12>" and
            // selectedCity = city 12. Each id must parse as an Int.
            if (isEdit) {
                var displayCity: String = ""
                val countySize = cities!!.size
                for (i in 0 until countySize) {
                    for (s in postType.cityIds!!) {
                        if (cities!![i].pkCityId == s.toInt()) {
                            selectedCity = cities!![i]
                            if (AppUtils.isEmptyString(displayCity)) {
                                displayCity = cities!![i].cityName
                            } else {
                                displayCity += ", " + cities!![i].cityName
                            }
                            // Stops at the first id that matches this city, so each city is added
                            // to the text at most once.
                            break
                        }
                    }
                }
                if (!AppUtils.isEmptyString(displayCity)) {
                    binding.atvWhere.setText(displayCity)
                }

                // Only type ids 3, 6, 7, 8 and 9 get grounds. The same id set gates the ground
                // refresh in the atvWhere listener and the ground_id key in submitPost.
                if (selectedCity != null && (postType.typeId == 3 || postType.typeId == 6 || postType.typeId == 7 || postType.typeId == 8 || postType.typeId == 9)) {
                    val preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREF_NAME)
                    fetchGroundsForCity(
                        null,
                        null,
                        preferenceHelper.getLong("sync_ground_date_time", 0),
                        selectedCity
                    )
                }
            } else {
                // New posts default the location to the current user's city. If that id is not in
                // the store, the field stays empty and no grounds are fetched.
                selectedCity = NorviRex.getInstance().offlineStore.getCityById(
                    NorviRex.getInstance().currentUser.cityId
                )
                if (selectedCity != null) {
                    Logger.d("city id " + selectedCity.cityName)
                    binding.atvWhere.setText(selectedCity.cityName)
                    if (postType.typeId == 3 || postType.typeId == 6 || postType.typeId == 7 || postType.typeId == 8 || postType.typeId == 9) {
                        val preferenceHelper = PreferenceHelper.getInstance(this, AppConstants.PREF_NAME)
                        fetchGroundsForCity(
                            null,
                            null,
                            preferenceHelper.getLong("sync_ground_date_time", 0),
                            selectedCity
                        )
                    }
                }
            }
        }
    }

    /**
     * Radio pair for long or short term. Choosing long term hides the time field; any other check
     * shows it with the when label, and validateForm then requires whenValue. The field starts
     * hidden because the grid tap sets ilWhenTime to GONE.
     */
    private fun setupWhich2Input() {
        binding.layWhich2.visibility = View.VISIBLE
        binding.tvWhich2Label.text = postType.which2Label
        binding.edtComment.hint = postType.commentHint
        binding.edtWhenTime.inputType = EditorInfo.TYPE_NULL
        binding.radioGroupWhich2.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radioLongTerm) {
                binding.ilWhenTime.visibility = View.GONE
            } else {
                binding.ilWhenTime.visibility = View.VISIBLE
                binding.ilWhenTime.hint = postType.whenLabel
            }
        }
        // The saved choice is matched against each radio's displayed text, and the saved date goes
        // into both edtWhenTime and whenValue.
        if (isEdit) {
            binding.radioLongTerm.isChecked =
                postType.which2Value == binding.radioLongTerm.text
            binding.radioShortTerm.isChecked =
                postType.which2Value == binding.radioShortTerm.text
            binding.edtWhenTime.setText(postType.whenValue)
            whenValue = postType.whenValue
        }
    }

    /**
     * Called from MyTeamsCallback after teams is filled, so the adapter gets the downloaded teams.
     * In edit mode the saved whichValue is a team id as a string. The field shows that team's
     * name, or nothing if the team is not in the list, while whichValue keeps the saved id.
     */
    private fun setupTeamInput() {
        binding.ilWhich.visibility = View.VISIBLE
        binding.ilWhich.hint = postType.whichLabel

        val teamAdapter =
            ArrayAdapter(this, R.layout.raw_autocomplete_city_item, teams)
        binding.atvWhich.threshold = 0
        binding.atvWhich.setAdapter(teamAdapter)
        binding.atvWhich.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as AutoCompleteTextView).showDropDown()
            }
        }

        binding.atvWhich.setOnClickListener { v -> (v as AutoCompleteTextView).showDropDown() }
        if (isEdit) {
            val team = teams.find { it.pk_teamID.toString() == postType.whichValue }
            binding.atvWhich.setText(team?.name)
            whichValue = postType.whichValue
        }
    }

    private fun setupWhoInput() {
        binding.layWho.visibility = View.VISIBLE
        binding.tvWhoLabel.text = postType.whoLabel
        binding.edtComment.hint = postType.commentHint
        // The Team and Player radios are shown only if whoOptions contains those exact strings;
        // getWhoValue later reads the checked radio's text back.
        binding.radioTeam.visibility = if (postType.whoOptions!!.contains("Team")) View.VISIBLE else View.GONE
        binding.radioPlayer.visibility = if (postType.whoOptions!!.contains("Player")) View.VISIBLE else View.GONE

        if (isEdit) {
            binding.radioTeam.isChecked = postType.whoValue.equals("Team")
            binding.radioPlayer.isChecked = postType.whoValue.equals("Player")
        }
    }

    private fun setupBallTypeInput() {
        binding.layBallType.visibility = View.VISIBLE
        binding.tvBallTypeLabel.text = postType.ballTypeLabel
        binding.edtComment.hint = postType.commentHint
        // Options TENNIS, LEATHER and OTHER show the matching checkboxes. In edit mode,
        // ballTypeIds 1, 2 and 3 tick them; these are the same ids submitPost sends. Both lists
        // must be non-null.
        binding.cbTennis.visibility = if (postType.ballTypeOptions!!.contains("TENNIS")) View.VISIBLE else View.GONE
        binding.cbLeather.visibility = if (postType.ballTypeOptions!!.contains("LEATHER")) View.VISIBLE else View.GONE
        binding.cbOther.visibility = if (postType.ballTypeOptions!!.contains("OTHER")) View.VISIBLE else View.GONE
        if (isEdit) {
            binding.cbTennis.isChecked = postType.ballTypeIds!!.contains(1)
            binding.cbLeather.isChecked = postType.ballTypeIds!!.contains(2)
            binding.cbOther.isChecked = postType.ballTypeIds!!.contains(3)
        }
    }

    private fun setupEditorInput() {
        // editorType 1 uses the rich editor; any other value, including null, uses the plain
        // comment field. Both paths show a counter as length/280, which turns red at exactly 280.
        val editInputType = postType.editorType
        if (editInputType != null && editInputType == 1) {
            binding.layRichEditor.visibility = View.VISIBLE
            binding.tvCharCount.visibility = View.VISIBLE
            binding.tvCharCount.text = "0/280"
            binding.richEditor.setPadding(10, 8, 10, 10)
            binding.richEditor.setPlaceholder(postType.commentHint)
            binding.richEditor.setEditorHeight(85)
            // Typing in place is disabled. Any decoration change instead opens TextEditorActivity
            // through openDescriptionEditor, and editorLauncher writes the result back.
            binding.richEditor.setInputEnabled(false)
            binding.richEditor.setOnDecorationChangeListener { text, types ->
                Logger.i("onStateChangeListener ")
                openDescriptionEditor()
            }
            binding.richEditor.setOnTextChangeListener(object : RichEditor.OnTextChangeListener {
                override fun onTextChange(plainText: String) {
                    binding.tvCharCount.text = "${plainText.length}/280"
                    if (plainText.length == 280)
                        binding.tvCharCount.setTextColor(
                            ContextCompat.getColor(
                                this@LookingForPostActivity,
                                R.color.red_link
                            )
                        )
                    else
                        binding.tvCharCount.setTextColor(
                            ContextCompat.getColor(
                                this@LookingForPostActivity,
                                R.color.sign_up_text_light
                            )
                        )
                }

                override fun onHtmlChange(text: String) {
                    Logger.i("HTMl Text $text")
                }

            })
            // Edit prefill: the saved HTML is loaded, then focus follows after 900 ms, as in
            // editorLauncher.
            if (isEdit) {
                binding.richEditor.html = postType.commentValue
                Handler().postDelayed({
                    binding.richEditor.focusEditor()
                }, 900)
            }
        } else {
            binding.edtComment.visibility = View.VISIBLE
            binding.tvCharCount.visibility = View.VISIBLE
            binding.edtComment.hint = postType.commentHint
            binding.tvCharCount.text = "0/280"
            binding.edtComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only the after-change callback does any work; it re-reads the count from
                    // edtComment rather than from s.
                    binding.tvCharCount.text = "${binding.edtComment.text!!.length}/280"
                    if (binding.edtComment.text!!.length == 280)
                        binding.tvCharCount.setTextColor(ContextCompat.getColor(this@LookingForPostActivity, R.color.red_link))
                    else
                        binding.tvCharCount.setTextColor(ContextCompat.getColor(this@LookingForPostActivity, R.color.sign_up_text_light))
                }

            })
            if (isEdit) {
                binding.edtComment.setText(postType.commentValue)
                binding.tvCharCount.text = "${binding.edtComment.text!!.length}/280"
            }
        }
    }

    /**
     * A null city shows nothing. Otherwise the ground dropdown is rebuilt from whatever the
     * offline store holds for that city, so it can be called both before and after
     * fetchGroundsForCity refreshes the store.
     */
    private fun setupGroundInput(city: City?) {
        if (city != null) {
            binding.ilGround.visibility = View.VISIBLE
            binding.ilGround.hint = postType.groundLabel
            grounds =
                NorviRex.getInstance().offlineStore.getGroundsByCityId(city.pkCityId)

            Logger.d("grounds size " + grounds!!.size)
            val groundArray =
                arrayOfNulls<String>(grounds!!.size)
            for (i in grounds!!.indices) {
                groundArray[i] = grounds!![i].groundName
            }
            groundAdapter =
                ArrayAdapter(this, R.layout.raw_autocomplete_city_item, groundArray)
            binding.atvGround.threshold = 0
            binding.atvGround.setAdapter(groundAdapter)
            binding.atvGround.setOnFocusChangeListener { v, hasFocus ->
                (v as AutoCompleteTextView).showDropDown()
            }
            binding.atvGround.setOnClickListener { v ->
                (v as AutoCompleteTextView).showDropDown()
            }
            if (isEdit) {
                // Only the first saved ground id is restored, and only if it parses to a number
                // above 0. In edit mode groundIds must be non-null and numeric.
                if (postType.groundIds!!.isNotEmpty() && Integer.parseInt(
                        postType.groundIds!!.get(
                            0
                        )
                    ) > 0
                ) {
                    binding.atvGround.setText(
                        NorviRex.getInstance().offlineStore.getGroundNameById(
                            Integer.parseInt(
                                postType.groundIds!!.get(
                                    0
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * HowAdapter wraps howOptions. A new post preselects the first option, so the how check in
     * validateForm passes without a tap unless the option list is empty.
     */
    private fun setupHowInput() {
        binding.ilHow.visibility = View.VISIBLE
        binding.ilHow.hint = postType.howLabel

        val cityArray =
            HowAdapter(this, R.layout.raw_autocomplete_city_item, postType.howOptions)
        binding.atvHow.threshold = 0
        binding.atvHow.setAdapter(cityArray)
        if (isEdit) {
            binding.atvHow.setText(postType.howValue, false)
            howValue = postType.howValue
        } else {
            if (postType.howOptions
                    ?.isNotEmpty() == true
            ) {
                howValue = postType.howOptions?.get(0)
                binding.atvHow.setText(howValue)
            }
        }
        // On tap, a non-empty field first reruns the adapter's filter with no constraint, so the
        // dropdown is not narrowed to the current text. The list then opens after 400 ms.
        // Exceptions are printed and ignored.
        binding.atvHow.setOnClickListener { v ->
            try {
                if (postType.howOptions
                        ?.isNotEmpty() == true
                ) {
                    if (binding.atvHow.text.toString() != "") {
                        cityArray.filter.filter(null)
                    }
                    Handler().postDelayed({
                        binding.atvHow.showDropDown()
                    }, 400)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * position is the adapter index captured when the delete icon was tapped, and YES removes that
     * entry. Removing the last entry triggers a full refresh instead of an item-removed
     * notification.
     */
    private fun showRemoveCityDialog(position: Int, cityName: String?) {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    dialog.dismiss()
                    locationAdapter!!.data.removeAt(position)
                    if (locationAdapter!!.data.size > 0)
                        locationAdapter!!.notifyItemRemoved(position)
                    else
                        locationAdapter!!.notifyDataSetChanged()
                }
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }

        AppUtils.showConfirmDialog(
            this,
            getString(R.string.remove),
            getString(R.string.remove_city_confirmation, cityName),
            "YES",
            "NO",
            dialogClickListener,
            true
        )
    }

    /**
     * Downloads grounds for one city page by page and stores them offline. cityId and cityUpdated
     * are null on the first call; later calls carry page.nextPage and page.datetime. groundUpdated
     * is passed unchanged to each recursive call. city must be non-null because it is
     * dereferenced.
     */
    private fun fetchGroundsForCity(
        cityId: Long?,
        cityUpdated: Long?,
        groundUpdated: Long?,
        city: City?
    ) {
        // A loading dialog is opened only when none is held and the activity is not finishing. A
        // failure to show it is ignored, so the request still goes out.
        if (loadingDialog == null && !this.isFinishing) {
            try {
                loadingDialog = AppUtils.showLoadingDialog(
                    this,
                    getString(R.string.loadin_ground_data),
                    false
                )
            } catch (e: Exception) {
            }
        }
        val call = NorviRex.apiClient.getAllGrounds(
            AppUtils.getAccessToken(this),
            city!!.pkCityId,
            cityId,
            cityUpdated,
            null,
            5000
        )
        ApiClient.enqueue("get_metadata", call, object : ApiCallback() {
            override fun onResponse(
                errorResponse: ErrorResponse?,
                baseResponse: BaseResponse?
            ) {
                // On error the ground input is still built from stored data, so the user sees the
                // last synced grounds.
                if (errorResponse != null) {
                    AppUtils.dismissDialog(loadingDialog)
                    Logger.d(errorResponse.message)
                    setupGroundInput(city)
                    return
                }
                Logger.d("Cities", "response: " + baseResponse!!)
                try {
                    val result = baseResponse.jsonArray
                    // Each row becomes a Ground and its ContentValues, and the page is written
                    // with one bulkInsert. A JSONException skips the rest of the page, but paging
                    // still continues.
                    if (result != null && result.length() > 0) {
                        val contentValues = arrayOfNulls<ContentValues>(result.length())
                        for (i in 0 until result.length()) {
                            val city = Ground(result.getJSONObject(i))
                            contentValues[i] = city.contentValue
                        }
                        NorviRex.getInstance().offlineStore.bulkInsert(
                            GroundTable.URI,
                            contentValues
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Recursion continues while the server reports a next page. Only the last page
                // dismisses the dialog, saves page.serverdatetime as sync_ground_date_time and
                // builds the ground input. Example: a three-page result makes three requests and
                // one setupGroundInput call.
                if (baseResponse.hasPage() && baseResponse.page.hasNextPage()) {
                    fetchGroundsForCity(
                        baseResponse.page.nextPage,
                        baseResponse.page.datetime,
                        groundUpdated,
                        city
                    )
                } else {
                    AppUtils.dismissDialog(loadingDialog)
                    val preferenceHelper = PreferenceHelper.getInstance(this@LookingForPostActivity, AppConstants.PREF_NAME)
                    if (baseResponse.hasPage()) {
                        preferenceHelper.putLong(
                            "sync_ground_date_time",
                            baseResponse.page.serverdatetime
                        )
                    }
                    setupGroundInput(city)
                }
            }
        })
    }

    /**
     * An inner class, so it can reach the activity's dialog and setupLocationInput. If the store
     * is still empty when the broadcast arrives, setupLocationInput starts another sync and shows
     * a new dialog; because the receiver stays registered, no second receiver is added.
     */
    inner class MetaDataSyncReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!isFinishing) {
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                }
                setupLocationInput()
            }
        }
    }

    /**
     * Nested rather than inner, so it holds an explicit activity reference plus the dialog created
     * in loadMyTeams. On success it replaces activity.teams with the parsed array and calls
     * setupTeamInput. On error it shows the message and leaves the team input unset. A null array
     * keeps the previous teams but still sets up the input.
     */
    class MyTeamsCallback(
        private val dialog: Dialog,
        private val activity: LookingForPostActivity
    ) : ApiCallback() {

        override fun onResponse(
            errorResponse: ErrorResponse?,
            baseResponse: BaseResponse?
        ) {
            if (errorResponse != null) {
                Logger.d("err " + errorResponse.message)
                AppUtils.dismissDialog(dialog)
                showBottomMessageWithTitle(activity, "", errorResponse.message)
                return
            }
            val jsonArray = baseResponse!!.jsonArray
            if (jsonArray != null) {
                Logger.d("my_team $jsonArray")
                try {
                    activity.teams.clear()
                    for (i in 0 until jsonArray.length()) {
                        activity.teams.add(
                            Gson().fromJson(jsonArray.getJSONObject(i).toString(), Team::class.java)
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            AppUtils.dismissDialog(dialog)
            activity.setupTeamInput()
        }
    }

    /**
     * Returns the Team label when that radio is checked and the Player label otherwise, including
     * when neither radio is checked.
     */
    fun getWhoValue(): String {
        return if (binding.radioTeam.isChecked) {
            binding.radioTeam.text.toString()
        } else {
            binding.radioPlayer.text.toString()
        }
    }

    /**
     * Attaches every form listener once, from onCreate. The handlers read postType when an event
     * fires, so they follow whichever type is current.
     */
    fun setupRecyclerAndListeners() {
        val mLayoutManager = GridLayoutManager(this@LookingForPostActivity, 2)
        binding.rvPostTypes.layoutManager = mLayoutManager
        // A grid tap first hides every input group and clears every value and field, so nothing
        // from a previously opened type is validated or sent. It then picks postTypes[position]
        // and runs each setup method whose label or hint is non-empty.
        binding.rvPostTypes.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                binding.rvPostTypes.visibility = View.GONE
                binding.layForm.visibility = View.VISIBLE
                binding.layWhere.visibility = View.GONE
                binding.layWho.visibility = View.GONE
                binding.ilWhat.visibility = View.GONE
                binding.ilWhat2.visibility = View.GONE
                binding.ilWhich.visibility = View.GONE
                binding.layWhich2.visibility = View.GONE
                binding.ilWhen.visibility = View.GONE
                binding.ilHow.visibility = View.GONE
                binding.ilWhat2Text.visibility = View.GONE
                binding.layNotify.visibility = View.GONE
                binding.ilGround.visibility = View.GONE
                binding.layBallType.visibility = View.GONE
                binding.layRichEditor.visibility = View.GONE
                binding.edtComment.visibility = View.GONE
                whatValue = null
                what2Value = null
                whenValue = null
                howValue = null
                whichValue = null
                binding.edtWhen.setText("")
                binding.edtWhenTime.setText("")
                binding.edtWhat2.setText("")
                binding.atvWhere.setText("")
                binding.atvWhich.setText("")
                binding.atvWhat.setText("")
                binding.atvWhat2.setText("")
                binding.atvHow.setText("")
                binding.atvHow.setText("")
                binding.atvGround.setText("")
                binding.edtComment.setText("")
                binding.cbTennis.isChecked = false
                binding.cbLeather.isChecked = false
                binding.cbOther.isChecked = false
                binding.radioGroupWhich2.clearCheck()
                binding.ilWhenTime.visibility = View.GONE
                (binding.radioTeam.parent as RadioGroup).clearCheck()
                postType = postTypes!![position]
                title = getString(R.string.looking_for, postType.name)
                try {
                    AnalyticsTracker.get(this@LookingForPostActivity)
                        .logEvent("looking_for_click", "post_type", postType.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (postType != null) {
                    if (!AppUtils.isEmptyString(postType.whatLabel)) {
                        setupWhatInput()
                    }

                    if (!AppUtils.isEmptyString(postType.whichLabel)) {
                        // The team input is set up asynchronously: loadMyTeams shows a progress
                        // dialog, and MyTeamsCallback calls setupTeamInput when the teams arrive.
                        loadMyTeams()
                    }

                    if (!AppUtils.isEmptyString(postType.which2Label)) {
                        setupWhich2Input()
                    }

                    // typeId 1 never shows the when field, and validateForm skips the when check
                    // for it under the same condition.
                    if (!AppUtils.isEmptyString(postType.whenLabel) && postType.typeId != 1) {
                        setupWhenInput()
                    }

                    if (!AppUtils.isEmptyString(postType.what2Label) && postType.typeId == 9) {
                        setupWhat2TextInput()
                    }

                    if (!AppUtils.isEmptyString(postType.whereLabel)) {
                        setupLocationInput()
                    }

                    if (!AppUtils.isEmptyString(postType.howLabel)) {
                        setupHowInput()
                    }

                    if (!AppUtils.isEmptyString(postType.commentHint)) {
                        setupEditorInput()
                    }

                    if (!AppUtils.isEmptyString(postType.ballTypeLabel)) {
                        setupBallTypeInput()
                    }

                    if (!AppUtils.isEmptyString(postType.whoLabel)) {
                        setupWhoInput()
                    }
                    binding.btnPost.visibility = View.VISIBLE
                    // The notify switch is shown and pre-checked together whenever notifyVisible
                    // is 1.
                    binding.layNotify.visibility =
                        if (postType.notifyVisible == 1) View.VISIBLE else View.GONE
                    binding.switchNotify.isChecked = postType.notifyVisible == 1
                }
            }
        })

        // The clicked text is matched to whatOptions ignoring case, so the option's own spelling
        // is stored. If nothing matches, whatValue keeps its previous value. The second dropdown
        // is then opened or hidden for types 1 and 2.
        binding.atvWhat.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                for (i in 0 until postType.whatOptions!!.size) {
                    if (binding.atvWhat.text.toString().equals(
                            postType.whatOptions?.get(i),
                            true
                        )
                    ) {
                        whatValue = postType.whatOptions?.get(i)
                        break
                    }
                }
                if ((postType.typeId == 2 || postType.typeId == 1) && (whatValue.equals("Bowler") || whatValue.equals("All-rounder"))
                ) {
                    setupWhat2Input()
                } else {
                    binding.ilWhat2.visibility = View.GONE
                    binding.atvWhat2.setText("")
                    what2Value = null
                }
            }
        binding.atvWhat2.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                for (i in 0 until postType.what2Options!!.size) {
                    if (binding.atvWhat2.text.toString().equals(
                            postType.what2Options?.get(i),
                            true
                        )
                    ) {
                        what2Value = postType.what2Options?.get(i)
                        break
                    }
                }
            }

        // Stores the team id as a string. Items that are not Team objects leave whichValue
        // unchanged.
        binding.atvWhich.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val item = parent.getItemAtPosition(position)
                if (item is Team) {
                    Logger.d("here found --- ${item.pk_teamID}")
                    whichValue = item.pk_teamID.toString()
                }
            }


        // Same matching as atvWhat. Picking CHAT, in any letter case, may prompt the user to
        // enable notifications.
        binding.atvHow.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                for (i in 0 until postType.howOptions!!.size) {
                    if (binding.atvHow.text.toString().equals(
                            postType.howOptions?.get(i),
                            true
                        )
                    ) {
                        howValue = postType.howOptions?.get(i)
                        break
                    }
                }
                Logger.d("howValue $howValue")
                if (howValue.equals("CHAT", true)) {
                    showChatNotificationPrompt()
                }
            }

        // Now plus 30 days in milliseconds: 30 * 24 * 60 * 60 = 2,592,000 as an Int, and
        // multiplying by 1000L gives 2,592,000,000 as a Long, which is beyond the Int range. The
        // value is computed once here, so it does not advance while the screen stays open.
        val dateOfMonth = 30
        val currentDate = System.currentTimeMillis() + (dateOfMonth * 24 * 60 * 60 * 1000L)

        // Both focus and click open the picker, so the first tap (which gives focus) and later
        // taps on the already-focused field both work. A whenInputType of DATE uses the date-only
        // picker; anything else uses the date-time picker.
        binding.edtWhen.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                AppUtils.hideKeyboard(this@LookingForPostActivity, v)
                if (postType.whenInputType.equals("DATE"))
                    dateTimePicker.showDatePicker(
                        this@LookingForPostActivity,
                        "yyyy-MM-dd",
                        Date().time,
                        currentDate,
                        Date().time
                    )
                else
                    dateTimePicker.showDateTimePicker(
                        this@LookingForPostActivity,
                        "yyyy-MM-dd",
                        "hh:mm a",
                        Date().time,
                        0L,
                        Date().time
                    )
            }
        }
        binding.edtWhen.setOnClickListener { v ->
            AppUtils.hideKeyboard(this@LookingForPostActivity, v)
            if (postType.whenInputType.equals("DATE"))
                dateTimePicker.showDatePicker(
                    this@LookingForPostActivity,
                    "yyyy-MM-dd",
                    Date().time,
                    currentDate,
                    Date().time
                )
            else
                dateTimePicker.showDateTimePicker(
                    this@LookingForPostActivity,
                    "yyyy-MM-dd",
                    "hh:mm a",
                    Date().time,
                    0L,
                    Date().time
                )
        }

        // edtWhenTime always uses the date-time picker, whatever whenInputType is.
        binding.edtWhenTime.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {

                AppUtils.hideKeyboard(this@LookingForPostActivity, v)
                dateTimePicker.showDateTimePicker(
                    this@LookingForPostActivity,
                    "yyyy-MM-dd",
                    "hh:mm a",
                    Date().time,
                    0L,
                    Date().time
                )
            }
        }

        binding.edtWhenTime.setOnClickListener { v ->
            AppUtils.hideKeyboard(this@LookingForPostActivity, v)
            dateTimePicker.showDateTimePicker(
                this@LookingForPostActivity,
                "yyyy-MM-dd",
                "hh:mm a",
                Date().time,
                0L,
                Date().time
            )
        }

        // For ground types, a new city clears the ground text, refreshes grounds from the server
        // and immediately rebuilds the dropdown from stored data. fetchGroundsForCity rebuilds it
        // again once its last page arrives. Through findSelectedCity, only the first
        // comma-separated city counts.
        binding.atvWhere.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                ArrayList<String>().addAll(parseUniqueTags())

                if (postType.typeId == 3 || postType.typeId == 6 || postType.typeId == 7 || postType.typeId == 8 || postType.typeId == 9) {
                    binding.atvGround.text.clear()
                    val preferenceHelper = PreferenceHelper.getInstance(this@LookingForPostActivity, AppConstants.PREF_NAME)
                    fetchGroundsForCity(
                        null,
                        null,
                        preferenceHelper.getLong("sync_ground_date_time", 0),
                        findSelectedCity()
                    )
                    setupGroundInput(findSelectedCity())
                }
            }

        // Only the delete icon on a location row reacts; plain row taps do nothing.
        binding.rvLocations.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                if (view!!.id == R.id.imgDeleteLocation) {
                    val city = locationAdapter!!.data[position] as City
                    showRemoveCityDialog(position, city.cityName)
                }
            }

            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
            }
        })

        // A how value of CALL or Whatsapp, in any letter case, requires accepting an
        // important-notes dialog first. Agreeing records pref_kay_market_ad_note as true and
        // submits. Other values submit straight after validation.
        binding.btnPost.setOnClickListener { v ->
            if (validateForm()) {
                if (!AppUtils.isEmptyString(howValue) && (howValue.equals(
                        "CALL",
                        true
                    ) || howValue.equals("Whatsapp", true))
                ) {
                    //show dialog
                    val dialogClickListener =
                        DialogInterface.OnClickListener { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    dialog.dismiss()
                                    val preferenceHelper =
                                        PreferenceHelper.getInstance(this@LookingForPostActivity, AppConstants.PREF_NAME)
                                    preferenceHelper.putBoolean(
                                        "pref_kay_market_ad_note",
                                        true
                                    )
                                    submitPost()
                                }
                                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                            }
                        }
                    // Asterisks are stripped from the note text before it is shown.
                    AppUtils.showConfirmDialog(
                        this@LookingForPostActivity,
                        getString(R.string.important_notes),
                        getString(R.string.lookin_post_note).replace(
                            "*",
                            ""
                        ),
                        getString(R.string.i_agree),
                        getString(R.string.btn_cancel),
                        dialogClickListener,
                        false
                    )
                } else {
                    submitPost()
                }
            }
        }
    }

    /**
     * Builds the request from postType and the stored values. Each optional key is added only when
     * the type has the matching label, so the server receives the same field set the form showed.
     * An analytics failure is printed and does not stop the post.
     */
    fun submitPost() {
        try {
            val bundle = arrayOf(
                "CategoryName",
                postType.name,
                "Location",
                binding.atvWhere.text.toString()
            )
            AnalyticsTracker.get(this).logEvent("looking_for_post_click", *bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // type, type_id and is_notify_relevant_post are always sent; the switch state maps to 1 or
        // 0.
        val request = JsonObject()
        request.addProperty("type", postType.type)
        request.addProperty("type_id", postType.typeId)
        request.addProperty("is_notify_relevant_post", if (binding.switchNotify.isChecked) 1 else 0)
        if (!AppUtils.isEmptyString(postType.whatLabel)) {
            request.addProperty("what_value", whatValue)
        }
        // what2_value comes from what2Value when the dropdown is visible, or from the free-text
        // field in the typeId 9 variant. With neither visible, the key is omitted.
        if (!AppUtils.isEmptyString(postType.what2Label) && binding.ilWhat2.visibility == View.VISIBLE) {
            request.addProperty("what2_value", what2Value)
        } else if (!AppUtils.isEmptyString(postType.what2Label) && binding.ilWhat2Text.visibility == View.VISIBLE) {
            request.addProperty("what2_value", binding.edtWhat2.text.toString())
        }

        if (!AppUtils.isEmptyString(postType.whichLabel)) {
            request.addProperty("which_value", whichValue)
        }

        if (!AppUtils.isEmptyString(postType.which2Label)) {
            request.addProperty("which2_value", getWhich2Value())
        }

        if (!AppUtils.isEmptyString(postType.whenLabel)) {
            request.addProperty("when_value", whenValue)
        }
        if (!AppUtils.isEmptyString(postType.whereLabel)) {
            // city_id is a JSON array, possibly empty, that getCityIdArray builds from the typed
            // names.
            request.add("city_id", getCityIdArray())
        }

        if (!AppUtils.isEmptyString(postType.howLabel)) {
            request.addProperty("how_value", howValue)
        }


        if (!AppUtils.isEmptyString(postType.whoLabel)) {
            request.addProperty("who_value", getWhoValue())
        }

        // Rich editor text is sent when present, otherwise the plain comment
        if (postType.editorType == 1 && !AppUtils.isEmptyString(binding.richEditor.html)) {
            request.addProperty("comment_html_value", binding.richEditor.html.toString())
        } else if (!AppUtils.isEmptyString(binding.edtComment.text.toString())) {
            request.addProperty("comment_html_value", binding.edtComment.text.toString())
        }

        // ground_id is the id of the ground whose name matches the text, or 0 when the text
        // matches none.
        if (postType.typeId == 3 || postType.typeId == 6 || postType.typeId == 7 || postType.typeId == 8 || postType.typeId == 9) {
            if (!AppUtils.isEmptyString(binding.atvGround.text.toString())) {
                request.addProperty("ground_id", findSelectedGroundId())
            }
        }


        // ball_type_id lists 1, 2 and 3 for tennis, leather and other, in that order. When the
        // layout is visible, validateForm has already required at least one box.
        if (!AppUtils.isEmptyString(postType.ballTypeLabel)) {
            val ballTypeValue = JsonArray()
            if (binding.cbTennis.isChecked) {
                ballTypeValue.add(1)
            }
            if (binding.cbLeather.isChecked) {
                ballTypeValue.add(2)
            }
            if (binding.cbOther.isChecked) {
                ballTypeValue.add(3)
            }
            Logger.d("ballTypeValue $ballTypeValue")
            request.add("ball_type_id", ballTypeValue)
        }

        Logger.d("request $request")

        // The shared dialog is replaced here; the response handler dismisses it on both error and
        // success.
        dialog = AppUtils.showProgress(this, true)

        // Edit mode adds the post's _id and uses the edit endpoint; otherwise the add endpoint is
        // used. Both send the same body.
        val call: Call<JsonObject> = if (isEdit) {
            request.addProperty("_id", postId)
            NorviRex.apiClient.editLookingFor(
                AppUtils.getAccessToken(this@LookingForPostActivity),
                NorviRex.getInstance().accessToken2,
                request
            )
        } else {
            NorviRex.apiClient.addLookingFor(
                AppUtils.getAccessToken(this@LookingForPostActivity),
                NorviRex.getInstance().accessToken2,
                request
            )
        }
        ApiClient.enqueue("add_looking_for_post", call, object :
            ApiCallback() {
            override fun onResponse(
                errorResponse: ErrorResponse?,
                baseResponse: BaseResponse?
            ) {
                if (errorResponse != null) {
                    Logger.d("err $errorResponse")
                    AppUtils.dismissDialog(dialog)
                    showBottomMessageWithTitle(this@LookingForPostActivity, "", errorResponse.message)
                    return
                }
                // On success the reply is parsed into LookingPostAddPopUp and returned under
                // extra_post_add_response with RESULT_OK. A reply without an object still finishes
                // with RESULT_OK and a null extra. On error the screen stays open and shows the
                // message.
                val jsonObject = baseResponse!!.jsonObject
                var postCreateResponse: LookingPostAddPopUp? = null
                if (jsonObject != null) {
                    Logger.d("add_looking_for_post $jsonObject")
                    try {
                        postCreateResponse = gson.fromJson(
                            jsonObject.toString(),
                            LookingPostAddPopUp::class.java
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "extra_post_add_response",
                    postCreateResponse
                )
                AppUtils.dismissDialog(dialog)
                setResult(RESULT_OK, resultIntent)
                finish()
            }

        })
    }

    /**
     * Fetches the saved post as a PostTypeData and shows its form. postType is assigned only from
     * a parsed object, so the isInitialized check keeps the form hidden when the reply carries
     * none.
     */
    fun loadEditData() {
        dialog = AppUtils.showProgress(
            this@LookingForPostActivity,
            true
        )
        val call = NorviRex.apiClient.getEditLookingFor(
            AppUtils.getAccessToken(this@LookingForPostActivity),
            NorviRex.getInstance().accessToken2, postId
        )
        ApiClient.enqueue("get_looking_for_edit_data", call, object :
            ApiCallback() {
            override fun onResponse(
                errorResponse: ErrorResponse?,
                baseResponse: BaseResponse?
            ) {
                if (errorResponse != null) {
                    Logger.d("err " + errorResponse.message)
                    AppUtils.dismissDialog(dialog)
                    showBottomMessageWithTitle(this@LookingForPostActivity, "", errorResponse.message)
                    return
                }
                val jsonObject = baseResponse!!.jsonObject
                if (jsonObject != null) {
                    Logger.d("get_looking_for_edit_data $jsonObject")
                    try {
                        gson = Gson()
                        postType = gson.fromJson(
                            jsonObject.toString(),
                            PostTypeData::class.java
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
                AppUtils.dismissDialog(dialog)
                if (::postType.isInitialized) {
                    applyPostTypeVisibility()
                }
            }
        })
    }

    /**
     * Requests types in the device language code, for example "en". Each list entry becomes both a
     * PostTypeData and a grid card. The grid adapter is set only when at least one type arrived.
     */
    fun loadPostTypes() {
        dialog = AppUtils.showProgress(
            this@LookingForPostActivity,
            true
        )
        val call = NorviRex.apiClient.getLookingForTypeList(
            AppUtils.getAccessToken(this@LookingForPostActivity),
            NorviRex.getInstance().accessToken2,
            java.util.Locale.getDefault().language
        )
        ApiClient.enqueue("get_looking_for_data", call, object :
            ApiCallback() {
            override fun onResponse(
                errorResponse: ErrorResponse?,
                baseResponse: BaseResponse?
            ) {
                if (errorResponse != null) {
                    Logger.d("err " + errorResponse.message)
                    AppUtils.dismissDialog(dialog)
                    showBottomMessageWithTitle(this@LookingForPostActivity, "", errorResponse.message)
                    return
                }
                val jsonObject = baseResponse!!.jsonObject
                if (jsonObject != null) {
                    Logger.d("get_looking_for_data $jsonObject")
                    val jsonArray = jsonObject.optJSONArray("list")
                    if (jsonArray != null) {
                        try {
                            if (jsonArray.length() > 0) {
                                gson = Gson()
                                ecoSystemModels.clear()
                                for (i in 0 until jsonArray.length()) {
                                    val postType = gson.fromJson(
                                        jsonArray.getJSONObject(i).toString(),
                                        PostTypeData::class.java
                                    )

                                    // Appending to both lists in one loop keeps grid index and
                                    // postTypes index equal, which the grid click handler relies
                                    // on.
                                    postTypes!!.add(postType)
                                    ecoSystemModels.add(
                                        EcoSystemModel(
                                            postType.name,
                                            postType.image, postType.typeText
                                        )
                                    )

                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                AppUtils.dismissDialog(dialog)
                if (postTypes!!.size > 0) {
                    setupEcoSystemList()
                }
            }
        })
    }

    /**
     * Uses its own local progress dialog, handed to MyTeamsCallback to dismiss, so the shared
     * dialog field is not replaced.
     */
    private fun loadMyTeams() {
        val dialog = AppUtils.showProgress(
            this@LookingForPostActivity,
            true
        )
        val call = NorviRex.apiClient.getMyTeams(
            AppUtils.getAccessToken(this@LookingForPostActivity),
            NorviRex.getInstance().accessToken2, "",
            null, null, 100
        )
        ApiClient.enqueue("my_team", call, MyTeamsCallback(dialog, this@LookingForPostActivity))
    }

    /**
     * Splits the where text on commas and the spaces around them, then adds the id of every stored
     * city whose name equals a part, ignoring case. Example: " Alpha ,beta, " trims to "Alpha
     * ,beta,", splits into [Alpha, beta, ""], drops the trailing empty part, and yields the ids of
     * Alpha and Beta in store order. Unknown names add nothing, and a name typed twice adds its id
     * twice.
     */
    fun getCityIdArray(): JsonArray {
        val cityId = JsonArray()
        val citiesList = ArrayList(
            listOf(
                *binding.atvWhere.text.toString().trim { it <= ' ' }.trim { it <= ' ' }
                    .split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            )
        )
        for (i in cities!!.indices) {
            for (j in citiesList.indices) {
                if (cities!![i].cityName.equals(citiesList[j], true)) {
                    cityId.add(cities!![i].pkCityId)
                }
            }
        }
        return cityId
    }

    /**
     * Returns the stored city that matches only the first comma-separated part, ignoring case. It
     * is null when the text is empty or matches nothing; if the store holds two cities with that
     * name, the later one wins.
     */
    fun findSelectedCity(): City? {
        var city: City? = null
        val citiesList = ArrayList(
            listOf(
                *binding.atvWhere.text.toString().trim { it <= ' ' }.trim { it <= ' ' }
                    .split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            )
        )
        for (i in cities!!.indices) {

            if (citiesList.size > 0) {
                if (cities!![i].cityName.equals(citiesList[0], true)) {
                    city = cities!![i]
                }
            }
        }
        return city
    }

    /**
     * Returns the id of the ground whose name equals the ground text, ignoring case. If several
     * match, the last one wins; if none match, it returns 0.
     */
    fun findSelectedGroundId(): Int {
        var selectedGroundId = 0
        for (i in grounds!!.indices) {
            if (grounds!![i].groundName.equals(binding.atvGround.text.toString(), true)) {
                selectedGroundId = grounds!![i].pkGroundId
            }
        }
        return selectedGroundId
    }

    /**
     * Checks the inputs in form order and stops at the first problem, showing error_post_type
     * formatted with that input's label. The rules mirror what is shown: what2 is required only
     * while its dropdown is visible, when is skipped for typeId 1, the which2 time is required
     * only while its field is visible, where only needs non-empty text, and ball type needs one
     * ticked box while that layout is visible.
     */
    fun validateForm(): Boolean {
        if (postType == null) {
            showBottomMessageWithTitle(this, "", getString(R.string.error_post_type, postType.typeLabel))
            return false
        }
        if (!AppUtils.isEmptyString(postType.whatLabel)) {
            if (AppUtils.isEmptyString(whatValue)) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.whatLabel)
                )
                return false
            }
        }

        if (!AppUtils.isEmptyString(postType.what2Label)) {
            if (binding.ilWhat2.visibility == View.VISIBLE && AppUtils.isEmptyString(what2Value)) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.what2Label)
                )
                return false
            }
        }

        if (!AppUtils.isEmptyString(postType.whenLabel) && postType.typeId != 1) {
            if (AppUtils.isEmptyString(whenValue)) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.whenLabel)
                )
                return false
            }
        }

        if (!AppUtils.isEmptyString(postType.which2Label)) {
            if (binding.ilWhenTime.visibility == View.VISIBLE && AppUtils.isEmptyString(whenValue)) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.whenLabel)
                )
                return false
            }
        }

        // Only emptiness is checked here. Names that match no stored city give an empty city_id
        // array in submitPost.
        if (!AppUtils.isEmptyString(postType.whereLabel)) {
            if (AppUtils.isEmptyString(binding.atvWhere.text.toString())) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.whereLabel)
                )
                return false
            }
        }


        if (!AppUtils.isEmptyString(postType.howLabel)) {
            if (AppUtils.isEmptyString(howValue)) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.howLabel)
                )
                return false
            }
        }

        if (binding.layBallType.visibility == View.VISIBLE) {
            if (!binding.cbTennis.isChecked && !binding.cbLeather.isChecked && !binding.cbOther.isChecked) {
                showBottomMessageWithTitle(
                    this,
                    "",
                    getString(R.string.error_post_type, postType.ballTypeLabel)
                )
                return false
            }
        }

        return true
    }

    /**
     * Returns an empty string when neither radio is checked; submitPost still sends which2_value
     * in that case.
     */
    fun getWhich2Value(): String = when {
        binding.radioLongTerm.isChecked -> binding.radioLongTerm.text.toString()
        binding.radioShortTerm.isChecked -> binding.radioShortTerm.text.toString()
        else -> ""
    }

    /**
     * Edit-mode counterpart of the grid tap handler. It makes the same setup calls in the same
     * order but skips the reset, since the form has not been shown yet. Here the notify switch
     * starts from notifyChecked.
     */
    private fun applyPostTypeVisibility() {
        binding.layForm.visibility = View.VISIBLE
        binding.rvPostTypes.visibility = View.GONE
        title = getString(R.string.looking_for, postType.name)
        if (!AppUtils.isEmptyString(postType.whatLabel)) {
            setupWhatInput()
        }

        if (!AppUtils.isEmptyString(postType.whichLabel)) {
            loadMyTeams()
        }

        if (!AppUtils.isEmptyString(postType.which2Label)) {
            setupWhich2Input()
        }

        if (!AppUtils.isEmptyString(postType.whenLabel) && postType.typeId != 1) {
            setupWhenInput()
        }

        if (!AppUtils.isEmptyString(postType.what2Label) && postType.typeId == 9) {
            setupWhat2TextInput()
        }

        if (!AppUtils.isEmptyString(postType.whereLabel)) {
            setupLocationInput()
        }

        if (!AppUtils.isEmptyString(postType.howLabel)) {
            setupHowInput()
        }

        if (!AppUtils.isEmptyString(postType.commentHint)) {
            setupEditorInput()
        }

        if (!AppUtils.isEmptyString(postType.ballTypeLabel)) {
            setupBallTypeInput()
        }

        if (!AppUtils.isEmptyString(postType.whoLabel)) {
            setupWhoInput()
        }
        binding.btnPost.visibility = View.VISIBLE
        binding.layNotify.visibility = if (postType.notifyVisible == 1) View.VISIBLE else View.GONE
        binding.switchNotify.isChecked = postType.notifyChecked == 1

    }

    /**
     * Splits the where text the same way as getCityIdArray and keeps the first occurrence of each
     * part. The comparison is case-sensitive, so "A, B, A, a" gives [A, B, a].
     */
    fun parseUniqueTags(): Collection<String> {
        val citiesList = ArrayList(
            listOf(
                *binding.atvWhere.text.toString().trim { it <= ' ' }.trim { it <= ' ' }
                    .split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            )
        )
        Logger.d("list before sort $citiesList")
        val uniqueItems = ArrayList<String>()
        for (i in citiesList.indices) {
            if (!uniqueItems.contains(citiesList[i])) {
                uniqueItems.add(citiesList[i])
            }
        }
        Logger.d("list after sort $uniqueItems")
        return uniqueItems
    }

    /**
     * Sends the current HTML and a title to TextEditorActivity through editorLauncher, whose
     * callback writes the edited HTML back into the rich editor.
     */
    fun openDescriptionEditor() {
        val intent = Intent(this, TextEditorActivity::class.java)
        intent.putExtra("extra_editor_text", binding.richEditor.html)
        intent.putExtra("activity_title", getString(R.string.describe_your_tournament))
        editorLauncher.launch(intent)
        AppUtils.applyTransition(this, true)
    }

    /**
     * Prompts only when the app's notifications are disabled. Tapping the dialog's btnAction calls
     * AppUtils.launchEditor.
     */
    fun showChatNotificationPrompt() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            val listener = View.OnClickListener { v ->
                if (v.id == R.id.btnAction)
                    AppUtils.launchEditor(this@LookingForPostActivity)
            }
            AppUtils.showChatNotificationDialog(
                this,
                getString(R.string.chat_notification_title),
                getString(R.string.chat_looking_notification_msg),
                "",
                true,
                3,
                getString(R.string.btn_enable),
                getString(R.string.not_now),
                listener,
                false
            )
        }
    }
}
