package ad.def;

/**
 * Receives the events of a full-screen ad. Clicks and impressions are optional.
 */
public abstract class MobAdObserver
{
    public abstract void onLoad();

    public abstract void onClose();

    public abstract void onFailedLoad(int errorCode);

    public void onClicked()
    {
    }

    public void onImpression()
    {
    }
}
