package com.norvirex.norvirex.team

import androidx.fragment.app.Fragment

/** A team's leaderboard page; the club profile only tells it apart from its own tabs. */
class TeamLeaderBoardFragment : Fragment()
