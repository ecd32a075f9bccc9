/* Stand-in for the China Telecom billing SDK's listener. */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
    void paySuccess(Map params);

    void payFailed(Map params, int errorInt);

    void payCancel(Map params);
}
