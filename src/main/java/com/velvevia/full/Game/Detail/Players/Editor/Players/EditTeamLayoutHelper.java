/*
 * Builds the editable rows of the team editor. setMemberNames fills a LinearLayout with one
 * inflated row per name: a numbered label and an EditText prefilled with that name. The submit
 * button collects the trimmed texts in row order and passes them to the callback. The lifecycle
 * hooks do nothing.
 */
package com.velvevia.full.Game.Detail.Players.Editor.Players;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

import java.util.ArrayList;

public class EditTeamLayoutHelper extends LayoutHelper {

    public interface LayoutHelperCB {
        void onComfirmClick(ArrayList<String> customerNameList);
    }

    private LayoutHelperCB layoutHelperCB;

    private LinearLayout linearLayout;
    private Button buttom_submit;

    /**
     * These are parallel arrays sized to the last name list: index i holds row i's label and
     * editor.
     */
    private TextView[] textViews;
    private EditText[] editTexts;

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
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {

    }

    public EditTeamLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        linearLayout = (LinearLayout) baseAc.findViewById(R.id.LinearLayout);
        buttom_submit = (Button) baseAc.findViewById(R.id.buttom_submit);
        // setMemberNames must run before the button is tapped, because the click handler reads
        // editTexts.
        buttom_submit.setOnClickListener(onClickListener);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<String> customerNameList = new ArrayList<>();
            for (int i = 0; i < editTexts.length; i++) {
                // Each text is trimmed, so " Ann " becomes "Ann". Blank rows still add an empty
                // string, which keeps indexes aligned with the rows.
                customerNameList.add(editTexts[i].getText().toString().trim());
            }
            layoutHelperCB.onComfirmClick(customerNameList);
        }
    };


    public void setMemberNames(ArrayList<String> nameList) {
        // Existing rows are cleared so that calling this again replaces them instead of appending.
        linearLayout.removeAllViews();
        textViews = new TextView[nameList.size()];
        editTexts = new EditText[nameList.size()];

        LayoutInflater inflater = LayoutInflater.from(baseAc);
        for (int i = 0; i < nameList.size(); i++) {

            ViewGroup item = (ViewGroup) inflater.inflate(R.layout.item_editteam, null);
            // The label and the editor are found by position inside the row layout: child 0, then
            // child 1.
            textViews[i] = (TextView) item.getChildAt(0);
            editTexts[i] = (EditText) item.getChildAt(1);
            // The number is 1-based, so the third row's label ends in 3.
            textViews[i].setText(baseAc.getResources().getString(R.string.matchregist_teammember) + (i + 1));
            editTexts[i].setText(nameList.get(i));

            // Rows are inflated without a parent, so the rows after the first get explicit
            // full-width, wrap-height params with a small top margin to space them. The first row
            // gets the params that addView supplies.
            if (i > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = baseAc.getResources().getDimensionPixelSize(R.dimen.dp2);
                item.setLayoutParams(layoutParams);
            }

            linearLayout.addView(item);
        }
    }
}
