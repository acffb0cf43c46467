/*
 * Shows the short-balance dialog and passes the user's choice, recharge or another payment way, to
 * the listener given at construction. Tapping outside closes it with no callback.
 */
package com.velvevia.full.Personal.Wallet.PayPassword.Check.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvevia.full.R;

/**
 * 余额不足：去充值 / 其他方式支付
 */
public class RechargeNoticeDialog extends Dialog {

    /**
     * Must not be null: each button tap calls it unchecked.
     */
    private OnRechageListener onRechageListener;

    public RechargeNoticeDialog(Context context, OnRechageListener onRechageListener) {
        super(context, R.style.iymq_dialog);
        this.onRechageListener = onRechageListener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_rechargenotice);

        // onClickListener is already set here, since field initializers run right after super().
        findViewById(R.id.Button_torecharge).setOnClickListener(onClickListener);
        findViewById(R.id.Button_tootherway).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing first means the callback runs with the dialog already gone.
            dismiss();
            switch (v.getId()) {
                case R.id.Button_torecharge:
                    onRechageListener.onToRecharge();
                    break;
                case R.id.Button_tootherway:
                    onRechageListener.onToOtherWay();
                    break;
            }
        }
    };

    public interface OnRechageListener {
        void onToRecharge();

        void onToOtherWay();
    }
}
