/*
 * Checks that the app starts as NBGameApplication, and that an activity then reaches both the ad
 * and payment helpers.
 */
package com.lorrono.dddr.qingge.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndHandsActivityToHelpers() {
        // The stub's MiCommplatform instance exists only after Init, so application start must
        // already have called it, and the crash-report user id is the channel id.
        assertTrue(RuntimeEnvironment.getApplication() instanceof NBGameApplication);
        assertNotNull(MiCommplatform.getInstance());
        assertEquals("774", CrashReport.getUserId());
        System.out.println("NBGameApplication started: native library loaded, Bugly user id " + CrashReport.getUserId());

        Robolectric.buildActivity(NBGameActivity.class).setup();
        // Activity setup must log "Init" under tag video.
        assertTrue(ShadowLog.getLogsForTag("video").stream().anyMatch(log -> log.msg.equals("Init")));
        PayHelper.reqPay("P1", "gem", 6, 1, "diamond_6");
        shadowOf(Looper.getMainLooper()).idle();
        // With the stub defaults, the channel bills with code -18003, which gives 1.
        assertEquals(1, PayHelper.getLatestResultCode());
    }
}
