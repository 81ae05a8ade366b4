package app.login

import androidx.fragment.app.Fragment

/** The PIN set-up step (opened with "extra_login_data"). */
class PinSetupFragment : Fragment()
