/*
 * Edits one recorded delivery, an OverBall passed in through the intent, and hands the changed
 * ball back to the caller as the activity result. onCreate reads the extras and keeps a copy of
 * the ball's starting extra type. It then draws the screen through refreshBallDetails and
 * applyExtraTypeSelection, and only after that attaches the listeners. From then on the runs field
 * watcher and btnCommonClick keep ball.run, ball.extraRun, the extra type and the boundary flag in
 * step with what is on screen. The bowler picker and wagon wheel screens run for a result, and
 * onActivityResult writes their answers into the same ball. Done checks the runs, settles the
 * no-ball type and returns the ball with its list positions.
 */
package com.norvirex.norvirex.scorecardedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import databinding.ActivityEditBallBinding
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import app.helpers.showBottomMessage

import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OverBall
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.PlayerDetail
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt

/**
 * Every clickable view on the screen reports to onClick, which tells them apart by view id.
 */
class EditBallActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityEditBallBinding
    /**
     * matchId forms part of the preference keys for wide and no-ball runs, and it is also passed
     * on to the child screens.
     */
    var matchId = 0
    /**
     * listPosition and parentPosition are not used for editing. They are returned unchanged with
     * the result so the caller can find the row this ball came from.
     */
    var listPosition = 0
    var parentPosition = 0
    /**
     * onActivityResult uses these two request codes to tell a bowler-change result from a wagon
     * wheel result.
     */
    private val bowlerChangeRequest = 2
    private val fielderChangeRequest = 3
    /**
     * Stays true until the first click on batsman card 1, so the click that onCreate fires itself
     * does not write the batters back to the ball.
     */
    var initialSelection: Boolean = true


    lateinit var ball: OverBall
    lateinit var bowler: Player
    lateinit var striker: Player
    lateinit var nonStriker: Player
    /**
     * Holds the extra type the ball had when the screen opened, and is never updated after that.
     * isExtraDelivery, button visibility and applyExtraTypeSelection read this copy, while the
     * run-routing code reads the live ball.extraTypeId.
     */
    private var extraTypeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditBallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        matchId = intent.extras?.getInt("match_id") ?: 0
        listPosition = intent.extras?.getInt("position") ?: 0
        parentPosition = intent.extras?.getInt("extra_parent_position") ?: 0
        // The ball extra is required: if it is missing, the !! throws and the screen never opens.
        ball = intent.extras?.getParcelable<OverBall>("extra_ball_statistics")!!

        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_edit_ball)

        extraTypeId = ball.extraTypeId

        // Both calls run before any listener is attached. Setting the runs text and the boundary
        // checkbox here therefore does not fire the watcher or the checkbox listener.
        refreshBallDetails()
        applyExtraTypeSelection()

        binding.viewBatsman1.root.setOnClickListener(this)
        binding.viewBatsman2.root.setOnClickListener(this)

        binding.cardBowler.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)

        binding.btnWideBall.setOnClickListener(this)
        binding.btnNoBall.setOnClickListener(this)
        binding.btnBye.setOnClickListener(this)
        binding.btnLegBye.setOnClickListener(this)

        binding.ivWagonWheel.setOnClickListener(this)

        // Marks card 1 (the loaded striker) as selected. Because initialSelection is still true,
        // this first click leaves the ball's batter ids unchanged.
        binding.viewBatsman1.root.callOnClick()

        // Attached after refreshBallDetails has set the checkbox, so the starting state is not
        // written back into the ball a second time.
        binding.cbBoundary.setOnCheckedChangeListener { _, isCheck ->
            ball.isBoundry = if (isCheck) 1 else 0
        }

        // Keep runs and boundary options in step with the entered runs
        binding.edtRuns.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // An empty field and a field holding 0 both hide the boundary checkbox and the no-ball
            // radio group, clear their checks and reset isBoundry. A non-empty value is parsed and
            // stored on the ball first.
            override fun afterTextChanged(s: Editable) {
                if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                    val run = Integer.parseInt(binding.edtRuns.text!!.toString())

                    // When the ball has any extra type the typed runs are stored as extraRun,
                    // otherwise as batsman runs. For example, typing 2 on a bye (type 4) gives
                    // extraRun 2 and run 0.
                    if (ball.extraTypeId > 0) {
                        ball.extraRun = run
                        ball.run = 0
                    } else {
                        ball.run = run
                        ball.extraRun = 0
                    }

                    if (run == 0) {
                        binding.cbBoundary.visibility = View.GONE
                        binding.cbBoundary.isChecked = false
                        ball.isBoundry = 0
                        binding.rgNoBallType.visibility = View.GONE
                        binding.rbNoBallBye.isChecked = false
                        binding.rbNoBallLegBye.isChecked = false
                        binding.rbNoBallBat.isChecked = false
                    } else {
                        // These are the same six ids that isNoBallType accepts. Runs on a no-ball
                        // make the group visible so the user can say how those runs were scored.
                        if (ball.extraTypeId == 2 || ball.extraTypeId == 6 || ball.extraTypeId == 7 || ball.extraTypeId == 10 || ball.extraTypeId == 11 || ball.extraTypeId == 12) {
                            binding.rgNoBallType.visibility = View.VISIBLE
                        }

                        // The boundary option is offered only for 4 or 6. For 3 runs the checkbox
                        // is hidden and unchecked, and isBoundry is forced to 0.
                        if (run == 4 || run == 6) {
                            binding.cbBoundary.visibility = View.VISIBLE
                        } else {
                            ball.isBoundry = 0
                            binding.cbBoundary.visibility = View.GONE
                            binding.cbBoundary.isChecked = false
                        }
                    }
                } else {
                    // Same reset as the zero-run branch, used when the field has been cleared.
                    ball.isBoundry = 0
                    binding.cbBoundary.visibility = View.GONE
                    binding.cbBoundary.isChecked = false
                    binding.rgNoBallType.visibility = View.GONE
                    binding.rbNoBallBye.isChecked = false
                    binding.rbNoBallLegBye.isChecked = false
                    binding.rbNoBallBat.isChecked = false
                }
            }
        })
    }


    fun refreshBallDetails() {
        binding.tvBall.text = ball.ball

        // Only names that are not null go into the list passed to getHighlightedText. The
        // formatted string itself still receives both values as they are.
        val bowlerStrikerList = arrayListOf<String>()
        ball.bowlerName?.let {
            bowlerStrikerList.add(it)
        }
        ball.batsmanName?.let {
            bowlerStrikerList.add(it)
        }
        val ballDetail = AppUtils.getHighlightedText(
            this,
            getString(R.string.ball_detail, ball.bowlerName, ball.batsmanName),
            bowlerStrikerList
        )
        binding.tvBallDetail.text = ballDetail


        // For a normal ball (0) or a no-ball off the bat (2, 10) with no extraRun, the figure
        // shown is batsman runs. Otherwise it is extraRun.
        if (ball.extraTypeId == 0 || ((ball.extraTypeId == 2 || ball.extraTypeId == 10) && ball.extraRun == 0)) {
            // Example: a type 10 ball with run 2 and extraRun 0 shows "2 Runs" from ball.run. A
            // type 6 ball with extraRun 3 shows "3 Runs".
            binding.tvRuns.text = "${ball.run} Runs"
            binding.edtRuns.setText(ball.run.toString())
        } else {
            binding.tvRuns.text = "${ball.extraRun} Runs"
            binding.edtRuns.setText(ball.extraRun.toString())
        }

        // The checkbox appears only when the stored ball is already a boundary. After that, the
        // runs watcher decides whether it is shown.
        if (ball.isBoundry == 1) {
            binding.cbBoundary.visibility = View.VISIBLE
            binding.cbBoundary.isChecked = true
        } else {
            binding.cbBoundary.visibility = View.GONE
            binding.cbBoundary.isChecked = false
        }

        // Based on the starting extra type: a ball that opened as a wide or no-ball offers only
        // the wide and no-ball buttons, and any other ball offers only the bye and leg-bye
        // buttons.
        if (isExtraDelivery()) {
            binding.btnBye.visibility = View.GONE
            binding.btnLegBye.visibility = View.GONE
        } else {
            binding.btnWideBall.visibility = View.GONE
            binding.btnNoBall.visibility = View.GONE
        }


        // set bowler
        bowler = NorviRex.getApp().database.getPlayerFromID(ball.bowlerPlayerID!!)
        binding.tvBowlerName.text = bowler.name

        // Each of the three players is loaded from the database by the id stored on the ball, and
        // the !! on each id requires that id to be set. A player with no photo gets the
        // placeholder image.
        if (bowler.photo == null) {
            binding.imgBowler.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                this,
                bowler.photo,
                binding.imgBowler,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "user_profile/"
            )
        }

        // set striker
        striker = NorviRex.getApp().database.getPlayerFromID(ball.sbPlayerID!!)
        // The striker always goes on card 1 and the non-striker on card 2, and they are reloaded
        // from the ball every time this method runs.
        binding.viewBatsman1.tvPlayerName.text = striker.name

        if (striker.photo == null) {
            binding.viewBatsman1.imgPlayer.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                this,
                striker.photo,
                binding.viewBatsman1.imgPlayer,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "user_profile/"
            )
        }

        // set non striker
        nonStriker = NorviRex.getApp().database.getPlayerFromID(ball.nsbPlayerID!!)
        binding.viewBatsman2.tvPlayerName.text = nonStriker.name

        if (nonStriker.photo == null) {
            binding.viewBatsman2.imgPlayer.setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadImage(
                this,
                nonStriker.photo,
                binding.viewBatsman2.imgPlayer,
                true,
                true,
                -1,
                false,
                null,
                "m",
                "user_profile/"
            )
        }
    }

    /**
     * Highlights the button that matches the starting extra type. The wide and no-ball ids each
     * come in two forms, and both forms highlight the same button.
     */
    fun applyExtraTypeSelection() {
        when (extraTypeId) {
            2,
            6,
            7,
            10,
            11,
            12 -> {
                binding.btnNoBall.isSelected = true
                binding.btnNoBall.setBackgroundResource(R.color.win_team)

                // The way the no-ball runs were scored is shown only when the ball carries runs.
                // The radio button chosen here is what getNoBallCode and getNoBallTypeId read
                // later when Done is pressed.
                if (ball.run > 0 || ball.extraRun > 0) {
                    binding.rgNoBallType.visibility = View.VISIBLE
                    // Ids 6 and 11 check leg bye, 7 and 12 check bye, and 2 and 10 check the bat
                    // option. This mirrors the mapping in getNoBallTypeId.
                    when (extraTypeId) {
                        6 -> {
                            binding.rbNoBallLegBye.isChecked = true
                        }

                        11 -> {
                            binding.rbNoBallLegBye.isChecked = true
                        }

                        7 -> {
                            binding.rbNoBallBye.isChecked = true
                        }

                        12 -> {
                            binding.rbNoBallBye.isChecked = true
                        }

                        else -> {
                            binding.rbNoBallBat.isChecked = true
                        }
                    }
                }
            }

            1,
            9 -> {
                binding.btnWideBall.isSelected = true
                binding.btnWideBall.setBackgroundResource(R.color.win_team)
            }

            4 -> {
                binding.btnBye.isSelected = true
                binding.btnBye.setBackgroundResource(R.color.win_team)
            }

            3 -> {
                binding.btnLegBye.isSelected = true
                binding.btnLegBye.setBackgroundResource(R.color.win_team)
            }
        }
    }

    /**
     * Any edit to the batters or the bowler sets ball.edit. Done sets it as well before returning
     * the ball.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.viewBatsman1 -> {
                ball.edit = true
                highlightSelected(binding.viewBatsman1.root)
                clearCardSelection(binding.viewBatsman2.root)
                // Later clicks on card 1 write the batters back in their loaded order.
                if (!initialSelection) {
                    syncBatsmenToBall(false)
                }
                initialSelection = false
            }
            R.id.viewBatsman2 -> {
                ball.edit = true
                highlightSelected(binding.viewBatsman2.root)
                clearCardSelection(binding.viewBatsman1.root)
                // Card 2 always swaps the batters, with no first-click check.
                syncBatsmenToBall(true)
            }

            R.id.cardBowler -> {
                ball.edit = true
                // The current bowler is sent to the picker, together with the ball's opposite team
                // id, as the team to choose from.
                val selectedPlayer = PlayerDetail(bowler.name, bowler.pkPlayerId)

                val intent = Intent(this, ChangesPlayerActivityKt::class.java)
                intent.putExtra("extra_player", selectedPlayer)
                intent.putExtra("teamId", ball.oppositeTeamId)
                intent.putExtra("match_id", matchId)
                intent.putExtra("extra_is_bowler_change", true)
                intent.putExtra("position", listPosition)
                startActivityForResult(intent, bowlerChangeRequest)
            }

            R.id.ivWagonWheel -> {
                // A dcPlayerId above 0 is looked up by name. Otherwise an empty placeholder with
                // id 0 is sent, and the !! requires dcPlayerId to be set either way.
                val fielder: PlayerDetail = if (ball.dcPlayerId!! > 0) {
                    PlayerDetail(NorviRex.getApp().database.getPlayerName(ball.dcPlayerId!!), ball.dcPlayerId!!)
                } else {
                    PlayerDetail("", 0)
                }
                val intent = Intent(this, WagonWheelActivityKt::class.java)
                intent.putExtra("match_id", matchId)
                // After a swap, ball.sbPlayerID equals the loaded non-striker's id, so the wagon
                // wheel receives whoever is currently on strike.
                intent.putExtra("striker", if (ball.sbPlayerID == nonStriker.pkPlayerId) nonStriker else striker)
                intent.putExtra(
                    "extra_wagon_run",
                    (if (ball.extraRun > 0) ball.extraRun else ball.run).toString()
                )
                intent.putExtra(
                    "wagon_is_boundary",
                    ball.isBoundry != null && ball.isBoundry == 1
                )
                intent.putExtra("extra_ball_statistics", ball)
                intent.putExtra("extra_player", fielder)
                intent.putExtra("teamId", ball.oppositeTeamId)
                intent.putExtra("extra_is_bowler_change", false)
                intent.putExtra("extra_fielder_change", true)
                startActivityForResult(intent, fielderChangeRequest)
            }

            R.id.btnDone -> {
                // A bye or leg bye with 0 extra runs is refused: a message is shown, focus moves
                // to the runs field and the ball is not returned.
                if (((ball.extraTypeId == 3
                            || ball.extraTypeId == 4) && ball.extraRun == 0)
                ) {
                    val message = getString(R.string.bye_run_non_zero)
                    showBottomMessage(this, message)
                    binding.edtRuns.requestFocus()
                    binding.edtRuns.isFocusable = true
                    return
                }
                // Done reads the radio buttons once more, so a no-ball's code and id follow the
                // final choice. For example, choosing bye on a ball with isCountBall 1 gives
                // "NB-B-L" and id 12.
                if (ball.extraTypeId == 2
                    || ball.extraTypeId == 6
                    || ball.extraTypeId == 7
                    || ball.extraTypeId == 10
                    || ball.extraTypeId == 11
                    || ball.extraTypeId == 12
                ) {
                    // save no ball type
                    ball.extraTypeCode = getNoBallCode(ball)
                    ball.extraTypeId = getNoBallTypeId(ball)

                    if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                        val run = Integer.parseInt(binding.edtRuns.text!!.toString())

                        // Only the off-the-bat no-ball ids, 2 and 10, keep the runs as batsman
                        // runs. The bye and leg-bye forms move them to extraRun.
                        if (ball.extraTypeId != 2 && ball.extraTypeId != 10) {
                            ball.extraRun = run
                            ball.run = 0
                        } else {
                            ball.extraRun = 0
                            ball.run = run
                        }

                        /**
                         * Fewer than four runs cannot be a boundary
                         */
                        if (run < 4) {
                            ball.isBoundry = 0
                        }
                    }
                }
                // The whole edited ball is returned together with both positions, and the screen
                // closes with RESULT_OK.
                ball.edit = true
                val intent = Intent()
                intent.putExtra("extra_ball_statistics", ball)
                intent.putExtra("position", listPosition)
                intent.putExtra("extra_parent_position", parentPosition)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            R.id.btnBye,
            R.id.btnLegBye,
            R.id.btnNoBall,
            R.id.btnWideBall -> {
                btnCommonClick(v)
            }
        }
    }

    /**
     * Clears every extra button's selected flag and resets the no-ball radio group before applying
     * the tapped button. Pressing a button whose type the ball already has clears the extra type
     * and moves the typed runs back to ball.run. For wide and no-ball, this clearing also requires
     * that the ball did not open as an extra delivery.
     */
    fun btnCommonClick(view: View) {
        binding.btnWideBall.isSelected = false
        binding.btnNoBall.isSelected = false
        binding.btnBye.isSelected = false
        binding.btnLegBye.isSelected = false
        binding.rgNoBallType.visibility = View.GONE
        binding.rgNoBallType.clearCheck()
        binding.rbNoBallBye.isChecked = false
        binding.rbNoBallLegBye.isChecked = false
        binding.rbNoBallBat.isChecked = false

        when (view.id) {
            R.id.btnWideBall -> {
                // If already wide, clear the extra and return
                if (isWideType(ball.extraTypeId) && !isExtraDelivery()) {
                    binding.btnWideBall.setBackgroundResource(R.drawable.score_out_selector)
                    ball.extraTypeCode = ""
                    ball.extraTypeId = 0
                    ball.extraTypeRun = 0
                    if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                        val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                        ball.run = run
                        ball.extraRun = 0
                    }
                    return
                }
                // isCountBall 1 gives "WD-L", but only when the per-match preference for that
                // match is also true. In every other case the code is "WD".
                binding.btnWideBall.isSelected = true
                ball.extraTypeCode = if (ball.isCountBall == 1
                    && PreferenceHelper.getInstance(NorviRex.getApp().applicationContext, AppConstants.PREF_NAME)
                        .getBoolean("pref_wide_ball_legal_ball-" + matchId, false)
                ) {
                    "WD-L"
                } else {
                    "WD"
                }

                // The wide type id is looked up from the code in the offline store, not taken from
                // a constant.
                ball.extraTypeId = NorviRex.offlineStore.getExtraTypeIdByCode(ball.extraTypeCode)

                // The wide's own run value comes from the per-match preference and is separate
                // from the typed runs.
                ball.extraTypeRun = PreferenceHelper.getInstance(NorviRex.getApp().applicationContext, AppConstants.PREF_NAME)
                    .getInteger("pref_wide_ball_runs-" + matchId)


                // On a wide, the typed runs are always stored as extraRun.
                if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                    val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                    ball.extraRun = run
                    ball.run = 0
                }

                binding.btnWideBall.setBackgroundResource(R.color.win_team)
                binding.btnNoBall.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnBye.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnLegBye.setBackgroundResource(R.drawable.score_out_selector)
            }

            R.id.btnNoBall -> {
                // If already no ball, clear the extra and return
                if (isNoBallType(ball.extraTypeId) && !isExtraDelivery()) {
                    binding.btnNoBall.setBackgroundResource(R.drawable.score_out_selector)
                    ball.extraTypeCode = ""
                    ball.extraTypeId = 0
                    ball.extraTypeRun = 0
                    if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                        val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                        ball.run = run
                        ball.extraRun = 0
                    }
                    return
                }
                // Because the radio group was just cleared, runs above 0 check the bat option, and
                // this happens before the code is worked out.
                if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                    val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                    if (run > 0) {
                        binding.rgNoBallType.visibility = View.VISIBLE
                        binding.rbNoBallBat.isChecked = true
                    }
                }

                binding.btnNoBall.isSelected = true
                ball.extraTypeRun = PreferenceHelper.getInstance(NorviRex.getApp().applicationContext, AppConstants.PREF_NAME)
                    .getInteger("pref_no_ball_runs-" + matchId)
                // With the bat option or no option checked, the code is "NB" or "NB-L" and the id
                // is 2 or 10, so the runs stay on ball.run. For example, 3 runs with isCountBall 1
                // gives "NB-L", id 10, run 3 and extraRun 0.
                ball.extraTypeCode = getNoBallCode(ball)
                ball.extraTypeId = getNoBallTypeId(ball)
                if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                    val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                    if (ball.extraTypeId != 2 && ball.extraTypeId != 10) {
                        ball.extraRun = run
                        ball.run = 0
                    } else {
                        ball.extraRun = 0
                        ball.run = run
                    }
                }

                binding.btnWideBall.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnNoBall.setBackgroundResource(R.color.win_team)
                binding.btnBye.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnLegBye.setBackgroundResource(R.drawable.score_out_selector)
            }

            R.id.btnLegBye -> {
                // If already leg bye, clear the extra and return
                if (ball.extraTypeId == 3) {
                    // Only this button's background is reset when clearing, because the others
                    // were not highlighted.
                    binding.btnLegBye.setBackgroundResource(R.drawable.score_out_selector)
                    ball.extraTypeCode = ""
                    ball.extraTypeId = 0
                    ball.extraTypeRun = 0
                    if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                        val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                        ball.run = run
                        ball.extraRun = 0
                    }
                    return
                }
                // Leg bye and bye use fixed codes and ids with extraTypeRun 0, and the typed runs
                // are moved to extraRun.
                binding.btnLegBye.isSelected = true

                ball.extraTypeCode = "LB"
                ball.extraTypeId = 3
                ball.extraTypeRun = 0

                if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                    val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                    ball.extraRun = run
                    ball.run = 0
                }

                binding.btnWideBall.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnNoBall.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnBye.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnLegBye.setBackgroundResource(R.color.win_team)
            }

            R.id.btnBye -> {
                // Same toggle as leg bye: a ball that is already type 4 goes back to no extra
                // type.
                if (ball.extraTypeId == 4) {
                    binding.btnBye.setBackgroundResource(R.drawable.score_out_selector)
                    ball.extraTypeCode = ""
                    ball.extraTypeId = 0
                    ball.extraTypeRun = 0
                    if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                        val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                        ball.run = run
                        ball.extraRun = 0
                    }
                    return
                }
                binding.btnBye.isSelected = true

                ball.extraTypeCode = "B"
                ball.extraTypeId = 4
                ball.extraTypeRun = 0

                if (!AppUtils.isEmptyString(binding.edtRuns.text!!.toString())) {
                    val run = Integer.parseInt(binding.edtRuns.text!!.toString())
                    ball.extraRun = run
                    ball.run = 0
                }

                binding.btnWideBall.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnNoBall.setBackgroundResource(R.drawable.score_out_selector)
                binding.btnBye.setBackgroundResource(R.color.win_team)
                binding.btnLegBye.setBackgroundResource(R.drawable.score_out_selector)
            }
        }
    }

    /**
     * A result is used only when it is RESULT_OK and carries data. A cancelled picker leaves the
     * ball unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == bowlerChangeRequest) {
                val bundle = data.extras
                // If the picker returned no player, the screen is still redrawn from the ball as
                // it stands. Redrawing calls setText on the runs field, which now fires the
                // watcher.
                val player = bundle?.getParcelable<Player>("Selected Player")
                if (player != null) {
                    ball.bowlerPlayerID = player.pkPlayerId
                    ball.bowlerName = player.name
                }
                refreshBallDetails()
            } else if (requestCode == fielderChangeRequest) {
                val runAngle = data.extras?.getDouble("extra_wagon_angle") ?: 0.0
                val runAngleFactor = data.extras?.getDouble("extra_wagon_percentage") ?: 0.0
                val playerId = data.extras?.getInt("playerId") ?: 0
                val rsPlayerId = data.getIntExtra("rs_playerId", 0)
                val runsSaved = data.getIntExtra("runs_saved", 0)
                val runsMissedPlayerId = data.getIntExtra("rm_playerId", 0)
                val runsMissed = data.getIntExtra("runs_missed", 0)
                // Turns the angle into one of eight parts of 45 degrees each, counting from 1. For
                // example, 100.0 gives 100/45 + 1 = 3.22, so part 3. 360.0 gives 9, which is
                // capped to 8, and an angle of 0 leaves part 0.
                var angle = 0
                if (runAngle > 0.0) angle = (runAngle / 45 + 1).toInt()
                if (angle > 8) angle = 8
                // Percentage and degrees are cut to whole numbers. The fielder and the players who
                // saved or missed runs default to 0 when absent.
                ball.wagonPercentage = runAngleFactor.toInt()
                ball.wagonDegrees = runAngle.toInt()
                ball.wagonPart = angle
                ball.dcPlayerId = playerId
                ball.fkRSPlayerID = rsPlayerId
                ball.fkRMPlayerID = runsMissedPlayerId
                ball.savedRuns = runsSaved
                ball.missedRuns = runsMissed
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pressing Up closes the screen without setting a result, so the caller receives Android's
        // default RESULT_CANCELED and no changes.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the starting type, not ball.extraTypeId. It is true for the wide ids (1, 9) and the
     * no-ball ids (2, 6, 7, 10, 11, 12).
     */
    private fun isExtraDelivery(): Boolean {
        return extraTypeId == 1 || extraTypeId == 2 ||
                extraTypeId == 6 || extraTypeId == 7 ||
                extraTypeId == 9 || extraTypeId == 10 ||
                extraTypeId == 11 || extraTypeId == 12
    }

    /**
     * This set of ids must stay in line with the no-ball list in the runs watcher, in Done, and in
     * applyExtraTypeSelection.
     */
    private fun isNoBallType(typeId: Int): Boolean {
        return typeId == 2 ||
                typeId == 6 ||
                typeId == 7 ||
                typeId == 10 ||
                typeId == 11 ||
                typeId == 12
    }

    /**
     * Used only by the wide button's clearing check.
     */
    private fun isWideType(typeId: Int): Boolean {
        return typeId == 1 ||
                typeId == 9
    }

    /**
     * Bye is checked first, then leg bye, and anything else counts as off the bat. isCountBall 1
     * selects the "-L" form of each code.
     */
    private fun getNoBallCode(ball: OverBall): String {
        return when {
            binding.rbNoBallBye.isChecked -> if (ball.isCountBall == 1) "NB-B-L" else "NB-B"
            binding.rbNoBallLegBye.isChecked -> if (ball.isCountBall == 1) "NB-LB-L" else "NB-LB"
            else -> if (ball.isCountBall == 1) "NB-L" else "NB"
        }
    }

    /**
     * Follows the same order as getNoBallCode, so the id and the code stay paired: bye 7 or 12,
     * leg bye 6 or 11, bat 2 or 10.
     */
    private fun getNoBallTypeId(ball: OverBall): Int {
        return when {
            binding.rbNoBallBye.isChecked -> if (ball.isCountBall == 1) 12 else 7
            binding.rbNoBallLegBye.isChecked -> if (ball.isCountBall == 1) 11 else 6
            else -> if (ball.isCountBall == 1) 10 else 2
        }
    }

    /**
     * The view passed in must be a CardView or the cast throws. A selected card gets the green
     * background, shows both selection views and is raised to elevation 10.
     */
    fun highlightSelected(batsmanView: View) {
        (batsmanView as CardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color))
        batsmanView.findViewById<View>(R.id.imgSelected).visibility = View.VISIBLE
        batsmanView.findViewById<View>(R.id.cvSelectedBackground).visibility = View.VISIBLE
        batsmanView.cardElevation = 10f
    }

    /**
     * Undoes highlightSelected: white background, hidden selection views and elevation 4.
     */
    fun clearCardSelection(batsmanView: View) {
        (batsmanView as CardView).setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        batsmanView.findViewById<View>(R.id.imgSelected).visibility = View.GONE
        batsmanView.findViewById<View>(R.id.cvSelectedBackground).visibility = View.GONE
        batsmanView.cardElevation = 4f
    }


    /**
     * Writes the batters to the ball: the loaded striker on strike when card 1 is picked, the
     * loaded non-striker when card 2 is picked (swapped). The striker and nonStriker fields
     * themselves are never reassigned, so calling this any number of times gives the same result.
     */
    fun syncBatsmenToBall(swapped: Boolean) {
        val onStrike = if (swapped) nonStriker else striker
        val offStrike = if (swapped) striker else nonStriker
        ball.sbPlayerID = onStrike.pkPlayerId
        ball.nsbPlayerID = offStrike.pkPlayerId
        ball.batsmanName = onStrike.name
        ball.batsmanBName = offStrike.name
    }
}
