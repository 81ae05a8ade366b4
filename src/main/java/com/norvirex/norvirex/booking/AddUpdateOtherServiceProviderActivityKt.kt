package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** Adds or edits another service provider profile (ecosystemId, ecosystemData). A plain screen: the app only opens it. */
class AddUpdateOtherServiceProviderActivityKt : BaseActivity()
