// Stand-in for the ad service's callback (an outside ad SDK that is not rebuilt here).
package unnamed;

public interface AdCallback {
    void onAdFinished();
}
