/*
 * Drives the rank tab inside MainAc and the point history screen. rankPage clicks the tab and
 * returns RankFragment's view. list finds whichever refresh list a root holds, and row joins a
 * row's non-empty texts with spaces so that a whole row can be compared as one string. The tests
 * cover the month ranking, the overall summary and the combat-value ranking, another user's points
 * history, and the display rules for an unranked user, the medal rows and an empty later page.
 */
package com.velvevia.full.Rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.R;
import com.velvevia.full.Rank.List.History.PointHistory.PointHistoryAc;
import com.velvevia.full.Rank.List.Home.RankFragment;

import org.junit.Test;

import java.util.Calendar;

import backend.Backend;

/** The rankings tab, a user's points history and the rank rules those screens compute. */
public class RankTest extends AppTest {

    /**
     * The same Calendar feeds both fields, giving the four-digit year followed by the two-digit
     * month. It is computed at run time, so the month checks hold whenever the test runs.
     */
    private static final String THIS_MONTH = String.format("%1$tY%1$tm", Calendar.getInstance());

    @Test
    public void rankTabShowsMonthRankingAndCombatValueRanking() throws Exception {
        signIn();
        View page = rankPage(start(MainAc.class));
        Backend.Req month = request("/scorePointsMonth/findByCityAndMonth");
        assertEquals("深圳市", month.params.get("city"));
        assertEquals(THIS_MONTH, month.params.get("month"));
        // The first page is requested as page 1 with 20 rows.
        assertEquals("1", month.params.get("page"));
        assertEquals("20", month.params.get("limit"));
        assertEquals(THIS_MONTH, request("/scorePointsMonth/findMeByCityAndMonth").params.get("month"));
        assertEquals("示例用户", text(page, R.id.TextView_userName));
        assertEquals("2", text(page, R.id.TextView_rank));
        assertEquals("860", text(page, R.id.TextView_score));
        // The first row has no index text because the top rows show an image, so only the name and
        // score are joined.
        assertEquals("林一 980", row(page, 0));

        page.findViewById(R.id.Button_mainRank).performClick();
        settle();
        assertEquals("深圳市", request("/scorePointsSummary/findByCity").params.get("city"));
        assertNotNull(request("/scorePointsSummary/findMeByCity"));

        Backend.reset();
        page.findViewById(R.id.RadioButton_combatValue).performClick();
        settle();
        Backend.Req ranking = request("/combatValueEvaluationApply/findRanking");
        assertEquals("深圳市", ranking.params.get("city"));
        assertEquals("20", ranking.params.get("limit"));
        // Switching to combat value hides the point-rank tab bar and relabels the score.
        assertEquals(View.GONE, page.findViewById(R.id.View_pointRankTab).getVisibility());
        assertEquals("战斗力", text(page, R.id.TextView_scoreType));
        assertEquals("1200", text(page, R.id.TextView_score));
        assertEquals("林一 1500", row(page, 0));
    }

    @Test
    public void pointHistoryOfAnotherUserFromARankRow() throws Exception {
        signIn();
        View page = rankPage(start(MainAc.class));
        ListView list = list(page);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = nextStarted();
        // intentType 1 together with the row's customer id opens another user's history; your own
        // history uses 0 and your own id.
        assertEquals(1, opened.getIntExtra("intentType", -1));
        assertEquals(3, opened.getIntExtra("userId", -1));
        PointHistoryAc history = start(PointHistoryAc.class, opened);

        // The history screen loads that user's profile by id. The signed-in user checked below
        // stays unchanged.
        assertEquals("3", request("/api/v1.0/customers/me").params.get("id"));
        assertEquals(THIS_MONTH, request("/scorePointsMonth/findMeByCityAndMonth").params.get("month"));
        Backend.Req points = request("/scorePointsDetail/findMe");
        assertEquals("3", points.params.get("id"));
        assertEquals("10", points.params.get("limit"));
        assertEquals("林一", text(history, R.id.TextView_userName));
        assertEquals("1500", text(history, R.id.TextView_combatValue));
        assertEquals("980", text(history, R.id.TextView_pointOfMouth));
        assertEquals("2460", text(history, R.id.TextView_pointOfMain));
        assertEquals("示例用户", app().getMe().getNickName());
        View root = history.getWindow().getDecorView();
        // the place a match gave: 第N名 for 1..4, N强 beyond, 未出线 for 0
        assertEquals("南山区羽毛球公开赛 2026年11月08日 09:00 第1名 300", row(root, 0));
        assertEquals("福田区团体赛 2026年10月18日 09:00 第4名 120", row(root, 1));
        assertEquals("深圳市秋季联赛 2026年09月20日 09:00 8强 60", row(root, 2));
        assertEquals("宝安区邀请赛 2026年08月09日 09:00 未出线 10", row(root, 3));

        ListView rows = list(root);
        // Clicking a history row opens the detail of that row's match, passing the match id.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        Intent match = nextStarted();
        assertEquals(MatchDetailAc.class.getName(), match.getComponent().getClassName());
        assertEquals(3, match.getIntExtra("id", -1));
    }

    @Test
    public void rankRules() throws Exception {
        // unranked this month: the stand-in answers an empty body; 0/0 shown, my history still opens for me
        Backend.answer("/api/v1.0/scorePointsMonth/findMeByCityAndMonth", 200, "");
        // medals for the first three rows, numbers from the fourth
        Backend.answer("/api/v1.0/scorePointsMonth/findByCityAndMonth", 200, "["
                + "{\"customerId\":3,\"nickName\":\"林一\",\"score\":980},{\"customerId\":4,\"nickName\":\"陈二\",\"score\":720},"
                + "{\"customerId\":5,\"nickName\":\"张三\",\"score\":500},{\"customerId\":6,\"nickName\":\"李四\",\"score\":300}]");
        signIn();
        View page = rankPage(start(MainAc.class));
        // An empty body for my month entry is shown as rank 0 and score 0 instead of failing.
        assertEquals("0", text(page, R.id.TextView_rank));
        assertEquals("0", text(page, R.id.TextView_score));
        ListView list = list(page);
        // The first three rows show an image index and have no TextView_index. From the fourth row
        // on, the index is the number, so row 3 starts with "4".
        assertNull(list.getAdapter().getView(2, null, list).findViewById(R.id.TextView_index));
        assertNotNull(list.getAdapter().getView(2, null, list).findViewById(R.id.ImageView_index));
        assertEquals("4 李四 300", row(page, 3));

        page.findViewById(R.id.Button_myPointHistory).performClick();
        Intent mine = nextStarted();
        assertEquals(0, mine.getIntExtra("intentType", -1));
        // My own history uses intentType 0 and the signed-in user's id.
        assertEquals(1, mine.getIntExtra("userId", -1));

        // a later page that comes back empty: "已经滑到底了"
        Backend.answer("/api/v1.0/scorePointsMonth/findByCityAndMonth", 200, "[]");
        page.findViewById(R.id.button_more).performClick();
        settle();
        // "more" asks for page 2, and an empty array on a later page gives the end-of-list toast.
        assertEquals("2", request("/scorePointsMonth/findByCityAndMonth").params.get("page"));
        assertEquals("已经滑到底了", lastToast());
    }

    private View rankPage(MainAc main) {
        click(main, R.id.RadioButton_rank);
        return rankFragment(main).getView();
    }

    private static Fragment rankFragment(MainAc main) {
        // The fragment is searched among the manager's fragments, so this fails with
        // AssertionError if the tab never added RankFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment) return f;
        }
        throw new AssertionError("no rank page");
    }

    private static ListView list(View root) {
        View v = root.findViewById(R.id.RefreshListView_rank);
        // The rank page holds RefreshListView_rank and the history screen holds
        // RefreshListView_point; whichever is found is used.
        if (v == null) v = root.findViewById(R.id.RefreshListView_point);
        return ((RefreshListView) v).getListView();
    }

    /** The texts a list row shows, joined by spaces. */
    private static String row(View root, int position) {
        ListView list = list(root);
        StringBuilder texts = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), texts);
        // trim drops the space appended after the last text.
        return texts.toString().trim();
    }

    private static void collect(View v, StringBuilder into) {
        // A depth-first walk that skips empty texts, so hidden or unset fields do not add extra
        // spaces to the joined row.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            into.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    private static String text(View root, int id) {
        // This throws if the id is missing or is not a TextView, which fails the test at that
        // point.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
