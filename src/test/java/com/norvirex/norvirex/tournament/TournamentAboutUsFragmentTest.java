/*
 * Checks that TournamentAboutUsFragment binds its view fields once it is attached to a running
 * AssociationMainActivity. commitNow adds it to android.R.id.content synchronously, so its view
 * exists before the asserts run. The field web must be the exact view with id tvAboutUs, and the
 * other three fields must be set.
 */
package com.norvirex.norvirex.tournament;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TournamentAboutUsFragmentTest {

    @Test
    public void theAboutTabBindsItsViews() {
        AssociationMainActivity activity = Robolectric.setupActivity(AssociationMainActivity.class);
        TournamentAboutUsFragment fragment = new TournamentAboutUsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertSame(fragment.getView().findViewById(R.id.tvAboutUs), fragment.web);
        assertNotNull(fragment.btnFindEcosystem);
        assertNotNull(fragment.layAssociations);
        assertNotNull(fragment.ivQrCode);
    }
}
