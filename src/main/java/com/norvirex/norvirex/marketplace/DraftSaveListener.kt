/*
 * Snackbar action that dismisses the bar, returns RESULT_OK with is_ad_draft set to true, and
 * finishes the given activity.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.content.Intent
import app.snackbar.SnackBar

class DraftSaveListener(private val activity: MarketPlacePostDetailActivity) : SnackBar.SnackBarAction {
    override fun onClick(bar: SnackBar) {
        bar.dismiss()
        val i = Intent()
        i.putExtra("is_ad_draft", true)
        activity.setResult(Activity.RESULT_OK, i)
        activity.finish()
    }
}
