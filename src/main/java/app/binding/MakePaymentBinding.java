/*
 * Binds the payment screen's layout, activity_make_payment, to typed fields and wraps eight
 * sub-trees of it in nested binding classes for the details, status, failure, success, message and
 * live-stream parts. inflate builds the tree, casts its root to LinearLayout and passes it to the
 * constructor. The constructor resolves each looked-up view through the shared find helper, so one
 * missing id stops construction with an exception naming that id. Each nested binding searches
 * only inside its own part's root, which keeps ids that repeat across parts apart. All fields are
 * final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.tenbis.library.views.CompactCreditCardInput;

/**
 * Views of activity_make_payment, the payment screen. The screen's pieces reach some views under
 * more than one name; each such name is a field holding the same view.
 */
public final class MakePaymentBinding {
  /**
   * The inflated top LinearLayout; every top-level find call searches beneath it, and each nested
   * binding's root is a view found beneath it.
   */
  @NonNull public final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ScrollView scrollView;
  @NonNull public final WebView layoutStripeCardPayment;
  @NonNull public final EditText etEmail;
  @NonNull public final LinearLayout lnrEmail;
  @NonNull public final EditText etMobile;
  @NonNull public final LinearLayout lnrMobile;
  @NonNull public final EditText etCardHolderName;
  /**
   * Only creditCardInput is looked up; cardInputWidget and cardView are assigned from it, so
   * disabling cardView, for example, also disables the input reached as creditCardInput.
   */
  @NonNull public final CompactCreditCardInput creditCardInput;
  @NonNull public final CompactCreditCardInput cardInputWidget;
  @NonNull public final CompactCreditCardInput cardView;
  @NonNull public final LinearLayout layCardDetails;
  @NonNull public final TextView tvCardTitle;
  @NonNull public final LinearLayout layoutCard;
  @NonNull public final LinearLayout laySecondarySection;
  @NonNull public final TextView tvSecondaryTitle;
  /**
   * Only cbUpiAutopay and cbCardAutopay are looked up. btnPay and cbPaymentOption hold
   * cbUpiAutopay, and btnPayGoogle holds cbCardAutopay. Checking btnPay therefore checks
   * cbUpiAutopay too. A checked-change listener set through one name replaces one set through
   * another, since a compound button keeps a single such listener.
   */
  @NonNull public final CheckBox cbUpiAutopay;
  @NonNull public final CheckBox btnPay;
  @NonNull public final CheckBox cbPaymentOption;
  @NonNull public final CheckBox cbCardAutopay;
  @NonNull public final CheckBox btnPayGoogle;
  @NonNull public final LinearLayout layoutSubscription;
  @NonNull public final LinearLayout layoutSubscriptionDetails;
  @NonNull public final TextView tvSubscriptionNote;
  @NonNull public final TextView tvSubscriptionNoteDetails;
  /**
   * etPromoCode is the one looked-up code field; edtCouponCode and etCouponCode hold it, so
   * reading the text through any of the three gives the same string. Likewise btnApplyPromoCode is
   * btnApplyCoupon.
   */
  @NonNull public final EditText etPromoCode;
  @NonNull public final EditText edtCouponCode;
  @NonNull public final EditText etCouponCode;
  @NonNull public final Button btnApplyCoupon;
  @NonNull public final Button btnApplyPromoCode;
  @NonNull public final LinearLayout layoutEnterPromo;
  @NonNull public final LinearLayout layoutPromoCode;
  @NonNull public final LinearLayout layoutAppliedPromo;
  @NonNull public final LinearLayout layoutAppliedPromoCode;
  @NonNull public final TextView tvAppliedCode;
  @NonNull public final TextView tvDiscount;
  @NonNull public final TextView layoutDiscount;
  @NonNull public final TextView tvPayableAmount;
  @NonNull public final TextView btnRemovePromo;
  @NonNull public final LinearLayout layoutCoupon;
  @NonNull public final TextView tvCouponLabel;
  @NonNull public final LinearLayout layoutProDetails;
  @NonNull public final TextView tvPrice;
  @NonNull public final TextView tvActualPrice;
  @NonNull public final TextView tvOriginalPrice;
  @NonNull public final TextView tvPlanTitle;
  @NonNull public final TextView tvPlanNote;
  @NonNull public final LinearLayout layoutPlanDetails;
  @NonNull public final TextView tvPlanLabel;
  @NonNull public final TextView tvPlanDescription;
  @NonNull public final TextView tvPlanPrice;
  @NonNull public final ImageView ivPlanIcon;
  @NonNull public final RecyclerView rvPlanFeatures;
  @NonNull public final RecyclerView rvActiveOffers;
  @NonNull public final LinearLayout activeOffersHeader;
  @NonNull public final LinearLayout layoutActiveOffers;
  @NonNull public final LinearLayout layoutUpi;
  @NonNull public final TextView tvUpiTitle;
  @NonNull public final RecyclerView rvUpiApps;
  @NonNull public final LinearLayout layoutWallets;
  @NonNull public final TextView tvWalletsTitle;
  @NonNull public final RecyclerView rvWallets;
  @NonNull public final LinearLayout netBankingSection;
  @NonNull public final TextView tvNetBankingTitle;
  @NonNull public final Button btnPayNow;
  @NonNull public final Button btnPayCard;
  @NonNull public final Button btnBack;
  @NonNull public final Button btnContinue;
  @NonNull public final Button btnCancelPayment;
  @NonNull public final LinearLayout layoutBottom;
  @NonNull public final LinearLayout layoutPayButton;
  @NonNull public final LinearLayout layoutFooter;
  /**
   * The part bindings have aliases too: layoutPayment and layoutPaymentForm share the single
   * PaymentDetailsBinding instance, and layoutPaymentResult and includeButton share the single
   * PaymentStatusBinding, so only one object of each is built.
   */
  @NonNull public final PaymentDetailsBinding layoutPaymentDetails;
  @NonNull public final PaymentDetailsBinding layoutPayment;
  @NonNull public final PaymentDetailsBinding layoutPaymentForm;
  @NonNull public final PaymentStatusBinding layoutPaymentStatus;
  @NonNull public final PaymentStatusBinding layoutPaymentResult;
  @NonNull public final PaymentStatusBinding includeButton;
  @NonNull public final PaymentFailedBinding layoutPaymentFailed;
  @NonNull public final ProSuccessBinding layoutProSuccess;
  @NonNull public final ShareSuccessBinding layoutShareSuccess;
  @NonNull public final MessageScreenBinding layoutMessageScreen;
  @NonNull public final LiveStreamSuccessBinding layoutLiveStreamSuccess;
  @NonNull public final LiveStreamDownloadBinding layoutLiveStreamDownload;

  /**
   * Runs find once per looked-up id in declaration order. The first id absent from the tree
   * throws, so a partly built binding is never returned. Each alias is assigned after the field it
   * copies, because Java rejects reading a blank final field by simple name before it is assigned.
   */
  private MakePaymentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = find(rootView, com.norvirex.norvirex.R.id.toolbar);
    scrollView = find(rootView, com.norvirex.norvirex.R.id.scrollView);
    layoutStripeCardPayment = find(rootView, com.norvirex.norvirex.R.id.layoutStripeCardPayment);
    etEmail = find(rootView, com.norvirex.norvirex.R.id.etEmail);
    lnrEmail = find(rootView, com.norvirex.norvirex.R.id.lnrEmail);
    etMobile = find(rootView, com.norvirex.norvirex.R.id.etMobile);
    lnrMobile = find(rootView, com.norvirex.norvirex.R.id.lnrMobile);
    etCardHolderName = find(rootView, com.norvirex.norvirex.R.id.etCardHolderName);
    creditCardInput = find(rootView, com.norvirex.norvirex.R.id.creditCardInput);
    cardInputWidget = creditCardInput;
    cardView = creditCardInput;
    layCardDetails = find(rootView, com.norvirex.norvirex.R.id.layCardDetails);
    tvCardTitle = find(rootView, com.norvirex.norvirex.R.id.tvCardTitle);
    layoutCard = find(rootView, com.norvirex.norvirex.R.id.layoutCard);
    laySecondarySection = find(rootView, com.norvirex.norvirex.R.id.laySecondarySection);
    tvSecondaryTitle = find(rootView, com.norvirex.norvirex.R.id.tvSecondaryTitle);
    cbUpiAutopay = find(rootView, com.norvirex.norvirex.R.id.cbUpiAutopay);
    btnPay = cbUpiAutopay;
    cbPaymentOption = cbUpiAutopay;
    cbCardAutopay = find(rootView, com.norvirex.norvirex.R.id.cbCardAutopay);
    btnPayGoogle = cbCardAutopay;
    layoutSubscription = find(rootView, com.norvirex.norvirex.R.id.layoutSubscription);
    layoutSubscriptionDetails = find(rootView, com.norvirex.norvirex.R.id.layoutSubscriptionDetails);
    tvSubscriptionNote = find(rootView, com.norvirex.norvirex.R.id.tvSubscriptionNote);
    tvSubscriptionNoteDetails = find(rootView, com.norvirex.norvirex.R.id.tvSubscriptionNoteDetails);
    etPromoCode = find(rootView, com.norvirex.norvirex.R.id.etPromoCode);
    edtCouponCode = etPromoCode;
    etCouponCode = etPromoCode;
    btnApplyCoupon = find(rootView, com.norvirex.norvirex.R.id.btnApplyCoupon);
    btnApplyPromoCode = btnApplyCoupon;
    layoutEnterPromo = find(rootView, com.norvirex.norvirex.R.id.layoutEnterPromo);
    layoutPromoCode = layoutEnterPromo;
    layoutAppliedPromo = find(rootView, com.norvirex.norvirex.R.id.layoutAppliedPromo);
    layoutAppliedPromoCode = layoutAppliedPromo;
    tvAppliedCode = find(rootView, com.norvirex.norvirex.R.id.tvAppliedCode);
    tvDiscount = find(rootView, com.norvirex.norvirex.R.id.tvDiscount);
    // layoutDiscount is typed TextView because it is the tvDiscount view itself; no separate
    // layout is looked up for it.
    layoutDiscount = tvDiscount;
    tvPayableAmount = find(rootView, com.norvirex.norvirex.R.id.tvPayableAmount);
    btnRemovePromo = find(rootView, com.norvirex.norvirex.R.id.btnRemovePromo);
    layoutCoupon = find(rootView, com.norvirex.norvirex.R.id.layoutCoupon);
    tvCouponLabel = find(rootView, com.norvirex.norvirex.R.id.tvCouponLabel);
    layoutProDetails = find(rootView, com.norvirex.norvirex.R.id.layoutProDetails);
    tvPrice = find(rootView, com.norvirex.norvirex.R.id.tvPrice);
    tvActualPrice = find(rootView, com.norvirex.norvirex.R.id.tvActualPrice);
    // tvOriginalPrice and tvActualPrice are the same view, so text set through one name overwrites
    // text set through the other.
    tvOriginalPrice = tvActualPrice;
    tvPlanTitle = find(rootView, com.norvirex.norvirex.R.id.tvPlanTitle);
    tvPlanNote = find(rootView, com.norvirex.norvirex.R.id.tvPlanNote);
    layoutPlanDetails = find(rootView, com.norvirex.norvirex.R.id.layoutPlanDetails);
    tvPlanLabel = find(rootView, com.norvirex.norvirex.R.id.tvPlanLabel);
    tvPlanDescription = find(rootView, com.norvirex.norvirex.R.id.tvPlanDescription);
    tvPlanPrice = find(rootView, com.norvirex.norvirex.R.id.tvPlanPrice);
    ivPlanIcon = find(rootView, com.norvirex.norvirex.R.id.ivPlanIcon);
    rvPlanFeatures = find(rootView, com.norvirex.norvirex.R.id.rvPlanFeatures);
    rvActiveOffers = find(rootView, com.norvirex.norvirex.R.id.rvActiveOffers);
    // The id looked up here is layoutActiveOffers, not one named after the field;
    // layoutActiveOffers on the next line then aliases this view, so both fields point at the view
    // with that id.
    activeOffersHeader = find(rootView, com.norvirex.norvirex.R.id.layoutActiveOffers);
    layoutActiveOffers = activeOffersHeader;
    layoutUpi = find(rootView, com.norvirex.norvirex.R.id.layoutUpi);
    tvUpiTitle = find(rootView, com.norvirex.norvirex.R.id.tvUpiTitle);
    rvUpiApps = find(rootView, com.norvirex.norvirex.R.id.rvUpiApps);
    layoutWallets = find(rootView, com.norvirex.norvirex.R.id.layoutWallets);
    tvWalletsTitle = find(rootView, com.norvirex.norvirex.R.id.tvWalletsTitle);
    rvWallets = find(rootView, com.norvirex.norvirex.R.id.rvWallets);
    netBankingSection = find(rootView, com.norvirex.norvirex.R.id.netBankingSection);
    tvNetBankingTitle = find(rootView, com.norvirex.norvirex.R.id.tvNetBankingTitle);
    btnPayNow = find(rootView, com.norvirex.norvirex.R.id.btnPayNow);
    btnPayCard = find(rootView, com.norvirex.norvirex.R.id.btnPayCard);
    btnBack = find(rootView, com.norvirex.norvirex.R.id.btnBack);
    btnContinue = find(rootView, com.norvirex.norvirex.R.id.btnContinue);
    btnCancelPayment = find(rootView, com.norvirex.norvirex.R.id.btnCancelPayment);
    layoutBottom = find(rootView, com.norvirex.norvirex.R.id.layoutBottom);
    // layoutBottom is found once and given two more names; hiding layoutFooter, for example, also
    // hides the view reached as layoutPayButton.
    layoutPayButton = layoutBottom;
    layoutFooter = layoutBottom;
    // The part's root is found under the screen root first, and then PaymentDetailsBinding
    // searches only inside that sub-tree for btnHelp.
    layoutPaymentDetails = new PaymentDetailsBinding(find(rootView, com.norvirex.norvirex.R.id.layoutPaymentDetails));
    layoutPayment = layoutPaymentDetails;
    layoutPaymentForm = layoutPaymentDetails;
    // Because each part searches only its own root, ids that occur in several parts, such as
    // tvTitle in both the status and failed parts, resolve to the view inside each part's own
    // tree.
    layoutPaymentStatus = new PaymentStatusBinding(find(rootView, com.norvirex.norvirex.R.id.layoutPaymentStatus));
    layoutPaymentResult = layoutPaymentStatus;
    includeButton = layoutPaymentStatus;
    layoutPaymentFailed = new PaymentFailedBinding(find(rootView, com.norvirex.norvirex.R.id.layoutPaymentFailed));
    layoutProSuccess = new ProSuccessBinding(find(rootView, com.norvirex.norvirex.R.id.layoutProSuccess));
    layoutShareSuccess = new ShareSuccessBinding(find(rootView, com.norvirex.norvirex.R.id.layoutShareSuccess));
    layoutMessageScreen = new MessageScreenBinding(find(rootView, com.norvirex.norvirex.R.id.layoutMessageScreen));
    layoutLiveStreamSuccess = new LiveStreamSuccessBinding(find(rootView, com.norvirex.norvirex.R.id.layoutLiveStreamSuccess));
    layoutLiveStreamDownload = new LiveStreamDownloadBinding(find(rootView, com.norvirex.norvirex.R.id.layoutLiveStreamDownload));
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast, for instance when passing it
   * to setContentView.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, then casts the root. A layout whose top element
   * is not a LinearLayout throws ClassCastException here, before any lookup. Any find failure in
   * the constructor propagates out of this call.
   */
  @NonNull
  public static MakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return new MakePaymentBinding((LinearLayout) inflater.inflate(com.norvirex.norvirex.R.layout.activity_make_payment, null, false));
  }

  /** A required child: a layout without it fails here, naming the id. */
  static <T extends View> T find(View root, int id) {
    // ViewBindings.findChildViewById looks the id up among the descendants of root. T comes from
    // the caller's target type and is not checked here, so a view of another class fails with
    // ClassCastException at the caller's assignment instead.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName turns the int id into its full package:type/name form, so a missing
      // btnHelp, for example, is reported by name rather than as a bare number. An id that names
      // no resource makes this call throw Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  /** The layoutPaymentDetails part of the screen. */
  public static final class PaymentDetailsBinding {
    @NonNull public final View rootView;
    @NonNull public final Button btnHelp;

    /**
     * Package-private, so it is built within app.binding; the screen binding passes it the view
     * found at layoutPaymentDetails.
     */
    PaymentDetailsBinding(@NonNull View rootView) {
      this.rootView = rootView;
      btnHelp = find(rootView, com.norvirex.norvirex.R.id.btnHelp);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutPaymentStatus part of the screen. */
  public static final class PaymentStatusBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvDescription;
    @NonNull public final Button btnAction;
    @NonNull public final Button btnBuyNow;
    @NonNull public final ImageView ivStatus;
    @NonNull public final LottieAnimationView lottieAnimation;
    @NonNull public final ImageView ivChartMedia;
    @NonNull public final ImageView ivBackground;
    @NonNull public final TextView tvChartText;
    @NonNull public final Button btnChart;
    @NonNull public final Button btnPrimary;
    @NonNull public final Button btnSecondary;
    @NonNull public final View cardChart;
    @NonNull public final View layoutHeader;

    /**
     * Looks up inside this part's root only. tvDescription aliases tvMessage, and btnBuyNow
     * aliases btnAction, so writing the description replaces the message text.
     */
    PaymentStatusBinding(@NonNull View rootView) {
      this.rootView = rootView;
      tvTitle = find(rootView, com.norvirex.norvirex.R.id.tvTitle);
      tvMessage = find(rootView, com.norvirex.norvirex.R.id.tvMessage);
      tvDescription = tvMessage;
      btnAction = find(rootView, com.norvirex.norvirex.R.id.btnAction);
      btnBuyNow = btnAction;
      ivStatus = find(rootView, com.norvirex.norvirex.R.id.ivStatus);
      lottieAnimation = find(rootView, com.norvirex.norvirex.R.id.lottieAnimation);
      ivChartMedia = find(rootView, com.norvirex.norvirex.R.id.ivChartMedia);
      ivBackground = find(rootView, com.norvirex.norvirex.R.id.ivBackground);
      tvChartText = find(rootView, com.norvirex.norvirex.R.id.tvChartText);
      btnChart = find(rootView, com.norvirex.norvirex.R.id.btnChart);
      btnPrimary = find(rootView, com.norvirex.norvirex.R.id.btnPrimary);
      btnSecondary = find(rootView, com.norvirex.norvirex.R.id.btnSecondary);
      cardChart = find(rootView, com.norvirex.norvirex.R.id.cardChart);
      layoutHeader = find(rootView, com.norvirex.norvirex.R.id.layoutHeader);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutPaymentFailed part of the screen. */
  public static final class PaymentFailedBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvMessage;
    @NonNull public final View layoutContainer;
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final Button btnPrimaryAction;
    @NonNull public final Button btnSecondaryAction;
    @NonNull public final Button btnRetry;

    /**
     * All seven fields after rootView are looked up, with none aliased; btnRetry is a separate
     * view from btnPrimaryAction and btnSecondaryAction.
     */
    PaymentFailedBinding(@NonNull View rootView) {
      this.rootView = rootView;
      tvTitle = find(rootView, com.norvirex.norvirex.R.id.tvTitle);
      tvMessage = find(rootView, com.norvirex.norvirex.R.id.tvMessage);
      layoutContainer = find(rootView, com.norvirex.norvirex.R.id.layoutContainer);
      animationView = find(rootView, com.norvirex.norvirex.R.id.animationView);
      btnPrimaryAction = find(rootView, com.norvirex.norvirex.R.id.btnPrimaryAction);
      btnSecondaryAction = find(rootView, com.norvirex.norvirex.R.id.btnSecondaryAction);
      btnRetry = find(rootView, com.norvirex.norvirex.R.id.btnRetry);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutProSuccess part of the screen. */
  public static final class ProSuccessBinding {
    @NonNull public final View rootView;
    @NonNull public final Button btnShare;

    /**
     * Holds only btnShare. If this part lacks btnShare, find throws while the screen binding is
     * still being built, so the whole MakePaymentBinding construction fails.
     */
    ProSuccessBinding(@NonNull View rootView) {
      this.rootView = rootView;
      btnShare = find(rootView, com.norvirex.norvirex.R.id.btnShare);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutShareSuccess part of the screen. */
  public static final class ShareSuccessBinding {
    @NonNull public final View rootView;
    @NonNull public final Button btnShareGift;
    @NonNull public final Button btnShareStream;

    ShareSuccessBinding(@NonNull View rootView) {
      this.rootView = rootView;
      btnShareGift = find(rootView, com.norvirex.norvirex.R.id.btnShareGift);
      btnShareStream = find(rootView, com.norvirex.norvirex.R.id.btnShareStream);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutMessageScreen part of the screen. */
  public static final class MessageScreenBinding {
    @NonNull public final View rootView;
    @NonNull public final Button btnPrimary;
    @NonNull public final Button btnSecondary;
    @NonNull public final ImageView imgMedia;
    @NonNull public final ImageView imgDefault;
    @NonNull public final TextView tvBody;
    @NonNull public final TextView tvTitle;

    /**
     * btnPrimary, btnSecondary and tvTitle share ids with the status and live-stream parts;
     * searching only under this part's root keeps them distinct views.
     */
    MessageScreenBinding(@NonNull View rootView) {
      this.rootView = rootView;
      btnPrimary = find(rootView, com.norvirex.norvirex.R.id.btnPrimary);
      btnSecondary = find(rootView, com.norvirex.norvirex.R.id.btnSecondary);
      imgMedia = find(rootView, com.norvirex.norvirex.R.id.imgMedia);
      imgDefault = find(rootView, com.norvirex.norvirex.R.id.imgDefault);
      tvBody = find(rootView, com.norvirex.norvirex.R.id.tvBody);
      tvTitle = find(rootView, com.norvirex.norvirex.R.id.tvTitle);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutLiveStreamSuccess part of the screen. */
  public static final class LiveStreamSuccessBinding {
    @NonNull public final View rootView;
    @NonNull public final Button btnPrimary;
    @NonNull public final Button btnSecondary;
    @NonNull public final LottieAnimationView lottieAnimation;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvBody;
    @NonNull public final TextView tvDescription;
    @NonNull public final ImageView ivShareCard;
    @NonNull public final ImageView ivShareCardMedia;
    @NonNull public final TextView tvShareCardText;
    @NonNull public final Button btnShareCard;
    @NonNull public final View layoutShareCard;
    @NonNull public final View cardShare;
    @NonNull public final View layoutMessage;
    @NonNull public final ImageView ivSuccess;
    @NonNull public final View layoutFooter;
    @NonNull public final View layoutChart;

    /**
     * Four names here are aliases: tvDescription is tvBody, ivShareCardMedia is ivShareCard,
     * cardShare is layoutShareCard and layoutChart is layoutFooter. This layoutFooter is looked up
     * inside the part, so it is not the screen-level layoutFooter, which aliases layoutBottom.
     */
    LiveStreamSuccessBinding(@NonNull View rootView) {
      this.rootView = rootView;
      btnPrimary = find(rootView, com.norvirex.norvirex.R.id.btnPrimary);
      btnSecondary = find(rootView, com.norvirex.norvirex.R.id.btnSecondary);
      lottieAnimation = find(rootView, com.norvirex.norvirex.R.id.lottieAnimation);
      tvTitle = find(rootView, com.norvirex.norvirex.R.id.tvTitle);
      tvBody = find(rootView, com.norvirex.norvirex.R.id.tvBody);
      tvDescription = tvBody;
      ivShareCard = find(rootView, com.norvirex.norvirex.R.id.ivShareCard);
      ivShareCardMedia = ivShareCard;
      tvShareCardText = find(rootView, com.norvirex.norvirex.R.id.tvShareCardText);
      btnShareCard = find(rootView, com.norvirex.norvirex.R.id.btnShareCard);
      layoutShareCard = find(rootView, com.norvirex.norvirex.R.id.layoutShareCard);
      cardShare = layoutShareCard;
      layoutMessage = find(rootView, com.norvirex.norvirex.R.id.layoutMessage);
      ivSuccess = find(rootView, com.norvirex.norvirex.R.id.ivSuccess);
      layoutFooter = find(rootView, com.norvirex.norvirex.R.id.layoutFooter);
      layoutChart = layoutFooter;
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }

  /** The layoutLiveStreamDownload part of the screen. */
  public static final class LiveStreamDownloadBinding {
    @NonNull public final View rootView;
    @NonNull public final TextView tvSuccessTitle;
    @NonNull public final TextView tvHeaderTitle;
    @NonNull public final ImageView ivHeaderImage;
    @NonNull public final TextView tvStepOne;
    @NonNull public final ImageView ivStepTwo;
    @NonNull public final TextView tvStepTwo;
    @NonNull public final Button btnDownload;

    /**
     * Looks up each of its seven views by its own id, with no aliases and in declaration order, so
     * the first missing one is the id named in the exception.
     */
    LiveStreamDownloadBinding(@NonNull View rootView) {
      this.rootView = rootView;
      tvSuccessTitle = find(rootView, com.norvirex.norvirex.R.id.tvSuccessTitle);
      tvHeaderTitle = find(rootView, com.norvirex.norvirex.R.id.tvHeaderTitle);
      ivHeaderImage = find(rootView, com.norvirex.norvirex.R.id.ivHeaderImage);
      tvStepOne = find(rootView, com.norvirex.norvirex.R.id.tvStepOne);
      ivStepTwo = find(rootView, com.norvirex.norvirex.R.id.ivStepTwo);
      tvStepTwo = find(rootView, com.norvirex.norvirex.R.id.tvStepTwo);
      btnDownload = find(rootView, com.norvirex.norvirex.R.id.btnDownload);
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
