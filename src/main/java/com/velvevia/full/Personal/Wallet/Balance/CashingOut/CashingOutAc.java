/*
 * Withdrawal screen. onCreate passes the balance from the launching intent to the layout as the
 * maximum amount and fetches the user's bank cards. When the layout reports a chosen card index
 * and amount, they are stored and a pay-password check is started. Only when that check returns
 * RESULT_OK is the withdrawal sent, using the stored card's id. If the user has no cards, they are
 * sent to add one, and the list is fetched again on return.
 */
package com.velvevia.full.Personal.Wallet.Balance.CashingOut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Wallet.Balance.Model.Balance;
import com.velvevia.full.Personal.Wallet.BankCard.Add.CardAddStepOneAc;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.Personal.Wallet.PayPassword.Check.CheckPayPasswordAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_cashingout)
public class CashingOutAc extends BaseAc implements CashingOutLayoutHelper.LayoutHelperCB, CashingOutNetHelper.NetHelperCB {

    private CashingOutLayoutHelper cashingOutLayoutHelper;
    private CashingOutNetHelper cashingOutNetHelper;

    /**
     * Kept from the last non-empty card-list response; cardIndex indexes into this list when the
     * withdrawal is sent.
     */
    private ArrayList<BankCard> bankCardList;

    /**
     * -1 is the same "no card chosen" value that onCashingOutClick rejects.
     */
    private int cardIndex = -1;
    private double cashingOutMat;

    @Override
    protected String getPageName() {
        return getString(R.string.cashingout);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        cashingOutLayoutHelper = new CashingOutLayoutHelper(baseAc,savedInstanceState,intent,this);
        return cashingOutLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        cashingOutNetHelper = new CashingOutNetHelper(context,this);
        return cashingOutNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a Balance under "balance"; its amount is given to the
        // layout as the maximum withdrawal amount.
        Balance balance = (Balance) getIntent().getSerializableExtra("balance");
        cashingOutLayoutHelper.setMaxOutAmt(balance.getAmount());
        // This loading dialog is dismissed in getCardListResponse, whatever the outcome.
        loading.show();
        cashingOutNetHelper.getCardListSync();
    }

    @Override
    public void onCashingOutClick(int cardIndex, double cashingOut) {
        if (cardIndex==-1) {
            ToastManager.showShortToast(this,"请选择银行卡");
            return ;
        }
        // The amount is compared exactly with zero. For example, card 1 with 100.0 passes both
        // checks, is stored, and opens the password screen under request code 39.
        if (cashingOut==0) {
            ToastManager.showShortToast(this,"请输入提现金额");
            return ;
        }
        this.cardIndex = cardIndex;
        this.cashingOutMat = cashingOut;
        startActivityForResult(new Intent(this, CheckPayPasswordAc.class),39);
    }

    @Override
    public void onCashingOutDetailClick() {
        Intent intent= new Intent();
        intent.setClass(this,CashingOutDetail.class);
        startActivity(intent);
    }

    @Override
    public void getCardListResponse(boolean isSuccess, ArrayList<BankCard> bankCardList, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            if (!bankCardList.isEmpty()) {
                this.bankCardList = bankCardList;
                cashingOutLayoutHelper.setCardList(bankCardList);
            } else {
                ToastManager.showShortToast(this, "请先添加银行卡");
                // Request code 43 returns to onActivityResult, which fetches the list again on
                // success or closes this screen otherwise; an empty list then leads back here.
                startActivityForResult(new Intent(CashingOutAc.this, CardAddStepOneAc.class), 43);
            }
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onCashingoutResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            // On success the server's message is put in front of the arrival notice, and the
            // screen closes.
            ToastManager.showShortToast(this,errorMsg+"提现金额将于3个工作日内到账");
            finish();
        } else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 39: // 确认提现密码
                if (resultCode==RESULT_OK) {
                    // Uses the card index and amount stored by onCashingOutClick, so the position
                    // must still match the list the user picked from.
                    cashingOutNetHelper.cashingoutSync(bankCardList.get(cardIndex).getId(), cashingOutMat);
                }
                break;
            case 43: // 添加银行卡
                if (resultCode==RESULT_OK) {
                    loading.show();
                    cashingOutNetHelper.getCardListSync();
                } else {
                    finish();
                }
                break;
            default:

                break;
        }
    }
}
