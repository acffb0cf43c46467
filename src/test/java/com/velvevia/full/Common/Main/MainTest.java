package com.velvevia.full.Common.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Dialog.RequestCombatValueDialog;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Game.List.Home.MatchFragment;
import com.velvevia.full.Personal.CombatValue.Apply.EvaluteAc;
import com.velvevia.full.Personal.Home.PersonalFragment;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.velvevia.full.Rank.List.Home.RankFragment;
import com.velvevia.full.Stadium.List.Home.GymnasiumFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The main screen: the bottom tabs switch pages, the prompts on opening, and back twice to leave. */
public class MainTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        shown(main, 0, MatchFragment.class);
        // gymnasium, then rank: the rank page was built off screen beside the match page and dropped
        click(main, R.id.RadioButton_gymnasium);
        shown(main, 4, GymnasiumFragment.class);
        click(main, R.id.RadioButton_rank);
        shown(main, 1, RankFragment.class);
        click(main, R.id.RadioButton_personal);
        shown(main, 5, PersonalFragment.class);
        click(main, R.id.RadioButton_match);
        shown(main, 0, MatchFragment.class);

        main.onBackPressed();
        assertEquals("再按一次返回键退出", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The "newIntent" extra (onNewIntent) selects the gymnasium and personal pages, as their tabs do. */
    @Test
    public void newIntentSelectsTheGymnasiumAndPersonalPages() throws Exception {
        signIn();
        ActivityController<MainAc> main = Robolectric.buildActivity(MainAc.class).setup();
        settle();
        main.pause().newIntent(new Intent(app(), MainAc.class).putExtra("newIntent", MainAc.NEW_INTENT_GYMNASIUM)).resume();
        settle();
        shown(main.get(), 4, GymnasiumFragment.class);
        main.pause().newIntent(new Intent(app(), MainAc.class).putExtra("newIntent", MainAc.NEW_INTENT_PERSONAL)).resume();
        settle();
        shown(main.get(), 5, PersonalFragment.class);
    }

    /** The pager is at the page's index and the page's fragment is in it with its view on screen. */
    private static void shown(MainAc main, int index, Class<?> page) {
        assertEquals(index, ((ViewPager) main.findViewById(R.id.ViewPager)).getCurrentItem());
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) shown = f;
        }
        assertTrue(shown.isAdded() && shown.getView().isShown());
    }

    /** A user with combat value 0 is offered the rating request; the update check runs once a day. */
    @Test
    public void combatValuePromptAndDailyUpdateCheck() throws Exception {
        signIn();
        app().setMe(new Gson().fromJson(sample("api/v1.0/customers/me.json")
                .replace("\"combatValue\": 1200", "\"combatValue\": 0"), Customer.class));
        MainAc main = start(MainAc.class);
        // shown first; the Match page's loading dialog comes after it
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RequestCombatValueDialog).findFirst().orElse(null);
        assertTrue(prompt instanceof RequestCombatValueDialog);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.Button_toRequest).performClick();
        assertFalse(prompt.isShowing());
        Intent next = nextStarted();
        assertEquals(EvaluteAc.class.getName(), next.getComponent().getClassName());
        assertNotNull(request("/api/v1.0/systemVersion/findLatest"));

        Backend.reset();
        start(MainAc.class);
        assertNull(request("/api/v1.0/systemVersion/findLatest"));
    }
}
