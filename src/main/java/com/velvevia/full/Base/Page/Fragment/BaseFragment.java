/*
 * Serves as the base for fragments that hand layout and network work to helper objects, built once
 * per fragment instance. On the first onCreateView it inflates the layout from getContentViewId,
 * asks the subclass for a LayoutHelper and a NetHelper, registers itself for token-invalid
 * callbacks and creates a loading dialog. Later calls return the same view. Each lifecycle
 * callback forwards to whichever helpers are non-null, after the framework super call. It also
 * records Baidu statistics on resume and pause, can run a one-time refresh on the next resume, and
 * sends share intents.
 */
package com.velvevia.full.Base.Page.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.App.App;
import com.velvevia.full.Common.Dialog.LoadingDialog;

import java.io.File;

public abstract class BaseFragment extends Fragment implements NetHelper.OnTokenInvaildListener{

    protected App app;
    private BaseAc baseAc;
    private View contentView;
    private LayoutHelper layoutHelper;
    private NetHelper netHelper;
    public LoadingDialog loading;
    /**
     * Set by notifyRefreshOnResume and cleared in onResume right after onRefreshOnResume runs, so
     * one request produces one refresh.
     */
    private boolean needRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, helpers and dialog are kept when the fragment's view is destroyed. When the
        // view is recreated, the cached view is returned and nothing is rebuilt, so
        // savedInstanceState reaches the layout helper only on the first call.
        if (contentView == null) {

            /*
            Activity
             */

            baseAc = (BaseAc) getActivity();

            // These casts require the hosting activity to be a BaseAc and its application to be an
            // App; anything else throws ClassCastException here.
            app =(App) baseAc .getApplication();

            /*
            创建contentView
             */

            contentView = inflater.inflate(getContentViewId(), null);

            /*
            创建Helper
             */

            layoutHelper = getLayoutHelper(baseAc, this, contentView, savedInstanceState);
            // A subclass may return null for either helper, and every forwarding call below checks
            // for null first.
            netHelper = getNetHelper(baseAc);
            if (netHelper != null) {
                netHelper.setOnTokenInvaildListener(this);
            }
            loading = LoadingDialog.createDialog(inflater.getContext());
        }
        Log.v(getPageName() + " created");
        return contentView;
    }

    protected abstract String getPageName();

    protected abstract int getContentViewId();

    protected abstract LayoutHelper getLayoutHelper(BaseAc baseAc, BaseFragment baseFragment, View contentView, Bundle savedInstanceState);

    /**
     * Receives the activity as the Context; if it returns null, no token-invalid callbacks are
     * wired to this fragment.
     */
    protected abstract NetHelper getNetHelper(Context context);

    public void login(){
        baseAc.login();
    }

    /**
     * Repeated calls before the next resume still produce only one onRefreshOnResume, because the
     * flag is a single boolean.
     */
    public void notifyRefreshOnResume(){
        needRefresh = true;
    }

    public void onStart() {
        super.onStart();

        if (layoutHelper != null) {
            layoutHelper.onStart();
        }

        if (netHelper != null) {
            netHelper.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics are recorded before the helpers resume; the hook is protected, so a subclass
        // can override it to change or skip reporting.
        onTongJiOnResume();
        if (layoutHelper != null) {
            layoutHelper.onResume();
        }

        if (netHelper != null) {
            netHelper.onResume();
        }

        // Runs after both helpers have resumed, so a refresh can use them in their resumed state.
        if(needRefresh){
            onRefreshOnResume();
            needRefresh = false;
        }
    }

    /**
     * Empty hook that subclasses override to reload their data after notifyRefreshOnResume was
     * called.
     */
    public void onRefreshOnResume(){

    }

    protected void onTongJiOnResume() {
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        onTongJiOnPause();
        if (layoutHelper != null) {
            layoutHelper.onPause();
        }

        if (netHelper != null) {
            netHelper.onPause();
        }
    }

    protected void onTongJiOnPause() {
        StatService.onPause(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (layoutHelper != null) {
            layoutHelper.onSaveInstanceState(outState);
        }

        if (netHelper != null) {
            netHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (layoutHelper != null) {
            layoutHelper.onStop();
        }

        if (netHelper != null) {
            netHelper.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layoutHelper != null) {
            layoutHelper.onDestroy();
        }

        if (netHelper != null) {
            netHelper.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAccessTokenInvaild() {
        // Both token failures clear the stored token for the activity and then send the user to
        // login through the activity.
        app.setToken(baseAc, null);
        login();
    }

    @Override
    public void onRefreshTokenInvaild() {
        app.setToken(baseAc, null);
        login();
    }

    /**
     * Opens a share chooser titled with title, and the subject is secTitle or title when secTitle
     * is null. A null or empty imgPath shares plain text. The image/png type and the file stream
     * are added only when imgPath names an existing regular file.
     */
    protected void share(String title, String secTitle, String text, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain");
        }else {
            File f = new File(imgPath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/png");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, secTitle == null ? title : secTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, title));
    }
}
