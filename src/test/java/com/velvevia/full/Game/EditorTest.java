/*
 * Walks the match creation wizard step by step, starting either from the Match tab's more popup or
 * from the detail's edit row. It checks both what each step refuses and what the final save sends.
 * Step one takes the name, organizers, fee and sponsors, and step two the stadium and the
 * registration, draw and match dates through wheel popups. Step three takes the format and differs
 * for quick and team matches; team matches add step four for items, and step five takes the rules
 * text and logo. Each later step is reached with follow() on the intent the previous step started,
 * because the Match built so far travels in that intent.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lk.photogetter.CropHelper;
import com.lk.rangebar.RangeBar;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Widget.RefreshListView.RefreshListView;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepFiveAc;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepOneAc;
import com.velvevia.full.Game.Detail.Editor.Common.MatchEditStepTwoAc;
import com.velvevia.full.Game.Detail.Editor.GroupGame.MatchEditStepFourTeamEventAc;
import com.velvevia.full.Game.Detail.Editor.GroupGame.MatchEditStepThreeTeamEventAc;
import com.velvevia.full.Game.Detail.Editor.MatchGame.MatchEditStepThreeQuickEventAc;
import com.velvevia.full.Game.Detail.Editor.Submit.MatchEditSubmitAc;
import com.velvevia.full.Game.Model.Match;
import com.velvevia.full.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.Map;

import backend.Backend;
import kankan.wheel.widget.WheelView;

/** Create a match through the wizard (quick and team steps) and edit one, with the wizard's own checks. */
public class EditorTest extends MatchDetailTestBase {

    /**
     * Taken when the class loads, so the expected saved dates fall in the year after the one the
     * test runs in.
     */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Before
    public void location() {
        // Set before each test and cleared in noDevices, so this location never leaks into another
        // test.
        System.setProperty("amap.location", "22.5333,113.9304,广东省,深圳市,南山区");
    }

    @After
    public void noDevices() {
        System.clearProperty("amap.location");
        // Clearing the cropped image keeps a logo chosen in one test out of the next.
        CropHelper.setImage(null);
    }

    @Test
    public void createAQuickMatchThroughAllStepsUploadsItsLogoAndSavesIt() throws Exception {
        MatchEditStepOneAc one = stepOne(1, "MATCH");
        type(one, R.id.EditText_host, "南山区体育局");
        type(one, R.id.EditText_registfee, "30");
        // Adding a sponsor brings up the sponsor name field typed into next, and that name is what
        // save sends as sponsors.
        click(one, R.id.Button_addsponsor);
        type(one, R.id.EditText_name, "示例赞助商");
        click(one, R.id.Button_nextstep);

        MatchEditStepTwoAc two = (MatchEditStepTwoAc) follow();
        chooseStadium(two);
        assertEquals("南山体育馆", text(two, R.id.TextView_addr));
        // A match end hour of 18 gives a valid 09:00 to 18:00 match day; the check test below
        // passes 9 to make the end equal the start.
        fillDates(two, 18);
        assertEquals(NEXT_YEAR + ".03.12", text(two, R.id.TextView_drawdate));
        assertEquals("09:00-12:00", text(two, R.id.TextView_drawtime));
        click(two, R.id.Button_nextstep);

        MatchEditStepThreeQuickEventAc three = (MatchEditStepThreeQuickEventAc) follow();
        ((RadioButton) three.findViewById(R.id.RadioButton_matchstyle_four)).setChecked(true);
        ((RadioButton) three.findViewById(R.id.RadioButton_score_fifteen)).setChecked(true);
        ((RangeBar) three.findViewById(R.id.RangeBar)).setThumbIndices(5, 20);
        type(three, R.id.EditText_countoffield, "4");
        ((RadioButton) three.findViewById(R.id.RadioButton_countofgroup_four)).setChecked(true);
        // Four groups of four teams each; the saved outletQty of 2 is not chosen anywhere in this
        // test.
        type(three, R.id.EditText_countofteameverygroup, "4");
        click(three, R.id.Button_nextstep);

        MatchEditStepFiveAc five = (MatchEditStepFiveAc) follow();
        // With the rules text still empty, submit stops on a toast and starts nothing, so tap is
        // enough here.
        tap(five, R.id.Button_submit);
        assertEquals("请填写比赛章程", lastToast());
        File logo = File.createTempFile("logo", ".png");
        logo.deleteOnExit();
        // The logo is copied to a temporary file, so the crop step works on the copy and the
        // sample data file stays untouched.
        Files.copy(new File(Backend.data(), "game/viewLogo/logo1.png").toPath(), logo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        CropHelper.setImage(logo);
        tap(five, R.id.Button_logo);
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_album).performClick();
        // The album and the crop are two activities started in turn, and their results reach step
        // five by hand: an empty intent for the album, none for the crop. settle() then lets the
        // image load before the check.
        shadowOf(five).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());   // the album
        shadowOf(five).receiveResult(nextStarted(), Activity.RESULT_OK, null);           // the crop
        settle();
        assertTrue(shown(five, R.id.ImageView_logo));
        type(five, R.id.EditText_rule_doc, "按照中国羽毛球协会竞赛规则执行。");
        Backend.answer("/api/v1.0/game/uploadLogo", 200, "{\"success\":true,\"msg\":\"logo9.png\"}");
        // The upload succeeds and returns logo9.png as the stored name, while the first save fails
        // with a message that the submit screen must show.
        Backend.answer("/api/v1.0/game/save", 200, "{\"success\":false,\"msg\":\"名称重复\"}");
        click(five, R.id.Button_submit);

        MatchEditSubmitAc submit = (MatchEditSubmitAc) follow();
        assertTrue(request("/game/uploadLogo").params.get("fileData").startsWith("file:"));
        // The tip ends with a colon followed by the backend's msg, so the server's reason reaches
        // the user as sent.
        assertTrue(text(submit, R.id.TextView_tip), text(submit, R.id.TextView_tip).endsWith(":名称重复"));
        Backend.answer("/api/v1.0/game/save", 200, "{\"success\":true}");
        // The retry resends only the save and reuses the name from the first upload, which the
        // request counts below confirm.
        click(submit, R.id.Button);   // retry: the match again, not the logo
        assertEquals(1, Backend.requests().stream().filter(r -> r.path.endsWith("/game/uploadLogo")).count());
        assertEquals(2, Backend.requests().stream().filter(r -> r.path.endsWith("/game/save")).count());
        Map<String, String> saved = request("/game/save").params;
        assertEquals("MATCH", saved.get("gameType"));
        assertEquals("南山区羽毛球邀请赛", saved.get("name"));
        assertEquals("深圳市羽毛球协会", saved.get("organizer"));
        assertEquals("南山区体育局", saved.get("coOrganizer"));
        assertEquals("示例赞助商", saved.get("sponsors"));
        // The fee typed as the text 30 goes out as the double 30.0.
        assertEquals("30.0", saved.get("applyFee"));
        assertEquals("1", saved.get("stadium.id"));
        // Saved dates use year-month-day hour:minute:second and come from the wheel choices made
        // in fillDates.
        assertEquals(NEXT_YEAR + "-03-01 09:00:00", saved.get("applyDateFrom"));
        assertEquals(NEXT_YEAR + "-03-10 18:00:00", saved.get("applyDateTo"));
        assertEquals(NEXT_YEAR + "-03-12 09:00:00", saved.get("lotDateFrom"));
        assertEquals(NEXT_YEAR + "-03-12 12:00:00", saved.get("lotDateTo"));
        assertEquals(NEXT_YEAR + "-03-20 09:00:00", saved.get("gameDateFrom"));
        assertEquals(NEXT_YEAR + "-03-20 18:00:00", saved.get("gameDateTo"));
        assertEquals("4", saved.get("gamePersonQty"));
        assertEquals("15", saved.get("scoreSystem"));
        assertEquals("500", saved.get("combatValueMin"));
        assertEquals("2000", saved.get("combatValueMax"));
        assertEquals("4", saved.get("spaceQty"));
        assertEquals("4", saved.get("groupQty"));
        assertEquals("4", saved.get("teamQty"));
        assertEquals("2", saved.get("outletQty"));
        assertEquals("logo9.png", saved.get("logo"));
        // No id is sent for a new match, unlike an edit of an existing one.
        assertFalse(saved.containsKey("id"));
        assertEquals(app().getString(R.string.creatematch_submit_success), text(submit, R.id.TextView_tip));
        tap(submit, R.id.Button);
        // Leaving the submit screen after a successful save reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
    }

    @Test
    public void stepsOneToThreeStopOnMissingOrWrongValues() throws Exception {
        MatchEditStepOneAc one = stepOne(1, "MATCH");
        // Each required field that is empty stops step one with its own toast, one field at a time
        // in the order checked here.
        type(one, R.id.EditText_match_name, "");
        tap(one, R.id.Button_nextstep);
        assertEquals("请填写比赛名称", lastToast());
        type(one, R.id.EditText_match_name, "南山区羽毛球邀请赛");
        type(one, R.id.EditText_mainhost, "");
        tap(one, R.id.Button_nextstep);
        assertEquals("请填写主办方", lastToast());
        type(one, R.id.EditText_mainhost, "深圳市羽毛球协会");
        type(one, R.id.EditText_registfee, "免费");   // not a number: taken as no fee
        click(one, R.id.Button_nextstep);

        MatchEditStepTwoAc two = (MatchEditStepTwoAc) follow();
        tap(two, R.id.Button_nextstep);
        assertEquals("请选择球馆", lastToast());
        chooseStadium(two);
        tap(two, R.id.Button_nextstep);
        assertEquals("请填写报名开始时间", lastToast());
        pickDate(two, R.id.Button_registdate_start, 3, 10, 9);
        // An end before the start gets its own message, not the one for a missing value.
        pickDate(two, R.id.Button_registdate_end, 3, 1, 9);
        tap(two, R.id.Button_nextstep);
        assertEquals("请填写正确的报名结束时间", lastToast());
        pickDate(two, R.id.Button_registdate_end, 3, 10, 18);
        tap(two, R.id.Button_nextstep);
        assertEquals("请填写抽签时间", lastToast());
        fillDates(two, 9);   // the match ends when it starts
        tap(two, R.id.Button_nextstep);
        assertEquals("请填写正确的比赛结束时间", lastToast());
        pickDate(two, R.id.Button_matchdate_end, 3, 20, 18);
        click(two, R.id.Button_nextstep);

        MatchEditStepThreeQuickEventAc three = (MatchEditStepThreeQuickEventAc) follow();
        tap(three, R.id.Button_nextstep);
        assertEquals("请填写场地数量", lastToast());
        type(three, R.id.EditText_countoffield, "2");
        // Eight teams per group lies outside the 3 to 7 range named in the toast; the 3 typed
        // later passes.
        type(three, R.id.EditText_countofteameverygroup, "8");
        tap(three, R.id.Button_nextstep);
        assertEquals("请填写在3~7范围内的每组队伍数量", lastToast());
        // 32 groups leave one team per group to go through
        ((RadioButton) three.findViewById(R.id.RadioButton_countofgroup_thirtytwo)).setChecked(true);
        // Choosing 32 groups hides the two-per-group option and leaves only one per group checked.
        assertFalse(shown(three, R.id.RadioButton_countofoutleteverygroup_two));
        assertTrue(((RadioButton) three.findViewById(R.id.RadioButton_countofoutleteverygroup_one)).isChecked());
        type(three, R.id.EditText_countofteameverygroup, "3");
        tap(three, R.id.Button_nextstep);
        // A valid step three of a quick match leads straight to step five; quick matches have no
        // step four.
        assertEquals(MatchEditStepFiveAc.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTeamMatchChecksScoresTeamsPlayersAndItsItems() throws Exception {
        // Popup row 0 creates a team match, and step one passes with just the name and organizer
        // typed by stepOne.
        MatchEditStepOneAc one = stepOne(0, "GROUP");
        click(one, R.id.Button_nextstep);
        MatchEditStepTwoAc two = (MatchEditStepTwoAc) follow();
        chooseStadium(two);
        fillDates(two, 18);
        click(two, R.id.Button_nextstep);

        MatchEditStepThreeTeamEventAc three = (MatchEditStepThreeTeamEventAc) follow();
        tap(three, R.id.Button_nextstep);
        assertEquals("请填写比分制", lastToast());
        // The score system must lie between 11 and 30, so 9 is refused.
        type(three, R.id.EditText_score, "9");
        tap(three, R.id.Button_nextstep);
        assertEquals("请填写在11~30范围内的比分", lastToast());
        type(three, R.id.EditText_score, "21");
        // The max score must be at least the score system: 20 against 21 is refused, and 30
        // passes.
        type(three, R.id.EditText_maxscore, "20");
        tap(three, R.id.Button_nextstep);
        assertEquals("请填写大于或等于比分制的最大比分", lastToast());
        type(three, R.id.EditText_maxscore, "30");
        type(three, R.id.EditText_countoffield, "4");
        type(three, R.id.EditText_countofteameverygroup, "4");
        // Twenty players per team is over the limit of 18 in the toast; 6 passes.
        type(three, R.id.EditText_countofplayereveryteam, "20");
        tap(three, R.id.Button_nextstep);
        assertEquals("请填写在1~18范围内的每队人数", lastToast());
        type(three, R.id.EditText_countofplayereveryteam, "6");
        click(three, R.id.Button_nextstep);

        MatchEditStepFourTeamEventAc four = (MatchEditStepFourTeamEventAc) follow();
        ((RadioButton) four.findViewById(R.id.RadioButton_countofmatchevent_three)).setChecked(true);
        // Choosing three items shows three slots, and filling only the first leaves step four
        // refusing to go on.
        pickItem(four, 0, 0);
        tap(four, R.id.Button_nextstep);
        assertEquals("请选择比赛项目", lastToast());
        pickItem(four, 1, 1);
        // Popup rows 0, 1 and 4 fill the three slots, and itemDetail joins their names with commas
        // in slot order.
        pickItem(four, 2, 4);
        click(four, R.id.Button_nextstep);
        // The Match handed on from step four carries the item count from the chosen slots, and
        // peopleQty, score and max score from step three.
        Match match = (Match) nextStarted().getSerializableExtra("match");
        assertEquals("男子单打,女子单打,混合双打", match.getItemDetail());
        assertEquals(3, match.getItemQty());
        assertEquals(6, match.getPeopleQty());
        assertEquals(21, match.getScoreSystem());
        assertEquals(30, match.getMaxScore());
    }

    /** Picks the item at the given row of the item popup for the given slot of step four. */
    private void pickItem(Activity four, int slot, int row) {
        ((ViewGroup) four.findViewById(R.id.LinearLayout_matchevent)).getChildAt(slot).findViewById(R.id.Button_matchevent).performClick();
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, row, 0);
    }

    @Test
    public void editingAMatchFromItsDetailLocksFieldsByItsState() throws Exception {
        // The host's edit row opens step one already filled from the match.
        MatchEditStepOneAc one = (MatchEditStepOneAc) more(detail("meCreateFlag", true), R.id.Button_editmatch);
        // registration is open (state 2): the fee is fixed, the rest may change
        assertEquals("南山区羽毛球公开赛", text(one, R.id.EditText_match_name));
        assertEquals("示例赞助商", text(one, R.id.EditText_name));
        assertTrue(one.findViewById(R.id.EditText_match_name).isEnabled());
        assertFalse(one.findViewById(R.id.EditText_registfee).isEnabled());
        assertTrue(shown(one, R.id.Button_addsponsor));
        click(one, R.id.Button_nextstep);
        MatchEditStepTwoAc two = (MatchEditStepTwoAc) follow();
        // Step two shows the existing dates in full. In state 2 the stadium and registration start
        // are locked, while registration end stays editable.
        assertEquals("2025-05-01 09:00", text(two, R.id.TextView_registdate_start));
        assertEquals("09:00-18:00", text(two, R.id.TextView_drawtime));
        assertFalse(two.findViewById(R.id.Button_address).isEnabled());
        assertFalse(two.findViewById(R.id.Button_registdate_start).isEnabled());
        assertTrue(two.findViewById(R.id.Button_registdate_end).isEnabled());

        // while it is played (state 6) nothing of step one may change
        one = (MatchEditStepOneAc) more(detail("meCreateFlag", true, "state", 6), R.id.Button_editmatch);
        assertFalse(one.findViewById(R.id.EditText_match_name).isEnabled());
        assertFalse(one.findViewById(R.id.EditText_mainhost).isEnabled());
        assertFalse(shown(one, R.id.Button_addsponsor));
    }

    /** From the Match tab's "more" popup, "create team match" (row 0) or "create quick match" (row 1), with name and organizer filled in. */
    private MatchEditStepOneAc stepOne(int row, String gameType) throws Exception {
        signIn();
        MainAc main = start(MainAc.class);
        tap(main, R.id.Button_titlebar_right);
        // The more popup's content view is a ListView, so a row is picked by its position.
        ListView rows = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        rows.performItemClick(null, row, 0);
        Intent create = nextStarted();
        // The chosen row decides the gameType extra, and step one is started by hand with that
        // same intent.
        assertEquals(gameType, create.getStringExtra("gameType"));
        MatchEditStepOneAc one = start(MatchEditStepOneAc.class, create);
        type(one, R.id.EditText_match_name, "南山区羽毛球邀请赛");
        type(one, R.id.EditText_mainhost, "深圳市羽毛球协会");
        return one;
    }

    /** Picks the first nearby stadium on the choose screen and hands it back. */
    private void chooseStadium(MatchEditStepTwoAc two) throws Exception {
        tap(two, R.id.Button_address);
        Intent choose = nextStarted();
        // The chooser is started from the class named in the intent, so this helper does not
        // depend on which screen step two launches.
        Activity chooser = start(Class.forName(choose.getComponent().getClassName()).asSubclass(Activity.class), choose);
        ListView list = ((RefreshListView) chooser.findViewById(R.id.WaterDropListView)).getListView();
        // As with the match list, the header count is added so the click lands on the first
        // stadium row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The chooser's result code and intent are delivered back to step two by hand, so step two
        // runs its result handling.
        shadowOf(two).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Registration 03-01 09:00 to 03-10 18:00, draw 03-12 09:00-12:00, match 03-20 09:00 to 03-20 at matchEndHour. */
    private void fillDates(MatchEditStepTwoAc two, int matchEndHour) {
        pickDate(two, R.id.Button_registdate_start, 3, 1, 9);
        pickDate(two, R.id.Button_registdate_end, 3, 10, 18);
        tap(two, R.id.Button_drawdate);
        View day = shadowOf(app()).getLatestPopupWindow().getContentView();
        wheel(day, R.id.WheelView_year).setCurrentItem(11);
        wheel(day, R.id.WheelView_month).setCurrentItem(2);
        // Month and day wheels are zero-based, as pickDate's minus one shows, so indices 2 and 11
        // give the 03.12 that step two then shows.
        wheel(day, R.id.WheelView_day).setCurrentItem(11);
        day.findViewById(R.id.Button_set).performClick();
        tap(two, R.id.Button_drawtime);
        View hours = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Hour and minute wheels take the index as the value, so 9:00 and 12:00 give the
        // 09:00-12:00 draw time.
        wheel(hours, R.id.WheelView_start_hour).setCurrentItem(9);
        wheel(hours, R.id.WheelView_start_minute).setCurrentItem(0);
        wheel(hours, R.id.WheelView_end_hour).setCurrentItem(12);
        wheel(hours, R.id.WheelView_end_minute).setCurrentItem(0);
        hours.findViewById(R.id.Button_done).performClick();
        pickDate(two, R.id.Button_matchdate_start, 3, 20, 9);
        pickDate(two, R.id.Button_matchdate_end, 3, 20, matchEndHour);
    }

    /** Turns the wheels of the date-and-time popup to next year's month/day hour:00. */
    private void pickDate(Activity ac, int button, int month, int day, int hour) {
        tap(ac, button);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        wheel(popup, R.id.WheelView_year).setCurrentItem(11);
        // Month and day wheels start at index 0, hence the minus one, while hour and minute use
        // the value itself as the index.
        wheel(popup, R.id.WheelView_month).setCurrentItem(month - 1);
        wheel(popup, R.id.WheelView_day).setCurrentItem(day - 1);
        wheel(popup, R.id.WheelView_hour).setCurrentItem(hour);
        wheel(popup, R.id.WheelView_minute).setCurrentItem(0);
        popup.findViewById(R.id.Button_done).performClick();
    }

    private static WheelView wheel(View popup, int id) {
        return (WheelView) popup.findViewById(id);
    }

    /** A click that sends no request (a popup, a dialog, a check), so nothing to wait for. */
    private static void tap(Activity ac, int id) {
        ac.findViewById(id).performClick();
    }
}
