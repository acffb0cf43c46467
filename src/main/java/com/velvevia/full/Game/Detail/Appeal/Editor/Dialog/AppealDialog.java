/*
 * Dialog holding the appeal confirm layout, which closes when the user touches outside it.
 */
package com.velvevia.full.Game.Detail.Appeal.Editor.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

public class AppealDialog extends Dialog{
    public AppealDialog(Context context) {
        super(context, R.style.iymq_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_appeal);
    }
}
