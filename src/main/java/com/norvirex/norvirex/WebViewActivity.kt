package com.norvirex.norvirex

/** A web page ("extra_url"). A plain screen: the app only opens it. */
class WebViewActivity : BaseActivity()
