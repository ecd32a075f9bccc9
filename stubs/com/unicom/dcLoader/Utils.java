/* Stand-in for the China Unicom billing SDK, which is not here: it answers unpaid (2)
 * unless a test's own call to setNextAnswer set the next answer. */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class Utils {
    public static final int UNPAID = 2;

    private static final Utils sInstance = new Utils();
    private static int sNextCode = UNPAID;
    public static String lastPayCode;

    public interface UnipayPayResultListener {
        void PayResult(String tradeID, int resultCode, int selectType, String msg);
    }

    public static Utils getInstances() {
        return sInstance;
    }

    /** For tests: the code that the next payment answers. */
    public static void setNextAnswer(int resultCode) {
        sNextCode = resultCode;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        Log.d("dcLoader", "initSDK");
    }

    public void pay(Context context, String payCode, UnipayPayResultListener listener) {
        lastPayCode = payCode;
        int code = sNextCode;
        sNextCode = UNPAID;
        listener.PayResult(UUID.randomUUID().toString(), code, 0, code == UNPAID ? "unpaid" : "");
    }
}
