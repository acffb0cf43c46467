/*
 * Card deletion confirmation dialog that uses the iymq_dialog style and can be closed by tapping
 * outside it.
 */
package com.velvevia.full.Personal.Wallet.BankCard.Delete.Dialog;

import android.app.Dialog;
import android.content.Context;

import com.velvevia.full.R;

public class DeleteCardDialog extends Dialog {

	
	public DeleteCardDialog(Context context) {
		super(context, R.style.iymq_dialog);
        this.setCanceledOnTouchOutside(true);
		// Setting the content here lets callers find the dialog's buttons right after
		// construction.
		setContentView(R.layout.dialog_delete_mycard);
	}
}
