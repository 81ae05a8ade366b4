/*
 * Loads one ball type's daily top performers into a RecyclerView, with an empty text shown when
 * there are none. The host passes the ball type, filters, day and slot through init. refresh sends
 * the request, and its callback replaces the row list, sets the empty text and hands any banner in
 * the response to the host activity. captureBitmap and getShareText let the host share the shown
 * list.
 */
package performers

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
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.leaderboard.DailyTopPerformersActivityKt
import com.norvirex.norvirex.leaderboard.LeaderRowAdapter
import com.norvirex.norvirex.model.FilterModel
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One ball type's page of the daily top performers: the performers of the chosen day and over
 * slot, and the page's banner, which goes up to the host screen.
 */
class PerformersFragment : Fragment() {
    private var ballType: String? = null
    private var filters: ArrayList<FilterModel> = ArrayList()
    private var date: String? = null
    private var overSlot: String? = null
    private var timeFilter: String = ""
    private val rows = ArrayList<JSONObject>()
    private var recyclerView: RecyclerView? = null
    private var tvEmpty: TextView? = null
    /**
     * Holds the layout's own empty text, kept so it can be shown again after an error message has
     * replaced it.
     */
    private var emptyText: CharSequence? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_performers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.recyclerView)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        emptyText = tvEmpty?.text
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
        recyclerView!!.adapter = LeaderRowAdapter(rows)
        // init and view creation can happen in either order. Whichever comes second starts the
        // first load, since each one checks for the state the other sets.
        if (ballType != null) refresh()
    }

    /** Called once by the host when the tab is first shown; the list loads as soon as there is a view. */
    fun init(ballType: String, filters: ArrayList<FilterModel>, initDate: String?, filter: String?, timeFilter: String?) {
        this.ballType = ballType
        this.filters = filters
        this.date = initDate
        this.overSlot = filter
        this.timeFilter = timeFilter ?: ""
        if (recyclerView != null) refresh()
    }

    fun refresh() {
        // Without a chosen day, today is formatted as yyyy-MM-dd in the US locale, so the digits
        // stay ASCII whatever the device language.
        val day = date ?: SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The slot falls back to the first filter's id, then to "-1" when there are no filters.
        val slot = overSlot ?: filters.firstOrNull()?.id ?: "-1"
        // The year is taken from the day's first four characters. If they are not a number, 0 is
        // sent, and a day shorter than four characters throws.
        val year = day.substring(0, 4).toIntOrNull() ?: 0
        ApiClient.enqueue(
            "getDailyTopPerformers$ballType",
            NorviRex.apiClient.getDailyTopPerformers(
                AppUtils.getDeviceId(requireContext()), NorviRex.getInstance().getAccessToken2(),
                0, 0, 0, year, day, ballType, slot, null, null
            ),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    // A reply may arrive after the fragment has left its activity; it is then
                    // dropped, because the host cast and string lookups need an attached fragment.
                    if (!isAdded) return
                    // Rows are cleared on every reply, error included, so a failed refresh leaves
                    // an empty list rather than the earlier rows.
                    rows.clear()
                    val data = response?.jsonObject
                    val players = data?.optJSONArray("players")
                    for (i in 0 until (players?.length() ?: 0)) {
                        rows.add(players!!.getJSONObject(i))
                    }
                    recyclerView?.adapter?.notifyDataSetChanged()
                    tvEmpty?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                    // An error puts its message in the empty view; otherwise the saved layout text
                    // is restored.
                    tvEmpty?.text = if (err != null) err.message else emptyText
                    val banner = data?.optJSONObject("banner")
                    val host = activity as? DailyTopPerformersActivityKt
                    if (banner != null && host != null) {
                        val url = banner.optString("banner_url")
                        val link = banner.optString("redirection_url")
                        // Only "TENNIS" goes to the tennis banner; any other ball type, null
                        // included, goes to the leather banner. optString gives an empty string
                        // for a missing url or link.
                        if (ballType == "TENNIS") host.setTennisBanner(banner, url, link) else host.setLeatherBanner(banner, url, link)
                    }
                }
            })
    }

    fun captureBitmap() = LeaderRowAdapter.capture(recyclerView)

    fun getShareText(): String = getString(R.string.share_leaderboard_text, getString(R.string.title_daily_top_performers), date ?: "")
}
