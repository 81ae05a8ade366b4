package com.norvirex.norvirex.marketplace;

import com.norvirex.norvirex.BaseActivity;

/** The promote-in-marketplace screen opened by openPromoteScreen; its own screen is not part of this project yet. */
public class ActivityWhatsInMarketKt extends BaseActivity {
}
