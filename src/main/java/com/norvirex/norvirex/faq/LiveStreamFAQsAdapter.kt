package com.norvirex.norvirex.faq

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.FaqsQueAnsModel

/** FAQs: a tap on a question shows or hides its answer. */
class LiveStreamFAQsAdapter(faqs: ArrayList<FaqsQueAnsModel>) :
    BaseQuickAdapter<FaqsQueAnsModel, BaseViewHolder>(R.layout.raw_faq, faqs) {
    override fun convert(helper: BaseViewHolder, item: FaqsQueAnsModel) {
        helper.setText(R.id.tvQuestion, item.question)
        helper.setText(R.id.tvAnswer, item.answer)
        val answer = helper.getView<View>(R.id.tvAnswer)
        helper.getView<View>(R.id.tvQuestion).setOnClickListener {
            answer.visibility = if (answer.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
