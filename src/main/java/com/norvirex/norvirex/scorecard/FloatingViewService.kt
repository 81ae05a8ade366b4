package com.norvirex.norvirex.scorecard

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The floating live-score view; the live insights only check whether it runs. */
class FloatingViewService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
