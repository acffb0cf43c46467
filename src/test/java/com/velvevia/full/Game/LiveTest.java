/*
 * Tests the live-score screens of a team match: watching, keeping score as judge, confirming the
 * end of the group or knockout stage as host, the scoring limits, and rolling back a finished
 * inning. Most tests reach the inning screen the same way, from the match detail to the score
 * list, to the against's item list, and finally to LiveTeamEventAc, tapping the first row each
 * time. AGAINST builds canned againsts whose inning state decides which stage-end dialog appears.
 * Dialogs are read through ShadowDialog's latest dialog, so each check must come right after the
 * action that opened it.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Common.Dialog.NoticeDialog;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Live.Live.LiveTeamEventAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageAc;
import com.velvevia.full.Game.Detail.Live.ScoreManage.ScoreManageTeamEventAc;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** Watch live scores, keep score (with roll-back), confirm the end of a stage; and the scoring rules. */
public class LiveTest extends MatchDetailTestBase {

    /** An against of the given type whose one inning stands at 21:other in the given state (2 = over). */
    private static final String AGAINST = "{\"id\":%d,\"againstType\":\"%s\",\"gameSeq\":1,\"thisTeamInfo\":{\"name\":\"飞羽队\",\"teamNo\":\"A1\"},"
            + "\"otherTeamInfo\":{\"name\":\"疾风队\",\"teamNo\":\"A2\"},\"items\":[{\"id\":61,\"itemName\":\"男单\","
            + "\"inningsList\":[{\"id\":71,\"innings\":1,\"thisTeamScore\":21,\"otherTeamScore\":%d,\"state\":%d}]}]}";

    /** The more popup's "referee" row (shown to hosts and judges) of the team match in the given state. */
    private Activity referee(int state, boolean judge, boolean create) throws Exception {
        // Opens the detail with the given state and role flags, picks the more popup's referee
        // entry and returns the activity it started.
        return more(detail("gameType", "GROUP", "state", state, "meJudgeFlag", judge, "meCreateFlag", create), R.id.Button_referee);
    }

    private Activity tapRow(Activity ac, int listId) {
        ListView list = (ListView) ac.findViewById(listId);
        // populateItems makes the ListView lay out its rows, so getChildAt(0) returns a view to
        // click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        return follow();
    }

    /** Score screen → the against → its item: the inning screen. */
    private LiveTeamEventAc inning(Activity scores) {
        // Both levels are tapped at their first row, so the first against and its first item are
        // the ones opened.
        Activity against = tapRow(scores, R.id.scoremanage_listview);
        assertTrue(against instanceof ScoreManageTeamEventAc);
        return (LiveTeamEventAc) tapRow(against, R.id.scoremanage_team_event_listview);
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private void typeScore(Activity live, String score) {
        // Tapping the left score opens an input dialog; the typed text is confirmed with its
        // Button, and settle() lets the update finish.
        live.findViewById(R.id.TextView_teamLeft_score).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.EditText)).setText(score);
        dialogClick(R.id.Button);
        settle();
    }

    @Test
    public void visitorWatchesLiveScores() throws Exception {
        Activity detail = detail("gameType", "GROUP", "state", 6, "meJudgeFlag", false, "meCreateFlag", false);
        click(detail, R.id.Button_live);
        Activity scores = follow();
        assertTrue(scores instanceof ScoreManageAc);
        assertEquals("1", request("/findGameAgainsts").params.get("gameId"));
        assertTrue(backend.Start.texts(scores.getWindow().getDecorView()).contains("飞羽队"));

        LiveTeamEventAc live = inning(scores);
        // Opening the inning loads the against, the item and the inning by id in turn; the sample
        // inning stands at 11:9.
        assertEquals("51", request("/findGameAgainstByagainstId").params.get("againstId"));
        assertEquals("61", request("/findGameAgainstItemByItemId").params.get("itemId"));
        assertEquals("71", request("/findGameAgainstItemInningsByInningsId").params.get("inningsId"));
        assertEquals("飞羽队", text(live, R.id.TextView_teamLeft));
        assertEquals("11", text(live, R.id.TextView_teamLeft_score));
        assertEquals("9", text(live, R.id.TextView_teamRight_score));
        // A visitor gets no plus button and no control layout, so the scores are read-only.
        assertFalse(shown(live, R.id.Button_teamLeft_scorePlus));
        assertFalse(shown(live, R.id.View_control_layout));
    }

    @Test
    public void refereeKeepsScore() throws Exception {
        Activity scores = referee(6, true, false);
        assertTrue(scores instanceof ScoreManageAc);
        LiveTeamEventAc live = inning(scores);
        Backend.answer("/api/v1.0/game/updateGameAgainstItemInnings", 200, "{\"success\":true}");
        // One tap on plus sends the whole inning: the left score goes from 11 to 12, the right
        // stays 9, and the shown score follows.
        click(live, R.id.Button_teamLeft_scorePlus);
        Backend.Req set = request("/updateGameAgainstItemInnings");
        assertEquals("71", set.params.get("id"));
        assertEquals("12", set.params.get("thisTeamScore"));
        assertEquals("9", set.params.get("otherTeamScore"));
        assertEquals("12", text(live, R.id.TextView_teamLeft_score));
    }

    @Test
    public void hostConfirmsTheEndOfTheGroupStage() throws Exception {
        // A single group-stage against whose inning is over (state 2) is what lets the host
        // confirm the group stage.
        Backend.answer("/api/v1.0/game/findGameAgainsts", 200, "[" + String.format(AGAINST, 51, "CYCLE", 15, 2) + "]");
        Backend.answer("/api/v1.0/game/endAgainstCycle", 200, "{\"success\":true,\"msg\":\"循环赛成绩已确认\"}");
        Backend.answer("/api/v1.0/game/findOne", 200, match("gameType", "GROUP", "state", 6, "meJudgeFlag", false, "meCreateFlag", true));
        signIn();
        // as a push opens it: the detail with intent 1 asks the host to go and confirm
        start(MatchDetailAc.class, new Intent(app(), MatchDetailAc.class).putExtra("id", 1)
                .putExtra("intent", MatchDetailAc.INTENT_CYCLE_END));
        // The push intent first shows a notice dialog; confirming it opens the score screen, which
        // shows a second dialog asking to confirm the group-stage results.
        assertEquals(app().getString(R.string.match_scorecomfirm_cycle_gotoComfirm), dialogText(R.id.TextView_notice));
        dialogClick(R.id.Button_confirm);
        Activity scores = follow();
        assertTrue(scores instanceof ScoreManageAc);
        assertEquals(app().getString(R.string.match_scorecomfirm_cycle), dialogText(R.id.TextView_notice));
        dialogClick(R.id.Button_confirm);
        settle();
        // Confirming sends endAgainstCycle for match 1 and shows the server's msg as the toast.
        assertEquals("1", request("/endAgainstCycle").params.get("gameId"));
        assertEquals("循环赛成绩已确认", lastToast());
    }

    @Test
    public void stageEndIsOfferedOnlyWhenEveryInningIsOver() throws Exception {
        // a knockout inning still running: no dialog, and the confirm button offers nothing
        Backend.answer("/api/v1.0/game/findGameAgainsts", 200,
                "[" + String.format(AGAINST, 51, "CYCLE", 15, 2) + "," + String.format(AGAINST, 52, "ELIMINATE", 15, 1) + "]");
        // The knockout against's inning is still in state 1, so neither opening the scores nor the
        // confirm button brings up a NoticeDialog.
        Activity scores = referee(6, false, true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        click(scores, R.id.Button_comfirm);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);

        // every knockout inning over: the knockout-end dialog; confirming ends the match
        Backend.answer("/api/v1.0/game/findGameAgainsts", 200,
                "[" + String.format(AGAINST, 51, "CYCLE", 15, 2) + "," + String.format(AGAINST, 52, "ELIMINATE", 15, 2) + "]");
        Backend.answer("/api/v1.0/game/endAgainstEliminate", 200, "{\"success\":true,\"msg\":\"淘汰赛成绩已确认\"}");
        ((ScoreManageAc) scores).onRefresh();
        settle();
        assertEquals(app().getString(R.string.match_scorecomfirm_knockout), dialogText(R.id.TextView_notice));
        dialogClick(R.id.Button_confirm);
        settle();
        assertEquals("1", request("/endAgainstEliminate").params.get("gameId"));
        assertEquals("淘汰赛成绩已确认", lastToast());
    }

    @Test
    public void inningIsWonByTwoPointsFromTheScoreSystemUpToTheMaximum() throws Exception {
        // sample match: 21 points, at most 30; the inning stands at 11:9
        LiveTeamEventAc live = inning(referee(6, true, false));
        Backend.answer("/api/v1.0/game/updateGameAgainstItemInnings", 200, "{\"success\":true}");
        Backend.answer("/api/v1.0/game/endGameAgainstItemInningsByInningsId", 200, "{\"success\":true}");

        // 31 is above the maximum of 30, so it is refused with a toast and nothing is sent.
        typeScore(live, "31");
        assertEquals("请不要填写超过最大比分的分数", lastToast());
        assertNull(request("/updateGameAgainstItemInnings"));
        typeScore(live, ""); // an emptied field is ignored
        assertNull(request("/updateGameAgainstItemInnings"));

        // 20:9 falls short of 21, so the score is stored and no end-of-inning dialog stays open.
        typeScore(live, "20");
        assertEquals("20", request("/updateGameAgainstItemInnings").params.get("thisTeamScore"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(live, R.id.Button_teamLeft_scorePlus); // 21:9 decides the inning
        // Reaching 21 with a clear lead (21:9) stores the score, shows a toast that the inning is
        // decided, and opens the winner dialog.
        assertEquals("21", request("/updateGameAgainstItemInnings").params.get("thisTeamScore"));
        assertEquals("已分出胜负，请点击结束比赛", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Choosing the left team names it in the confirmation text; confirming sends the final
        // 21:9 once more and then ends inning 71.
        dialogClick(R.id.Button_leftTeam);
        assertEquals("确定要让 飞羽队 胜出吗？", dialogText(R.id.TextView_winner));
        dialogClick(R.id.Button_confirm);
        settle();
        Backend.Req last = request("/updateGameAgainstItemInnings");
        assertEquals("21", last.params.get("thisTeamScore"));
        assertEquals("9", last.params.get("otherTeamScore"));
        assertEquals("71", request("/endGameAgainstItemInningsByInningsId").params.get("inningsId"));

        // a later ordinary change is only stored: the inning is not ended again
        click(live, R.id.Button_teamLeft_scoreSub);
        assertEquals("20", request("/updateGameAgainstItemInnings").params.get("thisTeamScore"));
        // Exactly one end call in the whole log shows that the later change did not end the inning
        // again.
        assertEquals(1, Backend.requests().stream().filter(r -> r.path.endsWith("/endGameAgainstItemInningsByInningsId")).count());
    }

    @Test
    public void knockoutTabsOfSixteenQualifiersBeginWithTheLastSixteen() throws Exception {
        // 8 groups of 2 qualifiers: the first knockout round is the last sixteen
        Backend.answer("/api/v1.0/game/findGameAgainsts", 200,
                "[" + String.format(AGAINST, 51, "CYCLE", 15, 2) + "," + String.format(AGAINST, 52, "ELIMINATE", 15, 1) + "]");
        // groupQty 8 times outletQty 2 gives 16 qualifiers, so the first knockout tab is labelled
        // for the last sixteen.
        Activity detail = detail("gameType", "GROUP", "state", 6, "meJudgeFlag", false, "meCreateFlag", false,
                "groupQty", 8, "outletQty", 2);
        click(detail, R.id.Button_live);
        List<String> texts = backend.Start.texts(follow().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("16强"));
    }

    @Test
    public void hostRollsBackAFinishedInning() throws Exception {
        // a knockout round has begun, so changing a group-stage score warns that it cancels the knockout
        Backend.answer("/api/v1.0/game/findGameAgainsts", 200,
                "[" + String.format(AGAINST, 51, "CYCLE", 15, 2) + "," + String.format(AGAINST, 52, "ELIMINATE", 15, 1) + "]");
        // The item and inning replies both show inning 71 finished at 21:15, and the update reply
        // refuses any change because that inning is over.
        Backend.answer("/api/v1.0/game/findGameAgainstItemByItemId", 200,
                "{\"id\":61,\"itemName\":\"男单\",\"thisPlayingStaffInfo\":{\"first\":\"张三\"},\"otherPlayingStaffInfo\":{\"first\":\"李四\"},"
                + "\"inningsList\":[{\"id\":71,\"innings\":1,\"thisTeamScore\":21,\"otherTeamScore\":15,\"state\":2}]}");
        Backend.answer("/api/v1.0/game/findGameAgainstItemInningsByInningsId", 200,
                "{\"id\":71,\"innings\":1,\"thisTeamScore\":21,\"otherTeamScore\":15,\"state\":2}");
        Backend.answer("/api/v1.0/game/updateGameAgainstItemInnings", 200, "{\"success\":false,\"msg\":\"第1局本局已结束,不能修改比分!\"}");
        // A refused update is followed by a state lookup; state 6 here leads to the rollback
        // warning instead of a plain refusal.
        Backend.answer("/api/v1.0/game/findOneState", 200, "{\"success\":true,\"msg\":\"6\"}");
        Backend.answer("/api/v1.0/game/rollbackGameAgainstItemInnings", 200, "{\"success\":true,\"msg\":\"已撤销\"}");
        LiveTeamEventAc live = inning(referee(6, false, true));

        // Right plus tries 21:16, one above the stored 15.
        click(live, R.id.Button_teamRight_scorePlus);
        assertEquals("16", request("/updateGameAgainstItemInnings").params.get("otherTeamScore"));
        assertEquals("1", request("/findOneState").params.get("id"));
        assertEquals("修改当前比分会造成淘汰赛结果全部取消，确定要取消吗？", dialogText(R.id.TextView_notice));
        dialogClick(R.id.Button_confirm);
        settle();
        // Confirming the warning rolls back inning 71 and shows the server's msg as the toast.
        assertEquals("71", request("/rollbackGameAgainstItemInnings").params.get("inningsId"));
        assertEquals("已撤销", lastToast());
    }

    @Test
    public void refusedScoresAreExplainedByTheMatchState() throws Exception {
        LiveTeamEventAc live = inning(referee(6, true, false));
        // The server refuses with a state error; the screen then asks for the match state and, on
        // 7, shows that the match is over and keeps the old score of 11.
        Backend.answer("/api/v1.0/game/updateGameAgainstItemInnings", 200, "{\"success\":false,\"msg\":\"比赛状态不正确\"}");
        Backend.answer("/api/v1.0/game/findOneState", 200, "{\"success\":true,\"msg\":\"7\"}");
        click(live, R.id.Button_teamLeft_scorePlus);
        assertEquals("比赛已结束，无法修改比分", lastToast());
        assertEquals("11", text(live, R.id.TextView_teamLeft_score));

        // a host who is also the judge is kept out once the match is over
        Activity detail = detail("gameType", "GROUP", "state", 7, "meJudgeFlag", true, "meCreateFlag", true);
        // Clears the intents started earlier, so the null check below sees only what the referee
        // entry would start.
        shadowOf(app()).clearNextStartedActivities();
        tapMore(detail, R.id.Button_referee);
        assertEquals("比赛已结束，禁止裁判操作", lastToast());
        assertNull(nextStarted());
    }
}
