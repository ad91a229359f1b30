package ad.def;

/**
 * Receives the events of a rewarded video ad.
 */
public interface MobRewardedVideoAdObserver
{
    void onLoad();

    void onClose();

    void onFailedLoad(int errorCode);
}
