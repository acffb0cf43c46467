/*
 * Drives registration from the login screen through both steps under Robolectric. Step one asks
 * for an SMS code and then verifies it; step two checks that the two passwords match before it
 * sends the registration. The send helper clicks, waits until the backend has recorded the request
 * for that path, then settles, so each assertion reads the request that this click produced.
 * Activity results are handed back by hand, step two to step one and then step one to login. The
 * order matters, because login fills its fields only from step one's result.
 */
package com.velvevia.full.Personal.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velvevia.full.AppTest;
import com.velvevia.full.Personal.Login.Regist.RegistStepOneAc;
import com.velvevia.full.Personal.Login.Regist.RegistStepTwoAc;
import com.velvevia.full.R;

import org.junit.Test;

import backend.Backend;
import backend.Start;

/** Register from the login screen: phone and SMS code, then the password; the login fields are filled in. */
public class RegistTest extends AppTest {

    @Test
    public void registersWithSmsCodeAndFillsLogin() throws Exception {
        Activity login = Start.launch(false);
        click(login, R.id.Button_regist);
        Activity one = follow();
        assertTrue(one instanceof RegistStepOneAc);
        type(one, R.id.captcha_phone_edittext, "13900000000");
        assertEquals("13900000000", send(one, R.id.captcha_get_button, "/api/v1.0/regToken/generateCode").params.get("tel"));
        assertEquals("验证码已发送", lastToast());
        // Once the code is sent, the get-code button must be disabled, so the same tap cannot
        // request a second code.
        assertFalse(one.findViewById(R.id.captcha_get_button).isEnabled());

        type(one, R.id.captcha_number_edittext, "123456");
        Backend.Req verify = send(one, R.id.Button_next, "/api/v1.0/regToken/verifyInputCode");
        assertEquals("13900000000", verify.params.get("tel"));
        assertEquals("123456", verify.params.get("verifyCode"));

        Activity two = follow();
        assertTrue(two instanceof RegistStepTwoAc);
        type(two, R.id.EditText_pwd, "newpass");
        type(two, R.id.EditText_repwd, "newpas");
        click(two, R.id.Button_confirm);
        assertEquals("两次输入的密码不一致", lastToast());
        // A null request shows that the mismatch check runs before any network call, so nothing
        // reaches reg.
        assertNull(request("/api/v1.0/regToken/reg"));
        type(two, R.id.EditText_repwd, "newpass");
        Backend.Req reg = send(two, R.id.Button_confirm, "/api/v1.0/regToken/reg");
        assertEquals("13900000000", reg.params.get("tel"));
        assertEquals("newpass", reg.params.get("pwd"));
        // The token is never typed in this test; it comes from a backend reply earlier in the
        // flow, so step two depends on step one having verified.
        assertEquals("sample-reg-token", reg.params.get("token"));
        assertEquals("注册成功", lastToast());
        assertTrue(two.isFinishing());

        // the results go back as the app hands them: step two -> step one -> login
        shadowOf(one).receiveResult(two.getIntent(), shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        // Step one finishes as soon as it receives step two's result, and it passes its own result
        // on to login.
        assertTrue(one.isFinishing());
        shadowOf(login).receiveResult(one.getIntent(), shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("13900000000", text(login, R.id.EditText_phone));
        assertEquals("newpass", text(login, R.id.EditText_pwd));
        // Login enables its button here only because both fields were filled from the result.
        assertTrue(login.findViewById(R.id.Button_login).isEnabled());
    }

    /** Clicks and waits for the request it sends (the first request of a fresh queue may take a while), then settles. */
    private Backend.Req send(Activity ac, int id, String path) {
        click(ac, id);
        // waitFor polls until a request for this path has been recorded. settle then runs the
        // pending UI work, such as the toast, so that lastToast sees the reply's effect.
        waitFor(() -> request(path) != null);
        settle();
        return request(path);
    }
}
