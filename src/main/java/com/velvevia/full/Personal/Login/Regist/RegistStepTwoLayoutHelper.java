/*
 * Collects and checks the password for the second registration step. The confirm button is enabled
 * only while both fields hold non-blank text, re-evaluated by a watcher on each field. On click
 * the trimmed values must match exactly before the password goes to the listener; otherwise a long
 * toast reports the mismatch. The lifecycle hooks are empty.
 */
package com.velvevia.full.Personal.Login.Regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;

public class RegistStepTwoLayoutHelper extends LayoutHelper {

    public interface OnConfirmListener{
        void onConfirm(String pwd);
    }

    private OnConfirmListener onConfirmListener;

    private Button button;
    private EditText editText_pwd;
    private EditText editText_repwd;

    public RegistStepTwoLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent,OnConfirmListener onConfirmListener) {
        super(baseAc,savedInstanceState, intent);
        this.onConfirmListener=onConfirmListener;

        editText_pwd=(EditText)baseAc.findViewById(R.id.EditText_pwd);
        editText_repwd=(EditText)baseAc.findViewById(R.id.EditText_repwd);
        button=(Button)baseAc.findViewById(R.id.Button_confirm);

        // Watchers are attached only after all three views are found, since updataConfirmButton
        // reads both fields and the button.
        editText_pwd.addTextChangedListener(onPwdChangeListener);
        editText_repwd.addTextChangedListener(onRepwdChangeListener);
        button.setOnClickListener(onClickListener);
    }

    private SimpleTextWatcher onPwdChangeListener= new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            //更新按钮状态
            updataConfirmButton();
        }
    };
    private SimpleTextWatcher onRepwdChangeListener= new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            //更新按钮状态
            updataConfirmButton();
        }
    };

    //更新按钮状态
    private void updataConfirmButton(){
        // Uses trimmed length, so spaces-only input counts as empty: "abc" with "  " leaves the
        // button off. Before any text change the button keeps the state set by the layout.
        button.setEnabled(editText_pwd.getText().toString().trim().length()>0&&editText_repwd.getText().toString().trim().length()>0);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trimmed before comparing, so "abc " and "abc" match and "abc" is what gets sent;
            // surrounding spaces never reach the password.
            String pwd=editText_pwd.getText().toString().trim();
            String repwd=editText_repwd.getText().toString().trim();
            // equals is case-sensitive, so "Abc" and "abc" count as a mismatch.
            if(pwd.equals(repwd)) {
                onConfirmListener.onConfirm(pwd);
            }else {
                // On mismatch the fields stay as typed and nothing is sent.
                ToastManager.showLongToast(baseAc,baseAc.getString(R.string.regist_repwd_error));
            }
        }
    };

    //life
    @Override
    public void onStart() {

    }

    /**
     * Like onStart, this and the following hooks do nothing; the typed fields are not written to
     * the bundle in onSaveInstanceState.
     */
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
