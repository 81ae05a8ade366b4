/*
 * Lists cities and filters them by name through NameFilter, which the ground adapter shares. The
 * adapter searches its own copy of the starting cities, and each result replaces the shown data,
 * so narrowing and then widening the typed text brings cities back.
 */
package com.norvirex.norvirex.search

import android.app.Activity
import android.widget.Filter
import android.widget.Filterable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.City

/** Cities matching the typed text; filtering replaces the shown data and keeps the full list. */
class SearchCityAdapter(activity: Activity, layoutResId: Int, cities: ArrayList<City>) :
    BaseQuickAdapter<City, BaseViewHolder>(layoutResId, cities), Filterable {
    /**
     * Copied at construction, so filter results, which replace the shown data through setNewData,
     * never shrink the list later searches run on.
     */
    private val all = ArrayList(cities)

    override fun convert(helper: BaseViewHolder, item: City) {
        helper.setText(R.id.tvName, item.cityName)
    }

    override fun getFilter(): Filter = NameFilter(all, { it.cityName }) { setNewData(it) }
}

/** Keeps the items whose name contains the typed text, ignoring case. */
class NameFilter<T>(private val all: List<T>, private val name: (T) -> String?, private val publish: (MutableList<T>) -> Unit) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null or blank constraint becomes the empty string, which every name contains, so
        // clearing the text shows all items except those whose name is null.
        val text = constraint?.toString()?.trim().orEmpty()
        // Example: "lon" keeps "London" and "Ceylon" but drops "Paris".
        val found = all.filter { name(it)?.contains(text, ignoreCase = true) == true }
        return FilterResults().apply {
            values = found
            count = found.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Copied into a fresh ArrayList, so the adapter gets its own mutable list.
        publish(ArrayList(results.values as List<T>))
    }
}
