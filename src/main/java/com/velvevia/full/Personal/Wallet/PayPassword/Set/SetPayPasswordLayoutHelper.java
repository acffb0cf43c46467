/*
 * Wires the set-pay-password form: two password fields and a submit button that stays disabled
 * until both hold exactly six characters, then hands both texts to the callback on tap. Checking
 * that the two match is left to the callback. The lifecycle and save-state hooks do nothing.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Set;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.R;

public class SetPayPasswordLayoutHelper extends LayoutHelper {

    public interface LayoutHelperCB {
        void onComfirmClick(String payPwd, String vertifyPayPwd);
    }

    private LayoutHelperCB layoutHelperCB;

    private EditText editext_paypassword; // 6位支付密码
    private EditText editext_comfirmpaypassword; // 确认支付密码
    private Button button_submit;

    /**
     * One watcher serves both fields, so editing either rechecks both lengths; e.g. 6 and 5
     * characters keep the button off, 6 and 6 turn it on.
     */
    private SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // 支付密码验证页只接受6位，所以两项都满6位才能提交
            button_submit.setEnabled(editext_paypassword.getText().length() == 6
                    && editext_comfirmpaypassword.getText().length() == 6);
        }
    };

    public SetPayPasswordLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB api) {
        super(baseAc, savedInstanceState, intent);
        layoutHelperCB = api;
        setTitle(baseAc.getString(R.string.setpaypassword));

        editext_paypassword = (EditText) baseAc.findViewById(R.id.editext_paypassword);
        editext_comfirmpaypassword = (EditText) baseAc.findViewById(R.id.editext_comfirmpaypassword);
        button_submit = (Button) baseAc.findViewById(R.id.button_submit);

        // The views are looked up above before these watchers are added, since the watcher reads
        // button_submit and both fields.
        editext_paypassword.addTextChangedListener(simpleTextWatcher);
        editext_comfirmpaypassword.addTextChangedListener(simpleTextWatcher);
        // Starts disabled because no text change has fired yet to run the length check.
        button_submit.setEnabled(false);

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelperCB.onComfirmClick(editext_paypassword.getText().toString(),
                        editext_comfirmpaypassword.getText().toString());
            }
        });
    }

    /**
     * Nothing is saved, so this helper keeps no typed password in the state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
