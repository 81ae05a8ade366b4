/*
 * Checks that a DraftSaveListener, given as the action of a bottom action message on the post
 * detail screen, finishes that screen with RESULT_OK and is_ad_draft set when its button is
 * pressed, and removes the bar from the view tree.
 */
package com.norvirex.norvirex.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppUtilsKt;
import app.snackbar.SnackBar;

@RunWith(RobolectricTestRunner.class)
public class DraftSaveListenerTest {
    @Test
    public void theSnackbarActionClosesThePostAsADraft() {
        MarketPlacePostDetailActivity activity = Robolectric.buildActivity(MarketPlacePostDetailActivity.class).setup().get();
        AppUtilsKt.showBottomActionMessage(activity, "Saved as draft", "OK", new DraftSaveListener(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The bar is found as the last child of the content view, and its buttons as the bar's
        // last child. Both lookups depend on that view order, and the first button is the "OK"
        // action.
        SnackBar bar = (SnackBar) content.getChildAt(content.getChildCount() - 1);
        ViewGroup buttons = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        buttons.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("is_ad_draft", false));
        assertTrue(activity.isFinishing());
        // A null parent shows that pressing the action also dismissed the bar.
        assertEquals(null, bar.getParent());
    }
}
