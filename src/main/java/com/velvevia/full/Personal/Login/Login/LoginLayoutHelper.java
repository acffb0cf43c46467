/*
 * Binds the login screen's views and forwards taps to the OnOprationListener passed in. The login
 * button is enabled only while both the trimmed phone and the trimmed password are non-empty, and
 * this is rechecked after every text change. Submitting sends the trimmed values. The
 * forgot-password and register buttons forward to onForgotPassword and onNormalRegist. onQQRegist
 * and onWeixinRegist are never invoked from this class. setLoginInput lets the owning activity
 * prefill both fields.
 */
package com.velvevia.full.Personal.Login.Login;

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

public class LoginLayoutHelper extends LayoutHelper{

    private OnOprationListener onOprationListener;


    private EditText editText_Phone;
    private EditText editText_pwd;
    private Button button_login;

    public interface OnOprationListener{
        void onForgotPassword();
        void onLoginSubmit(String phone,String pwd);
        void onNormalRegist();
        void onQQRegist();
        void onWeixinRegist();
    }

    public LoginLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, OnOprationListener onOprationListener) {
        super(baseAc, savedInstanceState, intent);
        this.onOprationListener = onOprationListener;

        setTitle(baseAc.getString(R.string.login));

        editText_Phone = (EditText) baseAc.findViewById(R.id.EditText_phone);
        editText_pwd = (EditText) baseAc.findViewById(R.id.EditText_pwd);
        button_login = (Button) baseAc.findViewById(R.id.Button_login);

        // The listener fields below are initialized before this constructor body runs, so they are
        // non-null here. Until the first edit, the button keeps whatever enabled state the layout
        // gives it.
        editText_Phone.addTextChangedListener(onInputChangeListener);
        editText_pwd.addTextChangedListener(onInputChangeListener);

        button_login.setOnClickListener(onLoginClickListener);

        baseAc.findViewById(R.id.Button_forgot_pwd).setOnClickListener(onForgotPasswordClickListener);
        baseAc.findViewById(R.id.Button_regist).setOnClickListener(onRegistClickListener);
    }

    /**
     * setText fires the attached watchers, so checkInput re-evaluates the button after prefilling.
     */
    public void setLoginInput(String phone,String pwd) {
        editText_Phone.setText(phone);
        editText_pwd.setText(pwd);
    }

    private SimpleTextWatcher onInputChangeListener = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };
    private void checkInput(){
        // Example: a phone of "   " with a password of "abc" trims to a length of 0 for the phone,
        // so the button is disabled.
        if (editText_Phone.getText().toString().trim().length() > 0 && editText_pwd.getText().toString().trim().length() > 0) {
            button_login.setEnabled(true);
        } else {
            button_login.setEnabled(false);
        }
    }

    private View.OnClickListener onLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimming means any leading or trailing spaces in the password are not sent.
            onOprationListener.onLoginSubmit(editText_Phone.getText().toString().trim(), editText_pwd.getText().toString().trim());
        }
    };
    private View.OnClickListener onForgotPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOprationListener.onForgotPassword();
        }
    };
    /**
     * The register button only ever leads to normal registration.
     */
    private View.OnClickListener onRegistClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOprationListener.onNormalRegist();
        }
    };
    //-----------系统反馈---------------------------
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
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
