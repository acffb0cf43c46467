/*
 * Runs the first registration step: the user requests a captcha for a phone number, submits phone
 * and captcha for checking, and on a successful check opens step two with the phone and returned
 * token. The base captcha activity gets its helpers from the two factory overrides, which keep
 * references so callbacks can reach them. Layout events go to the network helper, network
 * responses toggle the layout's code-entry state, and a successful step-two result is handed to
 * this page's caller.
 */
package com.velvevia.full.Personal.Login.Regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Activity.captcha.BaseCaptchaAc;
import com.velvevia.full.Base.Page.Activity.captcha.CaptchaLayoutHelper;
import com.velvevia.full.Base.Page.Activity.captcha.CaptchaNetHelper;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_regist_stepone)
public class RegistStepOneAc extends BaseCaptchaAc implements CaptchaLayoutHelper.CaptchaLayoutCB,RegistStepOneLayoutHelper.RegistStepOneLayoutHelperCB,CaptchaNetHelper.CaptchaNetHelperCB{


    /**
     * Set in getCaptchaLayoutHelper; null until the base class calls that factory.
     */
    private RegistStepOneLayoutHelper registStepOneLayoutHelper;
    /**
     * Set in getCaptchaNetHelper; both the captcha request and the check go through it.
     */
    private RegisStepOneNetHelper regisStepOneHelper;

    private String tel;

    //ac
    @Override
    protected String getPageName() {
        return getString(R.string.regist);
    }

    //initHelper
    @Override
    protected CaptchaLayoutHelper getCaptchaLayoutHelper(BaseAc baseAc,Bundle savedInstanceState, Intent intent){
        // Passing this as callback routes captcha-button and next-step events back here.
        registStepOneLayoutHelper=new RegistStepOneLayoutHelper(baseAc,savedInstanceState,intent,this);
        return  registStepOneLayoutHelper;
    }

    @Override
    protected CaptchaNetHelper getCaptchaNetHelper(Context context){
        regisStepOneHelper=new RegisStepOneNetHelper(context,this);
        return  regisStepOneHelper;
    }

    //CaptchaLayout 验证码事件
    @Override
    public void onGetCapchaListener(String phone) {
        //发起验证码请求
        regisStepOneHelper.getCaptchaSync(phone);
        //改变按钮状态
        registStepOneLayoutHelper.entryUserCodeState();
    }

    //RegistStepOneLayoutHelperCB 提交事件
    @Override
    public void onNextStep(String phone, String captcha) {
        // Stored before the check because onCheckCaptchaResponse receives only the token but must
        // forward the phone too.
        tel=phone;
        regisStepOneHelper.cheakCaptchaSync(phone,captcha);
    }

    //CaptchaNetHelper 验证码请求回调
    @Override
    public void onGetCaptchaResponse(boolean isSuccess) {
        // A failed request undoes the code-entry state set in onGetCapchaListener so the user can
        // ask again; success changes nothing.
        if(!isSuccess){
            registStepOneLayoutHelper.exitUserCodeState();
        }
    }

    //CaptchaNetHelper 验证码校验回调
    @Override
    public void onCheckCaptchaResponse(boolean isSuccess,String token) {
        // A failed check does nothing, leaving the user on this page.
        if(isSuccess){
            //关闭按钮状态
            registStepOneLayoutHelper.exitUserCodeState();
            //发起第二步
            Intent intent=new Intent(this,RegistStepTwoAc.class);
            intent.putExtra("tel",tel);
            intent.putExtra("token",token);
            // Request code 3 is what onActivityResult matches to recognise step two's result.
            startActivityForResult(intent,3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from step two is forwarded; its data goes unchanged to this page's caller
        // and this page closes too, so both steps leave together.
        if(requestCode==3&&resultCode==RESULT_OK){
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
