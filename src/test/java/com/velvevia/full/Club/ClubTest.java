/*
 * Exercises the clubs page of the main screen and two screens reached from it. The first test
 * checks that opening the page sends GET requests for the clubs the user created and joined, and
 * counts the list rows. It then opens a club and checks its more-menu popup and its avatar dialog.
 * The second test opens the club editor and checks the submit and leave confirmation dialogs. Each
 * screen is opened with follow, which starts the activity the previous click asked for.
 */
package com.velvevia.full.Club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Club.Detail.Detail.ClubDetailAc;
import com.velvevia.full.Club.Detail.Detail.ClubDetailExitPopup.ClubDetailExitPopup;
import com.velvevia.full.Club.Detail.Editor.ClubEditAc;
import com.velvevia.full.Club.List.Home.ClubFragment;
import com.velvevia.full.Club.List.Home.ClubItem;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Personal.Editor.Home.Dialog.ChooseAvatarDialog;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The clubs tab (MainAc page 3) and a club's screen, and creating a club with the form's dialogs. */
public class ClubTest extends AppTest {

    @Test
    public void browseClubsAndOpenOne() throws Exception {
        View page = mainPage(3, ClubFragment.class); // no tab or extra leads here: the pager is set to page 3
        // request returns the last recorded call whose path ends with the given text, so these
        // lines fail with a NullPointerException if the page never made the call.
        assertEquals("GET", request("/api/v1.0/club/findMyCreate").method);
        assertEquals("GET", request("/api/v1.0/club/findMyJoin").method);
        ListView list = ((RefreshListView) page.findViewById(R.id.RefreshListView_club)).getListView();
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(12, rows.getCount()); // the code's own rows: 3 × (title + 3 empty clubs)
        // Row 4 is the second title row: each section is one title followed by three club rows, so
        // titles fall at positions 0, 4 and 8.
        assertEquals("我的俱乐部", ((ClubItem) rows.getItem(4)).title.title);

        // Position 1 is the first club row under the first title; its view is built from the
        // adapter and passed along with the click.
        list.performItemClick(rows.getView(1, null, list), 1, 0);
        Activity club = follow();
        assertTrue(club instanceof ClubDetailAc);
        click(club, R.id.Button_more);
        PopupWindow more = shadowOf(app()).getLatestPopupWindow();
        assertTrue(more instanceof ClubDetailExitPopup && more.isShowing());
        more.dismiss();
        click(club, R.id.ImageView_club);
        // Tapping the club image opens the avatar chooser as a dialog, not as a new screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseAvatarDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void createAClubShowsItsDialogs() throws Exception {
        View page = mainPage(3, ClubFragment.class);
        page.findViewById(R.id.Button_titlebar_right).performClick();
        Activity edit = follow();
        assertTrue(edit instanceof ClubEditAc);

        click(edit, R.id.Button_submit);
        Dialog submit = ShadowDialog.getLatestDialog();
        assertEquals("确定提交俱乐部资料吗？", ((TextView) submit.findViewById(R.id.title_content)).getText().toString());
        // Confirming only closes the dialog here; the test does not check what the form submits.
        submit.findViewById(R.id.Button_true).performClick();
        assertFalse(submit.isShowing());

        // After the dialog closes, the editor is still open, so the back button can be checked on
        // the same screen.
        click(edit, R.id.BackBtn); // the title's back asks first instead of leaving
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("俱乐部资料尚未提交，确定离开吗？", ((TextView) leave.findViewById(R.id.title_content)).getText().toString());
        assertTrue(leave.isShowing());
        assertFalse(edit.isFinishing());
        // Button_false declines leaving, so the dialog closes and the editor stays open.
        leave.findViewById(R.id.Button_false).performClick();
        assertFalse(leave.isShowing());
    }
}
