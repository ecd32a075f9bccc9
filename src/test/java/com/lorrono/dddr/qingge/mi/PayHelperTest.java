package com.lorrono.dddr.qingge.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {
    private Activity activity;

    @Before
    public void start() {
        // setup runs onCreate, which gives PayHelper this activity before any pay request.
        activity = Robolectric.buildActivity(NBGameActivity.class).setup().get();
    }

    private int payResult() {
        shadowOf(Looper.getMainLooper()).idle();
        return PayHelper.getLatestResultCode();
    }

    private int smsPay(String operator, String goodID) {
        // The SIM operator code picks which carrier SDK bills, or none.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
        // Order id P7 reaches the carrier SDKs as P7 plus the channel's four digits, P70774.
        PayHelper.reqPayBySMS("P7", "goods", 6, 1, goodID);
        return payResult();
    }

    @Test
    public void channelPaySignsInThenBills() {
        MiCommplatform.setNextAnswer(0, 0);
        PayHelper.reqPay("P1", "gem", 6, 1, "diamond_6");
        // Nothing yet, as the answer is delivered only once the looper runs.
        assertEquals(-1, PayHelper.getLatestResultCode());
        assertEquals(0, payResult());
        assertEquals("diamond_6", MiCommplatform.lastBuyInfo.getProductCode());
        // The order id goes to the channel as its user info and the good id as its product code.
        assertEquals("P1", MiCommplatform.lastBuyInfo.getCpUserInfo());

        PayHelper.reqPayByWeiXin("P2", "vip", 30, 1, "vip");
        // Default answers: sign-in succeeds, then pay code -18003, which gives 1.
        assertEquals(1, payResult());
        // Pay code -18004 gives 2, and the Ali route bills through the same channel SDK.
        MiCommplatform.setNextAnswer(0, -18004);
        PayHelper.reqPayByAli("P3", "dog", 12, 1, "dog");
        assertEquals(2, payResult());
        assertEquals("dog", MiCommplatform.lastBuyInfo.getProductCode());
    }

    @Test
    public void signInCancelOrFailEndsThePay() {
        // Sign-in code -12 gives 2, and -102 gives 1.
        MiCommplatform.setNextAnswer(-12, 0);
        PayHelper.reqPay("P4", "gem", 6, 1, "diamond_6");
        assertEquals(2, payResult());
        MiCommplatform.setNextAnswer(-102, 0);
        PayHelper.reqPay("P5", "gem", 6, 1, "diamond_6");
        assertEquals(1, payResult());
    }

    @Test
    public void chinaMobileBillsByMiGuCode() {
        // Codes 46000, 46002, 46007 and 46020 bill through GameInterface, whose default code 2
        // gives 1, and vip maps to 001.
        assertEquals(1, smsPay("46000", "vip"));
        assertEquals("001", GameInterface.lastBillingIndex);
        assertEquals("P70774", GameInterface.lastCpParam);
        // Code 1 gives 0 only with result "0", and with "10" it still gives 1.
        GameInterface.setNextAnswer(1, "10");
        assertEquals(1, smsPay("46002", "dog"));
        assertEquals("002", GameInterface.lastBillingIndex);
        GameInterface.setNextAnswer(1, "0");
        assertEquals(0, smsPay("46007", "diamond_1"));
        assertEquals("004", GameInterface.lastBillingIndex);
        // Code 4 also gives 0, and a good with no mapping is sent as "invalid".
        GameInterface.setNextAnswer(4, "");
        assertEquals(0, smsPay("46020", "other"));
        assertEquals("invalid", GameInterface.lastBillingIndex);
        // Code 3 gives 2, and diamond_6 maps to 003.
        GameInterface.setNextAnswer(3, "");
        assertEquals(2, smsPay("46000", "diamond_6"));
        assertEquals("003", GameInterface.lastBillingIndex);
    }

    @Test
    public void chinaUnicomBillsByPayCode() {
        // 46001 and 46006 bill through Utils, whose default code 2 gives 1, and diamond_1 maps to
        // 004 here too.
        assertEquals(1, smsPay("46001", "diamond_1"));
        assertEquals("004", Utils.lastPayCode);
        // Code 1 gives 0, 3 gives 2, and an unlisted code such as 9 gives 1.
        Utils.setNextAnswer(1);
        assertEquals(0, smsPay("46006", "vip"));
        Utils.setNextAnswer(3);
        assertEquals(2, smsPay("46001", "dog"));
        Utils.setNextAnswer(9);
        assertEquals(1, smsPay("46001", "dog"));
    }

    @Test
    public void chinaTelecomBillsByToolsAlias() {
        // 46003, 46005 and 46011 bill through EgamePay, which gets the good as a tools alias
        // (TOOL4 for diamond_1), and its default failure gives 1.
        assertEquals(1, smsPay("46003", "diamond_1"));
        assertEquals("TOOL4", EgamePay.lastParams.get("toolsAlias"));
        assertEquals("P70774", EgamePay.lastParams.get("cpParams"));
        // Success gives 0 and cancel gives 2, and diamond_6 maps to TOOL3.
        EgamePay.setNextAnswer(EgamePay.SUCCESS);
        assertEquals(0, smsPay("46005", "diamond_6"));
        assertEquals("TOOL3", EgamePay.lastParams.get("toolsAlias"));
        EgamePay.setNextAnswer(EgamePay.CANCEL);
        assertEquals(2, smsPay("46011", "vip"));
    }

    @Test
    public void noOrOtherOperatorFailsWithToast() {
        // An operator code no route knows, or none at all, shows the same toast and gives 1.
        assertEquals(1, smsPay("46099", "vip"));
        assertEquals("未插入sim卡或特殊号码段，请插入或替换sim卡重新尝试支付！", ShadowToast.getTextOfLatestToast());
        // Clearing the toast proves the next one comes from the null-operator attempt.
        ShadowToast.reset();
        assertEquals(1, smsPay(null, "vip"));
        assertEquals("未插入sim卡或特殊号码段，请插入或替换sim卡重新尝试支付！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsAreReadOnce() {
        // A code set directly is returned once, and the next read gives -1.
        PayHelper.setLatestResultCode(0);
        assertEquals(0, PayHelper.getLatestResultCode());
        assertEquals(-1, PayHelper.getLatestResultCode());
        // cancelPay sets 2 and an empty message at once, with no looper idle needed.
        PayHelper.cancelPay("P6", 6);
        assertEquals(2, PayHelper.getLatestResultCode());
        assertEquals("", PayHelper.getLatestResultMessage());
    }
}
