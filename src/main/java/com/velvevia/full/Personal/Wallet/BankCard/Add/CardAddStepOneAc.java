/*
 * First step of adding a bank card. The layout helper hands back the entered card number, which is
 * sent to the second step, started for a result under code 36. An OK result from that step is
 * copied to this page, which then closes. The instance is also kept in a static field so the
 * second step can finish it directly.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_cardadd_stepone)
public class CardAddStepOneAc extends BaseAc implements CardAddStepOneLayoutHelper.LayoutHelperCB {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Only this two-argument onCreate stores the reference. Otherwise the field stays null,
        // and the second step checks for null before calling finish on it.
        stepOneActivity=this;
    }

    public static  Activity stepOneActivity;

    private CardAddStepOneLayoutHelper cardAddStepOneLayoutHelper;
    @Override
    protected String getPageName() {
        return getString(R.string.bankcardadd_step_one);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        cardAddStepOneLayoutHelper=new CardAddStepOneLayoutHelper(baseAc,savedInstanceState,intent,this);
        return cardAddStepOneLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // This step makes no network calls, so no net helper is supplied.
        return null;
    }


    @Override
    public void onNextStepClick(String card) {

        Intent intent=new Intent();
        intent.setClass(this,CardAddStepTwoAc.class);
        intent.putExtra("cardnum",card);
        // 36 is the request code that onActivityResult below checks for.
        startActivityForResult(intent,36);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==36&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
