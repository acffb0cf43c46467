/*
 * Yes/no dialog that asks the user to confirm a chosen winner, putting the name into a Chinese
 * prompt and calling OnWinnerConfirmListener.onConfirm only when confirm is pressed.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.R;

public class ConfirmWinnerDialog extends Dialog {

    private TextView textView_winner;

    private OnWinnerConfirmListener onWinnerConfirmListener;
    public ConfirmWinnerDialog(Context context, OnWinnerConfirmListener onWinnerConfirmListener){
        super(context, R.style.iymq_dialog);
        this.onWinnerConfirmListener = onWinnerConfirmListener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_confirmwinner);
        textView_winner=(TextView)findViewById(R.id.TextView_winner);
        findViewById(R.id.Button_confirm).setOnClickListener(onClickListener);
        findViewById(R.id.Button_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Sets the prompt and then shows; calling the inherited show() directly keeps whatever text
     * the view last held.
     */
    public void show(String winnerName){
        textView_winner.setText("确定要让 "+winnerName+" 胜出吗？");
        show();
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.Button_confirm:
                    // The listener runs before dismiss; cancel and outside touches close the
                    // dialog without calling it.
                    onWinnerConfirmListener.onConfirm();
                    dismiss();
                    break;
                case R.id.Button_cancel:
                    dismiss();
                    break;
            }
        }
    };

    public interface OnWinnerConfirmListener {
        void onConfirm();
    }
}
