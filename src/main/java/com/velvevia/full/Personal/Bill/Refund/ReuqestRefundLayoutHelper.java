/*
 * Layout helper for the refund page. It binds the submit button and the reason field, and on each
 * click passes the field's trimmed text to the callback. Its lifecycle overrides have empty
 * bodies.
 */
package com.velvevia.full.Personal.Bill.Refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

/**
 * 发起退款页面布局助手
 */
public class ReuqestRefundLayoutHelper extends LayoutHelper{
    private LayoutHelperCB layoutHelperCB;
    private Button button_submit;
    private EditText editext_refund;

    public ReuqestRefundLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);

        this.layoutHelperCB =layoutHelperCB;
        // Views are looked up on the activity, so its layout must already be in place when this
        // constructor runs. Otherwise findViewById yields null and the setOnClickListener call
        // below throws.
        button_submit = (Button) baseAc.findViewById(R.id.button_submit);
        editext_refund = (EditText) baseAc.findViewById(R.id.editext_refund);

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time and trimmed, so a reason made only of spaces
                // reaches the callback as an empty string.
                layoutHelperCB.onSubmitClick(editext_refund.getText().toString().trim());
            }
        });
    }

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

    /**
     * This is the callback the activity implements to receive the submitted refund reason.
     */
    public interface  LayoutHelperCB{
        public void onSubmitClick(String reason);
    }
}
