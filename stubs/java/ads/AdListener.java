// Stand-in for the app's ad-banner callback: ads are not rebuilt (see AdHelper).
package ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed();
}
