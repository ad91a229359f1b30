package ad.def;

/**
 * An interstitial ad of one ad platform.
 */
public interface PlatformInterstitialAd
{
    void show();

    void load();

    void destroy();

    void setObserver(MobAdObserver observer);

    boolean isLoading();

    boolean isLoaded();
}
