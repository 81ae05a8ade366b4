package com.norvirex.norvirex.lookingfor.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.City

/** Chosen locations of a "looking for" post, each with its remove button. */
class PostCityAdapterKt(layoutRes: Int, data: List<City>) : BaseQuickAdapter<City, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: City) {
        holder.setText(R.id.tvTitle, item.cityName)
        holder.addOnClickListener(R.id.imgDeleteLocation)
    }
}
