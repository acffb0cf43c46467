/*
 * Covers registration from the match detail screen. A single player registers for a quick match, a
 * host of teams registers for a team match, and the fee is then paid by balance or Alipay. Paid
 * flows chain their requests: a registration returns a bill id, the bills are combined into one
 * bill number, and that number goes to the pay screen. Screens are opened by hand from the intents
 * the app starts, and results are handed back with receiveResult along the same chain. The shared
 * `sent` field keeps the last opened intent for that purpose. The static PayTask paid flag is
 * reset after every test.
 */
package com.velvevia.full.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.Game.Detail.Apply.Confirm.MatchRegistPayAc;
import com.velvevia.full.Game.Detail.Apply.TeamManage.TeamMatchRegistAc;
import com.velvevia.full.Game.Detail.Detail.Home.MatchDetailAc;
import com.velvevia.full.Game.Detail.Players.Editor.Players.EditTeamAc;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Register for a quick match, register teams for a team match, pay the registration fee. */
public class RegistTest extends MatchDetailTestBase {

    /** The intent of the screen open() opened last. */
    private Intent sent;

    @After
    public void unpaid() {
        // Resets the flag that payingTheFeeByAlipayRegistersMe sets, so no later test sees a paid
        // Alipay by default.
        PayTask.setPaid(false);
    }

    /** The match detail screen on the sample match in registration (state 2), changed as given. */
    private MatchDetailAc detail(String type, double fee, int peopleQty) throws Exception {
        // The detail fields are overridden on top of the sample match: fee 0 takes the free path,
        // and peopleQty sets how many member names each team needs.
        return detail("gameType", type, "state", 2, "applyFee", fee, "peopleQty", peopleQty);
    }

    /** As follow(), keeping the intent the screen was started with (to hand its result back). */
    private Activity open() {
        // Also stored in `sent`, so tests can later return this screen's result with the intent
        // that started it.
        sent = nextStarted();
        try {
            // The class is looked up from the intent's component name, so one helper opens any
            // screen the app started.
            return start(Class.forName(sent.getComponent().getClassName()).asSubclass(Activity.class), sent);
        } catch (ClassNotFoundException e) {
            // An unknown class means the app started something the test cannot drive, so the test
            // fails at once.
            throw new AssertionError(e);
        }
    }

    /** Up to the pay screen: a paid quick match, its bill combined, handed to MatchRegistPayAc. */
    private MatchRegistPayAc registQuick(MatchDetailAc ac) {
        // The registration answers with bill id B17, and combining answers with bill number CB900.
        // Both are stubbed before the click, because one click runs the whole chain.
        Backend.answer("/api/v1.0/game/applyTeamMember", 200, "{\"success\":true,\"msg\":\"B17\"}");
        Backend.answer("/api/v1.0/checkBillCombine/save", 200, "{\"success\":true,\"msg\":\"CB900\"}");
        click(ac, R.id.Button_regist);
        return (MatchRegistPayAc) open();
    }

    @Test
    public void quickMatchRegistrationOpensPaymentOfTheCombinedBill() throws Exception {
        MatchDetailAc ac = detail("MATCH", 50, 4);
        assertEquals("我要报名", text(ac, R.id.Button_regist));
        assertTrue(ac.findViewById(R.id.Button_regist).isEnabled());

        MatchRegistPayAc pay = registQuick(ac);
        assertEquals("1", request("/game/applyTeamMember").params.get("gameId"));
        // The bill id returned by the registration is exactly what gets combined.
        assertEquals("B17", request("/checkBillCombine/save").params.get("checkBillIds"));
        assertEquals(1, sent.getIntExtra("registQty", 0));
        assertEquals("CB900", sent.getStringExtra("bill"));
        // A quick match counts one registrant, so with a fee of 50 the price shown is 1 × 50.
        assertTrue(text(pay, R.id.TextView_info).contains("报名人数：1人"));
        assertTrue(text(pay, R.id.TextView_price).contains("50"));
    }

    @Test
    public void quickMatchRegistrationChecks() throws Exception {
        // free: registered at once, the button turns to quit
        MatchDetailAc ac = detail("MATCH", 0, 4);
        // With no fee, the successful registration goes straight to the registered state; no bill
        // is combined.
        Backend.answer("/api/v1.0/game/applyTeamMember", 200, "{\"success\":true,\"msg\":\"ok\"}");
        click(ac, R.id.Button_regist);
        assertEquals("已成功报名", lastToast());
        assertEquals("我要退赛", text(ac, R.id.Button_regist));
        assertNull(request("/checkBillCombine/save"));

        // the server refuses: its message is shown
        ac = detail("MATCH", 0, 4);
        // On success false, the server's msg is shown as the toast.
        Backend.answer("/api/v1.0/game/applyTeamMember", 200, "{\"success\":false,\"msg\":\"报名人数已满\"}");
        click(ac, R.id.Button_regist);
        assertEquals("报名人数已满", lastToast());

        // a profile never filled in (nickname = phone number): the nickname dialog, no request
        app().getMe().setNickName(app().getMe().getTel());
        // Clears what the earlier steps recorded, so the null check below looks only at requests
        // from this click.
        Backend.reset();
        click(ac, R.id.Button_regist);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(request("/game/applyTeamMember"));
    }

    @Test
    public void teamRegistrationSendsTeamsAndMembers() throws Exception {
        // peopleQty 2 makes the team editor show two name rows.
        MatchDetailAc ac = detail("GROUP", 0, 2);
        click(ac, R.id.Button_regist);
        TeamMatchRegistAc regist = (TeamMatchRegistAc) open();
        // Kept because the next open() overwrites `sent` with the editor's intent.
        Intent toRegist = sent;

        ListView list = (ListView) regist.findViewById(R.id.listView);
        ((EditText) list.getChildAt(0).findViewById(R.id.EditText)).setText("飞羽队");
        list.getChildAt(0).findViewById(R.id.Button_editteam).performClick();
        settle();
        EditTeamAc edit = (EditTeamAc) open();
        assertEquals("飞羽队", text(edit, R.id.ToolbarTitle));
        LinearLayout rows = (LinearLayout) edit.findViewById(R.id.LinearLayout);
        assertEquals(2, rows.getChildCount());
        ((EditText) ((LinearLayout) rows.getChildAt(0)).getChildAt(1)).setText("张三");
        ((EditText) ((LinearLayout) rows.getChildAt(1)).getChildAt(1)).setText("李四");
        click(edit, R.id.buttom_submit);
        assertTrue(edit.isFinishing());
        // Results do not flow between screens on their own here, so the editor's result code and
        // names are handed back to the team screen by hand.
        shadowOf(regist).receiveResult(sent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // Free team match: a plain success, with no bill map.
        Backend.answer("/api/v1.0/game/applyTeamBatch", 200, "{\"success\":true,\"msg\":\"ok\"}");
        click(regist, R.id.Button_confirm);
        Backend.Req req = request("/game/applyTeamBatch");
        assertEquals("1", req.params.get("gameId"));
        // Teams and members are sent as flat indexed parameters: teams[i].name and
        // teams[i].members[j].fullName.
        assertEquals("飞羽队", req.params.get("teams[0].name"));
        assertEquals("张三", req.params.get("teams[0].members[0].fullName"));
        assertEquals("李四", req.params.get("teams[0].members[1].fullName"));
        // free: the registration returns OK, and the detail screen marks me registered
        assertTrue(regist.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        // Passes the team screen's OK back to the detail screen with the intent that started it;
        // only then does the detail screen show the registered state.
        shadowOf(ac).receiveResult(toRegist, Activity.RESULT_OK, null);
        assertEquals("已成功报名", lastToast());
        assertEquals("我要退赛", text(ac, R.id.Button_regist));
    }

    @Test
    public void teamRegistrationWithAFeeCombinesTheTeamsBills() throws Exception {
        // Fee 100 per team, and peopleQty 1 means one member name per team.
        MatchDetailAc ac = detail("GROUP", 100, 1);
        click(ac, R.id.Button_regist);
        TeamMatchRegistAc regist = (TeamMatchRegistAc) follow();
        ListView list = (ListView) regist.findViewById(R.id.listView);
        // Position 1 is the footer row after the only team; clicking it adds a second team.
        list.performItemClick(list.getChildAt(1), 1, 1); // the footer adds a second team
        settle();
        for (int i = 0; i < 2; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.EditText)).setText("队" + i);
            list.getChildAt(i).findViewById(R.id.Button_editteam).performClick();
            // the editor's answer (its screen is driven in teamRegistrationSendsTeamsAndMembers)
            shadowOf(regist).receiveResult(nextStarted(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("customerNameList", new ArrayList<>(Arrays.asList("队员" + i))));
        }
        // For a paid team match, the reply maps each team name to its bill id.
        Backend.answer("/api/v1.0/game/applyTeamBatch", 200, "{\"success\":true,\"map\":{\"队0\":\"B1\",\"队1\":\"B2\"}}");
        Backend.answer("/api/v1.0/checkBillCombine/save", 200, "{\"success\":true,\"msg\":\"CB3\"}");
        click(regist, R.id.Button_confirm);
        assertEquals("队员1", request("/game/applyTeamBatch").params.get("teams[1].members[0].fullName"));
        // The bill ids are combined in team order, joined by a comma.
        assertEquals("B1,B2", request("/checkBillCombine/save").params.get("checkBillIds"));
        MatchRegistPayAc pay = (MatchRegistPayAc) follow();
        assertEquals("CB3", pay.getIntent().getStringExtra("bill"));
        assertTrue(text(pay, R.id.TextView_info).contains("报名队伍数：2队"));
        // Two teams at 100 each give a price of 200.
        assertTrue(text(pay, R.id.TextView_price).contains("200"));
    }

    @Test
    public void teamRegistrationChecks() throws Exception {
        MatchDetailAc ac = detail("GROUP", 100, 2);
        click(ac, R.id.Button_regist);
        TeamMatchRegistAc regist = (TeamMatchRegistAc) follow();
        ListView list = (ListView) regist.findViewById(R.id.listView);

        // no team name
        click(regist, R.id.Button_confirm);
        // The team name is checked before the members, so an empty form stops here.
        assertEquals("请填写队伍名称", lastToast());
        // members not filled in: the team's editor opens again
        ((EditText) list.getChildAt(0).findViewById(R.id.EditText)).setText("飞羽队");
        click(regist, R.id.Button_confirm);
        assertEquals("请填写所有队员名字的", lastToast());
        // Missing member names reopen that team's editor.
        assertEquals(EditTeamAc.class.getName(), nextStarted().getComponent().getClassName());
        // the last team cannot be deleted (long press, "delete")
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        assertEquals("至少有一只队伍", lastToast());
        // None of the failed checks sent the batch registration.
        assertNull(request("/game/applyTeamBatch"));
    }

    @Test
    public void payingTheFeeByAlipayRegistersMe() throws Exception {
        MatchDetailAc ac = detail("MATCH", 50, 4);
        MatchRegistPayAc pay = registQuick(ac);
        Intent toPay = sent;

        // Signing the order is stubbed, and the paid flag makes the Alipay screen report success.
        Backend.answer("/api/v1.0/rsaSign/sign", 200, "{\"success\":true,\"msg\":\"SIGNED\"}");
        PayTask.setPaid(true);
        pay.findViewById(R.id.RadioButton_pay_way_alipay).performClick();
        click(pay, R.id.Button_comfirm);
        PayActivity alipay = (PayActivity) open();
        // The combined bill number becomes the Alipay trade number.
        assertEquals("CB900", sent.getStringExtra("outTradeNo"));
        assertEquals("比赛报名费", sent.getStringExtra("subject"));
        // The Alipay screen ends by itself once its payment outcome is known, so the test waits
        // for it to finish before checking its result.
        waitFor(alipay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());
        // Results are passed back step by step along the chain: Alipay to the pay screen, then the
        // pay screen to the detail screen, which marks me registered.
        shadowOf(pay).receiveResult(sent, Activity.RESULT_OK, null);
        assertTrue(pay.isFinishing());
        shadowOf(ac).receiveResult(toPay, shadowOf(pay).getResultCode(), null);
        assertEquals("已成功报名", lastToast());
        assertEquals("我要退赛", text(ac, R.id.Button_regist));
    }

    @Test
    public void paymentChoices() throws Exception {
        MatchRegistPayAc pay = registQuick(detail("MATCH", 50, 4));
        // no way chosen: nothing happens
        click(pay, R.id.Button_comfirm);
        // With no pay option chosen, confirming starts no screen.
        assertNull(nextStarted());

        // balance: the payment password screen for the bill
        pay.findViewById(R.id.RadioButton_pay_way_balance).performClick();
        click(pay, R.id.Button_comfirm);
        Intent password = nextStarted();
        assertEquals(CheckPayPasswordAc.class.getName(), password.getComponent().getClassName());
        // The balance path hands the combined bill number to the password check as billNo.
        assertEquals("CB900", password.getStringExtra("billNo"));

        // Alipay unpaid: the order is not signed, the pay screen stays
        pay.findViewById(R.id.RadioButton_pay_way_alipay).performClick();
        click(pay, R.id.Button_comfirm);
        PayActivity alipay = (PayActivity) open();
        assertEquals("南山区羽毛球公开赛报名费", sent.getStringExtra("body"));
        waitFor(alipay::isFinishing);
        // With PayTask left unpaid, the Alipay screen shows "未支付" and returns RESULT_CANCELED, so
        // the pay screen does not finish.
        assertEquals("未支付", lastToast());
        shadowOf(pay).receiveResult(sent, shadowOf(alipay).getResultCode(), null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
        assertFalse(pay.isFinishing());
    }
}
