// The app's start on this host (Robolectric): starts the server stand-in on its sample data, launches the manifest's launcher EnterAc and prints where the app lands.
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Common.Page.Enter.EnterAc;
import com.velvevia.full.Personal.Login.DB.Dao.TokenDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.token=1]
 * (the name matches none of surefire's default test patterns, so plain "mvn test" skips it).
 * -Dstart.token=1 stores a token first (as a signed-in install has), so the app goes on to MainAc.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try {
            print(launch("1".equals(System.getProperty("start.token"))
                    || Boolean.getBoolean("start.token")));
        } finally {
            Backend.stop();
        }
    }

    /**
     * Starts the stand-in (requests cleared), stores a token when asked, launches EnterAc and
     * follows every activity it starts, running the main looper (past EnterAc's 2 s delay) until
     * no new request or screen comes for 1.5 s (20 s at most). Returns the screen in front.
     */
    public static Activity launch(boolean storeToken) throws Exception {
        Backend.start();
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        if (storeToken) {
            Token token = new Token();
            token.setAccess_token("stored-access-token");
            token.setRefresh_token("sample-refresh-token");
            new TokenDao(app).save(token);
        }
        Activity front = Robolectric.buildActivity(EnterAc.class).setup().get();
        int seen = -1;
        long quiet = 0;
        long end = System.currentTimeMillis() + 20000;
        for (int i = 0; System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> screen =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(screen, next).setup().get();
                quiet = 0;
                continue;
            }
            int n = Backend.requests().size();
            if (n != seen) {
                seen = n;
                quiet = 0;
            } else if ((quiet += 50) > 1500 && i > 40) {
                break;
            }
            Thread.sleep(50);
        }
        return front;
    }

    /** Prints the screen's class, its title (ToolbarTitle), its visible texts, a showing dialog and the last toast. */
    public static void print(Activity ac) {
        System.out.println("== screen: " + ac.getClass().getName());
        int titleId = ac.getResources().getIdentifier("ToolbarTitle", "id", ac.getPackageName());
        View title = titleId == 0 ? null : ac.findViewById(titleId);
        System.out.println("== title: " + (title instanceof TextView ? ((TextView) title).getText() : "(none)"));
        System.out.println("== texts: " + texts(ac.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Texts of the TextViews shown on screen (all shown ones when nothing was laid out). */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, true, texts);
        if (texts.isEmpty()) collect(root, false, texts);
        return texts;
    }

    private static void collect(View v, boolean onScreenOnly, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0
                && (!onScreenOnly || v.getGlobalVisibleRect(new Rect()))) {
            into.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), onScreenOnly, into);
            }
        }
    }
}
