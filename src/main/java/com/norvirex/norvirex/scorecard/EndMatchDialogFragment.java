/*
 * Reads the end reason, margin text, optional team name and winning team's match detail id from
 * its arguments, shows them, and on confirm passes them to the host. The host activity must
 * implement ScoringCallbacks. When a team name is given, the margin is put into the team_won_by
 * string; otherwise the margin is shown alone.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ScoringCallbacks;

/**
 * Shows the result worked out by the host (reason, margin and winner) and, once confirmed, hands
 * it to the host's {@link ScoringCallbacks#saveMatchResult}.
 */
public class EndMatchDialogFragment extends DialogFragment {

    public static EndMatchDialogFragment newInstance() {
        return new EndMatchDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_end_match, container, false);
        Bundle args = requireArguments();
        final String reason = args.getString("extra_end_reason");
        String wonBy = args.getString("wonBy");
        String teamName = args.getString("team_name");
        // Defaults to 0 when the argument is absent.
        final long winTeamDetId = args.getLong("win_team_match_detail_id", 0);
        // With teamName "Lions" and wonBy "5 wickets", both go into team_won_by; with no team name
        // the text is just wonBy.
        final String resultText = teamName != null ? getString(R.string.team_won_by, teamName, wonBy) : wonBy;
        ((TextView) view.findViewById(R.id.tvTitle)).setText(reason);
        ((TextView) view.findViewById(R.id.tvDesc)).setText(resultText);
        view.findViewById(R.id.btnNegative).setOnClickListener(v -> dismiss());
        // Dismisses before calling back. The callback gets the same result text the user saw, not
        // the raw margin.
        view.findViewById(R.id.btnPositive).setOnClickListener(v -> {
            dismiss();
            ((ScoringCallbacks) requireActivity()).saveMatchResult(reason, resultText, winTeamDetId);
        });
        return view;
    }
}
