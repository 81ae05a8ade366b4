package com.norvirex.norvirex.scorecardedit

import com.norvirex.norvirex.matches.TeamPlayerActivity

/** The ball editors' player picker: they pass "teamId" and "match_id" and read "Selected Player", as TeamPlayerActivity's callers do. */
class ChangesPlayerActivityKt : TeamPlayerActivity()
