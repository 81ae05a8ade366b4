/*
 * Wraps the activity_city_ground_search tree. inflate creates it, optionally attached to a parent,
 * and bind looks up the search field, the search and nearby tabs, the selected-grounds area, the
 * two buttons, the hint and the results list once by id. A caller may also bind a view it inflated
 * itself, as long as the root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_city_ground_search (hand-written in the form the view-binding generator gives). */
public final class ActivityCityGroundSearchBinding {
  /**
   * Kept private, unlike the child fields; getRoot is the only accessor.
   */
  private final android.widget.LinearLayout rootView;

  public final android.widget.LinearLayout searchContainer;

  public final android.widget.EditText searchInput;

  public final android.widget.TextView searchTab;

  public final android.widget.TextView nearbyTab;

  public final android.widget.LinearLayout selectedGroundsContainer;

  public final android.widget.TextView selectedGroundsText;

  public final android.widget.LinearLayout tournamentLayout;

  public final android.widget.Button addGroundsButton;

  public final android.widget.Button confirmButton;

  public final android.widget.TextView nearbyHint;

  public final androidx.recyclerview.widget.RecyclerView resultsList;

  private ActivityCityGroundSearchBinding(View rootView) {
    this.rootView = (android.widget.LinearLayout) rootView;
    searchContainer = rootView.findViewById(R.id.searchContainer);
    searchInput = rootView.findViewById(R.id.searchInput);
    searchTab = rootView.findViewById(R.id.searchTab);
    nearbyTab = rootView.findViewById(R.id.nearbyTab);
    selectedGroundsContainer = rootView.findViewById(R.id.selectedGroundsContainer);
    selectedGroundsText = rootView.findViewById(R.id.selectedGroundsText);
    tournamentLayout = rootView.findViewById(R.id.tournamentLayout);
    addGroundsButton = rootView.findViewById(R.id.addGroundsButton);
    confirmButton = rootView.findViewById(R.id.confirmButton);
    nearbyHint = rootView.findViewById(R.id.nearbyHint);
    resultsList = rootView.findViewById(R.id.resultsList);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCityGroundSearchBinding inflate(LayoutInflater inflater) {
    // The same as inflating with no parent, so the root's layout params stay unresolved.
    return inflate(inflater, null, false);
  }

  public static ActivityCityGroundSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so parent only supplies layout params, and addView
    // attaches afterwards when asked. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_city_ground_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating itself. Any ids absent from the given tree leave their fields null.
   */
  public static ActivityCityGroundSearchBinding bind(View rootView) {
    return new ActivityCityGroundSearchBinding(rootView);
  }
}
