/*
 * Screen that takes a six-digit pay password and either verifies it or pays a bill with it, chosen
 * by whether a "billNo" extra was supplied. The layout helper collects the digits and calls back
 * into onInputFinish. The net helper sends the request and reports back through
 * onCheckPayPasswordResponse or onPayResponse. Both responses dismiss the loading view that
 * onInputFinish showed, and on success they finish with RESULT_OK.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Login.Password.Check.CheckLoginPasswordAc;
import com.velvevia.full.Personal.Wallet.Balance.Recharge.ToSelf.RechargeAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_checkpaypassword)
public class CheckPayPasswordAc extends BaseAc implements CheckPayPasswordLayoutHelper.LayoutHelperCB, CheckPayPasswordNetHelper.NetHelperCB{
    private CheckPayPasswordLayoutHelper checkPayPasswordLayoutHelper;
    private CheckPayPasswordNetHelper checkPayPasswordNetHelper;
    private String billNo;

    @Override
    protected String getPageName() {
        return getString(R.string.checkpaypassword);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc ac, Bundle savedInstanceState, Intent intent) {
        // The helper is kept in a field so that onPayResponse can later ask it to show the
        // recharge dialog.
        checkPayPasswordLayoutHelper = new CheckPayPasswordLayoutHelper(ac, savedInstanceState, intent, this);
        return checkPayPasswordLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // The net helper is kept in a field because onInputFinish sends its requests through it.
        checkPayPasswordNetHelper = new CheckPayPasswordNetHelper(context, this);
        return checkPayPasswordNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent, billNo stays null and the screen only verifies the password.
        billNo = getIntent().getStringExtra("billNo");
    }

    @Override
    public void onNonPayPwdClick() {
        startActivity(new Intent(CheckPayPasswordAc.this, CheckLoginPasswordAc.class));
    }

    @Override
    public void onInputFinish(String pwd) {
        loading.show();
        // With a null billNo the password is only checked. Otherwise the bill is paid with it.
        if(billNo ==null)
        {
            checkPayPasswordNetHelper.checkPayPasswordSync(pwd);
        }else{
            checkPayPasswordNetHelper.paySync(billNo,pwd);
        }
    }

    @Override
    public void toRechange() {
        Intent intent=new Intent();
        intent.setClass(this, RechargeAc.class);
        startActivity(intent);
    }

    @Override
    public void toOtherWay() {
        // Finishes without setting a result, so the caller receives Activity's default
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void onCheckPayPasswordResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
        else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    public void onPayResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        } else {
            // A balance-shortage message opens the recharge-notice dialog instead of a toast,
            // letting the user recharge or leave.
            if(errorMsg.equals("余额不足"))
            {
                checkPayPasswordLayoutHelper.showRechargeNoticeDialog();
            }else{
                ToastManager.showShortToast(this, errorMsg);
            }
        }
    }
}
