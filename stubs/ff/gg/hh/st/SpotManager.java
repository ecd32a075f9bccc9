/* Stand-in for the ad SDK's spot (interstitial) ads: one instance a Context; a loaded
 * spot ad is shown, closed and used up at once. */
package ff.gg.hh.st;

import android.content.Context;

public class SpotManager {
    public static final int ANIM_SIMPLE = 1;

    private static SpotManager sInstance;
    private static Context sContext;

    private int animationType;
    private int orientation;
    private boolean loaded;

    public static SpotManager getInstance(Context context) {
        if (sInstance == null || sContext != context) {
            sInstance = new SpotManager();
            sContext = context;
        }
        return sInstance;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setSpotOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void loadSpotAds() {
        loaded = true;
    }

    public void showSpotAds(Context context, SpotDialogListener listener) {
        if (!loaded) {
            listener.onShowFailed();
            return;
        }
        loaded = false;
        listener.onShowSuccess();
        listener.onSpotClosed();
    }
}
