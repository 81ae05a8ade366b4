/*
 * Four list adapters for the payment screen, each binding one model type to its row. Only the
 * UPI-app adapter does more than set text: it picks the icon from server-sent base64 first, then
 * from the installed app, else none.
 */
package com.norvirex.norvirex.insights.adapter

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PaymentDataModel
import com.norvirex.norvirex.model.PromoCodeModel
import com.norvirex.norvirex.model.UpiAppDetails

/** Active offers of the payment screen: one coupon code each. */
class ProActiveOffersAdapterKt(layoutResId: Int, data: List<PromoCodeModel>?) :
    BaseQuickAdapter<PromoCodeModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PromoCodeModel) {
        helper.setText(R.id.tvCouponCode, item.couponCode)
    }
}

/** UPI apps: the app's icon (sent as base64, else the installed one) and its name. */
class UPIAppsAdapterKt(layoutResId: Int, data: ArrayList<UpiAppDetails>?, private val packageManager: PackageManager) :
    BaseQuickAdapter<UpiAppDetails, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UpiAppDetails) {
        helper.setText(R.id.tvAppName, item.appName)
        val icon = helper.getView<ImageView>(R.id.ivAppIcon)
        // A null or empty base64 string gives null here, so the row falls through to the package
        // name instead of decoding nothing.
        val bytes = item.iconBase64?.takeIf { it.isNotEmpty() }?.let { Base64.decode(it, Base64.DEFAULT) }
        when {
            // decodeByteArray returns null for bytes that are not an image, which leaves the icon
            // empty.
            bytes != null -> icon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            !item.packageName.isNullOrEmpty() -> try {
                // getApplicationIcon throws NameNotFoundException when the package is not
                // installed. The catch clears the icon, so a recycled row does not keep another
                // app's icon.
                icon.setImageDrawable(packageManager.getApplicationIcon(item.packageName))
            } catch (e: PackageManager.NameNotFoundException) {
                icon.setImageDrawable(null)
            }
            else -> icon.setImageDrawable(null)
        }
    }
}

/** Wallets: their names, in the UPI app cells. */
class PaymentDataAdapterKt(layoutResId: Int, data: ArrayList<PaymentDataModel>?) :
    BaseQuickAdapter<PaymentDataModel, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PaymentDataModel) {
        // Wallets reuse the UPI cell's tvAppName view, with title as the shown name.
        helper.setText(R.id.tvAppName, item.title)
    }
}

/** Features of the plan on the payment screen. */
class PaymentScreenFeaturesAdapterKt(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvFeature, item)
    }
}
