/*
 * Wraps a raw_blank_state tree and looks up its player image, invite text and two buttons once, in
 * the constructor, so callers read them as fields. Both inflate overloads end in bind, and bind is
 * the only way to reach the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout raw_blank_state (hand-written in the form the view-binding generator gives). */
public final class RawBlankStateBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.ImageView ivPlayers;

  public final android.widget.TextView tvInviteAndSwipForGroup;

  public final android.widget.Button btnAddGroup;

  public final android.widget.Button btnCreateTeam;

  /**
   * Each lookup searches the whole tree under the root. An id missing from the layout leaves its
   * field null with no error, unlike Bindings.required.
   */
  private RawBlankStateBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    ivPlayers = rootView.findViewById(R.id.ivPlayers);
    tvInviteAndSwipForGroup = rootView.findViewById(R.id.tvInviteAndSwipForGroup);
    btnAddGroup = rootView.findViewById(R.id.btnAddGroup);
    btnCreateTeam = rootView.findViewById(R.id.btnCreateTeam);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static RawBlankStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RawBlankStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and the inflater never
    // attaches. The add is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.raw_blank_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RawBlankStateBinding bind(View rootView) {
    return new RawBlankStateBinding(rootView);
  }
}
