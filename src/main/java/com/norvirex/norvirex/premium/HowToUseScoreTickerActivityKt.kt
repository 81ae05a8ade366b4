/*
 * Shows a screen for setting up a score ticker. It loads server-supplied texts and links for three
 * sections (embed link, admin link, YouTube link), lets the user copy or share those links, and
 * lets them submit a YouTube URL for the match. onCreate reads the intent extras into fields,
 * requests the page data and then wires the click listeners. The fields matchId, themeType,
 * afterSelectionScreenFlag and afterPaymentScreen are sent with the requests. The Done button
 * either finishes at once with RESULT_OK or asks for confirmation first, then sends an update
 * request whose success dialog finishes with RESULT_OK.
 */
package com.norvirex.norvirex.premium

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.ShareBottomSheetFragment
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.google.gson.JsonObject
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.HowToUseScoreTickerBinding
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import app.helpers.showBottomWarning
import app.helpers.showBottomWarningWithTitle
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class HowToUseScoreTickerActivityKt : BaseActivity() {
    /**
     * Inflated in onCreate before any other method touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HowToUseScoreTickerBinding

    internal lateinit var shareView: View
    /**
     * Holds the last text handed to the share sheet; shareEmbedLink sets it from the current embed
     * URL text.
     */
    var shareText: String? = null
    /**
     * Spinner for the initial data request only; the other requests create their own local
     * dialogs.
     */
    var progressDialog: Dialog? = null
    /**
     * Stays -1 when the intent has no "match_id" extra, and is then sent as -1 in all three
     * requests.
     */
    var matchId = -1
    /**
     * String default "-1", kept unless a "tickerTheme" extra is present; sent to the data request
     * and as "theme_type" in the update request.
     */
    var themeType = "-1"
    /**
     * The value 3 makes the Done button finish at once, skipping confirmation and the update
     * request; the value is also sent with the data request.
     */
    var afterSelectionScreenFlag = 0
    /**
     * Sent unchanged as "is_after_purchase_plan" when the match is updated.
     */
    var afterPaymentScreen = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HowToUseScoreTickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.how_to_user_score_ticker))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must run before getPowerPromoteData, which sends matchId, themeType and
        // afterSelectionScreenFlag; called earlier, it would send the field defaults.
        readIntentExtras()
        getPowerPromoteData()
        setClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_hindi, menu)
        val itemShare = menu.findItem(R.id.action_share)
        val itemLang = menu.findItem(R.id.action_lang)
        // Both items are hidden, so the screen's menu shows neither share nor language.
        itemShare.isVisible = false
        itemLang.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishes without setResult, so the caller receives the default RESULT_CANCELED.
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_share -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each field changes only if its extra exists, so absent extras keep the declared defaults.
     * hasExtra being true means extras is non-null, which the !! relies on.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("tickerTheme")) {
            // If the extra exists but holds no String, toString on the null result stores the text
            // "null".
            themeType = intent.extras?.getString("tickerTheme").toString()
        }

        if (intent.hasExtra("match_id")) {
            matchId = intent.extras!!.getInt("match_id", -1)
        }

        if (intent.hasExtra("afterSelectionScreenFlag")) {
            afterSelectionScreenFlag = intent.extras!!.getInt("afterSelectionScreenFlag", 0)
        }

        if (intent.hasExtra("afterPaymentScreen")) {
            afterPaymentScreen = intent.extras!!.getInt("afterPaymentScreen", 0)
        }
    }

    /**
     * Sends both access tokens plus matchId, themeType and afterSelectionScreenFlag. The callback
     * fills the three sections from the JSON response.
     */
    private fun getPowerPromoteData() {
        val getPowerPromoteData = NorviRex.apiClient.getPowerPromoteData(AppUtils.getAccessToken(
                this@HowToUseScoreTickerActivityKt), NorviRex.getInstance().getAccessToken2(), matchId, themeType, afterSelectionScreenFlag)

        progressDialog = AppUtils.showProgressDialog(this@HowToUseScoreTickerActivityKt, true)
        ApiClient.request("get-power-pramote-data", getPowerPromoteData, object : ApiCallback() {
            override fun onResult(error: ErrorResponse?, response: BaseResponse?) {
                // Dismissed before branching, so both the error and success paths close the
                // spinner; the dismiss in the error branch repeats this.
                AppUtils.dismissDialog(progressDialog)

                if (error != null) {
                    Logger.logMessage("err $error")
                    showBottomMessage(this@HowToUseScoreTickerActivityKt, error.message)
                    AppUtils.dismissDialog(progressDialog)
                    return
                }
                Logger.logResponse(response)

                // A null response with no error leaves every view showing its layout defaults.
                if (response != null) {
                    val responseObject = response.jsonObject
                    val embedLinkSectionObject = responseObject.optJSONObject("embed_link_section")
                    // optString returns an empty string for missing keys, so absent fields blank
                    // the buttons and note instead of throwing.
                    binding.btnDone.text = responseObject.optString("button_text")
                    binding.tvNote.text = responseObject.optString("note")

                    // Each section is optional; when its object is missing, that section's views
                    // keep their previous text.
                    if (embedLinkSectionObject != null) {
                        binding.tvEmbedTitle.text = Html.fromHtml(embedLinkSectionObject.optString("title"))
                        binding.tvEmbedUrl.text = embedLinkSectionObject.optString("url")
                        binding.btnCopyEmbedLink.text = embedLinkSectionObject.optString("primary_button_text")
                        binding.btnShareEmbedLink.text = embedLinkSectionObject.optString("secondary_button_text")
                    }

                    val adminSectionObject = responseObject.optJSONObject("admin_section")
                    if (adminSectionObject != null) {
                        binding.tvAdminTitle.text = Html.fromHtml(adminSectionObject.optString("title"))
                        binding.tvAdminUrl.text = adminSectionObject.optString("url")
                        // OR adds the underline while keeping existing paint flags; tapping this
                        // text copies it (see setClickListeners).
                        binding.tvAdminUrl.paintFlags = binding.tvAdminUrl.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }

                    val youtubeLinkSectionObject = responseObject.optJSONObject("youtube_link_section")
                    if (youtubeLinkSectionObject != null) {
                        binding.tvYoutubeDescription.text = Html.fromHtml(youtubeLinkSectionObject.optString("description"))
                        binding.btnSubmitYoutubeLink.text = youtubeLinkSectionObject.optString("primary_button_text")
                        // Prefills the editable field; submitYoutubeLinkClick later reads whatever
                        // the user has left in it.
                        binding.edtYoutubeUrl.setText(youtubeLinkSectionObject.optString("url"))
                    }
                }
            }
        })
    }

    /**
     * Behaves like the up button: finishes with no result set.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Copies the text currently shown in tvEmbedUrl, which is the server's "url" after loading.
     * Any exception is swallowed, so a failure shows no message.
     */
    private fun copyEmbedLink(activity: HowToUseScoreTickerActivityKt, view: View) {
        try {
            val clipboard: ClipboardManager = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("Copied", binding.tvEmbedUrl.text.toString())
            clipboard.setPrimaryClip(clip)
            showBottomWarningWithTitle(activity, "", "Copied")
        } catch (e: Exception) {
        }
    }

    private fun copyAdminLink(activity: HowToUseScoreTickerActivityKt, view: View) {
        try {
            val clipboard: ClipboardManager = activity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("Copied", binding.tvAdminUrl.text.toString())
            clipboard.setPrimaryClip(clip)
            showBottomWarningWithTitle(activity, "", "Copied")
        } catch (e: Exception) {
        }
    }

    /**
     * The bundle assigned to arguments replaces whatever newInstance set, so
     * ShareBottomSheetFragment reads only these keys.
     */
    private fun shareEmbedLink(activity: HowToUseScoreTickerActivityKt, view: View) {
        shareText = binding.tvEmbedUrl.text.toString()

        val bottomSheetFragment = ShareBottomSheetFragment.newInstance(null)
        val bundle = Bundle()
        bundle.putString("extra_share_type", "text/plain")
        bundle.putString("dialog_title", "Share via")
        bundle.putString("extra_share_text", shareText)
        bundle.putBoolean("extra_is_share", true)
        bundle.putString("extra_share_content_type", "Player Scan Tag")
        bundle.putString("extra_share_content_name", "")
        bottomSheetFragment.arguments = bundle
        bottomSheetFragment.show(activity.supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Callback for the streaming URL request. It shows the server error message, or on success the
     * "message" field as a bottom warning. With a null response, the optional chain yields null,
     * and toString turns it into the text "null".
     */
    class StreamingUrlCallback(private val dialog: Dialog, private val activity: HowToUseScoreTickerActivityKt) : ApiCallback() {
        override fun onResult(error: ErrorResponse?, response: BaseResponse?) {
            AppUtils.dismissDialog(dialog)
            if (error != null) {
                showBottomMessage(activity, error.message)
                Logger.logMessage(" setMatchSocialMediaStreamingURLerr $error")
                return
            }

            var responseObject: JSONObject? = null
            responseObject = response?.jsonObject
            Logger.logMessage("setMatchSocialMediaStreamingURL$response")
            try {
                showBottomWarning(activity, responseObject?.optString("message").toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AppUtils.dismissDialog(dialog)
        }
    }

    /**
     * Body keys are "match_id", "url_type" fixed to "youtube", and "url" from the edit field. It
     * is reached only after the URL passes isValidYoutubeUrl.
     */
    private fun submitYoutubeLink() {
        val jsonObjectReq = JsonObject()
        jsonObjectReq.addProperty(
            "match_id",
            matchId
        )
        jsonObjectReq.addProperty(
            "url_type", "youtube"
        )
        jsonObjectReq.addProperty(
            "url",
            binding.edtYoutubeUrl.text.toString()
        )

        val setMatchSocialMediaStreamingUrl = NorviRex.apiClient.setMatchSocialMediaStreamingUrl(
            AppUtils.getAccessToken(this@HowToUseScoreTickerActivityKt),
            NorviRex.getInstance().getAccessToken2(),
            jsonObjectReq
        )
        val dialog = AppUtils.showProgressDialog(
            this@HowToUseScoreTickerActivityKt,
            true
        )
        // The activity is passed to the callback, which uses it to show messages after the
        // response arrives.
        ApiClient.request("setMatchSocialMediaStreamingURL", setMatchSocialMediaStreamingUrl, StreamingUrlCallback(dialog, this))
    }

    /**
     * Callback for the match update request. On success it shows a confirmation dialog whose
     * btnAction button sets RESULT_OK and finishes, so the caller learns of success only when the
     * user taps that button.
     */
    class YoutubeUpdateCallback(private val dialog: Dialog, private val activity: HowToUseScoreTickerActivityKt) : ApiCallback() {
        override fun onResult(error: ErrorResponse?, response: BaseResponse?) {
            AppUtils.dismissDialog(dialog)
            if (error != null) {
                showBottomMessage(activity, error.message)
                Logger.logMessage(" updateYoutubeVideoWithMatcherr $error")
                return
            }

            Logger.logMessage("updateYoutubeVideoWithMatch$response")
            try {
                val onYesClickListener = View.OnClickListener { view ->
                    when (view.id) {
                        R.id.btnAction -> {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    }
                }

                AppUtils.showConfirmDialog(activity, "", activity.getString(R.string.ticker_start_streaming_success_msg), "", false, 2, activity.getString(R.string.btn_ok), "", onYesClickListener, false)

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            AppUtils.dismissDialog(dialog)
        }
    }

    /**
     * Checks the field's current text; an invalid URL shows a message and sends no request.
     */
    private fun submitYoutubeLinkClick(activity: HowToUseScoreTickerActivityKt, view: View) {
        if (AppUtils.isValidYoutubeUrl(binding.edtYoutubeUrl.text.toString())) {
            activity.submitYoutubeLink()
        } else {
            showBottomMessage(activity, "Enter valid youtube link")
        }
    }

    /**
     * For example, launched with afterSelectionScreenFlag = 3, Done returns RESULT_OK immediately.
     * Any other value shows a confirmation dialog whose btnAction button calls
     * updateMatchWithYoutube.
     */
    private fun onDoneClick(activity: HowToUseScoreTickerActivityKt, view: View) {
        if (activity.afterSelectionScreenFlag == 3) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            val onYesClickListener = View.OnClickListener { view ->
                when (view.id) {
                    R.id.btnAction -> {
                        activity.updateMatchWithYoutube()
                    }
                }
            }

            AppUtils.showConfirmDialog(activity, activity.getString(R.string.link_score_ticker), activity.getString(R.string.ticket_map_warning), "", false, 3, activity.getString(R.string.yes_lets_do_it), activity.getString(R.string.no_take_me_back), onYesClickListener, false)
        }
    }

    /**
     * Uses the key "matchId", unlike the "match_id" key in submitYoutubeLink. themeType and
     * afterPaymentScreen come from the intent extras read in onCreate.
     */
    private fun updateMatchWithYoutube() {
        val jsonObjectReq = JsonObject()
        jsonObjectReq.addProperty("matchId", matchId)
        jsonObjectReq.addProperty("is_after_purchase_plan", afterPaymentScreen)
        jsonObjectReq.addProperty("theme_type", themeType)

        val updateYoutubeVideoWithMatch = NorviRex.apiClient.updateYoutubeVideoWithMatch(AppUtils.getAccessToken(this@HowToUseScoreTickerActivityKt), NorviRex.getInstance().getAccessToken2(), jsonObjectReq)
        val dialog = AppUtils.showProgressDialog(this@HowToUseScoreTickerActivityKt, true)
        ApiClient.request("updateYoutubeVideoWithMatch", updateYoutubeVideoWithMatch, YoutubeUpdateCallback(dialog, this))
    }

    /**
     * Wires five views. The admin URL text view is itself the tap target for copying, and the Done
     * button leads to onDoneClick.
     */
    private fun setClickListeners() {
        binding.btnCopyEmbedLink.setOnClickListener {
            copyEmbedLink(this@HowToUseScoreTickerActivityKt, it)
        }

        binding.tvAdminUrl.setOnClickListener {
            copyAdminLink(this@HowToUseScoreTickerActivityKt, it)
        }

        binding.btnShareEmbedLink.setOnClickListener {
            shareEmbedLink(this@HowToUseScoreTickerActivityKt, it)
        }

        binding.btnSubmitYoutubeLink.setOnClickListener {
            submitYoutubeLinkClick(this@HowToUseScoreTickerActivityKt, it)
        }

        binding.btnDone.setOnClickListener {
            onDoneClick(this@HowToUseScoreTickerActivityKt, it)
        }
    }
}
