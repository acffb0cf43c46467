/*
 * Builds a dialog with the iymq_dialog style and the dialog_avatar layout, which closes when the
 * user touches outside it.
 */
package com.velvevia.full.Personal.Editor.Home.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

public class ChooseAvatarDialog extends Dialog {

	public ChooseAvatarDialog(Context context) {
		super(context, R.style.iymq_dialog);
		this.setCanceledOnTouchOutside(true);
		this.setContentView(R.layout.dialog_avatar);
	}

}
