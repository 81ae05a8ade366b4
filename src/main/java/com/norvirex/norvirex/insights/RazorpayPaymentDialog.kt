/*
 * Hands a new WebView to the Razorpay object given to newInstance and shows that view as the
 * dialog's content.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.razorpay.Razorpay

/** Shows the Razorpay checkout page in a dialog of its own. */
class RazorpayPaymentDialog : DialogFragment() {
    /**
     * Held only in the fragment instance, not in its arguments. When it is null, no WebView is
     * attached.
     */
    private var razorpay: Razorpay? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val webView = WebView(requireContext())
        razorpay?.setWebView(webView)
        return AlertDialog.Builder(requireContext()).setView(webView).create()
    }

    companion object {
        fun newInstance(razorpay: Razorpay?) = RazorpayPaymentDialog().apply { this.razorpay = razorpay }
    }
}
