/*
 * Two-button prompt offering to request a combat value: Button_toRequest cancels the dialog and
 * calls onToRequestCombatValue, while Button_notGoing only cancels.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvevia.full.R;

public class RequestCombatValueDialog extends Dialog {
    private OnRequestCombatValueListener onRequestCombatValueListener;

    public RequestCombatValueDialog(Context context, OnRequestCombatValueListener onRequestCombatValueListener) {
        super(context, R.style.iymq_dialog);
        this.onRequestCombatValueListener = onRequestCombatValueListener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_requestcombatvalue);
        initView();
    }

    private void initView() {

        findViewById(R.id.Button_toRequest).setOnClickListener(onClickListener);

        findViewById(R.id.Button_notGoing).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // cancel() runs for both buttons before the switch, so a cancel listener on the dialog
            // fires on accept as well.
            cancel();
            switch (v.getId()) {
                // Only this button reaches the listener; declining and outside touches give no
                // callback.
                case R.id.Button_toRequest:
                    onRequestCombatValueListener.onToRequestCombatValue();
                    break;
            }
        }
    };

    public interface OnRequestCombatValueListener {
        void onToRequestCombatValue();
    }
}
