// Stand-in for the ad service's banner (an outside ad SDK that is not rebuilt here): no network;
// load() puts a plain "Ad" placeholder into the container and destroy() takes it out again.
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerAdManager {
    private final ViewGroup container;
    private final TextView placeholder;

    public BannerAdManager(Activity activity, AdConfig config, ViewGroup container) {
        this.container = container;
        placeholder = new TextView(activity);
        placeholder.setText("Ad");
    }

    public void load() {
        container.addView(placeholder);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        container.removeView(placeholder);
    }
}
