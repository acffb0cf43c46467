/*
 * Proves a phone number with a captcha as the first step of changing the login password.
 * BaseCaptchaAc gets its layout and network helpers from the two factory overrides. The layout
 * helper reports captcha requests and next-step taps, and the net helper reports the two
 * responses. A successful check passes the phone and the returned token to ModifyPasswordStepTwoAc
 * under request code 41. That screen's RESULT_OK is then relayed to whoever opened this one.
 */
package com.velvevia.full.Personal.Login.Password.Modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Activity.captcha.BaseCaptchaAc;
import com.velvevia.full.Base.Page.Activity.captcha.CaptchaLayoutHelper;
import com.velvevia.full.Base.Page.Activity.captcha.CaptchaNetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_modifypassword_stepone)
public class ModifyPasswordStepOneAc extends BaseCaptchaAc
        implements ModifyPasswordStepOneLayoutHelper.ModifyPasswordStepOneLayoutHelperCB,
        CaptchaNetHelper.CaptchaNetHelperCB {

    private ModifyPasswordStepOneNetHelper modifyPasswordStepOneNetHelper;
    /**
     * Phone from the last next-step tap, kept for the check response, which returns only a flag
     * and a token.
     */
    private String tel;
    private ModifyPasswordStepOneLayoutHelper modifyPasswordStepOneLayoutHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.modify_login_password);
    }

    @Override
    protected CaptchaLayoutHelper getCaptchaLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        modifyPasswordStepOneLayoutHelper = new ModifyPasswordStepOneLayoutHelper(baseAc, savedInstanceState, intent, this);
        return modifyPasswordStepOneLayoutHelper;
    }

    @Override
    protected CaptchaNetHelper getCaptchaNetHelper(Context context) {
        modifyPasswordStepOneNetHelper = new ModifyPasswordStepOneNetHelper(context, this);
        return modifyPasswordStepOneNetHelper;
    }

    @Override
    public void onGetCapchaListener(String phone) {
        loading.show();
        modifyPasswordStepOneNetHelper.getCaptchaSync(phone);
        // Switches to the code-entry state right away, without waiting for the network reply.
        modifyPasswordStepOneLayoutHelper.entryUserCodeState();
    }

    @Override
    public void onNextStep(String phone, String captcha) {
        loading.show();
        tel = phone;
        modifyPasswordStepOneNetHelper.cheakCaptchaSync(phone, captcha);
    }

    @Override
    public void onGetCaptchaResponse(boolean isSuccess) {
        loading.hide();
        if (!isSuccess) {
            // A failed request undoes the state entered in onGetCapchaListener so the user can ask
            // again.
            modifyPasswordStepOneLayoutHelper.exitUserCodeState();
        }
    }

    @Override
    public void onCheckCaptchaResponse(boolean isSuccess, String token) {
        // On a failed check only the indicator is hidden; no message is shown and the user stays
        // on this step.
        loading.hide();
        if (isSuccess) {
            modifyPasswordStepOneLayoutHelper.exitUserCodeState();
            Intent intent = new Intent(this, ModifyPasswordStepTwoAc.class);
            intent.putExtra("tel", tel);
            intent.putExtra("token", token);
            // Started for a result so that the outcome of the next step can be passed back up the
            // chain.
            startActivityForResult(intent, 41);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 41
                && resultCode == RESULT_OK) {
            // Passes step two's data (tel, pwd and token extras) on unchanged and closes, so both
            // steps leave the back stack together.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
