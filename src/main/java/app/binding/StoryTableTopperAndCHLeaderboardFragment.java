/*
 * Binds the activity_live_stream_plans layout: the toolbar, the plan, feature, need and FAQ lists,
 * the getting-started pager and its indicator, plan and trial texts, purchase controls and a
 * nested empty-state part. Every view is required: the constructor resolves each one through find,
 * which throws and names the missing id, so a built binding has all fields set. The constructor is
 * private and is reached only through inflate, which inflates with no parent and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import me.relex.circleindicator.CircleIndicator;

/**
 * Views of activity_live_stream_plans, the live-stream plans screen (the screen reaches it under this
 * name).
 */
public final class StoryTableTopperAndCHLeaderboardFragment {
  /**
   * getRoot hands back this same object on every call; the binding never inflates again.
   */
  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final TextView toolbarTitle;
  @NonNull public final NestedScrollView scrollView;
  /**
   * The four buttons are android.widget.Button, so a view of another class under these ids throws
   * a ClassCastException when it is assigned.
   */
  @NonNull public final Button btnBack;
  @NonNull public final Button btnClose;
  @NonNull public final Button btnPurchase;
  @NonNull public final Button btnSelectPlan;
  @NonNull public final CheckBox chkTerms;
  @NonNull public final TextView termsConditionText;
  /**
   * The plan, feature, need and FAQ lists are only found here; this binding sets no adapter or
   * layout manager on them.
   */
  @NonNull public final RecyclerView rvPlans;
  @NonNull public final RecyclerView rvFeatures;
  @NonNull public final RecyclerView rvNeeds;
  @NonNull public final RecyclerView faqAnsList;
  /**
   * The pager and its CircleIndicator are separate fields, and nothing here links the indicator to
   * the pager.
   */
  @NonNull public final ViewPager vpGettingStarted;
  @NonNull public final CircleIndicator indicator;
  /**
   * These ids must each be a LinearLayout or a subclass, since find's result is cast to the field
   * type when it is assigned.
   */
  @NonNull public final LinearLayout layCurrentPlan;
  @NonNull public final LinearLayout layDatesContainer;
  @NonNull public final LinearLayout dvPlanRemainingMatches;
  @NonNull public final LinearLayout llCardDots;
  @NonNull public final LinearLayout layMain;
  @NonNull public final TextView tvSelectPlan;
  @NonNull public final TextView tvSection1;
  @NonNull public final TextView tvContactus;
  @NonNull public final TextView tvFeatureTitle;
  @NonNull public final TextView tvFeatureDescription;
  @NonNull public final TextView tvTitle2;
  @NonNull public final TextView tvExampleTitle;
  @NonNull public final TextView tvExampleDescription;
  @NonNull public final TextView tvNeedTitle;
  @NonNull public final TextView tvNeedDescription;
  @NonNull public final TextView tvPlanTitle;
  @NonNull public final TextView tvPlanDescription;
  @NonNull public final TextView tvFaqTitle;
  @NonNull public final TextView tvPlanType;
  @NonNull public final TextView tvPlanMatches;
  @NonNull public final TextView tvPlanNote;
  @NonNull public final TextView tvPlanRemainingMatches;
  @NonNull public final TextView tvTrialStartDate;
  @NonNull public final TextView tvTrialEndDate;
  /**
   * viewEmpty is a nested binding, not a view, built over the viewEmpty child, so its button,
   * image and title are looked up only inside that child.
   */
  @NonNull public final ViewEmptyBinding viewEmpty;

  /**
   * The lookups run in field order, and the first missing id throws and stops construction, so no
   * partly built binding is returned. find's generic result is checked against each field's type
   * only when it is assigned.
   */
  private StoryTableTopperAndCHLeaderboardFragment(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    toolbar = find(rootView, com.norvirex.norvirex.R.id.toolbar);
    appBar = find(rootView, com.norvirex.norvirex.R.id.appBar);
    toolbarTitle = find(rootView, com.norvirex.norvirex.R.id.toolbarTitle);
    scrollView = find(rootView, com.norvirex.norvirex.R.id.scrollView);
    btnBack = find(rootView, com.norvirex.norvirex.R.id.btnBack);
    btnClose = find(rootView, com.norvirex.norvirex.R.id.btnClose);
    btnPurchase = find(rootView, com.norvirex.norvirex.R.id.btnPurchase);
    btnSelectPlan = find(rootView, com.norvirex.norvirex.R.id.btnSelectPlan);
    chkTerms = find(rootView, com.norvirex.norvirex.R.id.chkTerms);
    termsConditionText = find(rootView, com.norvirex.norvirex.R.id.termsConditionText);
    rvPlans = find(rootView, com.norvirex.norvirex.R.id.rvPlans);
    rvFeatures = find(rootView, com.norvirex.norvirex.R.id.rvFeatures);
    rvNeeds = find(rootView, com.norvirex.norvirex.R.id.rvNeeds);
    faqAnsList = find(rootView, com.norvirex.norvirex.R.id.faqAnsList);
    vpGettingStarted = find(rootView, com.norvirex.norvirex.R.id.vpGettingStarted);
    indicator = find(rootView, com.norvirex.norvirex.R.id.indicator);
    layCurrentPlan = find(rootView, com.norvirex.norvirex.R.id.layCurrentPlan);
    layDatesContainer = find(rootView, com.norvirex.norvirex.R.id.layDatesContainer);
    dvPlanRemainingMatches = find(rootView, com.norvirex.norvirex.R.id.dvPlanRemainingMatches);
    llCardDots = find(rootView, com.norvirex.norvirex.R.id.llCardDots);
    layMain = find(rootView, com.norvirex.norvirex.R.id.layMain);
    tvSelectPlan = find(rootView, com.norvirex.norvirex.R.id.tvSelectPlan);
    tvSection1 = find(rootView, com.norvirex.norvirex.R.id.tvSection1);
    tvContactus = find(rootView, com.norvirex.norvirex.R.id.tvContactus);
    tvFeatureTitle = find(rootView, com.norvirex.norvirex.R.id.tvFeatureTitle);
    tvFeatureDescription = find(rootView, com.norvirex.norvirex.R.id.tvFeatureDescription);
    tvTitle2 = find(rootView, com.norvirex.norvirex.R.id.tvTitle2);
    tvExampleTitle = find(rootView, com.norvirex.norvirex.R.id.tvExampleTitle);
    tvExampleDescription = find(rootView, com.norvirex.norvirex.R.id.tvExampleDescription);
    tvNeedTitle = find(rootView, com.norvirex.norvirex.R.id.tvNeedTitle);
    tvNeedDescription = find(rootView, com.norvirex.norvirex.R.id.tvNeedDescription);
    tvPlanTitle = find(rootView, com.norvirex.norvirex.R.id.tvPlanTitle);
    tvPlanDescription = find(rootView, com.norvirex.norvirex.R.id.tvPlanDescription);
    tvFaqTitle = find(rootView, com.norvirex.norvirex.R.id.tvFaqTitle);
    tvPlanType = find(rootView, com.norvirex.norvirex.R.id.tvPlanType);
    tvPlanMatches = find(rootView, com.norvirex.norvirex.R.id.tvPlanMatches);
    tvPlanNote = find(rootView, com.norvirex.norvirex.R.id.tvPlanNote);
    tvPlanRemainingMatches = find(rootView, com.norvirex.norvirex.R.id.tvPlanRemainingMatches);
    tvTrialStartDate = find(rootView, com.norvirex.norvirex.R.id.tvTrialStartDate);
    tvTrialEndDate = find(rootView, com.norvirex.norvirex.R.id.tvTrialEndDate);
    // find first requires the viewEmpty container itself, and then ViewEmptyBinding requires its
    // three children inside it. If any of these is missing, a NullPointerException names the id.
    viewEmpty = new ViewEmptyBinding(find(rootView, com.norvirex.norvirex.R.id.viewEmpty));
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is never attached and gets no parent to build layout params from,
   * so the caller must add it to a hierarchy. The cast throws if the layout's root is not a
   * CoordinatorLayout.
   */
  @NonNull
  public static StoryTableTopperAndCHLeaderboardFragment inflate(@NonNull LayoutInflater inflater) {
    return new StoryTableTopperAndCHLeaderboardFragment((CoordinatorLayout) inflater.inflate(com.norvirex.norvirex.R.layout.activity_live_stream_plans, null, false));
  }

  /** A required child: a layout without it fails here, naming the id. */
  static <T extends View> T find(View root, int id) {
    // findChildViewById searches the root's children, not the root itself, and finds nothing if
    // the root is not a ViewGroup, so find then throws.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the int id into its full package:type/entry name for the message. It
      // throws Resources.NotFoundException itself if the id is not a resource.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /** The viewEmpty part of the screen. */
  public static final class ViewEmptyBinding {
    /**
     * rootView is the viewEmpty container that the outer binding has already found; the three
     * children below are required inside it.
     */
    @NonNull public final View rootView;
    @NonNull public final Button btnAction;
    @NonNull public final ImageView ivImage;
    @NonNull public final TextView tvTitle;

    /**
     * The constructor is package-private, so only the outer binding's constructor builds this
     * part, after it has found the container.
     */
    ViewEmptyBinding(@NonNull View rootView) {
      this.rootView = rootView;
      btnAction = find(rootView, com.norvirex.norvirex.R.id.btnAction);
      ivImage = find(rootView, com.norvirex.norvirex.R.id.ivImage);
      tvTitle = find(rootView, com.norvirex.norvirex.R.id.tvTitle);
    }

    /**
     * Returns the container, so the whole empty part can be shown or hidden through one view.
     */
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
