/*
 * Manages the card number field and the Next button of the first add-card step. A text watcher
 * re-checks the field after each edit. Non-blank input enables the button and attaches a click
 * handler that passes the trimmed number to the callback, while blank input disables it. The
 * lifecycle hooks do nothing.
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
import com.velvevia.full.R;

public class CardAddStepOneLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;
    private Button button_next;
    private EditText editext_card;

    public interface LayoutHelperCB{
        void onNextStepClick(String cardNum);
    }

    /**
     * Runs after every change to the card field, so the button state follows the current text.
     */
    private SimpleTextWatcher onInputChangeListener=new SimpleTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    private void checkInput() {
        // The trimmed length decides. "  " counts as empty and disables the button, while " 6222 "
        // enables it.
        if (editext_card.getText().toString().trim().length()>0){
            button_next.setEnabled(true);
            button_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the number sent reflects any edits made
                    // after the handler was attached.
                    layoutHelperCB.onNextStepClick(editext_card.getText().toString().trim());
                }
            });
        } else{
            button_next.setEnabled(false);
        }
    }

    public CardAddStepOneLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB=layoutHelperCB;
        setTitle("添加银行卡");
        button_next=(Button) baseAc.findViewById(R.id.button_next);
        editext_card=(EditText) baseAc.findViewById(R.id.editext_card);
        // The watcher is attached only after both views are found, since checkInput uses both.
        // Until the first edit, the button keeps the enabled state the layout gives it.
        editext_card.addTextChangedListener(onInputChangeListener);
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
