/*
 * Tests how EnterAc handles a clicked XG notification, whose custom content JSON is set through
 * XGPushManager.setClickedResult. The first test launches the app cold through Start.launch and
 * checks the order of the recorded requests. The second starts EnterAc as not the task root and
 * reads which intent it started for each action. It also requires EnterAc to finish itself each
 * time.
 */
package com.velvevia.full.Common.Push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Enter.EnterAc;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Personal.Wallet.Home.MyWalletAc;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import backend.Backend;
import backend.Start;

/** Opening the app from a clicked XG notification; EnterPushActionHelper opens the screen the push names. */
public class PushTest extends AppTest {

    @Test
    public void clickedMatchNotificationOpensTheMatchOnceSignedIn() throws Exception {
        // Here param is a JSON string that itself holds the gameId object. The second test sends
        // param as a plain object instead.
        XGPushManager.setClickedResult(new XGPushClickedResult("{\"action\":\"101\",\"param\":\"{\\\"gameId\\\":1}\"}"));

        Activity front = Start.launch(true); // app not running: the app's start first, then the push's screen
        assertTrue(front instanceof MainAc); // Start builds each started screen in turn; MainAc's page requests come last
        List<Backend.Req> all = Backend.requests();
        // Indexes of the first request to each path, or -1 if there is none.
        int me = first(all, "/api/v1.0/customers/me"), match = first(all, "/api/v1.0/game/findOne");
        assertTrue(me >= 0 && match > me); // MatchDetailAc opened once EnterAc had loaded the user
        // The match request carries the push's gameId as its id parameter.
        assertEquals("1", all.get(match).params.get("id"));
        assertEquals("示例用户", app().getMe().getNickName());
        assertEquals("1", XGPushManager.getRegisteredAccount());
    }

    @Test
    public void pushActionsWhileTheAppRuns() throws Exception {
        signIn();
        // "102" with param as a JSON object: the match, without the "intent" extra
        Intent match = clicked("{\"action\":\"102\",\"param\":{\"gameId\":7}}");
        assertEquals(MatchDetailAc.class.getName(), match.getComponent().getClassName());
        // gameId 7 arrives as the int extra id. The -1 default would show it was missing.
        assertEquals(7, match.getIntExtra("id", -1));
        assertFalse(match.hasExtra("intent"));
        Intent wallet = clicked("{\"action\":\"200\",\"param\":\"{}\"}");
        assertEquals(MyWalletAc.class.getName(), wallet.getComponent().getClassName());
        // assertEquals on getFlags means this flag is set and no other.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, wallet.getFlags());
        Intent main = clicked("{\"action\":\"0\",\"param\":\"{}\"}");
        assertEquals(MainAc.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertNull(clicked("{\"action\":\"300\",\"param\":\"{}\"}")); // not yet implemented
        assertNull(clicked("not json")); // unknown push: logged only
    }

    private static int first(List<Backend.Req> all, String path) {
        // Matches the whole path exactly and scans from the oldest, unlike AppTest.request, which
        // uses endsWith and scans from the newest.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).path.equals(path)) return i;
        }
        return -1;
    }

    /** EnterAc started by a clicked notification while the app is running (not the task's root): what it opens. */
    private Intent clicked(String customContent) {
        XGPushManager.setClickedResult(new XGPushClickedResult(customContent));
        ActivityController<EnterAc> enter = Robolectric.buildActivity(EnterAc.class);
        // Set before setup, so EnterAc already sees itself as not the root while it is created.
        shadowOf(enter.get()).setIsTaskRoot(false);
        enter.setup();
        settle();
        assertTrue(enter.get().isFinishing());
        // Null when EnterAc started nothing.
        return nextStarted();
    }
}
