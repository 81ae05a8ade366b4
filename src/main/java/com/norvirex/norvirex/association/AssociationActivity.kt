package com.norvirex.norvirex.association

import com.norvirex.norvirex.BaseActivity

/** Cricket associations. A plain screen: the app only opens it. */
class AssociationActivity : BaseActivity()
