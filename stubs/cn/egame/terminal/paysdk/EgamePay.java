/* Stand-in for the China Telecom billing SDK, which is not here: it answers unpaid
 * (payFailed) unless a test's own call to setNextAnswer set the next answer. */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int UNPAID = -100;

    private static int sNextAnswer = UNPAID;
    public static Map<String, String> lastParams;

    /** For tests: SUCCESS, CANCEL or an error code for the next payment. */
    public static void setNextAnswer(int answer) {
        sNextAnswer = answer;
    }

    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        lastParams = params;
        int answer = sNextAnswer;
        sNextAnswer = UNPAID;
        if (answer == SUCCESS) {
            listener.paySuccess(params);
        } else if (answer == CANCEL) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, answer);
        }
    }
}
