/*
 * Confirmation dialog for quitting a game: both buttons dismiss it, and only the confirm button
 * calls OnQuitGameConfirmListener.onQuitGameConfirm.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvevia.full.R;

public class QuitGameConfirmDialog extends Dialog {

    private OnQuitGameConfirmListener onQuitGameConfirmListener;

    public QuitGameConfirmDialog(Context context, OnQuitGameConfirmListener onQuitGameConfirmListener) {
        super(context, R.style.iymq_dialog);
        this.onQuitGameConfirmListener = onQuitGameConfirmListener;
        // Touching outside closes it like cancel, with no callback.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_quitgameconfirm);

        findViewById(R.id.Button_confirm).setOnClickListener(onClickListener);
        findViewById(R.id.Button_cancel).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismiss comes before the callback, so the dialog is already closing when the
            // listener acts.
            dismiss();
            switch (v.getId()) {
                case R.id.Button_confirm:
                    onQuitGameConfirmListener.onQuitGameConfirm();
                    break;
            }
        }
    };

    public interface OnQuitGameConfirmListener{
        void onQuitGameConfirm();
    }
}
