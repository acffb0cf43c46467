/*
 * Second step of adding a bank card. It takes the card number from the launching intent and
 * combines it with the bank name, holder name and phone from the layout helper into a BankCard. It
 * sends that card through the network helper, with a loading indicator shown during the request.
 * On success it sets an OK result, finishes the first step directly if its static reference is
 * set, and closes. On failure it shows the returned message.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_cardadd_steptwo)
public class CardAddStepTwoAc extends BaseAc implements CardAddSteTwoLayoutHelper.LayoutHelperCB,CardAddStepTwoNetHelper.NetHelperCB {

    private CardAddSteTwoLayoutHelper cardAddStepTwoLayoutHelper;
    private CardAddStepTwoNetHelper cardAddStepTwoNetHelper;
    private String cardnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNextStepClick uses this value as the card number, so it has to be read here before the
        // user can submit.
        cardnum=getIntent().getStringExtra("cardnum");

    }

    @Override
    protected String getPageName() {
        return getString(R.string.bankcardadd_step_two);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        cardAddStepTwoLayoutHelper=new CardAddSteTwoLayoutHelper(baseAc,savedInstanceState,intent,this);
        return cardAddStepTwoLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        cardAddStepTwoNetHelper=new CardAddStepTwoNetHelper(context,this);
        return cardAddStepTwoNetHelper;
    }

    @Override
    public void onNextStepClick(String bankname, String username, String userphone) {
        // Dismissed in onAddResponse on both success and failure.
        loading.show();
        BankCard bankCard=new BankCard();
        bankCard.setBankName(bankname);
        bankCard.setUsername(username);
        bankCard.setPhone(userphone);
        bankCard.setCardNo(cardnum);
        cardAddStepTwoNetHelper.addCardSync(bankCard);
    }

    @Override
    public void onAddResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess==true){
            setResult(RESULT_OK);
            // This is null when the first step never stored itself. In that case only this page
            // closes, and the first step closes through the OK result handled in its
            // onActivityResult.
            if(CardAddStepOneAc.stepOneActivity!=null){
                CardAddStepOneAc.stepOneActivity.finish();
            }

            finish();
        } else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }
}
