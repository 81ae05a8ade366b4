/*
 * Handles the brand-details response: it hides the progress dialog, parses a successful body into
 * a MarketBrandDataModel stored on the activity, and fills the name, description, country and
 * views line, logo and media slider from that stored model. Only after these fields are set does
 * it call the activity's header and section updates and then loadMarketFeed. On an error the main
 * layout is hidden again. A null JSON body leaves the layout visible but unfilled.
 */
package com.norvirex.norvirex.marketplace

import android.app.Dialog
import android.text.Html
import android.view.View
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.model.MarketBrandDataModel
import com.google.gson.Gson
import app.api.ApiCallback
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONException
import ui.PhotoSliderAdapter

/**
 * Handles the brand details response and fills the brand header, logo and media slider.
 */
class BrandDetailsCallback(private val dialog: Dialog, private val activity: MarketBrandDetailsActivityKt) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        // The layout is made visible before branching, so the error branch has to hide it again
        // straight after.
        MarketBrandDetailsActivityKt.getBinding(activity).layoutMain.visibility = View.VISIBLE

        if (err != null) {
            Logger.debug("getMarketPlaceBrandDetails $err")
            MarketBrandDetailsActivityKt.getBinding(activity).layoutMain.visibility = View.GONE
        } else {
            Logger.debug("getMarketPlaceBrandDetails $baseResponse")
            val jsonObject = baseResponse?.jsonObject

            try {
                jsonObject?.let {
                    val gson = Gson()
                    // The parsed model is stored on the activity, and every read below goes back
                    // through getBrandData(), so the UI shows exactly what setBrandData kept.
                    activity.setBrandData(gson.fromJson(it.toString(), MarketBrandDataModel::class.java))

                    activity.setBrandName(activity.getBrandData()?.marketplaceBrandName)
                    MarketBrandDetailsActivityKt.getBinding(activity).tvBrandName.text = activity.getBrandData()?.marketplaceBrandName
                    MarketBrandDetailsActivityKt.getBinding(activity).tvBrandDescription.text =
                        Html.fromHtml(activity.getBrandData()?.marketplaceBrandDescription)
                    // For example, country "Kenya" and totalViews 120 give "Kenya  •  120 Views".
                    // A null country is appended by StringBuilder as the text "null".
                    MarketBrandDetailsActivityKt.getBinding(activity).tvBrandDetail.text =
                        StringBuilder().append(activity.getBrandData()?.marketplaceBrandCountry)
                            .append("  •  ").append(activity.getBrandData()?.totalViews).append(" Views").toString()

                    // A missing or empty logo URL falls back to the default_player drawable
                    // instead of loading from the network.
                    if (!AppUtils.isEmptyString(activity.getBrandData()?.marketplaceBrandLogo)){
                        AppUtils.setImageFromUrl(activity, activity.getBrandData()?.marketplaceBrandLogo, MarketBrandDetailsActivityKt.getBinding(activity).ivBrandLogo, true, true, -1, false, null, "m", "market_brand_logo/")
                    } else {
                        MarketBrandDetailsActivityKt.getBinding(activity).ivBrandLogo.setImageResource(R.drawable.default_player)
                    }

                    // These run only after setBrandData and the text fields, so the activity
                    // already holds the parsed model when they are called.
                    MarketBrandDetailsActivityKt.updateBrandHeader(activity)
                    MarketBrandDetailsActivityKt.updateBrandSections(activity)

                    // The slider is used only when mediaList has at least one item; otherwise the
                    // no-media placeholder replaces the pager.
                    if (activity.getBrandData()?.mediaList != null && !activity.getBrandData()?.mediaList.isNullOrEmpty()) {
                        val adapter =
                            PhotoSliderAdapter(activity, activity.getBrandData()?.mediaList)
                        // folderPath is set before the adapter is attached to the pager.
                        adapter.folderPath = "market_brand_cover/"
                        MarketBrandDetailsActivityKt.getBinding(activity).viewPagerMedia.adapter = adapter
                        MarketBrandDetailsActivityKt.getBinding(activity).indicator.attachToPager(MarketBrandDetailsActivityKt.getBinding(activity).viewPagerMedia)
                        // With clipping off, neighbouring pages can be drawn inside the pager's
                        // padding.
                        MarketBrandDetailsActivityKt.getBinding(activity).viewPagerMedia.setClipToPadding(false)
                    } else {
                        MarketBrandDetailsActivityKt.getBinding(activity).layoutNoMedia.visibility = View.VISIBLE
                        MarketBrandDetailsActivityKt.getBinding(activity).viewPagerMedia.visibility = View.GONE
                    }

                    // The feed load is started last, once the brand header is filled.
                    MarketBrandDetailsActivityKt.loadMarketFeed(activity, null, null, false)
                }
            } catch (e: JSONException) {
               // On a JSONException the stack trace is printed and any fields already set stay as
               // they are.
               e.printStackTrace()
            }
        }
    }
}
