/*
 * Handles the second step of adding a bank card: it collects the bank name, holder name and phone
 * number, then passes them on through LayoutHelperCB. One shared text watcher is attached to all
 * three fields, so any edit re-runs checkInput across the whole form. The next button is enabled
 * only when both names are non-blank and the phone has exactly 11 characters. Its click listener
 * is bound at that moment and reports the three trimmed values.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Personal.Wallet.BankCard.Model.BankCard;
import com.velvevia.full.R;

public class CardAddSteTwoLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;
    private EditText textview_bankname;
    private EditText edittext_username;
    private EditText edittext_userphone;
    private Button button_next;

    public interface LayoutHelperCB{
        /**
         * All three values arrive trimmed, and the phone number is always exactly 11 characters
         * long.
         */
        void onNextStepClick(String bankname,String username,String userphone);
    }
    /**
     * A single instance is registered on all three fields, so checkInput always re-evaluates the
     * entire form rather than only the field that changed.
     */
    private SimpleTextWatcher onInputChangeListener=new SimpleTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    private void checkInput() {
        if (textview_bankname.getText().toString().trim().length()>0&&edittext_username.getText().toString().trim().length()>0){
            // The length is counted after trimming but includes any inner spaces, so "138 0013
            // 8000" (13 characters) keeps the button disabled.
            if (edittext_userphone.getText().toString().trim().length()==11){
                button_next.setEnabled(true);
                // This looks up the same R.id.button_next view held in button_next and replaces
                // its previous click listener each time the form is valid.
                baseAc.findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields are read again when the button is tapped, so the callback
                        // receives the values showing at the moment of the click.
                        layoutHelperCB.onNextStepClick(textview_bankname.getText().toString().trim(),edittext_username.getText().toString().trim(),edittext_userphone.getText().toString().trim());
                    }
                });
            } else {
                button_next.setEnabled(false);
            }

        } else {
            button_next.setEnabled(false);
        }
    }

    public CardAddSteTwoLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB=layoutHelperCB;
        setTitle("添加银行卡");
        // The three inputs are looked up before button_next is assigned, so checkInput depends on
        // the watcher not firing until the constructor has finished.
        textview_bankname=(EditText) baseAc.findViewById(R.id.textview_bankname);
        edittext_username=(EditText) baseAc.findViewById(R.id.edittext_username);
        edittext_userphone=(EditText) baseAc.findViewById(R.id.edittext_userphone);
        textview_bankname.addTextChangedListener(onInputChangeListener);
        edittext_username.addTextChangedListener(onInputChangeListener);
        edittext_userphone.addTextChangedListener(onInputChangeListener);
        button_next=(Button)baseAc.findViewById(R.id.button_next);
    }

    public void setCard(BankCard bankCard) {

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

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


}
