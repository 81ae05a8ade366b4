/*
 * Runs the cricket screen between innings, where the scorer picks a striker, a non-striker and a
 * bowler before ball-by-ball scoring goes on. The chosen players and the batting and bowling score
 * details are then passed to MatchScoreCardActivity or returned to the caller. The same screen
 * also ends a match, forfeits an innings, records pause events, adds penalty or bonus runs and
 * hands scoring to another scorer. Each change is written to offlineStore first and then pushed by
 * queueing SyncJobIntentService. Its broadcast reaches SyncResultReceiver, which picks the next
 * step from the shared fields endInningFlagValue, syncPending and isMatchResulted. Server calls go
 * through ApiClient.enqueue and carry on in their callbacks, so most flows run as chains of
 * callbacks.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.BaseActivity2;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ScoringCallbacks;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.scorecard.ChangeScorerDialog;
import com.norvirex.norvirex.scorecard.EndMatchDialogFragment;
import com.norvirex.norvirex.scorecard.MatchEventDialog;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.MatchSettingsActivityKt;
import com.norvirex.norvirex.scorecard.MediaHelper;
import com.norvirex.norvirex.scorecard.OverCompleteFragment;
import com.norvirex.norvirex.scorecard.PenaltyRunActivityKt;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import com.norvirex.norvirex.sync.SyncJobIntentService;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.HelpTopic;
import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;
import app.helpers.PreferenceHelper;

import logging.Logger;
import showcase.ShowcaseListener;
import showcase.ShowcaseSequence;
import span.CustomTypefaceSpan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that keeps all match state in public fields. It fills them from intent extras (match,
 * score details, teams, feature flags) or from the saved instance state. It also answers
 * OverCompleteFragment option events and ScoringCallbacks such as saveMatchResult.
 */
public class StartInningsActivity extends BaseActivity2 implements View.OnClickListener, ProgressRequestBody.UploadCallbacks, ScoringCallbacks, OverCompleteFragment.OverCompleteListener {
    /**
     * Both score details as received on a first start. Unless the match is being resumed, onCreate
     * copies them into battingScore and bowlingScore, ordered by which team bats first.
     */
    public MatchScore matchScoreA, matchScoreB;
    /**
     * Score detail rows of the side now batting and the side now bowling. Most methods read ids
     * and totals from them, and syncMatchData does nothing while either one is null.
     */
    public MatchScore battingScore, bowlingScore;
    public Match match;
    /**
     * On a first, non-resumed start, teamA and teamB are reordered so that teamA is the team
     * batting first. originalTeamA and originalTeamB keep the order from the intent. They are
     * saved under the keys team_A/team_B and teamA/teamB.
     */
    public Team teamA, teamB, originalTeamA, originalTeamB;
    /**
     * Players picked through TeamPlayerActivity. onActivityResult attaches a new batting or
     * bowling info to each, and btnStartInnings validates those infos and, outside super overs,
     * saves them.
     */
    public Player striker, nonStriker, bowler;
    public SquaredImageView batsmanAImage;
    public SquaredImageView batsmanBImage;
    public SquaredImageView fielderImage;
    public SquaredImageView scorerImage;
    public TextView batsmanAName, batsmanBName, fielderNameView, scorerName;
    /**
     * fromStartMatch and isInningChange choose the onCreate branch. isInningChange also enables
     * the settings menu, the scorer card and the sync receiver. When changeInningFromScoring is
     * set, back offers to resume, and start returns its intent as the result instead of launching
     * a new screen.
     */
    public boolean fromStartMatch, isInningChange, changeInningFromScoring;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvScorerTitle)
    TextView tvScorerTitle;
    @BindView(R.id.viewScorer)
    View viewScorer;
    @BindView(R.id.viewBatsman1)
    View viewBatsman1;
    @BindView(R.id.viewBatsman2)
    View viewBatsman2;
    @BindView(R.id.viewFielder1)
    View viewFielder1;
    @BindView(R.id.layScorer)
    LinearLayout layScorer;
    @BindView(R.id.tvBattingTeam)
    TextView tvBatingTeam;
    @BindView(R.id.tvBowlingTeam)
    TextView tvBowlingTeam;
    @BindView(R.id.btnStartInnings)
    Button btnStartInnings;
    /**
     * Set by swapScoresForNewInning just before startNewInning, which reads the team of
     * nextBattingScore and takes nextBowlingScore as the new bowling side. moveToNextInning clears
     * all four swap fields.
     */
    public Team nextBattingTeam;
    public MatchScore nextBattingScore;
    public MatchScore nextBowlingScore;
    @BindView(R.id.btnForfeit)
    Button btnForfeit;
    public Team lastBattingTeam;
    /**
     * Set when a result is saved while the network is available. SyncResultReceiver passes it as
     * the isEnd flag when it calls requestStartInning.
     */
    public boolean isMatchResulted;
    @BindView(R.id.fabCamera)
    FloatingActionButton fabCamera;
    public String matchResult;
    /**
     * Ints read from extras or saved state and forwarded unchanged to the scoring screen. Of
     * these, only isLiveEditScore is tested here, against 1, to allow editing the scorecard.
     */
    public int matchSyncBall, fiveSevenBall, isLiveEditScore, isVideoAnalyst, isBallVideoEnabled, isLiveStreaming;
    /**
     * Replaced by the value from extras or saved state, where a missing value defaults to 10000.
     */
    public int autoBallVideoTime = 0;
    /**
     * Becomes 1 when endInning or requestStartInning closes an innings. From then on, a successful
     * sync makes SyncResultReceiver open the match summary. Several calls also send it as the
     * match-end value of a sync.
     */
    public int endInningFlagValue = 0;
    public boolean resultSentFlag;
    /**
     * True once onCreate has restored the fields from a saved bundle, so onRestoreInstanceState
     * does not restore them again. onSaveInstanceState resets it.
     */
    public boolean stateRestored = false;
    public boolean resumeScore;
    /**
     * Set to 1 when the scorecard editor returns. It is sent with every sync, and it goes back to
     * 0, together with filterDataList, after a sync succeeds.
     */
    public int editScoreFlag = 0;
    public ShowcaseSequence helpShowcase;
    public String filterDataList;
    /**
     * Set when a scorer hand-over has to wait for a sync. After that sync succeeds, the receiver
     * calls generateScoringToken instead of asking the user to leave.
     */
    public boolean syncPending = false;
    public MqttMessageReceiver mqttReceiver;
    /**
     * Super-over counters forwarded to the player picker and the scoring screen. A restore from
     * saved state defaults them to 1; intent extras on an inning change default them to 0.
     */
    public int superOverInnings = 1, superOverNumber = 1;

    public Player scoringPlayer;
    /**
     * generateScoringToken returns early unless at least one of these is set, and it sends both
     * ids when both are set.
     */
    public MatchOfficials scoringOfficial;

    public MediaHelper mediaHelper;
    /**
     * Detail id of the winning side chosen in the result dialog. 0 means no winner: abandoned,
     * drawn or not yet chosen.
     */
    public long winTeamDetId = 0;
    /**
     * Created and registered only on inning-change screens, and unregistered in onDestroy.
     */
    public SyncResultReceiver syncReceiver;

    /**
     * Show resume inning dialog
     */
    private void showResumeInningDialog() {
        // Only btnAction is handled: it returns RESULT_CANCELED to the caller and closes this
        // screen. The cancel button matches no case in the switch.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnAction:
                        setResult(RESULT_CANCELED);
                        finish();
                        break;
                }
            }
        };

        AppUtils.showAlertDialog(StartInningsActivity.this, getString(R.string.resume_previous_inning_title),
                getString(R.string.resume_previous_inning_msg), "", true, 3,
                getString(R.string.yes_i_am_sure), getString(R.string.btn_cancel), onClickListener, false);
    }

    /**
     * Show end match dialog
     *
     * @param wonBy
     * @param reason
     * @param winTeamMatchDetailId
     */
    private void showMatchEndDialog(String wonBy, String reason, long winTeamMatchDetailId) {
        // Only the two-innings branch uses this flag. The one-innings branch shows the dialog
        // every time, with whatever the caller passed.
        boolean isMatchEnded = false;
        // getInning() is 1 or 2 in the branches below, while the two-innings logic tests
        // getCurrentInning() for 3 and 4. shareScorecardWhatsapp labels getInning() == 2 as a test
        // match.
        if (match.getInning() == 1) {
            EndMatchDialogFragment alert = EndMatchDialogFragment.newInstance();
            alert.setCancelable(false);
            alert.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle args = new Bundle();
            args.putParcelable("bat_match_detail", battingScore);
            args.putParcelable("bowl_match_detail", bowlingScore);
            args.putParcelable("match", match);
            if (reason != null) {
                args.putString("extra_end_reason", reason);
            }
            if (wonBy != null) {
                args.putString("wonBy", wonBy);
            }
            // team_name is the batting side's name when the id equals its detail id, and the
            // bowling side's name otherwise.
            if (winTeamMatchDetailId != 0) {
                args.putString("team_name", (winTeamMatchDetailId == battingScore.getPkMatchDetId()) ? AppUtils.getTeamNameOf(match, battingScore) : AppUtils.getTeamNameOf(match, bowlingScore));
                args.putLong("win_team_match_detail_id", winTeamMatchDetailId);
            }
            alert.setArguments(args);
            alert.show(getSupportFragmentManager(), "Dialog Fragment");
        } else if (match.getInning() == 2) {

            // Drawn and Abandoned end the match with the texts as passed, and no margin is
            // recomputed.
            if (reason != null && (reason.equalsIgnoreCase("Drawn") || reason.equalsIgnoreCase("Abandoned"))) {
                isMatchEnded = true;
            } else {
                NorviRex.getInstance();
                // teamPlayerCount comes from getTeamPlayerCount and playingPlayer from
                // getInningPlayerCount, both for the batting side. Wicket margins below subtract
                // wickets from teamPlayerCount - 1, while the all-out checks compare wickets with
                // playingPlayer - 1.
                int teamPlayerCount = NorviRex.offlineStore.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId());
                NorviRex.getInstance();
                int playingPlayer = NorviRex.offlineStore.getInningPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());

                String matchResultResulted = "Resulted";
                String matchResultDrawn = "Drawn";

                // With no winner given, the result is worked out from the match aggregates
                // returned by getTotalRunsOfTeam. If no branch matches, isMatchEnded stays false
                // and no dialog appears.
                if (winTeamMatchDetailId == 0) {
                    // Follow-on case in the third innings while the batting side still trails: the
                    // bowling side wins by an innings. Example: aggregates of 400 and 350 give
                    // diff 50 and wonBy "an innings and 50 runs". Equal aggregates give a draw
                    // with no winner id.
                    if (battingScore.getIsFollowOn() == 1 && match.getCurrentInning() == 3 && battingScore.getTrailBy() > 0) {
                        NorviRex.getInstance();
                        int opponentTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(bowlingScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        int battingTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(battingScore.getFkTeamId(), match.getPkMatchId());

                        int diff = opponentTeamScore - battingTeamScore;
                        if (diff == 0) {
                            wonBy = matchResultDrawn;
                            reason = matchResultDrawn;
                            winTeamMatchDetailId = 0;
                        } else {

                            winTeamMatchDetailId = bowlingScore.getPkMatchDetId();

                            if (diff > 1) {
                                wonBy = diff + " runs";
                            } else {
                                wonBy = diff + " run";
                            }

                            if (match.getCurrentInning() == 3) {
                                wonBy = "an innings and " + wonBy;
                            }
                            reason = matchResultResulted;
                        }
                        isMatchEnded = true;

                        Logger.debug("reason-1 " + reason);
                        Logger.debug("wonBy-1 " + wonBy);
                    } else if (match.getCurrentInning() == 3 && battingScore.getIsFollowOn() == 0 && battingScore.getTrailBy() > 0 && battingScore.getTotalWicket() >= playingPlayer - 1) {
                        NorviRex.getInstance();
                        int opponentTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(bowlingScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        int battingTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(battingScore.getFkTeamId(), match.getPkMatchId());

                        int diff = opponentTeamScore - battingTeamScore;
                        if (diff == 0) {
                            wonBy = matchResultDrawn;
                            reason = matchResultDrawn;
                            winTeamMatchDetailId = 0;
                        } else {

                            winTeamMatchDetailId = bowlingScore.getPkMatchDetId();

                            if (diff > 1) {
                                wonBy = diff + " runs";
                            } else {
                                wonBy = diff + " run";
                            }

                            wonBy = "an innings and " + wonBy;
                            reason = matchResultResulted;
                        }
                        isMatchEnded = true;

                    } else if (match.getCurrentInning() == 4) {
                        int onebattingTeam = teamPlayerCount - 1;
                        NorviRex.getInstance();
                        int battingTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(battingScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        int opponentTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(bowlingScore.getFkTeamId(), match.getPkMatchId());

                        if (battingTeamScore > opponentTeamScore) {

                            winTeamMatchDetailId = battingScore.getPkMatchDetId();
                            isMatchEnded = true;
                            reason = matchResultResulted;
                            // Example: teamPlayerCount 11 with 4 wickets down gives 10 - 4 = 6, so
                            // "6 wickets". One wicket left gives the singular "1 wicket".
                            int wicketsLeft = onebattingTeam - battingScore.getTotalWicket();
                            wonBy = wicketsLeft > 1 ? wicketsLeft + " wickets" : wicketsLeft + " wicket";
                            Logger.debug("reason-2 " + reason);
                            Logger.debug("wonBy-2 " + wonBy);
                        } else if (battingScore.getTotalWicket() >= playingPlayer - 1) {
                            // Totals are read again before the comparison. Equal aggregates give a
                            // tie with no winner id; otherwise the bowling side wins by the run
                            // gap, e.g. 250 against 240 gives "10 runs".
                            NorviRex.getInstance();
                            opponentTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(bowlingScore.getFkTeamId(), match.getPkMatchId());
                            NorviRex.getInstance();
                            battingTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(battingScore.getFkTeamId(), match.getPkMatchId());
                            int diff = opponentTeamScore - battingTeamScore;
                            if (diff == 0) {
                                wonBy = "Tie";
                                reason = "Tie";
                                winTeamMatchDetailId = 0;
                            } else {
                                winTeamMatchDetailId = bowlingScore.getPkMatchDetId();

                                if (diff > 1) {
                                    wonBy = diff + " runs";
                                } else {
                                    wonBy = diff + " run";
                                }

                                reason = matchResultResulted;
                            }
                            isMatchEnded = true;
                            Logger.debug("reason-3 " + reason);
                            Logger.debug("wonBy-3 " + wonBy);
                        }
                    }
                } else {
                    // When a winner was picked in the result dialog, the wonBy passed in is
                    // replaced by a margin worked out here, and reason becomes Resulted.
                    if (winTeamMatchDetailId == battingScore.getPkMatchDetId()) {
                        isMatchEnded = true;
                        reason = matchResultResulted;
                        // Same count as the fourth-innings case. Example: 11 players and 2 wickets
                        // down give "8 wickets".
                        int wicketsLeft = teamPlayerCount - 1 - battingScore.getTotalWicket();
                        wonBy = wicketsLeft > 1 ? wicketsLeft + " wickets" : wicketsLeft + " wicket";

                    } else if (winTeamMatchDetailId == bowlingScore.getPkMatchDetId()) {
                        NorviRex.getInstance();
                        int opponentTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(bowlingScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        int battingTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(battingScore.getFkTeamId(), match.getPkMatchId());

                        // diff is floored at 0, so a bowling-side winner with the lower aggregate
                        // reads "0 run". Example: 300 against 310 gives -10, which becomes 0.
                        int diff = opponentTeamScore - battingTeamScore;
                        if (diff < 0) {
                            diff = 0;
                        }

                        if (diff > 1) {
                            wonBy = diff + " runs";
                        } else {
                            wonBy = diff + " run";
                        }

                        isMatchEnded = true;
                        reason = matchResultResulted;
                    }
                }
            }

            // The arguments are the same as in the one-innings branch, except that team_name and
            // the winner id are added only when wonBy is also set.
            if (isMatchEnded) {
                EndMatchDialogFragment alert = EndMatchDialogFragment.newInstance();
                alert.setCancelable(false);
                alert.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle args = new Bundle();
                args.putParcelable("bat_match_detail", battingScore);
                args.putParcelable("bowl_match_detail", bowlingScore);
                args.putParcelable("match", match);
                if (reason != null) {
                    args.putString("extra_end_reason", reason);
                }
                if (wonBy != null) {
                    args.putString("wonBy", wonBy);
                    if (winTeamMatchDetailId != 0) {
                        args.putString("team_name", (winTeamMatchDetailId == battingScore.getPkMatchDetId()) ? AppUtils.getTeamNameOf(match, battingScore) : AppUtils.getTeamNameOf(match, bowlingScore));
                        args.putLong("win_team_match_detail_id", winTeamMatchDetailId);
                    }
                }
                alert.setArguments(args);
                alert.show(getSupportFragmentManager(), "Dialog Fragment");
            }

        }
    }

    /**
     * Start new inning
     *
     * @param lead
     * @param trail
     * @param isFollowOn
     */
    private void startNewInning(int lead, int trail, boolean isFollowOn) {
        // Fresh score detail for the side batting next. It is numbered one past the current
        // innings, has every counter at zero and carries the given lead and trail. Example:
        // currentInning 2 gives a detail for innings 3.
        MatchScore objMatchScore1 = new MatchScore();
        objMatchScore1.setFkMatchId(match.getPkMatchId());
        objMatchScore1.setFkTeamId(nextBattingScore.getFkTeamId());
        objMatchScore1.setInning(match.getCurrentInning() + 1);
        objMatchScore1.setOversPlayed("0");
        objMatchScore1.setTotalRun(0);
        objMatchScore1.setTotalExtra(0);
        objMatchScore1.setTotalWicket(0);
        objMatchScore1.setPenaltyRun(0);
        objMatchScore1.setTrailBy(trail);
        objMatchScore1.setLeadBy(lead);
        objMatchScore1.setIsDeclare(0);
        objMatchScore1.setIsForfeited(0);
        objMatchScore1.setIsFollowOn(isFollowOn ? 1 : 0);
        NorviRex.getInstance();
        // The object returned by insertMatchScore becomes battingScore, and the locally built
        // objMatchScore1 is not used again.
        MatchScore objMatchScoreNew = NorviRex.offlineStore.insertMatchScore(objMatchScore1);
        // SWAP SCORE
        bowlingScore = nextBowlingScore;
        // The previous batting detail, held in nextBowlingScore, became the bowling side just
        // above.
        battingScore = objMatchScoreNew;

        // moveToNextInning advances currentInning and restarts this screen with the swapped
        // details.
        moveToNextInning();
    }


    /**
     * Delete match
     */
    private void deleteMatch() {
        final Dialog progress = AppUtils.showProgressDialog(StartInningsActivity.this, true);
        // The request carries the match id as text and the tournament id. On success the app
        // returns to AssociationMainActivity with the task cleared, so no earlier screen of this
        // match stays on the back stack.
        CheckUserTokenRequest objRequest = new CheckUserTokenRequest(match.getPkMatchId() + "",
                match.getFkTournamentId());

        ApiCallback objApiCallback = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse error, BaseResponse response) {
                AppUtils.dismissDialog(progress);
                // On error the message is shown and the user stays on this screen.
                if (error != null) {
                    Logger.debug("err " + error);
                    AppUtilsKt.showBottomMessage(StartInningsActivity.this, error.getMessage());
                    return;
                }
                try {
                    JSONObject objResponse = new JSONObject(response.getData().toString());
                    Logger.debug("deleteMatch " + objResponse);
                    AppUtils.showMessage(StartInningsActivity.this, objResponse.optString("message"), 2, false);
                    Intent matchActivity = new Intent(StartInningsActivity.this, AssociationMainActivity.class);
                    matchActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(matchActivity);
                    AppUtils.animateTransition(StartInningsActivity.this, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        final String execution_tag = "delete_match";
        ApiClient.enqueue(execution_tag, NorviRex.apiClient.deleteMatch(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), objRequest), objApiCallback);
    }

    /**
     * End of current inning of match
     */
    private void endInning() {
        final Dialog progress;
        // After the second innings the server is told first, and the local steps run in its
        // callback. For innings 1 and 2 the same local steps run at once.
        if (match.getCurrentInning() > 2) {
            progress = AppUtils.showProgressDialog(StartInningsActivity.this, true);
            final String executionTag = "set_end_inning";
            ApiCallback objApiCallback = new ApiCallback() {
                @Override
                public void onResponse(ErrorResponse error, BaseResponse response) {
                    // On error only the progress dialog closes: endInningFlagValue keeps its value
                    // and no sync is queued.
                    if (error != null) {
                        AppUtils.dismissDialog(progress);
                        Logger.debug("err " + error);
                        return;
                    }

                    JsonObject jsonResponse = (JsonObject) response.getData();
                    Logger.debug("jsonObject " + jsonResponse.toString());
                    // currentInning is stepped back by one, never below 1, and the innings before
                    // that one is then read. Example: with currentInning 4 the call sends 4, then
                    // 3 is stored, and the batting detail of innings 2 is looked up.
                    if (match.getCurrentInning() > 1) {
                        match.setCurrentInning(match.getCurrentInning() - 1);
                    }
                    NorviRex.getInstance();
                    NorviRex.offlineStore.updateMatchInning(match.getPkMatchId(), match.getContentValueInning());

                    AppUtils.dismissDialog(progress);
                    final ScoringRuleData data = new ScoringRuleData();
                    NorviRex.getInstance();
                    data.battingTeamMatchDetail = NorviRex.offlineStore.getBattingTeamMatchDetail(match.getPkMatchId(), match.getCurrentInning() - 1);
                    // End-of-innings data is saved only if that detail exists. The flag and the
                    // sync follow either way.
                    if (data.battingTeamMatchDetail != null) {
                        data.match = match;
                        NorviRex.getInstance();
                        data.batsmanA = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "SB");
                        NorviRex.getInstance();
                        data.batsmanB = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "NSB");
                        NorviRex.getInstance();
                        NorviRex.offlineStore.saveEndOfInningData(data, "End of Day", 1);
                    }
                    // With the flag at 1, the successful sync that follows makes
                    // SyncResultReceiver open the match summary.
                    endInningFlagValue = 1;
                    syncMatchData(true, endInningFlagValue, false);
                }
            };
            ApiClient.enqueue(executionTag, NorviRex.apiClient.setEndInningRequest(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), match.getPkMatchId(), match.getCurrentInning()), objApiCallback);
        } else {
            // Same local steps as the callback above, without the server call.
            if (match.getCurrentInning() > 1) {
                match.setCurrentInning(match.getCurrentInning() - 1);
            }
            NorviRex.getInstance();
            NorviRex.offlineStore.updateMatchInning(match.getPkMatchId(), match.getContentValueInning());

            final ScoringRuleData data = new ScoringRuleData();
            NorviRex.getInstance();
            data.battingTeamMatchDetail = NorviRex.offlineStore.getBattingTeamMatchDetail(match.getPkMatchId(), match.getCurrentInning() - 1);
            if (data.battingTeamMatchDetail != null) {
                data.match = match;
                NorviRex.getInstance();
                data.batsmanA = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "SB");
                NorviRex.getInstance();
                data.batsmanB = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "NSB");
                NorviRex.getInstance();
                NorviRex.offlineStore.saveEndOfInningData(data, "End of Day", 1);
            }

            endInningFlagValue = 1;
            syncMatchData(true, endInningFlagValue, false);
        }
    }

    /**
     * Over complete option click event
     *
     * @param eventTitle
     * @param eventDetail
     * @param isInningEnd
     */
    @Override
    public void onOverCompleteOption(String eventTitle, String eventDetail, boolean isInningEnd) {
        // Titles are compared case-insensitively with localized strings. A title that matches none
        // of the four checks is treated as a pause event.
        if (eventTitle.equalsIgnoreCase(getString(R.string.scoring_mistake))) {
            // Live editing needs isLiveEditScore 1 and a match that is neither a balls match nor a
            // pair match. Otherwise the mistake is reported through the share message.
            if (isLiveEditScore == 1 && !AppUtils.isBallsMatch(match) && !AppUtils.isPairMatch(match)) {
                showEditScorecardDialog(eventTitle);
            } else {
                shareScorecardWhatsapp(eventTitle);
            }
        } else if (eventTitle.equalsIgnoreCase(getString(R.string.change_scorer))) {
            showChangeScorerDialog(eventTitle, getString(R.string.on_back_pressed));
        } else if (eventTitle.equalsIgnoreCase(getString(R.string.facing_problem))) {
            shareScorecardWhatsapp(eventTitle);
        } else if (eventTitle.equalsIgnoreCase(getString(R.string.testing))) {
            showTestingDialog(eventTitle, eventDetail);
        } else {
            pauseInning(eventTitle, eventDetail);
        }
    }

    /**
     * Show testing dialog
     *
     * @param eventTitle
     * @param eventDetail
     */
    private void showTestingDialog(final String eventTitle, final String eventDetail) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the deletion does not drop the event, because btnCancel still records
                // it through pauseInning.
                switch (v.getId()) {
                    case R.id.btnAction:
                        deleteMatch();
                        break;
                    case R.id.btnCancel:
                        pauseInning(eventTitle, eventDetail);
                        break;
                }
            }
        };

        AppUtils.showAlertDialog(StartInningsActivity.this, getString(R.string.delete_match_title),
                getString(R.string.alert_msg_confirmed_delete_testing_match), "", true,
                3, getString(R.string.btn_delete), getString(R.string.btn_no), onClickListener, false);
    }

    /**
     * Reset selection of card
     *
     * @param v
     */
    private void resetCardSelection(View v) {
        // v must be a CardView, or the cast throws ClassCastException. This undoes selectCard:
        // white background, tick views hidden, elevation lowered from 10 to 4.
        CardView cardView = (CardView) v;
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        v.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        cardView.setCardElevation(4f);
    }

    /**
     * Show edit score dialog
     *
     * @param title
     */
    private void showEditScorecardDialog(String title) {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnAction:
                        // Editing needs the network. The editor is opened with request code 6, and
                        // onActivityResult then marks the next sync as an edit.
                        if (AppUtils.isNetworkAvailable(StartInningsActivity.this)) {
                            Intent i = new Intent(StartInningsActivity.this, ScoreboardEditActivityKt.class);
                            i.putExtra("match_id", match.getPkMatchId());
                            i.putExtra("match_inning", match.getInning());
                            i.putExtra("extra_is_live", true);
                            i.putExtra("extra_match_result", getString(R.string.inning_break));
                            i.putExtra("team_A", match.getTeamAName());
                            i.putExtra("team_B", match.getTeamBName());
                            i.putExtra("teamId_A", match.getFkATeamID());
                            i.putExtra("teamId_B", match.getFkBTeamID());
                            i.putExtra("current_inning", match.getCurrentInning());
                            i.putExtra("extra_is_super_over", 0);
                            startActivityForResult(i, 6);
                        } else {
                            AppUtils.showMessage(StartInningsActivity.this, getString(R.string.alert_no_internet_found), 1, true);
                        }
                        break;
                }
            }
        };

        AppUtils.showAlertDialog(StartInningsActivity.this, getString(R.string.edit_scorecard),
                getString(R.string.alert_msg_confirmed_edit_scorecard), "", true,
                3, getString(R.string.btn_yes), getString(R.string.btn_no), onClickListener, false);
    }

    /**
     * Dialog for match resulting options
     */
    private void showMatchResultDialog() {
        // Builds the end-match dialog from raw_dialog_end_match. The chosen outcome is kept in
        // winTeamDetId and resultText, and the positive button reads it.
        AlertDialog.Builder in = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_end_match, null);
        in.setView(dialogLayout);
        final AlertDialog alertDialog = in.create();
        alertDialog.setCancelable(true);
        TextView tvTitle = dialogLayout.findViewById(R.id.tvTitle);
        TextView tvDesc = dialogLayout.findViewById(R.id.tvDesc);
        TextView tvDrawnTitle = dialogLayout.findViewById(R.id.tvDrawnTitle);
        final EditText edtReason = dialogLayout.findViewById(R.id.edtReason);
        final CheckBox cbMatchDrawn = dialogLayout.findViewById(R.id.cbMatchDrawn);
        final CheckBox cbMatchAllOut = dialogLayout.findViewById(R.id.cbIsAllOut);
        final RadioGroup rgMatchDrawn = dialogLayout.findViewById(R.id.rgMatchDrawn);
        final RadioButton rbMatchDrawn = dialogLayout.findViewById(R.id.rbMatchDrawn);
        final RadioButton rbTeamAWin = dialogLayout.findViewById(R.id.rbTeamAWin);
        final RadioButton rbTeamBWin = dialogLayout.findViewById(R.id.rbTeamBWin);
        edtReason.setVisibility(View.VISIBLE);
        cbMatchDrawn.setChecked(false);
        cbMatchDrawn.setVisibility(View.VISIBLE);
        // For one innings per side the checkbox stands for abandon, otherwise for drawn. In the
        // two-innings case it is hidden further down in favour of the radio group.
        cbMatchDrawn.setText(getString((match.getInning() == 1) ? R.string.mnu_abandon : R.string.opt_match_drawn));
        tvTitle.setText(getString(R.string.title_match_result));
        tvDesc.setText(getString(R.string.title_select_won_team));
        tvDesc.setVisibility(View.VISIBLE);
        tvDrawnTitle.setVisibility(View.VISIBLE);

        // These locals are the dialog's own cards and hide the activity fields of the same name.
        // The first card stands for a win by wickets, the second for a win by runs.
        final View viewBatsman1 = dialogLayout.findViewById(R.id.viewBatsman1);
        final View viewBatsman2 = dialogLayout.findViewById(R.id.viewBatsman2);

        // if match is not first inining then display won by option list
        if (match.getInning() == 2) {
            cbMatchDrawn.setVisibility(View.GONE);
            rgMatchDrawn.setVisibility(View.VISIBLE);
            rbTeamAWin.setText(getString(R.string.team_win_inning_lead, teamA.getName()));
            rbTeamBWin.setText(getString(R.string.team_win_inning_lead, teamB.getName()));
            // Choosing any radio button clears a winner picked by card and copies the button's
            // label into the reason box, with the cursor at the end. That text is what the
            // positive button passes on.
            rgMatchDrawn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    winTeamDetId = 0;
                    if (group.getCheckedRadioButtonId() == rbTeamAWin.getId()) {
                        edtReason.setText(rbTeamAWin.getText().toString());
                        edtReason.setSelection(edtReason.getText().length());
                    } else if (group.getCheckedRadioButtonId() == rbTeamBWin.getId()) {
                        edtReason.setText(rbTeamBWin.getText().toString());
                        edtReason.setSelection(edtReason.getText().length());
                    } else {
                        edtReason.setText(rbMatchDrawn.getText().toString());
                        edtReason.setSelection(edtReason.getText().length());
                    }
                    resetCardSelection(viewBatsman1);
                    resetCardSelection(viewBatsman2);
                }
            });
        } else {
            cbMatchDrawn.setVisibility(View.VISIBLE);
            cbMatchAllOut.setVisibility(View.VISIBLE);
            cbMatchAllOut.setChecked(true);
            rgMatchDrawn.setVisibility(View.GONE);
        }

        // A one-element array, because the click listeners can only capture effectively final
        // locals but still need to replace the margin text.
        final String[] resultText = {""};

        // Cleared so that a winner picked in an earlier opening of the dialog does not carry over.
        winTeamDetId = 0;
        // WICKET CARD CLICK EVENT
        View.OnClickListener onClickListenerWickets = new View.OnClickListener() {
            @Override
            public void onClick(View view6) {

                if (battingScore == null) {
                    AppUtils.showMessage(StartInningsActivity.this, getString(R.string.something_wrong_try_other), 1, true);
                    return;
                }

                NorviRex.getInstance();
                // Wickets in hand are the team player count minus one, minus the wickets fallen.
                // Example: 11 players and 3 wickets down give "7 wickets"; a value of 1 gives the
                // singular.
                int playerCount = NorviRex.offlineStore.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId());
                int oneLessPlayer = playerCount - 1;
                int runWicket = oneLessPlayer - battingScore.getTotalWicket();

                resultText[0] = runWicket > 1 ? runWicket + " wickets" : runWicket + " wicket";
                // Picking a card clears the drawn or abandon choice and, in two-innings matches,
                // the radio buttons and the reason text, so only one outcome stays selected.
                if (match.getInning() == 1) {
                    cbMatchDrawn.setChecked(false);
                } else {
                    rbMatchDrawn.setChecked(false);
                    rbTeamAWin.setChecked(false);
                    rbTeamBWin.setChecked(false);
                    rgMatchDrawn.clearCheck();
                    edtReason.setText("");
                }
                selectCard(viewBatsman1);
                resetCardSelection(viewBatsman2);
                // The batting side is recorded as the winner.
                winTeamDetId = battingScore.getPkMatchDetId();
            }
        };
        viewBatsman1.setOnClickListener(onClickListenerWickets);

        // RUNS CARD CLICK EVENT
        View.OnClickListener onClickListenerRuns = new View.OnClickListener() {
            @Override
            public void onClick(View view6) {

                if (battingScore == null) {
                    AppUtils.showMessage(StartInningsActivity.this, getString(R.string.something_wrong_try_other), 1, true);
                    return;
                }
                // Run margin for the bowling side in one-innings matches: the revised target if it
                // is above 0, else the bowling side's total, minus the batting total, floored at
                // 0. Example: 180 against 165 gives "15 runs".
                int runOver = bowlingScore.getRevisedTarget();
                int defainingRun = 0;
                if (match.getInning() == 1) {
                    runOver = runOver > 0 ? runOver : bowlingScore.getTotalRun();
                    defainingRun = runOver - battingScore.getTotalRun();
                    defainingRun = defainingRun < 0 ? 0 : defainingRun;
                } else {

                    // In two-innings matches the margin is the gap between the teams' aggregates
                    // from getTotalRunsOfTeam, floored at 0.
                    NorviRex.getInstance();
                    int opponentTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(bowlingScore.getFkTeamId(), match.getPkMatchId());
                    NorviRex.getInstance();
                    int battingTeamScore = NorviRex.offlineStore.getTotalRunsOfTeam(battingScore.getFkTeamId(), match.getPkMatchId());

                    int diff = opponentTeamScore - battingTeamScore;
                    if (diff < 0) {
                        diff = 0;
                    }
                    defainingRun = diff;

                }
                resultText[0] = defainingRun > 1 ? defainingRun + " runs" : defainingRun + " run";
                if (match.getInning() == 1) {
                    cbMatchDrawn.setChecked(false);
                } else {
                    rbMatchDrawn.setChecked(false);
                    rbTeamAWin.setChecked(false);
                    rbTeamBWin.setChecked(false);
                    rgMatchDrawn.clearCheck();
                    edtReason.setText("");
                }
                selectCard(viewBatsman2);
                resetCardSelection(viewBatsman1);
                // The bowling side is recorded as the winner.
                winTeamDetId = bowlingScore.getPkMatchDetId();
            }
        };
        viewBatsman2.setOnClickListener(onClickListenerRuns);

        // Drawn and all-out exclude each other. Checking drawn clears the winner and both cards
        // and unchecks all-out. Unchecking drawn empties the reason.
        cbMatchDrawn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    winTeamDetId = 0;
                    resetCardSelection(viewBatsman1);
                    resetCardSelection(viewBatsman2);
                    cbMatchAllOut.setChecked(false);
                    if (match.getInning() == 1) {
                        edtReason.setText(cbMatchDrawn.getText().toString());
                        edtReason.setSelection(edtReason.getText().length());
                    }
                } else {
                    edtReason.setText("");
                }
            }
        });

        // Checking all-out unchecks drawn. The card selection is left as it is.
        CompoundButton.OnCheckedChangeListener matchAllOutChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbMatchDrawn.setChecked(false);
                }
            }
        };
        cbMatchAllOut.setOnCheckedChangeListener(matchAllOutChangeListener);

        final SquaredImageView batsmanAImage = viewBatsman1.findViewById(R.id.imgPlayer);
        final SquaredImageView batsmanBImage = viewBatsman2.findViewById(R.id.imgPlayer);

        final TextView tvPlayerAName = viewBatsman1.findViewById(R.id.tvPlayerName);
        final TextView tvPlayerBName = viewBatsman2.findViewById(R.id.tvPlayerName);

        // Card one shows teamA and card two shows teamB. The logos go into each card's player
        // image view.
        tvPlayerAName.setText(teamA.getName());
        tvPlayerBName.setText(teamB.getName());

        AppUtils.loadImage(this, teamA.getTeamLogoUrl(), batsmanAImage, true, false, -1, false, null, "m", "team_logo/");
        AppUtils.loadImage(this, teamB.getTeamLogoUrl(), batsmanBImage, true, false, -1, false, null, "m", "team_logo/");

        Button cancel = dialogLayout.findViewById(R.id.btnNegative);
        cancel.setVisibility(View.VISIBLE);
        // Cancel
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Button submit = dialogLayout.findViewById(R.id.btnPositive);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All-out is written to the batting detail before any validation, so it is stored
                // even if the dialog then asks for a winner.
                if (match.getInning() == 1 && cbMatchAllOut.isChecked()) {
                    battingScore.setIsAllOut(1);
                    NorviRex.getInstance();
                    NorviRex.offlineStore.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValues());
                }
                // A picked card wins. Its margin text, plus the reason in brackets when one is
                // typed (e.g. "7 wickets (rain delay)"), goes on as wonBy with reason Resulted.
                if (winTeamDetId != 0) {
                    alertDialog.dismiss();
                    showMatchEndDialog(resultText[0] + (!AppUtils.isEmptyString(edtReason.getText().toString()) ? " (" + edtReason.getText().toString() + ")" : ""), "Resulted", winTeamDetId);
                } else if (match.getInning() == 1) {
                    // Without a card, a one-innings match needs the abandon box. The reason
                    // defaults to "Abandoned" when the text box is empty.
                    if (cbMatchDrawn.isChecked()) {
                        String textReason = "Abandoned";
                        if (!AppUtils.isEmptyString(edtReason.getText().toString())) {
                            textReason = edtReason.getText().toString();
                        }

                        alertDialog.dismiss();
                        showMatchEndDialog(textReason, "Abandoned", 0);
                    } else {
                        AppUtils.showMessage(StartInningsActivity.this, getString(R.string.select_win_team), 1, false);
                    }
                } else {
                    // A two-innings match needs a radio choice and non-empty reason text.
                    // Whichever radio is chosen, the text is sent with reason Drawn and no winner
                    // id.
                    if (rbMatchDrawn.isChecked() || rbTeamAWin.isChecked() || rbTeamBWin.isChecked()) {
                        if (!AppUtils.isEmptyString(edtReason.getText().toString())) {

                            alertDialog.dismiss();

                            String textReason = edtReason.getText().toString();
                            showMatchEndDialog(textReason, "Drawn", 0);
                        } else {
                            AppUtils.showMessage(StartInningsActivity.this, getString(R.string.select_win_team), 1, false);
                        }
                    } else {
                        AppUtils.showMessage(StartInningsActivity.this, getString(R.string.select_win_team), 1, false);
                    }
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Load match settings
     */
    private void loadMatchSettings() {
        final String executionTag = "get_match_settings";
        ApiCallback objApiCallback = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse error, BaseResponse response) {
                // When the settings cannot be fetched, no-ball and wide runs fall back to 1 for
                // this match. The other keys keep whatever they held.
                if (error != null) {
                    Logger.debug("err " + error);
                    AppUtils.showMessage(StartInningsActivity.this, error.getMessage(), 1, false);
                    PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("pref_no_ball_runs-" + match.getPkMatchId(), 1);
                    PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("pref_wide_ball_runs-" + match.getPkMatchId(), 1);
                    return;
                }
                // Each value is stored under its key plus "-" and the match id; match 42 gives
                // "pref_wide_ball_runs-42". optInt and optString return 0 and an empty string for
                // missing fields, so a missing boolean is stored as false.
                if (response.getData() != null) {
                    try {
                        JSONObject jsonResponse = response.getJsonObject();
                        Logger.debug("getMatchSettings " + jsonResponse.toString());
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("waagon_eneble_small_runs-" + match.getPkMatchId(), jsonResponse.optInt("wagon_wheel_disable_small_runs") == 1);
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("waagon_eneble_dot_ball-" + match.getPkMatchId(), jsonResponse.optInt("wagon_wheel_disable_dot_ball") == 1);
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("pref_wide_ball_legal_ball-" + match.getPkMatchId(), jsonResponse.optInt("wides_legal_delivery") == 1);
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("pref_no_ball_legal_ball-" + match.getPkMatchId(), jsonResponse.optInt("no_balls_legal_delivery") == 1);
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("pref_no_ball_runs-" + match.getPkMatchId(), jsonResponse.optInt("no_balls_runs"));
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("pref_wide_ball_runs-" + match.getPkMatchId(), jsonResponse.optInt("wides_runs"));
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putString("key_wide_no_ball_ingnor_these_overs-" + match.getPkMatchId(), jsonResponse.optString("wide_no_balls_ignore_for_these_overs"));
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putString("key_wide_no_balls_ignore_rules-" + match.getPkMatchId(), jsonResponse.optString("wide_no_balls_ignore_rules"));
                        PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("pref_key_desable_shot_selection-" + match.getPkMatchId(), jsonResponse.optInt("disable_shot_selection") == 1);
                        //impact player check and not enable while 2nd inning started
                        if(match.getInning() != 2 &&
                                !AppUtils.isBallsMatch(match) &&
                                !AppUtils.isPairMatch(match)) {
                            // The impact-player rule is taken from the server only for one-innings
                            // matches that are neither balls nor pair matches. Every other match
                            // has false stored, which replaces any earlier value.
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("pref_key_enable_impact_player_rule-" + match.getPkMatchId(), jsonResponse.optInt("enable_impact_player_rule") == 1);
                        }else{
                            PreferenceHelper.getPreferences(StartInningsActivity.this,AppConstants.PREFERENCE_NAME).putBoolean("pref_key_enable_impact_player_rule-"+match.getPkMatchId(),false);
                        }

                        // Pair-match settings are stored only for pair matches. For other matches
                        // these keys keep whatever they held.
                        if (AppUtils.isPairMatch(match)) {
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("kay_run_gain-" + match.getPkMatchId(), jsonResponse.optInt("runs_gained_per_wicket_pair"));
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("kay_run_loose-" + match.getPkMatchId(), jsonResponse.optInt("runs_loos_per_wicket_pair"));
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("kay_penalise_per_wicket-" + match.getPkMatchId(), jsonResponse.optInt("penalised_wickets_per_player_pair"));
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putInt("kay_start_inning_run-" + match.getPkMatchId(), jsonResponse.optInt("innings_score_start_from_pair"));
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("kay_same_pair_allow_in_same_inning-" + match.getPkMatchId(), jsonResponse.optInt("same_pair_allow_in_same_innings_pair") == 1);
                            PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).putBoolean("pref_key_enable_bonus_runs-" + match.getPkMatchId(), jsonResponse.optInt("enable_bonus_runs") == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        ApiClient.enqueue(executionTag, NorviRex.apiClient.getMatchScoringSettings(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), match.getPkMatchId()), objApiCallback);
    }

    /**
     * Dismiss showcase view for user help
     */
    public void dismissShowcase() {
        if (helpShowcase != null) {
            helpShowcase.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the player cards, the camera button and the scorer card. The three player
        // cards open TeamPlayerActivity with request codes 1 (striker), 2 (non-striker) and 3
        // (bowler).
        switch (v.getId()) {
            case R.id.viewFielder1:
                btnSelectBowler(v);
                break;
            case R.id.viewBatsman1:
                btnSelectStriker(v);
                break;
            case R.id.viewBatsman2:
                btnSelectNonStriker(v);
                break;
            case R.id.fabCamera:
                // mediaHelper is created in updateTeamHeaders, so the camera does nothing before
                // that runs.
                if (mediaHelper != null) {
                    mediaHelper.openCamera();
                }
                break;
            case R.id.viewScorer:
                showChangeScorerDialog(getString(R.string.change_scorer), getString(R.string.inning_chage_scorer_name));
                break;
        }
    }

    /**
     * Init player views
     */
    private void initPlayerViews() {

        // All four cards share one item layout, so each card's image and name views are found by
        // the same ids inside it.
        viewFielder1.setOnClickListener(this);
        viewBatsman1.setOnClickListener(this);
        viewBatsman2.setOnClickListener(this);
        viewScorer.setOnClickListener(this);

        batsmanAImage = viewBatsman1.findViewById(R.id.imgPlayer);
        batsmanBImage = viewBatsman2.findViewById(R.id.imgPlayer);
        fielderImage = viewFielder1.findViewById(R.id.imgPlayer);
        scorerImage = viewScorer.findViewById(R.id.imgPlayer);

        batsmanAName = viewBatsman1.findViewById(R.id.tvPlayerName);
        batsmanBName = viewBatsman2.findViewById(R.id.tvPlayerName);
        fielderNameView = viewFielder1.findViewById(R.id.tvPlayerName);
        scorerName = viewScorer.findViewById(R.id.tvPlayerName);

        batsmanAName.setText(getString(R.string.select_striker));
        batsmanBName.setText(getString(R.string.select_non_striker));
        fielderNameView.setText(getString(R.string.select_bowler));

        // Placeholder role images until players are picked. onActivityResult replaces each one
        // with the picked player's photo.
        AppUtils.loadImage(this, "https://media.scoring-app.example/android_resources/striker.png", batsmanAImage, true, false, -1, false, null, "m", "user_profile/");
        AppUtils.loadImage(this, "https://media.scoring-app.example/android_resources/non-striker.png", batsmanBImage, true, false, -1, false, null, "m", "user_profile/");
        AppUtils.loadImage(this, "https://media.scoring-app.example/android_resources/bowler.png", fielderImage, true, false, -1, false, null, "m", "user_profile/");
    }

    /**
     * Fills the batting and bowling headers, shows the camera button, labels btnForfeit and
     * creates mediaHelper. onCreate calls it, and so does onRestoreInstanceState when it restores
     * the fields itself.
     */
    private void updateTeamHeaders() {
        tvBatingTeam.setText(getString(R.string.start_inning_batting, AppUtils.getTeamNameOf(match, battingScore)));
        tvBowlingTeam.setText(getString(R.string.start_inning_bowling, AppUtils.getTeamNameOf(match, bowlingScore)));

        fabCamera.setVisibility(View.VISIBLE);
        fabCamera.setOnClickListener(this);

        // The accent colour from the app config goes through Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        if (NorviRex.getInstance().getYourAppConfig() != null) {
            fabCamera.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(NorviRex.getInstance().getYourAppConfig().getColorAccent())));
        }

        // Forfeit is offered only in two-innings matches, in innings 2 or 3, when the batting side
        // leads and is not following on. Otherwise the same button opens match settings, and
        // btnForfeit tells the two apart by the button text. Example: a lead of 50 in innings 2
        // shows forfeit.
        if (match.getInning() == 2 && battingScore != null && battingScore.getIsFollowOn() == 0 && battingScore.getLeadBy() > 0 && (match.getCurrentInning() == 2 || match.getCurrentInning() == 3)) {
            btnForfeit.setText(getString(R.string.btn_forfeit));
        } else {
            btnForfeit.setText(getString(R.string.mnu_match_settings));
            displayHelpForMatchSetrings(btnForfeit);
        }

        // Setup media helper
        mediaHelper = new MediaHelper(StartInningsActivity.this, match.getPkMatchId(), false);
    }

    /**
     * Records a scorer hand-over note in the offline store. It then either syncs first (on an
     * inning change with both details known) or asks the server for the scoring token at once.
     */
    public void changeScorer(Player player, MatchOfficials scorer) {
        scoringPlayer = player;
        scoringOfficial = scorer;
        JSONObject objInfo = new JSONObject();
        try {
            objInfo.put("title", getString(R.string.change_scorer));

            // If both a player and an official are given, the official's detail overwrites the
            // player's. The detail is built from the current user's name, the new scorer's name
            // and the batting side's runs, wickets and overs.
            if (scoringPlayer != null) {
                objInfo.put("detail", getString(R.string.change_scorer_note_detail, NorviRex.getInstance().getCurrentUser().getName(), scoringPlayer.getName(), battingScore.getTotalRun() + "", battingScore.getTotalWicket() + "", battingScore.getOversPlayed()));
            }

            if (scoringOfficial != null) {
                objInfo.put("detail", getString(R.string.change_scorer_note_detail, NorviRex.getInstance().getCurrentUser().getName(), scoringOfficial.getName(), battingScore.getTotalRun() + "", battingScore.getTotalWicket() + "", battingScore.getOversPlayed()));
            }

            NorviRex.getInstance();
            NorviRex.offlineStore.saveScorerChange(match, battingScore, objInfo.toString(), 30);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception while building the note, such as one from a null battingScore, only skips
        // saving it. On an inning change, syncPending makes SyncResultReceiver call
        // generateScoringToken once the leave-scoring sync succeeds.
        if (isInningChange && battingScore != null && bowlingScore != null) {
            syncPending = true;
            syncMatchData(true, 0, false);
        } else {
            generateScoringToken();
        }
    }

    /**
     * Open scoreboard
     */
    private void openScoreboard() {
        // Nothing opens unless match and both details are set.
        if (match != null && battingScore != null && bowlingScore != null) {
            Intent intent1 = new Intent(this, ScoreBoardActivity.class);
            NorviRex.getInstance();
            intent1.putExtra("groundName", NorviRex.offlineStore.getGroundName(match.getFkGroundId()));
            intent1.putExtra("match", match);
            intent1.putExtra("match_id", match.getPkMatchId());
            intent1.putExtra("bat_match_detail", battingScore);
            intent1.putExtra("bowl_match_detail", bowlingScore);
            // team1 and teamId_A always describe the side that batted first, and team2 the other
            // side. When battingScore is the side that batted first, teamA's logo goes first;
            // otherwise teamB's does.
            if (match.getFkBatFirstTeamID() == battingScore.getFkTeamId()) {
                intent1.putExtra("team1", AppUtils.getTeamNameOf(match, battingScore));
                intent1.putExtra("team2", AppUtils.getTeamNameOf(match, bowlingScore));
                intent1.putExtra("teamId_A", battingScore.getFkTeamId());
                intent1.putExtra("teamId_B", bowlingScore.getFkTeamId());
                intent1.putExtra("team_A_logo", teamA.getTeamLogoUrl());
                intent1.putExtra("team_B_logo", teamB.getTeamLogoUrl());
            } else {
                intent1.putExtra("team2", AppUtils.getTeamNameOf(match, battingScore));
                intent1.putExtra("team1", AppUtils.getTeamNameOf(match, bowlingScore));
                intent1.putExtra("teamId_A", bowlingScore.getFkTeamId());
                intent1.putExtra("teamId_B", battingScore.getFkTeamId());
                Logger.warn("teamBowling", "= " + AppUtils.getTeamNameOf(match, bowlingScore));
                intent1.putExtra("team_A_logo", teamB.getTeamLogoUrl());
                intent1.putExtra("team_B_logo", teamA.getTeamLogoUrl());
            }
            startActivity(intent1);
            AppUtils.animateTransition(this, true);
        }
    }

    /**
     * Confirm user to leave start inning screen
     */
    public void confirmLeaveMatch() {
        // Only btnAction closes the screen, and it sets no result.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnAction:
                        finish();
                        break;
                }
            }
        };

        AppUtils.showAlertDialog(StartInningsActivity.this, getString(R.string.leve_start_match_title),
                getString(R.string.alert_msg_confirmed_leave_start_match), "", true,
                3, getString(R.string.yes_i_am_sure), getString(R.string.btn_cancel), onClickListener, false);
    }

    @OnClick(R.id.btnForfeit)
    public void btnForfeit(View v) {
        // The button text decides the action. updateTeamHeaders sets it to either the forfeit
        // string or the match-settings string.
        if (btnForfeit.getText().equals(getString(R.string.btn_forfeit))) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btnPositive:
                            // Both the start and end times of the forfeited innings are set to
                            // now, and the detail is saved before anything is sent.
                            battingScore.setIsForfeited(1);
                            battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
                            battingScore.setInningStartTime(AppUtils.getCurrentDateTime());
                            NorviRex.getInstance();
                            NorviRex.offlineStore.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValues());
                            // Online, the server chain startInningOnServer, requestStartInning,
                            // swapScoresForNewInning runs. Offline, the local swap happens at once
                            // and the server is not called here.
                            if (AppUtils.isNetworkAvailable(StartInningsActivity.this)) {
                                startInningOnServer();
                            } else {
                                AppUtils.showMessage(StartInningsActivity.this, getString(R.string.alert_no_internet_found), 1, false);
                                swapScoresForNewInning();
                            }
                            break;
                    }
                }
            };
            AppUtils.showConfirmDialog(this, getString(R.string.forfeit_title), getString(R.string.forfeit_info_msg), "", "YES, Forfeit Innings", "NO, Take me back", "", true, onClickListener, true);
        } else {
            Intent intent1 = new Intent(this, MatchSettingsActivityKt.class);
            intent1.putExtra("match_id", match.getPkMatchId());
            // match.getOvers() must hold an integer string, since Integer.valueOf throws
            // NumberFormatException otherwise.
            intent1.putExtra("match_overs", Integer.valueOf(match.getOvers()));
            intent1.putExtra("match_type", match.getMatchType());
            startActivity(intent1);
            AppUtils.animateTransition(this, true);
        }
    }


    /**
     * Opens the player picker for the bowling side with request code 3. With no bowling detail the
     * team id sent is 0.
     */
    public void btnSelectBowler(View v) {
        Intent intent = new Intent(this, TeamPlayerActivity.class);
        intent.putExtra("select_bowler", "Bowler");
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("team_name", AppUtils.getTeamNameOf(match, bowlingScore));
        intent.putExtra("teamId", bowlingScore != null ? bowlingScore.getFkTeamId() : 0);
        intent.putExtra("current_inning", match.getCurrentInning());
        intent.putExtra("extra_super_over_innings", superOverInnings);
        startActivityForResult(intent, 3);
    }

    /**
     * Request code 2. The striker's id, or an empty string, is passed in player_ids, so the picker
     * receives the other batsman already chosen.
     */
    public void btnSelectNonStriker(View v) {
        Intent intent = new Intent(this, TeamPlayerActivity.class);
        intent.putExtra("select_bowler", "Non-striker");
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("team_name", AppUtils.getTeamNameOf(match, battingScore));
        intent.putExtra("teamId", battingScore == null ? 0 : battingScore.getFkTeamId());
        intent.putExtra("current_inning", match.getCurrentInning());
        intent.putExtra("player_ids", striker == null ? "" : String.valueOf(striker.getPkPlayerId()));
        intent.putExtra("extra_super_over_innings", superOverInnings);
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 1. The non-striker's id is passed in player_ids in the same way.
     */
    public void btnSelectStriker(View v) {
        Intent intent = new Intent(this, TeamPlayerActivity.class);
        intent.putExtra("select_bowler", "Striker");
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("team_name", AppUtils.getTeamNameOf(match, battingScore));
        intent.putExtra("teamId", battingScore == null ? 0 : battingScore.getFkTeamId());
        intent.putExtra("current_inning", match.getCurrentInning());
        intent.putExtra("player_ids", nonStriker == null ? "" : String.valueOf(nonStriker.getPkPlayerId()));
        intent.putExtra("extra_super_over_innings", superOverInnings);
        startActivityForResult(intent, 1);
    }

    /**
     * Validates the three picks and hands them on. Super overs only need the three players; other
     * matches also need each new info to name a player, and those infos are saved before leaving.
     * The analytics event is sent on every tap, whether the picks are valid or not.
     */
    @OnClick(R.id.btnStartInnings)
    public void btnStartInnings(View v) {

        if (match.getIsSuperOver() == 1) {

            if (bowler != null && striker != null && nonStriker != null) {
                // Disabled first, so a second tap cannot launch the scoring screen twice.
                btnStartInnings.setEnabled(false);

                // FromStartMatch is read from the launching intent, not from the fromStartMatch
                // field. getExtras() must therefore be non-null here.
                if (getIntent().getExtras().getBoolean("FromStartMatch")) {
                    Intent intent1 = new Intent(this, MatchScoreCardActivity.class);
                    intent1.putExtra("team_name", AppUtils.getTeamNameOf(match, battingScore));
                    intent1.putExtra("match", match);
                    intent1.putExtra("striker", striker);
                    intent1.putExtra("non_striker", nonStriker);
                    intent1.putExtra("select_bowler", bowler);
                    intent1.putExtra("team_A", teamA);
                    intent1.putExtra("team_B", teamB);
                    intent1.putExtra("bat_match_detail", battingScore);
                    intent1.putExtra("bowl_match_detail", bowlingScore);
                    intent1.putExtra("match_sync_ball", matchSyncBall);
                    intent1.putExtra("extra_auto_ball_video_time", autoBallVideoTime);
                    intent1.putExtra("extra_five_seven_ball", fiveSevenBall);
                    intent1.putExtra("is_live_match_edit_score", isLiveEditScore);
                    intent1.putExtra("extra_is_video_analyst", isVideoAnalyst);
                    intent1.putExtra("extra_is_ball_video_enable", isBallVideoEnabled);
                    intent1.putExtra("extra_is_live_streaming", isLiveStreaming);
                    intent1.putExtra("extra_super_over_innings", superOverInnings);
                    intent1.putExtra("extra_super_over_number", superOverNumber);

                    // When the inning change came from scoring, the prepared intent is returned as
                    // this screen's result. Otherwise a new scoring screen is started with
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    if (changeInningFromScoring) {
                        setResult(RESULT_OK, intent1);
                        finish();
                    } else {
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        finish();
                    }
                    AppUtils.animateTransition(StartInningsActivity.this, true);
                } else {

                    // Not started from a match start: the picks go back to the caller as result
                    // extras.
                    Intent intent = new Intent();
                    intent.putExtra("striker", striker);
                    intent.putExtra("non_striker", nonStriker);
                    intent.putExtra("select_bowler", bowler);
                    intent.putExtra("bat_match_detail", battingScore);
                    intent.putExtra("bowl_match_detail", bowlingScore);
                    intent.putExtra("team_name", AppUtils.getTeamNameOf(match, battingScore));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // display error message
                AppUtils.showMessage(StartInningsActivity.this, getString(R.string.player_selection_validation), 1, false);
            }
            try {
                AnalyticsTracker.getInstance(StartInningsActivity.this).trackEvent("start_a_match_start_innings");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Each player must exist, and its attached info must carry a player id other than 0.
            // onActivityResult sets that id from the picked player.
            if (bowler != null && bowler.getBowlingInfo().getFkPlayerId() != 0) {
                if (striker != null && striker.getBattingInfo().getFkPlayerId() != 0) {
                    if (nonStriker != null && nonStriker.getBattingInfo().getFkPlayerId() != 0) {
                        btnStartInnings.setEnabled(false);
                        if (bowler != null) {
                            NorviRex.getInstance();
                            // saveBowlingInfo and saveBattingInfo return the stored info, which
                            // replaces the local one on the player before the player is passed on.
                            bowler.setBowlingInfo(NorviRex.offlineStore.saveBowlingInfo(bowler.getBowlingInfo()));
                        }
                        if (striker != null) {
                            NorviRex.getInstance();
                            striker.setBattingInfo(NorviRex.offlineStore.saveBattingInfo(striker.getBattingInfo()));
                        }
                        if (nonStriker != null) {
                            NorviRex.getInstance();
                            nonStriker.setBattingInfo(NorviRex.offlineStore.saveBattingInfo(nonStriker.getBattingInfo()));
                        }
                        NorviRex.getInstance();
                        // The match's inning fields are stored before leaving, on both the launch
                        // path and the result path.
                        NorviRex.offlineStore.updateMatchInning(match.getPkMatchId(), match.getContentValueInning());
                        if (getIntent().getExtras().getBoolean("FromStartMatch")) {
                            Intent intent1 = new Intent(this, MatchScoreCardActivity.class);
                            intent1.putExtra("team_name", AppUtils.getTeamNameOf(match, battingScore));
                            intent1.putExtra("match", match);
                            intent1.putExtra("striker", striker);
                            intent1.putExtra("non_striker", nonStriker);
                            intent1.putExtra("select_bowler", bowler);
                            intent1.putExtra("team_A", teamA);
                            intent1.putExtra("team_B", teamB);
                            intent1.putExtra("bat_match_detail", battingScore);
                            intent1.putExtra("bowl_match_detail", bowlingScore);
                            intent1.putExtra("match_sync_ball", matchSyncBall);
                            intent1.putExtra("extra_auto_ball_video_time", autoBallVideoTime);
                            intent1.putExtra("extra_five_seven_ball", fiveSevenBall);
                            intent1.putExtra("is_live_match_edit_score", isLiveEditScore);
                            intent1.putExtra("extra_is_video_analyst", isVideoAnalyst);
                            intent1.putExtra("extra_is_ball_video_enable", isBallVideoEnabled);
                            intent1.putExtra("extra_is_live_streaming", isLiveStreaming);

                            if (changeInningFromScoring) {
                                setResult(RESULT_OK, intent1);
                                finish();
                            } else {
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent1);
                                finish();
                            }

                            AppUtils.animateTransition(StartInningsActivity.this, true);
                        } else {

                            Intent intent = new Intent();
                            intent.putExtra("striker", striker);
                            intent.putExtra("non_striker", nonStriker);
                            intent.putExtra("select_bowler", bowler);
                            intent.putExtra("bat_match_detail", battingScore);
                            intent.putExtra("bowl_match_detail", bowlingScore);
                            intent.putExtra("team_name", AppUtils.getTeamNameOf(match, battingScore));
                            setResult(RESULT_OK, intent);
                            finish();


                        }

                    } else {
                        // display error message
                        AppUtils.showMessage(StartInningsActivity.this, getString(R.string.player_selection_validation), 1, false);
                    }

                } else {
                    // display error message
                    AppUtils.showMessage(StartInningsActivity.this, getString(R.string.player_selection_validation), 1, false);
                }

            } else {
                // display error message
                AppUtils.showMessage(StartInningsActivity.this, getString(R.string.player_selection_validation), 1, false);
            }
            try {
                AnalyticsTracker.getInstance(StartInningsActivity.this).trackEvent("start_a_match_start_innings");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Show change scorer dialog
     *
     * @param title
     * @param fromSource
     */
    private void showChangeScorerDialog(String title, String fromSource) {
        // Nothing happens while match is null.
        if (match != null) {
            ChangeScorerDialog alert = ChangeScorerDialog.Companion.newInstance();

            Bundle args = new Bundle();
            // fromSource is one of the localized source strings and tells the dialog where it was
            // opened from.
            args.putString("dialog_title", title);
            args.putParcelable("match", match);
            args.putString("extra_from_scource", fromSource);
            alert.setArguments(args);
            alert.setCancelable(true);
            alert.show(getSupportFragmentManager(), "fragment_alert");
            try {
                // One receiver is registered once and unregistered in onDestroy. It closes this
                // screen when the change-scorer topic names another device.
                if (mqttReceiver == null) {
                    mqttReceiver = new MqttMessageReceiver();
                    LocalBroadcastManager.getInstance(this).registerReceiver(mqttReceiver,
                            new IntentFilter("intent_filter_mqtt_data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Open match summary
     */
    private void openMatchSummary() {
        // Opens the scoreboard of the finished match with the summary flags set and closes this
        // screen. Teams are ordered by the same bat-first rule as in openScoreboard.
        Intent intent1 = new Intent(StartInningsActivity.this, ScoreBoardActivity.class);
        intent1.putExtra("isLiveMatch", false);
        intent1.putExtra("showHeroes", true);
        intent1.putExtra("extra_delete_match_db", true);
        intent1.putExtra("is_match_player", true);
        intent1.putExtra("match", match);
        NorviRex.getInstance();
        intent1.putExtra("groundName", NorviRex.offlineStore.getGroundName(match.getFkGroundId()));
        intent1.putExtra("match_id", match.getPkMatchId());
        intent1.putExtra("bat_match_detail", battingScore);
        intent1.putExtra("bowl_match_detail", bowlingScore);
        if (match.getFkBatFirstTeamID() == battingScore.getFkTeamId()) {
            intent1.putExtra("team1", AppUtils.getTeamNameOf(match, battingScore));
            intent1.putExtra("team2", AppUtils.getTeamNameOf(match, bowlingScore));

            intent1.putExtra("teamId_A", battingScore.getFkTeamId());
            intent1.putExtra("teamId_B", bowlingScore.getFkTeamId());
            intent1.putExtra("team_A_logo", teamA.getTeamLogoUrl());
            intent1.putExtra("team_B_logo", teamB.getTeamLogoUrl());
        } else {
            intent1.putExtra("team2", AppUtils.getTeamNameOf(match, battingScore));
            intent1.putExtra("team1", AppUtils.getTeamNameOf(match, bowlingScore));
            intent1.putExtra("teamId_A", bowlingScore.getFkTeamId());
            intent1.putExtra("teamId_B", battingScore.getFkTeamId());
            intent1.putExtra("team_A_logo", teamB.getTeamLogoUrl());
            intent1.putExtra("team_B_logo", teamA.getTeamLogoUrl());
        }
        startActivity(intent1);
        finish();
        AppUtils.animateTransition(StartInningsActivity.this, true);
    }

    /**
     * Display help for match settings option
     *
     * @param anchor
     */
    public void displayHelpForMatchSetrings(final View anchor) {
        // Shown only while the preference flag is false, and showMatchSettingsHelp sets that flag
        // itself. The showcase is posted with a 100 ms delay instead of being built inside this
        // call.
        boolean shown = PreferenceHelper.getPreferences(this, AppConstants.PREFERENCE_NAME).getBoolean("pref_key_innings_start_match_settings_help", false);
        if (shown) {
            return;
        }

        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMatchSettingsHelp(anchor);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Display help for settings option for between inning scoring
     *
     * @param anchor
     */
    public void displayHelpForSetings(final View anchor) {
        // Same one-time pattern with its own preference key, used by onCreateOptionsMenu for the
        // settings menu.
        boolean isShown = PreferenceHelper.getPreferences(this, AppConstants.PREFERENCE_NAME).getBoolean("pref_key_innings_changes_settings_help", false);
        if (isShown) {
            return;
        }

        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showChangesSettingsHelp(anchor);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Select card view
     *
     * @param v
     */
    private void selectCard(View v) {
        // The reverse of resetCardSelection: green background, tick views visible, elevation 10. v
        // must be a CardView.
        CardView cardView = (CardView) v;
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));

        v.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10f);
    }


    /**
     * Share scorecard options to whatsapp
     *
     * @param title
     */
    private void shareScorecardWhatsapp(String title) {
        // Builds a plain text report for the help number. It holds the title, the match id, the
        // tournament or individual type, the format, the current innings, the score and a
        // scorecard address made from the match id, the type and the team names with spaces turned
        // into hyphens.
        String type = getString(match.getFkTournamentId() > 0 ? R.string.tournament : R.string.individual);

        String scorecardLink = "https://scoring-app.example/scorecard/" + match.getPkMatchId()
                + "/" + type + "/" + match.getTeamAName().replace(" ", "-") + "-vs-" + match.getTeamBName().replace(" ", "-");

        // Format text: a balls match shows "N (Balls)", a two-innings match "Test Match", any
        // other match its overs count.
        String overs = AppUtils.isBallsMatch(match) ? match.getBalls() + " (Balls)" : (match.getInning() == 2 ? "Test Match" : match.getOvers());

        // Example: 120 runs, 4 wickets and 15.2 of 20 overs give "120/4 (15.2/20)".
        String inningScore = battingScore.getTotalRun() + "/" + battingScore.getTotalWicket() + " (" + battingScore.getOversPlayed() + "/" + match.getOvers() + ")";
        String testMessage = getString(R.string.testing_whatsapp_msg, title, match.getPkMatchId() + "", type, overs, match.getCurrentInning() + "", inningScore, scorecardLink);
        // A help number stored in preferences takes priority over the built-in string resource.
        String helpNumber = PreferenceHelper.getPreferences(StartInningsActivity.this, AppConstants.PREFERENCE_NAME).getString("key_pref_tournament_help_numner");
        if (AppUtils.isEmptyString(helpNumber)) {
            helpNumber = getString(R.string.scoring_help_number);
        }
        AppUtils.shareOnWhatsapp(StartInningsActivity.this, testMessage, helpNumber);
    }

    /**
     * Request start end inning api call
     *
     * @param matchId
     * @param teamId
     * @param isEnd
     */
    private void requestStartInning(int matchId, int teamId, final boolean isEnd) {
        // Sends the match id, team id and current innings as strings, with isEnd as "1" or "0", to
        // the end-inning endpoint.
        SetMatchStartInningRequest objSetMatchEndInningRequest = new SetMatchStartInningRequest(matchId + "", teamId + "", match.getCurrentInning() + "", isEnd ? "1" : "0");
        Logger.debug("request " + objSetMatchEndInningRequest.toString());

        final Dialog progress = AppUtils.showProgressDialog(this, true);
        final String execution_tag = "set_end_inning";
        ApiCallback objApiCallback = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse error, BaseResponse response) {
                if (error != null) {
                    AppUtils.dismissDialog(progress);
                    Logger.debug("err " + error);
                    AppUtils.showMessage(StartInningsActivity.this, error.getMessage(), 1, false);
                    return;
                }

                JsonObject jsonResponse = (JsonObject) response.getData();
                Logger.debug("jsonObject " + jsonResponse.toString());

                AppUtils.dismissDialog(progress);
                // With isEnd set, both sides' innings must be closed. If the bowling detail has no
                // stored end time, it gets start and end set to now, and the call repeats for the
                // bowling team. On that second pass the end time is set, so the match is closed.
                if (isEnd) {
                    NorviRex.getInstance();
                    if (NorviRex.offlineStore.getInningEndTime(bowlingScore).equalsIgnoreCase("")) {

                        bowlingScore.setInningStartTime(AppUtils.getCurrentDateTime());
                        bowlingScore.setInningEndTime(AppUtils.getCurrentDateTime());
                        NorviRex.getInstance();
                        NorviRex.offlineStore.updateMatchDetail(bowlingScore.getPkMatchDetId(), bowlingScore.getContentValues());

                        requestStartInning(bowlingScore.getFkMatchId(), bowlingScore.getFkTeamId(), isEnd);
                        return;
                    } else {
                        final ScoringRuleData data = new ScoringRuleData();
                        NorviRex.getInstance();
                        data.battingTeamMatchDetail = NorviRex.offlineStore.getBattingTeamMatchDetail(match.getPkMatchId(), match.getCurrentInning() - 1);
                        if (data.battingTeamMatchDetail != null) {
                            data.match = match;
                            NorviRex.getInstance();
                            data.batsmanA = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "SB");
                            NorviRex.getInstance();
                            data.batsmanB = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "NSB");
                            NorviRex.getInstance();
                            NorviRex.offlineStore.saveEndOfInningData(data, "End of Day", 1);
                        }
                        // With the flag at 1, the next successful sync opens the match summary.
                        endInningFlagValue = 1;
                        syncMatchData(true, endInningFlagValue, false);
                    }

                } else {
                    // Without isEnd, this call is the last server step of a forfeit, and the local
                    // innings swap follows.
                    swapScoresForNewInning();
                }
            }
        };

        ApiClient.enqueue(execution_tag, NorviRex.apiClient.setMatchEndInning(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), objSetMatchEndInningRequest), objApiCallback);
    }

    /**
     * Request pause over inning
     *
     * @param eventTitle
     * @param eventDetail
     */
    private void pauseInning(final String eventTitle, final String eventDetail) {
        // The server is told about the event first. Local saving and the follow-up dialog happen
        // only after a response without an error.
        MatchPauseRequest objSetMatchPauseRequest = new MatchPauseRequest(match.getPkMatchId() + "", eventTitle, eventDetail);
        Logger.debug("request " + objSetMatchPauseRequest.toString());

        final Dialog progress = AppUtils.showProgressDialog(this, true);
        final String execution_tag = "set_pause_inning";
        ApiCallback objApiCallback = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse error, BaseResponse response) {
                AppUtils.dismissDialog(progress);

                if (error != null) {
                    Logger.debug("err " + error);
                    AppUtils.showMessage(StartInningsActivity.this, error.getMessage(), 1, false);
                    return;
                }

                if (response.getData() != null) {
                    JsonObject jsonResponse = (JsonObject) response.getData();
                    Logger.debug("jsonObject " + jsonResponse.toString());
                }

                boolean isBreakEvent = false;
                // Lunch, stumps and other count as breaks. Every other event gets the minimise or
                // resume dialog instead.
                if (eventTitle.equalsIgnoreCase(getString(R.string.opt_event_Lunch)) || eventTitle.equalsIgnoreCase(getString(R.string.opt_event_stumps)) || eventTitle.equalsIgnoreCase(getString(R.string.opt_event_other))) {
                    isBreakEvent = true;
                }

                NorviRex.getInstance();
                if (NorviRex.offlineStore != null) {
                    String resonText = eventTitle;
                    int isMatchEndBit = 0;
                    // Stored reason: stumps becomes "End Of Day" with match-end bit 1, other uses
                    // the typed detail, and anything else uses the title. Every case except stumps
                    // has bit 0.
                    if (eventTitle.equalsIgnoreCase(getString(R.string.opt_event_stumps))) {
                        resonText = "End Of Day";
                        isMatchEndBit = 1;
                    } else if (eventTitle.equalsIgnoreCase(getString(R.string.opt_event_other))) {
                        resonText = eventDetail;
                        isMatchEndBit = 0;
                    }
                    final ScoringRuleData data = new ScoringRuleData();
                    NorviRex.getInstance();
                    // The detail looked up is the one for currentInning - 1, as in endInning.
                    data.battingTeamMatchDetail = NorviRex.offlineStore.getBattingTeamMatchDetail(match.getPkMatchId(), match.getCurrentInning() - 1);
                    if (data.battingTeamMatchDetail != null) {
                        data.match = match;
                        NorviRex.getInstance();
                        data.batsmanA = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "SB");
                        NorviRex.getInstance();
                        data.batsmanB = NorviRex.offlineStore.getBatsmanDetail(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "NSB");
                        NorviRex.getInstance();
                        NorviRex.offlineStore.saveEndOfInningData(data, resonText, isMatchEndBit);
                    }

                    // This sync neither leaves scoring nor ends the innings, and
                    // endInningFlagValue is passed with its current value.
                    syncMatchData(false, endInningFlagValue, false);
                }
                final boolean finalIsBreakEvent = isBreakEvent;
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btnPositive:
                                // For breaks, the positive button syncs and leaves. For other
                                // events, it syncs without leaving and sends the app to the home
                                // screen. btnNatural always syncs and leaves.
                                if (finalIsBreakEvent) {
                                    syncMatchData(true, 0, false);
                                } else {
                                    syncMatchData(false, 0, false);
                                    Intent homeScreen = new Intent(Intent.ACTION_MAIN);
                                    homeScreen.addCategory(Intent.CATEGORY_HOME);
                                    homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(homeScreen);
                                }
                                break;

                            case R.id.btnNatural:
                                syncMatchData(true, 0, false);
                                break;
                        }
                    }
                };

                if (isBreakEvent) {
                    AppUtils.showConfirmDialog(StartInningsActivity.this, getString(R.string.title_match_event),
                            getString(R.string.inning_pause_leave), "*You can resume later", "LEAVE SCORING",
                            "", "", false, onClickListener, true);
                } else {
                    AppUtils.showConfirmDialog(StartInningsActivity.this, getString(R.string.title_match_event),
                            getString(R.string.inning_pause_minimise), "", "MINIMISE THE APP", "RESUME SCORING",
                            "LEAVE SCORING", false, onClickListener, false);
                }
            }
        };

        ApiClient.enqueue(execution_tag, NorviRex.apiClient.matchPause(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), objSetMatchPauseRequest), objApiCallback);
    }

    /**
     * Start inning on server
     */
    private void startInningOnServer() {

        // Starts the batting side's current innings on the server with is-end "0". Only a response
        // without an error moves on to requestStartInning, which then swaps the scores.
        SetMatchStartInningRequest objSetMatchEndInningRequest = new SetMatchStartInningRequest(match.getPkMatchId() + "", battingScore.getFkTeamId() + "", match.getCurrentInning() + "", "0");
        Logger.debug("request " + objSetMatchEndInningRequest.toString());

        final Dialog progress = AppUtils.showProgressDialog(this, true);
        final String execution_tag = "set_start_inning";
        ApiCallback objApiCallback = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse error, BaseResponse response) {
                // On error the chain stops here, and the forfeit stays stored only locally.
                if (error != null) {
                    AppUtils.dismissDialog(progress);
                    Logger.debug("err " + error);
                    AppUtils.showMessage(StartInningsActivity.this, error.getMessage(), 1, false);
                    return;
                }

                JsonObject jsonResponse = (JsonObject) response.getData();
                Logger.debug("jsonObject " + jsonResponse.toString());
                AppUtils.dismissDialog(progress);
                requestStartInning(match.getPkMatchId(), battingScore.getFkTeamId(), false);
            }
        };

        ApiClient.enqueue(execution_tag, NorviRex.apiClient.setMatchStartInning(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), objSetMatchEndInningRequest), objApiCallback);
    }

    /**
     * Marks the help as shown before checking the anchor, so a null anchor still uses up the one
     * showing. The language target changes the language and rebuilds the showcase so its texts
     * reload. Tapping the anchor closes it.
     */
    private void showMatchSettingsHelp(final View anchor) {
        PreferenceHelper.getPreferences(this, AppConstants.PREFERENCE_NAME).putBoolean("pref_key_innings_start_match_settings_help", true);

        if (anchor == null) return;

        ShowcaseListener showcaseListener = new ShowcaseListener() {
            @Override
            public void onShowcaseAction(int actionId, View v) {
                if (actionId == R.id.tvShowCaseLanguage) {
                    AppUtils.changeLanguage(StartInningsActivity.this);
                    dismissShowcase();
                    showMatchSettingsHelp(anchor);
                } else if (actionId == anchor.getId()) {
                    dismissShowcase();
                }
            }
        };
        // Both help flows share helpShowcase, so any open showcase is dismissed before it is
        // replaced.
        if (helpShowcase != null) helpShowcase.dismiss();

        helpShowcase = new ShowcaseSequence(this, anchor);
        helpShowcase.setStyle(1)
                .setTitle(AppUtils.getLocalizedString(this, R.string.mnu_match_settings))
                .setDescription(AppUtils.getLocalizedString(this, R.string.match_settings_help_detail))
                .setDismissText(AppUtils.getLocalizedString(this, R.string.guide_language))
                .setLanguageTarget(R.id.tvShowCaseLanguage, showcaseListener)
                .setCloseTarget(anchor.getId(), showcaseListener)
                .setOffset(AppUtils.getDpValue(this, -4));
        helpShowcase.start();
    }

    /**
     * Show help for changes setting
     *
     * @param anchor
     */
    private void showChangesSettingsHelp(final View anchor) {
        // Same sequence as showMatchSettingsHelp, with the settings texts and its own preference
        // key.
        PreferenceHelper.getPreferences(this, AppConstants.PREFERENCE_NAME).putBoolean("pref_key_innings_changes_settings_help", true);

        if (anchor == null) return;


        ShowcaseListener showcaseListener = new ShowcaseListener() {
            @Override
            public void onShowcaseAction(int actionId, View v) {
                if (actionId == R.id.tvShowCaseLanguage) {
                    AppUtils.changeLanguage(StartInningsActivity.this);
                    dismissShowcase();
                    showChangesSettingsHelp(anchor);
                } else if (actionId == anchor.getId()) {
                    dismissShowcase();
                }
            }
        };
        if (helpShowcase != null) helpShowcase.dismiss();

        helpShowcase = new ShowcaseSequence(this, anchor);
        helpShowcase.setStyle(1)
                .setTitle(AppUtils.getLocalizedString(this, R.string.settings_title))
                .setDescription(AppUtils.getLocalizedString(this, R.string.settings_help_detail))
                .setDismissText(AppUtils.getLocalizedString(this, R.string.guide_language))
                .setLanguageTarget(R.id.tvShowCaseLanguage, showcaseListener)
                .setCloseTarget(anchor.getId(), showcaseListener)
                .setOffset(AppUtils.getDpValue(this, -4));
        helpShowcase.start();
    }

    /**
     * Reset all swap variables and start new inning
     */
    private void moveToNextInning() {
        // The swap fields are cleared once startNewInning has used them.
        nextBattingScore = null;
        nextBowlingScore = null;
        nextBattingTeam = null;
        lastBattingTeam = null;
        // The stored innings counter goes up by one before the sync, so the sync carries the new
        // innings number.
        match.setCurrentInning(match.getCurrentInning() + 1);
        NorviRex.getInstance();
        NorviRex.offlineStore.updateMatchInning(match.getPkMatchId(), match.getContentValueInning());
        syncMatchData(false, 0, false);

        // resume activity with above score object
        Intent intent = new Intent(this, StartInningsActivity.class);
        // The new instance has FromStartMatch and extra_change_inning set. It therefore takes the
        // onCreate branch that reads the details straight from the intent and registers the sync
        // receiver. teamA and teamB are passed unchanged.
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("bowl_match_detail", bowlingScore);
        intent.putExtra("team_A", teamA);
        intent.putExtra("team_B", teamB);
        intent.putExtra("FromStartMatch", true);
        intent.putExtra("extra_change_inning", true);
        intent.putExtra("extra_change_inning_from_scoring", changeInningFromScoring);
        startActivity(intent);
        finish();
        // No transition animation, so the restart looks like the same screen updating.
        overridePendingTransition(0, 0);
    }

    /**
     * Receives the final result text, the margin and the winner's detail id. It stores the batting
     * detail and the match's result, margin and winner team locally. With the network a sync
     * marked as an inning end follows; without it the user can minimise or retry.
     */
    @Override
    public void saveMatchResult(final String result, final String wonTeamMsg, long teamDetId) {

        if (battingScore == null) {
            return;
        }

        NorviRex.getInstance();
        NorviRex.offlineStore.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValues());

        match.setMatchResult(result);
        match.setWinBy(wonTeamMsg);

        winTeamDetId = teamDetId;

        // The winner team id comes from matching the detail id against either side. Any other
        // value, including 0, stores 0.
        if (winTeamDetId == battingScore.getPkMatchDetId()) {
            match.setFkWonTeamID(battingScore.getFkTeamId());
        } else if (winTeamDetId == bowlingScore.getPkMatchDetId()) {
            match.setFkWonTeamID(bowlingScore.getFkTeamId());
        } else {
            match.setFkWonTeamID(0);
        }

        NorviRex.getInstance();
        NorviRex.offlineStore.updateMatchInning(match.getPkMatchId(), match.getContentValue());

        // if no internet then show dialog to sync and open home screen
        if (!AppUtils.isNetworkAvailable(StartInningsActivity.this)) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btnPositive:
                            Intent homeScreen = new Intent(Intent.ACTION_MAIN);
                            homeScreen.addCategory(Intent.CATEGORY_HOME);
                            homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(homeScreen);
                            break;

                        case R.id.btnNegative:
                            // Retrying runs this whole method again, storing the same values
                            // before checking the network again.
                            saveMatchResult(result, wonTeamMsg, winTeamDetId);
                            break;
                    }
                }
            };

            AppUtils.showConfirmDialog(StartInningsActivity.this, getString(R.string.sync_fail_no_internet),
                    getString(R.string.sync_fail_msg_no_internet), "", "OK, minimise", "Try Again Now",
                    "", true, onClickListener, true);
            return;
        }
        // With is_inning_end set, the receiver calls endInning on success. endInning's own sync
        // then leads to the match summary.
        isMatchResulted = true;
        matchResult = result;
        resultSentFlag = false;
        syncMatchData(false, endInningFlagValue, true);
    }

    /**
     * Start new inning after previous ending
     */
    private void swapScoresForNewInning() {
        // Only innings 2 and 3 lead to a new innings here; for any other value nothing happens.
        if (match.getCurrentInning() == 2 || match.getCurrentInning() == 3) {
            // The bowling side bats next. The new innings takes the old batting side's trail as
            // its lead and that side's lead as its trail, and is never a follow-on. Example: a
            // batting side leading by 40 gives a new detail with trailBy 40 and leadBy 0.
            nextBattingScore = bowlingScore;
            nextBattingTeam = teamB;
            nextBowlingScore = battingScore;
            lastBattingTeam = teamA;
            // Start new inning and move to MatchScroecardActivity
            startNewInning(nextBowlingScore.getTrailBy(), battingScore.getLeadBy(), false);
        }
    }


    /**
     * Queues the sync service with one bundle that describes this match and the next step of the
     * flow. SyncResultReceiver reads keys of the same names from the broadcast it gets back. Does
     * nothing while match or either detail is null, and then no broadcast follows either.
     */
    private void syncMatchData(boolean isFinishActivity, int matchEnd, boolean isInningEnd) {
        Bundle bundle = new Bundle();
        if (match == null || battingScore == null || bowlingScore == null) {
            return;
        }

        bundle.putInt("match_id", match.getPkMatchId());
        bundle.putInt("current_inning", match.getCurrentInning());
        // teamId_A and teamId_B here are the batting and bowling teams, not the match's team A and
        // team B.
        bundle.putInt("teamId_A", battingScore.getFkTeamId());
        bundle.putInt("teamId_B", bowlingScore.getFkTeamId());
        bundle.putInt("is_match_end", matchEnd);
        bundle.putBoolean("leave_scoring", isFinishActivity);
        bundle.putBoolean("is_inning_end", isInningEnd);
        bundle.putInt("is_edit_score", editScoreFlag);
        bundle.putString("filter_data_list", filterDataList);
        // The current access token is copied into the work bundle.
        bundle.putString("access_token", NorviRex.getInstance().getAccessToken2());
        Intent intent = new Intent(this, SyncJobIntentService.class);
        intent.putExtra("bundle", bundle);
        SyncJobIntentService.enqueueWork(this, intent);
    }

    /**
     * Asks the server to move scoring to the chosen player or official. On success it shows the
     * server's message and closes with RESULT_OK.
     */
    private void generateScoringToken() {
        if (match == null || (scoringPlayer == null && scoringOfficial == null)) {
            return;
        }

        JsonObject objRequest = new JsonObject();
        objRequest.addProperty("match_id", match.getPkMatchId());

        if (scoringPlayer != null) {
            objRequest.addProperty("to_player_id", scoringPlayer.getPkPlayerId());
        }

        if (scoringOfficial != null) {
            objRequest.addProperty("to_match_official_id", scoringOfficial.getMatchOfficialId());
        }

        Logger.debug("request " + objRequest.toString());

        final Dialog progress = AppUtils.showProgressDialog(this, true);
        final String execution_tag = "generateScoringToken";
        ApiCallback objApiCallback = new ApiCallback() {
            @Override
            public void onResponse(ErrorResponse error, BaseResponse response) {
                if (error != null) {
                    AppUtils.dismissDialog(progress);
                    Logger.debug("generateScoringToken err " + error);
                    AppUtils.showMessage(StartInningsActivity.this, error.getMessage(), 1, false);
                    return;
                }

                AppUtils.dismissDialog(progress);
                JsonObject jsonResponse = (JsonObject) response.getData();
                Logger.debug("generateScoringToken jsonObject " + jsonResponse.toString());

                try {
                    JSONObject objInfo = new JSONObject(jsonResponse.toString());
                    AppUtils.showMessage(StartInningsActivity.this, objInfo.optString("message"), 2, false);
                    setResult(RESULT_OK);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        ApiClient.enqueue(execution_tag, NorviRex.apiClient.generateScoringToken(AppUtils.getDeviceId(this), NorviRex.getInstance().getAccessToken2(), objRequest), objApiCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 to 3 come from the player pickers, 6 from the scorecard editor and 21 from the
        // penalty or bonus screen. Any other code goes to mediaHelper.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Builds a new batting info for the pick, replacing any earlier choice:
                        // status SB, position 1, the batting side's innings, and pair 1 in pair
                        // matches. It is saved only when the innings starts.
                        striker = bundle.getParcelable("Selected Player");

                        //here set selected player fk battinginfo
                        PlayerBattingInfo objPlayerBattingInfo = new PlayerBattingInfo();
                        objPlayerBattingInfo.setStatus("SB");
                        objPlayerBattingInfo.setOutOther("");
                        objPlayerBattingInfo.setFkTeamId(battingScore.getFkTeamId());
                        objPlayerBattingInfo.setFkMatchId(match.getPkMatchId());
                        objPlayerBattingInfo.setFkPlayerId(striker.getPkPlayerId());
                        objPlayerBattingInfo.setInning(battingScore.getInning());
                        objPlayerBattingInfo.setPosition(1);
                        if(AppUtils.isPairMatch(match)) {
                            objPlayerBattingInfo.setPair(1);
                        }
                        striker.setBattingInfo(objPlayerBattingInfo);

                        AppUtils.loadImage(this, striker.getPhoto(), batsmanAImage, true, false, -1, false, null, "m", "user_profile/");
                        batsmanAName.setText(striker.getName());
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Same as for the striker, but with status NSB and position 2.
                        nonStriker = bundle.getParcelable("Selected Player");

                        //here set selected player fk battinginfo
                        PlayerBattingInfo objPlayerBattingInfo = new PlayerBattingInfo();
                        objPlayerBattingInfo.setStatus("NSB");
                        objPlayerBattingInfo.setOutOther("");
                        objPlayerBattingInfo.setFkTeamId(battingScore.getFkTeamId());
                        objPlayerBattingInfo.setFkMatchId(match.getPkMatchId());
                        objPlayerBattingInfo.setFkPlayerId(nonStriker.getPkPlayerId());
                        objPlayerBattingInfo.setInning(battingScore.getInning());
                        objPlayerBattingInfo.setPosition(2);
                        if(AppUtils.isPairMatch(match)) {
                            objPlayerBattingInfo.setPair(1);
                        }
                        nonStriker.setBattingInfo(objPlayerBattingInfo);

                        AppUtils.loadImage(this, nonStriker.getPhoto(), batsmanBImage, true, false, -1, false, null, "m", "user_profile/");
                        batsmanBName.setText(nonStriker.getName());
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // New bowling info for the bowling side with 0 overs and 0 runs. Its
                        // innings falls back to currentInning when there is no batting detail.
                        bowler = bundle.getParcelable("Selected Player");

                        PlayerBowlingInfo objPlayerBowlingInfo = new PlayerBowlingInfo();
                        objPlayerBowlingInfo.setFkTeamId(bowlingScore.getFkTeamId());
                        objPlayerBowlingInfo.setFkMatchId(match.getPkMatchId());
                        objPlayerBowlingInfo.setFkPlayerId(bowler.getPkPlayerId());
                        objPlayerBowlingInfo.setOvers("0");
                        objPlayerBowlingInfo.setRun(0);
                        objPlayerBowlingInfo.setCreatedDate(AppUtils.getCurrentDateTime());
                        objPlayerBowlingInfo.setModifiedDate(AppUtils.getCurrentDateTime());
                        objPlayerBowlingInfo.setInning((battingScore != null) ? battingScore.getInning() : match.getCurrentInning());
                        bowler.setBowlingInfo(objPlayerBowlingInfo);

                        AppUtils.loadImage(this, bowler.getPhoto(), fielderImage, true, false, -1, false, null, "m", "user_profile/");
                        fielderNameView.setText(bowler.getName());
                    }
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    // The flag and the filter list are sent with every sync until one sync
                    // succeeds.
                    editScoreFlag = 1;
                    filterDataList = data.getExtras().getString("filter_data_list");
                    syncMatchData(false, 0, false);
                }
                break;

            case 21:
                if (resultCode == RESULT_OK) {
                    // The run count, team id and reason come from the penalty screen.
                    // saveRunUpdate records the event before any total changes.
                    int totalRuns = data.getExtras().getInt("run");
                    int teamId = data.getExtras().getInt("teamId");
                    String bonusTitle = data.getExtras().getString("extra_end_reason");

                    String teamName = AppUtils.getTeamNameOf(match, battingScore.getFkTeamId() == teamId ? battingScore : bowlingScore);

                    NorviRex.getInstance();
                    NorviRex.offlineStore.saveRunUpdate(match, battingScore, null, totalRuns, teamId, teamName, bonusTitle);
                    // Runs go to whichever side's team id matches. A team id matching neither side
                    // is recorded but changes no totals.
                    if (battingScore.getFkTeamId() == teamId) {
                        battingScore.updateTotalRun(totalRuns, match.getInning());
                        NorviRex.getInstance();
                        NorviRex.offlineStore.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValueScoreUpdate());
                    } else if (bowlingScore.getFkTeamId() == teamId) {
                        bowlingScore.updateTotalRun(totalRuns, match.getInning());

                        // In two-innings matches, runs for the bowling side shift the batting
                        // side's lead or trail. Example: a lead of 30 and 50 runs gives -20, so
                        // trail 20 and lead 0. A trail of 10 and 5 runs gives trail 15. No lead
                        // and no trail gives a trail equal to the runs.
                        if (match.getInning() == 2) {
                            if (battingScore.getLeadBy() > 0) {
                                int leadBy = battingScore.getLeadBy() - totalRuns;
                                if (leadBy >= 0) {
                                    battingScore.setLeadBy(leadBy);
                                } else {
                                    battingScore.setTrailBy(Math.abs(leadBy));
                                    battingScore.setLeadBy(0);
                                }
                            } else if (battingScore.getTrailBy() == 0 && battingScore.getLeadBy() == 0) {
                                battingScore.setTrailBy(totalRuns);
                            } else if (battingScore.getTrailBy() > 0) {
                                battingScore.setTrailBy(battingScore.getTrailBy() + totalRuns);
                            }

                            // update batting team detail
                            NorviRex.getInstance();
                            NorviRex.offlineStore.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValueScoreUpdate());
                        }
                        NorviRex.getInstance();
                        NorviRex.offlineStore.updateMatchDetail(bowlingScore.getPkMatchDetId(), bowlingScore.getContentValueScoreUpdate());
                    }
                    // Every accepted penalty or bonus result is synced at once.
                    syncMatchData(false, 0, false);
                }
                break;
            default:
                if (mediaHelper != null) {
                    mediaHelper.handleActivityResult(requestCode, resultCode, data);
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from scoring offers to resume. On other inning changes with both details known, a
        // leaving sync runs and the receiver asks to leave once it succeeds. In every other case
        // the leave confirmation shows at once.
        if (changeInningFromScoring) {
            showResumeInningDialog();
        } else if (isInningChange) {
            if (battingScore != null && bowlingScore != null) {
                syncMatchData(true, 0, false);
            } else {
                confirmLeaveMatch();
            }
        } else {
            confirmLeaveMatch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.init();
        setContentView(R.layout.activity_start_innings);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initPlayerViews();
        setTitle(getString(R.string.title_start_innings_activity));
        // Saved state takes priority over the intent. Restoring here also sets stateRestored, so
        // onRestoreInstanceState skips its own restore.
        if (savedInstanceState != null) {
            Logger.debug("RECALL");
            stateRestored = true;
            fromStartMatch = savedInstanceState.getBoolean("FromStartMatch", false);
            isInningChange = savedInstanceState.getBoolean("extra_change_inning", false);
            changeInningFromScoring = savedInstanceState.getBoolean("extra_change_inning_from_scoring", false);
            battingScore = savedInstanceState.getParcelable("bat_match_detail");
            bowlingScore = savedInstanceState.getParcelable("bowl_match_detail");
            matchScoreA = savedInstanceState.getParcelable("matchScoreA");
            matchScoreB = savedInstanceState.getParcelable("matchScoreB");
            match = savedInstanceState.getParcelable("match");
            teamA = savedInstanceState.getParcelable("team_A");
            teamB = savedInstanceState.getParcelable("team_B");
            originalTeamA = savedInstanceState.getParcelable("teamA");
            originalTeamB = savedInstanceState.getParcelable("teamB");
            striker = savedInstanceState.getParcelable("striker");
            nonStriker = savedInstanceState.getParcelable("nonStriker");
            bowler = savedInstanceState.getParcelable("bowler");
            matchSyncBall = savedInstanceState.getInt("match_sync_ball", 1);
            autoBallVideoTime = savedInstanceState.getInt("extra_auto_ball_video_time", 10000);
            fiveSevenBall = savedInstanceState.getInt("extra_five_seven_ball", 0);
            isLiveEditScore = savedInstanceState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = savedInstanceState.getInt("extra_is_video_analyst", 0);
            isBallVideoEnabled = savedInstanceState.getInt("extra_is_ball_video_enable", 0);
            isLiveStreaming = savedInstanceState.getInt("extra_is_live_streaming", 0);
            resumeScore = savedInstanceState.getBoolean("resume_score", false);
            superOverInnings = savedInstanceState.getInt("extra_super_over_innings", 1);
            superOverNumber = savedInstanceState.getInt("extra_super_over_number", 1);

            // Only inning-change screens listen for sync results. Other screens fetch the match
            // settings instead.
            if (isInningChange) {
                syncReceiver = new SyncResultReceiver();
                ContextCompat.registerReceiver(this, syncReceiver, new IntentFilter("intent_sync_event_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                loadMatchSettings();
            }

            invalidateOptionsMenu();

            if (striker != null) {
                AppUtils.loadImage(this, striker.getPhoto(), batsmanAImage, true, false, -1, false, null, "m", "user_profile/");
                batsmanAName.setText(striker.getName());
            }

            if (nonStriker != null) {
                AppUtils.loadImage(this, nonStriker.getPhoto(), batsmanBImage, true, false, -1, false, null, "m", "user_profile/");
                batsmanBName.setText(nonStriker.getName());
            }

            if (bowler != null) {
                AppUtils.loadImage(this, bowler.getPhoto(), fielderImage, true, false, -1, false, null, "m", "user_profile/");
                fielderNameView.setText(bowler.getName());
            }
        } else {
            stateRestored = false;
            // getExtras() is dereferenced directly, so this screen must be started with extras.
            fromStartMatch = getIntent().getExtras().getBoolean("FromStartMatch", false);
            isInningChange = getIntent().getExtras().getBoolean("extra_change_inning", false);
            changeInningFromScoring = getIntent().getExtras().getBoolean("extra_change_inning_from_scoring", false);
            if (fromStartMatch) {
                if (isInningChange) {
                    // Inning change: the details, the match and the teams arrive ready in the
                    // intent, and the teams keep their order.
                    battingScore = getIntent().getParcelableExtra("bat_match_detail");
                    bowlingScore = getIntent().getParcelableExtra("bowl_match_detail");
                    match = getIntent().getParcelableExtra("match");
                    teamA = getIntent().getParcelableExtra("team_A");
                    teamB = getIntent().getParcelableExtra("team_B");
                    originalTeamA = teamA;
                    originalTeamB = teamB;
                    syncReceiver = new SyncResultReceiver();
                    matchSyncBall = getIntent().getIntExtra("match_sync_ball", 1);
                    autoBallVideoTime = getIntent().getIntExtra("extra_auto_ball_video_time", 10000);
                    fiveSevenBall = getIntent().getIntExtra("extra_five_seven_ball", 0);
                    isLiveEditScore = getIntent().getIntExtra("is_live_match_edit_score", 0);
                    isVideoAnalyst = getIntent().getIntExtra("extra_is_video_analyst", 0);
                    isBallVideoEnabled = getIntent().getIntExtra("extra_is_ball_video_enable", 0);
                    isLiveStreaming = getIntent().getIntExtra("extra_is_live_streaming", 0);
                    // Missing super-over extras leave both counters at 0 on this path.
                    superOverInnings = getIntent().getIntExtra("extra_super_over_innings", 0);
                    superOverNumber = getIntent().getIntExtra("extra_super_over_number", 0);
                    ContextCompat.registerReceiver(this, syncReceiver, new IntentFilter("intent_sync_event_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
                } else {
                    // First start: both raw details are kept in matchScoreA and matchScoreB before
                    // they are oriented.
                    originalTeamA = getIntent().getParcelableExtra("team_A");
                    originalTeamB = getIntent().getParcelableExtra("team_B");
                    match = getIntent().getParcelableExtra("match");
                    matchScoreA = getIntent().getParcelableExtra("bat_match_detail");
                    matchScoreB = getIntent().getParcelableExtra("bowl_match_detail");
                    matchSyncBall = getIntent().getIntExtra("match_sync_ball", 1);
                    autoBallVideoTime = getIntent().getIntExtra("extra_auto_ball_video_time", 10000);
                    fiveSevenBall = getIntent().getIntExtra("extra_five_seven_ball", 0);
                    isLiveEditScore = getIntent().getIntExtra("is_live_match_edit_score", 0);
                    isVideoAnalyst = getIntent().getIntExtra("extra_is_video_analyst", 0);
                    isBallVideoEnabled = getIntent().getIntExtra("extra_is_ball_video_enable", 0);
                    isLiveStreaming = getIntent().getIntExtra("extra_is_live_streaming", 0);
                    resumeScore = getIntent().getExtras().getBoolean("resume_score", false);
                    // A resumed match keeps the details and teams as passed. A new match is reset
                    // to innings 1 and type 1.
                    if (resumeScore) {
                        teamA = originalTeamA;
                        teamB = originalTeamB;
                        battingScore = matchScoreA;
                        bowlingScore = matchScoreB;
                    } else {
                        match.setCurrentInning(1);
                        match.setType(1);
                        // the team that bats first becomes the batting side
                        if (match.getFkBatFirstTeamID() == matchScoreA.getFkTeamId()) {
                            battingScore = matchScoreA;
                            bowlingScore = matchScoreB;
                        } else {
                            battingScore = matchScoreB;
                            bowlingScore = matchScoreA;
                        }
                        // teamA becomes the batting side's team, found by comparing with
                        // originalTeamA's id.
                        if (battingScore.getFkTeamId() == originalTeamA.getPk_teamID()) {
                            teamA = originalTeamA;
                            teamB = originalTeamB;
                        } else {
                            teamA = originalTeamB;
                            teamB = originalTeamA;
                        }
                    }
                    // Settings are fetched on every first start, resumed or not.
                    loadMatchSettings();
                }
            } else {
                // Other launches pass ready details and teams, with no settings fetch and no sync
                // receiver.
                battingScore = getIntent().getParcelableExtra("bat_match_detail");
                bowlingScore = getIntent().getParcelableExtra("bowl_match_detail");
                match = getIntent().getParcelableExtra("match");
                teamA = getIntent().getParcelableExtra("team_A");
                teamB = getIntent().getParcelableExtra("team_B");
                originalTeamA = teamA;
                originalTeamB = teamB;
            }
        }
        updateTeamHeaders();
        // One-innings inning changes show the target in the title: the revised target if it is
        // set, else the bowling side's total plus 1. Example: 150 runs gives "Target: 151". Super
        // overs show the super-over or super-five title instead.
        if (match.getInning() == 1 && isInningChange && bowlingScore != null) {
            if (match.getIsSuperOver() == 1) {
                setTitle(getString(AppUtils.isBallsMatch(match) ? R.string.super_five : R.string.super_over));
            } else {
                setTitle(getString(R.string.title_start_innings_activity) + " (Target: "
                        + (bowlingScore.getRevisedTarget() == 0 ? bowlingScore.getTotalRun() + 1 : bowlingScore.getRevisedTarget()) + ")");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scorecard, menu);
        // The settings submenu is shown only on inning changes; otherwise it is hidden.
        menu.findItem(R.id.action_help).setVisible(true);
        MenuItem settingsItem = menu.findItem(R.id.action_settings);
        settingsItem.setVisible(true);
        Menu subMenu = settingsItem.getSubMenu();
        MenuItem eventItem = subMenu.findItem(R.id.navEvent);
        MenuItem navEndMatch = subMenu.findItem(R.id.navEndMatch);
        MenuItem menuItemEditScore = subMenu.findItem(R.id.action_edit_scorecard);
        MenuItem menuItemResumeInning = subMenu.findItem(R.id.action_resume_inning);
        MenuItem menuItemChangeScorer = subMenu.findItem(R.id.action_change_scorer);
        MenuItem menuItemPenalty = subMenu.findItem(R.id.action_give_penalty);
        MenuItem menuItemBonus = subMenu.findItem(R.id.action_add_bonus);
        MenuItem menuItemPowerPlay = subMenu.findItem(R.id.navPowerPlay);
        if (isInningChange) {

            // Super overs hide every submenu action.
            if (match.getIsSuperOver() == 1) {

                menuItemChangeScorer.setVisible(false);
                menuItemEditScore.setVisible(false);
                eventItem.setVisible(false);
                navEndMatch.setVisible(false);
                menuItemPenalty.setVisible(false);
                menuItemBonus.setVisible(false);
                menuItemResumeInning.setVisible(false);
                menuItemPowerPlay.setVisible(false);

            } else {


                menuItemChangeScorer.setVisible(true);
                // Editing needs isLiveEditScore 1 and a match that is not a balls match. Penalty
                // and bonus appear only when the current innings is 2.
                menuItemEditScore.setVisible(!AppUtils.isBallsMatch(match) && isLiveEditScore == 1);

                eventItem.setVisible(true);
                navEndMatch.setVisible(true);
                menuItemPenalty.setVisible(match.getCurrentInning() == 2);
                menuItemBonus.setVisible(match.getCurrentInning() == 2);

                // Resume inning is hidden in two-innings matches. In one-innings matches it shows
                // only when this screen came from scoring, and power play shows when the match is
                // not a balls match.
                if (match.getInning() == 2) {
                    menuItemResumeInning.setVisible(false);
                } else {
                    menuItemResumeInning.setVisible(changeInningFromScoring);
                    menuItemPowerPlay.setVisible(!AppUtils.isBallsMatch(match));
                }

                // Posted so that the settings view is looked up after this callback returns. The
                // help shows only for one-innings matches opened from scoring.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View viewHelp = findViewById(R.id.action_settings);
                        if (changeInningFromScoring && match != null && match.getInning() == 1) {
                            displayHelpForSetings(viewHelp);
                        }
                    }
                });

                // Pair matches then hide editing, power play and events, overriding the settings
                // above.
                if (AppUtils.isPairMatch(match)) {
                    menuItemEditScore.setVisible(false);
                    menuItemPowerPlay.setVisible(false);
                    eventItem.setVisible(false);
                }
            }

            tvInfo.setVisibility(View.VISIBLE);
            layScorer.setVisibility(View.VISIBLE);
            scorerName.setVisibility(View.VISIBLE);

            // The scorer card shows the signed-in user's name and photo.
            User cUser = NorviRex.getInstance().getCurrentUser();
            scorerName.setText(cUser.getName());
            AppUtils.loadImage(this, cUser.getProfilePhoto(), scorerImage, true, false, -1, false, null,
                    "m", "user_profile/");
        } else {
            settingsItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads under the upload_media tag are cancelled when this screen is destroyed.
        ApiClient.cancel("upload_media");
        // Receivers are unregistered only if they were created. syncReceiver exists only on
        // inning-change screens.
        if (syncReceiver != null) {
            unregisterReceiver(syncReceiver);
        }
        if (mqttReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mqttReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home matches back, except that the inning-change case syncs without checking the
                // details. syncMatchData returns early when a detail is null, so in that case
                // nothing happens.
                if (changeInningFromScoring) {
                    showResumeInningDialog();
                } else if (isInningChange) {
                    syncMatchData(true, 0, false);
                } else {
                    confirmLeaveMatch();
                }
                break;
            case R.id.action_help:
                AppUtils.openHelp(this, HelpTopic.MATCH_SCORING);
                break;
            case R.id.action_scorecard:
                openScoreboard();
                break;
            case R.id.navEvent:
                FragmentManager fm = getSupportFragmentManager();
                // The event dialog gets the match and leave_scoring false.
                MatchEventDialog alert = MatchEventDialog.Companion.newInstance(match, false);
                alert.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle args = new Bundle();
                args.putParcelable("match", match);
                args.putBoolean("leave_scoring", false);
                alert.setArguments(args);
                alert.show(fm, "fragment_alert");
                break;
            case R.id.navEndMatch:
                showMatchResultDialog();
                break;
            case R.id.action_give_penalty:
                // Penalty and bonus share PenaltyRunActivityKt and request code 21. extra_is_bonus
                // tells them apart.
                Intent intentPenalty = new Intent(StartInningsActivity.this, PenaltyRunActivityKt.class);
                intentPenalty.putExtra("bat_match_detail", battingScore);
                intentPenalty.putExtra("bowl_match_detail", bowlingScore);
                intentPenalty.putExtra("match", match);
                intentPenalty.putExtra("extra_is_bonus", false);
                startActivityForResult(intentPenalty, 21);
                break;
            case R.id.action_add_bonus:
                Intent intentBonus = new Intent(StartInningsActivity.this, PenaltyRunActivityKt.class);
                intentBonus.putExtra("bat_match_detail", battingScore);
                intentBonus.putExtra("bowl_match_detail", bowlingScore);
                intentBonus.putExtra("match", match);
                intentBonus.putExtra("extra_is_bonus", true);
                startActivityForResult(intentBonus, 21);
                break;
            case R.id.action_edit_scorecard:
                if (AppUtils.isNetworkAvailable(this)) {
                    Intent intentM = new Intent(StartInningsActivity.this, ScoreboardEditActivityKt.class);
                    intentM.putExtra("match_id", match.getPkMatchId());
                    intentM.putExtra("match_inning", match.getInning());
                    intentM.putExtra("extra_is_live", true);
                    intentM.putExtra("extra_match_result", getString(R.string.inning_break));
                    intentM.putExtra("team_A", match.getTeamAName());
                    intentM.putExtra("team_B", match.getTeamBName());
                    intentM.putExtra("teamId_A", match.getFkATeamID());
                    intentM.putExtra("teamId_B", match.getFkBTeamID());
                    intentM.putExtra("current_inning", match.getCurrentInning());
                    intentM.putExtra("extra_is_super_over", 0);
                    startActivityForResult(intentM, 6);
                } else {
                    AppUtils.showMessage(StartInningsActivity.this, getString(R.string.alert_no_internet_found), 1, true);
                }
                break;
            case R.id.action_resume_inning:
                showResumeInningDialog();
                break;
            case R.id.action_change_scorer:
                showChangeScorerDialog(getString(R.string.change_scorer), getString(R.string.inning_chage_top_menu));
                break;
            case R.id.navPowerPlay:
                if (AppUtils.isNetworkAvailable(this)) {
                    // Power play needs the network and an integer overs string, because
                    // Integer.parseInt throws NumberFormatException otherwise.
                    Intent intent1 = new Intent(this, PowerPlaySelectionActivity.class);
                    intent1.putExtra("match_id", match.getPkMatchId());
                    intent1.putExtra("teamId", battingScore.getFkTeamId());
                    intent1.putExtra("current_inning", battingScore.getInning());
                    intent1.putExtra("match_overs",
                            Integer.parseInt(match.getOvers()));
                    startActivity(intent1);
                    AppUtils.animateTransition(this, true);
                } else {
                    AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, true);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to mediaHelper before the base class.
        if (mediaHelper != null) {
            mediaHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.debug("STATE RESTORE");
        // mediaHelper state is restored every time, even when onCreate has already restored the
        // fields.
        if (mediaHelper != null) {
            mediaHelper.restoreState(savedInstanceState);
        }

        // Runs only if onCreate did not restore the fields, so the sync receiver is not registered
        // a second time for the same bundle.
        if (!stateRestored) {
            // Restore value of members from saved state
            stateRestored = true;
            fromStartMatch = savedInstanceState.getBoolean("FromStartMatch", false);
            isInningChange = savedInstanceState.getBoolean("extra_change_inning", false);
            changeInningFromScoring = savedInstanceState.getBoolean("extra_change_inning_from_scoring", false);
            battingScore = savedInstanceState.getParcelable("bat_match_detail");
            bowlingScore = savedInstanceState.getParcelable("bowl_match_detail");
            matchScoreA = savedInstanceState.getParcelable("matchScoreA");
            matchScoreB = savedInstanceState.getParcelable("matchScoreB");
            match = savedInstanceState.getParcelable("match");
            teamA = savedInstanceState.getParcelable("team_A");
            teamB = savedInstanceState.getParcelable("team_B");
            originalTeamA = savedInstanceState.getParcelable("teamA");
            originalTeamB = savedInstanceState.getParcelable("teamB");
            matchSyncBall = savedInstanceState.getInt("match_sync_ball", 1);
            autoBallVideoTime = savedInstanceState.getInt("extra_auto_ball_video_time", 10000);
            fiveSevenBall = savedInstanceState.getInt("extra_five_seven_ball", 0);
            isLiveEditScore = savedInstanceState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = savedInstanceState.getInt("extra_is_video_analyst", 0);
            isBallVideoEnabled = savedInstanceState.getInt("extra_is_ball_video_enable", 0);
            isLiveStreaming = savedInstanceState.getInt("extra_is_live_streaming", 0);
            resumeScore = savedInstanceState.getBoolean("resume_score", false);
            superOverInnings = savedInstanceState.getInt("extra_super_over_innings", 1);
            superOverNumber = savedInstanceState.getInt("extra_super_over_number", 1);

            striker = savedInstanceState.getParcelable("striker");
            nonStriker = savedInstanceState.getParcelable("nonStriker");
            bowler = savedInstanceState.getParcelable("bowler");

            if (isInningChange) {
                syncReceiver = new SyncResultReceiver();
                ContextCompat.registerReceiver(this, syncReceiver, new IntentFilter("intent_sync_event_broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
            }

            invalidateOptionsMenu();
            updateTeamHeaders();

            if (striker != null) {
                AppUtils.loadImage(this, striker.getPhoto(), batsmanAImage, true, false, -1, false, null,
                        "m", "user_profile/");
                batsmanAName.setText(striker.getName());
            }

            if (nonStriker != null) {
                AppUtils.loadImage(this, nonStriker.getPhoto(), batsmanBImage, true, false, -1, false, null,
                        "m", "user_profile/");
                batsmanBName.setText(nonStriker.getName());
            }

            if (bowler != null) {
                AppUtils.loadImage(this, bowler.getPhoto(), fielderImage, true, false, -1, false, null,
                        "m", "user_profile/");
                fielderNameView.setText(bowler.getName());
            }
        }
    }

    /**
     * Receives the result of a match data sync
     */
    public class SyncResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's sync_status, leave_scoring and is_inning_end decide the next step.
            boolean isSuccess = intent.getExtras().getBoolean("sync_status");
            final boolean isFinishActivity = intent.getExtras().getBoolean("leave_scoring");
            final boolean isInningEnd = intent.getExtras().getBoolean("is_inning_end");
            Logger.info("receiver", "Got message: " + isSuccess);
            Logger.info("receiver", "leaveScoring " + isFinishActivity);
            if (isSuccess) {
                // A successful sync clears the edit flag and the filter list, so later syncs are
                // not marked as edits.
                editScoreFlag = 0;
                filterDataList = "";
                AppUtils.showMessage(context, context.getString(R.string.sync_success), 2, false);

                // Order matters here. A finished match (flag 1) opens the summary before the
                // inning-end check, so the sync queued by endInning, which runs with the flag at
                // 1, ends the chain.
                if (endInningFlagValue == 1) {
                    openMatchSummary();
                    return;
                } else if (isInningEnd) {
                    endInning();
                    return;
                }

            } else {
                AppUtils.showMessage(context, context.getString(R.string.sync_unsuccess), 1, false);
            }
            // Leaving scoring: on success, either the pending scorer hand-over goes on or the user
            // confirms leaving.
            if (isFinishActivity) {


                if (isSuccess) {
                    if (syncPending) {
                        syncPending = false;
                        generateScoringToken();
                    } else {
                        confirmLeaveMatch();
                    }
                    return;
                } else {
                    boolean isFileUploadFailed = intent.getExtras().getBoolean("extra_sync_file_upload");
                    // A completed match whose files failed to upload is closed with RESULT_OK
                    // after a warning that has only an OK button.
                    if (endInningFlagValue == 1 && isFileUploadFailed) {
                        View.OnClickListener okListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btnAction:
                                        StartInningsActivity.this.setResult(RESULT_OK);
                                        finish();
                                        break;
                                }
                            }
                        };

                        AppUtils.showAlertDialog(StartInningsActivity.this, getString(R.string.title_sync_failed),
                                getString(R.string.msg_match_complete_and_not_synced), "", false, 4,
                                getString(R.string.btn_ok), "", okListener, false);
                        return;
                    }

                }

                // Retry repeats the leaving sync with the same inning-end flag, and cancel goes to
                // the leave confirmation. isFinishActivity is true inside this branch, so the
                // dialog gets the cancel button.
                View.OnClickListener onClickListenerFinish = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btnAction:
                                syncMatchData(true, 0, isInningEnd);
                                break;

                            case R.id.btnCancel:
                                confirmLeaveMatch();
                                break;
                        }
                    }
                };

                // if sync failed then ask to retry
                AppUtils.showAlertDialog(context, getString(R.string.sync_fail_title),
                        getString(R.string.sync_fail_msg), "", true,
                        isFinishActivity ? 3 : 4,
                        getString(R.string.mcam_retry), (isFinishActivity) ? getString(R.string.btn_cancel) : "", onClickListenerFinish, false);
            } else if (isInningEnd) {
                // Reached only after a failed sync that does not leave scoring but marks an inning
                // end, because the successful inning-end case already returned through endInning.
                // isMatchResulted decides whether requestStartInning closes the match.
                requestStartInning(bowlingScore.getFkMatchId(), bowlingScore.getFkTeamId(), isMatchResulted);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mediaHelper != null) {
            mediaHelper.saveState(savedInstanceState);
        }
        // stateRestored is cleared so that a later restore from this bundle runs in full. The keys
        // match those read in onCreate and onRestoreInstanceState.
        stateRestored = false;
        savedInstanceState.putBoolean("extra_change_inning", isInningChange);
        savedInstanceState.putBoolean("extra_change_inning_from_scoring", changeInningFromScoring);
        savedInstanceState.putBoolean("FromStartMatch", fromStartMatch);
        savedInstanceState.putParcelable("bat_match_detail", battingScore);
        savedInstanceState.putParcelable("bowl_match_detail", bowlingScore);
        savedInstanceState.putParcelable("matchScoreA", matchScoreA);
        savedInstanceState.putParcelable("matchScoreB", matchScoreB);
        savedInstanceState.putParcelable("match", match);
        savedInstanceState.putParcelable("team_A", teamA);
        savedInstanceState.putParcelable("team_B", teamB);
        savedInstanceState.putParcelable("teamA", originalTeamA);
        savedInstanceState.putParcelable("teamB", originalTeamB);

        savedInstanceState.putInt("match_sync_ball", matchSyncBall);
        savedInstanceState.putInt("extra_auto_ball_video_time", autoBallVideoTime);
        savedInstanceState.putInt("extra_five_seven_ball", fiveSevenBall);
        savedInstanceState.putInt("is_live_match_edit_score", isLiveEditScore);
        savedInstanceState.putInt("extra_is_video_analyst", isVideoAnalyst);
        savedInstanceState.putInt("extra_is_ball_video_enable", isBallVideoEnabled);
        savedInstanceState.putInt("extra_is_live_streaming", isLiveStreaming);
        savedInstanceState.putBoolean("resume_score", resumeScore);
        savedInstanceState.putInt("extra_super_over_innings", superOverInnings);
        savedInstanceState.putInt("extra_super_over_number", superOverNumber);

        savedInstanceState.putParcelable("striker", striker);
        savedInstanceState.putParcelable("nonStriker", nonStriker);
        savedInstanceState.putParcelable("bowler", bowler);
        Logger.debug("STATE SAVE");
    }

    @Override
    public void setTitle(CharSequence title) {
        // The whole title gets the app's custom typeface span before it goes to the action bar.
        // Without an action bar, the plain title goes to the base class.
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);

            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void onSettingChanged(boolean isEnabled) {

    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public void onDialogOpened() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void seterror(String message) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only inning-change screens connect the match's MQTT connection on resume.
        if (isInningChange) {
            NorviRex.getInstance().connectMqtt(NorviRex.ConnectionType.MATCH, match.getPkMatchId(), false, 3);
        }

    }

    /**
     * Receive data listener for mqtt
     */
    public class MqttMessageReceiver extends BroadcastReceiver {
        public MqttMessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent

            String topic = intent.getStringExtra("extra_topic");
            String message = intent.getStringExtra("extra_mqtt_msg");
            Logger.debug("topic " + topic + " msg " + message);

            // Only topics that start with the change-scorer prefix followed by this match id are
            // read. The message is parsed as JSON with a device field.
            if (topic.startsWith(NorviRex.getInstance().changeScorerTopicPrefix + match.getPkMatchId())) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String deviceId = jsonObject.optString("device");
                    // scoring moved to another device, close this screen
                    if (!deviceId.equalsIgnoreCase(AppUtils.getDeviceId(StartInningsActivity.this))) {
                        // The result carries isFinishActivity true for the caller.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("isFinishActivity", true);
                        StartInningsActivity.this.setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
