/*
 * Walks the match history screen through its running and ended lists, and through edit mode, where
 * each checked row is deleted by its own request. Rows are read from the list's child views, so
 * row converts an adapter position into a child index, and settle is called after each change so
 * that those children exist. Before edit mode is confirmed, the recorded requests are reset so
 * that only the deletes and the reload that follow are counted.
 */
package com.velvevia.full.Personal.GameHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import backend.Start;

/** My match history (opened by the personal tab's "activity history"): running and ended matches, and deleting the checked ones. */
public class ActivityHistoryTest extends AppTest {

    private static View row(ListView lv, int position) {
        // Child indexes skip the headers and start at the first visible position. With one header
        // and first visible 0, item 0 is child 1.
        return lv.getChildAt(position + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    @Test
    public void listsRunningAndEndedMatchesAndDeletesEachCheckedOne() throws Exception {
        signIn();
        ActivityHistoryAc ac = start(ActivityHistoryAc.class);
        ListView lv = ((RefreshListView) ac.findViewById(R.id.WaterDropListView)).getListView();
        // Waits until the adapter holds more than its header and footer views, which means the
        // first page has arrived.
        waitFor(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        settle();
        Backend.Req first = request("/api/v1.0/game/findByTeamCreateId");
        // The first load asks for running matches: end false, page 1, ten per page.
        assertEquals("false", first.params.get("end"));
        assertEquals("1", first.params.get("page"));
        assertEquals("10", first.params.get("limit"));
        List<String> texts = Start.texts(row(lv, 0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我报名的快速赛", "深圳市南山区101号", "2025-06-01")));

        ((RadioButton) ac.findViewById(R.id.RadioButton_isEnd)).setChecked(true);
        settle();
        assertEquals("true", request("/api/v1.0/game/findByTeamCreateId").params.get("end"));
        assertTrue(Start.texts(row(lv, 0)).contains("已结束的快速赛"));

        // The title button toggles edit mode. Its label becomes 完成 and each row shows a delete
        // checkbox.
        click(ac, R.id.Button_titlebar_right);
        assertEquals("完成", text(ac, R.id.Button_titlebar_right));
        settle();
        for (int i = 0; i < 2; i++) {
            CheckBox check = (CheckBox) row(lv, i).findViewById(R.id.CheckBox_delete);
            assertEquals(View.VISIBLE, check.getVisibility());
            check.setChecked(true);
        }
        Backend.reset();
        Backend.answer("/api/v1.0/game/findByTeamCreateId", 200, "[]"); // both are gone from the server
        // Pressing 完成 leaves edit mode and deletes every checked match.
        click(ac, R.id.Button_titlebar_right);
        assertEquals("编辑", text(ac, R.id.Button_titlebar_right));
        settle();
        List<String> deleted = new ArrayList<>();
        // One deleteTeamHistory request is made per checked match. The ids are sorted so the check
        // does not depend on the order they were sent in.
        for (Backend.Req r : Backend.requests()) {
            if (r.path.endsWith("/api/v1.0/game/deleteTeamHistory")) deleted.add(r.params.get("gameId"));
        }
        Collections.sort(deleted);
        assertEquals(Arrays.asList("21", "22"), deleted);
        assertEquals("删除成功", lastToast());
        Backend.Req reload = request("/api/v1.0/game/findByTeamCreateId");
        // After the deletes, the ended list is loaded again from page 1.
        assertNotNull("the list is not reloaded after the delete", reload);
        assertEquals("true", reload.params.get("end"));
        assertEquals("1", reload.params.get("page"));
        // The empty answer to the reload leaves only header and footer views in the adapter.
        assertEquals(lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getAdapter().getCount());
    }
}
