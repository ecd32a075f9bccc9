/* Stand-in for the ad SDK's online setting callback. */
package ff.gg.hh.onlineconfig;

public interface OnlineConfigCallBack {
    void onGetOnlineConfigSuccessful(String key, String value);

    void onGetOnlineConfigFailed(String key);
}
