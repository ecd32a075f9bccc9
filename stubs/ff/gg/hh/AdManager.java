/* Stand-in for the ad SDK, which is not here: the online settings are a key-value map
 * that a test fills with setOnlineConfig; callbacks come at once. */
package ff.gg.hh;

import android.content.Context;

import ff.gg.hh.onlineconfig.OnlineConfigCallBack;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final AdManager sInstance = new AdManager();
    private static final Map<String, String> sOnlineConfig = new HashMap<String, String>();

    private String appId;
    private String appSecret;

    public static AdManager getInstance(Context context) {
        return sInstance;
    }

    /** For tests: the value the service holds for key; null holds none. */
    public static void setOnlineConfig(String key, String value) {
        if (value == null) {
            sOnlineConfig.remove(key);
        } else {
            sOnlineConfig.put(key, value);
        }
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void asyncGetOnlineConfig(String key, OnlineConfigCallBack callBack) {
        String value = sOnlineConfig.get(key);
        if (value == null) {
            callBack.onGetOnlineConfigFailed(key);
        } else {
            callBack.onGetOnlineConfigSuccessful(key, value);
        }
    }
}
