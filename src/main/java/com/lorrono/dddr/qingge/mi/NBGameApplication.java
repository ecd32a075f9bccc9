/*
 * Runs once when the app process starts: it loads a native library, then sets up the Unipay, Mi
 * game center and Bugly crash-report SDKs in that order, before any activity exists.
 */
package com.lorrono.dddr.qingge.mi;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import game.helper.gameLog;

public class NBGameApplication extends Application {

    public void onCreate() {
        super.onCreate();
        System.loadLibrary("megjb");

        // The listener given to initSDK logs an init-failed line whenever it is called, whatever
        // result code arrives.
        Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
            public void PayResult(String tradeID, int resultCode, int selectType, String msg) {
                gameLog.d("LianTong", "InitFailed!");
            }
        });
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, appInfo);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Crash reports are tagged with a fixed user ID string, and the same value is written to
        // the Bugly log just below.
        CrashReport.setUserId("774");
        BuglyLog.setCache(0);
        BuglyLog.d("SOID", "774");
    }

    public void onTerminate() {
        super.onTerminate();
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
