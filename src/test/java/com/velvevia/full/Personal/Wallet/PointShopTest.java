/*
 * Checks that the points shop button first calls autoLogin with the signed-in token and then
 * starts the shop screen. That screen's WebView loads the URL from the reply, and its title bar
 * uses the shop's colours. The page's JavaScript interface, registered as "credits", is then
 * called by reflection as the web page would call it, to check the refresh toast and the login
 * dialog.
 */
package com.velvevia.full.Personal.Wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Page.PointShop.PointShopAc;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The points shop opens the page the server's autoLogin gives, and the page's calls reach the app. */
public class PointShopTest extends AppTest {

    @Test
    public void shopOpensTheAutoLoginPage() throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        click(main, R.id.RadioButton_personal);
        click(main, R.id.Button_pointShop);
        assertEquals("Bearer sample-access-token", request("/api/v1.0/creditsOrder/autoLogin").auth);
        Intent asked = nextStarted();
        assertEquals(PointShopAc.class.getName(), asked.getComponent().getClassName());
        PointShopAc shop = start(PointShopAc.class, asked);
        WebView web = (WebView) shop.findViewById(R.id.credit_webview);
        // The loaded URL comes from the autoLogin reply, so this ties the web page to the server's
        // answer.
        assertEquals("http://shop.example:8080/credits/index?uid=3", shadowOf(web).getLastLoadedUrl());
        assertEquals(Color.parseColor("#d14946"), ((ColorDrawable) shop.findViewById(R.id.Title).getBackground()).getColor());
        assertEquals(Color.parseColor("#ffffff"), ((TextView) shop.findViewById(R.id.ToolbarTitle)).getCurrentTextColor());

        // This returns the object the screen registered under the name "credits" with
        // addJavascriptInterface.
        Object page = shadowOf(web).getJavascriptInterface("credits");
        call(page, "localRefresh", "120");
        assertEquals("触发本地刷新积分：120", lastToast());
        call(page, "login");
        assertEquals("跳转登录", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
    }

    /** Calls the page's JavaScript bridge as the web page does. */
    private void call(Object page, String name, String... args) throws Exception {
        // getMethod needs the exact parameter types, and every bridge argument is a String. With
        // no arguments the array is empty, which matches a no-argument method such as login.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = page.getClass().getMethod(name, types);
        // setAccessible lets invoke succeed even when the bridge's class is not public, which
        // getMethod alone would not allow.
        method.setAccessible(true);
        method.invoke(page, (Object[]) args);
        // Bridge calls post their UI work, so settle runs it before the toast or dialog is
        // checked.
        settle();
    }
}
