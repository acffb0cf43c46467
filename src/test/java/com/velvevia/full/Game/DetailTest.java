/*
 * Drives the match detail screen with Robolectric and checks what it shows and what it sends. Each
 * match comes either from the main list or from detail() with key-value pairs such as state,
 * meApplyFlag, meCreateFlag, meJudgeFlag and gameType. Each test queues canned answers with
 * Backend.answer before the click that needs them. It then lets the screen finish through settle()
 * or follow() and reads the recorded request back with request(). The state and role cases compare
 * button and popup-row visibility for each combination. The helpers at the end read visibility
 * straight from the view tree.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Page.ShowOnMap.ShowOnMapAc;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Detail.Rules.MatchRuleAc;
import com.velvevia.full.Game.Detail.Players.Show.GroupGame.TeamEventPlayerListAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;

/** A match's details, its rules, quit it, share it; and what state and role make of the detail screen. */
public class DetailTest extends MatchDetailTestBase {

    /**
     * The two labels of the register button: the first for someone not yet entered, the second for
     * an applicant. Whether the button is enabled is asserted separately, because either label can
     * appear on a disabled button.
     */
    private static final String REGIST = "我要报名", QUIT = "我要退赛";

    @Test
    public void aMatchRowOpensItsDetailWithTimelineAndCallsTheHost() throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        ListView list = ((RefreshListView) main.findViewById(R.id.RefreshListView_match)).getListView();
        // ListView positions count header views, so passing getHeaderViewsCount() skips the
        // pull-to-refresh header and clicks the first match row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        MatchDetailAc detail = (MatchDetailAc) follow();
        // The detail screen asks the backend for the match by the id the list row carried. The
        // same id 1 must come back in the result intent at the end of this test.
        assertEquals("1", request("/game/findOne").params.get("id"));
        assertEquals("南山区羽毛球公开赛", text(detail, R.id.TextView_name));
        assertEquals("报名中", text(detail, R.id.TextView_matchstate));
        assertEquals("速配赛", text(detail, R.id.TextView_matchtype));
        // The timeline splits each phase into small pieces, with one TextView per piece for
        // registration, draw and playing, unlike the full date range on the rules screen.
        assertEquals("05.01", text(detail, R.id.TextView_department_regist_mmdd));
        assertEquals("09:00-18:00", text(detail, R.id.TextView_department_draw_hhmm));
        assertEquals("06.01", text(detail, R.id.TextView_department_playing_mmdd));
        assertEquals(REGIST, text(detail, R.id.Button_regist));
        assertTrue(detail.findViewById(R.id.Button_regist).isEnabled());

        // For a plain visitor the more popup offers calling the host but not editing, the reverse
        // of what the host sees in the next test.
        View more = openMore(detail);
        assertTrue(visible(more, R.id.LinearLayout_callmainhost));
        assertFalse(visible(more, R.id.LinearLayout_editmatch));
        more.findViewById(R.id.Button_callmainhost).performClick();
        // The call row starts ACTION_DIAL with a tel: URI, so the dialer opens with the number
        // filled in instead of placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // Finishing must report RESULT_OK with the match id. The default of 0 passed to
        // getIntExtra makes a missing extra fail the check instead of passing it.
        detail.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void stateAndRoleDecideButtonsAndMoreRows() throws Exception {
        // finished match, visitor: results and album, live, draw; no registering
        MatchDetailAc detail = detail("state", 7);
        assertEquals("比赛结束", text(detail, R.id.TextView_matchstate));
        assertFalse(detail.findViewById(R.id.Button_regist).isEnabled());
        assertTrue(shown(detail, R.id.Button_matchResult) && shown(detail, R.id.Button_album));
        assertTrue(shown(detail, R.id.Button_live) && shown(detail, R.id.Button_draw));
        // registration closed, applicant: the button reads "quit" but stays off
        detail = detail("state", 3, "meApplyFlag", true);
        assertEquals(QUIT, text(detail, R.id.Button_regist));
        assertFalse(detail.findViewById(R.id.Button_regist).isEnabled());
        assertTrue(shown(detail, R.id.Button_draw));
        assertFalse(shown(detail, R.id.Button_live) || shown(detail, R.id.Button_matchResult));
        // registration open, host: may not register in his own match
        detail = detail("state", 2, "meCreateFlag", true);
        assertEquals(REGIST, text(detail, R.id.Button_regist));
        assertFalse(detail.findViewById(R.id.Button_regist).isEnabled());
        assertFalse(shown(detail, R.id.Button_draw));
        // In open registration the host sees only the first three rows; formation management
        // appears once play starts, as the next line checks.
        assertRows(openMore(detail), true, true, true, false, false, false);
        // playing, host: formation management too
        assertRows(openMore(detail("state", 6, "meCreateFlag", true)), true, true, true, true, false, false);
        // drawn team match, applicant: his team and formation, the host's phone
        assertRows(openMore(detail("state", 5, "meApplyFlag", true, "gameType", "GROUP")), false, false, false, false, true, true);
        // finished, referee: no more refereeing
        View more = openMore(detail("state", 7, "meJudgeFlag", true));
        // The referee flag does not keep the referee row once the match is over, while formation
        // management still shows for this role.
        assertFalse(visible(more, R.id.LinearLayout_referee));
        assertTrue(visible(more, R.id.LinearLayout_formationmanage));
    }

    @Test
    public void rulesShowDatesFeeVenueSponsorsAndFormatAndOpenTheVenueMap() throws Exception {
        // With no overrides, detail() gives the sample match with a venue, a fee and one sponsor,
        // and the rules screen below must echo each of them.
        MatchDetailAc detail = detail();
        click(detail, R.id.Button_rules);
        MatchRuleAc rules = (MatchRuleAc) follow();
        assertEquals("南山区羽毛球公开赛", text(rules, R.id.tv_gametitle));
        // The rules screen joins registration start and end into one full date-and-time range, not
        // the split pieces of the detail timeline.
        assertEquals("2025年05月01日 09:00-2025年05月20日 18:00", text(rules, R.id.tv_timestr));
        assertEquals("50.0元/人", text(rules, R.id.tv_price));
        assertEquals("南山体育馆", text(rules, R.id.tv_address));
        assertEquals("1.示例赞助商", text(rules, R.id.tv_sponsors));
        // Format lines are numbered and joined with CRLF, one line each for team size, score
        // system, combat-value range, group layout and teams going through.
        assertEquals("1、每支队伍4人\r\n2、21分制\r\n3、战斗力限制：0-3000\r\n4、2个小组，每个小组4支队伍\r\n5、每组出线2支队伍", text(rules, R.id.tv_format));
        // A quick match without points shows neither the item list nor the points table.
        assertFalse(shown(rules, R.id.View_item) || shown(rules, R.id.View_pointScore));
        // The locate button passes the venue's coordinates and name to the map screen as lat, lon
        // and title extras. The 1e-9 delta only absorbs double comparison, because the values are
        // passed on, not computed.
        click(rules, R.id.dingwei_buttom);
        Intent map = nextStarted();
        assertEquals(ShowOnMapAc.class.getName(), map.getComponent().getClassName());
        assertEquals(22.5333, map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(113.9304, map.getDoubleExtra("lon", 0), 1e-9);
        assertEquals("南山体育馆", map.getStringExtra("title"));

        // a match with no venue yet: the rules show without one
        click(detail("stadium", null), R.id.Button_rules);
        rules = (MatchRuleAc) follow();
        assertEquals("深圳市羽毛球协会", text(rules, R.id.tv_organizer));
        assertEquals("", text(rules, R.id.tv_address));
    }

    @Test
    public void rulesOfAFreeTeamMatchListItemsAndThePointsTable() throws Exception {
        // These overrides make a team match with no fee, no sponsors, points enabled with one
        // score per place, one set, and compatible set to true.
        MatchDetailAc detail = detail("gameType", "GROUP", "applyFee", 0.0, "sponsors", "",
                "pointsFlag", true, "scoreList", new int[]{10, 8, 6, 5, 3, 2, 1}, "setNum", 1, "compatible", true);
        click(detail, R.id.Button_rules);
        MatchRuleAc rules = (MatchRuleAc) follow();
        // A fee of 0.0 switches the price line to the free-registration label instead of
        // formatting 0.0 per person.
        assertEquals("免费报名", text(rules, R.id.tv_price));
        // An empty sponsors string hides the whole sponsor section instead of showing an empty
        // list.
        assertFalse(shown(rules, R.id.zanzhushang_view));
        assertEquals("1.男子单打\r\n2.女子单打\r\n3.混合双打", text(rules, R.id.tv_project));
        assertTrue(text(rules, R.id.tv_format).contains("每只队伍4人(可兼项)"));
        assertTrue(text(rules, R.id.tv_format).contains("一局定胜负"));
        // The seven scoreList values fill the seven place lines in order, so 10 goes to the first
        // line and 1 to the last.
        assertEquals("第一名：10分\r\n第二名：8分\r\n第三名：6分\r\n第四名：5分\r\n8强：3分\r\n16强：2分\r\n未出线：1分",
                text(rules, R.id.TextView_pointScore));
    }

    @Test
    public void anApplicantQuitsAQuickMatchAfterConfirming() throws Exception {
        // meApplyFlag alone marks the user as an applicant of this quick match, so the button
        // carries the quit label and is enabled.
        MatchDetailAc detail = detail("meApplyFlag", true);
        assertEquals(QUIT, text(detail, R.id.Button_regist));
        // Both answers are queued before the click: the quit request, and then a fresh findOne.
        // The refreshed match is what turns the button back to the register label at the end.
        Backend.answer("/api/v1.0/game/OutOfGameMatch", 200, "{\"success\":true}");
        Backend.answer("/api/v1.0/game/findOne", 200, sample("api/v1.0/game/findOne.json"));
        click(detail, R.id.Button_regist);
        // Quitting goes through a confirm dialog, and the request is sent only after its confirm
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_confirm).performClick();
        settle();
        assertEquals("1", request("/game/OutOfGameMatch").params.get("gameId"));
        assertEquals("退赛成功", lastToast());
        assertEquals(REGIST, text(detail, R.id.Button_regist));

        // a team match is quit team by team, on the player list
        detail = detail("meApplyFlag", true, "gameType", "GROUP");
        // For a team match the same button opens the team player list instead of sending a quit
        // request. The whole match travels as a Serializable extra, together with an intent code.
        click(detail, R.id.Button_regist);
        Intent teams = nextStarted();
        assertEquals(TeamEventPlayerListAc.class.getName(), teams.getComponent().getClassName());
        assertEquals(4, teams.getIntExtra("intent", 0));
        assertEquals(1, ((Match) teams.getSerializableExtra("match")).getId());
    }

    @Test
    public void sharingAQuickMatchSendsItsSummaryWithTheEntrants() throws Exception {
        MatchDetailAc detail = detail();
        // The entrant answer holds one team of two members, and the shared text must list both
        // names in order.
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200,
                "[{\"id\":5,\"name\":\"队伍一\",\"waiting\":false,\"members\":[{\"id\":1,\"fullName\":\"张三\",\"combatValue\":1200},"
                        + "{\"id\":2,\"fullName\":\"李四\",\"combatValue\":1000}]}]");
        openMore(detail).findViewById(R.id.Button_share).performClick();
        settle();
        assertEquals("1", request("/game/findByApplyTeamByGameId").params.get("gameId"));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String msg = send.getStringExtra(Intent.EXTRA_TEXT);
        // The summary is plain text with each label on its own line, followed by its value: name,
        // match time, venue, entrant count, fee with two decimals, then the entrant list.
        assertTrue(msg, msg.startsWith("南山区羽毛球公开赛\n比赛时间:\n2025-06-01 09:00:00\n地点:\n南山体育馆\n参赛人数:\n32人\n报名费:\n50.00元/人\n报名名单:"));
        // After the two members a third numbered line is left empty, so the list is not cut off at
        // the team's size.
        assertTrue(msg, msg.contains("\n  1. 张三\n  2. 李四\n  3. \n"));
        // The only team has waiting set to false, so the waiting-list marker must not appear
        // anywhere in the text.
        assertFalse(msg, msg.contains("候坑"));
    }

    /**
     * This checks for VISIBLE exactly, so INVISIBLE and GONE both count as hidden; a view missing
     * from the tree makes this throw instead.
     */
    private static boolean visible(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Rows of the more popup: referee, referee manage, edit match, formation manage, edit team, call host. */
    private static void assertRows(View more, boolean... expected) {
        int[] rows = {R.id.LinearLayout_referee, R.id.LinearLayout_refereemanage, R.id.LinearLayout_editmatch,
                R.id.LinearLayout_formationmanage, R.id.LinearLayout_editteam, R.id.LinearLayout_callmainhost};
        boolean[] shown = new boolean[rows.length];
        // Every row is read before asserting, and the two arrays are compared as strings, so a
        // failure prints the whole visibility pattern, not just the first wrong row.
        for (int i = 0; i < rows.length; i++) shown[i] = visible(more, rows[i]);
        assertEquals(Arrays.toString(expected), Arrays.toString(shown));
    }
}
