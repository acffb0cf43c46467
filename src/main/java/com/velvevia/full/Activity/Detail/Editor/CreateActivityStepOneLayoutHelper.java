/*
 * Collects the first creation step's inputs (name, two fees and mobile) and hands them to the host
 * when the next button is tapped. Views are looked up once in the constructor, and the listeners
 * are attached there. The address view is a TextView that only reports taps, through
 * onSelectQymnasium. setActivity, setQymnasiumName and the lifecycle overrides have empty bodies.
 */
package com.velvevia.full.Activity.Detail.Editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevia.full.Activity.Model.Activity;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

public class CreateActivityStepOneLayoutHelper extends LayoutHelper {


    private Button button_next;
    /**
     * Declared as a TextView rather than an EditText; this class only listens for taps on it and
     * never reads its text.
     */
    private TextView edittext_activityaddress;
    private EditText edittext_activityname;
    private EditText edittext_malefee;
    private EditText edittext_femalefee;
    private EditText edittext_mobile;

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

    public CreateActivityStepOneLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        // The callback is stored before any listener is attached, so both click handlers always
        // find it set.
        this.layoutHelperCB = layoutHelperCB;
        button_next = (Button) baseAc.findViewById(R.id.button_next);
        edittext_activityname = (EditText) baseAc.findViewById(R.id.edittext_activityname);
        edittext_activityaddress = (TextView) baseAc.findViewById(R.id.edittext_activityaddress);
        edittext_malefee = (EditText) baseAc.findViewById(R.id.edittext_malefee);
        edittext_femalefee = (EditText) baseAc.findViewById(R.id.edittext_femalefee);
        edittext_mobile = (EditText) baseAc.findViewById(R.id.edittext_mobile);

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double.valueOf throws NumberFormatException when a fee field is empty or not
                // numeric; the click is then ignored and the callback is never reached. Only the
                // mobile value is trimmed; the name is passed exactly as typed.
                double maleFee;
                double femaleFee;
                try {
                    // For example, "12.5" parses to 12.5 and "1e2" to 100.0, and " 30 " also
                    // parses because Double.valueOf trims surrounding whitespace, while "abc"
                    // throws and ends the click. Negative values, NaN and Infinity are accepted
                    // too.
                    maleFee = Double.valueOf(edittext_malefee.getText().toString());
                    femaleFee = Double.valueOf(edittext_femalefee.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                layoutHelperCB.onNextStep(
                        edittext_activityname.getText().toString(),
                        maleFee,
                        femaleFee,
                        edittext_mobile.getText().toString().trim());
            }
        });
        edittext_activityaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address field is not typed into, and its only effect in this class is this
                // callback.
                layoutHelperCB.onSelectQymnasium();
            }
        });
    }

    public void setActivity(Activity activity) {

    }

    public void setQymnasiumName(String name){

    }

    private LayoutHelperCB layoutHelperCB;

    public interface LayoutHelperCB{
        void onSelectQymnasium();
        void onNextStep(String name, double maleFee, double femaleFee, String mobile);

    }
}
