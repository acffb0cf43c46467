/*
 * Opens the main screen, switches to the personal tab and checks that the tab fetches the
 * signed-in user with the bearer token and fills its header from the answer. It then presses each
 * page button and checks only the class named in the intent it starts, without launching that
 * page.
 */
package com.velvevia.full.Personal.Home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.Personal.GameHistory.ActivityHistoryAc;
import com.velvevia.full.Personal.MessageCenter.MessageCenterAc;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.Personal.Wallet.Feedback.FeedbackAc;
import com.velvevia.full.R;
import com.velvevia.full.Setting.Home.SettingAc;

import org.junit.Test;


import backend.Backend;

/** The personal tab of the main screen shows the signed-in user, refreshed from the server, and opens its pages. */
public class PersonalTabTest extends AppTest {

    @Test
    public void tabShowsMeAndOpensItsPages() throws Exception {
        signIn();
        // The answer is changed before the screen starts, so the tab must show the fetched
        // nickname and not the sample one from sign-in.
        Backend.answer("/api/v1.0/customers/me", 200, sample("api/v1.0/customers/me.json").replace("示例用户", "新昵称"));
        MainAc main = start(MainAc.class);
        click(main, R.id.RadioButton_personal);
        // The fetch completes asynchronously, so the test waits for the name to change.
        waitFor(() -> "新昵称".equals(text(main, R.id.TextView_name)));

        Backend.Req me = request("/api/v1.0/customers/me");
        assertEquals("GET", me.method);
        assertEquals("Bearer sample-access-token", me.auth);
        assertEquals("新昵称", text(main, R.id.TextView_name));
        // Values are shown with their labels. For example, a ball age of 3 reads 球龄：3年.
        assertEquals("球龄：3年", text(main, R.id.TextView_sportage));
        assertEquals("1200", text(main, R.id.TextView_fightingcapacity));
        assertEquals("排行榜：第2名", text(main, R.id.TextView_rank));
        // The user stored in the app is replaced by the fetched one as well.
        assertEquals("新昵称", app().getMe().getNickName());

        main.findViewById(R.id.Button_personalSetting).performClick();
        Intent edit = nextStarted();
        assertEquals(PersonalInfoSettingAc.class.getName(), edit.getComponent().getClassName());
        // The editor receives the current user as a serializable customer extra.
        assertEquals("新昵称", ((Customer) edit.getSerializableExtra("customer")).getNickName());
        int[] buttons = {R.id.Button_setting, R.id.Button_activityhistory, R.id.Button_mymessage, R.id.Button_feedback};
        Class<?>[] pages = {SettingAc.class, ActivityHistoryAc.class, MessageCenterAc.class, FeedbackAc.class};
        // Each button must start the page at the same index in pages, so the two arrays have to
        // stay aligned.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
