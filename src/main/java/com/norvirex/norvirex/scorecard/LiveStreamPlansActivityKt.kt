/*
 * Shows the live-stream plans screen for one match and lets the user buy or start a plan. It
 * fetches the landing details from the API, then fills each section from the reply: example
 * videos, need cards, plans, FAQs, the current plan card and the feature cards. A tap on a plan
 * sets selectedPlan, and a match-pack plan also opens a count dialog whose value comes back
 * through updateMatchCount. Purchase checks login, the terms box and the selected plan. A free
 * plan returns straight to the caller; a paid plan opens a payment screen, and an OK result from
 * it is passed back to the caller. The language menu item reloads every section in the other
 * language.
 */
package com.norvirex.norvirex.scorecard

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiCallback
import app.api.ApiClient
import app.binding.StoryTableTopperAndCHLeaderboardFragment
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.showBottomError
import app.helpers.showBottomMessage
import logging.Logger
import app.ui.InsightVideosPagerAdapter
import app.ui.TermsConditionsDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.VideoYouTubePlayerActivity
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.faq.LiveStreamFAQsAdapter
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.MakePaymentActivityKt
import com.norvirex.norvirex.insights.MakePaymentGooglePlayActivityKt
import com.norvirex.norvirex.insights.ProLandingScreenActivityKt
import com.norvirex.norvirex.model.FaqsQueAnsModel
import com.norvirex.norvirex.model.InsightVideos
import com.norvirex.norvirex.model.LiveSteamPlan
import com.norvirex.norvirex.model.LiveStreamLandingModel
import com.norvirex.norvirex.model.PaymentRequestDetails
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

class LiveStreamPlansActivityKt : BaseActivity() {

    /**
     * Read from the "match_id" extra. It is sent to the landing API as a string and to the payment
     * screen as an int, and the toolbar title can only show when it is above 0.
     */
    private var matchId = 0
    /**
     * Passed unchanged to the landing API. readIntentAndLoad overwrites this and currentInning, so
     * the initializer of 1 on currentInning never reaches the request.
     */
    private var overs = 0
    private var currentInning = 1
    private var planAdapter: LiveStreamPlanAdapter? = null
    private var featureAdapter: LiveStreamFeatureAdapter? = null
    /**
     * Stays null until a row in the plan list is tapped. Only the plan list's item listener
     * assigns it, and purchase refuses to continue while it is null.
     */
    var selectedPlan: LiveSteamPlan? = null
    /**
     * Gson copy of the whole landing reply. It is replaced on every successful load, including a
     * language switch, and may still be null while the first request is in flight.
     */
    var landingModel: LiveStreamLandingModel? = null
    /**
     * False means the last load asked for "en" and true means "hn". The language menu item flips
     * it.
     */
    private var isHindi = false
    private lateinit var binding: StoryTableTopperAndCHLeaderboardFragment
    /**
     * Request code for the payment screen. onActivityResult only forwards results that carry this
     * code.
     */
    private val requestCode = 3
    private val defaultPlanCount = 2
    /**
     * Number of matches bought with a match-pack plan. It starts at 1, changes only through
     * updateMatchCount, and multiplies the pack price in startPayment.
     */
    var matchCount: Int = 1
        private set
    private var source = ""
    /**
     * While this is above -1, bindPlanSection re-selects that row in each newly built plan
     * adapter.
     */
    private var selectedPlanIndex = -1
    /**
     * These four lists are cleared before each parse, so a reload in another language replaces
     * their contents instead of appending to them.
     */
    private val youtubeVideos = arrayListOf<InsightVideos>()
    private val needCards = arrayListOf<InsightVideos>()
    private val plans = arrayListOf<LiveSteamPlan>()
    private val faqs = arrayListOf<FaqsQueAnsModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before readIntentAndLoad, because that method sets the plan
        // list's layout manager and shows the progress dialog.
        binding = StoryTableTopperAndCHLeaderboardFragment.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        title = ""
        // Starts the asynchronous landing request. Its callback runs later, so the listeners below
        // are already attached when the data arrives.
        readIntentAndLoad()

        setupListeners()
    }

    private fun setupListeners() {

        binding.btnPurchase.setOnClickListener {
            onPurchaseClick()
        }

        // Only recolours the purchase button. onPurchaseClick checks the box again itself.
        binding.chkTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.btnPurchase.setBackgroundResource(if (isChecked) R.drawable.ripple_btn_save_corner else R.drawable.ripple_btn_from_grey_corner)
        }

        binding.btnClose.setOnClickListener { finish() }
        setupTermsSpan()
        binding.btnBack.setOnClickListener { onBackPressed() }
        // The toolbar title shows only when the app bar has moved more than 20 px, matchId is
        // above 0 and the card dots are visible. bindCurrentPlan hides the dots for trial plans,
        // which keeps the title hidden.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (abs(verticalOffset) > 20) {
                    binding.toolbarTitle.visibility = if (matchId > 0) if (binding.llCardDots.visibility == View.VISIBLE) View.VISIBLE else View.GONE else View.GONE
                } else {
                    binding.toolbarTitle.visibility = View.GONE
                }
            }
        })

        binding.tvSelectPlan.setOnClickListener {
            // Scrolls to the current-plan card when it is shown, and to the purchase button
            // otherwise.
            val target = if (binding.layCurrentPlan.visibility == View.VISIBLE) {
                binding.layCurrentPlan
            } else {
                binding.btnPurchase
            }

            // The target's offset is its own top plus its grandparent's top. For example, a
            // grandparent at 800 and a target at 120 scroll the view to 920.
            val parent = target.parent.parent as View
            val section1YInParent = parent.top + target.top
            binding.scrollView.smoothScrollTo(0, section1YInParent)
        }
        // Reuses the same scroll by triggering the label's click handler.
        binding.btnSelectPlan.setOnClickListener {
            binding.tvSelectPlan.callOnClick()
        }
        binding.tvSection1.setOnClickListener {
            // When openWhatsApp reports failure, the dialer opens with the contact number from the
            // landing reply. Any exception from starting the dialer is shown as "device not
            // supported".
            if (!AppUtils.openWhatsApp(
                    this@LiveStreamPlansActivityKt,
                    landingModel?.premiumFeaturesContactUsSection?.whatsAppContactMessage,
                    landingModel?.premiumFeaturesContactUsSection?.whatsAppContactNumber
                )
            ) {
                try {
                    val dialIntent = Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + landingModel?.premiumFeaturesContactUsSection?.whatsAppContactNumber))
                    dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(dialIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showBottomError(
                        this@LiveStreamPlansActivityKt,
                        getString(R.string.error_device_not_supported)
                    )
                }
            }
        }

    }

    /**
     * Checks run in a fixed order: logged out, then terms unchecked, then no plan selected. Each
     * failed check shows a message and stops.
     */
    private fun onPurchaseClick() {
        if (NorviRex.getInstance().isLoggedOut) {
            showBottomMessage(this, getString(R.string.please_login_msg))
            return
        }
        if (!binding.chkTerms.isChecked) {
            showBottomMessage(this, getString(R.string.error_term_condition))
            return
        }
        if (selectedPlan != null) {
            // A free plan skips payment. The caller receives RESULT_OK with the plan's transaction
            // id and a start-streaming flag, and the screen closes.
            if (selectedPlan?.isFreePlan == 1) {
                val intent = Intent()
                intent.putExtra("extra_transaction_id", selectedPlan?.transactionId)
                intent.putExtra("extra_is_start_streaming", true)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // A paid plan first shows a confirmation dialog. Its buttons are handled in
                // onPurchaseWarningClick.
                AppUtils.showAlertDialog(
                    this,
                    getString(R.string.please_note),
                    getString(R.string.warning_purchase_live_streaming),
                    "",
                    false,
                    3,
                    getString(R.string.yes_i_want_to_buy),
                    getString(R.string.no_take_me_back),
                    { view: View ->
                        onPurchaseWarningClick(view)
                    },
                    false
                )
            }
        } else {
            showBottomError(this, getString(R.string.error_select_plan))
        }
    }

    private fun onPurchaseWarningClick(view: View) {
        when (view.id) {
            // Only the confirming button continues to payment.
            R.id.btnAction -> startPayment()

            R.id.btnCancel -> {
                // Declining also closes with RESULT_OK, but without a data intent, so the caller
                // gets no transaction id.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Makes the terms label clickable through a single span. The click opens the terms dialog with
     * landingModel passed as the parcelable argument, and that model is null if the landing load
     * has not finished.
     */
    private fun setupTermsSpan() { //spannable string for terms
        val spannableFrom = arrayOf(
            getString(R.string.terms_conditions)
        )
        val clickFrom = arrayOfNulls<ClickableSpan>(spannableFrom.size)
        clickFrom[0] = object : ClickableSpan() {
            override fun onClick(view: View) {

                val termsConditionsDialogFragment = TermsConditionsDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("extra_live_streaming_data", landingModel)
                termsConditionsDialogFragment.arguments = bundle
                termsConditionsDialogFragment.show(supportFragmentManager, "")
            }
        }
        AppUtils.setClickableSpans(
            binding.termsConditionText,
            spannableFrom,
            clickFrom
        )

    }

    private fun startPayment() {
        // For a match pack, the price is the integer plan price times matchCount: "49" with 3
        // matches gives 147. A price that does not parse as an int counts as 0. Other plan types
        // pass planPrice through unchanged.
        val priceDouble: Any? = if (selectedPlan?.planType.equals(AppConstants.PLAN_TYPE_MATCH_PACK)) {
            (selectedPlan?.planPrice?.toIntOrNull() ?: 0) * matchCount
        } else {
            selectedPlan?.planPrice
        }

        // Analytics failures are caught and ignored, so they never block payment.
        try {
            AnalyticsTracker.getInstance(this@LiveStreamPlansActivityKt)
                .track("ch_live_stream_pay_now_button_click", "price", priceDouble.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Single-match plans are blocked while the landing reply has isEnableForPayment 0. The
        // server's errorMessage is shown if it has one, and the method returns either way.
        if (landingModel?.isEnableForPayment == 0 && selectedPlan?.planType.equals(AppConstants.PLAN_TYPE_SINGLE_MATCH)) {
            landingModel?.errorMessage?.let { showBottomError(this@LiveStreamPlansActivityKt, it) }
            return
        }

        val paymentRequestDetails = PaymentRequestDetails()
        paymentRequestDetails.title = getString(R.string.title_live_stream_payment)
        paymentRequestDetails.planNote = selectedPlan?.planNote
        // Single-match plans get a fixed title. Every other type gets its title from
        // callBasedOnPlanType.
        paymentRequestDetails.planTitle =  if (selectedPlan?.planType.equals(AppConstants.PLAN_TYPE_SINGLE_MATCH))
                getString(R.string.live_stream_for_one_match)
            else callBasedOnPlanType()

        paymentRequestDetails.paymentFor = "LIVE_STREAM"
        paymentRequestDetails.planId = selectedPlan?.planId
        paymentRequestDetails.price = priceDouble.toString()
        paymentRequestDetails.currency = selectedPlan?.currency
        paymentRequestDetails.planType = selectedPlan?.planType
        // The match count is sent only for match packs. Every other type sends 0.
        paymentRequestDetails.matchCount = if (selectedPlan?.planType.equals(AppConstants.PLAN_TYPE_MATCH_PACK)) matchCount else 0
        paymentRequestDetails.couponCode = ""
        paymentRequestDetails.setTagForEvent("LIVE_STREAM")
        paymentRequestDetails.setPaymentSuccessFullEventName("ch_live_stream_purchase_successful")
        paymentRequestDetails.setPaymentCancelEventName("ch_live_stream_cancel_payment")
        paymentRequestDetails.setPaymentGatewaySelectionEventName("ch_live_stream_payment_gateway")
        // A stored alternate-billing flag of 1 opens MakePaymentActivityKt. Any other value opens
        // the Google Play payment screen.
        val intent = when {
            //in case alternate billing is enabled
            PreferenceHelper.getInstance(this, AppConstants.PREF_NAME).getInteger("key_pref_alternate_billing_enabled") == 1 -> {
                Intent(this, MakePaymentActivityKt::class.java)
            }

            //else default
            else -> Intent(this, MakePaymentGooglePlayActivityKt::class.java)
        }

        intent.putExtra("extra_payment_details", paymentRequestDetails)
        intent.putExtra("match_id", matchId)
        // The result comes back to onActivityResult, matched by requestCode.
        startActivityForResult(intent, requestCode)
        AppUtils.activityChangeAnimation(this@LiveStreamPlansActivityKt, true)
    }

    /**
     * Builds the payment title. A match pack picks the singular or plural string by matchCount, so
     * 1 gives the "match" form and 2 gives the "matches" form. Any other type gets the unlimited
     * text.
     */
    private fun callBasedOnPlanType(): String {
        return if (selectedPlan?.planType.equals(AppConstants.PLAN_TYPE_MATCH_PACK)) {
            if (matchCount == 1) {
                getString(R.string.live_stream_for_more_match, matchCount)
            } else {
                getString(R.string.live_stream_for_more_matches, matchCount)
            }
        } else {
            getString(R.string.live_stream_unlimited)
        }
    }

    private fun readIntentAndLoad() {
        // Each of these three values falls back to 0 when the extras bundle or the key is absent.
        matchId = intent.extras?.getInt("match_id") ?: 0
        overs = intent.extras?.getInt("overs") ?: 0
        currentInning = intent.extras?.getInt("current_inning") ?: 0

        binding.rvPlans.layoutManager = LinearLayoutManager(this@LiveStreamPlansActivityKt)
        // The first load always asks for English. The language menu switches it later.
        loadLandingDetail("en")

        // source stays empty when the extra is missing. It is used only in the landing analytics
        // event below.
        if (intent.hasExtra("isFromSource")) {
            source = intent.extras?.getString("isFromSource").toString()
        }

        try {
            AnalyticsTracker.getInstance(this@LiveStreamPlansActivityKt)
                .track(
                    "ch_live_stream_plans_landing",
                    "matchid",
                    matchId.toString(),
                    "source",
                    source,
                    "userid",
                    NorviRex.getInstance().currentUser.userId.toString()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Switches between the main layout and the empty view. The empty view's action button is
     * always hidden, and only the title text changes with the message.
     */
    private fun showEmptyState(isShow: Boolean, message: String) {
        if (!isShow) {
            binding.viewEmpty.root.visibility = View.GONE
            binding.layMain.visibility = View.VISIBLE
        } else {
            binding.layMain.visibility = View.GONE
            binding.viewEmpty.root.visibility = View.VISIBLE
            binding.viewEmpty.btnAction.visibility = View.GONE
            // Setting the blank-state image is guarded, so an OutOfMemoryError leaves the image
            // unset and the message still shows.
            try {
                binding.viewEmpty.ivImage.setImageResource(R.drawable.ic_stream_blank_state_icon)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            binding.viewEmpty.tvTitle.text = message
        }
    }

    /**
     * Shows a progress dialog and enqueues the landing request under the tag
     * "getLiveStreamPlansLandingDetail". onDestroy uses the same tag to cancel it. Every section
     * is rebound from the reply, so this method also serves the language toggle.
     */
    private fun loadLandingDetail(selectedLanguage: String) {
        val dialog = AppUtils.showProgress(this@LiveStreamPlansActivityKt, true)

        val call = NorviRex.apiClient.getLiveStreamPlansLandingDetail(
            AppUtils.getRequestHeader(this@LiveStreamPlansActivityKt),
            NorviRex.getInstance().accessToken2,
            overs,
            currentInning,
            matchId.toString(),
            selectedLanguage
        )

        ApiClient.enqueue("getLiveStreamPlansLandingDetail", call, object : ApiCallback() {
            override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
                // When the activity is finishing, the callback returns before hiding the progress
                // dialog or touching any views.
                if (isFinishing) {
                    return
                }
                AppUtils.hideProgress(dialog)
                // An API error replaces the whole page with the empty state, showing the error's
                // message.
                if (err != null) {
                    Logger.log("getLiveStreamPlansLandingDetail err $err")
                    showEmptyState(true, err.message)
                    return
                }

                // With no error, the reply's data is expected to be a JSON object. It is converted
                // to org.json for the section binders and to a Gson model for landingModel.
                val data = baseResponse!!.data as JsonObject
                Logger.log("getLiveStreamPlansLandingDetail JSON $data")
                try {
                    val jsonObject = JSONObject(data.toString())
                    val gson = Gson()
                    landingModel = gson.fromJson(
                        jsonObject.toString(),
                        LiveStreamLandingModel::class.java
                    )

                    // Sections are bound in this order. bindLandingModel runs after the
                    // current-plan step and dereferences landingModel with !!, so it relies on the
                    // Gson parse above.
                    bindYoutubeSection(jsonObject.optJSONObject("examples_section"))
                    bindNeedSection(jsonObject.optJSONObject("need_section"))
                    bindPlanSection(jsonObject.optJSONObject("plan_section"))
                    bindFaqSection(jsonObject.optJSONArray("faq_section"))

                    // Both comparisons ignore case. The current-plan card appears only for a
                    // match-pack or trial plan and is hidden for any other value, including an
                    // empty one.
                    val currentPlanType = jsonObject.optString("current_plan_type").equals(
                        AppConstants.PLAN_TYPE_MATCH_PACK,
                        true
                    )
                    val isTrial = jsonObject.optString("current_plan_type").equals(
                        AppConstants.PLAN_TYPE_TRIAL,
                        true
                    )
                    if (currentPlanType || isTrial)
                        bindCurrentPlan(
                            jsonObject.optJSONObject("current_plan_data"),
                            jsonObject.optString("current_plan_type")
                        )
                    else
                        binding.layCurrentPlan.visibility = View.GONE

                    bindLandingModel()

                    // The same WhatsApp button text decides whether both the contact label and the
                    // underlined link are shown.
                    binding.tvContactus.visibility =
                        if (landingModel?.premiumFeaturesContactUsSection?.whatsAppButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE

                    binding.tvSection1.visibility =
                        if (landingModel?.premiumFeaturesContactUsSection?.whatsAppButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE

                    binding.tvSection1.text =
                        landingModel?.premiumFeaturesContactUsSection?.whatsAppButtonText

                    binding.tvSection1.paintFlags =
                        binding.tvSection1.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                    // A server warning opens a dialog. Its positive button plays the help video
                    // and closes the screen, and its negative button just closes the screen.
                    if (!landingModel?.warningMsg.isNullOrEmpty()) {
                        AppUtils.showAlertDialog(
                            this@LiveStreamPlansActivityKt,
                            getString(R.string.warning),
                            landingModel?.warningMsg,
                            landingModel?.warningBalanceNote,
                            false,
                            3,
                            landingModel?.positiveButtonText,
                            landingModel?.negativeButtonText,
                            { view: View ->
                                onLandingButtonClick(view)
                            },
                            false
                        )
                    }

                    // In plan-select mode, the scroll to the plans runs after 1000 ms so the lists
                    // can lay out first. bindPlanSection posts the same scroll for each free plan,
                    // so more than one scroll can fire.
                    if (intent.hasExtra("is_plan_select_mode") && intent.extras!!.getBoolean(
                            "is_plan_select_mode",
                            false
                        )
                    ) {
                        try {
                            Handler().postDelayed({
                                binding.tvSelectPlan.callOnClick()
                            }, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Fills the current-plan card. Title and note are rendered as HTML.
     */
    @SuppressLint("SetTextI18n")
    private fun bindCurrentPlan(jsonObject: JSONObject?, planType: String) {
        binding.tvPlanType.text = jsonObject?.optString("header_title")
        binding.tvPlanMatches.text = Html.fromHtml(jsonObject?.optString("title"))
        binding.tvPlanNote.text = Html.fromHtml(jsonObject?.optString("note"))

        // A match pack shows the remaining-matches row and hides the date rows.
        if (planType.equals(AppConstants.PLAN_TYPE_MATCH_PACK, true)) {
            binding.dvPlanRemainingMatches.visibility = View.VISIBLE
            binding.layDatesContainer.visibility = View.GONE
            binding.tvPlanRemainingMatches.text = jsonObject?.optString("remaining_matches_text")
        } else if (planType.equals(AppConstants.PLAN_TYPE_TRIAL, true)) {
            binding.dvPlanRemainingMatches.visibility = View.GONE
            binding.llCardDots.visibility = View.GONE
            binding.btnSelectPlan.visibility = View.GONE
            binding.layDatesContainer.visibility = View.VISIBLE
            binding.tvTrialStartDate.text = "Start Date: ${AppUtils.formatDate(jsonObject?.optString("start_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy")}"
            binding.tvTrialEndDate.text = "End Date: ${AppUtils.formatDate(jsonObject?.optString("end_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy")}"
        }
    }

    /**
     * Binds the top feature texts and builds a fresh feature adapter from landingModel's cards on
     * every load.
     */
    private fun bindLandingModel() {
        binding.tvFeatureTitle.text = landingModel?.title
        binding.tvFeatureDescription.text = landingModel?.description
        binding.tvTitle2.text = landingModel?.title2

        featureAdapter =
            LiveStreamFeatureAdapter(this, R.layout.raw_live_stream_landing, landingModel!!.cards)
        binding.rvFeatures.adapter = featureAdapter
    }

    /**
     * Handles the landing warning dialog. Both buttons close this screen; the positive one first
     * opens the help video.
     */
    private fun onLandingButtonClick(view: View?) {
        when (view?.id) {
            R.id.btnAction -> {
                val intent = Intent(this, VideoYouTubePlayerActivity::class.java)
                intent.putExtra("extra_video_id", landingModel?.helpVideo)
                startActivity(intent)
                finish()
            }

            R.id.btnCancel -> {
                finish()
            }
        }
    }

    /**
     * Parses each "youtube_media" entry into InsightVideos with Gson and fills youtubeVideos. The
     * description is rendered as HTML.
     */
    private fun bindYoutubeSection(exampleSectionJsonObject: JSONObject?) {
        binding.tvExampleTitle.text = exampleSectionJsonObject?.optString("title")
        binding.tvExampleDescription.text = Html.fromHtml(exampleSectionJsonObject?.optString("description"))
        youtubeVideos.clear()
        val exampleSectionMediaJsonArray: JSONArray? = exampleSectionJsonObject?.optJSONArray("youtube_media")
        if (exampleSectionMediaJsonArray != null && exampleSectionMediaJsonArray.length() > 0) {
            val gson = Gson()
            for (i in 0 until exampleSectionMediaJsonArray.length()) {
                val insightVideos = gson.fromJson(
                    exampleSectionMediaJsonArray[i].toString(),
                    InsightVideos::class.java
                )
                youtubeVideos.add(insightVideos)
            }
        }

        // The pager and its indicator are set up only when at least one video parsed. The
        // off-screen limit equals the video count, so every page stays created.
        if (youtubeVideos.isNotEmpty()) {
            val insightVideosPagerAdapter = InsightVideosPagerAdapter(youtubeVideos, this, true)

            binding.vpGettingStarted.adapter = insightVideosPagerAdapter
            binding.vpGettingStarted.offscreenPageLimit = youtubeVideos.size
            binding.vpGettingStarted.setClipToPadding(false);
            binding.indicator.setViewPager(binding.vpGettingStarted)
        }
    }

    /**
     * The FAQ title and adapter are set only when the array has entries. Each entry is read with
     * optJSONObject, which yields null for a non-object item.
     */
    private fun bindFaqSection(faqSectionMediaJsonArray: JSONArray?) {
        faqs.clear()
        if (faqSectionMediaJsonArray != null && faqSectionMediaJsonArray.length() > 0) {
            binding.tvFaqTitle.text = getString(R.string.faq_title)
            for (i in 0 until faqSectionMediaJsonArray.length()) {
                faqs.add(FaqsQueAnsModel(faqSectionMediaJsonArray.optJSONObject(i)))
            }
            val faqAdapter = LiveStreamFAQsAdapter(faqs)
            binding.faqAnsList.adapter = faqAdapter
        }
    }

    /**
     * Same pattern as the video section: each "cards" entry becomes an InsightVideos through Gson,
     * and the need list adapter is set only when at least one card parsed.
     */
    private fun bindNeedSection(needSectionJsonObject: JSONObject?) {
        binding.tvNeedTitle.text = needSectionJsonObject?.optString("title")
        binding.tvNeedDescription.text = Html.fromHtml(needSectionJsonObject?.optString("description"))
        needCards.clear()
        val needSectionMediaJsonArray: JSONArray? = needSectionJsonObject?.optJSONArray("cards")
        if (needSectionMediaJsonArray != null && needSectionMediaJsonArray.length() > 0) {

            val gson = Gson()
            for (i in 0 until needSectionMediaJsonArray.length()) {
                val insightVideos = gson.fromJson(
                    needSectionMediaJsonArray[i].toString(),
                    InsightVideos::class.java
                )
                needCards.add(insightVideos)
            }
            if (needCards.isNotEmpty()) {
                val needAdapter =
                    LiveStreamNeedAdapter(this, R.layout.raw_live_stream_need, needCards)
                binding.rvNeeds.adapter = needAdapter

            }
        }
    }

    /**
     * The plan description is hidden when it is empty. The method never makes it visible again.
     */
    private fun bindPlanSection(planSectionJsonObject: JSONObject?) {
        binding.tvPlanTitle.text = planSectionJsonObject?.optString("title")
        val planSectionDescription = planSectionJsonObject?.optString("description")
        binding.tvPlanDescription.text = Html.fromHtml(planSectionDescription)
        if (AppUtils.isEmptyString(planSectionDescription)) binding.tvPlanDescription.visibility =
            View.GONE

        plans.clear()
        val planSectionJsonArray: JSONArray? = planSectionJsonObject?.optJSONArray("plans")
        if (planSectionJsonArray != null && planSectionJsonArray.length() > 0) {
            val gson = Gson()
            for (i in 0 until planSectionJsonArray.length()) {
                val plan =
                    gson.fromJson(planSectionJsonArray[i].toString(), LiveSteamPlan::class.java)
                // For each free plan, a scroll to the plan area is posted with a 1000 ms delay.
                // Two free plans post two scrolls.
                if (plan.isFreePlan == 1) {
                    try {
                        Handler().postDelayed({
                            binding.tvSelectPlan.callOnClick()
                        }, 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                plans.add(plan)
            }

            if (plans.isNotEmpty()) {

                planAdapter = LiveStreamPlanAdapter(this, R.layout.raw_live_stream_plan_radio, plans, false)
                // The last-checked position is set to -1, so a new adapter starts with no row
                // selected.
                planAdapter!!.setLastCheckedPosition(-1)
                binding.rvPlans.adapter = planAdapter
                if (selectedPlanIndex > -1)
                    planAdapter!!.selectPosition(selectedPlanIndex)
                // Plan selection happens through a touch listener on the RecyclerView rather than
                // through the adapter's own click callback.
                binding.rvPlans.addOnItemTouchListener(object : OnItemClickListener() {
                    override fun onSimpleItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View,
                        position: Int
                    ) {
                        // Ignores taps when there is no adapter, the list is empty or the position
                        // is negative.
                        if (adapter == null || adapter.data.size <= 0 || position < 0) return
                        planAdapter?.selectPosition(position)
                        // The selected plan is read back from the adapter after selectPosition, so
                        // selectedPlan always matches the highlighted row.
                        selectedPlan = planAdapter!!.getSelectedPlan()
                        // Each tap first resets the button to the default purchase text. Free
                        // plans then relabel it, and updateMatchCount relabels it with a count.
                        binding.btnPurchase.text =
                            getString(R.string.purchase_live_stream)

                        var isFreePlan = false
                        if (selectedPlan?.isFreePlan == 1) {
                            isFreePlan = true
                        }

                        if (isFreePlan) {
                            binding.btnPurchase.text =
                                getString(R.string.start_streaming)

                            // Choosing a free plan hides the close button.
                            binding.btnClose.visibility = View.GONE
                        } else {
                            // Only match packs open the count dialog. Other paid plans keep the
                            // default label.
                            if (selectedPlan?.planType.equals(AppConstants.PLAN_TYPE_MATCH_PACK)) {
                                selectMatches()
                            }
                        }
                    }
                })
            }
        }
        // Tapping the plan description leads to the pro upsell flow.
        binding.tvPlanDescription.setOnClickListener {
            onGoProClick()
        }
    }

    /**
     * Picks the upsell screen by account state. Logged-out users only see a message. Pro users
     * whose trial preference is 1, and all non-pro users, go to GoProActivityKt. Other pro users
     * go to ProLandingScreenActivityKt, flagged as an upgrade when their plan type is "monthly".
     */
    private fun onGoProClick() {
        if (NorviRex.getInstance().isLoggedOut) {
            showBottomMessage(this, getString(R.string.please_login_msg))
        } else {
            if (NorviRex.getInstance().currentUser.isPro == 1) {
                if (PreferenceHelper.getInstance(this@LiveStreamPlansActivityKt, AppConstants.PREF_NAME).getInteger("pref_is_trial_pro") == 1) {
                    val intent = Intent(this, GoProActivityKt::class.java)
                    intent.putExtra("pro_from_tag", "LIVE_STREAM_LANDING")
                    intent.putExtra("isProFromType", "match")
                    intent.putExtra("isProFromTypeId", NorviRex.getInstance().currentUser.userId)
                    startActivity(intent)
                    AppUtils.activityChangeAnimation(this@LiveStreamPlansActivityKt, true)
                } else {
                    val intent = Intent(this, ProLandingScreenActivityKt::class.java)
                    intent.putExtra("pro_from_tag", "LIVE_STREAM_LANDING")
                    intent.putExtra("is_upgrade_plan", NorviRex.getInstance().currentUser.getProPlanType() == "monthly")
                    intent.putExtra("playerId", NorviRex.getInstance().currentUser.userId)
                    startActivity(intent)
                    AppUtils.activityChangeAnimation(this@LiveStreamPlansActivityKt, true)
                }
            } else {
                val intent = Intent(this, GoProActivityKt::class.java)
                intent.putExtra("pro_from_tag", "LIVE_STREAM_LANDING")
                intent.putExtra("isProFromType", "match")
                intent.putExtra("isProFromTypeId", NorviRex.getInstance().currentUser.userId)
                startActivity(intent)
                AppUtils.activityChangeAnimation(this@LiveStreamPlansActivityKt, true)
            }
        }
    }

    /**
     * Opens the match count dialog, seeded with the current matchCount and the selected plan.
     */
    private fun selectMatches() {
        val selectMatchesFromCountDialog =
            MatchCountDialog.newInstance(matchCount, selectedPlan)
        selectMatchesFromCountDialog.show(supportFragmentManager, selectMatchesFromCountDialog.tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the payment screen is forwarded, data included, and closes this
        // screen. Cancelled payments leave the plans page open.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Back, whether the button or the toolbar home, may show a notification nudge instead of
     * closing. AppUtils decides which.
     */
    override fun onBackPressed() {
        if (AppUtils.shouldShowNotificationNudge(this@LiveStreamPlansActivityKt)) {
            showNotificationNudge()
        } else {
            AppUtils.closeActivity(this@LiveStreamPlansActivityKt)
        }
    }

    private fun showNotificationNudge() {
        AppUtils.showIconDialog(
            this,
            R.drawable.ic_notification_nudge,
            getString(R.string.get_notified),
            getString(R.string.notification_nudge_msg_from_live_stream),
            getString(R.string.sure),
            getString(R.string.not_now)
        ) { view: View? ->
            when (view?.id) {
                // "Not now" stores the current time under the nudge preference key, then closes.
                R.id.btnNegative -> {
                    PreferenceHelper.getInstance(this, AppConstants.PREF_NAME)
                        .putLong("key_last_notification_dialog_nudge_time", System.currentTimeMillis())
                    finish()
                }

                // "Sure" opens the system notification settings and closes this screen. The
                // analytics event is sent after finish, and its failures are ignored.
                R.id.btnPositive -> {
                    AppUtils.openNotificationSettings(this)
                    finish()
                    try {
                        AnalyticsTracker.getInstance(this@LiveStreamPlansActivityKt)
                            .track("turn_on_noti_live_stream")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the language menu and forces the language item visible. The return value comes
        // from onPrepareOptionsMenu.
        menuInflater.inflate(R.menu.menu_hindi, menu)
        menu.findItem(R.id.action_lang).isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // Toggles the language and reloads every section. The item's title then names the
            // other language: "English" while Hindi is loaded, and a spannable "Hindi" label
            // otherwise.
            R.id.action_lang -> {
                if (!isHindi) {
                    isHindi = true
                    item.title = getString(R.string.english)
                    loadLandingDetail("hn")
                } else {
                    isHindi = false
                    val title: SpannableString = AppUtils.getSpannableTitle(this, getString(R.string.hindi), getString(R.string.hindi))
                    item.title = title
                    loadLandingDetail("en")
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Stores the match count used for pack pricing in startPayment and the match count sent in the
     * payment details. It relabels the purchase button, using the singular string only for exactly
     * 1.
     */
    fun updateMatchCount(matchCount: Int) {
        this@LiveStreamPlansActivityKt.matchCount = matchCount
        binding.btnPurchase.text = if (matchCount == 1) {
            getString(R.string.purchase_live_stream_for_match, matchCount.toString())
        } else {
            getString(R.string.purchase_live_stream_for_matches, matchCount.toString())
        }
    }

    override fun onDestroy() {
        // Cancels the tagged landing request started in loadLandingDetail before the activity is
        // torn down.
        ApiClient.cancel("getLiveStreamPlansLandingDetail")
        super.onDestroy()
    }

}
