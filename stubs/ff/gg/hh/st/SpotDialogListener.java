/* Stand-in for the ad SDK's spot ad listener. */
package ff.gg.hh.st;

public interface SpotDialogListener {
    void onShowSuccess();

    void onShowFailed();

    void onSpotClosed();

    void onSpotClick(boolean isWebPath);
}
