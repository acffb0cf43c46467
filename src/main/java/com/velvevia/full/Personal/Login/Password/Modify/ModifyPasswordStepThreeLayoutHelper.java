/*
 * Binds the new-password form: two password fields and a submit button. The button is enabled only
 * while both fields hold text. Submitting sends both values, trimmed, to the callback, which does
 * the comparing. The lifecycle overrides are empty because the helper keeps nothing beyond its
 * view references.
 */
package com.velvevia.full.Personal.Login.Password.Modify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.R;

public class ModifyPasswordStepThreeLayoutHelper extends LayoutHelper {

    private EditText editext_newpassword; // 新密码
    private EditText editext_comfirmpassword; // 确认密码
    private Button button_submit;

    private LayoutHelperCB layoutHelperCB;

    public ModifyPasswordStepThreeLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;

        editext_newpassword = (EditText) baseAc.findViewById(R.id.editext_newpassword);
        editext_comfirmpassword = (EditText) baseAc.findViewById(R.id.editext_comfirmpassword);
        button_submit = (Button) baseAc.findViewById(R.id.button_submit);

        // One watcher serves both fields, so an edit to either one re-checks the same rule.
        editext_newpassword.addTextChangedListener(simpleTextWatcher);
        editext_comfirmpassword.addTextChangedListener(simpleTextWatcher);

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is always null from this form. Trimming means " abc" and "abc
                // " both arrive as "abc" and count as a match.
                layoutHelperCB.onComfirmClick(null, editext_newpassword.getText().toString().trim(), editext_comfirmpassword.getText().toString().trim());
            }
        });
    }

    /**
     * Required by LayoutHelper; there is nothing to start, stop or save.
     */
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

    private SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Checks untrimmed lengths. A field holding only spaces therefore enables the button,
            // yet on submit it sends an empty string.
            if (editext_newpassword.getText().length() > 0
                    && editext_comfirmpassword.getText().length() > 0) {
                button_submit.setEnabled(true);
            } else {
                button_submit.setEnabled(false);
            }
        }
    };

    public interface LayoutHelperCB {

        /**
         * The first parameter receives null from this helper; the other two carry the trimmed
         * field values.
         */
        void onComfirmClick(String pwd, String newPwd, String vertifyPwd);
    }
}
