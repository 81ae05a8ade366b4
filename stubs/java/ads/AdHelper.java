// Stand-in for the app's ad helper: ads are not rebuilt. No banner is ever loaded; the containers
// stay empty and the listener hears that the ad failed, so the screens keep their layout.
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdHelper {
    public AdHelper(Activity activity, TextView removeAdsText, String removeAdsKey) {
    }

    public void loadBanner(Activity activity, ViewGroup adContainer, ViewGroup bannerContainer, View footer,
                           String adUnitId, AdListener listener) {
        listener.onAdFailed();
    }

    public void showBannerAd(Activity activity, ViewGroup adContainer, ViewGroup bannerContainer, View footer,
                             String adUnitId, AdListener listener) {
        loadBanner(activity, adContainer, bannerContainer, footer, adUnitId, listener);
    }
}
