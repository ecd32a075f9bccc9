/*
 * Drives video and interstitial "spot" ads from static calls the game makes, with every SDK call
 * passed through handlers. InitSetting hands the app key pair to a handler built at class load.
 * That handler initializes AdManager, starts an asynchronous fetch of the OpenSliding online
 * parameter, and configures spot ads. Init stores the activity and builds sVideoHandler, to which
 * PreloadVideo, CheckVideoPrepare and ShowVideo post by message type. Listener callbacks write
 * sLatestResultCode, which GetLastErrorCode reads without clearing, and most video failures fall
 * back to showing a spot ad.
 */
package com.lorrono.dddr.qingge.mi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ff.gg.hh.AdManager;
import ff.gg.hh.onlineconfig.OnlineConfigCallBack;
import ff.gg.hh.st.SpotDialogListener;
import ff.gg.hh.st.SpotManager;
import ff.gg.hh.video.VideoAdManager;
import ff.gg.hh.video.listener.VideoAdListener;
import ff.gg.hh.video.listener.VideoAdRequestListener;

import game.helper.gameLog;

public class SlidingHelper {
    /**
     * Message types for sVideoHandler; its default branch ignores any other value.
     */
    private final static int VIDEO_AD = 100;
    private final static int CHECK_VIDEO_AD = 101;
    private final static int SHOW_VIDEO = 102;

    private static Activity sActivity = null;
    private static Handler sVideoHandler;

    /**
     * Last ad outcome: 0 while a check or show is in progress, 1 once a video is ready or has
     * played, and -1 for request error code -1. Interrupted playback gives -2, a spot that fails
     * to show gives -3, and a closed spot gives 2.
     */
    private static int sLatestResultCode = 0;
    /**
     * Holds the OpenSliding online value once fetched, or "No" if the fetch fails. Until either
     * callback arrives, GetOnlineParam returns "Unknow".
     */
    private static String sOpenSlidingCode = "Unknow";

    /**
     * Created at class load, so it runs on the Looper of the thread that first touches
     * SlidingHelper. It reads sActivity, which Init must set before the message is handled.
     */
    private static Handler sInitMsgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                gameLog.e("video", "receive Init Msg");
                String appID = msg.getData().getString("key");
                String appSecret = msg.getData().getString("secret");
                AdManager.getInstance(sActivity).init(appID, appSecret);
                AdManager.getInstance(sActivity).asyncGetOnlineConfig("OpenSliding", new OnlineConfigCallBack(){
                    public void onGetOnlineConfigSuccessful(String key , String value) {
                        gameLog.e("video", "onGetOnlineConfigSuccessful, value=" + value);
                        sOpenSlidingCode = value;
                    }

                    public void onGetOnlineConfigFailed(String key) {
                        gameLog.e("video", "onGetOnlineConfigFailed");
                        sOpenSlidingCode = "No";
                    }
                });
                SpotManager.getInstance(sActivity).setAnimationType(SpotManager.ANIM_SIMPLE);
                SpotManager.getInstance(sActivity).setSpotOrientation(0);
            }
        }
    };

    /**
     * The key pair is passed through the message bundle, so AdManager init happens on the
     * handler's thread after this method returns.
     */
    public static void InitSetting(String appID, String appSecret)
    {
        gameLog.e("video", "send Init Msg");
        Message msg = new Message();
        msg.what = 0;
        Bundle data = new Bundle();
        data.putString("key", appID);
        data.putString("secret", appSecret);
        msg.setData(data);
        sInitMsgHandler.sendMessage(msg);
    }

    /**
     * Must run before PreloadVideo, ShowVideo or CheckVideoPrepare, because they post to the
     * handler created here.
     */
    public static void Init(Activity activity) {
        sActivity = activity;
        InitHandle();
        gameLog.e("video", "Init");
    }

    public static void PreloadVideo() {
        sendMsgToHandler(VIDEO_AD);
    }

    public static void ShowVideo() {
        sendMsgToHandler(SHOW_VIDEO);
    }

    public static void CheckVideoPrepare() {
        sendMsgToHandler(CHECK_VIDEO_AD);
    }

    /**
     * Unlike PayHelper's result, this is not cleared on read; the value stays until the next
     * check, show or callback.
     */
    public static int GetLastErrorCode() {
        return sLatestResultCode;
    }
    
    public static String GetOnlineParam() {
    	return sOpenSlidingCode;
    }

    public static void Destroy() {
        VideoAdManager.getInstance(sActivity).onDestroy();
    }

    private static void InitHandle()
    {
        sVideoHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what)
                {
                    // Requests both a video and spot ads without a listener, so this branch never
                    // changes the result code.
                    case VIDEO_AD:
                        /* Begin request video ad */
                        VideoAdManager.getInstance(sActivity).requestVideoAd();
                        SpotManager.getInstance(sActivity).loadSpotAds();
                        gameLog.d("video", "End VIDEO_AD");
                        break;
                    case CHECK_VIDEO_AD:
                        // Reset to 0 first, so a caller polling GetLastErrorCode sees 0 until the
                        // request listener writes 1 or -1.
                        sLatestResultCode = 0;
                        gameLog.d("video", "Begin Check Video!");
                        VideoAdManager.getInstance(sActivity).requestVideoAd(new VideoAdRequestListener() {
                            @Override
                            public void onRequestSucceed(){
                                sLatestResultCode = 1;
                                gameLog.e("video", "CheckVideoPrepare onRequestSucceed");
                                // 加载成功
                            }

                            @Override
                            public void onRequestFail(int errorCode){
                                // Only error code -1 is stored. Any other code shows a spot ad
                                // instead, whose listener may later write -3 or 2, and the log
                                // line prints the code as it stands at that moment.
                                if(errorCode == -1) {
                                    sLatestResultCode = errorCode;
                                } else {
                                    ShowSpot();
                                }
                                gameLog.e("video", "CheckVideoPrepare onRequestFail ErrorCode" + sLatestResultCode);
                                // 加载失败
                            }
                        });
                        break;
                    case SHOW_VIDEO:
                        // Reset to 0 so a poll during playback does not return the outcome of an
                        // earlier ad.
                        sLatestResultCode = 0;
                        gameLog.d("video", "Begin ShowVideo!");
                        VideoAdManager.getInstance(sActivity).showVideo(sActivity, new VideoAdListener() {

                            // 下载完成
                            @Override
                            public void onDownloadComplete(String filePath){
                                gameLog.e("video", "download complete: " + filePath);
                            }

                            // 开始下载
                            @Override
                            public void onNewApkDownloadStart() {
                                gameLog.e("video", "开始下载");
                            }

                            // 视频加载完毕
                            @Override
                            public void onVideoLoadComplete(){
                                gameLog.e("video", "视频加载完成");
                            }

                            // 播放失败
                            @Override
                            public void onVideoPlayFail(){
                                // A failed playback falls back to a spot ad. The result stays 0
                                // unless the spot listener writes -3 or 2.
                                ShowSpot();
                                gameLog.d("video", "failed");
                            }

                            // 播放完成
                            @Override
                            public void onVideoPlayComplete(){
                                sLatestResultCode = 1;
                                gameLog.d("video", "complete");
                            }

                            // 中断播放
                            @Override
                            public void onVideoPlayInterrupt(){
                                sLatestResultCode = -2;
                                gameLog.d("video", "interrupt");
                            }
                        });
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Shows an interstitial spot ad. Only a failure (-3) or a close (2) changes the shared result;
     * a successful show and a click just log.
     */
    private static void ShowSpot()
    {
        SpotManager.getInstance(sActivity).showSpotAds(sActivity, new SpotDialogListener() {
            @Override
            public void onShowSuccess() {
                gameLog.d("Video", "Spot Success!");
            }
            @Override
            public void onShowFailed() {
                gameLog.d("Video", "Spot Failed!");
                sLatestResultCode = -3;
            }
            @Override
            public void onSpotClosed() {
                gameLog.d("Video", "Spot Close!");
                sLatestResultCode = 2;
            }

            @Override
            public void onSpotClick(boolean isWebPath){
                gameLog.d("Video", "Spot Click!");
            }
        });
    }

    /**
     * Obtains a pooled Message from sVideoHandler and sends it to that handler. Because
     * sVideoHandler is null until Init runs, a call made earlier throws NullPointerException.
     */
    private static synchronized void sendMsgToHandler(int type)
    {
        Message msg = sVideoHandler.obtainMessage();
        msg.what = type;
        msg.sendToTarget();
    }
}
