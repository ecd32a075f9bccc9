/* Stand-in for the ad SDK's video request listener. */
package ff.gg.hh.video.listener;

public interface VideoAdRequestListener {
    void onRequestSucceed();

    void onRequestFail(int errorCode);
}
