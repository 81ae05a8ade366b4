/*
 * Looks up each view of the start-innings layout in source, casts it to its field's type and
 * stores it on the activity, then connects the two buttons to the activity's btnStartInnings and
 * btnForfeit handlers. unbind undoes this: it nulls every field and removes both click listeners,
 * and it can run only once per binding. The two button views are also kept in fields of this
 * class, so unbind can still reach them after it has cleared the activity's own references.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds StartInningsActivity's view fields and the click handlers of its two buttons, the way
 * ButterKnife.bind(activity) expects: ButterKnife finds this class by name and calls the
 * (target, source) constructor.
 */
public class StartInningsActivity_ViewBinding implements Unbinder {
  public StartInningsActivity target;

  public View viewBtnStartInnings;

  public View viewBtnForfeit;

  public StartInningsActivity_ViewBinding(final StartInningsActivity target, View source) {
    this.target = target;

    // The findRequired calls throw, naming the field in the message, when source lacks the id or
    // the view has a different type, so a changed layout fails here instead of later.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvScorerTitle = Utils.findRequiredViewAsType(source, R.id.tvScorerTitle, "field 'tvScorerTitle'", TextView.class);
    target.viewScorer = Utils.findRequiredView(source, R.id.viewScorer, "field 'viewScorer'");
    target.viewBatsman1 = Utils.findRequiredView(source, R.id.viewBatsman1, "field 'viewBatsman1'");
    target.viewBatsman2 = Utils.findRequiredView(source, R.id.viewBatsman2, "field 'viewBatsman2'");
    target.viewFielder1 = Utils.findRequiredView(source, R.id.viewFielder1, "field 'viewFielder1'");
    target.layScorer = Utils.findRequiredViewAsType(source, R.id.layScorer, "field 'layScorer'", LinearLayout.class);
    // The field is spelled tvBatingTeam while its view id is tvBattingTeam.
    target.tvBatingTeam = Utils.findRequiredViewAsType(source, R.id.tvBattingTeam, "field 'tvBatingTeam'", TextView.class);
    target.tvBowlingTeam = Utils.findRequiredViewAsType(source, R.id.tvBowlingTeam, "field 'tvBowlingTeam'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnStartInnings, "field 'btnStartInnings' and method 'btnStartInnings'");
    target.btnStartInnings = Utils.castView(view, R.id.btnStartInnings, "field 'btnStartInnings'", Button.class);
    viewBtnStartInnings = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap calls btnStartInnings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnStartInnings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForfeit, "field 'btnForfeit' and method 'btnForfeit'");
    target.btnForfeit = Utils.castView(view, R.id.btnForfeit, "field 'btnForfeit'", Button.class);
    viewBtnForfeit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnForfeit(v);
      }
    });
    target.fabCamera = Utils.findRequiredViewAsType(source, R.id.fabCamera, "field 'fabCamera'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartInningsActivity target = this.target;
    // Target is cleared before the fields, so this binding no longer holds the activity and any
    // later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvScorerTitle = null;
    target.viewScorer = null;
    target.viewBatsman1 = null;
    target.viewBatsman2 = null;
    target.viewFielder1 = null;
    target.layScorer = null;
    target.tvBatingTeam = null;
    target.tvBowlingTeam = null;
    target.btnStartInnings = null;
    target.btnForfeit = null;
    target.fabCamera = null;

    // Removing the listeners drops their hold on the activity, which the button views would
    // otherwise keep reachable.
    viewBtnStartInnings.setOnClickListener(null);
    viewBtnStartInnings = null;
    viewBtnForfeit.setOnClickListener(null);
    viewBtnForfeit = null;
  }
}
