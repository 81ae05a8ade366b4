package com.norvirex.norvirex.tournament;

import com.norvirex.norvirex.BaseActivity;

/** The home screen that sign-in and the match scoring screens lead to; its own screen is not part of this project yet. */
public class AssociationMainActivity extends BaseActivity {
}
