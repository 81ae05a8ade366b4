/*
 * Maps each BookCoachModel to the name, city and logo that EcosystemRowAdapter binds; that base
 * class holds the row layout and visibility rules.
 */
package com.norvirex.norvirex.booking

import android.app.Activity
import com.norvirex.norvirex.model.BookCoachModel

/** Rows of the user's academies. */
class BookCoachAdapter(activity: Activity, layoutResId: Int, data: ArrayList<BookCoachModel>) :
    EcosystemRowAdapter<BookCoachModel>(layoutResId, data) {
    override fun nameOf(item: BookCoachModel) = item.name
    override fun cityOf(item: BookCoachModel) = item.cityName
    override fun logoOf(item: BookCoachModel) = item.logo
}
