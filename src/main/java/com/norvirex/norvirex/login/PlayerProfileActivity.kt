package com.norvirex.norvirex.login

import com.norvirex.norvirex.BaseActivity

/** A player's profile (playerId). A plain screen: the app only opens it. */
class PlayerProfileActivity : BaseActivity()
