/*
 * Drives the login screen by acting as the listener for both helpers it creates. LoginLayoutHelper
 * reports user actions through OnOprationListener, and LoginNetHelper reports server replies
 * through OnLoginReponseListener. A submit shows the loading dialog and starts the login request.
 * On success the token is stored on app and user info is fetched. Only when that also succeeds is
 * the customer stored, push registered and MainAc opened while this page finishes. Each failure
 * dismisses loading and shows a toast.
 */
package com.velvevia.full.Personal.Login.Login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Login.Password.Modify.ModifyPasswordStepOneAc;
import com.velvevia.full.Personal.Login.Regist.RegistStepOneAc;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.tencent.android.tpush.XGPushManager;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_login)
public class LoginAc extends BaseAc implements LoginLayoutHelper.OnOprationListener, LoginNetHelper.OnLoginReponseListener {

    private LoginLayoutHelper loginLayoutHelper;
    private LoginNetHelper loginNetHelper;

    @Override
    protected String getPageName() {
        return getString(R.string.login);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Kept in a field so onActivityResult can fill in the inputs after registration.
        loginLayoutHelper = new LoginLayoutHelper(baseAc, savedInstanceState, intent, this);
        return loginLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Kept in a field so onLoginSubmit and getUserInfo can start requests on it.
        loginNetHelper = new LoginNetHelper(context, this);
        return loginNetHelper;
    }

    @Override
    public void onForgotPassword() {
        // Request code 40 has no case in onActivityResult and falls to its default branch.
        startActivityForResult(new Intent(this, ModifyPasswordStepOneAc.class), 40);
    }

    @Override
    public void onLoginSubmit(String phone, String pwd) {
        // The dialog stays up through a successful login and the user info request that follows.
        // It is dismissed in every other callback.
        loading.show();
        loginNetHelper.startLogin(phone, pwd);
    }

    @Override
    public void onNormalRegist() {
        startActivityForResult(new Intent(this, RegistStepOneAc.class), 2);
    }

    @Override
    public void onQQRegist() {

    }

    @Override
    public void onWeixinRegist() {

    }

    private void getUserInfo() {
        // The reply arrives through onGetUserInfo, which is where the loading dialog is finally
        // dismissed.
        loginNetHelper.getUserInfoSync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // On a successful registration, the returned "tel" and "pwd" extras prefill
                    // the login fields. The user still has to press login.
                    loginLayoutHelper.setLoginInput(data.getStringExtra("tel"), data.getStringExtra("pwd"));
                }
                break;

            default:
                break;
        }
    }

    //登陆回调
    @Override
    public void onLoginResponse(boolean isSuccess, Token token, String errorMsg) {
        if (isSuccess) {
            // The token is saved before user info is requested. The loading dialog is left showing
            // here.
            app.setToken(this, token);
            getUserInfo();
        } else {
            loading.dismiss();
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onGetUserInfo(boolean isSuccess, Customer customer, String errorMsg) {
        loading.dismiss();
        if (isSuccess) {
            app.setMe(customer);
            //登录信鸽推送
            XGPushManager.registerPush(getApplicationContext(), String.valueOf(app.getMe().getId()));
            Intent intent = new Intent(this, MainAc.class);
            intent.putExtra("newIntent", 0);
            // With CLEAR_TOP, activities above an existing MainAc in the task are removed. finish
            // then takes this login page off the stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastManager.showLongToast(this, errorMsg);
        }
    }

    @Override
    public void onAccessTokenInvaild() {
        loading.dismiss();
        ToastManager.showLongToast(this, getString(R.string.login_failed));
    }

    @Override
    public void onRefreshTokenInvaild() {
        loading.dismiss();
        ToastManager.showLongToast(this, getString(R.string.login_failed));
    }
}
