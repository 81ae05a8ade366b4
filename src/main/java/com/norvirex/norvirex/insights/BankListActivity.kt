/*
 * Builds the bank list from two serializable extras, popular banks first and then all banks, and
 * returns the tapped bank as the activity result.
 */
package com.norvirex.norvirex.insights

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.PaymentDataModel

/**
 * Net-banking bank picker: the popular banks, then all banks. The chosen one goes back as the
 * result extra "selectedBank".
 */
class BankListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_list)
        title = getString(R.string.select_bank)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val banks = listOf("popularBankList", "bankList")
            .flatMap { (intent.getSerializableExtra(it) as? ArrayList<PaymentDataModel>).orEmpty() }
            .distinctBy { it.code }
        val list = findViewById<ListView>(R.id.lvBanks)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, banks.map { it.title })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("selectedBank", banks[position]))
            finish()
        }
    }
}
