/*
 * Binds each Club to one list row, showing its name, a subtitle, optional match stats and a round
 * logo. The base adapter calls convert for each row it binds. convert reads the showStats flag
 * every time, so changing the flag only affects rows bound after the change.
 */
package com.norvirex.norvirex.club;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Club;

import java.util.ArrayList;

import app.helpers.AppUtils;

public class ClubRecycleAdapter extends BaseQuickAdapter<Club, BaseViewHolder> {
    /**
     * One flag for the whole adapter that controls both the stats block and its divider.
     */
    public boolean showStats = false;

    public ClubRecycleAdapter(Context context,int layoutResId, ArrayList<Club> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, Club item) {
        helper.setText(R.id.tvTeamName, item.getClubName());

        if (!AppUtils.isEmptyString(item.getCity())) {
            helper.setText(R.id.tvTeamCityName, item.getCity()); //it will be team city
        } else {
            // No city known: show the founding date instead
            helper.setText(R.id.tvTeamCityName,  "Since " + AppUtils.formatDate(item.getDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM, yyyy"));
        }
        // These views are visible only when showStats is true; otherwise they are gone and take no
        // space.
        helper.setGone(R.id.lnrTeamStats, showStats);
        helper.setGone(R.id.imgDivider, showStats);
        if (showStats) {
            helper.setText(R.id.txt_played, item.getMatchesPlayed());
            helper.setText(R.id.txt_player_won, item.getMatchesWon());
            helper.setText(R.id.txt_player_lost, item.getMatchesLoss());

        }
        CircleImageView imageView = helper.getView(R.id.ivTeam);
        // A club without a logo URL gets a bundled drawable, so the row does not keep the image
        // its recycled view last held.
        if (AppUtils.isEmptyString(item.getLogo())) {
            imageView.setImageResource(R.drawable.about);
        } else {
            AppUtils.loadImage(mContext, item.getLogo(), imageView, true, true, -1, false, null, "m", "team_logo/");
        }

    }


}
