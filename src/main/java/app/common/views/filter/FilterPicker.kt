package app.common.views.filter

/**
 * The result of a filter picker (core.app.main.insights.FilterDialog and WagonFilterDialog).
 */
interface FilterPicker {
    /** Gets the index of the chosen option and the filter type the picker was opened with. */
    interface OnFilterChangedListener {
        fun onFilterChanged(id: Int?, filterID: String?)
    }
}
