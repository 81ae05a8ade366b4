package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** Registers or edits an academy (extra_academy_id, extra_is_active, extra_is_published). A plain screen: the app only opens it. */
class RegisterAcademyActivityKt : BaseActivity()
