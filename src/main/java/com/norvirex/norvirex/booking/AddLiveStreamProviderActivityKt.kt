package com.norvirex.norvirex.booking

import com.norvirex.norvirex.BaseActivity

/** Adds or edits a live-stream provider profile (ecosystemId, extra_is_active, extra_is_published). A plain screen: the app only opens it. */
class AddLiveStreamProviderActivityKt : BaseActivity()
