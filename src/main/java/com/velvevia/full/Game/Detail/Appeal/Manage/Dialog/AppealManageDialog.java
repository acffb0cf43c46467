/*
 * Shows the appeal management layout in a dialog with the project's dialog style; touching outside
 * it dismisses it.
 */
package com.velvevia.full.Game.Detail.Appeal.Manage.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

public class AppealManageDialog extends Dialog {
    public AppealManageDialog(Context context) {
        super(context, R.style.iymq_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_appeal_manage);
    }
}
