/*
 * Resolves the views of the live match insights screen into final fields in one constructor pass,
 * so screen code reads typed references instead of searching by id. inflate builds a detached root
 * and hands it to bind, which casts it to NestedScrollView and constructs. The constructor calls
 * find for each field in order, and the first absent id throws NullPointerException with its
 * resource name. Several fields are aliases: repeated lookups of one id return the same view
 * object, and the scroll view itself is both rootView and nestedScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.gpl.R;

/**
 * Binding of live_match_insights (the live match insights screen). Some views are reached under
 * two names: revealView1-5 are the five cards that load on scroll (batsman analysis, bowler
 * analysis, batting order, bowling order, fighting total), cardBattingInsights and
 * cardBowlingInsights are the batting- and bowling-order cards.
 */
public final class LiveMatchInsightsBinding {
  /**
   * Private; callers reach it through getRoot or through nestedScrollView, which holds the same
   * object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Loaders and layout containers are held as plain View, so any view class at those ids is
   * accepted.
   */
  @NonNull
  public final View batsmanAnalysisLoader;
  @NonNull
  public final View bowlerAnalysisLoader;
  /**
   * Found with R.id.cardBattingOrder, so this is the same view as cardBattingOrder and
   * revealView3; setting visibility or listeners through one name affects all three.
   */
  @NonNull
  public final View cardBattingInsights;
  @NonNull
  public final View cardBattingOrder;
  /**
   * Found with R.id.cardBowlingOrder: the same view as cardBowlingOrder and revealView4.
   */
  @NonNull
  public final View cardBowlingInsights;
  @NonNull
  public final View cardBowlingOrder;
  /**
   * Also reachable as revealView5, from the same id.
   */
  @NonNull
  public final View cardFightingTotal;
  @NonNull
  public final View cardOverComparision;
  @NonNull
  public final View cardQuickInsights;
  /**
   * Also reachable as revealView1; revealView2 likewise aliases cardSuggestedBowling.
   */
  @NonNull
  public final View cardSuggestedBatting;
  @NonNull
  public final View cardSuggestedBowling;
  @NonNull
  public final View cardTargetScore;
  /**
   * A LineChart from the MPAndroidChart library; the view at chartRunComparison must be of that
   * class, or the assignment in the constructor throws ClassCastException.
   */
  @NonNull
  public final LineChart chartRunComparison;
  /**
   * Typed as android.widget.EditText, unlike the text fields below, which use the imported
   * com.norvirex.android.view.TextView.
   */
  @NonNull
  public final EditText edtTarget;
  @NonNull
  public final View fightingTotalLoader;
  /**
   * Found but not changed; the binding sets no visibility, so hiddenLayout starts as the layout
   * declares it.
   */
  @NonNull
  public final View hiddenLayout;
  @NonNull
  public final View hiddenLayoutSecond;
  /**
   * The icon fields from here to ivVideoBowlerAnalysis are all typed SquaredImageView, so the
   * layout must use that class at each of those ids.
   */
  @NonNull
  public final SquaredImageView ivFilterFightingTotal;
  @NonNull
  public final SquaredImageView ivInfoBatsmanAnalysis;
  @NonNull
  public final SquaredImageView ivInfoBattingOrder;
  @NonNull
  public final SquaredImageView ivInfoBowlerAnalysis;
  @NonNull
  public final SquaredImageView ivInfoBowlingOrder;
  @NonNull
  public final SquaredImageView ivInfoFightingTotal;
  @NonNull
  public final SquaredImageView ivInfoOverComparision;
  @NonNull
  public final SquaredImageView ivInfoQuickInsights;
  @NonNull
  public final SquaredImageView ivInfoTargetScore;
  @NonNull
  public final SquaredImageView ivShareBatsmanAnalysis;
  @NonNull
  public final SquaredImageView ivShareBattingOrder;
  @NonNull
  public final SquaredImageView ivShareBowlerAnalysis;
  @NonNull
  public final SquaredImageView ivShareBowlingOrder;
  @NonNull
  public final SquaredImageView ivShareFightingTotal;
  @NonNull
  public final SquaredImageView ivShareOverComparision;
  @NonNull
  public final SquaredImageView ivShareQuickInsights;
  @NonNull
  public final SquaredImageView ivShareTargetScore;
  @NonNull
  public final SquaredImageView ivSwapBattingOrder;
  @NonNull
  public final SquaredImageView ivTeamA;
  @NonNull
  public final SquaredImageView ivTeamB;
  @NonNull
  public final SquaredImageView ivVideoBatsmanAnalysis;
  @NonNull
  public final SquaredImageView ivVideoBowlerAnalysis;
  @NonNull
  public final View layoutBowlerAnalysis;
  @NonNull
  public final View layoutFightingTotal;
  @NonNull
  public final View layoutSuggestedBatting;
  @NonNull
  public final View layoutSuggestedBowling;
  @NonNull
  public final View layoutTargetScore;
  @NonNull
  public final View layoutTopBatsmen;
  @NonNull
  public final View legendLayout;
  @NonNull
  public final View lnrBatsmanAnalysisData;
  @NonNull
  public final View lnrBattingOrderData;
  @NonNull
  public final View lnrBowlerAnalysisData;
  @NonNull
  public final View lnrBowlingOrderData;
  @NonNull
  public final View lnrFightingTotalData;
  @NonNull
  public final View lnrOverComparisionData;
  @NonNull
  public final View matchDetailView;
  /**
   * Not looked up: it is assigned the root itself, the same object getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;
  @NonNull
  public final ViewPager pagerBowlerAnalysis;
  @NonNull
  public final ViewPager pagerSuggestedBowling;
  /**
   * Each proLock field is the result of ChartRenderer.bind on the view found at its id; there are
   * six, from proLockBatsmanAnalysis to proLockOverComparision.
   */
  @NonNull
  public final ChartRenderer proLockBatsmanAnalysis;
  @NonNull
  public final ChartRenderer proLockBattingOrder;
  @NonNull
  public final ChartRenderer proLockBowlerAnalysis;
  @NonNull
  public final ChartRenderer proLockBowlingOrder;
  @NonNull
  public final ChartRenderer proLockFightingTotal;
  @NonNull
  public final ChartRenderer proLockOverComparision;
  /**
   * progressView1 to progressView5 have their own ids, separate from the five revealView cards,
   * and are looked up independently.
   */
  @NonNull
  public final View progressView1;
  @NonNull
  public final View progressView2;
  @NonNull
  public final View progressView3;
  @NonNull
  public final View progressView4;
  @NonNull
  public final View progressView5;
  /**
   * The three RecyclerView fields get no adapter or layout manager from the binding; they are only
   * found.
   */
  @NonNull
  public final RecyclerView recyclerFightingTotal;
  /**
   * revealView1 to revealView5 name, in order, cardSuggestedBatting, cardSuggestedBowling,
   * cardBattingOrder, cardBowlingOrder and cardFightingTotal; each is the same object as that card
   * field.
   */
  @NonNull
  public final View revealView1;
  @NonNull
  public final View revealView2;
  @NonNull
  public final View revealView3;
  @NonNull
  public final View revealView4;
  @NonNull
  public final View revealView5;
  @NonNull
  public final RecyclerView rvQuickInsight;
  @NonNull
  public final RecyclerView rvStatements;
  @NonNull
  public final View scoreView;
  /**
   * TabLayout from Material Components; the binding only finds the four tab fields and attaches no
   * pager to them.
   */
  @NonNull
  public final TabLayout tabLayoutBatsmanAnalysis;
  @NonNull
  public final TabLayout tabLayoutBattingOrder;
  @NonNull
  public final TabLayout tabLayoutBowlerAnalysis;
  @NonNull
  public final TabLayout tabLayoutSuggestedBowling;
  /**
   * These fields use the imported custom TextView class, so a plain android.widget.TextView at any
   * of their ids would throw ClassCastException.
   */
  @NonNull
  public final TextView tvBatsmanAnalysisTitle;
  @NonNull
  public final TextView tvBattingOrder;
  @NonNull
  public final TextView tvBowlerAnalysisTitle;
  @NonNull
  public final TextView tvBowlingOrder;
  @NonNull
  public final TextView tvFightingTotal;
  @NonNull
  public final TextView tvMatchDetails;
  @NonNull
  public final TextView tvMatchSummary;
  @NonNull
  public final TextView tvOverComparision;
  @NonNull
  public final TextView tvOversPlayed;
  @NonNull
  public final TextView tvQuickInsightsTitle;
  @NonNull
  public final TextView tvRequiredRunRate;
  @NonNull
  public final TextView tvRunRate;
  @NonNull
  public final TextView tvScore;
  @NonNull
  public final TextView tvSuggestedBattingTeamA;
  @NonNull
  public final TextView tvSuggestedBattingTeamB;
  @NonNull
  public final TextView tvSuggestedBowlingTeamA;
  @NonNull
  public final TextView tvSuggestedBowlingTeamB;
  @NonNull
  public final TextView tvTargetScore;
  @NonNull
  public final TextView tvTeamA;
  @NonNull
  public final TextView tvTeamAName;
  @NonNull
  public final TextView tvTeamAOvers;
  @NonNull
  public final TextView tvTeamAScore;
  @NonNull
  public final TextView tvTeamB;
  @NonNull
  public final TextView tvTeamBName;
  @NonNull
  public final TextView tvTeamBOvers;
  @NonNull
  public final TextView tvTeamBScore;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTotalOvers;
  @NonNull
  public final TextView tvTournamentName;
  @NonNull
  public final TextView tvXAxis;
  @NonNull
  public final TextView tvYAxis;
  @NonNull
  public final TextView txtFielder1;
  @NonNull
  public final TextView txtFielder1Bowling;
  @NonNull
  public final TextView txtFielder2;
  @NonNull
  public final TextView txtFielder2Bowling;
  /**
   * The four ViewPager fields from here, like pagerBowlerAnalysis and pagerSuggestedBowling above,
   * must be androidx ViewPager rather than ViewPager2, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager viewPagerBatsmanAnalysis;
  @NonNull
  public final ViewPager viewPagerBattingOrder;
  @NonNull
  public final ViewPager viewPagerFielders;
  @NonNull
  public final ViewPager viewPagerFieldersBowling;
  @NonNull
  public final View visibleLayout;
  @NonNull
  public final View visibleLayoutSecond;

  /**
   * Lookups run top to bottom. A NullPointerException from find leaves the constructor before the
   * object is returned, so callers never see a binding with some fields unset.
   */
  private LiveMatchInsightsBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    batsmanAnalysisLoader = find(rootView, R.id.batsmanAnalysisLoader);
    bowlerAnalysisLoader = find(rootView, R.id.bowlerAnalysisLoader);
    // Two lookups of one id: cardBattingInsights and cardBattingOrder end up holding the identical
    // view, and the same holds for the bowling pair two lines down.
    cardBattingInsights = find(rootView, R.id.cardBattingOrder);
    cardBattingOrder = find(rootView, R.id.cardBattingOrder);
    cardBowlingInsights = find(rootView, R.id.cardBowlingOrder);
    cardBowlingOrder = find(rootView, R.id.cardBowlingOrder);
    cardFightingTotal = find(rootView, R.id.cardFightingTotal);
    cardOverComparision = find(rootView, R.id.cardOverComparision);
    cardQuickInsights = find(rootView, R.id.cardQuickInsights);
    cardSuggestedBatting = find(rootView, R.id.cardSuggestedBatting);
    cardSuggestedBowling = find(rootView, R.id.cardSuggestedBowling);
    cardTargetScore = find(rootView, R.id.cardTargetScore);
    chartRunComparison = find(rootView, R.id.chartRunComparison);
    edtTarget = find(rootView, R.id.edtTarget);
    fightingTotalLoader = find(rootView, R.id.fightingTotalLoader);
    hiddenLayout = find(rootView, R.id.hiddenLayout);
    hiddenLayoutSecond = find(rootView, R.id.hiddenLayoutSecond);
    ivFilterFightingTotal = find(rootView, R.id.ivFilterFightingTotal);
    ivInfoBatsmanAnalysis = find(rootView, R.id.ivInfoBatsmanAnalysis);
    ivInfoBattingOrder = find(rootView, R.id.ivInfoBattingOrder);
    ivInfoBowlerAnalysis = find(rootView, R.id.ivInfoBowlerAnalysis);
    ivInfoBowlingOrder = find(rootView, R.id.ivInfoBowlingOrder);
    ivInfoFightingTotal = find(rootView, R.id.ivInfoFightingTotal);
    ivInfoOverComparision = find(rootView, R.id.ivInfoOverComparision);
    ivInfoQuickInsights = find(rootView, R.id.ivInfoQuickInsights);
    ivInfoTargetScore = find(rootView, R.id.ivInfoTargetScore);
    ivShareBatsmanAnalysis = find(rootView, R.id.ivShareBatsmanAnalysis);
    ivShareBattingOrder = find(rootView, R.id.ivShareBattingOrder);
    ivShareBowlerAnalysis = find(rootView, R.id.ivShareBowlerAnalysis);
    ivShareBowlingOrder = find(rootView, R.id.ivShareBowlingOrder);
    ivShareFightingTotal = find(rootView, R.id.ivShareFightingTotal);
    ivShareOverComparision = find(rootView, R.id.ivShareOverComparision);
    ivShareQuickInsights = find(rootView, R.id.ivShareQuickInsights);
    ivShareTargetScore = find(rootView, R.id.ivShareTargetScore);
    ivSwapBattingOrder = find(rootView, R.id.ivSwapBattingOrder);
    ivTeamA = find(rootView, R.id.ivTeamA);
    ivTeamB = find(rootView, R.id.ivTeamB);
    ivVideoBatsmanAnalysis = find(rootView, R.id.ivVideoBatsmanAnalysis);
    ivVideoBowlerAnalysis = find(rootView, R.id.ivVideoBowlerAnalysis);
    layoutBowlerAnalysis = find(rootView, R.id.layoutBowlerAnalysis);
    layoutFightingTotal = find(rootView, R.id.layoutFightingTotal);
    layoutSuggestedBatting = find(rootView, R.id.layoutSuggestedBatting);
    layoutSuggestedBowling = find(rootView, R.id.layoutSuggestedBowling);
    layoutTargetScore = find(rootView, R.id.layoutTargetScore);
    layoutTopBatsmen = find(rootView, R.id.layoutTopBatsmen);
    legendLayout = find(rootView, R.id.legendLayout);
    lnrBatsmanAnalysisData = find(rootView, R.id.lnrBatsmanAnalysisData);
    lnrBattingOrderData = find(rootView, R.id.lnrBattingOrderData);
    lnrBowlerAnalysisData = find(rootView, R.id.lnrBowlerAnalysisData);
    lnrBowlingOrderData = find(rootView, R.id.lnrBowlingOrderData);
    lnrFightingTotalData = find(rootView, R.id.lnrFightingTotalData);
    lnrOverComparisionData = find(rootView, R.id.lnrOverComparisionData);
    matchDetailView = find(rootView, R.id.matchDetailView);
    // findChildViewById searches only the root's descendants, so the root itself is assigned
    // directly rather than looked up.
    nestedScrollView = rootView;
    pagerBowlerAnalysis = find(rootView, R.id.pagerBowlerAnalysis);
    pagerSuggestedBowling = find(rootView, R.id.pagerSuggestedBowling);
    // find runs first, so a missing proLock id fails with the named NullPointerException before
    // ChartRenderer.bind is reached.
    proLockBatsmanAnalysis = ChartRenderer.bind(find(rootView, R.id.proLockBatsmanAnalysis));
    proLockBattingOrder = ChartRenderer.bind(find(rootView, R.id.proLockBattingOrder));
    proLockBowlerAnalysis = ChartRenderer.bind(find(rootView, R.id.proLockBowlerAnalysis));
    proLockBowlingOrder = ChartRenderer.bind(find(rootView, R.id.proLockBowlingOrder));
    proLockFightingTotal = ChartRenderer.bind(find(rootView, R.id.proLockFightingTotal));
    proLockOverComparision = ChartRenderer.bind(find(rootView, R.id.proLockOverComparision));
    progressView1 = find(rootView, R.id.progressView1);
    progressView2 = find(rootView, R.id.progressView2);
    progressView3 = find(rootView, R.id.progressView3);
    progressView4 = find(rootView, R.id.progressView4);
    progressView5 = find(rootView, R.id.progressView5);
    recyclerFightingTotal = find(rootView, R.id.recyclerFightingTotal);
    // These five lookups repeat ids already searched above; each search returns the same first
    // match, so no new views are found.
    revealView1 = find(rootView, R.id.cardSuggestedBatting);
    revealView2 = find(rootView, R.id.cardSuggestedBowling);
    // Third lookup of R.id.cardBattingOrder, after cardBattingInsights and cardBattingOrder: one
    // card, three fields.
    revealView3 = find(rootView, R.id.cardBattingOrder);
    revealView4 = find(rootView, R.id.cardBowlingOrder);
    revealView5 = find(rootView, R.id.cardFightingTotal);
    rvQuickInsight = find(rootView, R.id.rvQuickInsight);
    rvStatements = find(rootView, R.id.rvStatements);
    scoreView = find(rootView, R.id.scoreView);
    tabLayoutBatsmanAnalysis = find(rootView, R.id.tabLayoutBatsmanAnalysis);
    tabLayoutBattingOrder = find(rootView, R.id.tabLayoutBattingOrder);
    tabLayoutBowlerAnalysis = find(rootView, R.id.tabLayoutBowlerAnalysis);
    tabLayoutSuggestedBowling = find(rootView, R.id.tabLayoutSuggestedBowling);
    tvBatsmanAnalysisTitle = find(rootView, R.id.tvBatsmanAnalysisTitle);
    tvBattingOrder = find(rootView, R.id.tvBattingOrder);
    tvBowlerAnalysisTitle = find(rootView, R.id.tvBowlerAnalysisTitle);
    tvBowlingOrder = find(rootView, R.id.tvBowlingOrder);
    tvFightingTotal = find(rootView, R.id.tvFightingTotal);
    tvMatchDetails = find(rootView, R.id.tvMatchDetails);
    tvMatchSummary = find(rootView, R.id.tvMatchSummary);
    tvOverComparision = find(rootView, R.id.tvOverComparision);
    tvOversPlayed = find(rootView, R.id.tvOversPlayed);
    tvQuickInsightsTitle = find(rootView, R.id.tvQuickInsightsTitle);
    tvRequiredRunRate = find(rootView, R.id.tvRequiredRunRate);
    tvRunRate = find(rootView, R.id.tvRunRate);
    tvScore = find(rootView, R.id.tvScore);
    tvSuggestedBattingTeamA = find(rootView, R.id.tvSuggestedBattingTeamA);
    tvSuggestedBattingTeamB = find(rootView, R.id.tvSuggestedBattingTeamB);
    tvSuggestedBowlingTeamA = find(rootView, R.id.tvSuggestedBowlingTeamA);
    tvSuggestedBowlingTeamB = find(rootView, R.id.tvSuggestedBowlingTeamB);
    tvTargetScore = find(rootView, R.id.tvTargetScore);
    tvTeamA = find(rootView, R.id.tvTeamA);
    tvTeamAName = find(rootView, R.id.tvTeamAName);
    tvTeamAOvers = find(rootView, R.id.tvTeamAOvers);
    tvTeamAScore = find(rootView, R.id.tvTeamAScore);
    tvTeamB = find(rootView, R.id.tvTeamB);
    tvTeamBName = find(rootView, R.id.tvTeamBName);
    tvTeamBOvers = find(rootView, R.id.tvTeamBOvers);
    tvTeamBScore = find(rootView, R.id.tvTeamBScore);
    tvTitle = find(rootView, R.id.tvTitle);
    tvTotalOvers = find(rootView, R.id.tvTotalOvers);
    tvTournamentName = find(rootView, R.id.tvTournamentName);
    tvXAxis = find(rootView, R.id.tvXAxis);
    tvYAxis = find(rootView, R.id.tvYAxis);
    txtFielder1 = find(rootView, R.id.txtFielder1);
    txtFielder1Bowling = find(rootView, R.id.txtFielder1Bowling);
    txtFielder2 = find(rootView, R.id.txtFielder2);
    txtFielder2Bowling = find(rootView, R.id.txtFielder2Bowling);
    viewPagerBatsmanAnalysis = find(rootView, R.id.viewPagerBatsmanAnalysis);
    viewPagerBattingOrder = find(rootView, R.id.viewPagerBattingOrder);
    viewPagerFielders = find(rootView, R.id.viewPagerFielders);
    viewPagerFieldersBowling = find(rootView, R.id.viewPagerFieldersBowling);
    visibleLayout = find(rootView, R.id.visibleLayout);
    // Last lookup; if the constructor gets this far, every id above was present.
    visibleLayoutSecond = find(rootView, R.id.visibleLayoutSecond);
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMatchInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a container; the
    // caller adds getRoot() to its own hierarchy.
    return bind(inflater.inflate(R.layout.live_match_insights, null, false));
  }

  /**
   * Accepts a root inflated elsewhere; inflate also routes through here.
   */
  @NonNull
  public static LiveMatchInsightsBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a NestedScrollView throws
    // ClassCastException without checking a single child.
    return new LiveMatchInsightsBinding((NestedScrollView) rootView);
  }

  /** The view with the id, or a NullPointerException naming the id when the layout lacks it. */
  static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned, so a view of the wrong class passes this check
    // and throws ClassCastException at the assignment in the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full package:type/entry name, so a missing tvTitle produces a
      // message ending in :id/tvTitle.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Returns the first match in child order; if an id appears more than once below the root, only
    // its first occurrence is returned.
    return view;
  }
}
