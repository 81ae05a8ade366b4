/*
 * Shows the result names of one search tab in a RecyclerView. The type code comes in through the
 * arguments set by newInstance and is read in onCreate. loadSearchResults, called from outside,
 * sends the type with the query and fills the shared names list in the callback. It then refreshes
 * the adapter and shows or hides the empty message.
 */
package com.norvirex.norvirex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.marketplace.adapter.RecentSearchAdapterKt
import logging.Logger

/**
 * One tab of the global search: the results of one type code (argument "search_type") for the
 * query given to loadSearchResults, listed by name.
 */
class SearchResultFragment : Fragment() {
    private var type = ""
    private val names = arrayListOf<String>()
    /**
     * The adapter wraps the names list itself, so the rows update by changing the list and calling
     * notifyDataSetChanged.
     */
    private val adapter = RecentSearchAdapterKt(R.layout.raw_recent_search, names)
    private var tvNoResults: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString("search_type") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rvSearchResults)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        tvNoResults = view.findViewById(R.id.tvNoResults)
        return view
    }

    fun getSearchType(): String = type

    /** Asks the server for the results of query in this tab's type; reset replaces the shown list. */
    fun loadSearchResults(query: String, reset: Boolean) {
        // With no activity attached, no request is made.
        val context = activity ?: return
        ApiClient.callApi(
            "global_search",
            NorviRex.apiClient.globalSearchAll(AppUtils.getDeviceId(context), NorviRex.getApp().getAccessToken(), query, type, null, null),
            object : ApiCallback() {
                override fun onApiResponse(err: ErrorResponse?, resp: BaseResponse?) {
                    // The list is cleared when the answer arrives, not when the request is made,
                    // so an error with reset still empties the tab.
                    if (reset) names.clear()
                    if (err != null) {
                        Logger.log("global search $type err $err")
                    } else {
                        val results = resp?.jsonArray
                        // A null array counts as zero results.
                        for (i in 0 until (results?.length() ?: 0)) {
                            results?.optJSONObject(i)?.optString("name")?.let { names.add(it) }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // tvNoResults is null until onCreateView runs, so an answer arriving earlier
                    // updates only the list.
                    tvNoResults?.visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }

    companion object {
        /**
         * Puts the type in the arguments Bundle, which survives the fragment being recreated.
         */
        fun newInstance(type: String): SearchResultFragment =
            SearchResultFragment().apply { arguments = Bundle().apply { putString("search_type", type) } }
    }
}
