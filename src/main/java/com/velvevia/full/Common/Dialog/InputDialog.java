/*
 * Single-field input dialog: setText can prefill the EditText, and pressing the button hands the
 * current text to OnInputConfirmListener and then dismisses.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.velvevia.full.R;

public class InputDialog extends Dialog {

    private EditText editText;

    private OnInputConfirmListener onInputConfirmListener;
    public InputDialog(Context context, OnInputConfirmListener onInputConfirmListener){
        super(context, R.style.iymq_dialog);
        this.onInputConfirmListener = onInputConfirmListener;
        // Touching outside closes without calling the listener, so only the button reports input.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_input);
        editText = (EditText) findViewById(R.id.EditText);
        findViewById(R.id.Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, possibly empty; nothing is trimmed or
                // checked here.
                onInputConfirmListener.onInputConfirm(editText.getText().toString());
                dismiss();
            }
        });
    }

    public interface OnInputConfirmListener {
        void onInputConfirm(String text);
    }

    public void setText(String text){
        editText.setText(text);
    }
}
