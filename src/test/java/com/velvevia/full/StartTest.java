/*
 * Launches the app through Start with and without a stored token and checks where it lands.
 */
package com.velvevia.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Personal.Login.Login.LoginAc;

import org.junit.Test;

import backend.Backend;
import backend.Start;

/** The app's start signs in with the stored token and lands on the main screen; a fresh install opens the login. */
public class StartTest extends AppTest {

    @Test
    public void storedTokenIsRefreshedAndMainShowsTheSampleUser() throws Exception {
        Activity ac = Start.launch(true);
        assertTrue(ac instanceof MainAc);
        assertEquals("示例用户", app().getMe().getNickName());
        Backend.Req token = request("/oauth/token");
        // Startup trades the stored refresh token at /oauth/token with Basic client auth, then
        // loads the current user with the new access token as Bearer.
        assertEquals("sample-refresh-token", token.params.get("refresh_token"));
        assertEquals("refresh_token", token.params.get("grant_type"));
        assertTrue(token.auth.startsWith("Basic "));
        assertEquals("Bearer sample-access-token", request("/api/v1.0/customers/me").auth);
        assertTrue(Start.texts(ac.getWindow().getDecorView()).contains("南山区羽毛球公开赛"));
    }

    @Test
    public void freshInstallOpensLogin() throws Exception {
        assertTrue(Start.launch(false) instanceof LoginAc);
        // Without a token the app opens the login screen and makes no request at all.
        assertTrue(Backend.requests().isEmpty());
    }
}
