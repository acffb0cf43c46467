/*
 * Lets the user top up another account. The layout helper reports the account and amount through
 * onRecharge, and the net helper sends the request. A successful reply opens the payment screen
 * with the order details, and when that screen returns OK this activity sets OK as its own result.
 */
package com.velvevia.full.Personal.Wallet.Balance.Recharge.ToOther;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Alipay.PayActivity;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_recharge_to_other)
public class RechrageToOtherAc extends BaseAc implements RechrageToOtherLayoutHelper.LayoutHelperCB, RechrageToOtherNetHelper.NetHelperCB {
    private RechrageToOtherLayoutHelper rechrageToOtherLayoutHelper;
    private RechrageToOtherNetHelper rechrageToOtherNetHelper;
    /**
     * Kept from onRecharge because the response callback has no other access to the account and
     * amount it needs for the payment extras.
     */
    private String account;
    private double amt;

    @Override
    protected String getPageName() {
        return getString(R.string.balance_rechrage_toother);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        this.rechrageToOtherLayoutHelper = new RechrageToOtherLayoutHelper(baseAc, savedInstanceState, intent, this);
        return rechrageToOtherLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        this.rechrageToOtherNetHelper = new RechrageToOtherNetHelper(context, this);
        return rechrageToOtherNetHelper;
    }

    @Override
    public void onRecharge(String account, double amt) {
        this.account = account;
        this.amt = amt;

        rechrageToOtherNetHelper.rechargeToOtherSync(account,amt);
    }

    @Override
    public void onRechargeToOtherResponse(boolean isSuccess, String errorMsg) {

        if(isSuccess){
            Intent i = new Intent(this,PayActivity.class);
            // On success the errorMsg parameter carries the value passed on as the trade number.
            i.putExtra("outTradeNo",errorMsg);
            i.putExtra("subject","充值");
            i.putExtra("body","充值到账号："+account);
            i.putExtra("price",String.valueOf(amt));
            // The request code 500 is checked again in onActivityResult to match this launch.
            startActivityForResult(i,500);
        }else{
            ToastManager.showShortToast(this,errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is the value of Activity.RESULT_OK; any other result, such as a cancel, is not
        // forwarded.
        if(requestCode == 500 && resultCode ==-1){
            setResult(Activity.RESULT_OK);
        }
    }
}
