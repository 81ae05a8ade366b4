package com.norvirex.norvirex.leaderboard;

import com.norvirex.norvirex.BaseActivity;

/** The screen of the table toppers leaderboard, opened from its story; its own screen is not part of this project yet. */
public class TableToppersActivityKt extends BaseActivity {
}
