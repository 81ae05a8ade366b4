package com.norvirex.norvirex.scorecard

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The live-score notification; the live insights only check whether it runs. */
class MatchScoreNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
