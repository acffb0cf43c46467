/*
 * Layout helper for the evaluation form. It holds three fields for the main club and a list of
 * extra club rows backed by EvaluteListAdapter. The add button appends an empty row, and a row's
 * delete button comes back through onItemDelete. Both refresh the title above the list. The
 * next-step button reads the trimmed main fields and the adapter's list and passes them to the
 * activity's callback.
 */
package com.velvevia.full.Personal.CombatValue.Apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Widget.ListViewInScrollView.ListViewInScrollView;
import com.velvevia.full.Personal.CombatValue.Apply.Model.Evalute;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 申请页面布局助手
 */
public class EvaluteLayoutHelper extends LayoutHelper implements EvaluteListAdapter.OnItemOperationListener{
    private LayoutHelperCB layoutHelperCB;
    private TextView textView_addClub;
    private ListViewInScrollView listViewInScrollView;
    private EvaluteListAdapter evaluteListAdapter;
    private EditText editText_club_name;
    private EditText editText_nickname;
    private EditText EditText_numberInClub;

    public EvaluteLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        setTitle(baseAc.getString(R.string.evalute));
        editText_club_name = (EditText) baseAc.findViewById(R.id.EditText_club_name);
        editText_nickname = (EditText) baseAc.findViewById(R.id.EditText_nickname);
        EditText_numberInClub = (EditText) baseAc.findViewById(R.id.EditText_numberInClub);
        listViewInScrollView = (ListViewInScrollView) baseAc.findViewById(R.id.ListView);
        textView_addClub = (TextView) baseAc.findViewById(R.id.TextView_addClub);
        // Passing this routes each row's delete button to onItemDelete.
        evaluteListAdapter = new EvaluteListAdapter(baseAc, this);
        listViewInScrollView.setAdapter(evaluteListAdapter);
        baseAc.findViewById(R.id.Button_addclub).setOnClickListener(onAddEveluteListener);
        baseAc.findViewById(R.id.Button_nextstep).setOnClickListener(onNextStepListener);
    }

    @Override
    public void onItemDelete(int position) {
        // The position is the tag that getView last set on that row's delete button.
        evaluteListAdapter.remove(position);
        // The title is refreshed after every add and delete so it matches the row count.
        updataAddTitle();
    }

    //数量变化更新标题
    private void updataAddTitle(){
        // The hint text shows when there are no extra rows, and the other label shows once at
        // least one row exists. The constructor does not call this, so the layout's own text shows
        // until the first add.
        if (evaluteListAdapter.getCount() == 0) {
            textView_addClub.setText(baseAc.getString(R.string.evalute_moreclub_hint));
        } else {
            textView_addClub.setText(baseAc.getString(R.string.evalute_moreclub));
        }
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

    public interface LayoutHelperCB{
        /**
         * The third value comes from the number-in-club field; the activity receives it as name.
         */
        public void onNextStep(String clubName,String nickName,String qqNumber, ArrayList<Evalute> evaluteList);
    }

    private View.OnClickListener onAddEveluteListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            evaluteListAdapter.addEvalute();
            updataAddTitle();
        }
    };

    private View.OnClickListener onNextStepListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getData returns the adapter's own list, not a copy, so the activity receives the
            // same entries the row text watchers edit. That field is initialized in the adapter,
            // so the null fallback applies only if getData could return null.
            ArrayList<Evalute> list = evaluteListAdapter.getData() == null ? new ArrayList<Evalute>() : evaluteListAdapter.getData();
            // All three main values are trimmed before being sent.
            layoutHelperCB.onNextStep(editText_club_name.getText().toString().trim(), editText_nickname.getText().toString().trim(), EditText_numberInClub.getText().toString().trim(), list);
        }
    };
}
