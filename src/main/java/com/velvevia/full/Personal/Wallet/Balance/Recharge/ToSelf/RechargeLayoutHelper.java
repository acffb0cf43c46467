/*
 * Collects a top-up amount for the user's own wallet and reports it to the screen through the
 * LayoutHelperCB callback. The constructor looks up the views, underlines the "recharge for other"
 * link and attaches a text watcher to the amount field. Every edit runs checkInput, which enables
 * the pay button and binds its click to onRecharge only while the field holds text. The lifecycle
 * overrides are empty, so all behaviour comes from the constructor and the watcher.
 */
package com.velvevia.full.Personal.Wallet.Balance.Recharge.ToSelf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.R;

public class RechargeLayoutHelper extends LayoutHelper {
    /**
     * Implemented by the owning screen: onRecharge receives the parsed amount, and
     * onRechargeToOther is called when the underlined link is tapped.
     */
    public interface LayoutHelperCB{
        void  onRecharge(double amount);
        void  onRechargeToOther();
    }



    private LayoutHelperCB layoutHelperCB;
    private TextView recharge_for_other;
    private Button button_alipay;
    private EditText editext_amounts;

    public RechargeLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        recharge_for_other = (TextView)baseAc.findViewById(R.id.recharge_for_other);
        // setFlags replaces all existing paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next step.
        recharge_for_other.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        recharge_for_other.getPaint().setAntiAlias(true);
        button_alipay = (Button)baseAc.findViewById(R.id.button_alipay);
        editext_amounts = (EditText)baseAc.findViewById(R.id.editext_amounts);
        editext_amounts.addTextChangedListener(onInputChangeListener);
        recharge_for_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHelperCB.onRechargeToOther();
            }
        });
    }

    /**
     * Field initializers run after super() and before the constructor body, so this watcher
     * already exists when the constructor registers it.
     */
    private SimpleTextWatcher onInputChangeListener = new SimpleTextWatcher(){
        @Override
        public void afterTextChanged(Editable s) {
           checkInput();
        }
    };

    private void checkInput() {
        // The length check uses trimmed text, so input of only spaces keeps the button disabled.
        if (editext_amounts.getText().toString().trim().length()>0){
            button_alipay.setEnabled(true);
            // A new listener is set on each edit and replaces the previous one; it reads the field
            // when tapped, not when it was bound.
            button_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Double.valueOf ignores leading and trailing whitespace, so " 12.5 "
                        // yields 12.5. Text such as "." throws and the tap does nothing.
                        layoutHelperCB.onRecharge(Double.valueOf(editext_amounts.getText().toString()));
                    } catch (NumberFormatException e) {
                        // amount is not a valid number; ignore the tap
                    }
                }
            });
        } else {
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
}
