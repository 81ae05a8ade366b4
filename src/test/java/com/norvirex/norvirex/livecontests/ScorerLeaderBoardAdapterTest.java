/*
 * Binds ScorerLeaderBoardAdapter rows into a real RecyclerView hosted by a bare AppCompatActivity
 * and checks the bound views. The two JSON rows are parsed with Gson: Meera with user_id 5 and two
 * detail entries, and Kabir with user_id 7 and none. The tests expect the signed-in user's row to
 * get a light green background and visible details, other rows to get a white background with
 * details hidden, and no highlight at all when signed out.
 */
package com.norvirex.norvirex.livecontests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.leaderboard.AreaServer;
import com.norvirex.norvirex.model.ScoreLeaderBoardModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScorerLeaderBoardAdapterTest {
    private static final String ROWS = "[{\"user_id\":5,\"name\":\"Meera\",\"city_name\":\"Pune\",\"rank\":1,\"score\":\"9.5\","
            + "\"detail\":[{\"image\":\"a.png\",\"text\":\"Matches\",\"value\":\"40\"},{\"image\":\"b.png\",\"text\":\"Balls\",\"value\":\"5000\"}]},"
            + "{\"user_id\":7,\"name\":\"Kabir\",\"city_name\":\"Goa\",\"rank\":2,\"score\":\"8.1\"}]";

    /**
     * The looper is idled so pending setup work runs. Measuring at exactly 720 by 1280 and laying
     * out then makes the RecyclerView create and bind holders, so findViewHolderForAdapterPosition
     * returns holders for both rows.
     */
    private RecyclerView list(ScorerLeaderBoardAdapter adapter) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        rv.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    private static List<ScoreLeaderBoardModel> rows() {
        return Arrays.asList(new Gson().fromJson(ROWS, ScoreLeaderBoardModel[].class));
    }

    /**
     * The background is cast to ColorDrawable, so this throws ClassCastException if
     * lnrBasicDetails carries any other kind of drawable.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.lnrBasicDetails).getBackground()).getColor();
    }

    @Test
    public void rowsShowTheScorersAndTheSignedInScorersRowIsHighlightedWithItsDetails() {
        AreaServer.signIn();
        RecyclerView rv = list(new ScorerLeaderBoardAdapter(R.layout.raw_scorer_leaderboard, rows()));
        // After signIn, the row with user_id 5 is the one expected to be highlighted.
        View mine = rv.findViewHolderForAdapterPosition(0).itemView;
        View other = rv.findViewHolderForAdapterPosition(1).itemView;
        // The city is wrapped in parentheses, and the score is prefixed with Scoring quality.
        assertEquals("(Pune)", ((TextView) mine.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Scoring quality 9.5", ((TextView) mine.findViewById(R.id.tvScoringQuality)).getText().toString());
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.light_green), background(mine));
        LinearLayout details = mine.findViewById(R.id.lnrMoreDetailsRaw);
        // There is one child view per detail entry, two for Meera, and the second shows the Balls
        // value 5000.
        assertEquals(2, details.getChildCount());
        assertEquals("5000", ((TextView) details.getChildAt(1).findViewById(R.id.tvValueScored)).getText().toString());
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.white), background(other));
        assertEquals(View.GONE, other.findViewById(R.id.lnrMoreDetailsRaw).getVisibility());
    }

    @Test
    public void aRecycledRowOfTheSignedInScorerShowsItsDetailsAgain() {
        AreaServer.signIn();
        ScorerLeaderBoardAdapter adapter = new ScorerLeaderBoardAdapter(R.layout.raw_scorer_leaderboard, rows());
        RecyclerView rv = list(adapter);
        // The holder of row 1, whose details are hidden, is bound again with row 0, so binding
        // must make the details visible again rather than leave them GONE from the earlier bind.
        BaseViewHolder holder = (BaseViewHolder) rv.findViewHolderForAdapterPosition(1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.lnrMoreDetailsRaw).getVisibility());
    }

    @Test
    public void signedOutNoRowIsHighlighted() {
        NorviRex.getInstance().clearUserData();
        RecyclerView rv = list(new ScorerLeaderBoardAdapter(R.layout.raw_scorer_leaderboard, rows()));
        assertEquals(ContextCompat.getColor(rv.getContext(), R.color.white), background(rv.findViewHolderForAdapterPosition(0).itemView));
    }
}
