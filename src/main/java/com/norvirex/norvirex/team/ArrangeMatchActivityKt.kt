package com.norvirex.norvirex.team

import com.norvirex.norvirex.BaseActivity

/** Arrange a match against another team. A plain screen: the app only opens it. */
class ArrangeMatchActivityKt : BaseActivity()
