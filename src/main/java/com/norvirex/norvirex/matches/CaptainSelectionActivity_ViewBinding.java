/*
 * Attaches the captain-selection screen's views to the public fields of a CaptainSelectionActivity
 * and wires up its done button. The constructor finds each view by id under the given root and
 * assigns it to the target. unbind reverses this by nulling every field and detaching the click
 * listener. The binding keeps the target between these two calls, and unbind may run only once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;
import com.google.android.material.tabs.TabLayout;

public class CaptainSelectionActivity_ViewBinding implements Unbinder {
  public CaptainSelectionActivity target;

  /**
   * Stored apart from the target's typed field so that unbind can still remove the listener after
   * the target's fields are cleared.
   */
  public View viewBtnDonePlayingSquad;

  public CaptainSelectionActivity_ViewBinding(CaptainSelectionActivity target, View source) {
    this.target = target;

    target.recyclerCaptain = Utils.findRequiredViewAsType(source, R.id.recyclerCaptain, "field 'recyclerCaptain'", RecyclerView.class);
    target.recyclerWicketKeeper = Utils.findRequiredViewAsType(source, R.id.recyclerWicketKeeper, "field 'recyclerWicketKeeper'", RecyclerView.class);
    target.recyclerSubstitute = Utils.findRequiredViewAsType(source, R.id.recyclerSubstitute, "field 'recyclerSubstitute'", RecyclerView.class);
    target.laySubstitute = Utils.findRequiredViewAsType(source, R.id.laySubstitute, "field 'laySubstitute'", LinearLayout.class);
    // A single lookup serves both the field and the click handler, and the description names both,
    // so an error for a missing id reports both uses.
    View view = Utils.findRequiredView(source, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad' and method 'btnDonePlayingSquad'");
    target.btnDonePlayingSquad = Utils.castView(view, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad'", Button.class);
    viewBtnDonePlayingSquad = view;
    // The debouncing listener filters out rapid repeated clicks before it calls the activity's
    // btnDonePlayingSquad method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDonePlayingSquad(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptainSelectionActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCaptain = null;
    target.recyclerWicketKeeper = null;
    target.recyclerSubstitute = null;
    target.laySubstitute = null;
    target.btnDonePlayingSquad = null;
    target.viewPager = null;
    target.tabLayout = null;

    viewBtnDonePlayingSquad.setOnClickListener(null);
    viewBtnDonePlayingSquad = null;
  }
}
