/*
 * Covers two bank card flows. To delete, a long press on a row opens a confirm dialog, which
 * starts the pay password check; the delete request goes out only after that check's result is
 * handed back and settled. To add, step one passes the card number on in the "cardnum" extra. Step
 * two keeps its next button disabled until the phone number is complete, stays open when save
 * fails and finishes with RESULT_OK when save succeeds, which also closes step one.
 */
package com.velvevia.full.Personal.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Personal.Wallet.BankCard.Add.CardAddStepTwoAc;
import com.velvevia.full.Personal.Wallet.BankCard.Home.MyCardAc;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;
import backend.Start;

/** View and delete bank cards, add a bank card. */
public class BankCardTest extends AppTest {

    /** Personal tab → 我的钱包 → 银行卡. */
    private MyCardAc myCards() throws Exception {
        // follow returns the activity that the last click started, here the card list.
        Activity wallet = openFromPersonalTab(R.id.Button_mywallet);
        click(wallet, R.id.layout_bankcard);
        return (MyCardAc) follow();
    }

    @Test
    public void cardsAreListedAndOneIsDeletedAfterThePayPassword() throws Exception {
        MyCardAc cards = myCards();
        assertEquals("Bearer sample-access-token", request("/api/v1.0/bankCard/me").auth);
        assertTrue(Start.texts(cards.getWindow().getDecorView()).containsAll(Arrays.asList("招商银行", "6225880112345678")));

        ListView list = (ListView) cards.findViewById(R.id.card_list);
        // The listener is called directly with a null view; position 0 is the first listed card.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.Button_true).performClick();
        Intent check = nextStarted();
        CheckPayPasswordAc pwd = (CheckPayPasswordAc) start(CheckPayPasswordAc.class, check);
        // The digits go in one per call, as the pay password input expects keystrokes rather than
        // a whole string.
        for (char digit : "135790".toCharArray()) type(pwd, R.id.edittext_input_common, String.valueOf(digit));
        click(pwd, R.id.button_submit);
        assertTrue(pwd.isFinishing());
        // Robolectric delivers no activity result by itself. settle then lets the delete request
        // and its toast happen.
        shadowOf(cards).receiveResult(check, shadowOf(pwd).getResultCode(), null);
        settle();
        // The delete request carries the id of the long-pressed card, not the card number shown in
        // the list.
        assertEquals("7", request("/api/v1.0/bankCard/delete").params.get("id"));
        assertEquals("成功删除银行卡", lastToast());
    }

    @Test
    public void addACardInTwoSteps() throws Exception {
        MyCardAc cards = myCards();
        click(cards, R.id.layout_addcard);
        Activity one = follow();
        type(one, R.id.editext_card, "6222020200112233");
        click(one, R.id.button_next);
        Intent two = nextStarted();
        assertEquals("6222020200112233", two.getStringExtra("cardnum"));
        CardAddStepTwoAc step2 = (CardAddStepTwoAc) start(CardAddStepTwoAc.class, two);
        type(step2, R.id.textview_bankname, "工商银行");
        type(step2, R.id.edittext_username, "示例用户");
        type(step2, R.id.edittext_userphone, "1380013800");
        // A 10-digit phone number leaves next disabled; the 11-digit number typed below enables
        // it.
        assertFalse(step2.findViewById(R.id.button_next).isEnabled());
        Backend.answer("/api/v1.0/bankCard/save", 200, "{\"success\":false,\"msg\":\"卡号有误\"}");
        type(step2, R.id.edittext_userphone, "13800138000");
        click(step2, R.id.button_next);
        // On success false the reply's msg is shown as a toast, and the step stays open so the
        // user can retry.
        assertEquals("卡号有误", lastToast());
        assertFalse(step2.isFinishing());
        Backend.answer("/api/v1.0/bankCard/save", 200, "{\"success\":true,\"msg\":\"\"}");
        click(step2, R.id.button_next);
        Backend.Req save = request("/api/v1.0/bankCard/save");
        assertEquals("工商银行", save.params.get("bankName"));
        assertEquals("6222020200112233", save.params.get("cardNo"));
        assertEquals("示例用户", save.params.get("username"));
        assertEquals("13800138000", save.params.get("phone"));
        assertTrue(step2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        shadowOf(one).receiveResult(two, Activity.RESULT_OK, null);
        // Step one finishes when it receives OK from step two, so both steps close after a
        // successful save.
        assertTrue(one.isFinishing());
    }
}
