/*
 * Confirms the user's login password before a payment password is set. The base activity builds
 * the layout and network helpers through the two factory overrides, and this activity handles
 * their callbacks. A next-step tap stores the typed password and starts verification. A successful
 * response opens SetPayPasswordAc with that password, using request code 37. The forgot-password
 * tap leads into the modify-password flow instead.
 */
package com.velvevia.full.Personal.Login.Password.Check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Login.Password.Modify.ModifyPasswordStepOneAc;
import com.velvevia.full.Personal.Wallet.PayPassword.Set.SetPayPasswordAc;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_checkloginpassword)
public class CheckLoginPasswordAc extends BaseAc implements CheckLoginPasswordLayoutHelper.LayoutHelperCB, CheckLoginPasswordNetHelper.NetHelperCB {

    private CheckLoginPasswordLayoutHelper checkLoginPasswordLayoutHelper;

    private CheckLoginPasswordNetHelper checkLoginPasswordNetHelper;

    /**
     * Password from the last next-step tap, kept until verification answers, because the response
     * carries only a flag and a message.
     */
    private String pwd;

    @Override
    protected String getPageName() {
        return getString(R.string.check_loginpassword);
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        checkLoginPasswordNetHelper = new CheckLoginPasswordNetHelper(context, this);
        return checkLoginPasswordNetHelper;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        checkLoginPasswordLayoutHelper = new CheckLoginPasswordLayoutHelper(baseAc, savedInstanceState, intent, this);
        return checkLoginPasswordLayoutHelper;
    }

    @Override
    public void onNonPwdClick(String pwd) {
        // The typed password is ignored here. Because the modify flow is not started for a result,
        // this screen stays underneath it.
        startActivity(new Intent(this, ModifyPasswordStepOneAc.class));
    }

    @Override
    public void onNextStepClick(String pwd) {
        loading.show();
        // Stored before the request so that onVertifyPasswordResponse can pass it on.
        this.pwd = pwd;
        checkLoginPasswordNetHelper.vertifyPasswordSync(pwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when the pay-password screen reports RESULT_OK; if the user cancels there,
        // they return to this screen.
        if (requestCode == 37
                && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onVertifyPasswordResponse(boolean isSuccess, String errorMsg) {
        // Dismissed for both outcomes, so the indicator never outlives a response.
        loading.dismiss();
        if (isSuccess) {
            Intent intent = new Intent();
            intent.setClass(this, SetPayPasswordAc.class);
            // The receiving screen must read the key "loginPassword" to get the verified password.
            intent.putExtra("loginPassword", pwd);
            startActivityForResult(intent, 37);
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }
}
