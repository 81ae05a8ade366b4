package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Bundle;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a player of the team "teamId" in match "match_id" from the local squad, leaving out the ids
 * of "player_ids" (comma list); the pick goes back as "Selected Player".
 */
public class TeamPlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> leftOut = Arrays.asList(String.valueOf(getIntent().getStringExtra("player_ids")).split(","));
        List<String> names = new ArrayList<>();
        List<Intent> results = new ArrayList<>();
        for (Player player : NorviRex.offlineStore.getTeamPlayers(getIntent().getIntExtra("match_id", 0), getIntent().getIntExtra("teamId", 0))) {
            if (!leftOut.contains(String.valueOf(player.getPkPlayerId()))) {
                names.add(player.getName());
                results.add(new Intent().putExtra("Selected Player", player));
            }
        }
        showPicker(R.string.title_select_player, R.string.no_players, names, results);
    }
}
