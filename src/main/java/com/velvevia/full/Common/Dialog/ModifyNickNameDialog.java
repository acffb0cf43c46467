/*
 * Two-button prompt offering to set a nickname: Button_toSet cancels the dialog and calls
 * onToRequestCombatValue, while Button_notTo only cancels.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvevia.full.R;

public class ModifyNickNameDialog extends Dialog {
    private OnModifyNickNameDialogListener onModifyNickNameDialogListener;

    public ModifyNickNameDialog(Context context, OnModifyNickNameDialogListener onModifyNickNameDialogListener) {
        super(context, R.style.iymq_dialog);
        this.onModifyNickNameDialogListener = onModifyNickNameDialogListener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_modifynickname);
        initView();
    }

    private void initView() {

        findViewById(R.id.Button_toSet).setOnClickListener(onClickListener);

        findViewById(R.id.Button_notTo).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // cancel() runs before the switch for both buttons, so any cancel listener set on the
            // dialog also fires when the accept button is pressed.
            cancel();
            switch (v.getId()) {
                // Only the accept button reaches the listener; declining or touching outside gives
                // no callback.
                case R.id.Button_toSet:
                    onModifyNickNameDialogListener.onToRequestCombatValue();
                    break;
            }
        }
    };

    public interface OnModifyNickNameDialogListener {
        void onToRequestCombatValue();
    }
}
