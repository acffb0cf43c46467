/*
 * Handles the appeal editor screen. A tap on the submit button opens a confirm dialog. Confirming
 * passes the trimmed text of the content field to LayoutHelperCB and closes the dialog, while
 * cancelling only closes it.
 */
package com.velvevia.full.Game.Detail.Appeal.Editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Appeal.Editor.Dialog.AppealDialog;
import com.velvevia.full.R;

public class MatchAppealLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;
    //输入的内容
    private EditText edittext_content;
    public interface LayoutHelperCB {
        public void onSubmitComfirm(String appealText);
    }
    public MatchAppealLayoutHelper(BaseAc baseAc,Bundle savedInstanceState,Intent intent,LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState,intent);
        this.layoutHelperCB = layoutHelperCB;
        // The activity's content view must already contain submit_appeal and edittext_content,
        // because both are looked up in the constructor.
        this.baseAc.findViewById(R.id.submit_appeal).setOnClickListener(onClickListener);
        edittext_content = (EditText) baseAc.findViewById(R.id.edittext_content);
    }

    //弹出对话框
    private void showDialog(){
        // Built on the first tap only, so its two buttons are wired once and the same dialog is
        // shown again later.
        if(appealDialog==null){
            appealDialog = new AppealDialog(baseAc);
            appealDialog.findViewById(R.id.Button_true).setOnClickListener(onClickListener);
            appealDialog.findViewById(R.id.Button_false).setOnClickListener(onClickListener);
        }
        appealDialog.show();
    }
    /**
     * Field initializers run after super(...) returns and before the rest of the constructor, so
     * this listener already exists when the constructor attaches it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.submit_appeal:
                    showDialog();
                    break;
                case R.id.Button_true:
                    // Surrounding spaces are dropped, and a blank field is still passed on as an
                    // empty string.
                    layoutHelperCB.onSubmitComfirm(edittext_content.getText().toString().trim());
                    appealDialog.dismiss();
                    break;
                case R.id.Button_false:
                    appealDialog.dismiss();
                    break;
            }
        }
    };
    /**
     * Null until the first submit tap, and the two dialog cases can only fire after that.
     */
    private AppealDialog appealDialog;

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
