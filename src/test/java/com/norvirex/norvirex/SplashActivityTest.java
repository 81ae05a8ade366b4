package com.norvirex.norvirex;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherStarts() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
