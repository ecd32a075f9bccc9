package com.lorrono.dddr.qingge.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ff.gg.hh.AdManager;
import ff.gg.hh.video.VideoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingHelperTest {

    @Before
    public void start() {
        Robolectric.buildActivity(NBGameActivity.class).setup();
    }

    private int adResult() {
        shadowOf(Looper.getMainLooper()).idle();
        return SlidingHelper.GetLastErrorCode();
    }

    @Test
    public void initSettingReadsOpenSliding() {
        // Before any InitSetting, the online param reads "Unknow".
        assertEquals("Unknow", SlidingHelper.GetOnlineParam());
        AdManager.setOnlineConfig("OpenSliding", "1");
        // InitSetting hands the id and secret to AdManager and fetches OpenSliding, and its value
        // "1" becomes the param once the looper runs.
        SlidingHelper.InitSetting("app-7", "secret-7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app-7", AdManager.getInstance(null).getAppId());
        assertEquals("secret-7", AdManager.getInstance(null).getAppSecret());
        assertEquals("1", SlidingHelper.GetOnlineParam());

        // With the key removed, the fetch fails and the param becomes "No".
        AdManager.setOnlineConfig("OpenSliding", null);
        SlidingHelper.InitSetting("app-7", "secret-7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No", SlidingHelper.GetOnlineParam());
    }

    @Test
    public void preloadedVideoPlays() {
        SlidingHelper.PreloadVideo();
        SlidingHelper.ShowVideo();
        assertEquals(1, adResult());
    }

    @Test
    public void checkVideoPrepare() {
        SlidingHelper.CheckVideoPrepare();
        assertEquals(1, adResult());
        VideoAdManager.setNextRequestFail(-1);
        // Request failure -1 reports -1, while -5 reports -3.
        SlidingHelper.CheckVideoPrepare();
        assertEquals(-1, adResult());
        VideoAdManager.setNextRequestFail(-5);
        SlidingHelper.CheckVideoPrepare();
        assertEquals(-3, adResult());
        // After a preload, the same -5 failure reports 2 instead.
        SlidingHelper.PreloadVideo();
        shadowOf(Looper.getMainLooper()).idle();
        VideoAdManager.setNextRequestFail(-5);
        SlidingHelper.CheckVideoPrepare();
        assertEquals(2, adResult());
    }

    @Test
    public void showVideoFallsBackToSpot() {
        SlidingHelper.ShowVideo();
        assertEquals(-3, adResult());
        SlidingHelper.PreloadVideo();
        shadowOf(Looper.getMainLooper()).idle();
        // The stub's onDestroy drops the loaded video, yet a preloaded ShowVideo still reports 2,
        // where with no preload it reported -3.
        SlidingHelper.Destroy();
        SlidingHelper.ShowVideo();
        assertEquals(2, adResult());
    }
}
