package com.norvirex.norvirex.booking

import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OtherServiceProviderModel
import listeners.ItemSelectListener

/** Rows of the user's other service provider profiles; a tap on a logo is reported to the listener. */
class OtherServiceProviderAdapter(layoutResId: Int, data: ArrayList<OtherServiceProviderModel>, private val listener: ItemSelectListener) :
    EcosystemRowAdapter<OtherServiceProviderModel>(layoutResId, data) {
    override fun nameOf(item: OtherServiceProviderModel) = item.name
    override fun cityOf(item: OtherServiceProviderModel) = item.cityName
    override fun logoOf(item: OtherServiceProviderModel) = item.logo

    override fun convert(helper: BaseViewHolder, item: OtherServiceProviderModel) {
        super.convert(helper, item)
        helper.getView<android.view.View>(R.id.ivLogo).setOnClickListener { listener.onItemSelected(item) }
    }
}
