/*
 * Uses the first registration step, reached from the login screen, to check the SMS-code
 * behaviour: which fields enable which buttons, the countdown after a code is sent and how
 * refusals are shown.
 */
package com.velvevia.full.Personal.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.velvevia.full.AppTest;
import com.velvevia.full.R;

import org.junit.Test;

import java.time.Duration;

import backend.Backend;
import backend.Start;

/** The SMS-code step that registering and resetting the password share (BaseCaptchaAc): its field checks, the 120 s countdown and refusals. */
public class CaptchaTest extends AppTest {

    private Activity openRegistStepOne() throws Exception {
        // Launches with false, taps register and follows the started intent to step one.
        click(Start.launch(false), R.id.Button_regist);
        return follow();
    }

    @Test
    public void getCodeWaitsForPhoneThenCountsDownFrom120Seconds() throws Exception {
        Activity one = openRegistStepOne();
        Button get = (Button) one.findViewById(R.id.captcha_get_button);
        // Both buttons start disabled: getting a code waits for a phone number, and next waits for
        // a code.
        assertFalse(get.isEnabled());
        assertFalse(one.findViewById(R.id.Button_next).isEnabled());
        type(one, R.id.captcha_phone_edittext, "13900000000");
        assertTrue(get.isEnabled());

        click(one, R.id.captcha_get_button);
        // The request goes out asynchronously, so the test polls for it before reading the button.
        waitFor(() -> request("/regToken/generateCode") != null);
        assertFalse(get.isEnabled());
        // The button now shows the seconds left. Allowing 118 or more leaves room for a tick or
        // two of delay.
        assertTrue(Integer.parseInt(get.getText().toString()) >= 118);
        // the countdown reads the real clock (System.currentTimeMillis) on each 1 s tick of the looper
        sleep(2100);
        // The real sleep moves the clock about 2.1 s, and idling runs the pending ticks, so 120
        // minus 2.1 s displays 117 or less.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Integer.parseInt(get.getText().toString()) <= 117);
        assertFalse(get.isEnabled());

        type(one, R.id.captcha_number_edittext, "123456");
        // A code enables next even while the countdown is still running.
        assertTrue(one.findViewById(R.id.Button_next).isEnabled());
    }

    @Test
    public void refusedCodeRequestAndWrongCode() throws Exception {
        Activity one = openRegistStepOne();
        Button get = (Button) one.findViewById(R.id.captcha_get_button);
        // A refused code request shows the msg and restores the button's label and enabled state,
        // with no countdown.
        Backend.answer("/api/v1.0/regToken/generateCode", 200, "{\"success\":false,\"msg\":\"该手机号已注册\"}");
        type(one, R.id.captcha_phone_edittext, "13900000000");
        click(one, R.id.captcha_get_button);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
        assertEquals("获取验证码", get.getText().toString());
        assertTrue(get.isEnabled());

        Backend.answer("/api/v1.0/regToken/verifyInputCode", 200, "{\"success\":false,\"msg\":\"验证码错误\"}");
        type(one, R.id.captcha_number_edittext, "000000");
        // A wrong code shows the refusal, and step two is never started.
        click(one, R.id.Button_next);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertEquals("验证码错误", lastToast());
        assertNull(nextStarted());
    }
}
