/*
 * Drives the match list screens under Robolectric: the Match tab of MainAc, the manage screen
 * reached through the title-bar popup, and the referee application that works by scanning a QR
 * code. Each test signs in and starts an activity, then checks the Backend request log and the
 * toasts to see what the screens sent and showed. Canned replies are set with Backend.answer
 * before the action that triggers each call. A scan takes three steps: RequestRefereeAc starts
 * ScanAc for a result, ScanAc reads the picture set on CameraStandIn, and its result is handed
 * back to RequestRefereeAc, which then calls applyJudge.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Page.Zxing.ScanAc;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Judge.Apply.RequestRefereeAc;
import com.velvevia.full.Game.Detail.Judge.Recrui.RecruiRefereeAc;
import com.velvevia.full.Game.List.Manage.MatchManageAc;
import com.velvevia.full.R;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Start;
import camera.CameraStandIn;

/** Browse matches (Match tab), manage my matches, apply as referee by scanning a QR code (the host's recruiting code). */
public class ListTest extends MatchDetailTestBase {

    /**
     * Clears the picture after every test so a later scan cannot decode a leftover code; the
     * cancelled-scan test depends on no picture being set.
     */
    @After
    public void noPicture() {
        CameraStandIn.setPicture(null);
    }

    @Test
    public void matchTabListsOpenThenFinishedMatchesOfMyCityAndRefreshesARowAfterItsDetail() throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        // Searches the request log directly instead of through request(...), because the
        // open-matches call, which carries no state, is followed by a second findAll call for
        // finished matches.
        Backend.Req open = Backend.requests().stream().filter(r -> r.path.endsWith("/game/findAll") && r.params.get("state") == null).findFirst().get();
        assertEquals("MATCH", open.params.get("gameType"));
        assertEquals("深圳市", open.params.get("city"));
        assertEquals("1", open.params.get("page"));
        assertEquals("10", open.params.get("limit"));
        // the first page was short, so the finished matches follow at once
        assertEquals("7", request("/game/findAll").params.get("state"));
        List<String> texts = Start.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("南山区羽毛球公开赛"));

        // The RefreshListView puts header rows before the data, so the first match row sits at
        // getHeaderViewsCount(), not at 0.
        ListView list = ((RefreshListView) main.findViewById(R.id.RefreshListView_match)).getListView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = nextStarted();
        assertEquals(MatchDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        // Returning RESULT_OK with the match id from the detail makes the list reload just that
        // row, through a findAll call that carries the id.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("id", 1));
        settle();
        assertEquals("1", request("/game/findAll").params.get("id"));

        // Switching to the RelativeLayout_tuijian tab asks for team matches, GROUP in place of
        // MATCH.
        click(main, R.id.RelativeLayout_tuijian);
        assertEquals("GROUP", request("/game/findAll").params.get("gameType"));
    }

    @Test
    public void loadingMoreAfterAFullPageThatFindsNothingKeepsTheList() throws Exception {
        // Pads the sample reply to exactly 10 rows, the page limit, so the first page counts as
        // full and the list does not go on to the finished matches by itself.
        JsonObject full = JsonParser.parseString(sample("api/v1.0/game/findAll.json")).getAsJsonObject();
        JsonArray rows = full.getAsJsonArray("data");
        while (rows.size() < 10) rows.add(rows.get(0));
        Backend.answer("/api/v1.0/game/findAll", 200, full.toString());
        signIn();
        MainAc main = start(MainAc.class);
        ListView list = ((RefreshListView) main.findViewById(R.id.RefreshListView_match)).getListView();
        // The adapter count includes header and footer views, so a full page is 10 plus both.
        assertEquals(10 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());

        // neither the next open page nor the first finished page has anything
        Backend.answer("/api/v1.0/game/findAll", 200, "{\"data\":[],\"total\":0}");
        // The load-more button is found inside the RefreshListView; after both empty replies, the
        // finished-matches request (state 7) has been made, the bottom-reached toast shows, and
        // the 10 rows already loaded stay.
        main.findViewById(R.id.RefreshListView_match).findViewById(R.id.button_more).performClick();
        settle();
        assertEquals("7", request("/game/findAll").params.get("state"));
        assertEquals("已经滑到底了", lastToast());
        assertEquals(10 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
    }

    @Test
    public void manageListsMyMatchesByTabAndDeletesOneICreated() throws Exception {
        MatchManageAc manage = openManage();
        assertEquals("10", request("/game/findByTeamCreateId").params.get("limit"));
        assertTrue(Start.texts(manage.getWindow().getDecorView()).contains("我报名的快速赛"));

        ((RadioButton) manage.findViewById(R.id.mathc_manage_myreferee)).setChecked(true);
        settle();
        assertTrue(Start.texts(manage.getWindow().getDecorView()).contains("我裁判的快速赛"));

        ((RadioButton) manage.findViewById(R.id.mathc_manage_mypost)).setChecked(true);
        settle();
        assertEquals("1", request("/game/findMyCreate").params.get("page"));
        ListView list = ((RefreshListView) manage.findViewById(R.id.matchmanage_listview)).getListView();
        View row = list.getChildAt(list.getHeaderViewsCount());
        // Calls the long-click listener directly with the first data row, which opens a popup
        // whose first row deletes the match.
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getHeaderViewsCount(), 0);
        Backend.answer("/api/v1.0/game/delete", 200, "{\"success\":true}");
        // Marks the log size so only requests made after the delete are searched; a successful
        // delete must be followed by a findMyCreate reload.
        int before = Backend.requests().size();
        clickPopupRow(0);
        assertEquals("12", request("/game/delete").params.get("id"));
        assertTrue(Backend.requests().subList(before, Backend.requests().size()).stream().anyMatch(r -> r.path.endsWith("/game/findMyCreate")));
    }

    @Test
    public void scanningAMatchQrCodeAppliesAsItsReferee() throws Exception {
        MatchManageAc manage = openManage();
        // The QR text is the bare match id; the application sends it as the game parameter and
        // then opens that match's detail.
        CameraStandIn.setPicture(qrPicture("1"));
        Backend.answer("/api/v1.0/game/applyJudge", 200, "{\"success\":true}");

        click(manage, R.id.Button_beReferee);
        scan((RequestRefereeAc) follow());
        assertEquals("1", request("/game/applyJudge").params.get("game"));
        assertEquals("申请成功", lastToast());
        Intent detail = nextStarted();
        assertEquals(MatchDetailAc.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void aCancelledScanOrAForeignCodeSendsNoApplication() throws Exception {
        MatchManageAc manage = openManage();
        click(manage, R.id.Button_beReferee);
        RequestRefereeAc apply = (RequestRefereeAc) follow();
        scan(apply);   // no picture: the scan is cancelled and the screen closes silently
        assertTrue(apply.isFinishing());
        assertNull(lastToast());

        // A code holding a web address instead of a match id is rejected with a toast, and
        // applyJudge is never called.
        CameraStandIn.setPicture(qrPicture("http://example.org/x"));
        click(manage, R.id.Button_beReferee);
        scan((RequestRefereeAc) follow());
        assertEquals("不正确的二维码", lastToast());
        assertNull(request("/game/applyJudge"));
    }

    @Test
    public void theHostsRecruitingQrCodeIsWhatARefereeScansAndItIsShared() throws Exception {
        // The creator's more popup offers referee management; its title-bar button opens a popup
        // whose first row leads to the recruiting screen.
        Activity refereeManage = more(detail("meCreateFlag", true), R.id.Button_refereemanage);
        refereeManage.findViewById(R.id.Button_titlebar_right).performClick();
        clickPopupRow(0);
        RecruiRefereeAc recruit = (RecruiRefereeAc) follow();
        // Reads the QR bitmap the recruiting screen shows and writes it out as a PNG, so the same
        // image can be shared and later scanned back.
        Bitmap qr = ((BitmapDrawable) ((ImageView) recruit.findViewById(R.id.ImageView)).getDrawable()).getBitmap();
        File png = File.createTempFile("recruit-qr", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Setting this picture before the share click means the shared file and the later scan
        // both use the host's image.
        CameraStandIn.setPicture(png.getPath());
        click(recruit, R.id.Button);
        // The share is started wrapped in a chooser, so the real share intent is read from
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());

        Backend.answer("/api/v1.0/game/applyJudge", 200, "{\"success\":true}");
        MatchManageAc manage = openManage();
        click(manage, R.id.Button_beReferee);
        scan((RequestRefereeAc) follow());
        // Scanning the host's own code applies for match 1, the same value that qrPicture("1")
        // encodes in the other scan test.
        assertEquals("1", request("/game/applyJudge").params.get("game"));
    }

    /**
     * Signs in, opens the main screen and picks the third row of the title-bar popup, which opens
     * the match manage screen.
     */
    private MatchManageAc openManage() throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        click(main, R.id.Button_titlebar_right);
        clickPopupRow(2);
        return (MatchManageAc) follow();
    }

    /** Runs the scan screen the referee application opened and hands its result back. */
    private void scan(RequestRefereeAc apply) {
        // Starts the scan screen from the very intent that was started for a result, then feeds
        // its result code and data back to the caller as if it had returned.
        Intent scanIntent = nextStarted();
        Activity scan = start(ScanAc.class, scanIntent);
        shadowOf(apply).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        settle();
    }

    /** A PNG file holding a QR code of the text, as the camera would see it. */
    private static String qrPicture(String text) throws Exception {
        // Encodes the text into a 200 by 200 matrix and paints set cells black and others white,
        // since the image needs RGB pixels to be written as a PNG.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File png = File.createTempFile("match-qr", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        return png.getPath();
    }

    private void clickPopupRow(int position) {
        // Reads only the most recent popup window, so this must follow the action that opened it;
        // its content view is taken to be the ListView of rows.
        ListView rows = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, position, 0);
        settle();
    }
}
