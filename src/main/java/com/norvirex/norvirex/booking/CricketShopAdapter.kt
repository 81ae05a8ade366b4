/*
 * Maps each CricketShopsModel to the name, city and logo that EcosystemRowAdapter binds; that base
 * class holds the row rules.
 */
package com.norvirex.norvirex.booking

import com.norvirex.norvirex.model.CricketShopsModel

/** Rows of the user's cricket shops. */
class CricketShopAdapter(layoutResId: Int, data: ArrayList<CricketShopsModel>) :
    EcosystemRowAdapter<CricketShopsModel>(layoutResId, data) {
    override fun nameOf(item: CricketShopsModel) = item.name
    override fun cityOf(item: CricketShopsModel) = item.cityName
    override fun logoOf(item: CricketShopsModel) = item.logo
}
