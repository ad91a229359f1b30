package ad.def;

/**
 * One configured ad: its platform, its name in the platform's table, the platform's id and its
 * type.
 */
public class AdInfo
{
    public String platform;
    public String platformAdName;
    public String platformAdId;
    /** "interstitial" and "reward" are kept as these constants, so callers may compare with ==. */
    public String type;

    public void typeFromString(String name)
    {
        if ("interstitial".equals(name)) type = "interstitial";
        else if ("reward".equals(name)) type = "reward";
        else type = name;
    }
}
