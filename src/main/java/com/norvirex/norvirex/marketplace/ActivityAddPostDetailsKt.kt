/*
 * Collects the title, rich-text description, price and tags for a marketplace post. It then either
 * forwards the filled request to the location screen, or, from the cancel dialog, saves it as a
 * draft or edit and uploads its local images. Settings from the intent drive the counters, input
 * filters, tag search timing and validation, with fixed defaults when they are absent. Saving is a
 * chain: an add or update call, then one upload per media item, each item removed from mediaList
 * until none remain and the screen finishes. onCreate's setup order matters, because loadEditData
 * prefills fields only after the watchers that update counters are attached.
 */
package com.norvirex.norvirex.marketplace

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ActivityAddPostDetailsBinding
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import app.helpers.showBottomMessageWithTitle
import app.helpers.showBottomWarningWithTitle
import com.norvirex.android.view.RichEditor
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketPlaceDetailsData
import com.norvirex.norvirex.marketplace.model.SettingData
import com.norvirex.norvirex.marketplace.model.TagModel
import com.norvirex.norvirex.model.Media
import com.norvirex.norvirex.tournament.TextEditorActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hootsuite.nachos.chip.Chip
import com.hootsuite.nachos.validator.ChipifyingNachoValidator
import com.hootsuite.nachos.validator.IllegalCharacterIdentifier
import logging.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call

class ActivityAddPostDetailsKt : BaseActivity() {

    private lateinit var binding:ActivityAddPostDetailsBinding
    /**
     * Limits read from the intent. Counters, filters, searches and validation fall back to
     * defaults when this is null: 50 title chars, 3500 description chars, 5 tags.
     */
    var settingData: SettingData? = null
    /**
     * Shared by the save call and the upload chain. It is dismissed after the save response and
     * shown again by uploadMedia if needed.
     */
    var progressDialog: Dialog? = null
    /**
     * Mutated in place by submitMarketPlacePost and openLocationScreen before it is sent or
     * forwarded.
     */
    var addPostRequest: AddMarketPlaceDateRequestKt? = null
    private var tagAdapter: ArrayAdapter<String>? = null
    /**
     * Range of newly inserted tag text, recorded in beforeTextChanged and read in afterTextChanged
     * to build the search query.
     */
    private var changeStart = 0
    private var changeEnd = 0
    private var marketPlaceDetails: MarketPlaceDetailsData? = null
    private val requestChooseLocation = 3
    private val requestTextEditor = 5
    private var tagModels: ArrayList<TagModel> = ArrayList()
    private var tagNames: ArrayList<String> = ArrayList()
    /**
     * A single handler, so each keystroke can cancel the search still pending from the previous
     * one.
     */
    val searchHandler: Handler = Handler()

    /**
     * Nullable but dereferenced with !! throughout. It only becomes true when the intent carries
     * is_tournament_edit.
     */
    private var isEditMode: Boolean? = false
    /**
     * Consumed from the front during upload: each item is removed once it is uploaded or skipped.
     */
    private var mediaList: ArrayList<Media>? = ArrayList()
    private var isUpgradePlan: Boolean? = false
    private var runnable: Runnable = Runnable { }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPostDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_add_details)

        // setupDescriptionEditor runs before settingData is read. This is fine because its
        // listener looks up the limit each time text changes.
        setupDescriptionEditor()
        readIntentExtras()
        setupTagInput()
        setupListeners()
        // Runs last, so the prefilled title and tags pass through the watchers attached just
        // above.
        loadEditData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The location screen finished the post, pass its result back
            if (requestCode == requestChooseLocation) {
                setResult(RESULT_OK,data)
                finish()
            }
            else  if(requestCode == requestTextEditor){
                if (data != null && data.hasExtra("extra_editor_text")) {
                    val extras = data.extras
                    // Puts the edited HTML back under the same key that openDescriptionEditor used
                    // to send it.
                    binding.rEditorPostDescription.html = extras!!.getString("extra_editor_text", "")
                    // The reload is posted 900 ms after the HTML is set, not run right away.
                    Handler().postDelayed({
                        reloadEditorAfterResult()
                    }, 900)

                }
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUtils.finishWithTransition(this)
        // Lives in the companion object, so it is shared by all instances and stays set after this
        // screen finishes.
        isExitConfirmed = true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels pending calls by tag so no callback runs after the screen is destroyed; an upload
        // chain in progress also stops here.
        ApiClient.cancel("getMarketPlaceTag")
        ApiClient.cancel("upload_media")
        ApiClient.cancel("getAddMarketPlacePost")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }



    private fun setupDescriptionEditor() {
        binding.rEditorPostDescription.setPlaceholder(getString(R.string.description_star))
        // Typing in the inline editor is disabled. A decoration change instead opens the
        // full-screen editor through onDecorationChanged.
        binding.rEditorPostDescription.setInputEnabled(false)

        binding.rEditorPostDescription.setOnDecorationChangeListener { text, types ->
            this.onDecorationChanged(text, types)
        }

        binding.rEditorPostDescription.setOnTextChangeListener(object : RichEditor.OnTextChangeListener{
            override fun onHtmlChanged(text: String) {
                Logger.i("HTMl Text $text")

            }

            override fun onPlainTextChanged(plainText: String) {
                // Shows length over limit. For example, 120 plain characters with no settings
                // shows "120/3500".
                binding.tvDescCharCount.text = "${plainText.length}/${settingData?.desccharlimit ?: 3500}"

                val limit = settingData?.desccharlimit ?: 3500
                // Turns red once the limit is reached, not only when it is passed. So 3500 of 3500
                // is already red.
                if (plainText.length >= limit) {
                    binding.tvDescCharCount.setTextColor(ContextCompat.getColor(this@ActivityAddPostDetailsKt, R.color.red_link))
                }else
                    binding.tvDescCharCount.setTextColor(ContextCompat.getColor(this@ActivityAddPostDetailsKt, R.color.sign_up_text_light))

            }


        })
    }

    private fun readIntentExtras() {

        if (intent != null && intent.hasExtra("market_place_setting_data")) {
            val extras = intent.extras
            // settingData must be read before the counters and the title filter below, which
            // depend on it.
            settingData = extras?.get("market_place_setting_data") as SettingData?
        }

        if (intent != null && intent.hasExtra("add_post_request")) {
            val extras = intent.extras
            addPostRequest = extras?.get("add_post_request") as AddMarketPlaceDateRequestKt?
        }

        if (intent != null && intent.hasExtra("is_upgrade_plan")) {
            val extras = intent.extras
            isUpgradePlan = extras?.getBoolean("is_upgrade_plan",false)
        }


        if (settingData != null) {
            binding.tvTitleCharCount.text = "0/${settingData?.titlecharlimit}"
            binding.tvDescCharCount.text ="0/${settingData?.desccharlimit}"
            binding.tvTagLimit.text = getString(R.string.msg_maximum_tags_allowed,settingData?.tagselectionlimit?.toString() )
            // Caps typing at titlecharlimit, defaulting to 50. The filter is only installed when
            // settings arrived.
            binding.edtPostTitle.filters = (arrayOf<InputFilter>(InputFilter.LengthFilter(settingData?.titlecharlimit ?: 50)))

        }
        if (intent != null && intent.hasExtra("image_list")) {
            val extras = intent.extras
            mediaList = extras?.get("image_list") as ArrayList<Media>?
        }

        // Logged-out users see the rupee symbol in the price hint. Others see the stored currency
        // symbol.
        if (NorviRex.getInstance().isLoggedOut)
            binding.edtPriceOptional.hint = getString(R.string.price_optional, getString(R.string.rupees))
        else
            binding.edtPriceOptional.hint = getString(R.string.price_optional, NorviRex.getInstance().offlineStore.currencySymbol)

    }

    private fun setupListeners() {
        binding.btnCancel.setOnClickListener { view-> onCancelClicked(view) }
        binding.edtPostTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                binding.tvTitleCharCount.text = "${binding.edtPostTitle.text!!.length}/${settingData?.titlecharlimit ?: 50}"

                // True only when the length equals the limit exactly. With no settings, null never
                // equals a length, so the counter stays light.
                val limit = settingData?.titlecharlimit == binding.edtPostTitle.text!!.length
                if (limit) {
                    binding.tvTitleCharCount.setTextColor(ContextCompat.getColor(this@ActivityAddPostDetailsKt, R.color.red_link))
                } else
                    binding.tvTitleCharCount.setTextColor(ContextCompat.getColor(this@ActivityAddPostDetailsKt, R.color.sign_up_text_light))

            }
        })
        binding.btnNext.setOnClickListener { view-> onNextClicked(view) }
        val typeface = Typeface.createFromAsset(assets, getString(R.string.font_sourcesans_pro_regular))
        binding.edtTags.typeface = typeface
        binding.edtPriceOptional.typeface = typeface
    }


    private fun onCancelClicked(view: View) {
        cancelPost()
    }

    private fun reloadEditorAfterResult() {
        binding.rEditorPostDescription.reload()

    }

    private fun reloadEditorAfterPrefill() {
        binding.rEditorPostDescription.reload()

    }

    /**
     * Any decoration change in the inline editor hands editing to TextEditorActivity.
     */
    private fun onDecorationChanged(text: String?, types: List<*>?) {
        Logger.i("onStateChangeListener")
        openDescriptionEditor()
    }


    private fun onNextClicked(v: View) {

        // Appending a space, which is a registered chip terminator, gives any tag text still being
        // typed a terminator before validation counts chipValues.
        binding.edtTags.setText(binding.edtTags.text.append(" "))
        if (validateInput(true)) {
            // The location screen is opened only when both the request and the image list came in
            // the intent. Otherwise a valid Next click does nothing.
            if (intent != null && intent.hasExtra("add_post_request") && intent.hasExtra("image_list")) {
                openLocationScreen()
            }
        }
    }

    private fun setupTagInput() {

        // The adapter keeps its own copy: on its own list, clear() would also empty tagNames.
        tagAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, ArrayList(tagNames))
        binding.edtTags.setAdapter(tagAdapter)
        binding.edtTags.setIllegalCharacterIdentifier(AlphanumericCharacterFilter())
        binding.edtTags.addChipTerminator('\n', 0)
        // Space, newline and semicolon all end a chip. The second argument sets each terminator's
        // behaviour in the chip library.
        binding.edtTags.addChipTerminator(' ', 2)
        binding.edtTags.addChipTerminator(';', 1)
        binding.edtTags.setNachoValidator(ChipifyingNachoValidator())
        // Tapping a chip makes it editable again.
        binding.edtTags.enableEditChipOnTouch(true,true)
        binding.edtTags.setOnChipClickListener { chip, event -> onChipClicked(chip, event) }
        binding.edtTags.setOnChipRemoveListener { chip -> onChipRemoved(chip) }

        binding.edtTags.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                changeStart = start
                // start + after is the end of the text about to be inserted. A deletion gives
                // after = 0, so the range is empty.
                changeEnd = start + after

            }

            override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(message: Editable) {

                // Guards subSequence below against a range beyond the current text.
                if (message.length >= changeEnd && message.length >= changeStart) {

                    if (searchHandler != null) {
                        // Search the typed tag only after the configured pause in typing
                        searchHandler.removeCallbacksAndMessages(null)
                        // Only the inserted characters form the query, not the whole tag. Typing
                        // one letter gives a one-letter query, while pasting "football" at index 0
                        // gives range 0 to 8 and the full word.
                        val query = message.subSequence(changeStart, changeEnd).toString()
                        searchHandler.postDelayed({
                            searchTags(s = query)
                        }, (settingData?.tagSearchCharDuration ?: 1) *500L)

                    }
                }
            }


        })
    }

    private fun searchTags(s: String) {
        // Deletions produce an empty query and stop here without a network call.
        if (s.isEmpty()) return
        // Queries shorter than tagSearchCharLimit are dropped. With a limit of 3, a one-letter
        // keystroke never searches.
        if (s.length < (settingData?.tagSearchCharLimit ?: 1)) return


        ApiClient.enqueue(
                "getMarketPlaceTag",
                NorviRex.apiClient.searchMarketplaceTag(
                        AppUtils.getAccessToken(this),
                        NorviRex.getInstance().accessToken2,
                        s
                ),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, resp: BaseResponse?) {
                        if (err != null) {
                            Logger.d("err $err")
                        } else {
                            val data = resp!!.data as JsonArray
                            Logger.d("getMarketPlaceTag $data")
                            try {
                                // Each response replaces the previous suggestions rather than
                                // adding to them.
                                tagNames.clear()
                                tagModels.clear()
                                val json = JSONArray(data.toString())
                                val length = json.length()
                                var jsonObject: JSONObject
                                var tagModel: TagModel
                                for (i in 0 until length) {
                                    jsonObject = json.getJSONObject(i)
                                    tagModel = TagModel(jsonObject)
                                    // A tag entry without a name throws here. The catch below only
                                    // handles JSONException.
                                    tagNames.add(tagModel.tagName!!)
                                    tagModels.add(tagModel)
                                }


                                // Replaces the dropdown contents with the new names. Because the
                                // adapter holds a copy, tagNames itself is untouched by clear().
                                tagAdapter!!.clear()
                                tagAdapter!!.addAll(tagNames)
                                Logger.d("getMarketPlaceTag ${tagNames.size}")

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })


    }

    private fun onChipClicked(chip: Chip, event: MotionEvent)
    {
        Logger.d("onChipClick: " + chip.text)
        // The warning only shows when the chip count is above the limit, so 6 chips against the
        // default of 5. Reaching the limit exactly is allowed.
        if (binding.edtTags.chipValues.size > (settingData?.tagselectionlimit ?: 5))
        {
            val string = getString(R.string.msg_maximum_tags_allowed,settingData?.tagselectionlimit ?: "5")
            showBottomMessageWithTitle(this,"",string)
        }

    }
    private fun onChipRemoved(chip: Chip)
    {
        Logger.d("onChipRemoved: " + chip.text)
        // Moves the cursor to the end of the tag field after a chip is removed.
        binding.edtTags.setSelection(binding.edtTags.text.length)


    }

    internal class AlphanumericCharacterFilter : IllegalCharacterIdentifier {
        override fun isCharacterIllegal(character: Char?): Boolean {
            // Any character other than an ASCII letter, digit or space is rejected from the tag
            // field. For example, '#' or 'é' is illegal.
            return !Regex("[a-z0-9A-Z ]").matches(character!!.toString())
        }
    }

    /**
     * Analytics failures are caught, so the save dialog always appears.
     */
    private fun cancelPost() {
        try {
            AnalyticsTracker.getInstance(this).logEvent("market_add_post_cancel", "cancelledFrom", ActivityAddPostDetailsKt::class.java.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        showSaveDialog()
    }

    /**
     * An active post being edited gets a "save changes" confirmation. Every other case gets "save
     * as draft or discard". Both dialogs share one listener, which tells the buttons apart by view
     * id.
     */
    private fun showSaveDialog() {
        val listener = View.OnClickListener { v ->
            onDialogButtonClick(v)
        }

        if (isEditMode!! && marketPlaceDetails?.marketPlaceData != null && marketPlaceDetails?.marketPlaceData?.isActive() == 1) {
            AppUtils.showConfirmationDialog(this,
                getString(R.string.save_changes),
                getString(R.string.active_post_changes_apply),
                "",
                true,
                3,
                getString(R.string.yes_i_am_sure),
                getString(R.string.btn_cancel),
                listener,
                false)
        } else {
            AppUtils.showConfirmationDialog(this, getString(R.string.save_as_draft_title),
                    getString(R.string.draft_post_msg), "", true,
                    3,
                    getString(R.string.btn_save_draft),
                    getString(R.string.btn_discard),
                    listener,
                    false)
        }
    }

    private fun onDialogButtonClick(v: View) {
        when (v.id) {
            R.id.btnAction -> {
                val marketPlaceData = marketPlaceDetails?.marketPlaceData
                // An active post keeps its current draft and publish flags. Anything else is
                // stored as a draft (draft 1, publish 0).
                if (isEditMode!! && marketPlaceData != null && marketPlaceData.isActive() == 1) {
                    addPostRequest?.draft = marketPlaceData.isDraft()
                    addPostRequest?.publish = marketPlaceData.isPublish()
                } else {
                    addPostRequest?.draft = 1
                    addPostRequest?.publish = 0
                }
                submitMarketPlacePost()

                try {
                    AnalyticsTracker.getInstance(this).logEvent("market_add_post_save_as_draft")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            R.id.btnCancel -> {
                // The discard path finishes with RESULT_OK but no data, so nothing is saved.
                setResult(RESULT_OK)
                AppUtils.finishWithTransition(this)
                isExitConfirmed = true
            }
        }
    }

    /**
     * Returns without a request. Otherwise it copies the current field values into it, shows
     * progress, and calls update in edit mode or add otherwise.
     */
    private fun submitMarketPlacePost() {
        addPostRequest ?: return

        addPostRequest?.title = binding.edtPostTitle.text.toString()
        addPostRequest?.description = binding.rEditorPostDescription.html.toString()
        addPostRequest?.price = binding.edtPrice.text.toString()
        // Duplicate chips are collapsed by joinTags before sending.
        addPostRequest?.tags = joinTags()

        progressDialog = AppUtils.showProgressDialog(this, true)

        Logger.d("JSON $addPostRequest")
        val call: Call<JsonObject>
        call =
            if (isEditMode!!) {
                if (marketPlaceDetails?.marketPlaceData != null)
                    // The update needs the existing post's id, taken from the edit details.
                    addPostRequest?.marketPlaceId = marketPlaceDetails?.marketPlaceData?.getMarketPlaceId()
                NorviRex.apiClient.updateMarketPlace(AppUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, addPostRequest)

            } else {
                NorviRex.apiClient.addMarketplace(AppUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, addPostRequest)

            }

        ApiClient.enqueue("getAddMarketPlacePost", call, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, resp: BaseResponse?) {
                if (err != null) {
                    AppUtils.dismissDialog(progressDialog)
                    Logger.d("addMarketPlacePost err $err")
                    showBottomMessage(this@ActivityAddPostDetailsKt, err.message)
                } else {

                    AppUtils.dismissDialog(progressDialog)
                    try {
                        val jsonObject = resp!!.jsonObject
                        Logger.d("JSON $jsonObject")
                        // Both branches start the upload chain. An edit reuses the id already on
                        // the request, while a new post uses the id from the response.
                        if (isEditMode!!) {
                            uploadNextMedia( addPostRequest!!.marketPlaceId!!)
                        }
                        else {
                            uploadNextMedia(jsonObject.optInt("market_place_id"))
                        }


                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }

        })
    }

    /**
     * The HashSet drops duplicates but does not keep chip order. Chips "car, bike, car" become
     * "car" and "bike" joined by a comma, in either order.
     */
    private fun joinTags(): String? {
        val uniqueTags = HashSet(binding.edtTags.chipValues)
        return TextUtils.join(",", uniqueTags)
    }

    /**
     * Each call either finishes the screen (list empty), uploads the head item, or removes a
     * skipped head and recurses. For example, with [remote url, local file], the url is dropped,
     * the file is uploaded, and its success callback removes it and re-enters with an empty list.
     */
    private fun uploadNextMedia(dataId: Int) {
        if (mediaList != null && mediaList!!.size == 0) {
            AppUtils.dismissDialog(progressDialog)
            val data = Intent()
            // The draft flag set by onDialogButtonClick decides which message and result extra the
            // caller receives.
            val isDraft = addPostRequest?.draft == 1

            if (isDraft) {
                showBottomWarningWithTitle(this, "", getString(R.string.post_draft_msg))

                data.putExtra("is_ad_draft", true)
                AnalyticsTracker.getInstance(this).setUserProperty("IS_POST_DRAFT", "1")
            } else
                showBottomWarningWithTitle(this, "", getString(R.string.post_modified_msg))

            // Result data carries is_ad_draft only for drafts.
            setResult(RESULT_OK, data)
            finish()
            return
        } else if (mediaList != null && mediaList!!.size > 0) {
            // Only local files are uploaded, remote urls are skipped
            if (mediaList!![0].mediaUrl != null && !mediaList!![0].mediaUrl!!.startsWith("http")) {
                uploadMedia(mediaList!![0].mediaUrl!!, dataId)
                return
            }
            // Items with a remote or null url are removed without uploading, and the chain moves
            // on.
            mediaList!!.removeAt(0)
            uploadNextMedia(dataId)
            return
        }
        // Reached only when mediaList is null. The dialog is dismissed but the screen stays open.
        AppUtils.dismissDialog(progressDialog)
    }

    private fun uploadMedia(filePath: String, dataId: Int) {
        val file = File(filePath)
        // The second argument to the multipart helper is passed as null.
        val imagePart = ProgressRequestBody.createMultipartBodyPart(file, null)

        // The save response dismissed the dialog, so it is shown again for the upload.
        if (progressDialog != null && !progressDialog!!.isShowing) progressDialog = AppUtils.showProgressDialog(this, true)

        val token = AppUtils.getAccessToken(this)
        var token2: String? = null
        // The second token comes from the current user and is only sent when logged in.
        if (!NorviRex.getInstance().isLoggedOut) {
            token2 = NorviRex.getInstance().currentUser!!.accessToken
        }

        ApiClient.enqueue("upload_media", NorviRex.apiClient.uploadFile(
            token, token2, null, null, null, null, null, null, null, null, null, dataId, null, null, imagePart),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, resp: BaseResponse?) {
                    if (err != null) {
                        // On failure, the chain stops with the failed item still at the head of
                        // mediaList. The screen stays open.
                        AppUtils.dismissDialog(progressDialog)
                        Logger.d("err $err")
                        showBottomMessage(this@ActivityAddPostDetailsKt, err.message)
                    } else {
                        val data = resp!!.data as JsonObject
                        Logger.d("JSON $data")

                        resp.jsonObject

                        if (mediaList!!.size > 0) {
                            // The item is removed only after its upload succeeds, and then the
                            // next one starts.
                            mediaList!!.removeAt(0)
                        }

                        uploadNextMedia(dataId)
                    }
                }
            }
        )
    }

    private fun openLocationScreen() {
        try {
            AnalyticsTracker.getInstance(this).logEvent("market_add_post_details_next_click")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (addPostRequest != null) {
            // Copies the same field values as submitMarketPlacePost, so the next screen receives
            // the current form.
            addPostRequest!!.title = binding.edtPostTitle.text.toString()
            addPostRequest!!.description = binding.rEditorPostDescription.html
            addPostRequest!!.price = binding.edtPrice.text.toString()
            Logger.d("tags list ${joinTags()}")
            addPostRequest!!.tags = joinTags()

            val intentPaymentInfo = Intent(this, ActivityChooseLocationKt::class.java)
            intentPaymentInfo.putExtra("add_post_request", addPostRequest)
            // The image list is forwarded from the original intent extras rather than from
            // mediaList, which the upload chain mutates.
            intentPaymentInfo.putParcelableArrayListExtra("image_list", intent.extras?.get("image_list") as ArrayList<Media>?)
            intentPaymentInfo.putExtra("market_place_setting_data", settingData)
            intentPaymentInfo.putExtra("seller_info", intent.extras?.get("seller_info") as Parcelable?)
            // Edit details are forwarded only in edit mode, so the location screen can tell an
            // edit from a new post.
            if (isEditMode!!) {
                intentPaymentInfo.putExtra("market_place_data", marketPlaceDetails)
                intentPaymentInfo.putExtra("is_tournament_edit", isEditMode!!)
            }
            intentPaymentInfo.putExtra("is_upgrade_plan",isUpgradePlan)
            // Its RESULT_OK comes back through onActivityResult, which passes the result through
            // and finishes this screen.
            startActivityForResult(intentPaymentInfo, requestChooseLocation)
            AppUtils.applyActivityTransition(this, true)
        }
    }

    private fun openDescriptionEditor() {
        val intent = Intent(this, TextEditorActivity::class.java)
        intent.putExtra("extra_editor_text", binding.rEditorPostDescription.html)
        intent.putExtra("extra_type", "MARKETPLACE")
        intent.putExtra("activity_title", getString(R.string.title_add_description))
        intent.putExtra("extra_editor_hint_text", getString(R.string.description_star))
        // Null limits are passed when no settings arrived.
        intent.putExtra("extra_max_character", settingData?.desccharlimit)
        intent.putExtra("extra_min_character", settingData?.desccharminlimit)
        startActivityForResult(intent, requestTextEditor)
        AppUtils.applyActivityTransition(this, true)

    }


    private fun loadEditData() {
        if (intent != null && intent.hasExtra("market_place_data")) {
            val extras = intent.extras
            marketPlaceDetails = extras?.get("market_place_data") as MarketPlaceDetailsData?
        }

        if (intent != null && intent.hasExtra("is_tournament_edit")) {
            val extras = intent.extras
            // getBoolean without a default yields false when the key's value is missing.
            isEditMode = extras
                    ?.getBoolean("is_tournament_edit")
        }


        if (isEditMode!! && marketPlaceDetails != null) {
            val marketPlaceData = marketPlaceDetails!!.marketPlaceData

            // The details must contain marketPlaceData whenever edit mode and details are both
            // present, because of the !!.
            binding.edtPostTitle.setText(marketPlaceData!!.getTitle().toString())
            binding.rEditorPostDescription.html = marketPlaceData.getDescription().toString()

            Handler().postDelayed({
                reloadEditorAfterPrefill()
            }, 900)

            // The price goes into edtPrice, which is also the field read when saving.
            binding.edtPrice.setText(marketPlaceData.price)

            val tagNames = marketPlaceDetails!!.tags
            if (tagNames != null && tagNames.isNotEmpty())
            {
                // Existing tags are set as raw text in the chip field.
                binding.edtTags.setText(marketPlaceDetails!!.tags)
            }

        }
    }

    /**
     * Checks run in a fixed order and the first failure returns false. For example, the title "Hi"
     * with titlecharminlimit 3 passes the empty, maximum and validity checks, then fails the
     * minimum. The keyboard is hidden even when showError is false.
     */
    private fun validateInput(showError: Boolean): Boolean {
        AppUtils.hideKeyboard(this)
        if (!AppUtils.isEditTextNotEmpty(binding.edtPostTitle)) {
            if (showError) {
                binding.edtPostTitle.requestFocus()
                scrollToView(binding.edtPostTitle)
                showBottomMessageWithTitle(this, "", getString(R.string.enter_title))
            }
            return false
        }

        // The length is compared to the raw text, while the validity check below uses the trimmed
        // text.
        if (binding.edtPostTitle.text!!.length > (settingData?.titlecharlimit ?: 50)) {
            if (showError) {
                binding.edtPostTitle.requestFocus()
                scrollToView(binding.edtPostTitle)
                showBottomMessageWithTitle(this, "",
                        getString(R.string.maximum_character_allowed, settingData?.titlecharlimit ?: "50"))
            }
            return false
        }

        if (!AppUtils.isValidText(binding.edtPostTitle.text.toString().trim { it <= ' ' })) {
            if (showError) {
                binding.edtPostTitle.requestFocus()
                scrollToView(binding.edtPostTitle)
                showBottomMessageWithTitle(this, "", getString(R.string.error_please_valid_title))
            }
            return false
        }

        if (binding.edtPostTitle.text!!.length < (settingData?.titlecharminlimit ?: 1)) {
            if (showError) {
                binding.edtPostTitle.requestFocus()
                scrollToView(binding.edtPostTitle)
                showBottomMessageWithTitle(this, "",
                        getString(R.string.minimum_character_allowed, settingData?.titlecharminlimit ?: "1"))
            }
            return false
        }

        if (AppUtils.isEmptyString(binding.rEditorPostDescription.html)) {
            if (showError) {
                scrollToView(binding.rEditorPostDescription)
                showBottomMessageWithTitle(this, "", getString(R.string.enter_description))
            }
            return false
        }

        // Description limits count plain text, not HTML. So 40 visible characters fail the default
        // minimum of 50, however much markup they carry.
        if (binding.rEditorPostDescription.plainContents.length < (settingData?.desccharminlimit ?: 50)) {
            if (showError) {
                scrollToView(binding.rEditorPostDescription)
                showBottomMessageWithTitle(this, "",
                        getString(R.string.minimum_character_allowed, settingData?.desccharminlimit ?: "50"))
            }
            return false
        }

        if (binding.rEditorPostDescription.plainContents.length > (settingData?.desccharlimit ?: 3500)) {
            if (showError) {
                scrollToView(binding.rEditorPostDescription)
                showBottomMessageWithTitle(this, "",
                        getString(R.string.maximum_character_allowed, settingData?.desccharlimit ?: "3500"))
            }
            return false
        }

        // More chips than tagselectionlimit fails. Exactly reaching the limit passes.
        if (binding.edtTags.chipValues.size > (settingData?.tagselectionlimit ?: 5)) {
            if (showError) {
                showBottomMessageWithTitle(this, "",
                        getString(R.string.maximum_tag_allowed, settingData?.tagselectionlimit ?: "5"))
            }
            return false
        }
        return true
    }

    private fun scrollToView(view: View) {
        // Posted, so the scroll runs after any pending layout. view.top is the view's offset
        // within its parent.
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, view.top)
        }
    }

    // Applies the title font to the action bar title
    override fun setTitle(title: CharSequence?) {
        // Reached from the title assignment in onCreate. Without an action bar, the default title
        // handling is used.
        if (supportActionBar != null) {
            val s = SpannableString(title)
            s.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //update title
            supportActionBar!!.title = s
            AppUtils.setToolbarTitle(s.toString(), supportActionBar, this)
        } else {
            super.setTitle(title)
        }
    }

    companion object{
        var isExitConfirmed = false
    }

}
