/*
 * Runs the first login screen: it loads the stored countries, shows only the login options the
 * selected country allows, and sends each option to a follow-up fragment, an external sign-in link
 * or a server sign-in. A server sign-in starts either from a "waid" extra on the activity's intent
 * or from a Truecaller profile, and both reach handleLoginResponse through the nested ApiCallback
 * classes. handleLoginResponse saves the user and the server flags. A new user then pulls metadata
 * page by page through fetchMetadata into local tables, while a returning user gets a background
 * metadata job. Both paths end in continueAfterLogin, which opens profile setup or the dashboard,
 * and loginFlowData carries the chosen country and the server flags across these steps.
 */
package app.login

import animation.animateSlide
import animation.animateZoom
import app.api.ApiCallback
import app.api.ApiClient
import api.ApiUrls
import database.BowlingTypeTable
import database.CityTable
import database.CountryTable
import database.DismissTypeTable
import database.ExtraTypeTable
import database.GroundTable
import database.MatchNoteTypeTable
import database.PlayingRoleTable
import database.ShotTypeTable
import database.SkillTable
import database.StateTable
import databinding.LoginLandingBinding
import app.helpers.ApiParams
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.getResourceId
import app.helpers.showBottomActionMessage
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.MetaDataIntentJobService
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.BowlingType
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Country
import com.norvirex.norvirex.model.DismissType
import com.norvirex.norvirex.model.ExtraType
import com.norvirex.norvirex.model.Ground
import com.norvirex.norvirex.model.LoginFlowData
import com.norvirex.norvirex.model.MatchNoteType
import com.norvirex.norvirex.model.PlayingRole
import com.norvirex.norvirex.model.ShotType
import com.norvirex.norvirex.model.State
import com.norvirex.norvirex.model.User
import com.norvirex.norvirex.tournament.AssociationMainActivity
import com.norvirex.gpl.R
import com.google.gson.JsonObject
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import database.UserTable
import logging.Logger
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import app.snackbar.SnackBar

class LoginLandingFragment : Fragment() {
    /**
     * Set in onCreateView; every view access below goes through ?. so it quietly does nothing
     * while this is null.
     */
    private var binding: LoginLandingBinding? = null
    /**
     * Defaults to the first stored country in setupCountries and is replaced by the country
     * picker's result; its enable flags decide which login options updateCountrySelection shows.
     */
    private var selectedCountry: Country? = null
    /**
     * Rebuilt with only the country on each country update, then filled with server flags by
     * handleLoginResponse and handed to ProfileSetupFragment; while no country has been applied it
     * is null and every ?. call on it is skipped.
     */
    private var loginFlowData: LoginFlowData? = null
    /**
     * Belongs to the metadata sync only: fetchMetadata creates it on the first page so later pages
     * reuse one dialog, and continueAfterLogin hides it; the sign-in dialogs are separate locals.
     */
    private var progressDialog: ProgressDialog? = null
    private var trueProfile: TrueProfile? = null
    /**
     * Keeps runEntranceAnimations to one run per fragment instance, even though onViewCreated runs
     * again when the view is recreated after a pushed screen is popped.
     */
    private var animationsPending = true
    /**
     * Snapshot of the locally stored countries; only its first entry is used, as the default
     * selection.
     */
    private var countries: ArrayList<Country> = ArrayList()
    /**
     * Guard for signInWithTrueProfile, cleared when a request is sent; the success callback sets
     * it back just before calling, so each shared profile sends one request and other calls made
     * while it is false are dropped.
     */
    private var signInAllowed = true

    /**
     * Truecaller SDK callback: a shared profile is stored and sent to the server, and errorType 14
     * falls back to the mobile login option.
     */
    val trueCallback: ITrueCallback = object : ITrueCallback {
        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            Logger.debug("Verified Successfully firstName: " + trueProfile.firstName)
            Logger.debug("Verified Successfully email: " + trueProfile.email)
            Logger.debug("Verified Successfully lastName: " + trueProfile.lastName)
            Logger.debug("Verified Successfully phoneNumber: " + trueProfile.phoneNumber)
            Logger.debug("Verified Successfully companyName: " + trueProfile.companyName)
            Logger.debug("Verified Successfully city: " + trueProfile.city)
            Logger.debug("Verified Successfully verificationMode: " + trueProfile.verificationMode)
            Logger.debug("Verified Successfully payload: " + trueProfile.payload)
            Logger.debug("Verified Successfully countryCode: " + trueProfile.countryCode)
            Logger.debug("Verified Successfully avatarUrl: " + trueProfile.avatarUrl)
            Logger.debug("Verified Successfully url: " + trueProfile.url)

            // The guard is reopened before the call because an earlier attempt may have left
            // signInAllowed false, which would drop this profile.
            setTrueProfile(trueProfile)
            signInAllowed = true
            signInWithTrueProfile(trueProfile)
            // The sign-in request is already queued, so an analytics failure here is caught and
            // printed rather than affecting it.
            try {
                val mTracker = AnalyticsTracker.getInstance(requireActivity())
                mTracker.trackEvent("onboarding_landing", "source", "True Caller")
            }

            catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onFailureProfileShared(trueError: TrueError) {
            Logger.debug("" + trueError.errorType)
            // The keyboard is hidden before any error handling; errorType 14 is the only value
            // with an action, and the others only get logged.
            AppUtils.hideSoftKeyboard(requireActivity(), null)
            val errorType = trueError.errorType
            if (errorType == 10) {
            } else if (errorType == 11) {
            } else if (errorType == 14) {
                // Fall back to the mobile login option when it is shown
                if (binding?.layMobileLogin?.isVisible == true)
                    // callOnClick runs the container's listener, onOtherLoginClicked, which clicks
                    // btnMobileLogin and so opens the mobile login screen; a hidden container gets
                    // no click.
                    binding?.layMobileLogin?.callOnClick()
            }
        }

        override fun onVerificationRequired(trueError: TrueError) {
        }
    }

    /**
     * A lifecycle callback invoked when the fragment layout is created but prior to the remainder of its lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * A lifecycle callback invoked to allow the fragment to initialize a layout.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding =
                LoginLandingBinding.inflate(inflater, container, false)
        // The !! cannot fail here since binding was assigned on the line above; the transition
        // name ties layCountry to a shared-element transition.
        ViewCompat.setTransitionName(binding?.layCountry!!, "hero_image")
        return binding?.root
    }

    /**
     * A lifecycle callback invoked when the fragment view has been created. This is the view's primary entry point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.debug("onViewCreated LoginLandingFragment")

        // Countries are applied first so the option visibilities and loginFlowData exist before
        // the listeners are bound and before a waid sign-in can reach handleLoginResponse.
        setupCountries()
        bindClickListeners()
        // The waid comes from the activity's intent, which stays the same, so this check repeats
        // on every view creation, including after a pushed screen is popped.
        val intent = requireActivity().intent
        handleWaidIntent(intent)
        runEntranceAnimations()
    }

    private fun prepareAnimations() {
    }

    /**
     * Run the entrance animations once.
     */
    private fun runEntranceAnimations() {
        // Returns at once on later view creations, so the header, bottom panel and logo only
        // animate the first time.
        if (!animationsPending) return
        prepareAnimations()
        // post queues each animation on its view's message queue so it starts after the view is
        // attached and laid out, not during onViewCreated.
        binding?.layHeader?.post { animateLayoutSlideDown() }
        binding?.layBottom?.post {
            animateLayoutSlideUp()
        }
        binding?.imgLogo?.post {
            animateLogoZoomIn()
        }
        // The flag is cleared right away, before the posted animations have run, so a quick
        // recreation does not queue them a second time.
        animationsPending = false
    }

    /**
     * Bind click listeners for interactive views.
     */
    private fun bindClickListeners() {
        // The terms and privacy links are set on tvTerms here, together with the click handlers.
        setupTermsText()
        // Each login option has a container and a button; the container listeners only forward to
        // the button, so every action lives in the button handlers.
        binding?.layWhatsAppLogin?.setOnClickListener { view -> onOtplessClicked(view) }
        binding?.btnWhatsAppLogin?.setOnClickListener { view -> onWhatsAppClicked(view) }
        binding?.layMobileLogin?.setOnClickListener { view -> onOtherLoginClicked(view) }
        binding?.btnMobileLogin?.setOnClickListener { view -> onMobileLoginClicked(view) }
        binding?.layEmailLogin?.setOnClickListener { view -> onSecondaryLoginClicked(view) }
        binding?.btnEmailLogin?.setOnClickListener { view -> onEmailLoginClicked(view) }
        binding?.btnGuest?.setOnClickListener { view -> onGuestClicked(view) }
        binding?.layCountry?.setOnClickListener { view -> openCountryPicker(view) }
        // CountryListFragment returns the picked country under "requestCountry" with the key
        // "extra_country"; using this fragment as lifecycle owner delivers the result only while
        // started, and registering again on view recreation replaces the earlier listener for that
        // key.
        this.getParentFragmentManager().setFragmentResultListener(
            "requestCountry", this
        ) { requestKey, result ->
            val country =
                result.getParcelable<Country>("extra_country")
            // A null result still clears selectedCountry; updateCountrySelection is then skipped,
            // so the shown name, flag and option visibilities keep their previous state.
            setCountry(country)
            Logger.debug("result " + getCountry()?.countryName)
            if (getCountry() != null) {
                updateCountrySelection()
            }
        }
    }

    /**
     * Zoom the logo in.
     */
    private fun animateLogoZoomIn() {
        binding?.imgLogo?.animateZoom("ZOOM_IN_DOWN", 1000)
    }

    /**
     * Slide the header layout in from above.
     */
    private fun animateLayoutSlideDown() {
        binding?.layHeader?.animateSlide("SLIDE_IN_DOWN", 500)
    }

    /**
     * Slide the bottom layout in from below.
     */
    private fun animateLayoutSlideUp() {
        binding?.layBottom?.animateSlide("SLIDE_IN_UP", 500)
    }

    /**
     * Apply clickable terms and privacy links.
     */
    private fun setupTermsText() {
        // Each span opens the web base URL joined with a path from string resources; the terms
        // span uses term_of_service_url and the privacy span uses privacy_policy_url.
        val termsClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                AppUtils.openInBrowser(
                        requireActivity(),
                        ApiUrls.webBaseUrl + getString(R.string.term_of_service_url)
                )
            }
        }

        val privacyClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                AppUtils.openInBrowser(
                        requireActivity(),
                        ApiUrls.webBaseUrl + getString(R.string.privacy_policy_url)
                )
            }
        }

        // The link texts are uppercased with the default locale, and the two arrays list terms
        // first and privacy second so each text sits at the same index as its span.
        AppUtils.makeLinks(
            binding?.tvTerms,
            arrayOf(
                getString(R.string.term_service_en).uppercase(Locale.getDefault()),
                getString(R.string.privacy_policy_en).uppercase(Locale.getDefault())
            ),
            arrayOf(termsClick, privacyClick)
        )
    }

    /**
     * Open the country picker to refresh selected country.
     */
    private fun openCountryPicker(view: View) {
        // The picker replaces everything in layContainer and is kept on the back stack as
        // "country"; commitAllowingStateLoss lets the commit go through after state is saved, at
        // the cost of the transaction being lost if the state is restored.
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.slide_start_up,
                R.anim.slide_start_down,
                R.anim.slide_end_up,
                R.anim.slide_end_down
        )
                .replace(R.id.layContainer, CountryListFragment())
            .addToBackStack("country")
                .commitAllowingStateLoss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ("1".equals("0", ignoreCase = true)) {
            if (TruecallerSDK.getInstance().isUsable) {
                TruecallerSDK.getInstance()
                    .onActivityResultObtained(requireActivity(), requestCode, resultCode, data)
            }
        }
    }

    /**
     * Forward the container click to the WhatsApp login button.
     */
    private fun onOtplessClicked(view: View) {
        // performClick runs btnWhatsAppLogin's listener, onWhatsAppClicked, so the container and
        // the button share one action.
        binding?.btnWhatsAppLogin?.isPressed = true
        binding?.btnWhatsAppLogin?.isPressed = false
        binding?.btnWhatsAppLogin?.performClick()
    }

    /**
     * Start WhatsApp verification flow.
     */
    private fun onWhatsAppClicked(view: View) {
        // A non-empty pref_key_otp_skip_url from preferences replaces the built-in sign-in
        // address; an empty or missing value falls back to that address.
        val skipUrl = PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).getString("pref_key_otp_skip_url", "")
        val whatsappUrl = if (AppUtils.isEmptyString(skipUrl)) "https://signin.example" else skipUrl

        // The link opens in whatever app handles ACTION_VIEW for it; any resulting sign-in returns
        // through the "waid" intent extra checked in handleWaidIntent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl)))
        try {
            val mTracker = AnalyticsTracker.getInstance(requireActivity())
            mTracker.trackEvent("onboarding_landing", "source", "WhatsApp")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Forward the container click to the mobile login button.
     */
    private fun onOtherLoginClicked(view: View) {
        // Forwards to btnMobileLogin's listener, onMobileLoginClicked, the same path the
        // Truecaller fallback for errorType 14 takes.
        binding?.btnMobileLogin?.isPressed = true
        binding?.btnMobileLogin?.isPressed = false
        binding?.btnMobileLogin?.performClick()
    }

    /**
     * Open mobile login flow.
     */
    private fun onMobileLoginClicked(view: View) {
        // An exception raised while building or committing the screen is caught and ignored, so a
        // tap while the fragment is detached does nothing.
        try {


            val fragment = LoginWithMobileOrEmailFragment()
            // LoginWithMobileOrEmailFragment gets a fresh LoginFlowData with loginType MOBILE and
            // the current country, passed under "extra_login_data"; the email path uses the same
            // class with loginType EMAIL.
            val loginData = LoginFlowData().apply {
                loginType = AppUtils.LoginType.MOBILE
                country = selectedCountry
            }
            fragment.arguments = Bundle().apply { putParcelable("extra_login_data", loginData) }
            requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.activity_start_in,
                    R.anim.activity_start_out,
                    R.anim.activity_end_in,
                    R.anim.activity_end_out
            ).replace(R.id.layContainer, fragment).addToBackStack("mobile")
                    .commitAllowingStateLoss()

            try {
                val mTracker = AnalyticsTracker.getInstance(requireActivity())
                mTracker.trackEvent("onboarding_landing", "source", "Mobile number")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        catch (ex:Exception){

        }
    }

    /**
     * Forward the container click to the email login button.
     */
    private fun onSecondaryLoginClicked(view: View) {
        // Forwards to btnEmailLogin's listener, onEmailLoginClicked.
        binding?.btnEmailLogin?.isPressed = true
        binding?.btnEmailLogin?.isPressed = false
        binding?.btnEmailLogin?.performClick()
    }

    /**
     * Open email login flow.
     */
    private fun onEmailLoginClicked(view: View) {
        try {


            // Same as onMobileLoginClicked except for loginType EMAIL, the back-stack name "email"
            // and the analytics source value.
            val fragment = LoginWithMobileOrEmailFragment()
            val loginData = LoginFlowData().apply {
                loginType = AppUtils.LoginType.EMAIL
                country = selectedCountry
            }
            fragment.arguments = Bundle().apply { putParcelable("extra_login_data", loginData) }
            requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                    R.anim.activity_start_in,
                    R.anim.activity_start_out,
                    R.anim.activity_end_in,
                    R.anim.activity_end_out
            ).replace(R.id.layContainer, fragment).addToBackStack("email")
                    .commitAllowingStateLoss()

            try {
                val mTracker = AnalyticsTracker.getInstance(requireActivity())
                mTracker.trackEvent("onboarding_landing", "source", "Email")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }catch (ex:Exception){

        }
    }

    /**
     * Open the guest login screen.
     */
    private fun onGuestClicked(view: View) {
        // The guest screen gets no arguments, so neither the selected country nor loginFlowData
        // reaches it.
        val fragment = GuestLoginFragment()
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.activity_start_in,
                R.anim.activity_start_out,
                R.anim.activity_end_in,
                R.anim.activity_end_out
        ).replace(R.id.layContainer, fragment).addToBackStack("guest")
                .commitAllowingStateLoss()
    }

    /**
     * Refresh selected country data and persist it.
     */
    private fun updateCountrySelection() {
        // A new LoginFlowData replaces the old one, so only the country survives a country change;
        // the server flags are set later by handleLoginResponse.
        loginFlowData = LoginFlowData().apply {
            country = selectedCountry
        }

        // The chosen country's id goes into pref_country_id; handleLoginResponse later overwrites
        // it with the country_id the server returns.
        PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putInteger("pref_country_id", selectedCountry?.getPk_CountryId())

        binding?.tvCountryName?.text = selectedCountry?.getCountryName()
        // The flag drawable name is the lowercased short name plus an underscore, so a short name
        // of "IN" looks up the drawable "in_".
        binding?.imgCountryFlag?.setImageResource(
                requireActivity().getResourceId(
                        "${selectedCountry?.getCountryShortName()?.lowercase(Locale.ROOT)}_",
                        "drawable"
                )
        )

        // The WhatsApp option needs both the app installed and isOtplessEnabled equal to exactly
        // 1; any other value hides it.
        binding?.layWhatsAppLogin?.visibility =
                if (AppUtils.isWhatsAppInstalled(requireContext()) && selectedCountry?.isOtplessEnabled == 1) View.VISIBLE else View.GONE

        // Email and mobile use the opposite default: they are hidden only when the flag is exactly
        // 0, so any other value keeps them visible.
        binding?.layEmailLogin?.visibility = if (selectedCountry?.getIsEmailLoginEnabled() == 0) View.GONE else View.VISIBLE
        binding?.layMobileLogin?.visibility = if (selectedCountry?.getIsMobileLoginEnabled() == 0) View.GONE else View.VISIBLE
    }

    /**
     * Load countries from local storage and prefill the current selection.
     */
    private fun setupCountries() {
        // Read synchronously from the local database on every view creation.
        countries = NorviRex.database.countries
        if (countries.size > 0) {
            // A selection already held by this instance, such as one from the picker before the
            // view was recreated, is kept instead of being reset to the first country.
            if (selectedCountry == null) {
                selectedCountry = countries[0]
            }
        }
        // With no stored countries, selectedCountry stays null, the options keep their layout
        // visibilities and loginFlowData stays null.
        if(selectedCountry!=null) {
            updateCountrySelection()
        }
        binding?.imgHidden?.visibility = View.GONE
    }

    /**
     * Handle incoming intent data for WhatsApp authentication.
     */
    private fun handleWaidIntent(intent: Intent) {
        Logger.debug("" + intent.data)
        // The !! holds because hasExtra returning true means extras is non-null; a null or empty
        // waid starts no sign-in.
        if (intent.hasExtra("waid")) {
            val waid = intent.extras!!.getString("waid")
            Logger.debug("" + waid)
            if (waid != null && waid.isNotEmpty()) {
                signInWithWaid(waid)
            }
        }
    }

    /**
     * Attempt sign-in with a waid payload provided by the launching intent.
     */
    private fun signInWithWaid(waid: String) {
        // The dialog stays local and is handed to SignInCallback, which hides it when the answer
        // arrives.
        val progressDialog = AppUtils.showProgress(requireActivity(), true)
        val jsonObjectBody = JsonObject().apply {
            addProperty(ApiParams.encode(""), ApiParams.encode(waid))
        }
        // The "sign_in" tag lets onDestroy cancel the request; the device udid is sent along with
        // the body.
        ApiClient.enqueue(
                "sign_in",
                NorviRex.apiService.signInWithOtpLess(AppUtils.udid(requireActivity()), jsonObjectBody),
                SignInCallback(progressDialog, this)
        )
    }

    /**
     * Attempt sign-in with a Truecaller profile and display an error panel on failure.
     */
    private fun signInWithTrueProfile(trueProfile: TrueProfile) {
        // A call made while a previous Truecaller sign-in is outstanding is dropped, because
        // signInAllowed is already false.
        if (!signInAllowed) return
        signInAllowed = false
        val progressDialog = AppUtils.showProgress(requireActivity(), true)
        // This path uses SignInErrorCallback, which treats error code 17004 separately from the
        // other errors.
        ApiClient.enqueue(
                "sign_in",
                NorviRex.apiService.signInWithTrueCaller(AppUtils.udid(requireActivity()), trueProfile),
                SignInErrorCallback(progressDialog, this)
        )
    }

    /**
     * Sign-in callback for the waid sign-in.
     */
    class SignInCallback(private val dialog: Dialog, private val fragment: LoginLandingFragment) : ApiCallback() {
        override fun onResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
            AppUtils.hideProgress(dialog)
            if (errorResponse != null) {
                Logger.debug("sign in response: %s", errorResponse.getCode())
                fragment.showErrorDialog(errorResponse.getMessage())
            } else {
                Logger.debug("sign in response: %s", baseResponse)
                fragment.handleLoginResponse(baseResponse)
            }
        }
    }

    /**
     * Sign-in callback that surfaces specific error handling.
     */
    class SignInErrorCallback(private val dialog: Dialog, private val fragment: LoginLandingFragment) : ApiCallback() {
        override fun onResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
            AppUtils.hideProgress(dialog)
            if (errorResponse != null) {
                Logger.debug("sign in response: %s", errorResponse.getCode())
                 // Both branches show the server message with an uppercased OK action that only
                 // dismisses it; only the listener class differs.
                 if (errorResponse.getCode() == 17004) {
                     showBottomActionMessage(fragment.requireActivity(), errorResponse.getMessage(), fragment.getString(R.string.btn_ok).uppercase(
                         Locale.getDefault()
                     ), SignInDialogCloseListener())
                } else {
                    fragment.showErrorDialog(errorResponse.getMessage())
                }
            } else {
                Logger.debug("sign in response: %s", baseResponse)
                fragment.handleLoginResponse(baseResponse)
            }
        }
    }

    /**
     * Dismiss the bottom action message.
     */
    class SignInDialogCloseListener : SnackBar.Action {
        /**
         * The only action is dismissing the message; the user stays on the landing screen.
         */
        override fun onAction(snackBar: SnackBar) {
            snackBar.dismiss()
        }
    }

    /**
     * Store the signed-in user and continue with the metadata sync or the app flow.
     */
    private fun handleLoginResponse(baseResponse: BaseResponse?) {
        // The selected country's code is captured before the country_code from the response
        // overwrites it further down, so the countryCode set on loginFlowData keeps the picked
        // country's value.
        val countryCode: String = loginFlowData?.getCountry()?.getCountryCode().orEmpty()
        val jsonobject: JSONObject
        try {
            // The Gson data is converted to an org.json object through its string form, so that
            // opt lookups give defaults for missing keys.
            jsonobject = JSONObject((baseResponse?.getData() as JsonObject).toString())
            // Booleans are stored as 1 or 0: is_new true gives 1, and a missing is_new gives 0; a
            // missing is_refer_and_earn_start also gives 0.
            loginFlowData?.setNewUser(if (jsonobject.optBoolean("is_new")) 1 else 0)
            loginFlowData?.setCampainStart(jsonobject.optInt("is_refer_and_earn_start"))
            loginFlowData?.setPin(if (jsonobject.optBoolean("is_pin")) 1 else 0)
            // Both flags go into preferences as well, so code that never sees loginFlowData can
            // read them.
            PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putBoolean(
                "pref_is_set_pin",
                loginFlowData?.isPin() == 1
            )
            PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putBoolean(
                "key_is_first_time_user",
                loginFlowData?.isNewUser() == 1
            )



        } catch (e: JSONException) {
            // On malformed data nothing has been saved yet, and the return keeps the user on this
            // screen with the sign-in dialog already hidden.
            e.printStackTrace()
            return
        }
        try {
            // The analytics event is wrapped in its own try so a failure cannot stop the user from
            // being saved.
            val mTracker = AnalyticsTracker.getInstance(requireContext())
            mTracker.trackEvent("log_in", "item_name", "", "IS_EMAIL", false.toString(), "is_new", loginFlowData?.isNewUser().toString())
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }

        try {
            val userJsonObject = baseResponse!!.getData() as JsonObject
            // The access token is added to the user data before it is saved and turned into a
            // User.
            userJsonObject.addProperty("access_token", baseResponse.getAccessToken())
            NorviRex.getInstance().saveCurrentUser(baseResponse.getData() as JsonObject)
            loginFlowData?.setMobile(jsonobject.optString("mobile"))
            loginFlowData?.getCountry()?.countryCode = jsonobject.optString("country_code")
            // pref_country_id now takes the server's country_id, and becomes 0 when the key is
            // missing; fetchMetadata reads this value back for a new user.
            PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putInteger("pref_country_id", jsonobject.optInt("country_id"))
            val user = User.fromJson(userJsonObject)
            // The user row is inserted into UserTable before onUserLoggedIn runs.
            NorviRex.database.bulkInsert(UserTable.TABLE, arrayOf(user.getContentValue()))
            AppUtils.onUserLoggedIn(requireActivity())

            // Country id and code come from the selected country, except that the code's country
            // entry was just overwritten, so the code captured at the start is used instead.
            loginFlowData?.setCountryId(loginFlowData?.getCountry()?.getPk_CountryId())
            loginFlowData?.setCountryCode(countryCode)

            // Only a new user needs the metadata sync here; a returning user gets it as a
            // background job.
            if (loginFlowData?.isNewUser() == 1) {
                val playerIds =
                        PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).readString("my_player_ids")
                // my_player_ids is a comma-separated list: with "" and user id 42 the result is
                // "42", with "7" it becomes "7,42", and an id the list already contains leaves it
                // unchanged.
                if (!playerIds.contains(user.getUserId().toString())) {
                    val newValue =
                            if (playerIds.equals(
                                    "",
                                    ignoreCase = true
                            )
                    )
                        user.getUserId().toString()
                    else "$playerIds,${user.getUserId()}"
                    PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putString("my_player_ids", newValue)
                }
                // Arguments: device udid, no page, datetime or city for the first page, the user's
                // country code with "+" removed ("+91" becomes "91"), and the pref_country_id
                // stored just above.
                fetchMetadata(
                        AppUtils.udid(requireActivity()),
                        null,
                        null,
                        null,
                        user.getCountryCode().replace("+", "", false),
                        PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).getInteger("pref_country_id")
                )
            } else {
                // A returning user keeps the existing local tables and goes on without waiting for
                // the job.
                startMetaDataJob()
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * Launch the metadata sync job and continue with the app flow.
     */
    private fun startMetaDataJob() {
        // The job is queued through MetaDataIntentJobService.enqueueWork and continueAfterLogin
        // runs right away; progressDialog is normally still null on this path.
        val serviceIntent = Intent(requireActivity(), MetaDataIntentJobService::class.java)
        MetaDataIntentJobService.enqueueWork(requireActivity(), serviceIntent)

        continueAfterLogin(progressDialog)
    }

    /**
     * Fetch country/cricket metadata for a new user, page by page.
     */
    private fun fetchMetadata(
            countryLatitude: String,
            countryId: Long?,
            stateId: Long?,
            cityId: Long?,
            phoneNumber: String?,
            playerId: Int
    ) {
        // Only the first page creates the dialog and wipes the tables; later pages find
        // progressDialog set, so the pages already stored are kept.
        if (progressDialog == null && isAdded) {
            try {
                progressDialog =
                        AppUtils.showProgressDialog(requireActivity(), getString(R.string.loadin_country_data), false)
            } catch (ex: Exception) {
            }

            // The tables are cleared before any page is written, so a sync replaces the local
            // metadata instead of adding to it.
            NorviRex.database.resetTables()
        }
        ApiClient.enqueue(
                "get_metadata",
                NorviRex.apiService.getMetadata(
                        countryLatitude,
                        countryId,
                        stateId,
                        cityId,
                        6000,
                        phoneNumber,
                        playerId
                ),
                object : ApiCallback() {
                    override fun onResponse(
                            errorResponse: ErrorResponse?,
                            baseResponse: BaseResponse?
                    ) {
                        // An error on any page ends the sync and continues with whatever pages
                        // were already stored.
                        if (errorResponse != null) {
                            continueAfterLogin(progressDialog)
                        } else {
                            try {
                                val jsonObject =
                                        JSONObject((baseResponse!!.getData() as JsonObject).toString())
                                // Each table's rows are read under that table's name; a missing
                                // key gives null and that table is skipped below.
                                val jsonArrayCountry =
                                        jsonObject.optJSONArray(CountryTable.TABLE)
                                val jsonArrayState =
                                        jsonObject.optJSONArray(
                                                StateTable.TABLE
                                        )
                                val jsonArrayCity =
                                        jsonObject.optJSONArray(CityTable.TABLE)
                                val jsonArrayGround =
                                        jsonObject.optJSONArray(GroundTable.TABLE)
                                val jsonArrayExtraType =
                                        jsonObject
                                                .optJSONArray(ExtraTypeTable.TABLE)
                                val jsonArrayBowlingType =
                                        jsonObject.optJSONArray(
                                                BowlingTypeTable.TABLE
                                        )
                                val jsonArrayPlayingRole =
                                        jsonObject.optJSONArray(
                                                PlayingRoleTable.TABLE
                                        )
                                val jsonArrayDismissType =
                                        jsonObject
                                                .optJSONArray(DismissTypeTable.TABLE)
                                val jsonArraySkillType =
                                        jsonObject.optJSONArray(
                                                SkillTable.TABLE
                                        )
                                val jsonArrayMatchNoteType =
                                        jsonObject.optJSONArray(
                                                MatchNoteTypeTable.TABLE
                                        )
                                val jsonArrayShotType =
                                        jsonObject.optJSONArray(
                                                ShotTypeTable.TABLE
                                        )

                                // Skills are kept only as a JSON string in preferences, not
                                // written to a table.
                                if (jsonArraySkillType != null) {
                                    PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putString(
                                        "skills",
                                        jsonArraySkillType.toString()
                                    )
                                }

                                // Countries are written with insertOrReplace, while every other
                                // table below uses bulkInsert.
                                if (jsonArrayCountry != null && jsonArrayCountry.length() > 0) {
                                    // The array is sized to the row count and every slot is filled
                                    // by the loop before the insert, so no null is passed on.
                                    val values = arrayOfNulls<ContentValues>(jsonArrayCountry.length())
                                    for (i in 0 until jsonArrayCountry.length()) {
                                        val country = Country(jsonArrayCountry.getJSONObject(i))
                                        values[i] = country.getContentValue()
                                    }
                                    NorviRex.database.insertOrReplace(CountryTable.TABLE, values)
                                }

                                if (jsonArrayState != null && jsonArrayState.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayState.length())
                                    for (i in 0 until jsonArrayState.length()) {
                                        val state = State(jsonArrayState.getJSONObject(i))
                                        values[i] = state.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(StateTable.TABLE, values)
                                }

                                if (jsonArrayCity != null && jsonArrayCity.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayCity.length())
                                    for (i in 0 until jsonArrayCity.length()) {
                                        val city = City(jsonArrayCity.getJSONObject(i))
                                        values[i] = city.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(CityTable.TABLE, values)
                                }

                                if (jsonArrayGround != null && jsonArrayGround.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayGround.length())
                                    for (i in 0 until jsonArrayGround.length()) {
                                        val ground = Ground(jsonArrayGround.getJSONObject(i))
                                        values[i] = ground.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(GroundTable.TABLE, values)
                                }

                                if (jsonArrayExtraType != null && jsonArrayExtraType.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayExtraType.length())
                                    for (i in 0 until jsonArrayExtraType.length()) {
                                        val extraType =
                                                ExtraType(jsonArrayExtraType.getJSONObject(i))
                                        values[i] = extraType.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(ExtraTypeTable.TABLE, values)
                                }

                                if (jsonArrayBowlingType != null && jsonArrayBowlingType.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayBowlingType.length())
                                    for (i in 0 until jsonArrayBowlingType.length()) {
                                        val bowlingType =
                                                BowlingType(jsonArrayBowlingType.getJSONObject(i))
                                        values[i] = bowlingType.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(BowlingTypeTable.TABLE, values)
                                }

                                if (jsonArrayPlayingRole != null && jsonArrayPlayingRole.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayPlayingRole.length())
                                    for (i in 0 until jsonArrayPlayingRole.length()) {
                                        val playingRole =
                                                PlayingRole(jsonArrayPlayingRole.getJSONObject(i))
                                        values[i] = playingRole.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(PlayingRoleTable.TABLE, values)
                                }

                                if (jsonArrayDismissType != null && jsonArrayDismissType.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayDismissType.length())
                                    for (i in 0 until jsonArrayDismissType.length()) {
                                        val dismissType =
                                                DismissType(jsonArrayDismissType.getJSONObject(i))
                                        values[i] = dismissType.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(DismissTypeTable.TABLE, values)
                                }

                                if (jsonArrayMatchNoteType != null && jsonArrayMatchNoteType.length() > 0) {
                                    val values =
                                            arrayOfNulls<ContentValues>(jsonArrayMatchNoteType.length())
                                    for (i in 0 until jsonArrayMatchNoteType.length()) {
                                        val matchNoteType =
                                                MatchNoteType(jsonArrayMatchNoteType.getJSONObject(i))
                                        values[i] = matchNoteType.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(MatchNoteTypeTable.TABLE, values)
                                }

                                if (jsonArrayShotType != null && jsonArrayShotType.length() > 0) {
                                    val values = arrayOfNulls<ContentValues>(jsonArrayShotType.length())
                                    for (i in 0 until jsonArrayShotType.length()) {
                                        val shotType = ShotType(jsonArrayShotType.getJSONObject(i))
                                        values[i] = shotType.getContentValue()
                                    }
                                    NorviRex.database.bulkInsert(ShotTypeTable.TABLE, values)
                                }
                            } catch (ex: JSONException) {
                                // A JSON error stops the rest of this page's tables, but the
                                // paging decision below still runs.
                                ex.printStackTrace()
                            }


                            // The next call receives the next page in the countryId slot and the
                            // page datetime in the stateId slot, with the other arguments
                            // unchanged; since each call only queues a request, the paging does
                            // not deepen the stack.
                            if (baseResponse!!.hasPage() && baseResponse.getPage().hasNextPage()) {
                                fetchMetadata(
                                        countryLatitude,
                                        baseResponse.getPage().getNextPage(),
                                        baseResponse.getPage().getDatetime(),
                                        cityId,
                                        phoneNumber,
                                        playerId
                                )
                            } else {
                                // On the last page the server datetime is saved as sync_date_time;
                                // a response without page data saves none.
                                if (baseResponse.hasPage()) {
                                    Logger.debug("datetime " + baseResponse.getPage().getServerdatetime())
                                    PreferenceHelper.getInstance(requireActivity(), AppConstants.PREFERENCE_NAME).putLong(
                                        "sync_date_time",
                                        baseResponse.getPage().getServerdatetime()
                                    )
                                }
                                continueAfterLogin(progressDialog)
                            }
                        }
                    }
                }
        )
    }

    /**
     * Continue the app flow after login completion.
     */
    private fun continueAfterLogin(progressDialog: ProgressDialog?) {
        // Hides the metadata dialog if one was shown; a returning user reaches this with it
        // normally null.
        AppUtils.hideProgress(progressDialog)

        // A new user goes to ProfileSetupFragment with loginFlowData; this replace adds no
        // back-stack entry, so back does not return to this transaction.
        if (loginFlowData?.isNewUser() == 1) {
            try {


                val setupFragment = ProfileSetupFragment()
                val bundle = Bundle().apply {
                    putParcelable("extra_login_data", loginFlowData)
                }
                setupFragment.arguments = bundle
                requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layContainer, setupFragment)
                        .commitAllowingStateLoss()
            }
            catch (ex:Exception){

            }
        } else {
            val dashBoardIntent: Intent
            dashBoardIntent = if ("1".equals("1", ignoreCase = true)) {
                Intent(requireActivity(), AssociationMainActivity::class.java)
            } else {
                AppUtils.getDashboardIntent(requireActivity())
            }
            // CLEAR_TASK with NEW_TASK starts the dashboard in a fresh task, and finish() also
            // ends this activity, so back cannot return to login.
            dashBoardIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // is_set_pin carries the server's is_pin flag, which is false when loginFlowData is
            // null.
            dashBoardIntent.putExtra(
                    "is_set_pin",
                    loginFlowData?.isPin() == 1
            )
            startActivity(dashBoardIntent)
            requireActivity().finish()
        }
    }

    /**
     * Drops the sign-in and metadata answers still on their way; this fragment can't take them once destroyed.
     */
    override fun onDestroy() {
        ApiClient.cancel("sign_in")
        ApiClient.cancel("get_metadata")
        super.onDestroy()
    }

    /**
     * Bind a Truecaller profile response to local state.
     */
    fun setTrueProfile(trueProfile: TrueProfile?) {
        this.trueProfile = trueProfile
    }

    /**
     * Bind a selected country to local state.
     */
    fun setCountry(country: Country?) {
        // Refreshes none of the views; the caller has to run updateCountrySelection, as the picker
        // result listener does.
        this.selectedCountry = country
    }

    /**
     * The currently selected country.
     */
    fun getCountry(): Country? {
        return selectedCountry
    }

    /**
     * Close listener for snack bar actions.
     */
    class ErrorDialogCloseListener : SnackBar.Action {
        override fun onAction(snackBar: SnackBar) {
            snackBar.dismiss()
        }
    }

    /**
     * Display an error message for sign-in failures.
     */
    private fun showErrorDialog(message: String) {
        // Every sign-in error except code 17004 on the Truecaller path appears here, with an OK
        // label uppercased in the default locale.
        showBottomActionMessage(requireActivity(), message, getString(R.string.btn_ok).uppercase(
            Locale.getDefault()
        ), ErrorDialogCloseListener())
    }
}
