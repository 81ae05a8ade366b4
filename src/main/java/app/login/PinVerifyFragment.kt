/*
 * Fragment screen where a returning user enters a four-digit PIN to sign in by mobile number or by
 * email, and can request a resent OTP to reset the PIN. The login data is read from the fragment
 * arguments in initViews, and every later request body and branch reads it. Entering four digits
 * clicks the verify button itself, which checks the length and then sends the sign-in request. On
 * success the old session is cleared and the new user is saved to preferences and the offline
 * store. The activity task is then replaced with the home screen. A successful resend hands the
 * same login data on to PinSetupFragment.
 */
package app.login

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import animation.AnimationUtils
import app.api.ApiCallback
import app.api.ApiClient
import database.UserTable
import app.binding.VerifyPinBinding
import app.helpers.ApiParams
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.MetaDataIntentJobService
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.LoginFlowData
import com.norvirex.norvirex.model.User
import com.norvirex.norvirex.tournament.AssociationMainActivity
import com.norvirex.gpl.R
import com.google.gson.JsonObject
import logging.Logger
import retrofit2.Call

class PinVerifyFragment : Fragment() {

    /**
     * View binding, held only between onCreateView and onDestroyView; every access goes through ?.
     * so callbacks arriving after the view is gone do nothing to the UI.
     */
    private var binding: VerifyPinBinding? = null
    /**
     * Login details passed in under "extra_login_data"; when absent, loginType is null, so every
     * branch treats the flow as email.
     */
    private var loginFlowData: LoginFlowData? = null
    /**
     * Kept as a field so the sign-in callback can dismiss the same dialog that signInWithPin
     * opened.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VerifyPinBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupListeners()
    }

    /**
     * Reads the arguments first, because the welcome text and all later request bodies depend on
     * loginFlowData.
     */
    private fun initViews() {
        // Retrieve arguments
        loginFlowData = arguments?.getParcelable<LoginFlowData>("extra_login_data")

        // Setup User Name
        binding?.welcomeText?.text = getString(R.string.welcome_back_user, loginFlowData?.userName ?: "")

        // Setup PinView Configuration
        binding?.pinView?.setPasswordHidden(true)
        // Each PIN box is sized to 21% of the screen width, using integer math: a 1080 px wide
        // screen gives 1080 * 21 / 100 = 226 px. Any exception here is swallowed, so the default
        // width stays.
        try {
            val width = requireActivity().resources.displayMetrics.widthPixels
            binding?.pinView?.setItemWidth((width * 21) / 100)
        } catch (_: Exception) {}
    }

    private fun setupListeners() {
        // Auto-focus and show keyboard
        binding?.pinView?.post {
            AppUtils.showKeyboard(requireContext(), binding?.pinView)
            binding?.pinView?.requestFocus()
        }

        binding?.backButton?.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding?.resendButton?.setOnClickListener {
            resendOtp()
        }

        // Shared by manual taps and the auto-submit watcher, so the completeness check guards both
        // paths. An incomplete PIN shakes the PIN view and shows the "set PIN" error instead of
        // calling the server.
        binding?.verifyButton?.setOnClickListener {
            if (!isPinComplete()) {
                setErrorVisible(true, "", getString(R.string.error_set_pin_msg), binding?.pinView)
                return@setOnClickListener
            }
            // Proceed to login with PIN
            val enteredPin = binding?.pinView?.text.toString()
            signInWithPin(enteredPin)
        }

        // Submit automatically once all four digits are entered
        binding?.pinView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Fires on every edit. It submits only when exactly four characters are present, so
            // clearing the field after a failed sign-in (length 0) does not resubmit.
            override fun afterTextChanged(s: Editable) {
                Logger.debug("otp lenth ${s.length}")
                if (s.length == 4) {
                    binding?.verifyButton?.callOnClick()
                }
            }
        })
    }

    /**
     * Sends country code plus mobile to resendOtpV2 for mobile logins, or country code plus email
     * to resendEmailOtp otherwise. On success it moves on to PinSetupFragment rather than staying
     * on this screen.
     */
    private fun resendOtp() {
        setErrorVisible(false, "", "", null)
        val isMobile = loginFlowData?.loginType == AppUtils.LoginType.MOBILE
        val call: Call<JsonObject>
        if (isMobile) {
            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty(ApiParams.encode("country_code"), ApiParams.encode(loginFlowData?.country?.countryCode))
                jsonObject.addProperty(ApiParams.encode("mobile"), ApiParams.encode(loginFlowData?.mobile))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = NorviRex.apiClient.resendOtpV2(AppUtils.getRequestHeader(requireActivity()), jsonObject)
        } else {
            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty(ApiParams.encode("country_code"), ApiParams.encode(loginFlowData?.country?.countryCode))
                jsonObject.addProperty(ApiParams.encode("email"), ApiParams.encode(loginFlowData?.email))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = NorviRex.apiClient.resendEmailOtp(AppUtils.getRequestHeader(requireActivity()), jsonObject)
        }

        // An error response shows its message without shaking the PIN view and stays on this
        // screen. Only a successful response leads to navigation.
        ApiClient.enqueue("resend_otp", call, object : ApiCallback() {
            override fun onResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
                if (errorResponse != null) {
                    Logger.debug("ERROR $errorResponse")
                    setErrorVisible(true, "", errorResponse.message, null)
                    return
                }
                Logger.debug("otp response: %s$response")
                val message = (response!!.data as JsonObject).get("message").asString

                try {
                    val fragment = PinSetupFragment()
                    val bundle = Bundle()
                    // The flag is set on the same LoginFlowData instance that is then bundled, so
                    // PinSetupFragment receives pinForgot = 1.
                    loginFlowData?.pinForgot = 1
                    // Prefill the OTP when the server message contains one
                    val pattern = "\\d{5}"
                    val matchedText = message.let { AppUtils.findMatch(it, pattern) }
                    matchedText?.let {
                        loginFlowData?.otpValue = it
                    }

                    bundle.putParcelable("extra_login_data", loginFlowData)
                    fragment.arguments = bundle

                    // commitAllowingStateLoss is used because this runs in a network callback that
                    // may arrive after the activity saved its state, where commit would throw
                    // IllegalStateException. Adding the transaction to the back stack as
                    // "verification" lets Back return to this PIN screen.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.activity_start_in, R.anim.activity_start_out, R.anim.activity_end_in, R.anim.activity_end_out)
                        .replace(R.id.layContainer, fragment)
                        .addToBackStack("verification")
                        .commitAllowingStateLoss()
                } catch (ignore: Exception) {
                }
            }
        })
    }

    /**
     * Opens a non-cancelable progress dialog that names the phone (country code plus mobile) or
     * the email. The request carries the stored pseudo id and the PIN, and the email branch also
     * sends mobile.
     */
    private fun signInWithPin(enteredPin: String?) {
        setErrorVisible(false, "", "", null)
        progressDialog = AppUtils.showProgressDialog(requireActivity(), getString(R.string.msg_verify_phone, if (loginFlowData?.loginType == AppUtils.LoginType.MOBILE) getString(R.string.phone_number_with_country_code, loginFlowData?.country?.countryCode, loginFlowData?.mobile) else loginFlowData?.email), false)
        val isMobile = loginFlowData?.loginType == AppUtils.LoginType.MOBILE
        val call: Call<JsonObject>
        if (isMobile) {
            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty(ApiParams.encode("sudo_id"), ApiParams.encode(PreferenceHelper.getInstance(requireActivity(), AppConstants.PREF_NAME).getString("key_pseudo_id")))
                jsonObject.addProperty(ApiParams.encode("country_code"), ApiParams.encode(loginFlowData?.country?.countryCode))
                jsonObject.addProperty(ApiParams.encode("mobile"), ApiParams.encode(loginFlowData?.mobile))
                jsonObject.addProperty(ApiParams.encode("pin"), ApiParams.encode(enteredPin))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = NorviRex.apiClient.userSignInPin(AppUtils.getRequestHeader(requireActivity()), jsonObject)
        } else {
            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty(ApiParams.encode("sudo_id"), ApiParams.encode(PreferenceHelper.getInstance(requireActivity(), AppConstants.PREF_NAME).getString("key_pseudo_id")))
                jsonObject.addProperty(ApiParams.encode("country_code"), ApiParams.encode(loginFlowData?.country?.countryCode))
                jsonObject.addProperty(ApiParams.encode("mobile"), ApiParams.encode(loginFlowData?.mobile))
                jsonObject.addProperty(ApiParams.encode("email"), ApiParams.encode(loginFlowData?.email))
                jsonObject.addProperty(ApiParams.encode("pin"), ApiParams.encode(enteredPin))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = NorviRex.apiClient.signInWithPinByEmail(AppUtils.getRequestHeader(requireActivity()), jsonObject)
        }
        // The progress dialog is dismissed first, so it closes on both the error and the success
        // path.
        ApiClient.enqueue("sign_in", call, object : ApiCallback() {
            override fun onResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
                AppUtils.dismissProgress(progressDialog)
                if (errorResponse != null) {
                    Logger.debug("signinWithPin: %s", errorResponse)
                    // On failure the message is shown with a shake, the PIN is cleared, and focus
                    // and the keyboard are restored in a posted block so the user can retype at
                    // once.
                    setErrorVisible(true, "", errorResponse.message, binding?.pinView)
                    binding?.pinView?.setText("")
                    binding?.pinView?.post {
                        binding?.pinView?.requestFocus()
                        AppUtils.showKeyboard(requireActivity(), binding?.pinView)
                    }
                    return
                }
                AppUtils.hideKeyboard(requireContext(), binding?.pinView)

                try {
                    val mAnalytics = AnalyticsTracker.getInstance(requireActivity())
                    mAnalytics.trackEvent(
                        "log_in",
                        *arrayOf<String>(
                            "item_name",
                            "PIN",
                            "IS_EMAIL",
                            if (loginFlowData?.loginType == AppUtils.LoginType.MOBILE) "false" else "true",
                            "is_new",
                            "false"
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                NorviRex.getInstance().cancelOtpTimer()
                Logger.debug("signinWithPin: %s", response)
                // jsonUser is the same object as response.data, because the cast does not copy it.
                // The access_token added here is therefore also present in the object passed to
                // saveCurrentUser.
                val jsonUser = response!!.data as JsonObject
                jsonUser.addProperty("access_token", response.accessToken)

                // Runs before the new user is saved, so clearing the previous session comes
                // before the new data is stored.
                AppUtils.clearPreviousSession(requireActivity())
                NorviRex.getInstance().saveCurrentUser(response.data as JsonObject)
                val user = User.fromJson(jsonUser)

                // The parsed user is written to the offline store's user table as a single-row
                // bulk insert.
                NorviRex.offlineStore.bulkInsert(UserTable.TABLE, arrayOf<ContentValues>(user.contentValue))

                // Marks that a PIN exists on this device. The first-time flag is true only when
                // isNewUser is exactly 1; a null loginFlowData stores false.
                PreferenceHelper.getInstance(requireActivity(), AppConstants.PREF_NAME).putBoolean("pref_is_set_pin", true)
                PreferenceHelper.getInstance(requireActivity(), AppConstants.PREF_NAME).putBoolean("key_is_first_time_user", loginFlowData?.isNewUser == 1)

                launchHomeAfterLogin()
            }
        })
    }

    private fun launchHome() {
        AppUtils.hideKeyboard(requireActivity(), binding?.pinView)
        val intent = if ("1".equals("1", ignoreCase = true)) {
            Intent(requireActivity(), AssociationMainActivity::class.java)
        } else {
            AppUtils.getHomeIntent(requireActivity())
        }
        // NEW_TASK together with CLEAR_TASK removes the login activities, so Back from home does
        // not return to the PIN screen. The current activity is also finished after the start.
        intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        requireActivity().finish()
    }

    /**
     * Complete means not empty according to AppUtils.isPinEmpty and exactly four characters long,
     * matching the auto-submit length.
     */
    private fun isPinComplete(): Boolean {
        return !AppUtils.isPinEmpty(binding?.pinView?.text.toString()) && binding?.pinView?.text.toString().length == 4
    }

    /**
     * Every caller here passes an empty title, so the title row is always gone and only the
     * message can show. An empty message hides that row too. The shake runs only when a view is
     * passed in.
     */
    private fun setErrorVisible(visible: Boolean, title: String?, message: String?, pinView: View?) {
        if (visible) {
            binding?.otpError?.let {
                AnimationUtils.animate(it.root, "FADE_IN", 500L)
            }
            binding?.otpError?.root?.visibility = View.VISIBLE
            binding?.otpError?.titleText?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.otpError?.messageText?.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.otpError?.titleText?.text = title
            binding?.otpError?.messageText?.text = message
            pinView?.let { AnimationUtils.animateAttention(it, "ATTENTION_SHAKE", 500L) }
        } else {
            binding?.otpError?.root?.visibility = View.GONE
        }
    }

    /**
     * The metadata job is queued before the home screen starts, so it runs regardless of the
     * activity change that follows.
     */
    private fun launchHomeAfterLogin() {
        val metaDataJobIntent = Intent(requireActivity(), MetaDataIntentJobService::class.java)
        MetaDataIntentJobService.enqueueWork(requireActivity(), metaDataJobIntent)
        AppUtils.dismissProgress(progressDialog)
        launchHome()
    }

    /**
     * Dropping the binding here avoids holding the destroyed view hierarchy while the fragment
     * instance lives on, for example on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
