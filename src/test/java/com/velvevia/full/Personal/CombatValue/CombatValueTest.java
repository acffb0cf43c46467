/*
 * Exercises the combat-value screens reached from the personal tab: the rating application form,
 * the path where it is refused, the change history list and the explanation page. The application
 * tests type into the form, press next and then read the note parameter that was posted. That note
 * joins the main club fields and any extra club rows with CRLF separators. The history test reads
 * rows through the list adapter rather than from laid-out children.
 */
package com.velvevia.full.Personal.CombatValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Personal.CombatValue.Apply.EvaluteAc;
import com.velvevia.full.Personal.CombatValue.ChangeHistory.FightingCapacityAc;
import com.velvevia.full.Personal.CombatValue.Introduction.CompetitivenessAc;
import com.velvevia.full.R;

import org.junit.Test;

import backend.Backend;

/** Applying for a combat-value rating, with the form's own checks, and the combat-value history and explanation. */
public class CombatValueTest extends AppTest {

    @Test
    public void applyForARating() throws Exception {
        Activity ac = openFromPersonalTab(R.id.Button_request_review);
        assertTrue(ac instanceof EvaluteAc);
        assertEquals("战斗力评估", text(ac, R.id.ToolbarTitle));

        // the form's own check: all three fields, trimmed
        type(ac, R.id.EditText_club_name, "南山羽毛球俱乐部");
        // A nickname of only spaces counts as empty once trimmed, so the form must refuse with a
        // toast and send no request.
        type(ac, R.id.EditText_nickname, "  ");
        type(ac, R.id.EditText_numberInClub, "12345");
        click(ac, R.id.Button_nextstep);
        assertEquals("请输入完整的信息，以便我们准确的评估！", lastToast());
        assertNull(request("/combatValueEvaluationApply/apply"));

        // The surrounding spaces are trimmed: the note below carries 阿南 without them.
        type(ac, R.id.EditText_nickname, " 阿南 ");
        // Adding a club inserts a row into the ListView; child 0 is that first extra row, and its
        // text views are filled in directly.
        click(ac, R.id.Button_addclub);
        assertEquals("其他俱乐部", text(ac, R.id.TextView_addClub));
        View extra = ((ListView) ac.findViewById(R.id.ListView)).getChildAt(0);
        ((TextView) extra.findViewById(R.id.EditText_clubName)).setText("福田周末球友会");
        ((TextView) extra.findViewById(R.id.EditText_clubNickname)).setText("南南");
        ((TextView) extra.findViewById(R.id.EditText_qqNumber)).setText("67890");
        click(ac, R.id.Button_nextstep);

        // Each field ends with \r\n and the main block always ends with one. Extra clubs follow a
        // 更多相关俱乐部 header line, and the last extra field has no trailing break. Compare the note
        // with no extra clubs below, which simply ends after "QQ号：12345\r\n".
        assertEquals("俱乐部：南山羽毛球俱乐部\r\n俱乐部内昵称：阿南\r\nQQ号：12345\r\n更多相关俱乐部：\r\n"
                        + "俱乐部：福田周末球友会\r\n俱乐部内昵称：南南\r\nQQ号：67890",
                request("/combatValueEvaluationApply/apply").params.get("note"));
        assertEquals("我们已收到申请，请耐心等待评估结果", lastToast());
        // On success the form reports RESULT_OK and closes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
        assertTrue(ac.isFinishing());
    }

    @Test
    public void refusedApplicationKeepsTheForm() throws Exception {
        // The refusal is queued before the screen opens. The form must still send the note, then
        // show the server's msg and stay open.
        Backend.answer("/api/v1.0/combatValueEvaluationApply/apply", 200, "{\"success\":false,\"msg\":\"本月已申请过\"}");
        Activity ac = openFromPersonalTab(R.id.Button_request_review);
        type(ac, R.id.EditText_club_name, "南山羽毛球俱乐部");
        type(ac, R.id.EditText_nickname, "阿南");
        type(ac, R.id.EditText_numberInClub, "12345");
        click(ac, R.id.Button_nextstep);
        assertEquals("俱乐部：南山羽毛球俱乐部\r\n俱乐部内昵称：阿南\r\nQQ号：12345\r\n",
                request("/combatValueEvaluationApply/apply").params.get("note"));
        assertEquals("本月已申请过", lastToast());
        assertFalse(ac.isFinishing());
    }

    @Test
    public void historyAndExplanation() throws Exception {
        Activity history = openFromPersonalTab(R.id.Button_toFightingHistory);
        assertTrue(history instanceof FightingCapacityAc);
        // The history request is sent with no parameters at all.
        assertTrue(request("/combatValueEvaluationApply/findMyApplyRecords").params.isEmpty());
        assertEquals("战斗力变动", text(history, R.id.ToolbarTitle));
        ListView list = (ListView) history.findViewById(R.id.fighting_listview);
        // Rows are built through the adapter's getView, so the check does not depend on layout
        // having run.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2026-11-02 10:00:00", ((TextView) row.findViewById(R.id.TextView_time)).getText().toString());
        assertEquals("俱乐部：南山羽毛球俱乐部", ((TextView) row.findViewById(R.id.TextView_note)).getText().toString());
        assertEquals("1200", ((TextView) row.findViewById(R.id.TextView_combatValue)).getText().toString());
        click(history, R.id.BackBtn);
        assertTrue(history.isFinishing());

        // The explanation page is opened by a separate button on the personal tab.
        Activity explanation = openFromPersonalTab(R.id.Button_request_review1);
        assertTrue(explanation instanceof CompetitivenessAc);
        assertEquals("战斗力说明", text(explanation, R.id.ToolbarTitle));
    }
}
