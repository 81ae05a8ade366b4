package com.norvirex.norvirex.model

/** A match official (scorer, umpire) who can take over scoring. */
class MatchOfficials {
    var matchOfficialId = 0
    var name: String? = null
}
