package com.velvevia.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.App.App;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Personal.Home.PersonalFragment;
import com.velvevia.full.Personal.Model.Customer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Base of the job tests: the server stand-in on its sample data, a signed-in user, and ways to drive the real screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.reset();
    }

    protected App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Signs in as the sample user: the token stored as a signed-in install has it, the user as EnterAc loads it. */
    protected Customer signIn() throws Exception {
        Token token = new Token();
        token.setAccess_token("sample-access-token");
        token.setRefresh_token("sample-refresh-token");
        app().setToken(app(), token);
        Customer me = new Gson().fromJson(sample("api/v1.0/customers/me.json"), Customer.class);
        app().setMe(me);
        return me;
    }

    protected static String sample(String path) throws Exception {
        return new String(Files.readAllBytes(new File(Backend.data(), path).toPath()), StandardCharsets.UTF_8);
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        T ac = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return ac;
    }

    /** True once a request has reached the stand-in in this JVM: the first one is slow (classes load, connections open). */
    private static boolean warm;

    /** Runs the main looper until no new request has come for a while (requests run on Volley's threads). */
    protected void settle() {
        long quiet = warm ? 400 : 1500;
        int seen = -1;
        long end = System.currentTimeMillis() + 15000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int n = Backend.requests().size();
            if (n != seen) {
                seen = n;
                quietSince = System.currentTimeMillis();
                warm |= n > 0;
            } else if (System.currentTimeMillis() - quietSince > quiet) {
                return;
            }
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected void click(Activity ac, int id) {
        ac.findViewById(id).performClick();
        settle();
    }

    protected void type(Activity ac, int id, String text) {
        ((TextView) ac.findViewById(id)).setText(text);
    }

    protected String text(Activity ac, int id) {
        return ((TextView) ac.findViewById(id)).getText().toString();
    }

    protected boolean shown(Activity ac, int id) {
        return ac.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the screen the app started last, as the app asked for it. */
    protected Activity follow() {
        Intent next = nextStarted();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last request the stand-in got for a path ending with the given text, or null. */
    protected Backend.Req request(String pathEnd) {
        List<Backend.Req> all = Backend.requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.endsWith(pathEnd)) return all.get(i);
        }
        return null;
    }

    /** Signs in, opens MainAc's personal tab, taps the button and opens the screen it starts. */
    protected Activity openFromPersonalTab(int button) throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        click(main, R.id.RadioButton_personal);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                f.getView().findViewById(button).performClick();
                return follow();
            }
        }
        throw new AssertionError("no personal page");
    }

    /** Signs in, opens MainAc and sets its pager to the page (one that no tab leads to); the page's view. */
    protected View mainPage(int index, Class<? extends Fragment> type) throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        ((ViewPager) main.findViewById(R.id.ViewPager)).setCurrentItem(index);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("page not shown: " + type.getSimpleName());
    }
}
