/*
 * Binds cricket commentary entries to the rows of a multi-type list through a multi-item quick
 * adapter. Each CommentaryModel's item type selects one of seven layouts registered in the
 * constructor, and convert fills the matching row. The row kinds are ball-by-ball entries, over
 * summaries, insight statements, bowling-side statements, power-play banners, player cards and
 * plain text. For ball rows, the match type given at construction decides which ball field is
 * shown, and that value goes through formatBallOver. Power-play rows get their badge from
 * powerPlayIcon.
 */
package com.norvirex.norvirex.matches;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.CommentaryModel;

import java.util.List;

import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

public class CommentaryAdapter extends BaseMultiItemQuickAdapter<CommentaryModel, BaseViewHolder> {

    public Context context;
    public String matchType;

    /**
     * Each code pairs an item type reported by the models with the layout inflated for it, and
     * convert switches on the same codes.
     */
    public CommentaryAdapter(List<CommentaryModel> data, Context context, String matchType) {
        super(data);
        addItemType(11, R.layout.raw_commentary);
        addItemType(22, R.layout.raw_commentary_summary);
        addItemType(23, R.layout.raw_match_quick_insights_commentary);
        addItemType(24, R.layout.raw_commentary_new_bowler_side);
        addItemType(25, R.layout.raw_commentary_power_play);
        addItemType(26, R.layout.raw_commentary_new_player);
        addItemType(27, R.layout.raw_commentary_common_text);

        this.context = context;
        this.matchType = matchType;
    }

    @Override
    public void convert(BaseViewHolder holder, CommentaryModel commentaryModel) {
        switch (holder.getItemViewType()){
            case 11:
                // Test matches show the value from getBalls and other formats the value from
                // getBall; both pass through formatBallOver.
                if(AppUtils.isTestMatch(matchType)){
                    holder.setText(R.id.tvBall, formatBallOver(commentaryModel.getBalls()));
                }else{
                    holder.setText(R.id.tvBall, formatBallOver(commentaryModel.getBall()));
                }

                holder.setText(R.id.tvOutDetail, commentaryModel.getHowOut());
                // The second argument of setGone is whether the view is shown, so the dismissal
                // line appears only when howOut is non-empty.
                holder.setGone(R.id.tvOutDetail, !AppUtils.isEmpty(commentaryModel.getHowOut()));
                // Label styles are checked in order: wicket, then boundary, then extra, then plain
                // runs. A ball that is both out and an extra therefore gets the wicket style, and
                // a wicket with no dismissal code reads "W".
                if(commentaryModel.getIsOut()==1){
                    holder.setText(R.id.tvBallLabel, AppUtils.isEmpty(commentaryModel.getDismissTypeCode())? "W" :commentaryModel.getDismissTypeCode());
                    holder.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.start_match_bg_overlay_color));
                    holder.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_wicket_background);
                }else if(commentaryModel.getIsBoundry() ==1){
                    // A boundary where either runs or extra runs equal 4 gets the four style, and
                    // any other boundary gets the six style. The label shows runs when they are
                    // above zero and extra runs otherwise, so run 0 with extraRun 4 gives "4".
                    if(commentaryModel.getRun() ==4 || commentaryModel.getExtraRun() == 4){
                        holder.setText(R.id.tvBallLabel, ""+(commentaryModel.getRun() > 0 ? commentaryModel.getRun(): commentaryModel.getExtraRun()));
                        holder.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.ball_four));
                        holder.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_four_background);
                    }else{
                        holder.setText(R.id.tvBallLabel, ""+(commentaryModel.getRun() > 0 ? commentaryModel.getRun(): commentaryModel.getExtraRun()));
                        holder.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.ball_six));
                        holder.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_six_background);
                    }
                }else if(!AppUtils.isEmpty(commentaryModel.getExtraTypeCode())){
                    holder.setText(R.id.tvBallLabel, commentaryModel.getExtraTypeCode());
                    holder.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.ball_wide_no));
                    holder.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_extra_background);
                }else{
                    // A ball with no runs and no extras shows "0".
                    holder.setText(R.id.tvBallLabel, ""+(commentaryModel.getRun() > 0 ? commentaryModel.getRun(): commentaryModel.getExtraRun()));
                    holder.setTextColor(R.id.tvBallLabel, mContext.getResources().getColor(R.color.gray_text));
                    holder.setBackgroundRes(R.id.tvBallLabel, R.drawable.commentary_run_background);
                }

                // Wicket and boundary text goes to the extra detail view and all other text goes
                // to the main one. The view not used is emptied so that a recycled row does not
                // keep its old text.
                if(commentaryModel.getIsOut() == 1 || commentaryModel.getIsBoundry() ==1){
                    String[] commentarray = commentaryModel.getCommentry().split(",");
                    holder.setText(R.id.tvBallDetail, "");
                    holder.setText(R.id.tvBallDetailExtra, commentaryModel.getCommentry());
                }else{
                    // Text that contains '#' is passed to formatHashText, and its result is set in
                    // place of the raw string.
                    if(commentaryModel.getCommentry().contains("#")){
                        holder.setText(R.id.tvBallDetail, AppUtils.formatHashText(mContext, commentaryModel.getCommentry()));
                    }else{
                        holder.setText(R.id.tvBallDetail, commentaryModel.getCommentry());
                    }
                    holder.setText(R.id.tvBallDetailExtra, "");
                }

                // Registers the play icon with the adapter's child-click callback so the screen
                // receives taps on it.
                holder.addOnClickListener(R.id.ivPlay);

                if(AppUtils.isEmpty(commentaryModel.getVideoUrl())){
                    holder.setGone(R.id.ivPlay,false);
                }else{
                    // When a video URL exists, the icon is shown only if the marketplace feature
                    // check returns true.
                    holder.setGone(R.id.ivPlay, AppUtilsKt.isMarketplaceFeatureEnabled(mContext));
                }

                break;

            case 22:
                holder.setText(R.id.tvOverNumber, String.valueOf(commentaryModel.getCommentaryMatchOverSummaryModel().getOver()));
                // For example, run 9 and wicket 1 produce "9 Runs  | 1 Wkt ".
                holder.setText(R.id.tvRunWkt,commentaryModel.getCommentaryMatchOverSummaryModel().getRun() +" Runs  | "+commentaryModel.getCommentaryMatchOverSummaryModel().getWicket()+" Wkt ");
                holder.setText(R.id.tvTeamName, commentaryModel.getCommentaryMatchOverSummaryModel().getTeamName());
                holder.setText(R.id.tvTeamScore, commentaryModel.getCommentaryMatchOverSummaryModel().getScore());
                holder.setText(R.id.tvMatchSummary, commentaryModel.getCommentaryMatchOverSummaryModel().getOverSummary());
                holder.setText(R.id.tvOverBall, commentaryModel.getCommentaryMatchOverSummaryModel().getOverBalls());

                // Each batsman's name and figures are shown or hidden together, depending on
                // whether the name is empty; figures read as runs(balls), for example "24(18)".
                if(!AppUtils.isEmpty(commentaryModel.getCommentaryMatchOverSummaryModel().getBatsMan1Name())){
                    holder.setGone(R.id.tvPlayerName1, true);
                    holder.setGone(R.id.tvRunWicket1, true);
                    holder.setText(R.id.tvPlayerName1, commentaryModel.getCommentaryMatchOverSummaryModel().getBatsMan1Name());
                    holder.setText(R.id.tvRunWicket1, commentaryModel.getCommentaryMatchOverSummaryModel().getBat1DataRun()+"("+commentaryModel.getCommentaryMatchOverSummaryModel().getBat1DataBall()+")");
                }else{
                    holder.setGone(R.id.tvPlayerName1, false);
                    holder.setGone(R.id.tvRunWicket1, false);
                }

                if(!AppUtils.isEmpty(commentaryModel.getCommentaryMatchOverSummaryModel().getBatsMan2Name())){
                    holder.setGone(R.id.tvPlayerName2, true);
                    holder.setGone(R.id.tvRunWicket2, true);
                    holder.setText(R.id.tvPlayerName2, commentaryModel.getCommentaryMatchOverSummaryModel().getBatsMan2Name());
                    holder.setText(R.id.tvRunWicket2, commentaryModel.getCommentaryMatchOverSummaryModel().getBat2DataRun()+"("+commentaryModel.getCommentaryMatchOverSummaryModel().getBat2DataBall()+")");
                }else{
                    holder.setGone(R.id.tvPlayerName2, false);
                    holder.setGone(R.id.tvRunWicket2, false);
                }

                // The bowler row is blanked rather than hidden. Its figures read
                // overs-maidens-runs-wickets, for example "4-0-28-2".
                if(!AppUtils.isEmpty(commentaryModel.getCommentaryMatchOverSummaryModel().getBowl1Name())){
                    holder.setText(R.id.tvPlayerName3, commentaryModel.getCommentaryMatchOverSummaryModel().getBowl1Name());
                    holder.setText(R.id.tvRunWicket3, commentaryModel.getCommentaryMatchOverSummaryModel().getBowl1DataOver()+"-"+commentaryModel.getCommentaryMatchOverSummaryModel().getBowl1DataMaiden()+"-"+commentaryModel.getCommentaryMatchOverSummaryModel().getBowl1DataRun()+"-"+commentaryModel.getCommentaryMatchOverSummaryModel().getBowl1DataWicket());
                }else{
                    holder.setText(R.id.tvPlayerName3, "");
                    holder.setText(R.id.tvRunWicket3, "");
                }

                holder.setGone(R.id.tvMatchSummary, !AppUtils.isEmpty(commentaryModel.getCommentaryMatchOverSummaryModel().getOverSummary()));

                break;
            case 23:
                // The unlock prompt is shown to logged-out users and to users whose isPro is 0.
                holder.setGone(R.id.lnrUnlockPro, NorviRex.getInstance().isLoggedOut() || NorviRex.getInstance().getCurrentUser().getIsPro()== 0);

                TextView tvPlayerNameHeader = holder.getView(R.id.tvStatement);
                // The fromHtml overload that takes flags exists from API 24; older devices use the
                // single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPlayerNameHeader.setText(Html.fromHtml(commentaryModel.getInsightStatement(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvPlayerNameHeader.setText(Html.fromHtml(commentaryModel.getInsightStatement()));
                }
                break;

            case 24:

                // Uses the same API-level split as the insight row.
                TextView tvPlayerName = holder.getView(R.id.tvBowlingSide);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvPlayerName.setText(Html.fromHtml(commentaryModel.getBowlingSideStatement(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvPlayerName.setText(Html.fromHtml(commentaryModel.getBowlingSideStatement()));
                }
                break;
            case 25:
                holder.setImageResource(R.id.ivPowerPlay, powerPlayIcon(commentaryModel.getPowerPlayNumber()));
                // Both strings are format resources, filled with the power-play number and with
                // its start and end.
                holder.setText(R.id.tvPowerPlayNumber, context.getString(R.string.power_play_number, String.valueOf(commentaryModel.getPowerPlayNumber())));
                holder.setText(R.id.tvPowerPlayOver, context.getString(R.string.power_play_start_end, commentaryModel.getPowerPlayStart(), commentaryModel.getPowerPlayEnd()));
                break;

            case 26:
                holder.setText(R.id.tvTitle, commentaryModel.getPlayerStatsData().getHeaderText());
                holder.setText(R.id.tvPlayerName, commentaryModel.getPlayerStatsData().getPlayerInfo().getPlayerName());
                AppUtils.loadImage(context, commentaryModel.getPlayerStatsData().getPlayerInfo().getProfilePhoto(), (ImageView) holder.getView(R.id.ivPlayerPhoto), true, true, -1, false, null, "m", "user_profile/");

                TextView tvTitleOrglog = holder.getView(R.id.tvTitle);

                // The type string, compared ignoring case, picks both the style line and the
                // graphic: batting hand for next_batsman, dismissal for out_batsman and bowling
                // type for next_bowler. Any other type sets neither.
                if (commentaryModel.getPlayerStatsData().getType().equalsIgnoreCase("next_batsman")) {
                    holder.setText(R.id.tvStyle, commentaryModel.getPlayerStatsData().getPlayerInfo().getBattingHand());
                    holder.setImageResource(R.id.btnViewInsights, R.drawable.ic_cricket_bat_graphic);
                } else if (commentaryModel.getPlayerStatsData().getType().equalsIgnoreCase("out_batsman")) {
                    holder.setText(R.id.tvStyle, commentaryModel.getPlayerStatsData().getPlayerInfo().getHowToOut());
                    holder.setImageResource(R.id.btnViewInsights, R.drawable.ic_out_graphic);
                }else if (commentaryModel.getPlayerStatsData().getType().equalsIgnoreCase("next_bowler")) {
                    holder.setText(R.id.tvStyle, commentaryModel.getPlayerStatsData().getPlayerInfo().getBowlingType());
                    holder.setImageResource(R.id.btnViewInsights, R.drawable.ic_cricket_ball_graphic);
                }

                // The stats line reuses the entry's commentary text.
                holder.setText(R.id.tvStats,commentaryModel.getCommentry());
                break;

            case 27:
                holder.setText(R.id.tvCommonText, commentaryModel.getCommonText());
                break;
        }
    }

    /**
     * Numbers 1 to 4 return their badge drawable, and any other number returns 0.
     */
    public final int powerPlayIcon(int powerPlay) {
        int powerPlayIcon = 0;
        switch (powerPlay) {
            case 1:
                powerPlayIcon = R.drawable.ic_power_play_1;

                break;
            case 2:
                powerPlayIcon = R.drawable.ic_power_play_2;

                break;
            case 3:
                powerPlayIcon = R.drawable.ic_power_play_3;

                break;
            case 4:
                powerPlayIcon = R.drawable.ic_power_play_4;
                break;
        }
        return powerPlayIcon;
    }

    // Shows a completed over "N.0" as the last ball of the previous over, "(N-1).6"
    public final String formatBallOver(String balls){
        String ballOver = balls;
        String[] temp = ballOver.split("\\.");
        // For example, "12.0" becomes "11.6", "12.3" is returned unchanged, and "12", which has no
        // dot, is returned as it is.
        if(temp.length > 1){
            if(temp[1].equalsIgnoreCase("0")){
               // An over part that is not an integer makes parseInt throw NumberFormatException.
               int over = Integer.parseInt(temp[0]);
               ballOver = (over-1)+".6";
            }
        }
        return ballOver;
    }
}
