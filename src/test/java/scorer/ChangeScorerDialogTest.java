/*
 * Tests ChangeScorerDialog, a sheet shown over BarcodeScannerActivityKt for match 5, against a
 * TestServer class rule. Before each test the server is reset, the mini-scorecard request is
 * answered with two teams, and a new scanner activity is built to host the sheet. open passes
 * match_id, and the scanned time stamp only when it is positive, then idles until team A's name is
 * bound. Pressing Change opens a picker, and picking Match 5 starts ScoreBoardActivity and
 * finishes the scanner. When a code was scanned, Change first posts to the QR scoring path. An
 * error from that path shows its message in a SnackBar and dismisses the sheet.
 */
package scorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norvirex.gpl.R;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.user.BarcodeScannerActivityKt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.TestServer;
import app.snackbar.SnackBar;

@RunWith(RobolectricTestRunner.class)
public class ChangeScorerDialogTest {
    private static final String SCORECARD = "/scorecard/get-mini-scorecard/5";
    @ClassRule
    public static final TestServer server = new TestServer();
    /**
     * A fresh host is built in each setUp, so shown dialogs and started activities do not carry
     * over between tests.
     */
    private BarcodeScannerActivityKt host;

    @Before
    public void setUp() {
        server.reset();
        server.answer(SCORECARD, 200, "{\"status\":true,\"data\":{"
                + "\"team_a\":{\"name\":\"Lions\",\"summary\":\"142/6 (20.0)\",\"logo\":\"\"},"
                + "\"team_b\":{\"name\":\"Tigers\",\"summary\":\"98/3 (12.4)\",\"logo\":\"\"}}}");
        host = Robolectric.buildActivity(BarcodeScannerActivityKt.class).setup().get();
    }

    /** Opens the sheet for match 5 on the scanner screen and waits for its scorecard. */
    private ChangeScorerDialog open(ChangeScorerDialog sheet, long scannedTimeStamp) throws Exception {
        Bundle args = new Bundle();
        args.putInt("match_id", 5);
        // A stamp of 0 leaves the key out entirely, so the sheet sees no scanned code. For
        // example, 1700000000 leads to the request path
        // /match/get-sync-scoring-using-qr-code/5/1700000000.
        if (scannedTimeStamp > 0) args.putLong("extra_time_stamp", scannedTimeStamp);
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), "change_scorer");
        // Team A's name showing Lions means the scorecard answer has been handled, not just that
        // the view exists.
        TestServer.idleUntil(() -> sheet.getView() != null
                && "Lions".equals(((TextView) sheet.getView().findViewById(R.id.tvTeamAName)).getText().toString()));
        return sheet;
    }

    private static String text(View sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }


    private void assertScoreBoardOpenedAndScannerClosed() {
        // getNextStartedActivity removes the intent it returns, so each test can check only one
        // start this way.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScoreBoardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("match_id", 0));
        // All three flags must be true, and each defaults to false when it is missing.
        assertTrue(started.getBooleanExtra("showHeroes", false) && started.getBooleanExtra("fromMatch", false)
                && started.getBooleanExtra("extra_from_notification", false));
        assertTrue(host.isFinishing());
    }

    @Test
    public void sheetShowsBothTeamsAndChangeOpensThePickerThatOpensTheScoreBoard() throws Exception {
        ChangeScorerDialog sheet = open(new ChangeScorerDialog(), 0);
        View view = sheet.requireView();
        assertEquals("Tigers", text(view, R.id.tvTeamBName));
        assertEquals("142/6 (20.0)", text(view, R.id.tvTeamASummary));
        assertEquals("98/3 (12.4)", text(view, R.id.tvTeamBSummary));

        Dialog sheetDialog = sheet.getDialog();
        view.findViewById(R.id.changeButton).performClick();
        // The picker counts as open once a dialog other than the sheet's own is the latest one
        // shown.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != sheetDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof BottomSheetDialog && picker.isShowing());
        // Only the scorecard request is recorded, which shows that no add-scorer call was made
        // without a stamp.
        assertEquals("without a scanned code nothing is added", 1, server.requests.size());
        TestServer.findText(picker.getWindow().getDecorView(), "Match 5").performClick();
        assertScoreBoardOpenedAndScannerClosed();
    }

    @Test
    public void changeFromAScannedCodeAddsThisDeviceAsScorerThenOpensThePicker() throws Exception {
        server.answer("/match/get-sync-scoring-using-qr-code/5/1700000000", 200, "{\"status\":true,\"data\":{\"match_id\":5}}");
        ChangeScorerDialog sheet = open(new ChangeScorerDialog(), 1700000000L);
        sheet.requireView().findViewById(R.id.changeButton).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog() != sheet.getDialog());
        // The server records requests as the method, a space, and the path.
        assertTrue(server.requests.contains("POST /match/get-sync-scoring-using-qr-code/5/1700000000"));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotSame(sheet.getDialog(), picker);
        // The picker opens on top of the sheet, and the sheet stays showing beneath it.
        assertTrue(picker.isShowing() && sheet.getDialog().isShowing());
        TestServer.findText(picker.getWindow().getDecorView(), "Match 5").performClick();
        assertScoreBoardOpenedAndScannerClosed();
    }

    @Test
    public void anAddScorerErrorShowsItsMessageAndClosesTheSheet() throws Exception {
        // A 400 reply with an error body whose message must reach the user.
        server.answer("/match/get-sync-scoring-using-qr-code/5/42", 400, "{\"status\":false,\"error\":{\"code\":1041,\"message\":\"This code has expired\"}}");
        ChangeScorerDialog sheet = open(new ChangeScorerDialog(), 42L);
        Dialog sheetDialog = sheet.getDialog();
        sheet.requireView().findViewById(R.id.changeButton).performClick();
        // This waits until the fragment is detached, and then checks that its dialog window is
        // closed as well.
        TestServer.idleUntil(() -> !sheet.isAdded());
        assertFalse(sheetDialog.isShowing());
        ViewGroup content = host.findViewById(android.R.id.content);
        // The SnackBar is expected as the last child added to the host's content view.
        View bar = content.getChildAt(content.getChildCount() - 1);
        assertTrue(bar instanceof SnackBar);
        assertNotNull(TestServer.findText(bar, "This code has expired"));
    }
}
