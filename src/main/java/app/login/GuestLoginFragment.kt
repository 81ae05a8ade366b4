package app.login

import androidx.fragment.app.Fragment

/** The guest sign-in step. */
class GuestLoginFragment : Fragment()
