/* Stand-in for the ad SDK's video playing listener. */
package ff.gg.hh.video.listener;

public interface VideoAdListener {
    void onDownloadComplete(String filePath);

    void onNewApkDownloadStart();

    void onVideoLoadComplete();

    void onVideoPlayFail();

    void onVideoPlayComplete();

    void onVideoPlayInterrupt();
}
