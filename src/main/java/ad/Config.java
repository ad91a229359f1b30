/*
 * Loads the ad SDK configuration once per process from assets in the "nio" folder and initializes
 * the ad SDKs. init checks for a debug marker asset and picks a language from the default locale.
 * It then reads config.json, or config.debug.json in debug mode, fills {lang:key} placeholders
 * from the language map, and parses the result into the shared static root that every getter
 * reads. Because of this, init must run before any getter, lang() or local-preference method,
 * since those use mRoot, sLang or sContext. Local key/value settings are kept as strings in the
 * private "_j_cfg" SharedPreferences file.
 */
package ad;

import ad.adapter.UnityInterstitialAd;
import ad.def.AdInfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Config
{
    private final static String TAG = "Config";

    private static JSONObject mRoot;
    private final static String DEFAULT_LANGUAGE = "en";
    private static Lang sLang;
    private static Lang sLangDefault;
    private static Context sContext;

    private static final String SDK_DIR = "nio";

    public static void init(Activity activity)
    {
        // Once the root is parsed, later calls return here, so language loading and SDK
        // initialization run only once.
        if (mRoot != null) return;
        sContext = activity.getApplicationContext();
        // Debug mode is on whenever the asset nio/debug.config has content; its text is otherwise
        // ignored.
        Util.DEBUG = !Util.isEmpty(Util.readAssetAsString(activity, getSdkFilePath("debug.config"), "utf-8"));
        if (Util.DEBUG)
        {
            Log.d(TAG, "---------------ADSDK-v13调试模式开启----------------");
            Toast.makeText(sContext, "---------------ADSDK-v13调试模式开启----------------", Toast.LENGTH_SHORT).show();
        }

        // Only the language part of the locale is kept, e.g. "zh_CN" becomes "zh" and "en_US"
        // becomes "en".
        String lang = Locale.getDefault().toString().split("_")[0];
        if (Util.DEBUG) Log.d(TAG, "Language:" + lang);
        sLang = new Lang(lang, loadLang(activity, lang));
        // Placeholders are replaced in the raw text before parsing, so translated values end up
        // inside the JSON strings.
        String json = Util.readAssetAsString(activity, getSdkFilePath("config" + (Util.DEBUG ? ".debug" : "") + ".json"), "utf-8");
        json = doReplace(json, sLang.map);
        // Empty or unparsable config leaves an empty root object instead of null, so the getters
        // below still work.
        if (Util.isEmpty(json)) json = "{}";
        try
        {
            mRoot = new JSONObject(json);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            mRoot = new JSONObject();
        }

        initSdks(activity);
    }

    /**
     * Falls back to lang_en.json when the requested language file is empty, and to an empty map
     * when both are empty or invalid.
     */
    private static JSONObject loadLang(Context context, String lang)
    {
        String json;

        json = Util.readAssetAsString(context, getSdkFilePath("lang_" + lang + ".json"), "utf-8");
        if (Util.isEmpty(json)) json = Util.readAssetAsString(context, getSdkFilePath("lang_en.json"), "utf-8");
        if (Util.isEmpty(json)) json = "{}";
        try
        {
            return new JSONObject(json);
        }
        catch (JSONException e)
        {
            return new JSONObject();
        }
    }


    public static Context getApplicationContext()
    {
        return sContext;
    }

    /**
     * For example "debug.config" becomes "nio/debug.config".
     */
    public static String getSdkFilePath(String name)
    {
        return SDK_DIR + "/" + name;
    }

    /**
     * Returns "" when there is no "appid" section or no entry for the given key.
     */
    public static String getAppId(String ad)
    {
        JSONObject appid = getJSONObject("appid");
        return appid == null ? "" : appid.optString(ad);
    }

    private static void initSdks(Activity activity)
    {
        if (Util.DEBUG) Log.d("配置", "ADMOB初始化，APPID：" + getAppId("admob"));
        // Runs after mRoot is set because the app id comes from the parsed config.
        MobileAds.initialize(activity, getAppId("admob"));

        UnityInterstitialAd.initialize(activity);

        if (Util.DEBUG)
            Log.d("配置", "MTG初始化，MTGID：" + getAppId("mtg") + ",MTGKEY:" + getAppId("mtgkey"));
    }

    public static final boolean has(String key)
    { return mRoot.has(key); }
    public static final String getString(String key)
    { return mRoot.optString(key); }
    public static final boolean getBoolean(String key)
    { return mRoot.optBoolean(key); }

    /**
     * The module's "ads" entry maps a name to a platform and adName, resolved through the
     * top-level "ads" table. For example, mob.ads.interstitial = {"platform":"admob","adName":"x"}
     * resolves to ads.admob.x.
     */
    public static final AdInfo getModuleAdInfo(String module, String name)
    {
        JSONObject ads = mRoot.optJSONObject(module).optJSONObject("ads");
        JSONObject ad = ads.optJSONObject(name);
        if (ad == null) return null;
        return getPlatformAdInfo(ad.optString("platform"), ad.optString("adName"));
    }
    /**
     * Returns null when the platform table, the ad entry or its non-empty "id" is missing.
     */
    public static final AdInfo getPlatformAdInfo(String platform, String adName)
    {
        JSONObject ads = mRoot.optJSONObject("ads");
        JSONObject platformAds = ads.optJSONObject(platform);
        if (platformAds == null) return null;
        JSONObject ad = platformAds.optJSONObject(adName);
        if (ad == null) return null;
        AdInfo i = new AdInfo();
        i.platformAdId = ad.optString("id");
        if (Util.isEmpty(i.platformAdId)) return null;
        i.typeFromString(ad.optString("type"));
        i.platformAdName = adName;
        i.platform = platform;
        return i;
    }

    public static JSONObject getJSONObject(String key)
    {
        return mRoot.optJSONObject(key);
    }


    /**
     * Looks in the current language first; on a miss it lazily loads English once and looks there,
     * returning "" if still not found.
     */
    public static final String lang(String key)
    {
        String string = sLang.map.optString(key, null);
        if (string == null)
        {
            // When the current language is already English, the fallback is an empty map, so a
            // second lookup in the same file is skipped.
            if (sLangDefault == null)
                sLangDefault = DEFAULT_LANGUAGE.equalsIgnoreCase(sLang.lang)
                ? new Lang("", new JSONObject())
                : new Lang(DEFAULT_LANGUAGE, loadLang(sContext, DEFAULT_LANGUAGE));
            string = sLangDefault.map.optString(key, "");
        }
        return string;
    }

    /**
     * Every value is stored through toString(), and a null value removes the key; commit() writes
     * synchronously.
     */
    public static void setLocalCfg(String key, Object value)
    {
        SharedPreferences.Editor editor = sContext.getSharedPreferences("_j_cfg", Context.MODE_PRIVATE).edit();
        if(value == null)
        {
            editor.remove(key);
        }
        else
        {
            editor.putString(key, value.toString());
        }
        editor.commit();
        if (Util.DEBUG) Log.d("Configer", "Config: " + key + " = " + value);
    }

    public static String getLocalString(String key, String def)
    {
        SharedPreferences prefs = sContext.getSharedPreferences("_j_cfg", Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }

    public static int getLocalInt(String key, int def)
    {
        SharedPreferences prefs = sContext.getSharedPreferences("_j_cfg", Context.MODE_PRIVATE);
        String v = prefs.getString(key, null);
        // The stored string is parsed, so def applies only when the key is absent, not when the
        // text is not a number.
        return v != null ? Integer.parseInt(v) : def;
    }

    public static final String getHomeActivity()
    {
        return getString("homeActivity");
    }


    /**
     * Matches {name:key} where both parts use letters, digits, '_' or '-'.
     */
    private static final Pattern sKeyValuePtn = Pattern.compile("\\{([a-zA-Z0-9_\\-]+?)\\:([a-zA-Z0-9_\\-]+?)\\}", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    // Replaces {lang:key} placeholders with the translated text; other placeholders are kept as they are
    private static final String doReplace(String text, JSONObject lang)
    {
        Matcher matcher;
        StringBuffer sb;

        sb = new StringBuffer();
        matcher = sKeyValuePtn.matcher(text);
        while (matcher.find())
        {
            String name = matcher.group(1);
            String value = matcher.group(2);
            if ("lang".equalsIgnoreCase(name))
                matcher.appendReplacement(sb, Matcher.quoteReplacement(lang.optString(value, "")));
            else
                matcher.appendReplacement(sb, matcher.group());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Pairs a language code with its string map; an empty code marks the empty English fallback.
     */
    private static class Lang
    {
        public String lang;
        public JSONObject map;
        public Lang(String lang, JSONObject map)
        {
            this.lang = lang;
            this.map = map;
        }
    }
}
