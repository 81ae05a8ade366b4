package com.norvirex.norvirex.leaderboard

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import org.json.JSONObject

/** Leaderboard rows: rank, player, city and the value the board ranks by. */
class LeaderRowAdapter(data: List<JSONObject>) : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.raw_leader_row, data) {

    override fun convert(holder: BaseViewHolder, item: JSONObject) {
        holder.setText(R.id.tvRank, item.optString("rank", (data.indexOf(item) + 1).toString()))
        holder.setText(R.id.tvName, item.optString("player_name"))
        holder.setText(R.id.tvCity, item.optString("city_name"))
        holder.setText(R.id.tvValue, item.optString("value"))
    }

    companion object {
        /** Draws the list as it shows now, or gives null while it has no size yet. */
        fun capture(view: android.view.View?): android.graphics.Bitmap? {
            if (view == null || view.width == 0 || view.height == 0) return null
            val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(bitmap))
            return bitmap
        }
    }
}
