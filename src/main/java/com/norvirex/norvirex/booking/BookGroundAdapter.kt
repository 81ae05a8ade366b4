/*
 * Maps each BookGroundModel to the name, city and logo that EcosystemRowAdapter binds; that base
 * class holds the row layout and visibility rules.
 */
package com.norvirex.norvirex.booking

import android.app.Activity
import com.norvirex.norvirex.model.BookGroundModel

/** Rows of the user's grounds. */
class BookGroundAdapter(activity: Activity, layoutResId: Int, data: ArrayList<BookGroundModel>) :
    EcosystemRowAdapter<BookGroundModel>(layoutResId, data) {
    override fun nameOf(item: BookGroundModel) = item.name
    override fun cityOf(item: BookGroundModel) = item.cityName
    override fun logoOf(item: BookGroundModel) = item.logo
}
