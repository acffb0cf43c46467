/*
 * Runs a top-up of the user's own wallet balance. The layout helper reports an amount, the network
 * helper is asked to create the recharge, and a successful reply opens the payment page for that
 * amount. The amount is kept in a field between the request and the reply so the payment intent
 * can quote it. An OK result from the payment page under request code 500 is passed on as this
 * page's own OK result.
 */
package com.velvevia.full.Personal.Wallet.Balance.Recharge.ToSelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Wallet.Balance.Recharge.ToOther.RechrageToOtherAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_recharge)
public class RechargeAc extends BaseAc implements RechargeLayoutHelper.LayoutHelperCB, RechargeNetHelper.NetHelperCB {
    private RechargeLayoutHelper rechargeLayoutHelper;
    private RechargeNetHelper rechargeNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.balance_rechrage_toself);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The helper gets this activity as its callback, so user actions return through onRecharge
        // and onRechargeToOther.
        rechargeLayoutHelper = new RechargeLayoutHelper(baseAc, savedInstanceState, intent, this);
        return rechargeLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        rechargeNetHelper = new RechargeNetHelper(context, this);
        return rechargeNetHelper;
    }

    @Override
    public void onRecharge(double amt) {
        // Stored before the request because onRechargeResponse receives no amount and reads it
        // from this field. For example, 50.0 later becomes the "price" extra "50.0".
        this.amt = amt;
        rechargeNetHelper.rechargeSync(amt);
    }

    @Override
    public void onRechargeToOther() {
        Intent intent = new Intent();
        intent.setClass(this, RechrageToOtherAc.class);
        startActivity(intent);
    }

    private double amt;

    @Override
    public void onRechargeResponse(boolean isSuccess, String errorMsg) {
        if (isSuccess) {
            Intent intent = new Intent(this, PayActivity.class);
            // On success the string argument is used as the trade number for the payment page, not
            // as an error text.
            intent.putExtra("outTradeNo", errorMsg);
            intent.putExtra("subject", "充值");
            intent.putExtra("body", "余额充值");
            intent.putExtra("price", String.valueOf(amt));
            // Request code 500 must match the check in onActivityResult.
            startActivityForResult(intent,500);
        } else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==500&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
        }
    }
}
