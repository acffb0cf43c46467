/*
 * Lists match appeals with agree and disagree buttons and offers a dialog for entering a deposit
 * amount, passing each choice to the page through LayoutHelperCB. One click listener serves the
 * money-setting button, the adapter's row buttons and the dialog's submit button. The dialog and
 * its amount field are made on the first money-setting tap and reused after that. setAppealList
 * hands new rows to the adapter.
 */
package com.velvevia.full.Game.Detail.Appeal.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velvevia.full.Activity.Model.ActivityAppeal;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Game.Detail.Appeal.Manage.Dialog.AppealManageDialog;
import com.velvevia.full.R;

import java.util.List;

public class MatchAppealManageLayoutHelper extends LayoutHelper {
    private LayoutHelperCB layoutHelperCB;
    private ListView listview;
    private MatchAppealManageAdapter matchAppealManageAdapter;

    public interface LayoutHelperCB {
        //同意申诉
        public void agree(int position);
        //不同意申诉
        public void disagree(int position);
        //设置保证金
        public void onDepositSet(double money);
    }

    public MatchAppealManageLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        this.layoutHelperCB = layoutHelperCB;
        listview = (ListView) baseAc.findViewById(R.id.listview);
        // The adapter gets this helper's listener, so row button clicks reach the switch below
        // with their position in the tag.
        matchAppealManageAdapter = new MatchAppealManageAdapter(baseAc,onClickListener);
        listview.setAdapter(matchAppealManageAdapter);
        baseAc.findViewById(R.id.Button_money_setting).setOnClickListener(onClickListener);
    }

    public void setAppealList(List<ActivityAppeal> activityAppealList) {
        matchAppealManageAdapter.setData(activityAppealList);
    }

    //弹出对话框
    private void showDialog(){
        if(appealDialog==null){
            appealDialog = new AppealManageDialog(baseAc);
            appealDialog.findViewById(R.id.buttom_submit).setOnClickListener(onClickListener);
            view_line_edittex = (EditText) appealDialog.findViewById(R.id.view_line);
        }
        appealDialog.show();
    }
    //输入的金额
    private EditText view_line_edittex;
    /**
     * Field initializers run after super(...) and before the constructor body, so this listener is
     * set before the constructor uses it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.Button_money_setting:
                    showDialog();
                    break;
                //同意申诉
                case R.id.button_agree:
                    // The tag holds the Integer set by the adapter just before this call, and it
                    // is unboxed here.
                    int position = (int) v.getTag();
                    layoutHelperCB.agree(position);
                    break;
                //不同意申诉
                case R.id.button_unagree:
                    position = (int) v.getTag();
                    layoutHelperCB.disagree(position);
                    break;
                case R.id.buttom_submit:
                    // Empty or non-numeric input is ignored, and the dialog stays open after submit.
                    double money;
                    try {
                        // Text is trimmed before parsing, so " 50 " gives 50.0 and "1e3" gives
                        // 1000.0.
                        money = Double.valueOf(view_line_edittex.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    layoutHelperCB.onDepositSet(money);
                    break;
            }
        }
    };
    /**
     * Null until the first money-setting tap, which also sets view_line_edittex, so the submit
     * case only runs after that.
     */
    private AppealManageDialog appealDialog;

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
