/*
 * Each refresh sends two requests for one ball type: the rows of the chosen category (batting,
 * bowling or fielding) and a banner passed up to a GlobalLeaderBoardActivityKt host. The host
 * pushes filters through setFilterData, and refreshData runs once both filters and view exist,
 * whichever comes second, then again on each category change. The host reads the row count, a
 * share image and share text back through the getters.
 */
package com.norvirex.norvirex.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.FilterModel
import org.json.JSONObject

/**
 * One ball type's page of the global leaderboard: batting, bowling or fielding rows for the
 * filters the host pushes, and the banner of that board, which goes up to the host.
 */
class LeaderBoardFragment : Fragment() {
    /**
     * Takes 0, 1 or 2 for batting, bowling or fielding, and is also the index of that category's
     * filter in filters.
     */
    private var filterType = 0
    /**
     * Slot order is batting, bowling, fielding, year, over slot, country, state, city; refreshData
     * reads the slots by these indexes.
     */
    private var filters: Array<FilterModel?> = arrayOfNulls(8)
    private var rankOf: String = ""
    /**
     * Guards the first load: onViewCreated refreshes only once setFilterData has run.
     */
    private var hasFilters = false
    private var rows: ArrayList<JSONObject>? = null
    private var recyclerView: RecyclerView? = null
    private var tvEmpty: TextView? = null
    /**
     * Holds the layout's own empty text, so an error message shown once can be replaced by it on
     * the next load.
     */
    private var emptyText: CharSequence? = null

    private val ballType: String get() = requireArguments().getString(EXTRA_BALL_TYPE, "LEATHER")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_leaderboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.recyclerView)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        emptyText = tvEmpty?.text
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { _, checkedId ->
            filterType = when (checkedId) {
                R.id.rbBowling -> 1
                R.id.rbFielding -> 2
                else -> 0
            }
            refreshData()
        }
        if (hasFilters) refreshData()
    }

    fun setFilterData(
        batting: FilterModel?, bowling: FilterModel?, fielding: FilterModel?, year: FilterModel?, overSlot: FilterModel?,
        country: FilterModel?, state: FilterModel?, city: FilterModel?, rankOf: String?
    ) {
        // Must keep the slot order above. A null slot makes refreshData send its default for that
        // filter.
        filters = arrayOf(batting, bowling, fielding, year, overSlot, country, state, city)
        this.rankOf = rankOf ?: ""
        hasFilters = true
        // Before the view exists there is no list to fill. onViewCreated does the load then,
        // because hasFilters is set.
        if (recyclerView != null) refreshData()
    }

    fun refreshData() {
        // Only the current category's filter is sent. With filterType 1, the bowling filter's id
        // goes out as type.
        val type = filters[filterType]?.id ?: ""
        // When a slot is null, -1 is sent for year and over slot, and 0 for country, state and
        // city; 0 is also sent when their id is not a number.
        val year = filters[3]?.id ?: "-1"
        val overSlot = filters[4]?.id ?: "-1"
        val country = filters[5]?.id?.toIntOrNull() ?: 0
        val state = filters[6]?.id?.toIntOrNull() ?: 0
        val city = filters[7]?.id?.toIntOrNull() ?: 0
        val udid = AppUtils.getDeviceId(requireContext())
        val token = NorviRex.getInstance().getAccessToken2()
        val api = NorviRex.apiClient
        val call = when (filterType) {
            1 -> api.getGlobalBowlingLeaderboard(udid, token, year, ballType, overSlot, country, state, city, type, null, null, 50)
            2 -> api.getGlobalFieldingLeaderboard(udid, token, year, ballType, overSlot, country, state, city, type, null, null, 50)
            else -> api.getGlobalBattingLeaderboard(udid, token, year, ballType, overSlot, country, state, city, type, null, null, 50)
        }
        ApiClient.enqueue("getGlobalLeaderboard$ballType", call, object : ApiCallback() {
            override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                // The answer can arrive after the fragment has left its activity, and then no view
                // is touched.
                if (!isAdded) return
                val list = ArrayList<JSONObject>()
                val array = response?.jsonArray
                // A missing array, as on error, gives an empty list, which shows the empty view.
                for (i in 0 until (array?.length() ?: 0)) {
                    list.add(array!!.getJSONObject(i))
                }
                rows = list
                recyclerView?.adapter = LeaderRowAdapter(list)
                tvEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                // On error the empty view shows the server's message; otherwise it goes back to
                // the saved layout text.
                tvEmpty?.text = if (err != null) err.message else emptyText
            }
        })
        ApiClient.enqueue(
            "getGlobalLeaderboardBanner$ballType",
            api.getGlobalLeaderboardBanner(udid, token, year.toIntOrNull() ?: -1, ballType, country, state, city, type),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    // Without a banner object nothing is shown, and the host is reached only if it
                    // is a GlobalLeaderBoardActivityKt.
                    val banner = response?.jsonObject ?: return
                    (activity as? GlobalLeaderBoardActivityKt)?.showBanner(
                        banner, banner.optString("banner_url"), banner.optString("redirection_url")
                    )
                }
            })
    }

    fun getFilterType(): Int = filterType

    /**
     * Stays null until the first answer arrives, which tells "not loaded" apart from an empty
     * board.
     */
    fun getCricketerCount(): Int? = rows?.size

    /**
     * Gives null while the list has no size yet, as capture does.
     */
    fun getShareBitmap() = LeaderRowAdapter.capture(recyclerView)

    fun getShareText(): String = getString(R.string.share_leaderboard_text, getString(R.string.global_leaderboard), rankOf)

    companion object {
        private const val EXTRA_BALL_TYPE = "extra_ball_type"

        // The ball type goes in the arguments so it survives recreation of the fragment; ballType
        // falls back to LEATHER when it is absent.
        fun newInstance(ballType: String): LeaderBoardFragment {
            val fragment = LeaderBoardFragment()
            fragment.arguments = Bundle().apply { putString(EXTRA_BALL_TYPE, ballType) }
            return fragment
        }
    }
}
