package app.login

import androidx.fragment.app.Fragment

/** The mobile or email sign-in step (opened with "extra_login_data"). */
class LoginWithMobileOrEmailFragment : Fragment()
