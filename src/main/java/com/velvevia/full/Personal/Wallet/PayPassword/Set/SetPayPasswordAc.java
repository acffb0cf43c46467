/*
 * Lets the user set a pay password: the layout helper hands over the two typed entries, this
 * screen checks they match, shows the loading dialog and asks the net helper to save the new
 * password together with the login password from the intent. The response callback hides the
 * loading dialog, then finishes with RESULT_OK on success or toasts the server's message.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 设置支付密码；extra loginPassword 是上一步验证过的登录密码
 */
@ContentViewInject(R.layout.ac_setpaypassword)
public class SetPayPasswordAc extends BaseAc implements SetPayPasswordLayoutHelper.LayoutHelperCB, SetPayPasswordNetHelper.NetHelperCB {

    private SetPayPasswordLayoutHelper setPayPasswordLayoutHelper;
    private SetPayPasswordNetHelper setPayPasswordNetHelper;
    private String loginPassword;

    @Override
    protected String getPageName() {
        return getString(R.string.setpaypassword);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        setPayPasswordLayoutHelper = new SetPayPasswordLayoutHelper(baseAc, savedInstanceState, intent, this);
        return setPayPasswordLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        setPayPasswordNetHelper = new SetPayPasswordNetHelper(context, this);
        return setPayPasswordNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starting intent carries no loginPassword extra; it is sent unchanged with
        // the request.
        loginPassword = getIntent().getStringExtra("loginPassword");
    }

    @Override
    public void onComfirmClick(String payPwd, String vertifyPayPwd) {
        // Only equal entries reach the server; e.g. "123456" against "123465" stops here with a
        // toast and no request.
        if (!payPwd.equals(vertifyPayPwd)) {
            ToastManager.showShortToast(this, "两次输入的密码不一致");
        } else {
            loading.show();
            setPayPasswordNetHelper.setPayPasswordSync(loginPassword, payPwd);
        }
    }

    @Override
    public void onSetPayPasswordResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            ToastManager.showShortToast(this, "支付密码设置成功");
            // RESULT_OK lets a screen that started this one for a result know the password is now
            // set.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastManager.showShortToast(this, errorMsg);
        }
    }
}
