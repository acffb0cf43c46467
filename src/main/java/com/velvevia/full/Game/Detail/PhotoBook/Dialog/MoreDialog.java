/*
 * A dialog with a single save-to-local button: tapping it closes the dialog, then calls the
 * onSavePicture callback of the listener given to the constructor.
 */
package com.velvevia.full.Game.Detail.PhotoBook.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvevia.full.R;

public class MoreDialog extends Dialog {

    public interface OnMoreSelectListener {
        void onSavePicture();
    }


    private OnMoreSelectListener onMoreSelectListener;

    public MoreDialog(Context context, OnMoreSelectListener onMoreSelectListener) {
        super(context, R.style.iymq_dialog);
        this.onMoreSelectListener = onMoreSelectListener;

        setCanceledOnTouchOutside(true);
        // 设置自定义view
        setContentView(R.layout.dialog_image_more);

        // The onClickListener field initializer runs before this constructor body, so the listener
        // is already set when it is attached here.
        findViewById(R.id.Button_saveToLocal).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog is cancelled before the callback runs. The listener is called without a
            // null check, so the constructor must receive a non-null listener.
            cancel();
            switch (view.getId()) {
                case R.id.Button_saveToLocal:
                    onMoreSelectListener.onSavePicture();
                    break;
                default:
                    break;
            }
        }
    };


}
