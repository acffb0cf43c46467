/*
 * Runs one recharge through PayActivity three times. The first run uses the sign endpoint's
 * default reply, the second uses a set signature with PayTask unpaid, and the third runs with
 * PayTask.setPaid(true). Each tap starts a PayActivity that finishes itself, and its toast and
 * result code show the outcome. The paid flag is static, so the @After method sets it back for the
 * next test.
 */
package com.velvevia.full.Personal.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.R;

import org.junit.After;
import org.junit.Test;


import backend.Backend;

/** A recharge goes to Alipay with the server-signed order; it is paid only when the test says so. */
public class AlipayTest extends AppTest {

    @After
    public void unpaidAgain() {
        // Without this reset, a paid state would carry over into any later test that uses PayTask.
        PayTask.setPaid(false);
    }

    /** Clicks 支付 on the recharge screen and opens the Alipay screen it starts. */
    private PayActivity pay(Activity recharge) {
        click(recharge, R.id.button_alipay);
        PayActivity pay = (PayActivity) follow();
        // The pay screen finishes on its own once the payment call returns, so waiting for that
        // state means the toast and result code are already set.
        waitFor(pay::isFinishing);
        return pay;
    }

    @Test
    public void rechargeIsPaidOnlyWhenAlipaySaysPaid() throws Exception {
        Activity wallet = openFromPersonalTab(R.id.Button_mywallet);
        click(wallet, R.id.button_savein);
        Activity recharge = follow();
        type(recharge, R.id.editext_amounts, "30");
        Backend.answer("/api/v1.0/chargeRecord/add", 200, "{\"success\":true,\"msg\":\"T3001\"}");

        PayActivity unsigned = pay(recharge);
        // The signed content is built from the add reply and the form. The reply's msg becomes
        // out_trade_no, and the typed 30 goes out as "30.0".
        assertTrue(request("/api/v1.0/rsaSign/sign").params.get("content").startsWith(
                "out_trade_no=\"T3001\"&subject=\"充值\"&body=\"余额充值\"&total_fee=\"30.0\""));
        // With the sign endpoint's default reply the order is not paid, so the screen reports this
        // and cancels.
        assertEquals("未支付", lastToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unsigned).getResultCode());

        Backend.answer("/api/v1.0/rsaSign/sign", 200, "{\"success\":true,\"msg\":\"SIG+1=\"}");
        PayActivity unpaid = pay(recharge);
        assertEquals("支付未完成", lastToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());

        PayTask.setPaid(true);
        click(recharge, R.id.button_alipay);
        // The started intent is kept and started here explicitly, so that the same intent can
        // later be handed back to recharge with receiveResult.
        Intent asked = nextStarted();
        PayActivity paid = (PayActivity) start(PayActivity.class, asked);
        waitFor(paid::isFinishing);
        assertEquals("支付成功", lastToast());
        // The signature SIG+1= appears URL-encoded at the end of the order info, with + as %2B and
        // = as %3D.
        assertTrue(PayTask.getLastOrderInfo().endsWith("&sign=\"SIG%2B1%3D\"&sign_type=\"RSA\""));
        shadowOf(recharge).receiveResult(asked, shadowOf(paid).getResultCode(), null);
        // Recharge finishes with RESULT_OK only after it receives the paid screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }
}
