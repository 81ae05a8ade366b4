/*
 * Binds each match or promotion entry of a list into one shared card layout for a RecyclerView,
 * using the BaseQuickAdapter library. For every row, convert reads the item's type: type 4 shows
 * only a sponsor image, and types 1 (live), 2 (upcoming) and 3 (past) fill the match card. The
 * match card gets team names, scores, overs, a status pill and a venue/date line built from HTML
 * fragments. Public flags set on the adapter, such as the info icon, notification icon, insights
 * icon and fixed width, are read on every bind. Rows bound after a flag changes pick it up.
 * Because view holders are recycled, each branch sets the colours, fonts and texts it relies on
 * instead of assuming the layout's defaults.
 */
package com.norvirex.norvirex;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.MultipleMatchItem;

import app.helpers.AppUtils;
import logging.Logger;

import java.util.ArrayList;

import static app.helpers.AppUtils.isNullOrEmpty;

/**
 * Every row inflates R.layout.raw_match_card, the layout passed to super in the constructor.
 * Promotion rows reuse that layout and hide its match section rather than inflating a separate
 * view type.
 */
public class MyMatchesAdapter extends BaseQuickAdapter<MultipleMatchItem, BaseViewHolder> {

    /**
     * Supplies resources, colours, fonts, the blink animation and image loading throughout
     * convert.
     */
    public Context context;
    /**
     * The same list object handed to the base adapter as its data, so both refer to one list.
     */
    public ArrayList<MultipleMatchItem> matches;
    /**
     * The display flags below are plain public fields with no setter. They only affect rows bound
     * after the change, so rows already on screen need a rebind.
     */
    public boolean showInfoIcon = false;
    public boolean showNotificationIcon = false;
    public boolean fixedWidth = false;
    public boolean showInsightsIcon = false;
    /**
     * An HTML fragment placed between parts of the match-info line; the constructor overwrites
     * this empty default.
     */
    public String separatorHtml = "";
    /**
     * Applied after the type switch, so it wins over whatever the switch did to the tournament
     * title's visibility.
     */
    public boolean hideTournamentTitle;
    /**
     * May be null; convert checks for that before calling it.
     */
    public PromotionListener promotionListener;
    /**
     * Zero means no width could be computed, and convert then leaves the card width alone even
     * when fixedWidth is set.
     */
    public int cardWidth = 0;

    public MyMatchesAdapter(Context context, ArrayList<MultipleMatchItem> matches, boolean hideTournamentTitle, PromotionListener promotionListener) {
        super(R.layout.raw_match_card, matches);
        this.context = context;
        this.matches = matches;
        // Wraps a grey pipe in two non-breaking spaces on each side, so Html.fromHtml keeps the
        // gap around the divider instead of collapsing it.
        this.separatorHtml = "<font color='#a1a6aa'>&#160&#160 | &#160&#160</font>";
        this.hideTournamentTitle = hideTournamentTitle;
        this.promotionListener = promotionListener;
        try {
            // Multiplies before dividing so integer division loses little. For example, a
            // 1080-pixel-wide screen gives 1080 * 97 / 100 = 1047. If reading the display metrics
            // throws, cardWidth stays 0, which turns the fixed-width path off.
            cardWidth = context.getResources().getDisplayMetrics().widthPixels * 97 / 100;
        } catch (Exception ex) {
            //ignore
        }
    }

    /**
     * Called by the base adapter for each visible position. It first decides between a promotion
     * card and a match card. A match card is built in layers: shared text (round name, summary,
     * venue line), then a status-pill default, then type-specific scores and status, then the icon
     * flags. Later steps overwrite earlier ones, so the order matters. The in-review and resume
     * pills are set before the switch, and the switch only replaces status text when neither
     * applies.
     */
    @Override
    public void convert(BaseViewHolder helper, MultipleMatchItem item) {
        CardView cardView = helper.getView(R.id.card_view);
        // Writes straight into the card's existing LayoutParams object; nothing happens when
        // fixedWidth is off or no width was measured.
        if (fixedWidth && cardWidth > 0) {
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = cardWidth;
        }
        // Type 4 is a sponsor slot. With this library, setGone(id, true) shows a view and false
        // removes it, so the match layout goes and the promotion image shows.
        if (item.getType() == 4) {
            helper.setGone(R.id.layMatch, false);
            helper.setGone(R.id.ivPramotion, true);
            // The image helper receives the sponsor's app-card image URL and the promo ImageView,
            // together with the fixed options and folder name written here.
            AppUtils.loadImage(context, item.getSponsor().getSponsorAppCardImage(), (ImageView) helper.getView(R.id.ivPramotion), true, false, -1,
                    false, null, "", "newsfeed_content/");

            // The listener fires each time this row is bound, so it can run many times as the user
            // scrolls back and forth, not only once per tap.
            if (promotionListener != null) {
                promotionListener.onPromotionClicked(item.getSponsor());
            }
        } else {
            // Reverses the type-4 visibility, because this holder may last have shown a promotion.
            helper.setGone(R.id.layMatch, true);
            helper.setGone(R.id.ivPramotion, false);
            // The insights icon follows the adapter flag alone, whatever the match type.
            helper.setGone(R.id.imgInsightsIcon, showInsightsIcon);
            String groundName, city;
            MultipleMatchItem multipleMatchItem = item;
            CardView cvMatchStatus = ((CardView) helper.getView(R.id.cvMatchStatus));
            String roundName = !isNullOrEmpty(multipleMatchItem.getTournamentRoundName()) ? multipleMatchItem.getTournamentRoundName() : "";
            // With summary "Team A won by 5 runs" and event "Rain", innings becomes "Team A won by
            // 5 runs (Rain)". With no summary, the placeholder text is used and any event is
            // ignored.
            String innings = isNullOrEmpty(multipleMatchItem.getMatchSummary()) ? "Match summary will be here" :
                    multipleMatchItem.getMatchSummary() + (isNullOrEmpty(multipleMatchItem.getMatchEvent()) ? "" : (" (" + multipleMatchItem.getMatchEvent() + ")"));
            //follower/followee name
            helper.setGone(R.id.tvFolloweeName, !isNullOrEmpty(multipleMatchItem.getFolloweeName()));
            helper.setText(R.id.tvFolloweeName, multipleMatchItem.getFolloweeName());

            String matchInfo;
            // When a category exists, it is wrapped by the bold_html_text string resource and
            // followed by ", ". It is then rendered later through Html.fromHtml together with the
            // rest of matchInfo.
            String category = isNullOrEmpty(item.getMatchCategoryName()) ? "" : (mContext.getString(R.string.bold_html_text, item.getMatchCategoryName()) + ", ");
            groundName = item.getGroundName();
            city = item.getCityName();

            // Builds "category, ground, city | date", with the ISO start time reformatted to the
            // dd-MMM-yy pattern. Each case below may append overs or the match type after another
            // separator.
            matchInfo = category + groundName + ", " + city + separatorHtml + AppUtils.formatDate(item.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");
            // The round name is parsed as HTML, so markup inside it renders rather than showing as
            // tags.
            if (!isNullOrEmpty(roundName)) {
                helper.setGone(R.id.tvRoundName, true);
                helper.setText(R.id.tvRoundName, Html.fromHtml(roundName));
            } else {
                helper.setGone(R.id.tvRoundName, false);
            }

            // The live dot starts hidden on every bind; cases 1 and 3 show it again only for
            // watch-live items.
            helper.setGone(R.id.ivDot, false);
            // In-review takes priority over resumable. Both set text, text colour and background
            // here, and the switch later skips its own status text when either flag is on.
            if (multipleMatchItem.getIsInReview() == 1) {
                helper.setText(R.id.tvMatchStatus, AppUtils.getString(context, R.string.in_review));
                helper.setTextColor(R.id.tvMatchStatus, ContextCompat.getColor(context, R.color.black_text));
                cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_FBC56D));
                // Registers the status pill as a child-click target, so the adapter's child-click
                // listener is told about taps on it. Only in-review rows get this.
                helper.addOnClickListener(R.id.cvMatchStatus);
            } else if (multipleMatchItem.getIsResumeble() == 1) {
                helper.setText(R.id.tvMatchStatus, AppUtils.getString(context, R.string.resume));
                helper.setTextColor(R.id.tvMatchStatus, ContextCompat.getColor(context, R.color.white));
                cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.win_team));
            } else {
                // Sets only the text colour. The pill's text and background come from the case
                // below, which handles non-review, non-resumable rows.
                helper.setTextColor(R.id.tvMatchStatus, ContextCompat.getColor(context, R.color.white));
            }


            // Cases 1, 2 and 3 fill the match card; type 4 never reaches here because it took the
            // promotion branch.
            switch (item.getType()) {
                // Case 1 is a live match.
                case 1:
                    helper.setGone(R.id.ivDot, item.getIsWatchLive() == 1);
                    if (item.getIsWatchLive() == 1) {
                        // Attaches the blink animation to the dot only while the item is marked
                        // watch-live.
                        startBlink(helper.getView(R.id.ivDot));
                    }
                    // Resets the score and name colours and fonts, because a recycled holder may
                    // carry the green or semibold styling from a past-match row.
                    helper.setTextColor(R.id.tvTeamAScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamBScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamAName, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamBName, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamBName)), context.getString(R.string.font_sourcesans_pro_regular));
                    AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamAName)), context.getString(R.string.font_sourcesans_pro_regular));
                    // Falls back to the literal "Individual Match" when the match has no
                    // tournament.
                    if (!isNullOrEmpty(multipleMatchItem.getTournamentName())) {
                        helper.setText(R.id.tvTournamentTitle, multipleMatchItem.getTournamentName());
                    } else {
                        helper.setText(R.id.tvTournamentTitle, "Individual Match");
                    }

                    if (multipleMatchItem.getIsInReview() != 1 && multipleMatchItem.getIsResumeble() == 0) {
                        // A STUMPS or HOLD event type (any letter case) is shown as-is on a grey
                        // pill. Any other value, or none, gives the standard live label on red.
                        if (!isNullOrEmpty(multipleMatchItem.getMatchEventType()) && (multipleMatchItem.getMatchEventType()
                                .equalsIgnoreCase("STUMPS") || multipleMatchItem.getMatchEventType().equalsIgnoreCase("HOLD"))) {
                            helper.setText(R.id.tvMatchStatus, multipleMatchItem.getMatchEventType());
                            cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_72797f));
                        } else {
                            helper.setText(R.id.tvMatchStatus, AppUtils.getString(context, R.string.match_live));
                            cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red_text));
                        }
                    }
                    helper.setText(R.id.tvTeamAName, multipleMatchItem.getTeamA());
                    helper.setText(R.id.tvTeamBName, multipleMatchItem.getTeamB());
                    helper.setText(R.id.tvSummary, innings);
                    // An innings count of 1 is treated as a single-innings match. Any other value
                    // goes to the per-innings loops further down.
                    if (multipleMatchItem.getMatchInning() == 1) {

                        if (multipleMatchItem.getOvers() > 0) {

                            // Test and ODI matches show both the over count and the match type.
                            // Other formats with a positive over count show only "N Ov.".
                            if (AppUtils.isTestMatch(multipleMatchItem.getMatchType()) || AppUtils.isOdiMatch(multipleMatchItem.getMatchType())) {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getOvers() + " Ov." + separatorHtml + multipleMatchItem.getMatchType()));
                            } else {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getOvers() + " Ov."));
                            }
                        } else {
                            // With no over count, hundred-ball matches append the match type. All
                            // others keep the bare venue line.
                            if (AppUtils.isHundredBall(multipleMatchItem.getMatchType())) {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getMatchType()));
                            } else {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));
                            }
                        }

                        helper.setText(R.id.tvTeamAScore, multipleMatchItem.getTeamASummary());
                        // When the summary reads "Yet To Bat" (in any case), the overs are
                        // cleared. Otherwise the first innings entry supplies them, as a ball
                        // summary for hundred-ball matches and an over summary for the rest.
                        if (multipleMatchItem.getTeamASummary().equalsIgnoreCase("Yet To Bat")) {
                            helper.setText(R.id.tvTeamAOvers, "");
                        } else if (multipleMatchItem.getTeamAInnings() != null && multipleMatchItem.getTeamAInnings().size() > 0) {
                            helper.setText(R.id.tvTeamAOvers, AppUtils.isHundredBall(multipleMatchItem.getMatchType()) ? multipleMatchItem.getTeamAInnings().get(0).getBallSummary() : multipleMatchItem.getTeamAInnings().get(0).getOverSummary());
                        } else {
                            helper.setText(R.id.tvTeamAOvers, "");
                        }
                        // highlight the score of the team batting in the current inning
                        if (multipleMatchItem.getTeamAInnings() != null && multipleMatchItem.getTeamAInnings().size() > 0) {
                            // Turns the score green when the team's first innings number equals
                            // the match's current inning. When the innings list is null or empty,
                            // the colour keeps the reset from the top of the case.
                            if (multipleMatchItem.getTeamAInnings().get(0).getInning() == multipleMatchItem.getCurrentInning()) {
                                helper.setTextColor(R.id.tvTeamAScore, ContextCompat.getColor(context, R.color.green_background_color));
                            } else {
                                helper.setTextColor(R.id.tvTeamAScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                            }
                        }

                        // Team B follows exactly the same rules as team A above.
                        helper.setText(R.id.tvTeamBScore, multipleMatchItem.getTeamBSummary());
                        if (multipleMatchItem.getTeamBSummary().equalsIgnoreCase("Yet To Bat")) {
                            helper.setText(R.id.tvTeamBOvers, "");
                        } else if (multipleMatchItem.getTeamBInnings() != null && multipleMatchItem.getTeamBInnings().size() > 0) {
                            helper.setText(R.id.tvTeamBOvers, AppUtils.isHundredBall(multipleMatchItem.getMatchType()) ? multipleMatchItem.getTeamBInnings().get(0).getBallSummary() : multipleMatchItem.getTeamBInnings().get(0).getOverSummary());
                        } else {
                            helper.setText(R.id.tvTeamBOvers, "");
                        }
                        if (multipleMatchItem.getTeamBInnings() != null && multipleMatchItem.getTeamBInnings().size() > 0) {
                            if (multipleMatchItem.getTeamBInnings().get(0).getInning() == multipleMatchItem.getCurrentInning()) {
                                helper.setTextColor(R.id.tvTeamBScore, ContextCompat.getColor(context, R.color.green_background_color));
                            } else {
                                helper.setTextColor(R.id.tvTeamBScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                            }
                        }

                    } else {
                        // Multi-innings live match: scores start as the team summaries with blank
                        // overs, and the loops below fill in the inning now being played.
                        helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));
                        helper.setText(R.id.tvTeamAScore, multipleMatchItem.getTeamASummary());
                        helper.setText(R.id.tvTeamAOvers, "");
                        helper.setText(R.id.tvTeamBScore, multipleMatchItem.getTeamBSummary());
                        helper.setText(R.id.tvTeamBOvers, "");

                        // show the overs of the inning currently being played
                        if (multipleMatchItem.getTeamAInnings() != null) {
                            // Walks team A's innings until one has the current inning number. For
                            // example, with innings numbered 1 and 3 and current inning 3, entry 0
                            // resets the colour and overs, and entry 1 matches and breaks. If none
                            // match, overs stay blank.
                            for (int i = 0; i < multipleMatchItem.getTeamAInnings().size(); i++) {
                                if (multipleMatchItem.getTeamAInnings().get(i).getInning() == multipleMatchItem.getCurrentInning()) {
                                    Logger.log("TEAM A");
                                    helper.setText(R.id.tvTeamAOvers, multipleMatchItem.getTeamAInnings().get(i).getOverSummary());
                                    // Reads back the score text just set from the summary and
                                    // rewrites it through AppUtils.formatScore, so it must run
                                    // after the setText earlier in this branch.
                                    helper.setText(R.id.tvTeamAScore, AppUtils.formatScore(((TextView) helper.getView(R.id.tvTeamAScore)).getText().toString()));
                                    break;
                                }
                                // Runs for every entry checked before a match is found; nothing
                                // after the break resets the matched row.
                                helper.setTextColor(R.id.tvTeamAScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                                helper.setText(R.id.tvTeamAOvers, "");
                            }
                        }

                        // Team B is walked the same way as team A, against the same current
                        // inning.
                        if (multipleMatchItem.getTeamBInnings() != null) {
                            for (int i = 0; i < multipleMatchItem.getTeamBInnings().size(); i++) {
                                if (multipleMatchItem.getTeamBInnings().get(i).getInning() == multipleMatchItem.getCurrentInning()) {
                                    Logger.log("TEAM B");
                                    helper.setText(R.id.tvTeamBOvers, multipleMatchItem.getTeamBInnings().get(i).getOverSummary());
                                    helper.setText(R.id.tvTeamBScore, AppUtils.formatScore(((TextView) helper.getView(R.id.tvTeamBScore)).getText().toString()));
                                    break;
                                }
                                helper.setTextColor(R.id.tvTeamBScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                                helper.setText(R.id.tvTeamBOvers, "");
                            }
                        }
                    }
                    break;
                // Case 2 is an upcoming match; it clears scores and overs because none exist yet.
                case 2:
                    helper.setTextColor(R.id.tvTeamAScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamBScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamAName, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamBName, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamBName)), context.getString(R.string.font_sourcesans_pro_regular));
                    AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamAName)), context.getString(R.string.font_sourcesans_pro_regular));
                    if (!isNullOrEmpty(multipleMatchItem.getTournamentName())) {
                        helper.setText(R.id.tvTournamentTitle, multipleMatchItem.getTournamentName());
                    } else {
                        helper.setText(R.id.tvTournamentTitle, "Individual Match");
                    }

                    // Same STUMPS/HOLD rule as the live case; otherwise the upcoming label on a
                    // light orange pill.
                    if (multipleMatchItem.getIsInReview() != 1 && multipleMatchItem.getIsResumeble() == 0) {
                        if (!isNullOrEmpty(multipleMatchItem.getMatchEventType()) && (multipleMatchItem.getMatchEventType()
                                .equalsIgnoreCase("STUMPS") || multipleMatchItem.getMatchEventType().equalsIgnoreCase("HOLD"))) {
                            helper.setText(R.id.tvMatchStatus, multipleMatchItem.getMatchEventType());
                            cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_72797f));
                        } else {

                            helper.setText(R.id.tvMatchStatus, AppUtils.getString(context, R.string.match_upcoming));
                            cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.orange_light));
                        }
                    }


                    // Without a match event, the summary shows the start time formatted as a
                    // weekday, day, month and 12-hour time. That formatted time is passed both
                    // inside the upcoming_match_time_msg string and on its own to
                    // AppUtils.getMatchTimeMessage.
                    if (isNullOrEmpty(multipleMatchItem.getMatchEvent())) {
                        helper.setText(R.id.tvSummary, AppUtils.getMatchTimeMessage(context, context.getString(R.string.upcoming_match_time_msg,
                                AppUtils.formatDate(item.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "E, dd MMM, hh:mm a")),
                                AppUtils.formatDate(item.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "E, dd MMM, hh:mm a")));
                    } else {
                        helper.setText(R.id.tvSummary, multipleMatchItem.getMatchEvent());
                    }


                    // Overs are shown only for a single-innings match with a positive over count;
                    // Test and ODI also add the match type.
                    if (multipleMatchItem.getMatchInning() == 1 && multipleMatchItem.getOvers() > 0) {

                        if (AppUtils.isTestMatch(multipleMatchItem.getMatchType()) || AppUtils.isOdiMatch(multipleMatchItem.getMatchType())) {
                            helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getOvers() + " Ov." + separatorHtml + multipleMatchItem.getMatchType()));
                        } else {
                            helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getOvers() + " Ov."));
                        }

                    } else {

                        // Unlike cases 1 and 3, a hundred-ball upcoming match appends the
                        // hundred_ball_match string resource rather than the raw match type.
                        if (AppUtils.isHundredBall(multipleMatchItem.getMatchType())) {
                            helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + mContext.getString(R.string.hundred_ball_match)));
                        } else {
                            helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));

                        }
                    }
                    helper.setText(R.id.tvTeamAName, multipleMatchItem.getTeamA());
                    helper.setText(R.id.tvTeamBName, multipleMatchItem.getTeamB());
                    // Clears scores and overs so a recycled holder does not keep numbers from a
                    // live or past row.
                    helper.setText(R.id.tvTeamAScore, "");
                    helper.setText(R.id.tvTeamAOvers, "");
                    helper.setText(R.id.tvTeamBScore, "");
                    helper.setText(R.id.tvTeamBOvers, "");
                    helper.setTextColor(R.id.tvTeamBScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamAScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    break;
                // Case 3 is a past match. It may still show the blinking dot when watch-live is
                // set.
                case 3:
                    helper.setGone(R.id.ivDot, item.getIsWatchLive() == 1);
                    if (item.getIsWatchLive() == 1) {
                        startBlink(helper.getView(R.id.ivDot));
                    }
                    helper.setTextColor(R.id.tvTeamAScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamBScore, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));

                    helper.setTextColor(R.id.tvTeamAName, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));
                    helper.setTextColor(R.id.tvTeamBName, AppUtils.getThemeColor(mContext, R.attr.chColor14212a));

                    AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamBName)), context.getString(R.string.font_sourcesans_pro_regular));
                    AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamAName)), context.getString(R.string.font_sourcesans_pro_regular));

                    // Finished matches get the past label on their own background, unless
                    // in-review or resume already set the pill.
                    if (multipleMatchItem.getIsInReview() != 1 && multipleMatchItem.getIsResumeble() == 0) {

                        cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.match_team_b_bg_color));
                        helper.setText(R.id.tvMatchStatus, AppUtils.getString(context, R.string.match_past));
                    }
                    if (!isNullOrEmpty(multipleMatchItem.getTournamentName())) {
                        helper.setText(R.id.tvTournamentTitle, multipleMatchItem.getTournamentName());
                    } else {
                        helper.setText(R.id.tvTournamentTitle, "Individual Match");
                    }
                    helper.setText(R.id.tvTeamAName, multipleMatchItem.getTeamA());
                    helper.setText(R.id.tvTeamBName, multipleMatchItem.getTeamB());
                    helper.setText(R.id.tvSummary, innings);

                    // Uses the same single-innings test and over/match-type line as the live case.
                    if (multipleMatchItem.getMatchInning() == 1) {

                        if (multipleMatchItem.getOvers() > 0) {

                            if (AppUtils.isTestMatch(multipleMatchItem.getMatchType()) || AppUtils.isOdiMatch(multipleMatchItem.getMatchType())) {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getOvers() + " Ov." + separatorHtml + multipleMatchItem.getMatchType()));
                            } else {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getOvers() + " Ov."));
                            }
                        } else {
                            if (AppUtils.isHundredBall(multipleMatchItem.getMatchType())) {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo + separatorHtml + multipleMatchItem.getMatchType()));
                            } else {
                                helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));

                            }
                        }

                        if (multipleMatchItem.getTeamAInnings() != null && multipleMatchItem.getTeamAInnings().size() > 0) {

                            // Single-innings past matches take the score and overs from the first
                            // innings entry, not from the team summary used by the live case.
                            helper.setText(R.id.tvTeamAScore, multipleMatchItem.getTeamAInnings().get(0).getScoreSummary());
                            helper.setText(R.id.tvTeamAOvers, AppUtils.isHundredBall(multipleMatchItem.getMatchType()) ? multipleMatchItem.getTeamAInnings().get(0).getBallSummary() : multipleMatchItem.getTeamAInnings().get(0).getOverSummary());
                        } else {
                            helper.setText(R.id.tvTeamAScore, "");
                            helper.setText(R.id.tvTeamAOvers, "");
                        }

                        if (multipleMatchItem.getTeamBInnings() != null && multipleMatchItem.getTeamBInnings().size() > 0) {
                            helper.setText(R.id.tvTeamBScore, multipleMatchItem.getTeamBInnings().get(0).getScoreSummary());
                            helper.setText(R.id.tvTeamBOvers, AppUtils.isHundredBall(multipleMatchItem.getMatchType()) ? multipleMatchItem.getTeamBInnings().get(0).getBallSummary() : multipleMatchItem.getTeamBInnings().get(0).getOverSummary());
                        } else {
                            helper.setText(R.id.tvTeamBScore, "");
                            helper.setText(R.id.tvTeamBOvers, "");
                        }

                    } else {

                        // Multi-innings past matches show the team summary with no overs, and only
                        // when that team has at least one innings recorded; otherwise both fields
                        // are cleared.
                        helper.setText(R.id.tvMatchInfo, Html.fromHtml(matchInfo));

                        if (multipleMatchItem.getTeamAInnings() != null && multipleMatchItem.getTeamAInnings().size() > 0) {

                            helper.setText(R.id.tvTeamAScore, multipleMatchItem.getTeamASummary());
                            helper.setText(R.id.tvTeamAOvers, "");
                        } else {
                            helper.setText(R.id.tvTeamAScore, "");
                            helper.setText(R.id.tvTeamAOvers, "");
                        }


                        if (multipleMatchItem.getTeamBInnings() != null && multipleMatchItem.getTeamBInnings().size() > 0) {
                            helper.setText(R.id.tvTeamBScore, multipleMatchItem.getTeamBSummary());
                            helper.setText(R.id.tvTeamBOvers, "");
                        } else {
                            helper.setText(R.id.tvTeamBScore, "");
                            helper.setText(R.id.tvTeamBOvers, "");
                        }
                    }

                    // Marks the winner by a case-insensitive name match: green semibold for the
                    // winner and the theme colour in regular weight for the other team. When the
                    // winning team matches neither name, both stay regular in the theme colour.
                    if (multipleMatchItem.getWinningTeam().equalsIgnoreCase(multipleMatchItem.getTeamA())) {
                        helper.setTextColor(R.id.tvTeamAName, ContextCompat.getColor(context, R.color.green_background_color));
                        AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamAName)), context.getString(R.string.font_sourcesans_pro_semibold));
                        helper.setTextColor(R.id.tvTeamBName, AppUtils.getThemeColor(mContext, R.attr.chColor2a373f));
                        AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamBName)), context.getString(R.string.font_sourcesans_pro_regular));

                    } else if (multipleMatchItem.getWinningTeam().equalsIgnoreCase(multipleMatchItem.getTeamB())) {
                        helper.setTextColor(R.id.tvTeamBName, ContextCompat.getColor(context, R.color.green_background_color));
                        AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamBName)), context.getString(R.string.font_sourcesans_pro_semibold));
                        helper.setTextColor(R.id.tvTeamAName, AppUtils.getThemeColor(mContext, R.attr.chColor2a373f));

                        AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamAName)), context.getString(R.string.font_sourcesans_pro_regular));

                    } else {
                        helper.setTextColor(R.id.tvTeamAName, AppUtils.getThemeColor(mContext, R.attr.chColor2a373f));
                        helper.setTextColor(R.id.tvTeamBName, AppUtils.getThemeColor(mContext, R.attr.chColor2a373f));

                        AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamBName)), context.getString(R.string.font_sourcesans_pro_regular));
                        AppUtils.setFont(context, ((TextView) helper.getView(R.id.tvTeamAName)), context.getString(R.string.font_sourcesans_pro_regular));
                    }
                    break;
            }

            // Runs after every case, so this flag decides the title's visibility regardless of the
            // text set above.
            if (hideTournamentTitle) {
                helper.getView(R.id.tvTournamentTitle).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tvTournamentTitle).setVisibility(View.VISIBLE);
            }

            // When shown, the info icon is registered for child clicks; when hidden, it is only
            // removed from the layout.
            if (showInfoIcon) {
                helper.setGone(R.id.ivInfo, true);
                helper.addOnClickListener(R.id.ivInfo);
            } else
                helper.setGone(R.id.ivInfo, false);

            // The notification icon is handled the same way as the info icon.
            if (showNotificationIcon) {
                helper.setGone(R.id.imgNotification, true);
                helper.addOnClickListener(R.id.imgNotification);
            } else
                helper.setGone(R.id.imgNotification, false);
        }
    }


    /**
     * Loads a new blink animation on each call and attaches it with setAnimation. It is used for
     * the live dot in cases 1 and 3.
     */
    public final void startBlink(View view) {
        Animation blink = AnimationUtils.loadAnimation(context, R.anim.blink);
        view.setAnimation(blink);
    }

    /**
     * Delegates row inflation to the base adapter unchanged.
     */
    @Override
    public View getItemView(int layoutResId, ViewGroup parent) {
        return super.getItemView(layoutResId, parent);
    }

}
