/*
 * Binds short-video thumbnails into cards whose size comes from screen metrics. Wide layout gives
 * every card the same fixed width and height; otherwise each bind picks a random height, producing
 * a staggered column of cards.
 */
package com.norvirex.norvirex.newsfeed;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.ShotsVideoModel;

import java.util.List;

import app.helpers.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.random.Random;

public final class ShotsVideoAdapter extends BaseQuickAdapter<ShotsVideoModel, BaseViewHolder> {

    /**
     * Public and false until a caller sets it; it chooses between fixed and random card sizes on
     * every bind.
     */
    public boolean isWideLayout;
    public DisplayMetrics displayMetrics;

    @Override
            public void convert(BaseViewHolder holder, ShotsVideoModel item) {
                Intrinsics.checkNotNullParameter(holder, "holder");
                Intrinsics.checkNotNullParameter(item, "item");
                holder.setText(R.id.tvPlayCount, item.getTotalView());
                View cardView = holder.getView(R.id.cardView);

                // Wide example: on a 1080 × 2000 px screen the card is 1080·38/100 = 410 px wide
                // and 2000·28/100 = 560 px tall. Otherwise IntRange(30, 42) includes both ends,
                // giving 600-840 px, and the height is picked again each time a recycled card is
                // rebound.
                if (isWideLayout) {
                    // Fixed size: 38% of screen width, 28% of screen height
                    cardView.getLayoutParams().width = displayMetrics.widthPixels * 38 / 100;

                    cardView.getLayoutParams().height = displayMetrics.heightPixels * 28 / 100;
                } else {
                    // Random height between 30% and 42% of screen height
                    cardView.getLayoutParams().height = displayMetrics.heightPixels * RangesKt.random(new IntRange(30, 42), Random.Default) / 100;
                }
                app.helpers.AppUtils.loadImage(mContext, item.getThumbnailUrl(), (ImageView) holder.getView(R.id.ivThumbnail), true, true, -1, false, null, "pt", "ch_shots_thumbnail/");
            }

    public ShotsVideoAdapter(List<ShotsVideoModel> data, DisplayMetrics displayMetrics) {
        super(R.layout.raw_shots_video, data);
        this.displayMetrics = displayMetrics;
    }
}
