/*
 * Walks the reset-password flow from the login screen. Step one sends the phone number for a code
 * and verifies the code. Step two posts the new password with the phone number and a token. Step
 * two's result is then handed back to step one, so both screens close. Each step is opened through
 * follow, so the click that starts it must come first.
 */
package com.velvevia.full.Personal.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velvevia.full.AppTest;
import com.velvevia.full.Personal.Login.Password.Modify.ModifyPasswordStepOneAc;
import com.velvevia.full.Personal.Login.Password.Modify.ModifyPasswordStepTwoAc;
import com.velvevia.full.R;

import org.junit.Test;

import backend.Backend;
import backend.Start;

/** "Forgot password" on the login screen: phone and SMS code, then the new password is posted. */
public class ModifyPasswordTest extends AppTest {

    @Test
    public void resetsPasswordWithSmsCode() throws Exception {
        Activity login = Start.launch(false);
        click(login, R.id.Button_forgot_pwd);
        Activity one = follow();
        assertTrue(one instanceof ModifyPasswordStepOneAc);
        type(one, R.id.captcha_phone_edittext, "13800000000");
        // The code request posts the phone number as tel.
        assertEquals("13800000000", send(one, R.id.captcha_get_button, "/regToken/generateCodeResetPwd").params.get("tel"));

        type(one, R.id.captcha_number_edittext, "654321");
        // The verified code opens step two. The token sent with the reset below is
        // sample-reg-token, not the code typed here.
        assertEquals("654321", send(one, R.id.Button_next, "/regToken/verifyInputCode").params.get("verifyCode"));

        Activity two = follow();
        assertTrue(two instanceof ModifyPasswordStepTwoAc);
        type(two, R.id.editext_newpassword, "fresh-pwd");
        type(two, R.id.editext_comfirmpassword, "fresh");
        click(two, R.id.button_submit);
        // Mismatched fields are caught in the app, and nothing is posted.
        assertEquals("两次输入的密码不一致", lastToast());
        assertNull(request("/api/v1.0/regToken/resetPwd"));
        type(two, R.id.editext_comfirmpassword, "fresh-pwd");
        Backend.Req reset = send(two, R.id.button_submit, "/api/v1.0/regToken/resetPwd");
        // The reset carries the phone number typed in step one, not anything entered on step two.
        assertEquals("13800000000", reset.params.get("tel"));
        assertEquals("fresh-pwd", reset.params.get("pwd"));
        assertEquals("sample-reg-token", reset.params.get("token"));
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertTrue(two.isFinishing());

        // Delivers step two's result to step one by hand. Step one answers a successful reset by
        // also returning RESULT_OK and finishing.
        shadowOf(one).receiveResult(two.getIntent(), shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(one).getResultCode());
        assertTrue(one.isFinishing());
    }

    /** Clicks and waits for the request it sends (the first request of a fresh queue may take a while), then settles. */
    private Backend.Req send(Activity ac, int id, String path) {
        click(ac, id);
        waitFor(() -> request(path) != null);
        settle();
        return request(path);
    }
}
