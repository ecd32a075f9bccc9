/* Stand-in for the channel's sign-in and billing SDK, which is not here: it signs in and
 * answers unpaid unless a test's own call to setNextAnswer set the next answers. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int PAY_UNPAID = -18003;

    private static MiCommplatform sInstance;
    private static int sNextLoginCode = LOGIN_SUCCESS;
    private static int sNextPayCode = PAY_UNPAID;
    public static MiBuyInfo lastBuyInfo;

    public static void Init(Context context, MiAppInfo appInfo) {
        sInstance = new MiCommplatform();
        Log.d("MiCommplatform", "Init appId=" + appInfo.getAppId());
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    /** For tests: the codes that the next sign-in and the next payment answer. */
    public static void setNextAnswer(int loginCode, int payCode) {
        sNextLoginCode = loginCode;
        sNextPayCode = payCode;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = sNextLoginCode;
        sNextLoginCode = LOGIN_SUCCESS;
        listener.finishLoginProcess(code, code == LOGIN_SUCCESS ? new MiAccountInfo() : null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        int code = sNextPayCode;
        sNextPayCode = PAY_UNPAID;
        listener.finishPayProcess(code);
    }
}
