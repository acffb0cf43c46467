/*
 * Covers setting the payment password and paying with it. The first test reaches the setter from
 * the wallet menu and checks that a wrong login password stops the flow. It checks that a correct
 * one is sent again with the new payment password, and that a mismatch is caught before any
 * request. The second test pays a match bill from the balance: it types the six-digit code through
 * one key input field, deletes and retypes a digit, and checks the replies for an unpaid bill, a
 * low balance and success. The final result is passed back to the paying screen.
 */
package com.velvevia.full.Personal.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvevia.full.AppTest;
import com.velvevia.full.Game.Detail.Apply.Confirm.MatchRegistPayAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.Personal.Login.Password.Check.CheckLoginPasswordAc;
import com.velvevia.full.Personal.Wallet.Balance.Recharge.ToSelf.RechargeAc;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.Personal.Wallet.PayPassword.Set.SetPayPasswordAc;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import backend.Backend;

/** Set the payment password, confirm with it and pay a bill from the balance. */
public class PayPasswordTest extends AppTest {

    @Test
    public void setThePayPasswordAfterTheLoginPassword() throws Exception {
        Activity wallet = openFromPersonalTab(R.id.Button_mywallet);
        wallet.findViewById(R.id.button_right).performClick();
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        CheckLoginPasswordAc login = (CheckLoginPasswordAc) follow();

        // A 200 reply with success false is how the server refuses the password, and its msg
        // becomes the toast.
        Backend.answer("/api/v1.0/customers/vertifyPwd", 200, "{\"success\":false,\"msg\":\"密码错误\"}");
        type(login, R.id.EditText_pwd, "wrong");
        click(login, R.id.Button_next);
        assertEquals("密码错误", lastToast());
        assertNull(nextStarted());
        Backend.answer("/api/v1.0/customers/vertifyPwd", 200, "{\"success\":true,\"msg\":\"\"}");
        type(login, R.id.EditText_pwd, "secret1");
        click(login, R.id.Button_next);
        assertEquals("secret1", request("/api/v1.0/customers/vertifyPwd").params.get("pwd"));
        Intent set = nextStarted();
        // The intent that the check screen started is kept, so the setter's result can be routed
        // back to that screen below.
        SetPayPasswordAc setPay = (SetPayPasswordAc) start(SetPayPasswordAc.class, set);

        type(setPay, R.id.editext_paypassword, "123456");
        type(setPay, R.id.editext_comfirmpaypassword, "654321");
        click(setPay, R.id.button_submit);
        assertEquals("两次输入的密码不一致", lastToast());
        // Mismatched entries are caught on the device, so no setPwdPay request is sent.
        assertNull(request("/api/v1.0/customers/setPwdPay"));
        type(setPay, R.id.editext_comfirmpaypassword, "123456");
        click(setPay, R.id.button_submit);
        Backend.Req req = request("/api/v1.0/customers/setPwdPay");
        // The login password typed on the previous screen is sent again alongside the new payment
        // password.
        assertEquals("secret1", req.params.get("pwd"));
        assertEquals("123456", req.params.get("pwdPay"));
        assertTrue(req.tls); // both passwords go over https
        assertEquals("支付密码设置成功", lastToast());
        assertTrue(setPay.isFinishing());
        // The setter's result code is handed to the check screen by hand with receiveResult, and
        // the check screen finishes on it.
        shadowOf(login).receiveResult(set, shadowOf(setPay).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void payABillFromTheBalance() throws Exception {
        signIn();
        Match match = new Gson().fromJson(sample("api/v1.0/game/findOne.json"), Match.class);
        MatchRegistPayAc regist = start(MatchRegistPayAc.class, new Intent()
                .putExtra("match", match).putExtra("registQty", 2).putExtra("bill", "B1001"));
        regist.findViewById(R.id.RadioButton_pay_way_balance).performClick();
        click(regist, R.id.Button_comfirm);
        Intent asked = nextStarted();
        assertEquals("B1001", asked.getStringExtra("billNo"));
        CheckPayPasswordAc pwd = (CheckPayPasswordAc) start(CheckPayPasswordAc.class, asked);

        // Typing seven digits one at a time fills the six boxes and the seventh is not kept: after
        // deleting one digit and typing 9, the code sent is 123459, not 1234569.
        for (char digit : "1234567".toCharArray()) type(pwd, R.id.edittext_input_common, String.valueOf(digit));
        assertTrue(pwd.findViewById(R.id.button_submit).isEnabled());
        // The delete key removes the last digit, which empties the sixth box and disables submit
        // until six digits are present again.
        pwd.findViewById(R.id.edittext_input_common).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertFalse(pwd.findViewById(R.id.button_submit).isEnabled());
        assertEquals("", text(pwd, R.id.editext_pwd6));
        type(pwd, R.id.edittext_input_common, "9");
        click(pwd, R.id.button_submit);
        Backend.Req pay = request("/api/v1.0/balancePay/pay");
        assertEquals("B1001", pay.params.get("checkBillId"));
        assertEquals("123459", pay.params.get("pwdPay"));
        // The default reply leaves the bill unpaid, so the screen shows that status and stays
        // open.
        assertEquals("未支付", lastToast());
        assertFalse(pwd.isFinishing());

        Backend.answer("/api/v1.0/balancePay/pay", 200, "{\"success\":false,\"msg\":\"余额不足\"}");
        click(pwd, R.id.button_submit);
        // A low balance opens a dialog whose recharge button starts RechargeAc.
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_torecharge).performClick();
        assertEquals(RechargeAc.class.getName(), nextStarted().getComponent().getClassName());

        Backend.answer("/api/v1.0/balancePay/pay", 200, "{\"success\":true,\"msg\":\"\"}");
        click(pwd, R.id.button_submit);
        assertTrue(pwd.isFinishing());
        // The password screen's result is passed back to the paying screen, which then finishes
        // with RESULT_OK.
        shadowOf(regist).receiveResult(asked, shadowOf(pwd).getResultCode(), null);
        assertTrue(regist.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
    }
}
