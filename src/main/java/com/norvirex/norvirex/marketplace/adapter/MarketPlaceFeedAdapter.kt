/*
 * Binds each feed row from its post data and its row flags, and registers each control as a child
 * click so the screen decides what happens. Expansion, like and bookmark state are read from each
 * MarketPlaceFeed item, so changing them through its setters and rebinding the row updates what is
 * shown. setFromSearch hides the saved-collection control on all rows when the list shows search
 * results.
 */
package com.norvirex.norvirex.marketplace.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.model.MarketBrandDataModel
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed

/**
 * Marketplace feed rows: title, price, cities (the first one, or all of them once expanded), likes
 * and bookmark. Every control of the row is a child click handled by the screen.
 */
class MarketPlaceFeedAdapter(@Suppress("UNUSED_PARAMETER") listener: FeedClickListener, data: List<MarketPlaceFeed>) :
    BaseQuickAdapter<MarketPlaceFeed, BaseViewHolder>(R.layout.raw_market_place_feed, data) {

    interface FeedClickListener {
        fun onBrandSelected(model: MarketBrandDataModel?)
        fun onFeedAction(actionType: String?, searchStr: String?, feed: MarketPlaceFeed?)
        fun onListEmpty()
    }

    private var fromSearch = false

    fun setFromSearch(fromSearch: Boolean) {
        this.fromSearch = fromSearch
    }

    /**
     * Ids are the row positions, so an id belongs to a place in the list rather than to a post.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(holder: BaseViewHolder, item: MarketPlaceFeed) {
        val data = item.marketPlaceData
        val cities = data?.cities ?: emptyList()
        holder.setText(R.id.tvTitle, data?.title)
        holder.setText(R.id.tvPrice, data?.price ?: "")
        // The short label for cities "A", "B" and "C" reads "A +2"; a single city shows alone, and
        // no cities gives an empty label.
        holder.setText(R.id.cvCity, if (cities.size > 1) "${cities[0]} +${cities.size - 1}" else cities.firstOrNull() ?: "")
        holder.setText(R.id.rvCities, cities.joinToString(", "))
        // The two city views switch on isShowAllCities, so the short label and the full list are
        // never visible together.
        holder.setGone(R.id.cvCity, !item.isShowAllCities)
        holder.setGone(R.id.rvCities, item.isShowAllCities)
        holder.setText(R.id.layLikes, mContext.getString(R.string.likes, item.totalLikes))
        holder.setText(R.id.tvLike, if (item.isLike == 1) "✓ " + mContext.getString(R.string.like) else mContext.getString(R.string.like))
        holder.getView<View>(R.id.imgBookMark).setBackgroundResource(if (item.isBookmark == 1) R.color.orange else R.color.gray_light)
        // The saved-collection link shows only when the item asks for it and the list is not
        // search results.
        holder.setGone(R.id.rtlSavedCollection, item.viewSavedCollection && !fromSearch)
        holder.addOnClickListener(
            R.id.rvCities, R.id.cvCity, R.id.layShare, R.id.layLike, R.id.layLikes,
            R.id.imgBookMark, R.id.layAction, R.id.rtlSavedCollection
        )
    }
}
