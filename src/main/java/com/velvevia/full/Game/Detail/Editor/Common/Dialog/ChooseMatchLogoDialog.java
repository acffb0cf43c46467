/*
 * A dialog in the iymq_dialog style that shows the dialog_choosematchlogo layout and closes when
 * the user taps outside it.
 */
package com.velvevia.full.Game.Detail.Editor.Common.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

public class ChooseMatchLogoDialog extends Dialog {

    public ChooseMatchLogoDialog(Context context) {
        super(context, R.style.iymq_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_choosematchlogo);
    }
}
