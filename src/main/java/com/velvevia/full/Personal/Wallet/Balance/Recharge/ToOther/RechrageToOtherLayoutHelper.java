/*
 * Drives a recharge form: edits to the account and amount fields enable or disable the pay button,
 * and a click parses the amount and passes both values to the callback supplied by the owning
 * screen. The lifecycle hooks do nothing.
 */
package com.velvevia.full.Personal.Wallet.Balance.Recharge.ToOther;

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

public class RechrageToOtherLayoutHelper extends LayoutHelper {

    private LayoutHelperCB layoutHelperCB;

    private Button button_alipay;
    private EditText editext_account;
    private EditText editext_amounts;

    /**
     * One watcher serves both fields, so any edit to either re-checks whether the button may be
     * enabled.
     */
    private SimpleTextWatcher onInputChangeListener = new SimpleTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    public RechrageToOtherLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB = layoutHelperCB;

        button_alipay = (Button)baseAc.findViewById(R.id.button_alipay);
        editext_account = (EditText)baseAc.findViewById(R.id.editext_account);
        editext_amounts = (EditText)baseAc.findViewById(R.id.editext_amounts);


        // Until the first edit, the button keeps whatever enabled state the layout gives it,
        // because checkInput runs only from the watcher.
        editext_account.addTextChangedListener(onInputChangeListener);
        editext_amounts.addTextChangedListener(onInputChangeListener);


        button_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double amt;
                try {
                    // Text such as "12.5" becomes 12.5; text Double.valueOf rejects, such as
                    // "abc", ends the click without calling the callback.
                    amt = Double.valueOf(editext_amounts.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The account text is passed untrimmed, even though checkInput trims it when
                // testing for emptiness.
                layoutHelperCB.onRecharge(editext_account.getText().toString(), amt);
            }
        });
    }

    private void checkInput() {
        // Trimming means whitespace-only input, such as "   ", counts as empty and keeps the
        // button disabled.
        if(editext_account.getText().toString().trim().length() > 0 && editext_amounts.getText().toString().trim().length() > 0){
            button_alipay.setEnabled(true);
        }else{
            button_alipay.setEnabled(false);
        }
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

    /**
     * The owning screen implements this interface to receive the account and the parsed amount.
     */
    public interface LayoutHelperCB{

        void onRecharge(String account, double amt);

    }
}
