/*
 * Sets a view's visibility once an animation ends: VISIBLE when visible is true, otherwise GONE.
 */
package com.norvirex.norvirex.story;

import android.view.View;
import android.view.animation.Animation;

import org.jetbrains.annotations.NotNull;

public final class VisibilityAnimationListener implements Animation.AnimationListener {

    @NotNull
    public final View view;

    public final boolean visible;

    public VisibilityAnimationListener(@NotNull View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationRepeat(@NotNull Animation animation) {
    }

    @Override
    public void onAnimationStart(@NotNull Animation animation) {
    }

    @Override
    public void onAnimationEnd(@NotNull Animation animation) {
        // Set only at the end, so while the animation runs the view keeps the visibility it had
        // before.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
