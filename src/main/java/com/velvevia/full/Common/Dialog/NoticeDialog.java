/*
 * General confirm/cancel dialog with a settable message; each button dismisses the dialog and then
 * calls the matching method of OnNoticeDialogClickListener.
 */
package com.velvevia.full.Common.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvevia.full.R;

public class NoticeDialog extends Dialog {

    private TextView textView_notice;

    private OnNoticeDialogClickListener onNoticeDialogClickListener;

    /**
     * Passes a null message, which leaves the TextView empty until setNoticeText is called.
     */
    public NoticeDialog(Context context, OnNoticeDialogClickListener onNoticeDialogClickListener) {
        this(context,null,onNoticeDialogClickListener);
    }

    public NoticeDialog(Context context, String noticeText,OnNoticeDialogClickListener onNoticeDialogClickListener) {
        super(context, R.style.iymq_dialog);
        this.onNoticeDialogClickListener = onNoticeDialogClickListener;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_notice);
        textView_notice = (TextView) findViewById(R.id.TextView_notice);
        // The TextView lookup must come before this call, because setNoticeText writes to
        // textView_notice.
        setNoticeText(noticeText);

        findViewById(R.id.Button_confirm).setOnClickListener(onClickListener);
        findViewById(R.id.Button_cancel).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismiss runs first, so callbacks run while the dialog is already closing; touching
            // outside dismisses without calling either method.
            dismiss();
            switch (v.getId()) {
                case R.id.Button_confirm:
                    onNoticeDialogClickListener.onComfirm();
                    break;
                case R.id.Button_cancel:
                    onNoticeDialogClickListener.onCancel();
                    break;
            }
        }
    };

    /**
     * Can also replace the message while the dialog is showing.
     */
    public void setNoticeText(String noticeText) {
        textView_notice.setText(noticeText);
    }

    public interface OnNoticeDialogClickListener {
        void onComfirm();

        void onCancel();
    }
}
