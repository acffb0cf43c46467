/*
 * Drives the host's referee screens from the sample match's detail screen: listing, switching and
 * deleting referees, the recruit entry, and assigning referees to courts. Each test first stubs
 * the server replies with Backend.answer and then acts on the screen. It then reads back the
 * recorded requests, toasts and rendered rows. The popup helper and the row reader turn list
 * popups and court rows into positions and plain strings, so the assertions compare whole rows at
 * once.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvevia.full.Game.Detail.Judge.Manage.GroupManage.RefereeAreaManageAc;
import com.velvevia.full.Game.Detail.Judge.Manage.JudgeManage.RefereeManageAc;
import com.velvevia.full.Game.Detail.Judge.Recrui.RecruiRefereeAc;
import com.velvevia.full.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Start;

/** Manage referees (host), assign referees to courts. */
public class RefereeTest extends MatchDetailTestBase {

    /**
     * Two referee records: id 21 (judgeId 7, court 1, state 1) and id 22 (judgeId 8, court 2,
     * state 0). The tests rely on row 0 being switched on, row 1 off, and on 22 being the id sent
     * when row 1 is toggled.
     */
    private static final String JUDGES = "[{\"id\":21,\"judgeId\":7,\"judgeName\":\"裁判甲\",\"placeNo\":1,\"state\":1},"
            + "{\"id\":22,\"judgeId\":8,\"judgeName\":\"裁判乙\",\"placeNo\":2,\"state\":0}]";
    /**
     * Court 1 has no note and no referee, and court 2 already has note 二号场 and judge 8. The court
     * screen therefore starts as "场地1 裁判" and "场地2 二号场 裁判 裁判乙", and saving keeps judge 8 on court
     * 2.
     */
    private static final String PLACES = "[{\"placeNo\":1},{\"placeNo\":2,\"placeNote\":\"二号场\",\"judgeId\":8,\"judgeName\":\"裁判乙\"}]";

    /** The host opens referee management from the "more" popup of the sample match's detail screen. */
    private RefereeManageAc refereeManage(String judges) throws Exception {
        // The stub must exist before the screen opens, because the opening load is already
        // recorded right after this call returns.
        Backend.answer("/api/v1.0/game/findGameJudge", 200, judges);
        // State 5 and meCreateFlag true put the sample match in the host's view, so the "more"
        // popup offers referee management.
        return (RefereeManageAc) more(detail("state", 5, "meCreateFlag", true), R.id.Button_refereemanage);
    }

    /** Picks a row of the list popup shown last. */
    private void pick(int position) {
        // Only the most recent popup window is read, so call this right after the click that shows
        // the popup you mean.
        ListView items = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        // No row view is passed; the position doubles as the item id.
        items.performItemClick(null, position, position);
        // Lets the click's effects (started screens, requests, toasts) run before the caller
        // asserts.
        settle();
    }

    private static List<String> rows(LinearLayout parent) {
        List<String> rows = new ArrayList<>();
        // One string per child, its texts joined by spaces: an untouched court 1 row reads "场地1
        // 裁判".
        for (int i = 0; i < parent.getChildCount(); i++) rows.add(String.join(" ", Start.texts(parent.getChildAt(i))));
        return rows;
    }

    @Test
    public void hostEnablesAndDeletesReferees() throws Exception {
        RefereeManageAc manage = refereeManage(JUDGES);
        assertEquals("1", request("/game/findGameJudge").params.get("gameId"));
        ListView list = (ListView) manage.findViewById(R.id.referee_area_listview);
        // Only the first three texts of the row (name, court, status) are compared; later texts
        // are ignored.
        assertEquals("[裁判甲, 1, 启用]", Start.texts(list.getChildAt(0)).subList(0, 3).toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.CheckBox_switch)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.CheckBox_switch)).isChecked());

        Backend.answer("/api/v1.0/game/setGameJudgeState", 200, "{\"success\":true,\"msg\":\"设置成功\"}");
        // Row 1 is record 22 with state 0, so the switch sends gameJudgeId 22 with state 1.
        list.getChildAt(1).findViewById(R.id.CheckBox_switch).performClick();
        settle();
        Backend.Req state = request("/game/setGameJudgeState");
        assertEquals("22", state.params.get("gameJudgeId"));
        assertEquals("1", state.params.get("state"));
        assertEquals("设置成功", lastToast());

        Backend.answer("/api/v1.0/game/deleteJudgeById", 200, "{\"success\":true,\"msg\":\"删除成功\"}");
        // The reload reply is stubbed before the delete click, so the list shrinks from two rows
        // to one after the delete.
        Backend.answer("/api/v1.0/game/findGameJudge", 200, "[{\"id\":22,\"judgeId\":8,\"judgeName\":\"裁判乙\",\"state\":1}]");
        list.getChildAt(0).findViewById(R.id.Button_delete).performClick();
        settle();
        assertEquals("21", request("/game/deleteJudgeById").params.get("id"));
        assertEquals("删除成功", lastToast());
        assertEquals(1, list.getAdapter().getCount());
        // Three loads in all: the opening one, plus one reload after the switch and one after the
        // delete.
        assertEquals(3, Backend.requests().stream().filter(r -> r.path.endsWith("/findGameJudge")).count());
    }

    @Test
    public void refereeManagementMenu() throws Exception {
        RefereeManageAc manage = refereeManage("[]");
        // An empty referee list shows the recruit hint instead of rows.
        assertEquals("还没有裁判，点击右上角招募", lastToast());

        click(manage, R.id.Button_titlebar_right);
        // Entry 0 of the title-bar menu starts recruitment for the sample match, whose id 1
        // travels as the "id" extra.
        pick(0);
        Intent recruit = nextStarted();
        assertEquals(RecruiRefereeAc.class.getName(), recruit.getComponent().getClassName());
        assertEquals(1, recruit.getIntExtra("id", 0));
    }

    @Test
    public void hostAssignsRefereesToCourts() throws Exception {
        RefereeManageAc manage = refereeManage(JUDGES);
        Backend.answer("/api/v1.0/game/findAllGroupPlace", 200, PLACES);
        click(manage, R.id.Button_titlebar_right);
        // Entry 1 starts court assignment and hands it both loaded referees as "refereeList".
        pick(1);
        Intent sent = nextStarted();
        assertEquals(2, ((ArrayList<?>) sent.getSerializableExtra("refereeList")).size());
        RefereeAreaManageAc courts = start(RefereeAreaManageAc.class, sent);
        assertEquals("1", request("/game/findAllGroupPlace").params.get("gameId"));
        LinearLayout rows = (LinearLayout) courts.findViewById(R.id.ViewGroup_containView);
        assertEquals("[场地1 裁判, 场地2 二号场 裁判 裁判乙]", rows(rows).toString());

        // court 1: judge 裁判甲 and a note
        rows.getChildAt(0).findViewById(R.id.Button_referee).performClick();
        // Entry 0 of the referee chooser is the first referee in the list, 裁判甲, as the next
        // assertion confirms.
        pick(0);
        ((EditText) rows.getChildAt(0).findViewById(R.id.EditText_spaceNote)).setText("一号场");
        assertEquals("[场地1 一号场 裁判 裁判甲, 场地2 二号场 裁判 裁判乙]", rows(rows).toString());

        Backend.answer("/api/v1.0/game/changePlaceJudge", 200, "{\"success\":true,\"msg\":\"ok\"}");
        // Finishing sends one changePlaceJudge per court in row order. The edited note and chosen
        // judge go with court 1, and court 2's values come unchanged from PLACES.
        click(courts, R.id.Button_finish);
        List<Backend.Req> saved = new ArrayList<>();
        for (Backend.Req r : Backend.requests()) if (r.path.endsWith("/changePlaceJudge")) saved.add(r);
        assertEquals(2, saved.size());
        assertEquals("{gameId=1, placeNo=1, judgeId=7, placeNote=一号场}", sorted(saved.get(0)));
        assertEquals("{gameId=1, placeNo=2, judgeId=8, placeNote=二号场}", sorted(saved.get(1)));
        assertEquals("设置完成", lastToast());
        // Two court loads: the opening one and the reload after saving.
        assertEquals(2, Backend.requests().stream().filter(r -> r.path.endsWith("/findAllGroupPlace")).count());
    }

    @Test
    public void noCourtsBeforeTheDraw() throws Exception {
        RefereeManageAc manage = refereeManage(JUDGES);
        Backend.answer("/api/v1.0/game/findAllGroupPlace", 200, "[]");
        click(manage, R.id.Button_titlebar_right);
        pick(1);
        // With no courts returned, the screen still opens and only warns that assignment must wait
        // for the draw.
        RefereeAreaManageAc courts = (RefereeAreaManageAc) follow();
        assertEquals("请在抽签结束后进行分配", lastToast());
        click(courts, R.id.Button_finish);
        assertEquals("当前没有场地可以分配", lastToast());
        // With no courts, finishing only shows a toast and never sends a save request.
        assertNull(request("/game/changePlaceJudge"));
    }

    /**
     * Builds the string in a fixed key order, so the comparison does not depend on how the
     * request's parameter map orders its keys.
     */
    private static String sorted(Backend.Req r) {
        return "{gameId=" + r.params.get("gameId") + ", placeNo=" + r.params.get("placeNo") + ", judgeId="
                + r.params.get("judgeId") + ", placeNote=" + r.params.get("placeNote") + "}";
    }
}
