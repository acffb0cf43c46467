/*
 * Tests the two formation screens reached from the match detail's more popup. In one, an applicant
 * picks players for his team's line-up; in the other, the host locks a team's formation. Both
 * screens load their data as they start, so the answers are queued first. List rows are reached
 * through row(), which fills the ListView before taking a child, and findList digs the player list
 * out of a popup whose content view may wrap it.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Game.Detail.Formation.Editor.GroupGame.EditFormationTeamEventAc;
import com.velvevia.full.Game.Detail.Formation.Manage.FormationManageAc;
import com.velvevia.full.R;

import org.junit.Test;

import backend.Backend;

/** Set my team's line-up, manage formations: from the match detail's more popup. */
public class FormationTest extends MatchDetailTestBase {

    private View row(Activity ac, int listId, int position) {
        ListView list = (ListView) ac.findViewById(listId);
        // The ListView's children are not built until populateItems runs, so getChildAt would
        // otherwise find no row.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static ListView findList(View v) {
        // Searches depth-first and returns the first ListView met in child order, or null when the
        // subtree holds none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void applicantSetsHisTeamsLineUp() throws Exception {
        Activity detail = detail("gameType", "GROUP", "state", 5, "meApplyFlag", true, "meCreateFlag", false);
        Backend.answer("/api/v1.0/game/findMyTeamsByGameId", 200, "[{\"id\":11,\"name\":\"飞羽队\",\"members\":[]}]");
        Backend.answer("/api/v1.0/game/findTeamQueue", 200, "[{\"id\":101,\"item\":\"男单\",\"seq\":1}]");
        Backend.answer("/api/v1.0/game/findTeamMembersByTeamId", 200, "[{\"memberId\":7,\"fullName\":\"张三\"},{\"memberId\":8,\"fullName\":\"李四\"}]");
        Backend.answer("/api/v1.0/game/updateTeamQueue", 200, "{\"success\":true}");
        Activity myTeams = more(detail, R.id.Button_editformation);
        assertEquals("1", request("/findMyTeamsByGameId").params.get("gameId"));
        ListView teams = (ListView) myTeams.findViewById(R.id.team_listview);
        // The real row view is passed with position 0, so the team list's click listener gets a
        // view and not null.
        teams.performItemClick(row(myTeams, R.id.team_listview, 0), 0, 0);
        Activity editor = follow();
        assertTrue(editor instanceof EditFormationTeamEventAc);
        assertEquals("11", request("/findTeamQueue").params.get("teamId"));

        row(editor, R.id.editformationteamevent_listview, 0).findViewById(R.id.TextView_player1).performClick();
        // Position 1 of the member popup is the second member, id 8, so that member's name is sent
        // as playingStaffFirst.
        findList(shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        click(editor, R.id.Button_finish);
        Backend.Req saved = request("/updateTeamQueue");
        // The line-up entry id 101 from findTeamQueue tells the backend which queue row the chosen
        // player belongs to.
        assertEquals("101", saved.params.get("id"));
        assertEquals("李四", saved.params.get("playingStaffFirst"));
        assertEquals("设置完成", lastToast());
    }

    @Test
    public void hostLocksATeamsFormation() throws Exception {
        Activity detail = detail("gameType", "GROUP", "state", 6, "meApplyFlag", false, "meCreateFlag", true);
        Backend.answer("/api/v1.0/game/findGroupsByGameId", 200,
                "{\"groups\":[{\"groupNo\":\"1\",\"place\":[],\"teams\":[{\"id\":11,\"name\":\"飞羽队\",\"queueLockFlag\":false}]}]}");
        Backend.answer("/api/v1.0/game/setTeamQueueLockFlag", 200, "{\"success\":true}");
        Activity manage = more(detail, R.id.Button_formationmanage);
        assertTrue(manage instanceof FormationManageAc);
        assertEquals("1", request("/findGroupsByGameId").params.get("gameId"));
        View row = row(manage, R.id.formationmanage_listview, 0);
        assertEquals("飞羽队", ((TextView) row.findViewById(R.id.textView_teamname)).getText().toString());
        // Ticking the checkbox sends the lock for team 11 with queueLockFlag true, the opposite of
        // the false value it loaded with.
        row.findViewById(R.id.CheckBox_simultaneousable).performClick();
        settle();
        Backend.Req lock = request("/setTeamQueueLockFlag");
        assertEquals("11", lock.params.get("teamId"));
        assertEquals("true", lock.params.get("queueLockFlag"));
        // The group list is requested twice: once when the screen starts and again after the lock
        // answer.
        assertEquals(2, Backend.requests().stream().filter(r -> r.path.endsWith("/findGroupsByGameId")).count());
    }
}
