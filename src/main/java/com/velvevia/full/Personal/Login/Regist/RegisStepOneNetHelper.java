/*
 * Points the inherited captcha helper at the registration code-generation endpoint by overriding
 * getGetCaptchaUrl with a fixed URL; the constructor only forwards the context and callback to the
 * parent.
 */
package com.velvevia.full.Personal.Login.Regist;

import android.content.Context;

import com.velvevia.full.Base.Page.Activity.captcha.CaptchaNetHelper;

public class RegisStepOneNetHelper extends CaptchaNetHelper {

   private static final String URL_GET="https://app.sample-host.example:8080/api/v1.0/regToken/generateCode";

    @Override
    public String getGetCaptchaUrl() {
        return URL_GET;
    }

    public RegisStepOneNetHelper(Context context, CaptchaNetHelperCB captchaNetHelperCB) {
        super(context, captchaNetHelperCB);
    }
}
