/*
 * Shared row binding: subclasses only supply an item's name, city and logo, and convert does the
 * rest. Two flags, set by the owning screen, decide which buttons every row shows. The setters do
 * not refresh the list, so a change appears only on rows bound after it.
 */
package com.norvirex.norvirex.booking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.R;

import java.util.List;

import app.helpers.AppUtils;

/**
 * Rows of the user's own ecosystem entries (academies, grounds, shops, providers): logo, name and
 * city, with edit and delete while managing and a Promote button while promotion is on.
 */
public abstract class EcosystemRowAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private boolean promotion;
    private boolean manageGround;

    protected EcosystemRowAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public boolean isManageGround() {
        return manageGround;
    }

    public void setManageGround(boolean manageGround) {
        this.manageGround = manageGround;
    }

    protected abstract String nameOf(T item);

    protected abstract String cityOf(T item);

    protected abstract String logoOf(T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tvName, nameOf(item));
        helper.setText(R.id.tvCity, cityOf(item));
        // setGone's flag means visible, so Promote appears only while promotion is on, and edit
        // and delete appear when either flag is on.
        helper.setGone(R.id.btnPromote, promotion);
        helper.setGone(R.id.ivEdit, promotion || manageGround);
        helper.setGone(R.id.ivDelete, promotion || manageGround);
        // Taps on these three views go to the adapter's item-child click listener, which tells
        // them apart by view id.
        helper.addOnClickListener(R.id.ivDelete, R.id.ivEdit, R.id.btnPromote);
        AppUtils.loadImage(mContext, logoOf(item), helper.getView(R.id.ivLogo), true, true, R.drawable.ic_placeholder_player, false, null, "s", "");
    }
}
