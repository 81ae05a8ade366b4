/*
 * Binds activity_popular_shortcuts: a banner, a content area with title and subtitle texts and a
 * shortcut list, and a footer with a done button. Both inflate overloads end in bind, which calls
 * the private constructor. That constructor casts the root and looks up each child once by id. The
 * root is exposed twice, through getRoot and through rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;

/** View binding of layout activity_popular_shortcuts (hand-written in the form the view-binding generator gives). */
public final class ActivityPopularShortcutsBinding {
  private final LinearLayout rootView;

  public final LinearLayout rootContainer;

  public final View bannerLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView shortcutsList;

  public final LinearLayout footerLayout;

  public final Button doneButton;

  private ActivityPopularShortcutsBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    // rootContainer is the root itself rather than a lookup, so it and rootView are one object.
    rootContainer = (LinearLayout) rootView;
    // bannerLayout is typed as a plain View, so callers get only View methods unless they cast it.
    bannerLayout = rootView.findViewById(R.id.bannerLayout);
    contentLayout = rootView.findViewById(R.id.contentLayout);
    titleText = rootView.findViewById(R.id.titleText);
    subtitleText = rootView.findViewById(R.id.subtitleText);
    shortcutsList = rootView.findViewById(R.id.shortcutsList);
    footerLayout = rootView.findViewById(R.id.footerLayout);
    doneButton = rootView.findViewById(R.id.doneButton);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPopularShortcutsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPopularShortcutsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done by hand below so that bind always
    // gets the layout root. If attach is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_popular_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPopularShortcutsBinding bind(View rootView) {
    // bind makes no checks beyond the root cast in the constructor. A root that is not a
    // LinearLayout throws ClassCastException, and an absent id leaves its field null.
    return new ActivityPopularShortcutsBinding(rootView);
  }
}
