/*
 * Drives a form with a phone field, a captcha field and a get-code button. The get-code button is
 * enabled only when a phone is typed and no countdown runs, and a click passes the trimmed phone
 * to the callback. After a request, the caller enters the countdown state, which stores an
 * absolute target time and ticks a Handler once a second to show the seconds left on the button.
 * onResume resumes or clears the countdown, and onDestroy drops pending ticks. Subclasses learn
 * through onSubmitEnableChange whether the captcha field holds text.
 */
package com.velvevia.full.Base.Page.Activity.captcha;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.R;

/**
 * 验证码 LayoutHelper
 */
public abstract class CaptchaLayoutHelper extends LayoutHelper {
    private EditText editText_phone;
    private EditText editText_number;
    private Button button;

    /**
     * 获取验证码倒计时 单位毫秒
     */
    private static final long COUNTDOWNTIME = 120000;
    /**
     * 验证码倒计时到的时间
     */
    private long targetTime;

    private TextWatcher onPhoneChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updataEnableGetCaptchaCode();
        }
    };

    /**
     * A targetTime of 0 means no countdown; while one runs the button stays disabled whatever the
     * phone field holds, and a phone of only spaces counts as empty after trim.
     */
    private void updataEnableGetCaptchaCode() {
        if (targetTime == 0) {
            if (editText_phone.getText().toString().trim().length() > 0) {
                button.setEnabled(true);
            } else {
                button.setEnabled(false);
            }
        } else {
            button.setEnabled(false);
        }
    }

    private TextWatcher onNumberChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updataEnableSubmit();
        }
    };

    /**
     * Whitespace-only input reports false, since the text is trimmed before the length check.
     */
    private void updataEnableSubmit() {
        if (editText_number.getText().toString().trim().length() > 0) {
            onSubmitEnableChange(true);
        } else {
            onSubmitEnableChange(false);
        }
    }

    protected abstract void onSubmitEnableChange(boolean enable);

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click only reports the phone; the countdown starts when the caller invokes
            // entryUserCodeState.
            captchaLayoutCB.onGetCapchaListener(editText_phone.getText().toString().trim());
        }
    };

    /**
     * Each tick recomputes the remaining time from the clock, so late ticks do not drift: with
     * targetTime 120000 ms ahead, a tick 30500 ms later shows 89. Once the remainder is negative
     * the countdown ends; if the activity is finishing, pending ticks are removed but targetTime
     * is kept.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            long delayMillis = targetTime - System.currentTimeMillis();
            if (delayMillis < 0){
                exitUserCodeState();
            }else{
                if (!baseAc.isFinishing()){
                    updataCountDownTimeTextView(delayMillis);
                    // Reposts itself every second using message code 0, the same code
                    // removeMessages(0) clears to stop the loop.
                    handler.sendEmptyMessageDelayed(0,1000);
                }else{
                    stopCountDownTime();
                }
            }
        }
    };

    public interface CaptchaLayoutCB{
        void onGetCapchaListener(String phone);
    }

    private CaptchaLayoutCB captchaLayoutCB;
    /**
     * Views are looked up here, so the activity's content view holding these ids must already be
     * set, or attaching the listeners fails on a null view.
     */
    public CaptchaLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent, CaptchaLayoutCB captchaLayoutCB){
        super(baseAc, bundle, intent);
        this.captchaLayoutCB = captchaLayoutCB;
        editText_phone = (EditText) baseAc.findViewById(R.id.captcha_phone_edittext);
        editText_number = (EditText) baseAc.findViewById(R.id.captcha_number_edittext);
        button = (Button) baseAc.findViewById(R.id.captcha_get_button);
        editText_phone.addTextChangedListener(onPhoneChangeListener);
        editText_number.addTextChangedListener(onNumberChangeListener);
        button.setOnClickListener(onClickListener);
    }

    /**
     * Starts a full 120-second countdown from now and disables the button.
     */
    public void entryUserCodeState(){
        startCountDownTime(COUNTDOWNTIME);
        button.setEnabled(false);
    }

    private void continueUserCodeState(){
        // Resumes with the time still left; if targetTime has already passed, the negative length
        // makes the first tick call exitUserCodeState.
        startCountDownTime(targetTime - System.currentTimeMillis());
        button.setEnabled(false);
    }

    public void exitUserCodeState(){
        // Clears targetTime first so updataEnableGetCaptchaCode sees no countdown and can
        // re-enable the button, then restores the label.
        countDownTimeFinish();
        updataEnableGetCaptchaCode();
        button.setText(baseAc.getString(R.string.captcha_get));
    }

    private void updataCountDownTimeTextView(long delayMillis) {
        // Integer division rounds down, so 59999 ms shows 59.
        button.setText(String.valueOf(delayMillis/1000));
    }

    private void startCountDownTime(long time) {
        long nowTime = System.currentTimeMillis();
        // Stores an absolute end time rather than a remaining count, so the remaining time can be
        // recomputed on resume; the first tick comes after 1 ms.
        targetTime = nowTime + time;
        updataCountDownTimeTextView(time);
        handler.sendEmptyMessageDelayed(0,1);
    }

    private void stopCountDownTime(){
        // Unlike countDownTimeFinish, this keeps targetTime, so a later onResume can continue the
        // countdown.
        handler.removeMessages(0);
    }

    private void countDownTimeFinish(){
        targetTime = 0;
        handler.removeMessages(0);
    }

    public String getPhone() {
        return editText_phone.getText().toString().trim();
    }

    public String getCaptcha() {
        return editText_number.getText().toString().trim();
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // A targetTime above 0 means a countdown was started and not finished; otherwise the form
        // is reset, which also sets the initial button state on the first resume.
        if (targetTime > 0){
            continueUserCodeState();
        }else{
            exitUserCodeState();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Removes pending ticks so the handler stops updating the button after the activity is
        // destroyed.
        stopCountDownTime();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
