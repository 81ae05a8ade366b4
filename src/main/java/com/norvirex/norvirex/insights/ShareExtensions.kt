/*
 * Two String extensions that hand the receiver to another app through an implicit intent and, when
 * no app can take it, show a bottom message instead of letting the launch fail.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.helpers.showBottomMessage
import com.norvirex.norvirex.R

/** Shares this text on WhatsApp; from tells where the share started (for the log). */
fun String.shareOnWhatsApp(activity: Activity, from: String) {
    // Null means no WhatsApp package was found, so no intent is built.
    val pkg = NotificationUtils.getWhatsAppPackageName(activity)
    if (pkg == null) {
        showBottomMessage(activity, activity.getString(R.string.error_whatsapp_not_installed))
        return
    }
    val intent = Intent(Intent.ACTION_SEND).setPackage(pkg).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this)
    // startActivity throws ActivityNotFoundException when no activity takes the intent, and both
    // functions turn that into a message.
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showBottomMessage(activity, activity.getString(R.string.error_whatsapp_not_installed))
    }
}

/** Opens this link in the browser, under the given title. */
fun String.openCustomTabActivity(activity: Activity, newTask: Boolean, title: String) {
    // Uri.parse accepts any text, so a link that no app can view ends in the catch below.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(this)).putExtra(Intent.EXTRA_TITLE, title)
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showBottomMessage(activity, activity.getString(R.string.error_device_not_supported))
    }
}
