package com.norvirex.norvirex

/** Cricket news of a city ("cityId"). A plain screen: the app only opens it. */
class NewsListingActivity : BaseActivity()
