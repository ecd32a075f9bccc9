/*
 * Routes in-app purchase requests to one of several payment SDKs and reports the outcome through a
 * single shared result code that the game polls. Mi-platform requests go through reqPay, which
 * posts to a handler so that Mi login runs on that handler's thread, and a successful login then
 * starts the Mi unified payment. SMS requests choose an SDK from the SIM operator string, and most
 * of those paths also post to a per-SDK handler before calling the SDK. Every SDK callback writes
 * sLatestResultCode, which getLatestResultCode reads and clears. Init must run first, because it
 * stores the activity that every SDK call uses and it builds the Mi handler.
 */
package com.lorrono.dddr.qingge.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import game.helper.gameLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayHelper {
    /**
     * Activity passed to every SDK call and to the toast. Only Init sets it.
     */
    private static Activity sActivity = null;

    /**
     * Outcome of the latest request: -1 while pending, 0 on success, 1 on failure, and 2 on the
     * paths the code logs as cancel. Each request entry point resets it to -1.
     */
    private static int sLatestResultCode = -1;
    private static String sLatestResultMessage = "";

    private static String sOrderID = "";
    private static int sPayMoney = 0;
    /**
     * sUserID and sProductCode carry reqPay's arguments across the asynchronous login to doMiPay.
     * A second reqPay before the first login finishes overwrites what the first purchase will
     * send.
     */
    private static String sUserID = "";
    private static String sProductCode = "";

    /**
     * This handler stays null until InitMsgHandle runs, so reqPay depends on Init having been
     * called first.
     */
    private static Handler sPayMsgHandler;
    /**
     * Code 0 moves straight on to doMiPay. -18006 leaves the result untouched, so it stays -1 from
     * reqPay. -102 and any unlisted code give 1, and -12 gives 2.
     */
    private static OnLoginProcessListener sLoginListener = new OnLoginProcessListener() {
        public void finishLoginProcess(int code, MiAccountInfo info) {
            gameLog.e("XiaoMiPayHelper", "Login Finish");
            switch (code) {
                case 0:
                    gameLog.e("XiaoMiPayHelper", "Login Success");
                    doMiPay();
                    break;
                case -102:
                    gameLog.e("XiaoMiPayHelper", "Login Fail");
                    sLatestResultCode = 1;
                    break;
                case -18006:
                    break;
                case -12:
                    gameLog.e("XiaoMiPayHelper", "Login Cancel");
                    sLatestResultCode = 2;
                    break;
                default:
                    gameLog.e("XiaoMiPayHelper", "Login UnknowFailed");
                    sLatestResultCode = 1;
                    break;
            }
        }
    };

    /**
     * Maps Mi pay codes to the shared result: 0 to 0, -18004 to 2, and -18003 or any unlisted code
     * to 1. -18006 keeps the earlier value, which is -1 after reqPay.
     */
    private static OnPayProcessListener sPayListener = new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                gameLog.e("XiaoMiPayHelper", "PayFinish Code:" + code);
                switch (code) {
                    case 0:
                        sLatestResultCode = 0;
                        break;
                    case -18004:
                        sLatestResultCode = 2;
                        break;
                    case -18003:
                        sLatestResultCode = 1;
                        break;
                    case -18006:
                        break;
                    default:
                        sLatestResultCode = 1;
                        break;
                }
        }
    };

    /**
     * The handler is built first, on the calling thread's Looper; both carrier SDKs are then
     * initialized with the stored activity.
     */
    public static void Init(Activity activity)
    {
        sActivity = activity;
        InitMsgHandle();
        GameInterface.initializeApp(sActivity);
        EgamePay.init(sActivity);
    }

    /**
     * The anonymous Handler binds to the Looper of the thread that calls Init, so miLogin runs on
     * that thread.
     */
    private static void InitMsgHandle()
    {
        sPayMsgHandler = new Handler()
        {
            public void handleMessage(Message msg) {
                if(msg.what == 0) {
                    MiCommplatform.getInstance().miLogin(sActivity, sLoginListener);
                }
            }
        };
    }

    /**
     * Only code and goodID reach the Mi SDK, as user info and product code, and price is kept in
     * sPayMoney. The login and payment happen later on the handler thread, so the result reads -1
     * until a listener writes it.
     */
    public static void reqPay(String code, String unit, int price, int number, String goodID)
    {
        gameLog.e("XiaoMiPayHelper", "reqPay goodID:" + goodID);
        sLatestResultCode = -1;
        sPayMoney = price;
        sUserID = code;
        sProductCode = goodID;
        Message msg = new Message();
        msg.what = 0;
        sPayMsgHandler.sendMessage(msg);
    }

    private static void doMiPay() {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // Each attempt gets a fresh random UUID as its order ID. The count is fixed at 1 whatever
        // number was requested.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setCpUserInfo(sUserID);
        miBuyInfo.setProductCode(sProductCode);
        miBuyInfo.setCount(1);
        MiCommplatform.getInstance().miUniPay(sActivity, miBuyInfo, sPayListener);
    }

    /**
     * Unlike the other SMS paths, this calls GameInterface directly on the caller's thread. The
     * order ID is the pay code followed by GameAnalysisHelper.GetChannelLastFourID().
     */
    public static void PaySMSByYD(String code, String goodName, int price, int number, String goodID)
    {
        gameLog.d("MiGuPayHelper", "ReqPayBySMS Buy payID = " + code + " goodName = " + goodName + " BySMS");
        sLatestResultCode = -1;
        String orderID = code + GameAnalysisHelper.GetChannelLastFourID();
        GameInterface.doBilling(sActivity, true, true, getMiGuGoodID(goodID), orderID, MiGuPayCallback);
    }

    /**
     * Maps the four known goods to this SDK's IDs. For example diamond_1 gives 004 and diamond_6
     * gives 003, while any other ID gives invalid and a null goodID throws.
     */
    private static String getMiGuGoodID(String goodID) {
        return goodID.equals("vip") ? "001" : goodID.equals("dog") ? "002" : goodID.equals("diamond_1") ? "004" : goodID.equals("diamond_6") ? "003" : "invalid";
    }

    /**
     * Result 1 counts as success unless the result object's string is "10", which is logged as a
     * timeout and stored as 1. Code 2 stores 1, code 4 stores 0, and any other code stores 2. The
     * default label sits before case 4, but a switch still matches case 4 by its value.
     */
    static final GameInterface.IPayCallback MiGuPayCallback = new GameInterface.IPayCallback() {
        public void onResult(int resultCode, String billingIndex, Object result) {
            switch (resultCode) {
                case 1:
                    if ("10".equals(result.toString())) {
                        gameLog.d("MiGuPay", "TimeOut:" + result.toString());
                        sLatestResultCode = 1;
                    } else {
                        gameLog.d("MiGuPay", "Success");
                        sLatestResultCode = 0;
                    }
                    break;
                case 2:
                    gameLog.d("MiGuPay", "FAILED:" + result.toString());
                    sLatestResultCode = 1;
                    break;
                default:
                    gameLog.d("MiGuPay", "Cancel:" + result.toString());
                    sLatestResultCode = 2;
                    break;
                case 4:
                    gameLog.d("MiGuPay", "SUBSCRIBED");
                    sLatestResultCode = 0;
                    break;
            }
        }
    };

    /**
     * The same four goods are mapped to the TOOL aliases sent to EgamePay; anything else gives
     * invalid.
     */
    private static String GetAYXSdkGoodID(String goodID) {
        return goodID.equals("vip") ? "TOOL1" : goodID.equals("dog") ? "TOOL2" : goodID.equals("diamond_1") ? "TOOL4" : goodID.equals("diamond_6") ? "TOOL3" : "invalid";
    }

    /**
     * This handler is created when PayHelper loads, so it uses the Looper of the thread that first
     * touches the class. It unpacks the bundle that PaySMSByAYX builds.
     */
    private static Handler sAYXPayMsgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String goodID = msg.getData().getString("goodID");
                // The channel suffix is appended to the pay code, and the result is sent to the
                // SDK as cpParams.
                String code = msg.getData().getString("payID") + GameAnalysisHelper.GetChannelLastFourID();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("toolsAlias", GetAYXSdkGoodID(goodID));
                params.put("priority", "sms");
                params.put("cpParams", code);
                new AlertDialog.Builder(sActivity).setTitle("支付SDK");
                // Each of the three callbacks writes the shared result: success 0, failure 1 (with
                // the SDK error logged), and cancel 2.
                EgamePay.pay(sActivity, params, new EgamePayListener() {
                    public void paySuccess(Map params) {
                        gameLog.d("game", "道具" + params.get("toolsAlias") + "支付成功");
                        sLatestResultCode = 0;
                    }

                    public void payFailed(Map params, int errorInt) {
                        gameLog.d("game", "道具" + params.get("toolsAlias") + "支付失败：错误代码：" + errorInt);
                        sLatestResultCode = 1;
                    }

                    public void payCancel(Map params) {
                        gameLog.d("game", "道具" + params.get("toolsAlias") + "支付已取消");
                        sLatestResultCode = 2;
                    }
                });
            }
        }
    };

    /**
     * Only goodID and the pay code travel in the message; goodName, price and number are not used.
     */
    public static void PaySMSByAYX(String code, String goodName, int price, int number, String goodID)
    {
        sLatestResultCode = -1;
        gameLog.d("aiyouxi_new", "reqPay");
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("goodID", goodID);
        bundle.putString("payID", code);
        msg.setData(bundle);
        sAYXPayMsgHandler.sendMessage(msg);
    }

    /**
     * Uses the same goods-to-ID table as getMiGuGoodID.
     */
    private static String GetLTSdkGoodID(String goodID) {
        return goodID.equals("vip") ? "001" : goodID.equals("dog") ? "002" : goodID.equals("diamond_1") ? "004" : goodID.equals("diamond_6") ? "003" : "invalid";
    }

    /**
     * Unipay result 1 maps to 0 and 3 maps to 2. Result 2 and any unlisted code map to 1, with
     * selectType and msg logged.
     */
    private static Utils.UnipayPayResultListener sUniPayListener = new Utils.UnipayPayResultListener() {
        public void PayResult(String tradeID, int resultCode, int selectType, String msg)
        {
            switch (resultCode) {
            case 1:
                sLatestResultCode = 0;
                break;
            case 2:
                sLatestResultCode = 1;
                gameLog.d("LianTong", "Pay Failed errorCode:" + selectType + " result:" + msg);
                break;
            case 3:
                sLatestResultCode = 2;
                break;
            default:
                sLatestResultCode = 1;
                gameLog.d("LianTong", "Pay Failed default:" + selectType + " result:" + msg);
                break;
            }
        }
    };

    /**
     * Like the AYX handler, this one binds at class load and reads the bundle built by PaySMSByLT.
     */
    private static Handler sLTPayMsgHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String goodID = msg.getData().getString("goodID");
                String code = msg.getData().getString("payID");
                String orderID = "000000000000000000000000" + code + GameAnalysisHelper.GetChannelLastFourID();
                orderID.substring(orderID.length() - 24);
                // Only the mapped good ID and the listener reach Utils.pay.
                Utils.getInstances().pay(sActivity, GetLTSdkGoodID(goodID), sUniPayListener);
            }
        }
    };

    /**
     * The goodName, price and number arguments are not forwarded; only goodID and code go into the
     * message.
     */
    public static void PaySMSByLT(String code, String goodName, int price, int number, String goodID)
    {
        sLatestResultCode = -1;
        gameLog.d("LianTong", "reqPayOnline");
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("goodID", goodID);
        bundle.putString("payID", code);
        msg.setData(bundle);
        sLTPayMsgHandler.sendMessage(msg);
    }

    /**
     * Shows a long toast asking the user to insert or replace the SIM card. It is posted through a
     * handler, so the toast is made on this handler's Looper thread.
     */
    private static Handler sToastMsgHandler = new Handler()
    {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(sActivity, "未插入sim卡或特殊号码段，请插入或替换sim卡重新尝试支付！", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Picks an SDK from the SIM operator string that getSimOperator returns. The first four values
     * go to PaySMSByYD, the next two to PaySMSByLT and the last three to PaySMSByAYX; for example
     * "46006" goes to PaySMSByLT. A null, empty or unknown value stores failure (1) and posts the
     * toast.
     */
    public static void reqPayBySMS(String code, String goodName, int price, int number, String goodID)
    {
        sLatestResultCode = -1;
        gameLog.d("Self_ThreeSMS", "ReqPayBySMS Buy payID = " + code + " goodName = " + goodName + " BySMS");
        TelephonyManager telManager = (TelephonyManager)sActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        telManager.getLine1Number();
        if (operator != null) {
            gameLog.d("Self_ThreeSMS", "ThreeSMS Operator:" + operator);
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020")) {
                PaySMSByYD(code, goodName, price, number, goodID);
            } else if (operator.equals("46001") || operator.equals("46006")) {
                PaySMSByLT(code, goodName, price, number, goodID);
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                PaySMSByAYX(code, goodName, price, number, goodID);
            } else {
                sLatestResultCode = 1;
                Message msg = new Message();
                msg.what = 0;
                sToastMsgHandler.sendMessage(msg);
            }
        }else {
            sLatestResultCode = 1;
            Message msg = new Message();
            msg.what = 0;
            sToastMsgHandler.sendMessage(msg);
        }
    }

    public static void rewardVisualCurrency(int number, String goodID) {
    }

    /**
     * WeiXin requests take the Mi flow in reqPay, with goodName landing in reqPay's unit
     * parameter.
     */
    public static void reqPayByWeiXin(String code, String goodName, int price, int number, String goodID) {
        gameLog.e("XiaoMiPayHelper", "reqPayByWeiXin");
        reqPay(code, goodName, price, number, goodID);
    }

    /**
     * Ali requests take the same route as WeiXin, into reqPay.
     */
    public static void reqPayByAli(String code, String goodName, int price, int number, String goodID) {
        gameLog.e("XiaoMiPayHelper", "reqPayByAli");
        reqPay(code, goodName, price, number, goodID);
    }

    public static void useVirtualCurrency(String code, int price, int number) {
    }

    /**
     * Marks the current request cancelled (2) without calling any SDK.
     */
    public static void cancelPay(String pointNum, int money) {
        gameLog.d("Pay", "Pay cancel! pointNum = " + pointNum + ", money = " + money);
        sLatestResultCode = 2;
    }

    /**
     * Read-and-clear: the last outcome is returned once, and a second poll gives -1 until a
     * callback writes again.
     */
    public static int getLatestResultCode() {
        int rst = sLatestResultCode;
        sLatestResultCode = -1;
        return rst;
    }

    public static void setLatestResultCode(int result) {
        sLatestResultCode = result;
    }

    /**
     * Also read-and-clear, resetting to the empty string after each read.
     */
    public static String getLatestResultMessage() {
        String rst = sLatestResultMessage;
        sLatestResultMessage = "";
        return rst;
    }

    public static void login(boolean isCreateRole, String key) {
    }

    public static void moreGame() {
    }

    public static boolean isUseSDKMusicControl() {
        return false;
    }

    public static boolean isMusicOpen() {
        return false;
    }
}
