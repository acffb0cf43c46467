/*
 * Drives the activities page of the main screen under Robolectric. It checks the row count of the
 * loaded list, then opens the address and date filter popups and uses them. Finally it starts
 * creating an activity and checks that the first wizard step neither advances nor sends a request.
 * AppTest supplies sign-in, screen starts and the settle loop that waits until requests stop
 * arriving.
 */
package com.velvevia.full.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvevia.full.Activity.Detail.Editor.CreateActivityStepOneAc;
import com.velvevia.full.Activity.List.Home.ActivityFragment;
import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Popup.ListPopup.AddrScreenPickUpPopup.AddrScreenPickUpPopup;
import com.velvevia.full.Common.Popup.ListPopup.DateScreenPickUpPopup.DateScreenPickUpPopup;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.R;

import org.junit.Test;

import java.util.Map;

import backend.Backend;

/** The activities tab (MainAc page 2) with its filters, and the first step of creating an activity. */
public class ActivityTest extends AppTest {

    @Test
    public void browseActivitiesAndStartCreatingOne() throws Exception {
        View page = mainPage(2, ActivityFragment.class); // no tab or extra leads here: the pager is set to page 2
        ListAdapter rows = ((HeaderViewListAdapter) ((RefreshListView) page.findViewById(R.id.RefreshListView_activity))
                .getListView().getAdapter()).getWrappedAdapter();
        // The ListView's adapter is a HeaderViewListAdapter, so the data rows are counted on the
        // wrapped adapter, leaving header and footer rows out.
        assertEquals(20, rows.getCount());

        page.findViewById(R.id.View_addrscreen).performClick();
        PopupWindow addr = shadowOf(app()).getLatestPopupWindow();
        assertTrue(addr instanceof AddrScreenPickUpPopup && addr.isShowing());
        assertEquals("全部", item(addr, 0));
        ListView choices = (ListView) addr.getContentView();
        // Position 1 picks the second choice, and the popup must close itself after a pick.
        choices.performItemClick(choices.getChildAt(0), 1, 1);
        assertFalse(addr.isShowing());
        page.findViewById(R.id.View_datescreen).performClick();
        PopupWindow date = shadowOf(app()).getLatestPopupWindow();
        assertTrue(date instanceof DateScreenPickUpPopup && date.isShowing());
        // The date filter offers four choices; dismissing it directly leaves the filter unchanged
        // by this test.
        assertEquals(4, ((ListView) date.getContentView()).getAdapter().getCount());
        date.dismiss();

        // Clearing the request log here makes the final empty check count only requests sent from
        // the creation screen, not those made while loading the list.
        Backend.reset();
        page.findViewById(R.id.Button_titlebar_right).performClick();
        Activity stepOne = follow();
        assertTrue(stepOne instanceof CreateActivityStepOneAc);
        type(stepOne, R.id.edittext_activityname, "周末羽毛球");
        type(stepOne, R.id.edittext_malefee, "30");
        type(stepOne, R.id.edittext_femalefee, "20");
        type(stepOne, R.id.edittext_mobile, "13800000001");
        click(stepOne, R.id.button_next); // the wizard stops at its first step
        // No screen is started and the form stays open, so filling these fields is not enough to
        // move past step one.
        assertNull(nextStarted());
        assertFalse(stepOne.isFinishing());
        assertTrue(Backend.requests().isEmpty());
    }

    /**
     * Popup rows are Maps, and the label is read from their "str" entry, as the check of the first
     * row against the all-choices label shows.
     */
    private static String item(PopupWindow popup, int position) {
        return String.valueOf(((Map<?, ?>) ((ListView) popup.getContentView()).getAdapter().getItem(position)).get("str"));
    }
}
