/*
 * Drives the bill history screen through its three tabs and checks, for each tab, the request it
 * sends and the rows it then shows. The first test opens the screen from the personal tab and uses
 * the backend's sample answers. The second signs in and overrides two answers, an empty list and a
 * refusal, before starting the screen directly, so those overrides must be set before start.
 */
package com.velvevia.full.Personal.Bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Personal.Bill.List.BillHistoryAc;
import com.velvevia.full.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Start;

/**
 * My bills, by tab (to confirm, confirmed, all), from the https billing host. That host is reached through the
 * stand-in's https front: the JVM needs https.proxyHost/https.proxyPort and the trust store (see TlsFront).
 */
public class BillHistoryTest extends AppTest {

    /** Texts of the bill rows on screen. */
    private List<String> rows(Activity ac) {
        // The checks use containsAll, so extra texts elsewhere in the list do not make them fail.
        return Start.texts(((RefreshListView) ac.findViewById(R.id.WaterDropListView)).getListView());
    }

    @Test
    public void billsByTab() throws Exception {
        Activity bills = openFromPersonalTab(R.id.Button_mybill);

        // Opening the screen loads the first tab: state "0", sent with the bearer token of the
        // signed-in session.
        Backend.Req waiting = request("/api/v1.0/checkBill/findMeByState");
        assertEquals("0", waiting.params.get("state"));
        assertEquals("Bearer sample-access-token", waiting.auth);
        assertTrue(rows(bills).containsAll(Arrays.asList("南山区羽毛球公开赛 报名费", "50.0", "待确认")));
        assertEquals(View.GONE, bills.findViewById(R.id.no_bill).getVisibility());

        click(bills, R.id.layout_confirm);
        // Switching tab fetches again with state "1", and the pending label must then be gone from
        // every row.
        assertEquals("1", request("/api/v1.0/checkBill/findMeByState").params.get("state"));
        assertTrue(rows(bills).containsAll(Arrays.asList("春季联赛 场地费", "已确认")));
        assertFalse(rows(bills).contains("待确认"));

        click(bills, R.id.layout_all_bill);
        // The all tab uses a separate POST endpoint rather than findMeByState.
        assertEquals("POST", request("/api/v1.0/checkBill/me").method);
        ListView list = ((RefreshListView) bills.findViewById(R.id.WaterDropListView)).getListView();
        // Header and footer views are subtracted so that only the two bill rows are counted.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("南山区羽毛球公开赛 报名费", rows(bills).get(0));
    }

    @Test
    public void emptyListAndServerFailure() throws Exception {
        signIn();
        // Both answers are set before the screen starts, so its first load already receives the
        // empty list.
        Backend.answer("/api/v1.0/checkBill/findMeByState", 200, "[]");
        Backend.answer("/api/v1.0/checkBill/me", 200, "{\"success\":false,\"msg\":\"账单服务维护中\"}");
        Activity bills = start(BillHistoryAc.class);
        // An empty answer shows the no_bill placeholder instead of rows.
        assertEquals(View.VISIBLE, bills.findViewById(R.id.no_bill).getVisibility());
        click(bills, R.id.layout_all_bill);
        // An answer with success false is shown as a toast of its msg.
        assertEquals("账单服务维护中", lastToast());
    }
}
