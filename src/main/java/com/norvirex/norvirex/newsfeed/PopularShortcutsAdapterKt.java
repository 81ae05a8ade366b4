package com.norvirex.norvirex.newsfeed;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.PopularShortcutModel;
import com.norvirex.norvirex.model.Round;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for managing popular shortcuts list in PopularShortcutsActivity
 * Extends BaseItemDraggableAdapter to support drag and drop functionality
 */
public final class PopularShortcutsAdapterKt extends BaseItemDraggableAdapter<PopularShortcutModel, BaseViewHolder> {
    public ArrayList<Round> rounds = new ArrayList<>();

    public int selectedPosition = -1;

    public PopularShortcutsAdapterKt(int layoutResId, List<PopularShortcutModel> data) {
        super(layoutResId, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    /**
     * Converts data to view elements for each list item
     * Sets the item number and name and highlights the first four items
     * @param helper ViewHolder for binding views
     * @param item Shortcut model containing data to display
     */
    @Override
    public void convert(BaseViewHolder helper, PopularShortcutModel item) {
        Intrinsics.checkNotNullParameter(helper, "holder");
        // The shown number is the adapter position plus one, so position 0 reads "1. name". A null
        // item shows the text "null".
        helper.setText(R.id.tvName, (helper.getAdapterPosition() + 1) + ". " + (item != null ? item.getName() : null));
        // Rows 0-3 are the four entries buildRequest saves. Both branches set both views, so a
        // recycled row never keeps the other style.
        if (helper.getAdapterPosition() < 4) {
            setHighlightedBackground(helper);
        } else {
            setDefaultBackground(helper);
        }
    }

    public final void setDefaultBackground(BaseViewHolder helper) {
        LinearLayout lnrMain = (LinearLayout) helper.getView(R.id.lnrMain);
        LinearLayout lnrBorder = (LinearLayout) helper.getView(R.id.lnrBorder);

        lnrMain.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.background_color_old));

        lnrBorder.setBackgroundResource(R.drawable.round_border_gray_trans_bg);
    }

    public final void setHighlightedBackground(BaseViewHolder helper) {
        LinearLayout lnrMain = (LinearLayout) helper.getView(R.id.lnrMain);
        LinearLayout lnrBorder = (LinearLayout) helper.getView(R.id.lnrBorder);

        lnrMain.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.white));

        lnrBorder.setBackgroundResource(R.drawable.round_border_green_trans_bg);
    }
}
