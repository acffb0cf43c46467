/*
 * Shows the user's combat-value change records in a list. On creation it shows the loading
 * indicator, asks FightingCapacityNetHelper for the records and binds a new
 * FightingListViewAdapter to the list. The helper reports back through
 * onGetFightingCapacityResponse, which hides the indicator and then either feeds the records to
 * the adapter or shows the error message as a toast. The net helper field is filled only in
 * getNetHelper, which this class never calls itself, so it is expected to be set once
 * super.onCreate returns.
 */
package com.velvevia.full.Personal.CombatValue.ChangeHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.CombatValue.Apply.Model.CombatValueEvaluationApply;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

@ContentViewInject(R.layout.ac_fighting_capacity)
public class FightingCapacityAc extends BaseAc implements FightingCapacityNetHelper.NetHelperCB {
    /**
     * Holds the last successful result and is replaced on every successful response.
     */
    private ArrayList<CombatValueEvaluationApply> combatValueEvaluationApplies;//网络返回的数据

    //控件
    private ListView fighting_listview;
    private TextView ToolbarTitle;
    private ImageButton BackBtn;

    //辅助类
    private FightingCapacityNetHelper fightingCapacityNetHelper;

    //适配器
    private FightingListViewAdapter fightingListViewAdapter;

    @Override
    protected String getPageName() {
        return getString(R.string.combatvalue_history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the request starts and dismissed only in the response callback, on both
        // success and failure.
        loading.show();
        //控件赋值
        initView();
        //toolbar
        ToolbarTitle.setText("战斗力变动");
        // The back button just closes the page and sets no result.
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //加载数据
        fightingCapacityNetHelper.getFightingCapacitySync();
            //初始化适配器
            fightingListViewAdapter = new FightingListViewAdapter(this);
            fighting_listview.setAdapter(fightingListViewAdapter);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // There is no layout helper, because the views are looked up directly in initView.
        return null;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // The helper is kept in a field so onCreate can start the request; the activity itself is
        // passed in as the callback.
        fightingCapacityNetHelper = new FightingCapacityNetHelper(context,this);
        return fightingCapacityNetHelper;
    }

    @Override
    public void onGetFightingCapacityResponse(boolean isSuccess, ArrayList<CombatValueEvaluationApply> combatValueEvaluationApplieList, String errorMsg) {
        loading.dismiss();
        // On failure the list keeps whatever the adapter already holds, and only a toast with
        // errorMsg is shown.
        if (isSuccess) {
            //获取到数据了
            combatValueEvaluationApplies = combatValueEvaluationApplieList;
            //设置数据
            fightingListViewAdapter.setData(combatValueEvaluationApplies);
        } else {
            //错误
            ToastManager.showShortToast(this,errorMsg);
        }
    }


    /**
     * Must run before onCreate sets the toolbar title and back listener, since those fields stay
     * null until here.
     */
    protected void initView() {
        //初始化列表控件
        fighting_listview = (ListView) findViewById(R.id.fighting_listview);

        //toolbar
        ToolbarTitle = (TextView) findViewById(R.id.ToolbarTitle);
        BackBtn = (ImageButton) findViewById(R.id.BackBtn);
    }
}
