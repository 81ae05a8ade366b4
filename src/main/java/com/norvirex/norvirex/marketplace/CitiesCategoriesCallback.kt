/*
 * Turns a response holding cities and categories into FilterModel rows, appends them to the
 * activity's city, main-category and other-category lists, and then opens either category
 * selection or the filter dialog. Rows are appended, not replaced, so each call adds to whatever
 * the lists already hold. Cities always start unchecked. A subcategory starts checked when its id
 * matches the activity's selected subcategory id. An error is shown as a bottom message, and a
 * null JSON body does nothing beyond hiding the progress dialog.
 */
package com.norvirex.norvirex.marketplace

import android.app.Dialog
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FilterModel
import app.api.ApiCallback
import app.helpers.AppUtils
import app.helpers.showBottomMessage
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * selectCategories decides which screen opens once both lists have been filled.
 */
class CitiesCategoriesCallback(
    private val dialog: Dialog,
    private val activity: MarketBrandDetailsActivityKt,
    private val selectCategories: Boolean
) : ApiCallback() {
    override fun onApiResponse(err: ErrorResponse?, baseResponse: BaseResponse?) {
        AppUtils.hideProgress(dialog)

        if (err != null) {
            Logger.debug("err $err")
            showBottomMessage(activity, err.message)
        } else {
            try {
                val jsonObject: JSONObject? = baseResponse!!.jsonObject
                Logger.debug("", "onApiResponse: $jsonObject")
                if (jsonObject != null) {
                    try {
                        //CITIES
                        val citiesJson: JSONArray =
                            jsonObject.optJSONArray("cities")

                        val arrCities = citiesJson.length()
                        for (i in 0 until arrCities) {
                            val model = FilterModel()
                            model.id =
                                citiesJson.getJSONObject(i).optString("city_id")
                            model.name =
                                citiesJson.getJSONObject(i).optString("city_name")
                            // Cities carry no selection state from the activity, so every city row
                            // starts unchecked.
                            model.isCheck = false
                            activity.getCityList().add(model)
                        }

                        //CATEGORIES
                        val categoryData: JSONArray =
                            jsonObject.optJSONArray("category_data")
                        val arrCategories = categoryData.length()
                        for (i in 0 until arrCategories) {
                            val categoryId =
                                categoryData.optJSONObject(i).optInt("category_id")
                            val subCategoryJsonArray: JSONArray =
                                categoryData.optJSONObject(i).optJSONArray(
                                    "sub_category_data"
                                )
                            val arrSubcategory = subCategoryJsonArray.length()
                            for (j in 0 until arrSubcategory) {
                                val model = FilterModel()
                                model.id =
                                    subCategoryJsonArray.getJSONObject(j).optString(
                                        "sub_category_master_id"
                                    )
                                model.name =
                                    subCategoryJsonArray.getJSONObject(j).optString(
                                        "sub_category_name"
                                    )
                                // Ids are compared as strings, ignoring case. For example, a
                                // selected id of 42 matches a sub_category_master_id of "42".
                                model.isCheck = activity.getSelectedSubCategoryId().toString().equals(model.id, true)
                                // Only category_id 1 feeds the main list. Every other id,
                                // including a missing one read as 0, goes to the other list.
                                if (categoryId == 1)
                                    activity.getMainCategoryList().add(model)
                                else
                                    activity.getOtherCategoryList().add(model)
                            }
                        }

                        // Navigation happens only after both loops finish without an exception.
                        if (selectCategories) {
                            MarketBrandDetailsActivityKt.showCategorySelection(activity)
                        } else {
                            MarketBrandDetailsActivityKt.showFilterDialog(activity)
                        }

                    } catch (e: JSONException) {
                        // A parse failure part way through keeps the rows already appended and
                        // opens neither screen.
                        e.printStackTrace()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
