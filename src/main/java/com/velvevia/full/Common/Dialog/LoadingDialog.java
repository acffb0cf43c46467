/*
 * Loading dialog that uses the iymq_dialog style and the dialog_loading layout. Touching outside
 * does not close it, but the back key still cancels it because a Dialog stays cancelable by
 * default.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.iymq_dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
    }

    public static LoadingDialog createDialog(Context context) {
        return new LoadingDialog(context);
    }
}
