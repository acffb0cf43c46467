/*
 * Tests logging in from the login screen that Start.launch(false) opens. The first test types a
 * phone number and password and waits for the token request, then the profile request. It checks
 * their parameters, headers and https use, the stored token, the push account and the switch to
 * MainAc. The second test checks that the button stays disabled until both fields hold text. It
 * then checks that a 400 token reply shows a failure toast without loading the profile or leaving
 * the screen.
 */
package com.velvevia.full.Personal.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Personal.Login.Login.LoginAc;
import com.velvevia.full.R;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;

import backend.Backend;
import backend.Start;

/** Log in from the login screen a fresh install opens. */
public class LoginTest extends AppTest {

    @Test
    public void logsInWithPhoneAndPasswordAndOpensMain() throws Exception {
        Activity login = Start.launch(false);
        assertTrue(login instanceof LoginAc);
        type(login, R.id.EditText_phone, "13800000000");
        type(login, R.id.EditText_pwd, "secret");
        Backend.Req token = send(login, R.id.Button_login, "/oauth/token");
        // The profile request is sent only after the token reply arrives, so it is waited for
        // separately before settling.
        waitFor(() -> request("/api/v1.0/customers/me") != null);
        settle();

        assertEquals("13800000000", token.params.get("username"));
        assertEquals("secret", token.params.get("password"));
        assertEquals("password", token.params.get("grant_type"));
        // The token request authenticates the client with a Basic header, while the profile
        // request after it carries the returned access token as a Bearer header.
        assertTrue(token.auth.startsWith("Basic "));
        assertTrue(token.tls && request("/api/v1.0/customers/me").tls); // the password and the token go over https
        assertEquals("Bearer sample-access-token", request("/api/v1.0/customers/me").auth);
        assertEquals("sample-access-token", app().getToken_2(app()).getAccess_token());
        // The push account must be the user id as text; a user id of 42, for example, must
        // register as "42".
        assertEquals(String.valueOf(app().getMe().getId()), XGPushManager.getRegisteredAccount());

        Activity main = follow();
        assertTrue(main instanceof MainAc);
        // Reading with a default of -1 makes a missing newIntent extra fail the check instead of
        // passing as 0.
        assertEquals(0, main.getIntent().getIntExtra("newIntent", -1));
        assertTrue(login.isFinishing());
    }

    /** The login button waits for both fields; a refused password shows "登录失败" and stays on the screen. */
    @Test
    public void loginNeedsBothFieldsAndShowsRefusal() throws Exception {
        Activity login = Start.launch(false);
        assertFalse(login.findViewById(R.id.Button_login).isEnabled());
        type(login, R.id.EditText_phone, "13800000000");
        // A password made only of spaces does not count, so the button stays disabled.
        type(login, R.id.EditText_pwd, "   ");
        assertFalse(login.findViewById(R.id.Button_login).isEnabled());
        type(login, R.id.EditText_pwd, "wrong");
        assertTrue(login.findViewById(R.id.Button_login).isEnabled());

        // Makes the token endpoint refuse the grant with a 400 reply for this test.
        Backend.answer("/oauth/token", 400, "{\"error\":\"invalid_grant\"}");
        send(login, R.id.Button_login, "/oauth/token");
        assertEquals("登录失败", lastToast());
        assertNull(request("/api/v1.0/customers/me"));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    /** Clicks and waits for the request it sends (the first request of a fresh queue may take a while), then settles. */
    private Backend.Req send(Activity ac, int id, String path) {
        click(ac, id);
        waitFor(() -> request(path) != null);
        settle();
        // The request is looked up again after settling, so the newest matching call is returned.
        return request(path);
    }
}
