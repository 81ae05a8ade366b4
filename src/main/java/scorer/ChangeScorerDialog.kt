/*
 * A bottom sheet that loads a match's mini scorecard to show both teams' names, summaries and
 * logos, and lets the user take over scoring that match. If it was opened with a positive time
 * stamp argument, the change button first sends an addPlayer request and opens a
 * ScorerSelectionDialog only when that request returns no error. Otherwise it opens the selection
 * dialog at once and dismisses the sheet. The sheet is its own ScorerSheetListener: a picked match
 * starts ScoreBoardActivity, and a dismissal or a pick finishes the host when it is a
 * BarcodeScannerActivityKt.
 */
package scorer

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.api.ApiCallback
import app.api.ApiClient
import app.binding.ChangeScorerBinding
import app.helpers.AppUtils
import app.helpers.showBottomMessage

import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MultipleMatchItem
import com.norvirex.norvirex.scorecard.ScoreBoardActivity
import com.norvirex.norvirex.user.BarcodeScannerActivityKt
import com.norvirex.gpl.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject

import logging.Logger

import org.json.JSONException
import org.json.JSONObject

class ChangeScorerDialog : BottomSheetDialogFragment(), ScorerSheetListener {

    /**
     * Read from the "match_id" argument in initViews and stays 0 before that; the scorecard
     * request, the addPlayer request and the selection dialog all use it.
     */
    var matchId = 0
    var finishActivity = false
    /**
     * Bundle.getLong gives 0 for a missing key, so a sheet opened without a time stamp always
     * takes the notification branch in changeScorer.
     */
    var extraTimeStamp: Long? = 0L

    /**
     * Set only between onCreateView and onDestroyView; every use goes through a safe call, so a
     * network reply that arrives after the view is destroyed does not touch the view.
     */
    private var _binding: ChangeScorerBinding? = null

    // The picker can outlive this sheet (the notification path dismisses the sheet as the picker
    // opens), so the host activity is kept for the pick.
    private var host: Activity? = null

    private fun closeDialog(view: View) {
        dialog?.dismiss()
    }

    /**
     * For example, a time stamp of 1 takes the addPlayer path and is tracked as "QRCode", while
     * null or 0 opens the picker directly and is tracked as "notification". A failure in analytics
     * is caught, so it cannot undo a scorer change that has already started.
     */
    private fun changeScorer(view: View) {
        // A time stamp is only passed in when the sheet was opened from a scanned QR code
        if ((extraTimeStamp ?: 0L) > 0)
        {
            addPlayerToTeam()
            try {
                AnalyticsTracker.getInstance(requireActivity()).track(
                    "change_scorer_success", "source", "QRCode"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else
        {
            try {
                val changeScoreDialog = ScorerSelectionDialog(
                    requireActivity(), layoutInflater, this)
                changeScoreDialog.setup(0, matchId, null)
                changeScoreDialog.isChangeScorer = true
                // The sheet closes only after the picker is set up, and the picker keeps this
                // fragment as its listener.
                dialog?.dismiss()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                AnalyticsTracker.getInstance(requireActivity()).track(
                    "change_scorer_success", "source", "notification"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun initViews() {
        // This is captured before any request is queued, so the callbacks below can still find an
        // activity after the fragment is detached.
        host = requireActivity()

        // Missing keys fall back to 0 or false, which means matchId 0 and the notification branch.
        if (arguments != null) {
            matchId = requireArguments().getInt("match_id")
            extraTimeStamp = requireArguments().getLong("extra_time_stamp")
            finishActivity = requireArguments().getBoolean("isFinishActivity")

        }

        _binding?.closeButton?.setOnClickListener {
            closeDialog(it)
        }

        _binding?.changeButton?.setOnClickListener {
            changeScorer(it)
        }

        // This runs on every view creation and after matchId is read, because the request needs
        // the id.
        fetchMiniScorecard()

    }

    private fun addPlayerToTeam() {
        // The progress dialog is dismissed first in the callback, whether the call fails or
        // succeeds.
        val pDialog = AppUtils.showProgressDialog(activity, true)
        val call =
            NorviRex.apiClient.addPlayer(
                AppUtils.getAccessToken(activity),
                NorviRex.getInstance().accessToken2,
                matchId,
                extraTimeStamp
            )

        ApiClient.enqueue("add_player_to_team", call, AddPlayerCallback(pDialog, this))
    }



    /**
     * A static nested class, so the link back to the sheet is explicit, and the host is read
     * through it when the reply arrives.
     */
    private class AddPlayerCallback(
        private val pDialog: Dialog,
        private val changeScorer: ChangeScorerDialog
    ) : ApiCallback() {
        override fun onResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
            AppUtils.dismissProgressDialog(pDialog)
            if (errorResponse != null) {
                Logger.log("err $errorResponse")
                showBottomMessage(changeScorer.activity, errorResponse.message)
                // On an error, only the message is shown and the sheet is closed; no picker is
                // opened.
                changeScorer.dialog?.dismiss()
                return
            }
            // The response data is only logged; opening the picker does not depend on its
            // contents.
            val json = baseResponse!!.data as JsonObject
            Logger.log("JSON $json")
            try {
                // If neither the attached activity nor the cached host is a FragmentActivity, the
                // callback returns without opening a picker.
                val host = (changeScorer.activity ?: changeScorer.host) as? FragmentActivity ?: return
                val changeScoreDialog = ScorerSelectionDialog(
                    host, host.layoutInflater, changeScorer
                )
                changeScoreDialog.setup(0, changeScorer.matchId, null)
                changeScoreDialog.isChangeScorer = true

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchMiniScorecard() {
        val pDialog = AppUtils.showProgressDialog(activity, true)
        val call =
            NorviRex.apiClient.getMiniScorecard(
                AppUtils.getAccessToken(activity),
                NorviRex.getInstance().accessToken2,
                matchId.toString()
            )

        ApiClient.enqueue("get_team_player", call , object : ApiCallback() {
            override fun onResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
                AppUtils.dismissProgressDialog(pDialog)
                // This check comes after the spinner is dismissed, so the spinner still closes
                // when the sheet has already gone.
                if (!isAdded) {
                    return
                }
                // Errors are only logged, and the team views keep whatever the layout shows by
                // default.
                if (errorResponse != null) {
                    Logger.log("err $errorResponse")
                    return
                }
                val json = baseResponse!!.jsonObject
                Logger.log("JSON $json")
                try {
                    showTeams(json)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })
    }

    companion object

    /**
     * Binds data of teams to views
     */
    private fun showTeams(json: JSONObject) {
        if (!isAdded) {
            return
        }
        _binding?.let {
            // The response must contain both "team_a" and "team_b" objects. The name, summary and
            // logo fields fall back to empty strings through optString.
            val teamA = json.optJSONObject("team_a")!!
            val teamB = json.optJSONObject("team_b")!!

            it.tvTeamAName.text = teamA.optString("name")
            it.tvTeamBName.text = teamB.optString("name")
            it.tvTeamASummary.text = teamA.optString("summary")
            it.tvTeamBSummary.text = teamB.optString("summary")

            AppUtils.loadImage(
                activity,
                teamA.optString("logo"),
                it.ivTeamALogo,
                true,
                true,
                -1,
                false,
                null,
                "s",
                "team_logo/"
            )

            AppUtils.loadImage(
                activity,
                teamB.optString("logo"),
                it.ivTeamBLogo,
                true,
                true,
                -1,
                false,
                null,
                "s",
                "team_logo/"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This applies the app's bottom sheet theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChangeScorerBinding.inflate(inflater, container, false)
        return _binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The fragment is added with a commit that allows state loss, so the sheet can still be shown
     * after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * This is the listener's no-argument onDismiss. It closes the sheet and, when the host is the
     * scanner screen, finishes it so the user is not returned to the scanner.
     */
    override fun onDismiss() {
        dialog?.dismiss()
        val host = activity ?: host
        if(host is BarcodeScannerActivityKt)
        {
            host.finish()
        }
    }

    /**
     * The intent uses the match id chosen in the picker, not this sheet's matchId, and it is
     * marked as coming from a notification.
     */
    override fun onMatchSelected(position: Int, item: MultipleMatchItem, selectedMatchId: Int) {
        dialog?.dismiss()
        val host = activity ?: host ?: return
        val intent = Intent(host, ScoreBoardActivity::class.java)
        intent.putExtra("showHeroes", true)
        intent.putExtra("fromMatch", true)
        intent.putExtra("match_id", selectedMatchId)
        intent.putExtra("extra_from_notification", true)
        host.startActivity(intent)
        // As in onDismiss, the scanner host is finished so that the back button skips it once the
        // scoreboard opens.
        if(host is BarcodeScannerActivityKt)
        {
            host.finish()
        }

    }

}
