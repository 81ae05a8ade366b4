/*
 * Takes the sign-in data from its arguments, shapes a single field for a mobile number or an email
 * by login type, and checks the entry when Continue is tapped. A valid entry is written into that
 * same LoginFlowData object, which becomes the argument of the PinVerifyFragment that replaces
 * this screen. Any type other than MOBILE, and missing arguments, take the email path.
 */
package app.login

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.helpers.AppUtils
import com.norvirex.gpl.R
import com.norvirex.norvirex.model.LoginFlowData

/**
 * The mobile or email sign-in step (opened with "extra_login_data"): one field, the mobile number
 * beside the country's code or the email; Continue hands it on to the PIN step.
 */
class LoginWithMobileOrEmailFragment : Fragment() {

    /**
     * Null until onViewCreated reads the arguments, and stays null when none were passed; the
     * entry is then still checked but not stored.
     */
    private var loginFlowData: LoginFlowData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_with_mobile_or_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginFlowData = arguments?.getParcelable("extra_login_data")
        val isMobile = loginFlowData?.loginType == AppUtils.LoginType.MOBILE
        val country = loginFlowData?.country
        val field = view.findViewById<EditText>(R.id.etMobileOrEmail)
        val countryCode = view.findViewById<TextView>(R.id.tvCountryCode)
        countryCode.visibility = if (isMobile) View.VISIBLE else View.GONE
        countryCode.text = country?.countryCode
        if (isMobile) {
            field.setHint(R.string.hint_mobile)
            field.inputType = InputType.TYPE_CLASS_NUMBER
            // A null country gives 0 and skips the block, so the !! is only reached with a country
            // present.
            if ((country?.mobileMaxLength ?: 0) > 0) {
                field.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(country!!.mobileMaxLength))
            }
        } else {
            field.setHint(R.string.hint_email)
            field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        view.findViewById<View>(R.id.btnContinue).setOnClickListener { onContinue(field, isMobile) }
    }

    private fun onContinue(field: EditText, isMobile: Boolean) {
        val text = field.text.toString().trim()
        val country = loginFlowData?.country
        // The first failing check picks the message. With a minimum of 9 and a maximum of 10,
        // "12345" is too short, eleven digits fail because 10 lies in 1 until 11, and ten digits
        // pass.
        val error = when {
            text.isEmpty() -> if (isMobile) R.string.error_enter_mobile else R.string.error_enter_email
            // A length of 0 means the country sets no bound.
            isMobile && (text.length < (country?.mobileMinLength ?: 0)
                    || (country?.mobileMaxLength ?: 0) in 1 until text.length) -> R.string.error_please_enter_valid__phone_number
            !isMobile && !AppUtils.isValidEmail(text) -> R.string.error_please_enter_valid_email
            else -> 0
        }
        if (error != 0) {
            field.error = getString(error)
            return
        }
        if (isMobile) loginFlowData?.mobile = text else loginFlowData?.email = text
        val fragment = PinVerifyFragment()
        fragment.arguments = Bundle().apply { putParcelable("extra_login_data", loginFlowData) }
        // addToBackStack lets Back return here; commitAllowingStateLoss still commits after state
        // is saved, but the change can be lost if the activity is recreated.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.layContainer, fragment).addToBackStack("pin")
            .commitAllowingStateLoss()
    }
}
