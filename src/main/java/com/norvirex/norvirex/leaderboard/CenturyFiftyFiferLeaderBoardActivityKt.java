package com.norvirex.norvirex.leaderboard;

import com.norvirex.norvirex.BaseActivity;

/** The screen of the century, fifty and fifer leaderboard, opened from its story; its own screen is not part of this project yet. */
public class CenturyFiftyFiferLeaderBoardActivityKt extends BaseActivity {
}
