/*
 * Shows the dialog_updatanotice layout in the shared dialog style with no buttons wired here; it
 * closes on an outside touch or back.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

public class UpdataNoticeDialog extends Dialog {

    public UpdataNoticeDialog(Context context) {
        super(context, R.style.iymq_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_updatanotice);
    }
}
