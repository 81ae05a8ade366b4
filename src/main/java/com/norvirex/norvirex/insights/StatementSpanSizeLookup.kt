package com.norvirex.norvirex.insights

import androidx.recyclerview.widget.GridLayoutManager
import com.norvirex.norvirex.model.TitleValueModel

/** In the two-column statement grid, a long statement takes the whole row, a short one half. */
class StatementSpanSizeLookup(private val statements: List<TitleValueModel>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if ((statements[position].text?.length ?: 0) > 40) 2 else 1
}
