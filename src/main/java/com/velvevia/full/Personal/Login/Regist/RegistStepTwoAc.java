/*
 * Runs the second registration step: takes the phone and token from step one, sends them with the
 * confirmed password to the register request, and on success returns all three to the caller. The
 * layout helper's confirm event feeds the network helper, and a successful response closes the
 * page with RESULT_OK; a failed one leaves it open for another try.
 */
package com.velvevia.full.Personal.Login.Regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_regist_steptwo)
public class RegistStepTwoAc extends BaseAc implements RegistStepTwoLayoutHelper.OnConfirmListener,RegistStepTwoNetHelper.OnResponseListener{

    private RegistStepTwoLayoutHelper registStepTwoLayoutHelper;
    private RegistStepTwoNetHelper registStepTwoNetHelper;

    private String tel;
    private String pwd;
    private String token;

    //ac
    @Override
    protected String getPageName() {
        return getString(R.string.regist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; if the extras are absent, tel and token stay null and are
        // passed on as null.
        tel=getIntent().getStringExtra("tel");
        token=getIntent().getStringExtra("token");
    }

    //initHelper
    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc,Bundle savedInstanceState, Intent intent){
        registStepTwoLayoutHelper=new RegistStepTwoLayoutHelper(baseAc,savedInstanceState,intent,this);
        return registStepTwoLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context){
        registStepTwoNetHelper=new RegistStepTwoNetHelper(context,this);
        return registStepTwoNetHelper;
    }

    //RegistStepTwoLayoutHelper 提交事件
    @Override
    public void onConfirm(String pwd) {
        // Kept so the password can be put into the result once the response arrives.
        this.pwd=pwd;
        registStepTwoNetHelper.registSync(tel,pwd,token);
    }

    //RegistStepTwoNetHelper 注册响应
    @Override
    public void onResponse(boolean isSuccess) {
        if(isSuccess){
            Intent intent=new Intent();
            intent.putExtra("tel",tel);
            intent.putExtra("pwd",pwd);
            intent.putExtra("token",token);
            // Uses the keys tel, pwd and token; step one passes this intent on untouched to its
            // own caller.
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
