package com.norvirex.norvirex.matches;

import com.norvirex.norvirex.BaseActivity;

/** Opened by the match scoring screens; its own screen is not part of this project yet. */
public class TeamPlayerActivity extends BaseActivity {
}
