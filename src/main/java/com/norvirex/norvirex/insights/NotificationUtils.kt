/*
 * Finds which WhatsApp app is installed by asking the package manager about each known package, in
 * order.
 */
package com.norvirex.norvirex.insights

import android.content.Context
import android.content.pm.PackageManager

object NotificationUtils {
    private val WHATSAPP_PACKAGES = listOf("com.whatsapp", "com.whatsapp.w4b")

    /** The installed WhatsApp package (personal first, then business), or null. */
    fun getWhatsAppPackageName(context: Context): String? = WHATSAPP_PACKAGES.firstOrNull {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
