package ui

import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse

/** The Reviews tab: the ratings users gave an ecosystem entry, one line each. */
class ReviewsFragment : LinesFragment() {
    /**
     * Loads the first page of reviews of entry [id] of [type] (e.g. "ACADEMY"). The owner and name
     * are for the rating form, which this screen does not offer; canRate likewise.
     */
    fun loadReviews(id: Int, createdBy: Int?, name: String?, type: String, canRate: Boolean) {
        whenReady { box ->
            val context = box.context
            ApiClient.enqueue(
                "get_reviews",
                NorviRex.apiClient.getRatingInformationDetailByType(
                    AppUtils.getAccessToken(context), NorviRex.getInstance().accessToken2, id, type, null, null, 12
                ),
                object : ApiCallback() {
                    override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                        if (!isAdded) return
                        val reviews = if (err == null) response?.jsonArray else null
                        val lines = (0 until (reviews?.length() ?: 0)).map {
                            val review = reviews!!.getJSONObject(it)
                            review.optString("name") + " (" + review.optString("rating") + "/5): " + review.optString("comment")
                        }
                        showLines(lines, err?.message ?: getString(R.string.no_reviews))
                    }
                })
        }
    }
}
