/*
 * Handles the reply to the active-offers request after hiding the progress dialog. An error hides
 * the offers layout and list. A reply with a JSON array is parsed into PromoCodeModel items,
 * stored as the activity's promoCodes and followed by refreshOffers. A reply without an array
 * changes nothing on screen.
 */
package com.norvirex.norvirex.insights

import android.app.Dialog
import android.view.View
import app.api.ApiCallback
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.PromoCodeModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.helpers.AppUtils
import logging.Logger
import org.json.JSONException

class ProActiveOffersCallback(private val dialog: Dialog?, val activity: MakePaymentActivityKt) :
    ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, response: BaseResponse?) {
        AppUtils.hideProgress(dialog)
        val binding = activity.getBinding()
        if (err != null) {
            Logger.log("err $err")
            binding.layoutActiveOffers.visibility = View.GONE
            binding.rvActiveOffers.visibility = View.GONE
        } else {
            val jsonArray = response?.jsonArray
            Logger.log("getProActiveOffers $jsonArray")
            if (null != jsonArray) {
                try {
                    val gson = Gson()
                    // The anonymous TypeToken subclass keeps the ArrayList<PromoCodeModel> element
                    // type for Gson. promoCodes is replaced before refreshOffers is called.
                    activity.promoCodes =
                        (gson.fromJson<ArrayList<PromoCodeModel>>(
                            jsonArray.toString(),
                            object : TypeToken<ArrayList<PromoCodeModel>>() {}.type
                        ) as ArrayList<PromoCodeModel>)
                    activity.refreshOffers()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
