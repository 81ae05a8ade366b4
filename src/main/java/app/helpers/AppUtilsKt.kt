@file:JvmName("AppUtilsKt")

package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.norvirex.android.view.RadioButton
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.ActivityWhatsInMarketKt
import com.norvirex.gpl.R
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import app.listeners.Callback
import app.ads.RoadBlockAdDialog
import org.json.JSONException
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.snackbar.SnackBar

/**
 * Disables or enables all child radio buttons in a RadioGroup.
 *
 * @param enabled `true` to enable all children, `false` to disable.
 */
fun RadioGroup.setRadioGroupEnabled(enabled: Boolean) {
    for (i in 0 until childCount) {
        // When disabling, every child is cast to RadioButton, so any other child type throws. When
        // enabling, the cast is never evaluated. While disabled, only the checked option stays
        // visible.
        getChildAt(i).isEnabled = enabled
        // If disabling, hide unchecked radio buttons
        getChildAt(i).visibility = if (enabled) View.VISIBLE else (if ((getChildAt(i) as RadioButton).isChecked) View.VISIBLE else View.GONE)
    }
}

/**
 * Sets a drawable at the end of a TextView.
 *
 * @param drawableId Resource ID of the drawable.
 */
fun TextView.setEndDrawable(drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
}

/**
 * Displays a bottom snackbar message with default settings.
 *
 * @param activity Current activity.
 * @param message Message to show.
 */
fun showBottomMessage(activity: Activity?, message: String) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 4000, "", message, 1, true, "", null, "", null)
}

/**
 * Displays a bottom snackbar message with custom duration.
 */
fun showBottomMessageForDuration(activity: Activity?, message: String, timeout: Long) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, timeout, "", message, 1, true, "", null, "", null)
}

/**
 * Displays a bottom snackbar with a title + message.
 */
fun showBottomMessageWithTitle(activity: Activity?, title: String, message: String) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 4000, title, message, 1, true, "", null, "", null)
}

/**
 * Displays a bottom snackbar with only a title and a single action button.
 */
fun showBottomActionMessage(activity: Activity?, title: String, positiveButton: String, positiveListener: SnackBar.SnackBarAction) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 0, title, "", 1, false, positiveButton, positiveListener, "", null)
}

fun showBottomDismissMessage(activity: Activity?, title: String, buttonText: String) {
    // The only action closes the snackbar itself.
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 0, title, "", 1, false, buttonText, SnackBar.SnackBarAction { snackBarInstance -> snackBarInstance.dismiss() }, "", null)
}

/**
 * Bottom snackbar of type 2.
 */
fun showBottomWarning(activity: Activity?, message: String) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 4000, "", message, 2, true, "", null, "", null)
}

/**
 * Bottom snackbar of type 2 with title.
 */
fun showBottomWarningWithTitle(activity: Activity?, title: String, message: String) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 4000, title, message, 2, true, "", null, "", null)
}

/**
 * Bottom error message (snackbar type 3).
 */
fun showBottomError(activity: Activity?, message: String) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 4000, "", message, 3, true, "", null, "", null)
}

/**
 * Bottom error message with title.
 */
fun showBottomErrorWithTitle(activity: Activity?, title: String, message: String) {
    AppUtils.showSnackBar(activity, SnackBar.SnackBarPosition.BOTTOM, 4000, title, message, 3, true, "", null, "", null)
}

/**
 * Snackbar with positive action, custom title and message at Bottom.
 */
fun Activity.showBottomPositiveMessage(
    title: String,
    message: String,
    positive: String,
    positiveListener: SnackBar.SnackBarAction
) {
    AppUtils.showSnackBar(
        this,
        SnackBar.SnackBarPosition.BOTTOM,
        0,
        title,
        message,
        3,
        true,
        positive,
        positiveListener,
        "",
        null
    )
}

/**
 * Snackbar with positive and negative actions.
 */
fun Activity.showBottomTwoButtonMessage(
    title: String,
    message: String,
    positive: String,
    positiveListener: SnackBar.SnackBarAction,
    negative: String,
    negativeListener: SnackBar.SnackBarAction
) {
    AppUtils.showSnackBar(
        this,
        SnackBar.SnackBarPosition.BOTTOM,
        0,
        title,
        message,
        3,
        true,
        positive,
        positiveListener,
        negative,
        negativeListener
    )
}

/**
 * Show a full screen road block ad dialog.
 * Only shown while the daily and per-session limits allow it and the user is not pro.
 *
 * @param activity Context activity
 * @param supportFragmentManager FragmentManager to show the dialog
 * @param placementSource Where this ad is triggered from
 */
fun showRoadBlockAd(
    activity: Activity?,
    supportFragmentManager: FragmentManager, placementSource: String
) {
    // Check if allowed to show ad
    if (canShowRoadBlockAd(activity) && (activity != null && !activity.isProUser())) {
        // Show dialog
        val startAdDialogFragment = RoadBlockAdDialog.newInstance(placementSource)
        startAdDialogFragment.show(supportFragmentManager, startAdDialogFragment.tag)
    }
}

fun showShortToast(activity: Activity?, message: String) {
    AppUtils.showToast(activity, message, 1, false)
}

fun showLongToast(activity: Activity?, message: String) {
    AppUtils.showToast(activity, message, 1, true)
}

/**
 * Checks the pro-and-insights flag of the app config.
 * Uses flags from configuration.
 */
fun Context.isMarketplaceFeatureEnabled(): Boolean {
    val appConfig = NorviRex.getApp().yourAppConfig

    // The first comparison is always true and the last always false, so the result rests only on
    // the config being present and on isProAndInsightsFeature.
    return ("1".equals(
        "1",
        true
    ) && (appConfig != null && appConfig.isProAndInsightsFeature)) || "1".equals("0", true)
}

/**
 * Determines whether ads should be displayed.
 * True when the build flag is set and the user is logged out or not a pro.
 */
fun Context.shouldShowAds(): Boolean {
    // The leading comparison is always false, so this returns false and the user checks are never
    // reached.
    return "1".equals("0", true) && (NorviRex.getApp().isLoggedOut || NorviRex.getApp().currentUser.isPro == 0)
}

fun Context.isRemoteFlagOn(): Boolean {
    // Always false as written.
    return "1".equals("0", true)
}

fun Activity.checkMarketplaceCountry(
    canPostMarketPlace: Callback,
    checkEligibility: Boolean
) {
    val progressDialog = AppUtils.showProgress(this, true)
    val call = NorviRex.apiClient.checkMarketplaceCountryEnabled(AppUtils.getApiHeader(this), NorviRex.getApp().accessToken2)
    ApiClient.callApi("checkMarketplaceCountryEnable", call, object : ApiCallback() {
        override fun onApiResponse(err: ErrorResponse?, mBaseResponse: BaseResponse?) {
            // Dismissed before branching, so this dialog closes on every outcome. In the
            // eligibility path, checkSellerPayment opens its own.
            AppUtils.dismissProgress(progressDialog)
            if (err != null) {
                Logger.log("checkMarketplaceCountryEnable err $err")
                showBottomErrorWithTitle(
                    this@checkMarketplaceCountry,
                    "",
                    err.getMessage()
                )
                canPostMarketPlace.onFailure(err)
                return
            }

            try {
                Logger.log("checkMarketplaceCountryEnable" + mBaseResponse?.jsonObject)

                if (checkEligibility) {
                    val user = NorviRex.getApp().currentUser
                    // A null seller id is sent as -1, and -1 is passed as paymentId. In this path
                    // the caller hears back only through checkSellerPayment's callback.
                    checkSellerPayment(user?.sellerId, -1, canPostMarketPlace)
                } else {
                    canPostMarketPlace.onSuccess(mBaseResponse)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    })
}

fun Activity.checkSellerPayment(
    sellerId: Int?,
    paymentId: Int?,
    canPostMarketPlace: Callback
) {
    val progressDialog = AppUtils.showProgress(this, true)
    val call = NorviRex.apiClient.checkSellerPaymentFlow(
        AppUtils.getApiHeader(this),
        NorviRex.getApp().accessToken2,
        sellerId ?: -1,
        paymentId ?: -1
    )
    ApiClient.callApi("checkSellerPayment", call, object : ApiCallback() {
        override fun onApiResponse(err: ErrorResponse?, mBaseResponse: BaseResponse?) {
            if (err != null) {
                // The progress dialog is closed on both the error and success paths before the
                // caller's callback runs.
                AppUtils.dismissProgress(progressDialog)
                Logger.log("err " + err)

                // This code gets a snackbar with duration 0 and an OK button, instead of the 4000
                // ms message used for other errors.
                if (err.getCode() == 75044) {
                    AppUtils.showSnackBar(
                        this@checkSellerPayment,
                        SnackBar.SnackBarPosition.BOTTOM,
                        0,
                        "",
                        err.getMessage(),
                        3,
                        false,
                        getString(R.string.btn_ok).toString().uppercase(Locale.getDefault()),
                        SnackBar.SnackBarAction { snackbar ->
                            snackbar.dismiss()
                        },
                        "",
                        null
                    )
                } else {
                    showBottomMessageWithTitle(
                        this@checkSellerPayment,
                        "",
                        err.getMessage()
                    )
                }
                canPostMarketPlace.onFailure(err)
                return
            }

            AppUtils.dismissProgress(progressDialog)
            try {
                // A null err is taken to mean a response is present, and the !! relies on that.
                Logger.log("checkSellerPayment " + mBaseResponse!!.jsonObject)
                canPostMarketPlace.onSuccess(mBaseResponse)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    })
}

fun Date.getYearsSince(): Int {
    val date = Calendar.getInstance()
    date.time = Date(this.time - Date().time)
    // The elapsed time becomes an offset from the epoch, and its year is read back. A date 25.5
    // years ago lands mid-1944, so the result is 1970 - 1945 = 25, the whole years elapsed. Half a
    // year in the future gives -1.
    return 1970 - (date.get(Calendar.YEAR) + 1)
}

/**
 * Gets the size of the file in bytes (if exists), else 0.0.
 */
fun File.getFileSizeBytes(): Double {
    // A missing file reports 0.0 rather than throwing.
    return if (!this.exists()) 0.0 else this.length().toDouble()
}

/**
 * Converts file size from bytes to kilobytes.
 */
fun File.getFileSizeKb(): Double {
    return this.getFileSizeBytes() / 1024
}

/**
 * Converts file size from bytes to megabytes.
 */
fun File.getFileSizeMb(): Double {
    // For example, 3,145,728 bytes is 3072 KB and 3 MB.
    return this.getFileSizeKb() / 1024
}

fun canShowRoadBlockAd(activity: Activity?): Boolean {
    // The date is part of the key, so each new day reads a fresh entry that defaults to 0; the
    // daily count restarts without anything being cleared.
    val dateKey = activity?.getString(R.string.interstitial_ads_shown_today, "ROAD_BLOCK", AppUtils.formatCurrentDate("dd_MM_yyyy"))
    val numberOfAdsShownTodayCount =
        PreferenceHelper.getInstance(activity, AppConstants.APP_PREF).getInteger(dateKey, 0)
    val numberOfAdsShownForCurrentSessionCount = PreferenceHelper.getInstance(activity, AppConstants.APP_PREF)
        .getInteger("pref_road_block_ad_count_for_current_session", 0)

    val appConfig = NorviRex.getApp().appConfig

    // A missing per-day or per-session limit counts as 1. With roadBlockAdsPerDay of 3, a daily
    // count of 2 allows the ad and 3 blocks it. Both limits must have room, and
    // isBrandPromotionEnable must be 1.
    return (appConfig != null && (appConfig.isBrandPromotionEnable == 1 && (numberOfAdsShownTodayCount < (appConfig.roadBlockAdsPerDay ?: 1) && numberOfAdsShownForCurrentSessionCount < (appConfig.roadBlockAdsPerSession ?: 1))))
}

/**
 * Checks if the livestream feature is available for this app version.
 */
fun Context.isLivestreamEnabled(): Boolean {
    val appConfig = NorviRex.getApp().yourAppConfig
    // The comparison is always true, so only isHavingLivestream == 1 decides.
    return "1".equals(
        "1",
        true
    ) && (appConfig != null && (appConfig.isHavingLivestream == 1))
}


/**
 * Checks whether the current user is a Pro user.
 *
 * Ensures:
 * - User is logged in.
 * - Pro status (isPro == 1) is true in currentUser data.
 */
fun Context.isProUser(): Boolean {
    // A logged-out user short-circuits the check, so currentUser is not read.
    return !NorviRex.getApp().isLoggedOut && (NorviRex.getApp().currentUser.isPro == 1)
}

fun Activity.isErrorCode1910(errorResponse: ErrorResponse): Boolean {
    return errorResponse.code == 1910
}

fun Activity.isErrorCode19054(errorResponse: ErrorResponse): Boolean {
    return errorResponse.code == 19054
}

/**
 * Utility extension to track when a NestedScrollView is actively being scrolled.
 *
 * The [listener] is triggered with `true` when scrolling is detected after [scrollingDelayMs],
 * and with `false` when scrolling stops after [stopDelayMs].
 *
 * @param scrollingDelayMs Delay before considering scrolling as started.
 * @param stopDelayMs Delay before considering scrolling as stopped.
 * @param listener Lambda that receives scrolling state as Boolean.
 */
fun NestedScrollView.setScrollStateListener(
    scrollingDelayMs: Long = 100L,
    stopDelayMs: Long = 400L,
    listener: (Boolean) -> Unit
) {
    // Each move event posts another callback and none are removed, so the listener can receive
    // true many times. Keep scrollingDelayMs below stopDelayMs, or a true posted by the last move
    // can arrive after the false.
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                // Scrolling started
                handler.postDelayed({ listener(true) }, scrollingDelayMs)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Scrolling ended
                handler.postDelayed({ listener(false) }, stopDelayMs)
            }
        }
        // Returning false leaves the event to the view, so scrolling itself still works.
        false
    }
}



/**
 * Opens the promotion screen (ActivityWhatsInMarketKt) and logs analytics event.
 *
 * @param whichCategory Optional category ID
 * @param type Category name used for analytics
 * @param canPostMarketPlace Callback, not used here
 */
fun Activity.openPromoteScreen(
    whichCategory: Int?,
    type: String,
    canPostMarketPlace: Callback
) {
    // Analytics failures are caught so the screen still opens.
    try {
        AnalyticsTracker.getInstance(this).logEvent(
            "global_promote_click",
            "categoryName",
            type
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    startActivity(Intent(this, ActivityWhatsInMarketKt::class.java))
    AppUtils.setActivityTransition(this, true)
}

fun Context.getResourceId(name: String?, resType: String): Int {
    // A null name throws instead of being looked up. An unknown name makes getIdentifier return 0.
    name ?: throw Resources.NotFoundException()
    return resources.getIdentifier(name, resType, packageName)
}

fun Context.getThemeColor(attr: Int): Int {
    return resolveThemeAttribute(attr).run {
        if (resourceId != 0) ContextCompat.getColor(this@getThemeColor, resourceId) else data
    }
}

fun Context.resolveThemeAttribute(attr: Int): TypedValue =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }

// Formatted with a fixed locale so the result always parses back as a number
fun Double.roundDouble(decimals: Int): Double {
    // For example, 3.14159 with 2 decimals formats as "3.14" and parses back to 3.14.
    return String.format(Locale.US, "%.${decimals}f", this).toDouble()
}

fun Float.roundFloat(decimals: Int): Float {
    return String.format(Locale.US, "%.${decimals}f", this).toFloat()
}

fun canShowAds(context: Context): Boolean = context.shouldShowAds()

fun showScreenDialog(activity: Activity?, supportFragmentManager: FragmentManager, placementSource: String) =
    showRoadBlockAd(activity, supportFragmentManager, placementSource)

fun NestedScrollView.onScrollStopListener(listener: (Boolean) -> Unit) = setScrollStateListener(listener = listener)
