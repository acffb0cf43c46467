/*
 * Base activity that wires each screen into the app. On creation it builds the loading dialog,
 * runs injection, registers itself with App, and asks the subclass for an optional layout helper
 * and network helper. Each lifecycle callback then goes to whichever helpers are non-null, after
 * the framework's own call, and resume and pause also record statistics. When the network helper
 * reports an invalid token, the stored token is cleared and the login screen starts with request
 * code 0, whose result decides between onLoginSuccess and onLoginFail.
 */
package com.velvevia.full.Base.Page.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.baidu.mobstat.StatService;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.App.App;
import com.velvevia.full.Common.Dialog.LoadingDialog;
import com.velvevia.full.Personal.Login.Login.LoginAc;

import velvevia.com.sampleinject.ioc.InjectUtil;

import java.io.File;

public abstract class BaseAc extends ActionBarActivity implements NetHelper.OnTokenInvaildListener, LayoutHelper.OnBackClickListener {
    protected App app;
    protected abstract String getPageName();
    private LayoutHelper layoutHelper;
    protected abstract LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle bundle, Intent intent);
    private NetHelper netHelper;
    protected abstract NetHelper getNetHelper(Context context);
    public LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = LoadingDialog.createDialog(this);
        app = (App) getApplication();
        InjectUtil.inject(this);
        // Registering with App pairs with app.remove in onDestroy.
        app.putAc(this);
        // Subclasses may return null for either helper; every forwarding call below checks for
        // null before using it.
        layoutHelper = getLayoutHelper(this,savedInstanceState,getIntent());
        netHelper = getNetHelper(this);
        // The token listener is set only when a net helper exists.
        if (netHelper != null) netHelper.setOnTokenInvaildListener(this);
    }

    /**
     * Set by notifyRefreshOnResume and consumed once in onResume, so several calls before one
     * resume cause a single onRefreshOnResume.
     */
    private boolean needRefresh;
    public void notifyRefreshOnResume(){
        needRefresh = true;
    }

    /**
     * Request code 0 is the one onActivityResult checks; SINGLE_TOP keeps a login screen already
     * on top from being stacked again.
     */
    public void login(){
        Intent intent = new Intent(this, LoginAc.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent,0);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    public void onRefreshOnResume(){

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 0:
            // Any result other than RESULT_OK, including the RESULT_CANCELED a back press gives,
            // counts as a failed login.
            if (resultCode == RESULT_OK){
                onLoginSuccess();
            }else{
                onLoginFail();
            }
            break;
        }
    }

    protected void onLoginSuccess(){
    };

    /**
     * By default a failed login calls app.exit; subclasses override this to stay open without a
     * login.
     */
    protected void onLoginFail() {
        app.exit();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (layoutHelper != null)layoutHelper.onStart();
        if (netHelper != null)netHelper.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics are recorded before the helpers resume; onPause mirrors this order with
        // onTongJiOnPause.
        onTongJiOnResume();
        if (layoutHelper != null)layoutHelper.onResume();
        if (netHelper != null)netHelper.onResume();
        if (needRefresh) {
            onRefreshOnResume();
            // Cleared after the call so the refresh runs once per notify.
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onTongJiOnPause();
        if (layoutHelper != null)layoutHelper.onPause();
        if (netHelper != null)netHelper.onPause();
    }

    protected void onTongJiOnResume(){
        StatService.onResume(this);
    }

    protected void onTongJiOnPause(){
        StatService.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (layoutHelper != null)layoutHelper.onSaveInstanceState(outState);
        if (netHelper != null)netHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (layoutHelper != null)layoutHelper.onStop();
        if (netHelper != null)netHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layoutHelper != null)layoutHelper.onDestroy();
        if (netHelper != null)netHelper.onDestroy();
        // Unregisters from App, matching putAc in onCreate.
        app.remove(this);
        Log.v("on " + getPageName() + " destory");
    }

    @Override
    public void onAccessTokenInvaild() {
        // An invalid access token also clears the cached user through setMe(null), while an
        // invalid refresh token only clears the token.
        app.setToken(this,null);
        app.setMe(null);
        login();
    }

    @Override
    public void onRefreshTokenInvaild() {
        app.setToken(this,null);
        login();
    }

    protected void share(String title, String secTitle, String text, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null or empty path sends plain text; a path that is not an existing file leaves the
        // type unset, so only the subject and text are sent.
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain");
        } else {
            File f = new File(imgPath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/png");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        // The subject falls back to title when secTitle is null; title is also the chooser
        // heading.
        intent.putExtra(Intent.EXTRA_SUBJECT, secTitle == null ? title : secTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, title));
    }
}
