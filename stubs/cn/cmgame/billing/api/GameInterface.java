/* Stand-in for the China Mobile billing SDK, which is not here: it answers unpaid (2)
 * unless a test's own call to setNextAnswer set the next answer. */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
    public static final int UNPAID = 2;

    private static int sNextCode = UNPAID;
    private static Object sNextResult = "unpaid";
    public static String lastBillingIndex;
    public static String lastCpParam;

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object result);
    }

    /** For tests: the code and result that the next billing answers. */
    public static void setNextAnswer(int resultCode, Object result) {
        sNextCode = resultCode;
        sNextResult = result;
    }

    public static void initializeApp(Activity activity) {
    }

    public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
        lastBillingIndex = billingIndex;
        lastCpParam = cpParam;
        int code = sNextCode;
        Object result = sNextResult;
        setNextAnswer(UNPAID, "unpaid");
        callback.onResult(code, billingIndex, result);
    }
}
