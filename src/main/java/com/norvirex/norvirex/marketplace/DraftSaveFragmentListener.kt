/*
 * Snackbar action that dismisses the bar, returns RESULT_OK with is_ad_draft set to true to the
 * fragment's host activity, and finishes that activity.
 */
package com.norvirex.norvirex.marketplace

import android.app.Activity
import android.content.Intent
import app.snackbar.SnackBar

class DraftSaveFragmentListener(private val fragment: MarketPlacePostDetailFragmentKt) : SnackBar.SnackBarAction {
    override fun onClick(bar: SnackBar) {
        bar.dismiss()
        val i = Intent()
        i.putExtra("is_ad_draft", true)
        // If the fragment has no activity, both calls are skipped.
        fragment.activity?.setResult(Activity.RESULT_OK, i)
        fragment.activity?.finish()
    }
}
