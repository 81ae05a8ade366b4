/*
 * Binds the story player layout, whose root is a PullDownLayout. The constructor looks up a
 * background image, a relative layout for main content, a story pager, left and right touch areas,
 * a stories progress view, and a finish section. That section holds a Lottie animation view,
 * thank-you text, a share layout and the WhatsApp, elsewhere and replay buttons. Both inflate
 * overloads reach the constructor only through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.norvirex.R;

/** View binding of layout activity_story_common (hand-written in the form the view-binding generator gives). */
public final class ActivityStoryCommonBinding {
  private final com.norvirex.android.view.PullDownLayout rootView;

  public final com.norvirex.android.view.PullDownLayout pullDownLayout;

  public final android.widget.ImageView backgroundImage;

  public final android.widget.RelativeLayout rtlMainContent;

  public final com.norvirex.android.view.StoryViewPager viewPager;

  public final android.view.View leftTouchArea;

  public final android.view.View rightTouchArea;

  public final com.teresaholfeld.stories.StoriesProgressView storiesProgressView;

  public final android.widget.RelativeLayout rtlFinishContent;

  public final com.airbnb.lottie.LottieAnimationView lottieView;

  public final android.widget.TextView thankYouText;

  public final android.widget.LinearLayout rtlShare;

  public final android.widget.Button whatsAppButton;

  public final android.widget.Button elsewhereButton;

  public final android.widget.Button replayButton;

  private ActivityStoryCommonBinding(View rootView) {
    // If the layout root is not a PullDownLayout, this cast throws ClassCastException before any
    // lookup.
    this.rootView = (com.norvirex.android.view.PullDownLayout) rootView;
    // findViewById also checks the view it is called on, so if the root itself carries
    // R.id.pullDownLayout, this field is the same object as rootView.
    pullDownLayout = rootView.findViewById(R.id.pullDownLayout);
    backgroundImage = rootView.findViewById(R.id.backgroundImage);
    rtlMainContent = rootView.findViewById(R.id.rtlMainContent);
    viewPager = rootView.findViewById(R.id.viewPager);
    // The touch areas are bare Views, and this binding sets no listeners on them.
    leftTouchArea = rootView.findViewById(R.id.leftTouchArea);
    rightTouchArea = rootView.findViewById(R.id.rightTouchArea);
    // The progress view and the Lottie view come from external libraries. The binding only holds
    // references to them and configures nothing.
    storiesProgressView = rootView.findViewById(R.id.storiesProgressView);
    rtlFinishContent = rootView.findViewById(R.id.rtlFinishContent);
    lottieView = rootView.findViewById(R.id.lottieView);
    thankYouText = rootView.findViewById(R.id.thankYouText);
    rtlShare = rootView.findViewById(R.id.rtlShare);
    whatsAppButton = rootView.findViewById(R.id.whatsAppButton);
    elsewhereButton = rootView.findViewById(R.id.elsewhereButton);
    // Each lookup gives null for an absent id, and nothing here checks for that.
    replayButton = rootView.findViewById(R.id.replayButton);
  }

  public com.norvirex.android.view.PullDownLayout getRoot() {
    return rootView;
  }

  public static ActivityStoryCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoryCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_story_common, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoryCommonBinding bind(View rootView) {
    return new ActivityStoryCommonBinding(rootView);
  }
}
