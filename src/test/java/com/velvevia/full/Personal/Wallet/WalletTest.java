/*
 * Covers the wallet screen and the pages it opens. The wallet loads currentBalance/me when it
 * opens; its rows start the card and history pages, and its right-hand menu, driven by pickMenu,
 * starts withdrawal. Recharge checks the amount before it calls chargeRecord/add or addByTel, and
 * it starts PayActivity only with a trade number from the reply. Withdrawal needs a chosen card
 * and an amount, then the pay password check; applyRecover goes out only after that result is
 * handed back. With no cards, withdrawal starts the add-card step and finishes if that is
 * cancelled.
 */
package com.velvevia.full.Personal.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velvevia.full.AppTest;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.Personal.Wallet.Balance.CashingOut.CashingOutAc;
import com.velvevia.full.Personal.Wallet.Balance.History.BalanceHistoryAc;
import com.velvevia.full.Personal.Wallet.Balance.Model.Balance;
import com.velvevia.full.Personal.Wallet.Balance.Recharge.ToOther.RechrageToOtherAc;
import com.velvevia.full.Personal.Wallet.BankCard.Add.CardAddStepOneAc;
import com.velvevia.full.Personal.Wallet.BankCard.Home.MyCardAc;
import com.velvevia.full.Personal.Wallet.Home.MyWalletAc;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.R;

import org.junit.Test;


import backend.Backend;
import backend.Start;

/** Wallet, recharge (mine and another's), withdraw, balance history. */
public class WalletTest extends AppTest {

    /** Personal tab → 我的钱包. */
    private MyWalletAc wallet() throws Exception {
        return (MyWalletAc) openFromPersonalTab(R.id.Button_mywallet);
    }

    /**
     * Opens the popup menu and clicks the given position. settle lets the started activity and any
     * requests be recorded before the caller checks them.
     */
    private void pickMenu(MyWalletAc wallet, int item) {
        wallet.findViewById(R.id.button_right).performClick();
        ListView menu = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, item);
        settle();
    }

    @Test
    public void walletShowsBalanceAndOpensItsPages() throws Exception {
        MyWalletAc wallet = wallet();
        assertEquals("Bearer sample-access-token", request("/api/v1.0/currentBalance/me").auth);
        assertEquals("88.5", text(wallet, R.id.TextView_balance));
        Class<?>[] pages = {MyCardAc.class, BalanceHistoryAc.class};
        int[] rows = {R.id.layout_bankcard, R.id.layout_balancehistory};
        for (int i = 0; i < rows.length; i++) {
            wallet.findViewById(rows[i]).performClick();
            // Each row must start its own page, matched by class name at the same index in pages.
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void rechargeMineAndAnothersStaysUnpaid() throws Exception {
        MyWalletAc wallet = wallet();
        click(wallet, R.id.button_savein);
        Activity recharge = follow();
        type(recharge, R.id.editext_amounts, ".");   // not a number yet: the tap is ignored
        click(recharge, R.id.button_alipay);
        assertNull(request("/api/v1.0/chargeRecord/add"));
        assertNull(nextStarted());
        type(recharge, R.id.editext_amounts, "100");
        click(recharge, R.id.button_alipay);
        // The amount is parsed as a number and sent formatted, so the typed 100 goes out as
        // "100.0".
        assertEquals("100.0", request("/api/v1.0/chargeRecord/add").params.get("amt"));
        assertEquals("未支付", lastToast());
        // The default add reply leaves the recharge unpaid: a toast is shown and no pay screen
        // starts.
        assertNull(nextStarted());

        click(recharge, R.id.recharge_for_other);
        RechrageToOtherAc other = (RechrageToOtherAc) follow();
        click(other, R.id.button_alipay);   // nothing typed yet: the tap is ignored
        assertNull(request("/api/v1.0/chargeRecord/addByTel"));
        assertNull(nextStarted());
        type(other, R.id.editext_account, "13900139000");
        type(other, R.id.editext_amounts, "20");
        Backend.answer("/api/v1.0/chargeRecord/addByTel", 200, "{\"success\":true,\"msg\":\"T2001\"}");
        click(other, R.id.button_alipay);
        Backend.Req byTel = request("/api/v1.0/chargeRecord/addByTel");
        assertEquals("13900139000", byTel.params.get("tel"));
        assertEquals("20.0", byTel.params.get("amt"));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The trade number is the addByTel reply's msg. The body names the target account, and the
        // price is the amount in the same "20.0" form.
        assertEquals("T2001", pay.getStringExtra("outTradeNo"));
        assertEquals("充值到账号：13900139000", pay.getStringExtra("body"));
        assertEquals("20.0", pay.getStringExtra("price"));
    }

    @Test
    public void withdrawToACardAfterThePayPassword() throws Exception {
        MyWalletAc wallet = wallet();
        pickMenu(wallet, 0);
        Intent asked = nextStarted();
        // The balance travels as a serializable Balance, and the screen shows its 88.5 as the
        // two-decimal hint "88.50".
        assertEquals(88.5, ((Balance) asked.getSerializableExtra("balance")).getAmount(), 0);
        CashingOutAc out = (CashingOutAc) start(CashingOutAc.class, asked);
        assertEquals("可提现88.50元", ((EditText) out.findViewById(R.id.editext_cashingout_amous)).getHint().toString());
        click(out, R.id.button_cashingout);
        // The checks run in this order: card first, then amount. The amount message appears only
        // after a card is chosen.
        assertEquals("请选择银行卡", lastToast());
        out.findViewById(R.id.imageview_banklist).performClick();
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        // The chosen card shows its bank name and the last four digits of its number, with the
        // rest masked.
        assertTrue(text(out, R.id.textview_bank).contains("招商银行    ****5678"));
        click(out, R.id.button_cashingout);
        assertEquals("请输入提现金额", lastToast());
        type(out, R.id.editext_cashingout_amous, "50");
        click(out, R.id.button_cashingout);

        Intent check = nextStarted();
        CheckPayPasswordAc pwd = (CheckPayPasswordAc) start(CheckPayPasswordAc.class, check);
        for (char digit : "246810".toCharArray()) type(pwd, R.id.edittext_input_common, String.valueOf(digit));
        click(pwd, R.id.button_submit);
        assertEquals("246810", request("/api/v1.0/customers/vertifyPwdPay").params.get("pwdPay"));
        assertTrue(pwd.isFinishing());
        // The pay password result is handed back by hand, and settle then lets applyRecover go
        // out.
        shadowOf(out).receiveResult(check, shadowOf(pwd).getResultCode(), null);
        settle();
        Backend.Req apply = request("/api/v1.0/chargeRecord/applyRecover");
        assertEquals("50.0", apply.params.get("amt"));
        // refNo identifies the chosen card, and the amount goes out in the same "50.0" form as
        // recharge.
        assertEquals("7", apply.params.get("refNo"));
        assertEquals("申请已提交，提现金额将于3个工作日内到账", lastToast());
        assertTrue(out.isFinishing());
    }

    @Test
    public void withdrawWithNoCardAsksToAddOne() throws Exception {
        MyWalletAc wallet = wallet();
        // This is answered before the menu opens, so the withdrawal screen loads an empty card
        // list.
        Backend.answer("/api/v1.0/bankCard/me", 200, "[]");
        pickMenu(wallet, 0);
        CashingOutAc out = (CashingOutAc) follow();
        assertEquals("请先添加银行卡", lastToast());
        Intent add = nextStarted();
        assertEquals(CardAddStepOneAc.class.getName(), add.getComponent().getClassName());
        // Cancelling the add-card step finishes withdrawal, so withdrawal cannot go on without a
        // card.
        shadowOf(out).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertTrue(out.isFinishing());
    }

    @Test
    public void balanceHistoryListsTheRecords() throws Exception {
        MyWalletAc wallet = wallet();
        click(wallet, R.id.layout_balancehistory);
        Activity history = follow();
        assertEquals("POST", request("/api/v1.0/chargeRecord/findMyChargeRecords").method);
        String shown = Start.texts(history.getWindow().getDecorView()).toString();
        // Each record shows time, kind and signed amount; spending, such as a match fee, appears
        // negative.
        assertTrue(shown, shown.contains("2016-05-01 09:00:00, 充值, 100.0"));
        assertTrue(shown, shown.contains("2016-05-20 10:00:00, 南山区羽毛球公开赛 报名费, -50.0"));
    }
}
