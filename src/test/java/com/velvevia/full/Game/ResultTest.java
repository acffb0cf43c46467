/*
 * Covers what the match detail offers around results: the final standings list, the group points
 * table with its ranking and team drill-down, filing an appeal as an applicant, and the host's
 * appeal management. Each test builds the sample match in the right state and role flags and stubs
 * the server reply. It then checks the requests sent and the texts, rows and started intents that
 * appear.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Game.Detail.Appeal.Editor.MatchAppealAc;
import com.velvevia.full.Game.Detail.Appeal.Manage.MatchAppealManageAc;
import com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam.PlayerListAc;
import com.velvevia.full.Game.Detail.Points.MatchPointsAc;
import com.velvevia.full.Game.Detail.Result.MatchResultAc;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Results, points table, appeals: from the match detail. */
public class ResultTest extends MatchDetailTestBase {

    /** Group 1: A1 飞羽队 beat A2 疾风队 2:1; the summary ranks A2 first (points, inning score, score, rank). */
    private static final String POINTS = "{\"success\":true,\"map\":{"
            + "\"teams\":{\"1\":[[\"A1\",\"飞羽队\",\"11\"],[\"A2\",\"疾风队\",\"12\"]],\"2\":[[\"B1\",\"雷霆队\",\"21\"]]},"
            + "\"scores\":{\"1\":[[null,{\"thisScore\":1,\"otherScore\":2}],[{\"thisScore\":2,\"otherScore\":1},null]],\"2\":[[null]]},"
            + "\"summary\":{\"A1\":[1,-1,30,2],\"A2\":[3,1,42,1],\"B1\":[0,0,0,1]}}}";

    /**
     * Flattens every text in the screen's window into one string, so tests can compare where team
     * names appear.
     */
    private static String texts(Activity ac) {
        return backend.Start.texts(ac.getWindow().getDecorView()).toString();
    }

    @Test
    public void resultsListTheTeamsInOrder() throws Exception {
        // State 7 with neither flag set is the view of a plain visitor to a finished match.
        Activity detail = detail("gameType", "GROUP", "state", 7, "meApplyFlag", false, "meCreateFlag", false);
        Backend.answer("/api/v1.0/game/findGameResult", 200, "[{\"id\":12,\"name\":\"疾风队\"},{\"id\":11,\"name\":\"飞羽队\"}]");
        click(detail, R.id.Button_matchResult);
        Activity result = follow();
        assertTrue(result instanceof MatchResultAc);
        assertEquals("1", request("/findGameResult").params.get("gameId"));
        String shownTexts = texts(result);
        // 疾风队 must appear, and before 飞羽队: the list keeps the server's order (id 12 first), not id
        // order.
        assertTrue(shownTexts, shownTexts.indexOf("疾风队") >= 0 && shownTexts.indexOf("疾风队") < shownTexts.indexOf("飞羽队"));

        Backend.answer("/api/v1.0/game/findGameResult", 200, "[]");
        click(detail, R.id.Button_matchResult);
        follow();
        // An empty result still opens the screen, which only shows the "not finished yet" toast.
        assertEquals("比赛还未结束，请耐心等待结果", lastToast());
    }

    @Test
    public void pointsTableRanksTheGroupAndOpensATeam() throws Exception {
        Activity detail = detail("gameType", "GROUP", "state", 6, "meApplyFlag", false, "meCreateFlag", false);
        Backend.answer("/api/v1.0/game/queryTeamScoreSummary", 200, POINTS);
        click(detail, R.id.Button_points);
        Activity points = follow();
        assertTrue(points instanceof MatchPointsAc);
        assertEquals("1", request("/queryTeamScoreSummary").params.get("gameId"));
        // The first group key in the reply, "1", is shown as "1组".
        assertEquals("1组", text(points, R.id.TextView_group));

        ListView ranking = (ListView) points.findViewById(R.id.ListView_points);
        // Builds the list's row views, so getChildAt returns real rows.
        shadowOf(ranking).populateItems();
        // Only group 1's two teams are listed; B1 belongs to group 2.
        assertEquals(2, ranking.getAdapter().getCount());
        View first = ranking.getChildAt(0);
        assertEquals("疾风队", ((TextView) first.findViewById(R.id.TextView_teamName)).getText().toString());
        // A2 (疾风队) ranks first with 3 points against A1's 1, the first value of each team's
        // summary entry.
        assertEquals("3", ((TextView) first.findViewById(R.id.TextView_points)).getText().toString());

        ranking.performItemClick(first, 0, 0);
        Intent team = nextStarted();
        assertEquals(PlayerListAc.class.getName(), team.getComponent().getClassName());
        // The tapped row's Team object is passed on whole to the team's player list.
        assertEquals("疾风队", ((Team) team.getSerializableExtra("team")).getName());
    }

    @Test
    public void applicantFilesAnAppealAndHostManagesThem() throws Exception {
        Activity appeal = more(detail("gameType", "GROUP", "state", 7, "meApplyFlag", true, "meCreateFlag", false), R.id.Button_appeal);
        assertTrue(appeal instanceof MatchAppealAc);
        // Counting the requests first lets the check after submitting show that nothing was added.
        int before = Backend.requests().size();
        type(appeal, R.id.edittext_content, "对方选手违规");
        click(appeal, R.id.submit_appeal);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.Button_true).performClick();
        settle();
        assertFalse(confirm.isShowing());
        assertEquals(before, Backend.requests().size()); // the app sends no appeal (UI only)

        // Switching the flags to the host's view makes the popup offer appeal management instead.
        Activity manage = more(detail("gameType", "GROUP", "state", 7, "meApplyFlag", false, "meCreateFlag", true), R.id.Button_appealmanage);
        assertTrue(manage instanceof MatchAppealManageAc);
        click(manage, R.id.Button_money_setting);
        Dialog deposit = ShadowDialog.getLatestDialog();
        ((TextView) deposit.findViewById(R.id.view_line)).setText("100");
        deposit.findViewById(R.id.buttom_submit).performClick();
        settle();
        // Submitting a deposit amount sends no /appeal request.
        assertNull(request("/appeal"));
    }
}
