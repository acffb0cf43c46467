/*
 * Adds a next button to the shared captcha layout for the first modify-password step. The base
 * class decides when submitting is allowed and calls onSubmitEnableChange, which copies that
 * decision onto the button. A tap sends the base class's current phone and captcha to the
 * callback's onNextStep.
 */
package com.velvevia.full.Personal.Login.Password.Modify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Activity.captcha.CaptchaLayoutHelper;
import com.velvevia.full.R;

public class ModifyPasswordStepOneLayoutHelper extends CaptchaLayoutHelper {

    private ModifyPasswordStepOneLayoutHelperCB modifyPasswordStepOneLayoutHelperCB;

    private Button button;

    public ModifyPasswordStepOneLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, ModifyPasswordStepOneLayoutHelperCB modifyPasswordStepOneLayoutHelperCB) {
        super(baseAc, savedInstanceState, intent, modifyPasswordStepOneLayoutHelperCB);
        this.modifyPasswordStepOneLayoutHelperCB = modifyPasswordStepOneLayoutHelperCB;
        // The activity's layout must contain Button_next; it is looked up once and wired before
        // any tap can reach the callback.
        button = (Button) baseAc.findViewById(R.id.Button_next);
        button.setOnClickListener(onClickListener);
    }

    @Override
    protected void onSubmitEnableChange(boolean isEnable) {
        button.setEnabled(isEnable);
    }

    /**
     * Field initializers run after the super constructor but before the rest of the constructor
     * body, so this listener already exists when the button is wired.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            modifyPasswordStepOneLayoutHelperCB.onNextStep(getPhone(), getCaptcha());
        }
    };

    /**
     * Extends the captcha callbacks, so a single implementer handles both captcha requests and the
     * next step.
     */
    public interface ModifyPasswordStepOneLayoutHelperCB extends CaptchaLayoutHelper.CaptchaLayoutCB {

        void onNextStep(String phone, String captcha);
    }
}
