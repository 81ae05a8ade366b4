package com.norvirex.norvirex.marketplace

import com.norvirex.norvirex.BaseActivity

/** Category step of a new marketplace post; this area only opens it for a result. */
class ActivityChooseCategoryKt : BaseActivity()
