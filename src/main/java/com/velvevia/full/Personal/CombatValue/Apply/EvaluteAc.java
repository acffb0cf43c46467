/*
 * Activity for the combat value evaluation application. The layout helper collects a main club,
 * nickname and number-in-club plus any extra club entries, then hands them to onNextStep. That
 * method checks the three main fields, joins everything into one note text, shows the loading
 * dialog and sends the note through the network helper. The response callback dismisses the
 * loading dialog, then either finishes with RESULT_OK or shows the error message.
 */
package com.velvevia.full.Personal.CombatValue.Apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.CombatValue.Apply.Model.Evalute;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.ArrayList;

/**
 * 战力申请页面
 */
@ContentViewInject(R.layout.ac_evaluate)
public class EvaluteAc extends BaseAc implements EvaluteLayoutHelper.LayoutHelperCB,EvaluteNetHelper.NetHelperCB{
    private EvaluteLayoutHelper evaluteLayoutHelper;
    private EvaluteNetHelper evaluteNetHelper;
    @Override
    protected String getPageName() {
        return getString(R.string.combatvalue_apply);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        evaluteLayoutHelper=new EvaluteLayoutHelper(baseAc,savedInstanceState,intent,this);
        return evaluteLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        evaluteNetHelper =new EvaluteNetHelper(context,this);
        return evaluteNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     }

    @Override
    public void onNextStep(String clubName, String nickName, String name,ArrayList<Evalute> evaluteList) {

        // Only the three main fields are checked. They arrive trimmed, so blanks count as empty.
        // Extra club entries are not checked and are appended even when blank.
        if (clubName.equals("")||nickName.equals("")||name.equals("")){
            ToastManager.showShortToast(this,"请输入完整的信息，以便我们准确的评估！");
        }else {
            // The dialog shown here is dismissed in onSubmitEvaluteResponse, which the network
            // helper calls from both its success and error listeners.
            loading.show();
            //拼装note
            String clubNameTitle=getString(R.string.evalute_club)+"：";
            String nickNameTitle=getString(R.string.evalute_nickname)+"：";
            String qqNumberTitle=getString(R.string.evalute_number_in_club)+"：";

            // Each label is a resource string with a full-width colon appended. For inputs A, B
            // and C the note is the club label then A, the nickname label then B, and the number
            // label then C, with each line ending in CRLF.
            String note=clubNameTitle+clubName+"\r\n"
                    +nickNameTitle+nickName+"\r\n"
                    +qqNumberTitle+name+"\r\n";
            if (!evaluteList.isEmpty()){
                note+="更多相关俱乐部：";
                for (Evalute e:evaluteList){
                    // Each extra entry begins with its own CRLF, so the note ends without a
                    // trailing line break. Entry values are the raw untrimmed texts the adapter
                    // stored.
                    note+="\r\n"+
                            clubNameTitle+e.getClubname()+"\r\n"
                            + nickNameTitle+e.getNickname()+"\r\n"
                            + qqNumberTitle+e.getQqNumber();
                }
            }
            evaluteNetHelper.submitEvaluteSync(note);
        }
    }

    @Override
    public void onSubmitEvaluteResponse(boolean isSuccess, String errorMsg) {
        loading.dismiss();
        if (isSuccess){
            ToastManager.showShortToast(this,"我们已收到申请，请耐心等待评估结果");
            // RESULT_OK tells a caller that started this page for a result that the application
            // was accepted.
            setResult(RESULT_OK);
            finish();
        }else {
            ToastManager.showShortToast(this,errorMsg);
        }
    }
}
