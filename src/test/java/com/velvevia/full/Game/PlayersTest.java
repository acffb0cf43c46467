/*
 * Tests the player lists of a match: the graded list of a quick match, the team and member lists
 * of a team match, the host's editor that withdraws teams, and an applicant's own teams with
 * payment, renaming and withdrawal. rows() turns each adapter row into one string, so a whole list
 * can be compared as text. TEAMS holds one paid team and one unpaid waiting team, which the
 * payment and withdrawal tests rely on.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvevia.full.Game.Detail.Apply.Confirm.MatchRegistPayAc;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Players.Editor.Players.EditTeamAc;
import com.velvevia.full.Game.Detail.Players.Editor.Teams.ManageMyTeamAc;
import com.velvevia.full.Game.Detail.Players.Manage.EditPlayerListAc;
import com.velvevia.full.Game.Detail.Players.Show.GroupGame.TeamEventPlayerListAc;
import com.velvevia.full.Game.Detail.Players.Show.MatchGame.QuickEventPlayerListAc;
import com.velvevia.full.Game.Detail.Players.Show.PlayersInTeam.PlayerListAc;
import com.velvevia.full.Game.Model.Team;
import com.velvevia.full.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Start;

/** Manage my registered teams, edit the player list (host), view registered players. */
public class PlayersTest extends MatchDetailTestBase {

    /**
     * Team 11 is paid; team 12 is unpaid and waiting and carries bill B12, which the payment test
     * expects to be combined.
     */
    private static final String TEAMS = "[{\"id\":11,\"name\":\"飞羽队\",\"paymentState\":1,\"members\":["
            + "{\"id\":1,\"fullName\":\"张三\",\"combatValue\":1200},{\"id\":2,\"fullName\":\"李四\",\"combatValue\":1500}]},"
            + "{\"id\":12,\"name\":\"扣杀队\",\"paymentState\":0,\"checkBillId\":\"B12\",\"waiting\":true,\"members\":["
            + "{\"id\":3,\"fullName\":\"王五\",\"combatValue\":1000},{\"id\":4,\"fullName\":\"赵六\",\"combatValue\":900}]}]";

    /** The texts of every row of a list, a row's texts joined by spaces. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row from the adapter with a null convertView, so rows that are not laid
            // out on screen are read too.
            rows.add(String.join(" ", Start.texts(list.getAdapter().getView(i, null, list))));
        }
        return rows;
    }

    @Test
    public void quickMatchPlayersAreShownByGrade() throws Exception {
        // With two persons a team, the players are sorted by combat value and graded A1, A2, B1,
        // B2 (1500, 1400, 1300, 1200); the waiting team's player goes last under the waiting label
        // despite having the highest value.
        MatchDetailAc ac = detail("state", 3, "groupQty", 1, "teamQty", 2, "gamePersonQty", 2);
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200, "[{\"id\":5,\"members\":["
                + "{\"fullName\":\"乙\",\"combatValue\":1400},{\"fullName\":\"甲\",\"combatValue\":1500},"
                + "{\"fullName\":\"丁\",\"combatValue\":1200},{\"fullName\":\"丙\",\"combatValue\":1300}]},"
                + "{\"id\":6,\"waiting\":true,\"members\":[{\"fullName\":\"戊\",\"combatValue\":1600}]}]");
        click(ac, R.id.Button_playerList);
        QuickEventPlayerListAc list = (QuickEventPlayerListAc) follow();

        assertEquals("1", request("/game/findByApplyTeamByGameId").params.get("gameId"));
        assertEquals("[A1 甲, A2 乙, B1 丙, B2 丁, 候坑 戊]",
                rows((ListView) list.findViewById(R.id.quick_listview)).toString());

        // players already graded by the draw: the waiting one still goes to 候坑
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200, "[{\"id\":5,\"members\":["
                + "{\"fullName\":\"甲\",\"grade\":\"A1\"},{\"fullName\":\"乙\",\"grade\":\"A2\"},"
                + "{\"fullName\":\"丙\",\"grade\":\"B1\"},{\"fullName\":\"丁\",\"grade\":\"B2\"}]},"
                + "{\"id\":6,\"waiting\":true,\"members\":[{\"fullName\":\"戊\",\"combatValue\":1600}]}]");
        click(ac, R.id.Button_playerList);
        assertEquals("[A1 甲, A2 乙, B1 丙, B2 丁, 候坑 戊]",
                rows((ListView) follow().findViewById(R.id.quick_listview)).toString());
    }

    @Test
    public void aWaitingPlayerWhoPaidFirstIsStillListedAfterTheOthers() throws Exception {
        // With one person a team the grades carry no number, and the waiting player is listed
        // after 甲 even though it comes first in the reply.
        MatchDetailAc ac = detail("state", 3, "groupQty", 1, "teamQty", 2, "gamePersonQty", 1);
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200,
                "[{\"id\":6,\"waiting\":true,\"tmPayment\":100,\"members\":[{\"fullName\":\"戊\",\"combatValue\":1600}]},"
                        + "{\"id\":5,\"tmPayment\":200,\"members\":[{\"fullName\":\"甲\",\"combatValue\":1500}]}]");
        click(ac, R.id.Button_playerList);
        assertEquals("[A 甲, 候坑 戊]", rows((ListView) follow().findViewById(R.id.quick_listview)).toString());
    }

    @Test
    public void playerListRules() throws Exception {
        // an odd number of players a team: the last grade is a whole tier, named by its letter
        MatchDetailAc ac = detail("state", 3, "groupQty", 1, "teamQty", 2, "gamePersonQty", 3);
        // Six players at three a team: 1500 and 1400 fill A1 and A2, 1300 and 1200 fill B1 and B2,
        // and the last tier C takes both 1100 and 1000 in one row; the empty waiting row is still
        // shown.
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200, "[{\"id\":5,\"members\":["
                + "{\"fullName\":\"甲\",\"combatValue\":1500},{\"fullName\":\"乙\",\"combatValue\":1400},"
                + "{\"fullName\":\"丙\",\"combatValue\":1300},{\"fullName\":\"丁\",\"combatValue\":1200},"
                + "{\"fullName\":\"戊\",\"combatValue\":1100},{\"fullName\":\"己\",\"combatValue\":1000}]}]");
        click(ac, R.id.Button_playerList);
        ListView grades = (ListView) follow().findViewById(R.id.quick_listview);
        assertEquals("[A1 甲, A2 乙, B1 丙, B2 丁, C 戊 己, 候坑]",
                rows(grades).toString());

        // nobody registered yet
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200, "[]");
        click(ac, R.id.Button_playerList);
        follow();
        assertEquals("还没人报名呢", lastToast());
    }

    @Test
    public void teamMatchPlayersAreShownByTeamThenMember() throws Exception {
        MatchDetailAc ac = detail("gameType", "GROUP", "state", 3);
        // This endpoint's team list comes wrapped in a teams object, unlike the bare arrays of the
        // other endpoints.
        Backend.answer("/api/v1.0/game/findTeamsByGameId", 200, "{\"teams\":" + TEAMS + "}");
        click(ac, R.id.Button_playerList);
        TeamEventPlayerListAc teams = (TeamEventPlayerListAc) follow();
        assertEquals("1", request("/game/findTeamsByGameId").params.get("gameId"));
        ListView list = (ListView) teams.findViewById(R.id.team_listview);
        assertEquals("飞羽队", Start.texts(list.getChildAt(0)).get(0));
        assertEquals("扣杀队", Start.texts(list.getChildAt(1)).get(0));
        // The waiting team shows the waiting mark; the paid team hides it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_waitingMark).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.view_waitingMark).getVisibility());

        Backend.answer("/api/v1.0/game/findTeamMembersByTeamId", 200,
                "[{\"id\":1,\"fullName\":\"张三\",\"combatValue\":1200},{\"id\":2,\"fullName\":\"李四\",\"combatValue\":1500}]");
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        PlayerListAc players = (PlayerListAc) follow();
        assertEquals("11", request("/game/findTeamMembersByTeamId").params.get("teamId"));
        assertEquals("飞羽队", text(players, R.id.ToolbarTitle));
        // Members are reordered by combat value, so 李四 (1500) becomes A1 ahead of 张三 (1200).
        assertEquals("[A1 李四 战斗力：1500, A2 张三 战斗力：1200]", rows((ListView) players.findViewById(R.id.player_listview)).toString());
    }

    @Test
    public void hostEditsThePlayerList() throws Exception {
        MatchDetailAc ac = detail("gameType", "GROUP", "state", 3, "meCreateFlag", true);
        Backend.answer("/api/v1.0/game/findTeamsByGameId", 200, "{\"teams\":" + TEAMS + "}");
        EditPlayerListAc edit = (EditPlayerListAc) more(ac, R.id.Button_editplayerlist);
        assertEquals("1", request("/game/findTeamsByGameId").params.get("gameId"));
        ListView list = (ListView) edit.findViewById(R.id.editplayer_listview);
        assertEquals("[飞羽队 删除, 扣杀队 删除]", rows(list).toString());

        // a row opens its team's editor
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent editor = nextStarted();
        assertEquals(EditTeamAc.class.getName(), editor.getComponent().getClassName());
        // The editor is opened with intentType 1 and the Team object of the tapped row.
        assertEquals(1, editor.getIntExtra("intentType", 0));
        assertEquals("飞羽队", ((Team) editor.getSerializableExtra("team")).getName());

        // delete withdraws the team
        Backend.answer("/api/v1.0/game/deleteTeam", 200, "{\"success\":true,\"msg\":\"ok\"}");
        // Delete on the second row withdraws team 12; the row disappears and a success toast
        // follows.
        list.getChildAt(1).findViewById(R.id.textView_delete).performClick();
        settle();
        assertEquals("12", request("/game/deleteTeam").params.get("id"));
        assertEquals("删除队伍成功", lastToast());
        assertEquals("[飞羽队 删除]", rows(list).toString());
    }

    @Test
    public void hostPlayerListRules() throws Exception {
        // a quick match after registration: one row a player; withdrawing is no longer allowed
        MatchDetailAc ac = detail("state", 3, "meCreateFlag", true);
        // For a quick match the same reply is flattened to one row per member, and deleting is
        // refused at state 3 without a deleteTeam call.
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200, TEAMS);
        EditPlayerListAc edit = (EditPlayerListAc) more(ac, R.id.Button_editplayerlist);
        ListView list = (ListView) edit.findViewById(R.id.editplayer_listview);
        assertEquals("[张三 删除, 李四 删除, 王五 删除, 赵六 删除]", rows(list).toString());
        list.getChildAt(0).findViewById(R.id.textView_delete).performClick();
        settle();
        assertEquals("当前阶段不允许退赛", lastToast());
        assertNull(request("/game/deleteTeam"));

        // nobody registered yet
        Backend.answer("/api/v1.0/game/findByApplyTeamByGameId", 200, "[]");
        more(ac, R.id.Button_editplayerlist);
        assertEquals("暂时还没人报名", lastToast());
    }

    @Test
    public void applicantPaysForAnUnpaidTeam() throws Exception {
        // The paid tab is shown first and lists team 11 alone.
        MatchDetailAc ac = detail("gameType", "GROUP", "meApplyFlag", true, "applyFee", 100);
        Backend.answer("/api/v1.0/game/findMyTeamsByGameId", 200, TEAMS);
        ManageMyTeamAc teams = (ManageMyTeamAc) more(ac, R.id.Button_editteam);
        assertEquals("1", request("/game/findMyTeamsByGameId").params.get("gameId"));
        ListView list = (ListView) teams.findViewById(R.id.ListView);
        assertEquals("[飞羽队 删除]", rows(list).toString());

        // The unpaid tab lists team 12 with a select box and the waiting label; confirming with
        // nothing checked only shows a toast.
        click(teams, R.id.RadioButton_pay_un);
        assertEquals("[扣杀队 删除 选择 候坑]", rows(list).toString());
        click(teams, R.id.Button_pay_confirm);
        assertEquals("请选择需要支付报名费的队伍", lastToast());
        Backend.answer("/api/v1.0/checkBillCombine/save", 200, "{\"success\":true,\"msg\":\"CB12\"}");
        ((CheckBox) list.getChildAt(0).findViewById(R.id.CheckBox)).setChecked(true);
        click(teams, R.id.Button_pay_confirm);
        assertEquals("B12", request("/checkBillCombine/save").params.get("checkBillIds"));
        MatchRegistPayAc pay = (MatchRegistPayAc) follow();
        assertEquals("CB12", pay.getIntent().getStringExtra("bill"));
        assertTrue(text(pay, R.id.TextView_info).contains("报名队伍数：1队"));
    }

    @Test
    public void applicantRenamesAMemberAndWithdrawsATeam() throws Exception {
        MatchDetailAc ac = detail("gameType", "GROUP", "meApplyFlag", true);
        Backend.answer("/api/v1.0/game/findMyTeamsByGameId", 200, TEAMS);
        ManageMyTeamAc teams = (ManageMyTeamAc) more(ac, R.id.Button_editteam);
        ListView list = (ListView) teams.findViewById(R.id.ListView);

        list.performItemClick(list.getChildAt(0), 0, 0);
        EditTeamAc edit = (EditTeamAc) follow();
        LinearLayout rows = (LinearLayout) edit.findViewById(R.id.LinearLayout);
        ((EditText) ((LinearLayout) rows.getChildAt(1)).getChildAt(1)).setText("李四四");
        Backend.answer("/api/v1.0/game/updateTeamMember", 200, "{\"success\":true,\"msg\":\"ok\"}");
        click(edit, R.id.buttom_submit);
        Backend.Req update = request("/game/updateTeamMember");
        assertEquals("2", update.params.get("id"));
        assertEquals("11", update.params.get("team"));
        assertEquals("李四四", update.params.get("fullName"));
        // Only the changed member is sent, and only once.
        assertEquals(1, Backend.requests().stream().filter(r -> r.path.endsWith("/updateTeamMember")).count());
        assertEquals("修改成功！", lastToast());
        assertTrue(edit.isFinishing());

        Backend.answer("/api/v1.0/game/deleteTeam", 200, "{\"success\":true,\"msg\":\"退赛成功\"}");
        // After the withdrawal the list reloads from findMyTeamsByGameId, now empty, so the
        // adapter ends with no rows.
        Backend.answer("/api/v1.0/game/findMyTeamsByGameId", 200, "[]");
        list.getChildAt(0).findViewById(R.id.Button_delete).performClick();
        settle();
        assertEquals("11", request("/game/deleteTeam").params.get("id"));
        assertEquals("退赛成功", lastToast());
        assertEquals(0, list.getAdapter().getCount());
    }
}
