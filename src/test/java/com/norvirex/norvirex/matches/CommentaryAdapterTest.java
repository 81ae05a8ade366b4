/*
 * Checks how CommentaryAdapter binds one row of each numeric type it is given. The test also
 * checks its ball-number formatter and its power-play icon helper. Every row is a CommentaryModel
 * whose type field picks its layout. The bind helper creates a holder for a position's view type
 * and binds it, as a RecyclerView would, so each row's texts and visibilities can be read without
 * any layout pass. The pro-unlock banner on the type 23 row is bound again after Scoring signs in
 * first a non-pro user and then a pro user.
 */
package com.norvirex.norvirex.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.CommentaryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentaryAdapterTest {

    /**
     * Only the type is set here; each caller fills the fields that the row's layout reads.
     */
    private static CommentaryModel row(int type) {
        CommentaryModel model = new CommentaryModel();
        model.setType(type);
        return model;
    }

    /** Binds the row at position and returns its view. */
    private static View bind(CommentaryAdapter adapter, RecyclerView list, int position) {
        // Creating the holder with the position's own view type makes bindViewHolder fill the
        // views of the layout that matches that row's type.
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside this row, or the cast or the getText call fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowTypeBindsItsOwnViews() {
        // The started activity only provides the context for the list and for the adapter's
        // inflation.
        Activity activity = Robolectric.setupActivity(TossActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<CommentaryModel> rows = new ArrayList<>();
        // This type 11 row is out on ball "12.0". The adapter is expected to show the ball as
        // "11.6", label it "W", put the commentary text in tvBallDetailExtra and hide the play
        // icon.
        CommentaryModel wicket = row(11);
        wicket.setBall("12.0");
        wicket.setIsOut(1);
        wicket.setHowOut("c Ravi b Khan");
        wicket.setCommentry("Khan to Ali, out");
        rows.add(wicket);
        // This row has the boundary flag and 4 extra runs but no out flag. Its label is expected
        // to read "4", and its out-detail view to stay hidden.
        CommentaryModel four = row(11);
        four.setBall("12.3");
        four.setIsBoundry(1);
        four.setExtraRun(4);
        four.setCommentry("Khan to Ali, four byes");
        rows.add(four);
        // The over summary fills only the first batter and the first bowler, so the second
        // batter's name is expected hidden. Runs and wickets are expected as "9 Runs  | 1 Wkt ",
        // with the double space and the trailing space. Bowler figures are expected joined with
        // dashes in the order over, maiden, run, wicket: "4-0-28-2".
        CommentaryModel summary = row(22);
        CommentaryModel.OverSummary over = new CommentaryModel.OverSummary();
        over.setOver(12);
        over.setRun(9);
        over.setWicket(1);
        over.setBatsMan1Name("Ali");
        over.setBat1DataRun("34");
        over.setBat1DataBall("21");
        over.setBowl1Name("Khan");
        over.setBowl1DataOver("4");
        over.setBowl1DataMaiden("0");
        over.setBowl1DataRun("28");
        over.setBowl1DataWicket("2");
        summary.setCommentaryMatchOverSummaryModel(over);
        rows.add(summary);
        CommentaryModel insight = row(23);
        // The HTML bold tags are expected to be rendered rather than shown, leaving the plain text
        // "Ali scores fast".
        insight.setInsightStatement("<b>Ali</b> scores fast");
        rows.add(insight);
        CommentaryModel bowler = row(24);
        bowler.setBowlingSideStatement("Tigers to bowl");
        rows.add(bowler);
        CommentaryModel powerPlay = row(25);
        powerPlay.setPowerPlayNumber(2);
        powerPlay.setPowerPlayStart("7");
        powerPlay.setPowerPlayEnd("10");
        rows.add(powerPlay);
        CommentaryModel player = row(26);
        CommentaryModel.PlayerStatsData stats = new CommentaryModel.PlayerStatsData();
        stats.setHeaderText("Next batter");
        stats.setType("next_batsman");
        CommentaryModel.PlayerInfo info = new CommentaryModel.PlayerInfo();
        info.setPlayerName("Ravi");
        info.setBattingHand("Left hand bat");
        stats.setPlayerInfo(info);
        player.setPlayerStatsData(stats);
        player.setCommentry("12 matches, 340 runs");
        rows.add(player);
        CommentaryModel common = row(27);
        common.setCommonText("Drinks break");
        rows.add(common);
        // The third argument is the match type string that Scoring.match also uses.
        CommentaryAdapter adapter = new CommentaryAdapter(rows, activity, "Limited Overs");

        View ball = bind(adapter, list, 0);
        assertEquals("11.6", text(ball, R.id.tvBall));
        assertEquals("W", text(ball, R.id.tvBallLabel));
        assertEquals("Khan to Ali, out", text(ball, R.id.tvBallDetailExtra));
        assertEquals(View.GONE, ball.findViewById(R.id.ivPlay).getVisibility());
        View boundary = bind(adapter, list, 1);
        assertEquals("12.3", text(boundary, R.id.tvBall));
        assertEquals("4", text(boundary, R.id.tvBallLabel));
        assertEquals(View.GONE, boundary.findViewById(R.id.tvOutDetail).getVisibility());
        View overRow = bind(adapter, list, 2);
        assertEquals("9 Runs  | 1 Wkt ", text(overRow, R.id.tvRunWkt));
        assertEquals("34(21)", text(overRow, R.id.tvRunWicket1));
        assertEquals(View.GONE, overRow.findViewById(R.id.tvPlayerName2).getVisibility());
        assertEquals("4-0-28-2", text(overRow, R.id.tvRunWicket3));
        View insightRow = bind(adapter, list, 3);
        assertEquals("Ali scores fast", text(insightRow, R.id.tvStatement));
        // No user is signed in by this test yet, and the banner shows. Signing in a non-pro user
        // keeps it shown; a pro user hides it. Each check binds the row again so the current user
        // is read afresh.
        assertEquals(View.VISIBLE, insightRow.findViewById(R.id.lnrUnlockPro).getVisibility());
        Scoring.signIn(false);
        assertEquals(View.VISIBLE, bind(adapter, list, 3).findViewById(R.id.lnrUnlockPro).getVisibility());
        Scoring.signIn(true);
        assertEquals(View.GONE, bind(adapter, list, 3).findViewById(R.id.lnrUnlockPro).getVisibility());
        assertEquals("Tigers to bowl", text(bind(adapter, list, 4), R.id.tvBowlingSide));
        View powerRow = bind(adapter, list, 5);
        // The power-play number and its over range are expected to be wrapped in fixed wording.
        assertEquals("Power play 2", text(powerRow, R.id.tvPowerPlayNumber));
        assertEquals("Overs 7 to 10", text(powerRow, R.id.tvPowerPlayOver));
        View playerRow = bind(adapter, list, 6);
        assertEquals("Ravi", text(playerRow, R.id.tvPlayerName));
        assertEquals("Left hand bat", text(playerRow, R.id.tvStyle));
        assertEquals("Drinks break", text(bind(adapter, list, 7), R.id.tvCommonText));
    }

    @Test
    public void aCompletedOverShowsAsTheLastBallOfThePreviousOne() {
        // A null context is enough here, because only the formatting helpers are called and no row
        // is bound.
        CommentaryAdapter adapter = new CommentaryAdapter(new ArrayList<>(), null, "Test");
        // A ball ending in ".0" is shown as the sixth ball of the over before it, so 12.0 becomes
        // 11.6. "12.3" and a bare "12" pass through unchanged.
        assertEquals("11.6", adapter.formatBallOver("12.0"));
        assertEquals("12.3", adapter.formatBallOver("12.3"));
        assertEquals("12", adapter.formatBallOver("12"));
        // Power play number 5 is expected to map to no drawable, which is resource id 0.
        assertTrue(adapter.powerPlayIcon(5) == 0);
    }
}
