package com.velvevia.full.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Dialog.UpdataNoticeDialog;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Service.DownloadService.DownloadService;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.Personal.Login.DB.Dao.TokenDao;
import com.velvevia.full.Personal.Login.Login.LoginAc;
import com.velvevia.full.Personal.Login.Password.Modify.ModifyPasswordStepOneAc;
import com.velvevia.full.R;
import com.velvevia.full.Setting.Home.SettingAc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;
import backend.Start;

/** Settings and log out, about us, and checking for and downloading an update, from the settings screen. */
public class SettingTest extends AppTest {

    /**
     * The body the update tests make findLatest return: its versionName and note fill the notice
     * text, and its fileName becomes the download's app name and the last segment of its URL.
     */
    private static final String NEWER = "{\"versionCode\":2,\"versionName\":\"2.0\",\"note\":\"修复已知问题\",\"fileName\":\"velvevia-2.0.apk\"}";

    /**
     * Signing in first lets the log-out test check that the user, the token and the push account
     * are cleared afterwards.
     */
    private SettingAc setting() throws Exception {
        signIn();
        return start(SettingAc.class);
    }

    /** The update notice the screen shows, or null. */
    private static Dialog notice() {
        // The first update notice shown wins. A dismissed notice stays in this list, which is why
        // the check at isShowing() can still find it after confirm closes it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdataNoticeDialog) return d;
        }
        return null;
    }

    @Test
    public void settingsOpenTheirPagesAndLogOut() throws Exception {
        SettingAc ac = setting();
        assertEquals("v1.0", text(ac, R.id.TextView_version));
        click(ac, R.id.layout_edit_personcenter);
        assertEquals(PersonalInfoSettingAc.class.getName(), nextStarted().getComponent().getClassName());
        click(ac, R.id.layout_update_pwd);
        assertEquals(ModifyPasswordStepOneAc.class.getName(), nextStarted().getComponent().getClassName());

        // Registers a push account so that the null at getRegisteredAccount() shows that log out
        // removed it; without this the null would prove nothing.
        XGPushManager.registerPush(ac, "1");
        click(ac, R.id.button_loginout);
        waitFor(() -> request("/api/v1.0/regToken/") != null);
        assertNull(app().getMe());
        assertNull(new TokenDao(ac).getToken());
        assertNull(XGPushManager.getRegisteredAccount());
        Backend.Req out = request("/api/v1.0/regToken/");
        assertEquals("POST", out.method);
        assertTrue(out.auth.startsWith("Basic "));
        Intent login = nextStarted();
        assertEquals(LoginAc.class.getName(), login.getComponent().getClassName());
        // The login screen is also started for a result, with request code 0.
        assertEquals(0, shadowOf(ac).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aboutUsDialsTheCompany() throws Exception {
        SettingAc ac = setting();
        click(ac, R.id.layout_about_us);
        Activity about = follow();
        assertEquals("关于我们", text(about, R.id.ToolbarTitle));
        assertEquals(Arrays.asList("商务合作"), Start.texts(about.findViewById(R.id.business_view)));
        assertEquals(Arrays.asList("联系我们"), Start.texts(about.findViewById(R.id.contact_us_view)));
        click(about, R.id.business_view);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Both about entries dial the same number.
        assertEquals("tel:01234567890", dial.getDataString());
        click(about, R.id.contact_us_view);
        assertEquals("tel:01234567890", nextStarted().getDataString());
    }

    @Test
    public void checkFindsANewerVersionAndDownloadsIt() throws Exception {
        SettingAc ac = setting();
        click(ac, R.id.layout_check_update);
        // No answer of the test's own is set yet, so the sample data answers and the screen only
        // toasts that it is already the latest version.
        waitFor(() -> lastToast() != null);
        assertEquals("POST", request("/api/v1.0/systemVersion/findLatest").method);
        assertEquals("当前已是最新版本", lastToast());

        // From here on findLatest returns NEWER, until the reset in the last test clears it.
        Backend.answer("/api/v1.0/systemVersion/findLatest", 200, NEWER);
        click(ac, R.id.layout_check_update);
        waitFor(() -> notice() != null);
        TextView info = (TextView) notice().findViewById(R.id.TextView_updatainfo);
        // The notice joins the versionName and the note with CRLF line breaks.
        assertEquals("版本：2.0\r\n\r\n更新内容：\r\n修复已知问题", info.getText().toString());
        notice().findViewById(R.id.Button_updata_confirm).performClick();
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("velvevia-2.0.apk", download.getStringExtra("Key_App_Name"));
        // The settings screen builds this URL on its own host; the one started from the main
        // screen (checked at the end) uses a different host for the same path.
        assertEquals("https://updates.example:8080/systemVersion/download/velvevia-2.0.apk", download.getStringExtra("Key_Down_Url"));

        // the service downloads on its own thread, then opens the installer on the file
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // A one-slot array lets the lambda store the intent it polled, since a captured local must
        // be effectively final.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("GET", request("/systemVersion/download/velvevia-2.0.apk").method);
        File apk = new File(install[0].getData().getPath());
        assertEquals("velvevia-2.0.apk", apk.getName());
        assertEquals(sample("systemVersion/download/velvevia-2.0.apk"), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void mainChecksOncePerDayAndOffersTheUpdate() throws Exception {
        signIn();
        Backend.answer("/api/v1.0/systemVersion/findLatest", 200, NEWER);
        // Starting the main screen checks for an update without any click.
        start(MainAc.class);
        waitFor(() -> notice() != null);
        assertEquals("POST", request("/api/v1.0/systemVersion/findLatest").method);
        notice().findViewById(R.id.Button_updata_confirm).performClick();
        assertEquals("正在下载安装包......", lastToast());
        // Confirming toasts that the download has started, then closes the notice.
        assertFalse(notice().isShowing());
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals("https://app.server.example:8080/systemVersion/download/velvevia-2.0.apk", download.getStringExtra("Key_Down_Url"));

        // Reset clears both the request log and NEWER. So the null below means the second start
        // sent no findLatest request at all, because it was the same day, and not merely that no
        // notice appeared.
        Backend.reset();
        start(MainAc.class);
        assertNull(request("/api/v1.0/systemVersion/findLatest"));
    }
}
