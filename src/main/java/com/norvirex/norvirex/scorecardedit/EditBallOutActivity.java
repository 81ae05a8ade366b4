/*
 * Lets the user edit one delivery on which a batsman was out, held as an OverBall read from the
 * launching intent and handed back through setResult together with the two positions it came with.
 * onCreate reads the extras, draws the screen with updateViews, and wires the click listeners and
 * a watcher on the runs field. Each click opens a picker with its own request code.
 * onActivityResult writes the picked value into the ball and mostly calls updateViews again. The
 * ball is the shared mutable state every method reads or changes. updateViews also refreshes the
 * cached bowler, fielder1, fielder2 and dismissType fields that onClick later relies on.
 */
package com.norvirex.norvirex.scorecardedit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.OverBall;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerDetail;
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt;

import java.util.ArrayList;

import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import database.CricHeroesDataSource;

import app.binding.EditBallOutBinding;

public final class EditBallOutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Forwarded to the player and wagon wheel pickers so they can look up the match.
     */
    public int matchId;
    /**
     * position and parentPosition are never used here except to be echoed back in the result, so
     * the caller can find which ball was edited.
     */
    public int position;
    public EditBallOutBinding binding;
    /**
     * Cached by updateViews from the ball's dismiss type id through the offline store.
     */
    public DismissType dismissType;

    /**
     * These three are rebuilt from the ball's player ids on every updateViews call. onClick uses
     * them to prefill the pickers, and the Done check reads fielder1 and fielder2.
     */
    public Player fielder1;
    public Player fielder2;
    public Player bowler;
    public int parentPosition;

    /**
     * Distinct request codes let onActivityResult tell apart the five pickers this screen starts.
     */
    public final int requestOutType = 1;
    public final int requestBowler = 2;
    public final int requestFielder1 = 3;
    public final int requestFielder2 = 4;
    public final int requestWagonWheel = 5;
    /**
     * Enables the runs field, the extra-type radios and the wagon wheel picker.
     */
    public boolean isEditMode;
    /**
     * Edited in place by every handler and returned whole when Done is pressed.
     */
    public OverBall ball;

    public final OverBall getBall() {
        return ball;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditBallOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each extra falls back to a default when the intent carries no bundle. The ball then
        // stays null, while updateViews needs a non-null ball.
        matchId = getIntent().getExtras() != null ? getIntent().getExtras().getInt("match_id") : 0;
        position = getIntent().getExtras() != null ? getIntent().getExtras().getInt("position") : 0;
        parentPosition = getIntent().getExtras() != null ? getIntent().getExtras().getInt("extra_parent_position") : 0;
        ball = getIntent().getExtras() != null ? ((OverBall)getIntent().getExtras().getParcelable("extra_ball_statistics")) : null;
        isEditMode = getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("is_edit_score") : false;
        ActionBar actionBar = this.getSupportActionBar();
        // Zero elevation drops the action bar shadow.
        actionBar.setElevation(0.0F);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.setTitle((CharSequence)this.getString(R.string.title_edit_ball));
        // Runs before the TextWatcher is attached, so the setText in updateViews does not fire
        // afterTextChanged and rewrite the ball's run fields on open.
        this.updateViews();
            binding.tvChangeOutType.setOnClickListener((View.OnClickListener)this);
            binding.cardFielder1.setOnClickListener((View.OnClickListener)this);
            binding.cardFielder2.setOnClickListener((View.OnClickListener)this);
            binding.cardBowler.setOnClickListener((View.OnClickListener)this);
            binding.btnDone.setOnClickListener((View.OnClickListener)this);
            binding.ivWagonWheel.setOnClickListener((View.OnClickListener)this);
            // Outside edit mode the runs value and its radios are shown read-only.
            binding.edtRuns.setEnabled(isEditMode);
                binding.rbRuns.setEnabled(isEditMode);
                    binding.rbBye.setEnabled(isEditMode);
                        binding.rbLegBye.setEnabled(isEditMode);
                            binding.edtRuns.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    // An empty field hides both sub-layouts and clears the radios
                                    // without touching the ball. Example with extra type 6: typing
                                    // 4 sets extraRun 4 and run 0, and both the extra-type and
                                    // boundary layouts show. With type 0, typing 3 sets run 3,
                                    // clears the boundary flag and hides both layouts.
                                    Editable runText = binding.edtRuns.getText();
                                    if (!AppUtils.isEmptyString(runText.toString())) {
                                        runText = binding.edtRuns.getText();
                                        int extraRun = Integer.parseInt(runText.toString());
                                        // Extra types other than 0, 2 and 10 send the typed runs
                                        // to extraRun and zero run; otherwise the reverse. Each
                                        // ball therefore keeps runs in only one of the two fields.
                                        if (ball.getExtraTypeId() > 0 && ball.getExtraTypeId() != 2 && ball.getExtraTypeId() != 10) {
                                            ball.setExtraRun(extraRun);
                                            ball.setRun(0);
                                        } else {
                                            ball.setRun(extraRun);
                                            ball.setExtraRun(0);
                                        }

                                        if (extraRun != 0) {

                                            // Extra types 2, 6, 7, 10, 11 and 12, the same set
                                            // isExtraBall accepts, fall through to show the
                                            // extra-type layout. Any other type hides it and
                                            // leaves the block.
                                            extraTypeCheck:
                                            {
                                                if (ball.getExtraTypeId() != 2) {
                                                    if (ball.getExtraTypeId() != 6) {
                                                        if (ball.getExtraTypeId() != 7) {
                                                            if (ball.getExtraTypeId() != 10) {
                                                                if (ball.getExtraTypeId() != 11) {
                                                                    if (ball.getExtraTypeId() != 12) {
                                                                        binding.layExtraType.setVisibility(View.GONE);
                                                                        break extraTypeCheck;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                binding.layExtraType.setVisibility(View.VISIBLE);
                                            }

                                            // Only 4 or 6 runs can be a boundary, so any other
                                            // count clears the ball's boundary flag as well as
                                            // hiding its toggle.
                                            if (extraRun != 4 && extraRun != 6) {
                                                ball.setBoundry(0);
                                                binding.layBoundary.setVisibility(View.GONE);
                                            } else {
                                                binding.layBoundary.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // Zero runs was already written to both run fields
                                            // above, so only the views are reset here.
                                            binding.layBoundary.setVisibility(View.GONE);
                                            binding.layExtraType.setVisibility(View.GONE);
                                            binding.rbBye.setChecked(false);
                                            binding.rbLegBye.setChecked(false);
                                            binding.rbRuns.setChecked(false);
                                        }
                                    } else {
                                        binding.layBoundary.setVisibility(View.GONE);
                                        binding.layExtraType.setVisibility(View.GONE);
                                        binding.rbBye.setChecked(false);
                                        binding.rbLegBye.setChecked(false);
                                        binding.rbRuns.setChecked(false);
                                    }
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }
                            });

                                // This runs after the watcher is attached and only for extra balls
                                // with some runs. 6 and 11 select leg bye, 7 and 12 select bye,
                                // and anything else selects runs.
                                if (isExtraBall()) {
                                    // Returning here ends onCreate early, but all setup is already
                                    // done above.
                                    if (ball.getRun() <= 0 && ball.getExtraRun() <= 0) {
                                        return;
                                    }

                                    // Mirrors the radio choice made in updateViews, keyed on the
                                    // same extra type ids.
                                    switch (ball.getExtraTypeId()) {
                                        case 6:
                                        case 11:
                                            binding.rbLegBye.setChecked(true);
                                            break;
                                        case 7:
                                        case 12:
                                            binding.rbBye.setChecked(true);
                                            break;
                                        default:
                                            binding.rbRuns.setChecked(true);
                                    }
                                }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Leaving by the home button calls finish without setResult, so the caller gets a
        // cancelled result and no edited ball.
        if (itemId == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled pickers or empty data change nothing.
        if (resultCode == -1 && data != null) {
            Player playerDetail;
            if (requestCode == this.requestOutType) {
                int dismissTypeId = data.getExtras() != null ? data.getExtras().getInt("extra_dismiss_type_id") : 0;
                ball.setDismissTypeId(dismissTypeId);
                Integer currentDismissTypeId = ball.getDismissTypeId();
                // Only dismiss types 2, 3, 6 and 10 involve fielders. Any other type clears both
                // fielder ids and hides the fielder section.
                if (currentDismissTypeId == null || (currentDismissTypeId != 2 && currentDismissTypeId != 3
                        && currentDismissTypeId != 6 && currentDismissTypeId != 10)) {
                    ball.setDAP1Player(0);
                    ball.setDAP2Player(0);
                    binding.layFielder.setVisibility(View.GONE);
                } else {
                    binding.layFielder.setVisibility(View.VISIBLE);
                    currentDismissTypeId = ball.getDismissTypeId();
                    // Only type 6 keeps a second fielder. For example, picking type 3 shows the
                    // section but clears the second fielder id.
                    if (currentDismissTypeId == null || currentDismissTypeId != 6) {
                        ball.setDAP2Player(0);
                    }
                }

                // Redrawing reloads dismissType and shows the runs section only for types 6 and
                // 18.
                this.updateViews();
            } else {
                if (requestCode == this.requestBowler) {
                    // A missing player leaves the bowler as it was, but the screen is still
                    // redrawn.
                    playerDetail = data.getExtras() != null ? (Player)data.getExtras().getParcelable("Selected Player") : null;
                    if (playerDetail != null) {
                        ball.setBowlerPlayerID(playerDetail.getPkPlayerId());
                        ball.setBowlerName(playerDetail.getName());
                    }

                    this.updateViews();
                } else {
                    if (requestCode == this.requestFielder1) {
                        playerDetail = data.getExtras() != null ? (Player)data.getExtras().getParcelable("Selected Player") : null;

                        if (playerDetail != null) {
                            ball.setDAP1Player(playerDetail.getPkPlayerId());
                        }
                        this.updateViews();
                    } else if (requestCode == this.requestFielder2) {
                        playerDetail = data.getExtras() != null ? (Player)data.getExtras().getParcelable("Selected Player") : null;

                        if (playerDetail != null) {
                            ball.setDAP2Player(playerDetail.getPkPlayerId());
                        }
                        this.updateViews();
                    } else if (requestCode == this.requestWagonWheel) {
                        Double angle = data.getExtras() != null ? data.getExtras().getDouble("extra_wagon_angle") : null;
                        Double wagonPercenatge = data.getExtras() != null ? data.getExtras().getDouble("extra_wagon_percentage") : null;
                        Integer playerId = data.getExtras() != null ? data.getExtras().getInt("playerId") : null;
                        // Each wagon wheel part covers 45 degrees, parts 1 to 8
                        int wagonPart;
                        // Each 45 degree sector maps to a part. 100 degrees gives 100/45+1 = 3.22,
                        // truncated to 3. 360 gives 9, clamped below to 8. Zero or negative angles
                        // give 0.
                        if (angle > (double)0) {
                            wagonPart = (int)(angle / (double)45 + (double)1);
                        } else {
                            wagonPart = 0;
                        }

                        if (wagonPart > 8) {
                            wagonPart = 8;
                        }

                        Integer percentage;
                        if (wagonPercenatge != null) {
                            // The cast truncates toward zero, so 62.7 percent is stored as 62.
                            percentage = (int)wagonPercenatge.doubleValue();
                        } else {
                            percentage = 0;
                        }

                        ball.setWagonPercentage(percentage);
                        ball.setWagonDegrees((int)angle.doubleValue());
                        ball.setWagonPart(wagonPart);
                        // No redraw follows, since updateViews draws none of the wagon fields.
                        if (playerId != null) {
                            ball.setDcPlayerId(playerId);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        PlayerDetail playerDetail;
        Intent intent;
        switch(view.getId()) {
            case R.id.btnDone:
                // Done is refused while the fielder section is visible and neither fielder id
                // resolved to a player on the last updateViews.
                if (binding.layFielder.getVisibility() == View.VISIBLE && fielder1 == null && fielder2 == null) {
                    String message = this.getString(R.string.please_select_fielde);
                    AppUtilsKt.showBottomError(this, message);
                    return;
                }

                Integer dismissTypeId = ball.getDismissTypeId();
                // For dismiss types 6 and 18 on an extra ball, the checked radio rewrites both the
                // extra type code and the id before returning. For example, with bye checked and
                // isCountBall 1, they become "NB-B-L" and 12.
                if ((dismissTypeId != null && dismissTypeId == 6) || (dismissTypeId != null && dismissTypeId == 18)) {
                    if (isExtraBall()) {
                        ball.setExtraTypeCode(getExtraTypeCode(ball));
                        ball.setExtraTypeId(resolveExtraTypeId(ball));
                    }
                }

                // The result carries the edited ball plus the unchanged position and
                // parentPosition the screen was opened with.
                intent = new Intent();
                intent.putExtra("extra_ball_statistics", ball);
                intent.putExtra("position", position);
                intent.putExtra("extra_parent_position", parentPosition);

                this.setResult(-1, intent);
                this.finish();
                return;
            case R.id.cardBowler:

                // Marking the ball edited stops updateViews from hiding the fielder section when
                // no first fielder is set yet.
                ball.setEdit(true);
                // The picker is prefilled with the current bowler, or with an empty name and id 0
                // when there is none.
                playerDetail = bowler != null ? new PlayerDetail(bowler.getName(), bowler.getPkPlayerId()) : new PlayerDetail("", 0);

                intent = new Intent(this, ChangesPlayerActivityKt.class);
                intent.putExtra("extra_player", playerDetail);
                // Bowler and fielders are both chosen from the ball's opposite team.
                intent.putExtra("teamId", ball.getOppositeTeamId());
                intent.putExtra("match_id", matchId);
                intent.putExtra("extra_is_bowler_change", true);
                intent.putExtra("position", position);
                this.startActivityForResult(intent, requestBowler);
                return;
            case R.id.cardFielder1:

                        ball.setEdit(true);
                        // Same launch as the bowler card, but flagged as a fielder change, with
                        // its result stored as the first fielder.
                        if (fielder1 != null) {
                            playerDetail = new PlayerDetail(fielder1.getName(), fielder1.getPkPlayerId());
                        } else {
                            playerDetail = new PlayerDetail("", 0);
                        }

                        intent = new Intent(this, ChangesPlayerActivityKt.class);
                        intent.putExtra("extra_player", playerDetail);
                        intent.putExtra("teamId", ball.getOppositeTeamId());
                        intent.putExtra("match_id", matchId);
                        intent.putExtra("extra_is_bowler_change", false);
                        intent.putExtra("extra_fielder_change", true);
                        intent.putExtra("position", position);
                        this.startActivityForResult(intent, requestFielder1);
                        return;
            case R.id.cardFielder2:

                        ball.setEdit(true);
                        // Identical to the first fielder card except for the prefill source and
                        // the request code, which routes the result to the second fielder id.
                        if (fielder2 != null) {
                            playerDetail = new PlayerDetail(fielder2.getName(), fielder2.getPkPlayerId());
                        } else {
                            playerDetail = new PlayerDetail("", 0);
                        }

                        intent = new Intent(this, ChangesPlayerActivityKt.class);
                        intent.putExtra("extra_player", playerDetail);
                        intent.putExtra("teamId", ball.getOppositeTeamId());
                        intent.putExtra("match_id", matchId);
                        intent.putExtra("extra_is_bowler_change", false);
                        intent.putExtra("extra_fielder_change", true);
                        intent.putExtra("position", position);
                        this.startActivityForResult(intent, requestFielder2);
                        return;
            case R.id.ivWagonWheel:
                // The wagon wheel opens only in edit mode. Otherwise a message about missing edit
                // rights is shown.
                if (isEditMode) {
                    PlayerDetail player;

                    Integer dcPlayerId = ball.getDcPlayerId();
                    // A positive existing wagon player id is resolved to a name through the
                    // offline store for the prefill. Otherwise an empty detail with id 0 is sent.
                    if (dcPlayerId != null && dcPlayerId.intValue() > 0) {
                        CricHeroesDataSource dataSource = NorviRex.getInstance().getOfflineStore();
                        String playerName = dataSource.getPlayerNameFromId(ball.getDcPlayerId());
                        int playerId = ball.getDcPlayerId();
                        player = new PlayerDetail(playerName, playerId);
                    } else {
                        player = new PlayerDetail("", 0);
                    }

                    intent = new Intent(this, WagonWheelActivityKt.class);
                    intent.putExtra("match_id", matchId);
                    CricHeroesDataSource dataSource = NorviRex.getInstance().getOfflineStore();
                    Integer strikerId = ball.getSbPlayerID();
                    // The striker Player is looked up from the ball's striker id, or null is sent
                    // when there is none.
                    intent.putExtra("striker", strikerId != null ? dataSource.getPlayerFromId(strikerId.intValue()) : null);
                    int wagonRun;
                    // Runs sit in only one of the two fields, so a positive extraRun wins. For
                    // example, run 0 and extraRun 2 send "2".
                    if (ball.getExtraRun() > 0) {
                        wagonRun = ball.getExtraRun();
                    } else {
                        wagonRun = ball.getRun();
                    }

                    intent.putExtra("extra_wagon_run", String.valueOf(wagonRun));
                    Integer boundary = ball.isBoundry();
                    // The boundary flag becomes true only when the stored value is exactly 1.
                    intent.putExtra("wagon_is_boundary", boundary != null && boundary == 1);
                    intent.putExtra("extra_ball_statistics", ball);
                    intent.putExtra("extra_player", player);
                    intent.putExtra("teamId", ball.getOppositeTeamId());
                    intent.putExtra("extra_is_bowler_change", false);
                    intent.putExtra("extra_fielder_change", true);
                    intent.putExtra("position", position);
                    this.startActivityForResult(intent, requestWagonWheel);
                    return;
                } else {
                    String message = this.getString(R.string.error_edit_rights);
                    AppUtilsKt.showBottomMessage(this, message);
                    return;
                }
            case R.id.tvChangeOutType:
                Integer currentDismissTypeId = ball.getDismissTypeId();
                // A missing dismiss type is passed as -1, which is not blocked, so the picker
                // still opens.
                if (isOutTypeChangeBlocked(currentDismissTypeId != null ? currentDismissTypeId.intValue() : -1)) {
                    String message = this.getString(R.string.out_type_change_not_apply);
                    AppUtilsKt.showBottomError(this, message);
                    return;
                }

                ball.setEdit(true);
                Intent outTypeIntent = new Intent(this, SelectOutTypeActivity.class);
                outTypeIntent.putExtra("out_type", ball.getDismissTypeId());
                outTypeIntent.putExtra("extra_type_ID", ball.getExtraTypeId());
                outTypeIntent.putExtra("ball_type", ball.getBallType());
                int run = ball.getRun();
                // The out type picker gets total runs, the run plus extraRun of the ball.
                outTypeIntent.putExtra("run", run + ball.getExtraRun());
                this.startActivityForResult(outTypeIntent, requestOutType);
                return;
            default:

        }
    }

    public final void updateViews() {
        // Rebuilds the whole screen from the ball and caches the looked-up players and dismiss
        // type in fields.
        binding.tvBall.setText(ball.getBall());
        // Only non-null bowler and batsman names are collected for highlighting inside the detail
        // text.
        ArrayList<String> names = new ArrayList<>();
        String bowlerName = ball.getBowlerName();
        if (bowlerName != null) {
            names.add(bowlerName);
        }

        String batsmanName = ball.getBatsmanName();
        if (batsmanName != null) {
            names.add(batsmanName);
        }

        String ballDetail = this.getString(R.string.ball_detail, ball.getBowlerName(), ball.getBatsmanName());
        binding.tvBallDetail.setText(AppUtils.highlightText(this, ballDetail, names));

        Integer dismissTypeId = ball.getDismissTypeId();
        if (dismissTypeId != null) {
            this.dismissType = NorviRex.getInstance().getOfflineStore().getDismissTypeFromId(dismissTypeId.intValue());
        } else {
            this.dismissType = null;
        }

        String outType = this.dismissType != null ? this.dismissType.getType() : null;
        binding.tvOutType.setText((CharSequence)outType);
        binding.tvOutTypeTitle.setText((CharSequence)outType);

        Integer bowlerPlayerId = ball.getBowlerPlayerID();
        if (bowlerPlayerId != null) {
            this.bowler = NorviRex.getInstance().getOfflineStore().getPlayerFromId(bowlerPlayerId.intValue());
        } else {
            this.bowler = null;
        }

        binding.tvBowlerName.setText((CharSequence)(bowler != null ? bowler.getName() : null));
        // The placeholder is used when there is no bowler or no photo. Otherwise the photo is
        // loaded from its URL.
        if ((bowler != null ? bowler.getPhoto() : null) == null) {
            binding.imgBowler.setImageResource(R.drawable.ic_placeholder_player);
        } else {
            String photo = bowler != null ? bowler.getPhoto() : null;
            AppUtils.loadImageFromUrl(this, photo, binding.imgBowler, true, true, -1, false, null, "m", "user_profile/");
        }

        // Resetting first keeps a stale fielder from surviving after its id was cleared to 0.
        fielder1 = null;
        if (ball.getDAP1Player() > 0) {
            CricHeroesDataSource dataSource = NorviRex.getInstance().getOfflineStore();
            fielder1 = dataSource.getPlayerFromId(ball.getDAP1Player());
            binding.tvFielder1Name.setText((CharSequence)(fielder1 != null ? fielder1.getName() : null));
            if ((fielder1 != null ? fielder1.getPhoto() : null) == null) {
                binding.imgFielder1.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                String photo = fielder1 != null ? fielder1.getPhoto() : null;
                AppUtils.loadImageFromUrl(this, photo, binding.imgFielder1, true, true, -1, false, null, "m", "user_profile/");
            }
        } else if (!ball.isEdit()) {
            binding.layFielder.setVisibility(View.GONE);
        }

        fielder2 = null;
        // The second fielder card shows when an id is set, or for dismiss type 6 even while that
        // fielder is still empty.
        if (ball.getDAP2Player() > 0) {
            binding.layFielder2.setVisibility(View.VISIBLE);
            CricHeroesDataSource dataSource = NorviRex.getInstance().getOfflineStore();
            fielder2 = dataSource.getPlayerFromId(ball.getDAP2Player());
            binding.tvFielder2Name.setText((CharSequence)(fielder2 != null ? fielder2.getName() : null));
            if ((fielder2 != null ? fielder2.getPhoto() : null) == null) {
                binding.imgFielder2.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                String photo = fielder2 != null ? fielder2.getPhoto() : null;
                AppUtils.loadImageFromUrl(this, photo, binding.imgFielder2, true, true, -1, false, null, "m", "user_profile/");
            }
        } else {
            Integer currentDismissTypeId = ball.getDismissTypeId();
            if (currentDismissTypeId != null && currentDismissTypeId == 6) {
                binding.layFielder2.setVisibility(View.VISIBLE);
            } else {
                binding.layFielder2.setVisibility(View.GONE);
            }
        }

        Integer currentDismissTypeId = ball.getDismissTypeId();
        // The runs section exists only for dismiss types 6 and 18. The early return leaves the
        // extra-type layout as it was.
        if (currentDismissTypeId == null || (currentDismissTypeId != 6 && currentDismissTypeId != 18)) {
            binding.layRuns.setVisibility(View.GONE);
            return;
        }

        binding.layRuns.setVisibility(View.VISIBLE);
        int type = ball.getExtraTypeId();
        // Uses the same split as the watcher: types 0, 2 and 10 keep runs in run, the others in
        // extraRun.
        if (type == 0 || type == 2 || type == 10) {
            binding.edtRuns.setText((CharSequence)String.valueOf(ball.getRun()));
        } else {
            binding.edtRuns.setText((CharSequence)String.valueOf(ball.getExtraRun()));
        }

        // The extra-type radios show only for an extra ball that has some runs. Otherwise they are
        // hidden at the end.
        if (this.isExtraBall() && (ball.getRun() > 0 || ball.getExtraRun() > 0)) {
            binding.layExtraType.setVisibility(View.VISIBLE);
            switch (ball.getExtraTypeId()) {
                case 6:
                case 11:
                    binding.rbLegBye.setChecked(true);
                    return;
                case 7:
                case 12:
                    binding.rbBye.setChecked(true);
                    return;
                default:
                    binding.rbRuns.setChecked(true);
                    return;
            }
        }

        binding.layExtraType.setVisibility(View.GONE);
    }

    /**
     * Extra type id for the selected no-ball option
     */
    public final int resolveExtraTypeId(OverBall bs) {


        // Bye maps to 12 or 7, leg bye to 11 or 6, and runs or no selection to 10 or 2. The first
        // number of each pair is used when isCountBall is 1.
        return this.binding.rbBye.isChecked() ? (bs.isCountBall() == 1 ? 12 : 7) : (this.binding.rbLegBye.isChecked() ? (bs.isCountBall() == 1 ? 11 : 6) : (bs.isCountBall() == 1 ? 10 : 2));
    }

    /**
     * Extra type code for the selected no-ball option
     */
    public final String getExtraTypeCode(OverBall bs) {

        // Runs parallel to resolveExtraTypeId: 12 "NB-B-L", 7 "NB-B", 11 "NB-LB-L", 6 "NB-LB", 10
        // "NB-L", 2 "NB".
        return this.binding.rbBye.isChecked() ? (bs.isCountBall() == 1 ? "NB-B-L" : "NB-B") : (this.binding.rbLegBye.isChecked() ? (bs.isCountBall() == 1 ? "NB-LB-L" : "NB-LB") : (bs.isCountBall() == 1 ? "NB-L" : "NB"));
    }

    /**
     * Accepts the six extra type ids, 2, 6, 7, 10, 11 and 12, that the no-ball helpers produce.
     */
    public final boolean isExtraBall() {
        switch(ball.getExtraTypeId()) {
            case 2:
            case 6:
            case 7:
            case 10:
            case 11:
            case 12:
                return true;
            default:
                return false;
        }
    }

    // Dismissal types whose out type cannot be changed
    public final boolean isOutTypeChangeBlocked(int typeId) {
        // Any other id, including the -1 used for a missing type, allows the change.
        return typeId == 12 || typeId == 13 || typeId == 15 || typeId == 20 || typeId == 21;
    }
}
