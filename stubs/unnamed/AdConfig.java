// Stand-in for the ad service's placement settings (an outside ad SDK that is not rebuilt here).
package unnamed;

public class AdConfig {
    public String admobId;
    public String facebookId;
    public String extraUnitId;
    public String extraAppId;
    public boolean interstitial;
}
