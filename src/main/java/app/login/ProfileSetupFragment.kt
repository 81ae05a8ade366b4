package app.login

import androidx.fragment.app.Fragment

/** The profile set-up step of a new user (opened with "extra_login_data"). */
class ProfileSetupFragment : Fragment()
