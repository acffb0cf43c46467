/*
 * The last step of the modify-password flow, where a new login password is entered twice. The
 * phone and token from the captcha step are read from the launching intent in onCreate. A confirm
 * tap with matching entries sends them, with the new password, through resetPassword. On success
 * the activity returns RESULT_OK with tel, pwd and token extras and finishes, so
 * ModifyPasswordStepOneAc can relay the result and close as well.
 */
package com.velvevia.full.Personal.Login.Password.Modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_modifypassword_steptwo)
public class ModifyPasswordStepTwoAc extends BaseAc implements ModifyPasswordStepThreeLayoutHelper.LayoutHelperCB, ModifyPasswordStepTwoNetHelper.NetHelperCB {

    private ModifyPasswordStepThreeLayoutHelper modifyPasswordStepThreeLayoutHelper;

    private ModifyPasswordStepTwoNetHelper modifyPasswordStepTwoNetHelper;

    /**
     * Both are taken from the captcha step's extras and passed unchanged to the reset request.
     */
    private String tel;
    private String token;

    private String pwd;

    @Override
    protected String getPageName() {
        return getString(R.string.modify_loginpassword);
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        modifyPasswordStepTwoNetHelper = new ModifyPasswordStepTwoNetHelper(context, this);
        return modifyPasswordStepTwoNetHelper;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        modifyPasswordStepThreeLayoutHelper = new ModifyPasswordStepThreeLayoutHelper(baseAc, savedInstanceState, intent, this);
        return modifyPasswordStepThreeLayoutHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves the field null, and it is passed to resetPassword as it is.
        tel = getIntent().getStringExtra("tel");
        token = getIntent().getStringExtra("token");
    }

    @Override
    public void onComfirmClick(String pwd, String newPwd, String vertifyPwd) {
        // newPwd comes from a trimmed EditText, so it is never null. For example, "abc1" against
        // "abc2" shows a toast and sends nothing.
        if (!newPwd.equals(vertifyPwd)) {
            ToastManager.showShortToast(this, "两次输入的密码不一致");
        } else {
            loading.show();
            modifyPasswordStepTwoNetHelper.resetPassword(tel, newPwd, token);
        }
    }

    @Override
    public void onResetPasswordResponse(boolean isSuccess, String msg) {
        loading.hide();
        // A failed reset only hides the indicator; msg is not shown, and the form stays open for
        // another try.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("tel", tel);
            intent.putExtra("pwd", pwd);
            intent.putExtra("token", token);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
