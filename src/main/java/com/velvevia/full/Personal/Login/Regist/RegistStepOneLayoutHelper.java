/*
 * Adds the first page's next button to the shared captcha layout helper: a click sends the current
 * phone and captcha to the callback, and the base class's submit-enable hook switches that button
 * on or off.
 */
package com.velvevia.full.Personal.Login.Regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Activity.captcha.CaptchaLayoutHelper;
import com.velvevia.full.R;

public class RegistStepOneLayoutHelper extends CaptchaLayoutHelper {

    private Button button;
    private RegistStepOneLayoutHelperCB registStepOneLayoutHelperCB;

    public interface RegistStepOneLayoutHelperCB extends CaptchaLayoutCB{
        void onNextStep(String phone, String captcha);
    }

    public RegistStepOneLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, RegistStepOneLayoutHelperCB registStepOneLayoutHelperCB) {
        super(baseAc,savedInstanceState,intent,registStepOneLayoutHelperCB);
        this.registStepOneLayoutHelperCB=registStepOneLayoutHelperCB;

        // The button is looked up in the activity's inflated layout; if it is absent, setting the
        // listener throws.
        button=(Button)baseAc.findViewById(R.id.Button_next);
        button.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Values are read through the base helper's getters at click time, with no checks
            // here; validation is left to the callback.
            registStepOneLayoutHelperCB.onNextStep(getPhone(),getCaptcha());
        }
    };

    @Override
    protected void onSubmitEnableChange(boolean isEnable){
        button.setEnabled(isEnable);
    }
}
