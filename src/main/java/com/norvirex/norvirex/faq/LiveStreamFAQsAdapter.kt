/*
 * Shows each FAQ's question and answer, with the answer hidden until its question is tapped.
 * Expansion is kept in a set of model objects, so it survives row recycling.
 */
package com.norvirex.norvirex.faq

import android.view.View
import java.util.Collections
import java.util.IdentityHashMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FaqsQueAnsModel

/** FAQs: a tap on a question shows or hides its answer. */
class LiveStreamFAQsAdapter(faqs: ArrayList<FaqsQueAnsModel>) :
    BaseQuickAdapter<FaqsQueAnsModel, BaseViewHolder>(R.layout.raw_faq, faqs) {
    /**
     * Compares by identity rather than equals, so two FAQs with equal text still expand
     * separately.
     */
    private val expanded: MutableSet<FaqsQueAnsModel> =
        Collections.newSetFromMap(IdentityHashMap<FaqsQueAnsModel, Boolean>())
    override fun convert(helper: BaseViewHolder, item: FaqsQueAnsModel) {
        helper.setText(R.id.tvQuestion, item.question)
        helper.setText(R.id.tvAnswer, item.answer)
        val answer = helper.getView<View>(R.id.tvAnswer)
        answer.visibility = if (item in expanded) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.tvQuestion).setOnClickListener {
            // remove returns false when the item was collapsed, so this one line toggles: a
            // collapsed item is added and an expanded one is removed.
            if (!expanded.remove(item)) expanded.add(item)
            answer.visibility = if (item in expanded) View.VISIBLE else View.GONE
        }
    }
}
