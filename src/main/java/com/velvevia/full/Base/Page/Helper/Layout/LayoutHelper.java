/*
 * Base for helpers that manage a page's views, attached either to an activity or to a fragment's
 * inflated view. Both constructors store their inputs and then call initTitle. initTitle looks up
 * the title bar, its text view and the back button, in the fragment's content view when there is
 * one and in the activity otherwise, and routes back clicks to the activity's onBackClick.
 * Subclasses get title show, hide and text methods plus setText overloads that leave a zero value
 * blank, and they must implement the lifecycle callbacks.
 */
package com.velvevia.full.Base.Page.Helper.Layout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Cycleinterface.CycleInterface;
import com.velvevia.full.Base.Page.Fragment.BaseFragment;
import com.velvevia.full.R;

public abstract class LayoutHelper implements CycleInterface {

    protected BaseAc baseAc;
    protected Intent intentData;
    protected BaseFragment baseFragment;
    protected View contentView;
    /**
     * Null when the page is created fresh rather than restored from saved state.
     */
    protected Bundle savedInstanceState;
    protected View title;
    protected TextView textView_title;

    /*
    AC
     */

    public LayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Leaves baseFragment and contentView null, which makes initTitle search the activity's
        // view hierarchy.
        this.baseAc = baseAc;
        this.savedInstanceState = savedInstanceState;
        this.intentData = intent;
        initTitle();
    }

    /*
    FRAGMENT
     */
    public LayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState) {
        // initTitle runs last so that contentView is already set and the lookup searches the
        // fragment's view.
        this.baseAc = baseAc;
        this.baseFragment = baseFragment;
        this.contentView = contentView;
        this.savedInstanceState = savedInstanceState;
        initTitle();
    }

    private void initTitle() {
        View backBtn = null;
        // Any of the three views comes back null if the layout lacks its id. Only the back button
        // is null-checked, so hideTitle, showTitle and setTitle require the layout to include the
        // title views.
        if (contentView == null) {
            title = baseAc.findViewById(R.id.Title);
            textView_title = (TextView) baseAc.findViewById(R.id.ToolbarTitle);
            backBtn = baseAc.findViewById(R.id.BackBtn);
        } else if (contentView != null) {
            title = contentView.findViewById(R.id.Title);
            textView_title =  (TextView) contentView.findViewById(R.id.ToolbarTitle);
            backBtn = contentView.findViewById(R.id.BackBtn);
        }

        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseAc.onBackClick();
                }
            });
        }
    }

    public void hideTitle() {
        // The visibility is written only when it differs from the current one.
        if (title.getVisibility() != View.GONE) {
            title.setVisibility(View.GONE);
        }
    }

    public void showTitle() {
        if (title.getVisibility() != View.VISIBLE) {
            title.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        textView_title.setText(title);
    }

    public interface OnBackClickListener {
        public void onBackClick();
    }

    /**
     * Zero clears the text instead of showing "0": 12 shows "12", and 0 shows nothing. The long,
     * float and double overloads below follow the same rule, so 2.5f shows "2.5" and 0.0 shows
     * nothing.
     */
    protected void setText(TextView textView, int value){
        if(value != 0){
            textView .setText(String .valueOf(value));
        }else {
            textView .setText(null);
        }
    }

    protected void setText(TextView textView, long value){
        if(value != 0){
            textView .setText(String .valueOf(value));
        }else {
            textView .setText(null);
        }
    }

    protected void setText(TextView textView, float value){
        if(value != 0){
            textView .setText(String .valueOf(value));
        }else {
            textView .setText(null);
        }
    }

    protected void setText(TextView textView, double value){
        if(value != 0){
            textView .setText(String .valueOf(value));
        }else {
            textView .setText(null);
        }
    }

    /**
     * Turns a RadioGroup on or off together with the buttons inside it.
     */
    protected void setRadioGroupEnabled(RadioGroup radioGroup, boolean enabled) {
        // Only direct children are changed, so a button nested inside another layout within the
        // group keeps its state.
        radioGroup.setEnabled(enabled);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }
}
