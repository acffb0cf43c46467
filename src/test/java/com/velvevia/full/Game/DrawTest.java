/*
 * Checks the draw flow behind the match detail's draw button, where game type, state and entry
 * decide which screen opens. An applicant of a quick match gets the lot screen, which first asks
 * for an existing result and offers a draw button when there is none. A visitor later in the match
 * sees the grouped results. A team applicant first picks one of his paid teams. Answers are queued
 * before each click because the target screen requests them as soon as it starts; the tests then
 * check the request parameters and the texts built from the answers.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvevia.full.Game.Detail.Lot.Lot.DrawAc;
import com.velvevia.full.Game.Detail.Lot.LotResult.LotResult.DrawResultAc;
import com.velvevia.full.R;

import org.junit.Test;

import backend.Backend;

/** Draw lots, draw results: from the match detail's draw button. */
public class DrawTest extends MatchDetailTestBase {

    /**
     * A shared two-group answer: group 1 has two teams and two courts, and group 2 has one team.
     * userId 8 matches the member of team 21, and teamIds lists the user's teams as 21 then 11.
     * The result screens use these to name the user's own groups.
     */
    private static final String GROUPS = "{\"groups\":[{\"groupNo\":\"1\",\"place\":[{\"placeNo\":1,\"placeNote\":\"1\"},{\"placeNo\":2,\"placeNote\":\"3\"}],"
            + "\"teams\":[{\"id\":11,\"name\":\"飞羽队\",\"members\":[{\"memberId\":7,\"fullName\":\"张三\"}]},{\"id\":12,\"name\":\"疾风队\",\"members\":[]}]},"
            + "{\"groupNo\":\"2\",\"place\":[],\"teams\":[{\"id\":21,\"name\":\"雷霆队\",\"members\":[{\"memberId\":8,\"fullName\":\"李四\"}]}]}],"
            + "\"teamIds\":[21,11],\"userId\":8}";

    @Test
    public void applicantDrawsLotsForHimself() throws Exception {
        Activity detail = detail("gameType", "MATCH", "state", 4, "meApplyFlag", true);
        // An answer with success false means no lot has been drawn yet, so the screen opens on its
        // undrawn layout.
        Backend.answer("/api/v1.0/game/findBallotGameResultByMemberId", 200, "{\"success\":false,\"msg\":\"未抽签\"}");
        Backend.answer("/api/v1.0/game/ballotGameMatch", 200, "{\"success\":true,\"msg\":\"你在2组3号\"}");
        click(detail, R.id.Button_draw);
        Activity draw = follow();
        assertTrue(draw instanceof DrawAc);
        assertEquals("1", request("/findBallotGameResultByMemberId").params.get("gameId"));
        assertTrue(shown(draw, R.id.layout_undraw));

        click(draw, R.id.button_draw);
        // The draw click sends ballotGameMatch for the same game. On success the screen swaps to
        // the drawn layout and shows the answer's msg as the result.
        assertEquals("1", request("/ballotGameMatch").params.get("gameId"));
        assertTrue(shown(draw, R.id.layout_draw));
        assertEquals("你在2组3号", text(draw, R.id.TextView_drawresult));
    }

    @Test
    public void visitorSeesDrawResultsAndHisGroup() throws Exception {
        // In state 6 a user with no entry goes to the results screen instead of the lot screen.
        Activity detail = detail("gameType", "MATCH", "state", 6, "meApplyFlag", false);
        Backend.answer("/api/v1.0/game/findGroupsMatchByGameId", 200, GROUPS);
        click(detail, R.id.Button_draw);
        Activity result = follow();
        assertTrue(result instanceof DrawResultAc);
        assertEquals("1", request("/findGroupsMatchByGameId").params.get("gameId"));
        // The position comes from userId: member 8 plays for team 21 in group 2, so the line names
        // group 2 and that team.
        assertEquals("我在2组雷霆队", text(result, R.id.TextView_position));
        // The assertion message holds the texts gathered from the whole window, so a failure
        // prints everything that was shown.
        String shownTexts = backend.Start.texts(result.getWindow().getDecorView()).toString();
        // Group 1's court line joins its placeNote values, 1 and 3, into a single line.
        assertTrue(shownTexts, shownTexts.contains("疾风队") && shownTexts.contains("1、3号场地"));
    }

    @Test
    public void groupDrawGoesByPaidTeamAndNamesEveryGroupOfMine() throws Exception {
        Activity detail = detail("gameType", "GROUP", "state", 4, "meApplyFlag", true);
        Backend.answer("/api/v1.0/game/findMyTeamsByGameId", 200,
                "[{\"id\":11,\"name\":\"飞羽队\",\"paymentState\":1,\"members\":[]},{\"id\":13,\"name\":\"未付队\",\"paymentState\":0,\"members\":[]}]");
        Backend.answer("/api/v1.0/game/findBallotGameResultByTeamId", 200, "{\"success\":true,\"msg\":\"飞羽队在1组\"}");
        click(detail, R.id.Button_draw);
        Activity myTeams = follow();
        android.widget.ListView teams = (android.widget.ListView) myTeams.findViewById(R.id.team_listview);
        // Of the two teams, only the one with paymentState 1 reaches the chooser; the team with 0
        // is left out.
        assertEquals(1, teams.getAdapter().getCount()); // only paid teams draw
        teams.performItemClick(null, 0, 0);
        Activity draw = follow();
        // Choosing the paid team asks for its draw result by team id 11, and a success answer
        // opens straight on the drawn layout.
        assertEquals("11", request("/findBallotGameResultByTeamId").params.get("teamId"));
        assertTrue(shown(draw, R.id.layout_draw));
        assertEquals("飞羽队在1组", text(draw, R.id.TextView_drawresult));

        // before the draw opens: a toast; after it: the results, naming each group holding one of my teams
        click(detail("gameType", "GROUP", "state", 3, "meApplyFlag", true), R.id.Button_draw);
        // In state 3 the click only shows a toast that the draw has not begun.
        assertEquals("还没开始抽签呢~", lastToast());
        Backend.answer("/api/v1.0/game/findGroupsByGameId", 200, GROUPS);
        click(detail("gameType", "GROUP", "state", 5, "meApplyFlag", true), R.id.Button_draw);
        Activity result = follow();
        // For a team applicant the position lists every group holding one of his teams, in teamIds
        // order. Team 21 is in group 2 and team 11 in group 1, giving 2, then a comma, then 1.
        assertEquals("我在2组,1组", text(result, R.id.TextView_position));
    }
}
