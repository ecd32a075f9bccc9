/* Stand-in for the ad SDK's video ads: one instance a Context; a request loads a video
 * unless a test's own call to setNextRequestFail set it to fail; a loaded video plays to
 * its end at once and is used up. */
package ff.gg.hh.video;

import android.content.Context;

import ff.gg.hh.video.listener.VideoAdListener;
import ff.gg.hh.video.listener.VideoAdRequestListener;

public class VideoAdManager {
    private static VideoAdManager sInstance;
    private static Context sContext;
    private static Integer sNextFailCode;

    private boolean loaded;

    public static VideoAdManager getInstance(Context context) {
        if (sInstance == null || sContext != context) {
            sInstance = new VideoAdManager();
            sContext = context;
        }
        return sInstance;
    }

    /** For tests: the next request fails with errorCode. */
    public static void setNextRequestFail(int errorCode) {
        sNextFailCode = errorCode;
    }

    public void requestVideoAd() {
        requestVideoAd(null);
    }

    public void requestVideoAd(VideoAdRequestListener listener) {
        Integer failCode = sNextFailCode;
        sNextFailCode = null;
        loaded = failCode == null;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onRequestSucceed();
        } else {
            listener.onRequestFail(failCode);
        }
    }

    public void showVideo(Context context, VideoAdListener listener) {
        if (!loaded) {
            listener.onVideoPlayFail();
            return;
        }
        loaded = false;
        listener.onVideoLoadComplete();
        listener.onVideoPlayComplete();
    }

    public void onDestroy() {
        loaded = false;
    }
}
