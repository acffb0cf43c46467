/*
 * Owns the ball-age input field and the finish button. A text watcher keeps the typed number
 * between 0 and 100 by replacing out-of-range text. The finish button parses the field and passes
 * it to LayoutHelperCB.onFinish as a byte, sending 0 when the field is empty. The lifecycle
 * overrides do nothing.
 */
package com.velvevia.full.Personal.Editor.BallAge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.R;

public class SportAgeSettingLayoutHelper extends LayoutHelper {

    private EditText editText;          //数字编辑框
    private SportAgeSettingLayoutHelper.LayoutHelperCB layoutHelperCB;

    public SportAgeSettingLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, SportAgeSettingLayoutHelper.LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        //获取对象
        editText = (EditText) baseAc.findViewById(R.id.EditText);
        //加监听
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String ballAgeString = s.toString();
                // Empty text is allowed while editing and is left alone here.
                if (ballAgeString.length()>0) {
                    int ballAge = Integer.parseInt(ballAgeString);
                    // Calling setText inside afterTextChanged runs the watcher again, but the
                    // replacement "0" or "100" is in range, so it stops there. For example, typing
                    // 150 turns the field into 100 and typing -5 turns it into 0.
                    if (ballAge<0)
                        editText.setText("0");
                    else if (ballAge>100)
                        editText.setText("100");

                }
            }
        });

        baseAc.findViewById(R.id.Button_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ballAge = editText.getText().toString();
                if (ballAge.length()>0) {
                    // The cast keeps the value because the watcher limits the text to 0–100, so
                    // 100 stays 100.
                    layoutHelperCB.onFinish((byte) Integer.parseInt(ballAge));
                }
                else {
                    // An empty field counts as age 0.
                    layoutHelperCB.onFinish((byte)0);
                }
            }
        });

    }

    /**
     * The activity uses this to show the customer's stored age before editing.
     */
    public void setSportAge(Byte sportAge) {
        editText.setText(String.valueOf(sportAge));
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

    public interface LayoutHelperCB {
        void onFinish(Byte sport);
    }
}
