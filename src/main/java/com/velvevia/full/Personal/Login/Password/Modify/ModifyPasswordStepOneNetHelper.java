/*
 * Supplies the reset-password captcha endpoint to the shared CaptchaNetHelper, which does all
 * request work; only getGetCaptchaUrl is overridden, and the callback passes straight to the base
 * constructor.
 */
package com.velvevia.full.Personal.Login.Password.Modify;

import android.content.Context;

import com.velvevia.full.Base.Page.Activity.captcha.CaptchaNetHelper;

public class ModifyPasswordStepOneNetHelper extends CaptchaNetHelper {

    private static final String URL_GET = "https://api.shop.example:8080/api/v1.0/regToken/generateCodeResetPwd";

    @Override
    public String getGetCaptchaUrl() {
        return URL_GET;
    }

    public ModifyPasswordStepOneNetHelper(Context context, CaptchaNetHelperCB captchaNetHelperCB) {
        super(context, captchaNetHelperCB);
    }
}
