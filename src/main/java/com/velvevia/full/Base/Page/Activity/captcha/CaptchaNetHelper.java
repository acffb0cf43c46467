/*
 * Sends two phone-captcha requests through the inherited request helpers and reports each outcome
 * to the callback given at construction. getCaptchaSync posts the phone number to a URL a subclass
 * supplies, and cheakCaptchaSync posts the phone number and entered code to the fixed check URL.
 * Each flow keeps its own pending-request field and stops the tracked request before starting a
 * new one. Server messages are toasted for every fetch response but only for failed checks.
 */
package com.velvevia.full.Base.Page.Activity.captcha;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvevia.full.Base.Net.myvolley.ObjectRequest;
import com.velvevia.full.Base.Net.netbean.ResultResponse;
import com.velvevia.full.Base.Page.Helper.Net.VolleyHelper;
import com.velvevia.full.Common.Toast.ToastManager;

import java.util.HashMap;

/**
 * 验证码 NetHelper
 */
public abstract class CaptchaNetHelper extends VolleyHelper {
    private static final String URL_CHECK = "https://app.example:8080/api/v1.0/regToken/verifyInputCode";

    public interface CaptchaNetHelperCB{
        /**
         * 当获取验证码完成
         * @param isSuccess 当次请求是否成功
         */
        void onGetCaptchaResponse(boolean isSuccess);
        /**
         * 当确认验证码正确完成
         * @param isSuccess 当次请求是否成功
         */
        void onCheckCaptchaResponse(boolean isSuccess, String token);
    }

    /**
     * Receives every result of both flows, so each listener assumes it was set by the constructor.
     */
    private CaptchaNetHelperCB captchaNetHelperCB;
    public CaptchaNetHelper(Context context, CaptchaNetHelperCB captchaNetHelperCB){
        super(context);
        this.captchaNetHelperCB = captchaNetHelperCB;
    }

    private ObjectRequest getCaptchaRequest;
    private Response.Listener<Object> getListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object object) {
            // The cast matches the ResultResponse.class that getCaptchaSync passes to
            // addRequestTask, and the message is toasted whether or not the request succeeded.
            ResultResponse resultResponse = (ResultResponse) object;
            ToastManager.showShortToast(context,resultResponse.getMsg());
            if (resultResponse.isSuccess()){
                captchaNetHelperCB.onGetCaptchaResponse(true);
            }else{
                captchaNetHelperCB.onGetCaptchaResponse(false);
            }
        }
    };
    private Response.ErrorListener getErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A transport failure reports false with no toast, unlike a failure the server
            // reports.
            captchaNetHelperCB.onGetCaptchaResponse(false);
        }
    };
    /**
     * @return 获取验证码的接口
     */
    public abstract String getGetCaptchaUrl();
    public void getCaptchaSync(String phone){
        // Stops any request still held in getCaptchaRequest so the field only ever tracks the
        // newest fetch.
        stopGetCaptcha();
        HashMap<String, String> params = new HashMap<>();
        params.put("tel",phone);
        getCaptchaRequest = addRequestTask(getGetCaptchaUrl(),null,params,ResultResponse.class,getListener,getErrorListener);
    }

    public void stopGetCaptcha(){
        if (getCaptchaRequest != null){
            stopRequestTask(getCaptchaRequest);
            // Clearing the field makes a repeated stop call do nothing.
            getCaptchaRequest = null;
        }
    }

    private ObjectRequest checkCaptchaRequest;
    private Response.Listener<Object> checkListener = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object object) {
            ResultResponse resultResponse = (ResultResponse) object;
            if (resultResponse.isSuccess()){
                // On success the server message itself is handed on as the token.
                captchaNetHelperCB.onCheckCaptchaResponse(true, resultResponse.getMsg());
            }else{
                ToastManager.showLongToast(context,resultResponse.getMsg());
                captchaNetHelperCB.onCheckCaptchaResponse(false,null);
            }
        }
    };
    private Response.ErrorListener checkErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A transport failure gives a null token with no toast.
            captchaNetHelperCB.onCheckCaptchaResponse(false,null);
        }
    };

    /**
     * 验证验证码正确
     */
    public void cheakCaptchaSync(String phone, String number){
        stopCheckCpatcha();
        HashMap<String, String> params = new HashMap<>();
        params.put("tel",phone);
        params.put("verifyCode",number);
        // Unlike the fetch flow, this URL is fixed here rather than supplied by a subclass.
        checkCaptchaRequest = addRequestTask(URL_CHECK,null,params,ResultResponse.class,checkListener,checkErrorListener);
    }

    public void stopCheckCpatcha(){
        if (checkCaptchaRequest != null){
            stopRequestTask(checkCaptchaRequest);
            checkCaptchaRequest = null;
        }
    }
}
