// Stand-in for the ad service's interstitial (an outside ad SDK that is not rebuilt here): with no
// network it never has an ad to show, so show() hands straight on to the callback.
package unnamed;

import android.app.Activity;

public class InterstitialAdManager {
    public InterstitialAdManager(Activity activity, AdConfig config) {
    }

    public void load() {
    }

    public void show(AdCallback callback) {
        callback.onAdFinished();
    }

    public void destroy() {
    }
}
