/*
 * Runs the login-password check screen: a password field, a next button and a forgot-password
 * link. A text watcher keeps the next button enabled only while the trimmed input is non-empty.
 * Both clicks pass the trimmed password to the LayoutHelperCB given to the constructor. The
 * lifecycle and state-saving overrides are empty, so this class does not save the typed text.
 */
package com.velvevia.full.Personal.Login.Password.Check;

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

public class CheckLoginPasswordLayoutHelper extends LayoutHelper {

    /**
     * onNonPwdClick comes from the forgot-password link and can receive an empty string.
     * onNextStepClick comes from the next button, which is disabled while the trimmed input is
     * empty.
     */
    public interface LayoutHelperCB {
        void onNonPwdClick(String pwd);
        void onNextStepClick(String pwd);
    }

    private LayoutHelperCB layoutHelperCB;

    //登录密码
    private EditText EditText_pwd;
    private Button Button_next;

    private SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means input made only of spaces keeps the button disabled, e.g. "  " trims
            // to length 0.
            Button_next.setEnabled(EditText_pwd.getText().toString().trim().length() > 0);
        }
    };

    public CheckLoginPasswordLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB api) {
        super(baseAc, savedInstanceState, intent);
        layoutHelperCB = api;
        setTitle(baseAc.getString(R.string.check_loginpassword));

        EditText_pwd = (EditText) baseAc.findViewById(R.id.EditText_pwd);
        Button_next = (Button) baseAc.findViewById(R.id.Button_next);
        EditText_pwd.addTextChangedListener(simpleTextWatcher);
        // Starts disabled because the watcher runs only after the first text change.
        Button_next.setEnabled(false);

        baseAc.findViewById(R.id.textview_forgetpwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever has been typed, even an empty string, since this link is never
                // disabled here.
                layoutHelperCB.onNonPwdClick(EditText_pwd.getText().toString().trim());
            }
        });

        Button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelperCB.onNextStepClick(EditText_pwd.getText().toString().trim());
            }
        });
    }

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
