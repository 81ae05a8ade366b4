package com.norvirex.norvirex.tournament;

import com.norvirex.norvirex.BaseActivity;

/** The home screen that sign-in leads to. */
public class AssociationMainActivity extends BaseActivity {
}
