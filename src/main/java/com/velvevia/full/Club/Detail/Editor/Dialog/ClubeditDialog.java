/*
 * Confirmation dialog using the iymq_dialog style and the dialog_clubedit layout; a touch outside
 * the dialog closes it.
 */
package com.velvevia.full.Club.Detail.Editor.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.velvevia.full.R;

/**
 * 俱乐部编辑确认弹出框
 */
public class ClubeditDialog extends Dialog {

    public ClubeditDialog(Context context) {
        super(context, R.style.iymq_dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_clubedit);
    }

    /**
     * Works right after construction, since the constructor has already set the layout holding
     * title_content.
     */
    public void setContent(String content) {
        ((TextView) findViewById(R.id.title_content)).setText(content);
    }
}
