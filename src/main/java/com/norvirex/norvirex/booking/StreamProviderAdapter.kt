package com.norvirex.norvirex.booking

import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.StreamProviderModel
import listeners.ItemSelectListener

/** Rows of the user's live-stream provider profiles; a tap on a logo is reported to the listener. */
class StreamProviderAdapter(layoutResId: Int, data: ArrayList<StreamProviderModel>, private val listener: ItemSelectListener?) :
    EcosystemRowAdapter<StreamProviderModel>(layoutResId, data) {
    override fun nameOf(item: StreamProviderModel) = item.name
    override fun cityOf(item: StreamProviderModel) = item.cityName
    override fun logoOf(item: StreamProviderModel) = item.logo

    override fun convert(helper: BaseViewHolder, item: StreamProviderModel) {
        super.convert(helper, item)
        helper.getView<android.view.View>(R.id.ivLogo).setOnClickListener { listener?.onItemSelected(item) }
    }
}
