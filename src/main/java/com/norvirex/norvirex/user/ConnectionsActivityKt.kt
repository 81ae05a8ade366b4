package com.norvirex.norvirex.user

import com.norvirex.norvirex.BaseActivity

/** The user's connections, to find friends ("isFromSource"). A plain screen: the app only opens it. */
class ConnectionsActivityKt : BaseActivity()
