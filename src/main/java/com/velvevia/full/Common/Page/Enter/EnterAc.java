/*
 * Startup screen that decides where the app goes after launch. onCreate first checks whether the
 * launch came from a clicked push notification. If that push can be acted on at once, the activity
 * finishes; otherwise it waits two seconds and runs the login check. A logged-in user gets an
 * access-token refresh through EnterNetHelper, whose callbacks chain into a user-info fetch, push
 * registration and the jump to MainAc; a user without login data goes to login first. pushContent
 * links the push check to gotoMainAc, which replays the push once MainAc is opened.
 */
package com.velvevia.full.Common.Page.Enter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.example.logmanager.Log;
import com.velvevia.full.Base.Net.netbean.Token;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.Main.MainAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.velvevia.full.Setting.DB.Dao.VersionDao;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 引导界面
 */
@ContentViewInject(R.layout.ac_enter)
public class EnterAc extends BaseAc implements EnterNetHelper.EnterNetCB {
    private static final String PAGE_NAME = "初始页";

    private Handler handler = new Handler();
    private EnterNetHelper enterNetHelper;

    /**
     * Custom content of the clicked notification, or null when the launch did not come from a
     * push; read again in gotoMainAc.
     */
    private String pushContent;

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        return new EnterLayoutHelper(baseAc, savedInstanceState, intent);
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        enterNetHelper = new EnterNetHelper(context, this);
        return enterNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the push is handled here, the activity closes without the delay or any login check.
        if (handlePush()) {
            finish();
        } else {
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Returns true only when the launch came from a notification click, another activity already
     * sits below this one in the task, and the notification carries content. As task root, the
     * content is only stored, to be acted on after MainAc starts.
     */
    private boolean handlePush() {
        boolean result = false;
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            pushContent = click.getCustomContent();
            if (!isTaskRoot()) {
                if (pushContent != null) {
                    EnterPushActionHelper.onPushAction(EnterAc.this, pushContent);
                    result = true;
                }
            }
        }
        return result;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            init();
        }
    };

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    /**
     * 负责跳转到首页面
     */
    private void init() {
        initFisishAndCheckVersion();
    }

    /**
     * 启动信鸽通知
     */
    private void startXG() {
        XGPushConfig.enableDebug(this, true);
        Context context = getApplicationContext();
        // Registers with the current user's id as the account, so it must run after app.setMe has
        // stored the user.
        XGPushManager.registerPush(context, String.valueOf(app.getMe().getId()), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("success");
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("fail");
            }
        });
    }

    /**
     * 初始化完成, 并且检查版本号
     */
    private void initFisishAndCheckVersion() {
        checkVersionFinish();
    }

    /**
     * 检查版本完成
     */
    private void checkVersionFinish() {
        if (!cheakLogin()) {
            login();// 先登录
        } else {
            enterNetHelper.refreshAccessTokenSync();
        }
    }

    /**
     * 检查是否显示引导页
     */
    private boolean needShowGuide() {
        boolean result = false;
        VersionDao versionDao = new VersionDao(this);
        int version = versionDao.getVersion();
        int currentVersion = 0;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            currentVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The stored version is read before the current code is saved, and only a stored 0 makes
        // the result true; a failed package lookup saves 0.
        versionDao.save(currentVersion);
        if ((version == 0))// 要显示引导页的情况
            result = true;

        return result;
    }

    /**
     * 检查自动登录
     *
     * @return 是否有完美的登录信息
     */
    private boolean cheakLogin() {
        return app.isLogin(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 returns from login; rerunning the check sends a logged-in user on to
            // the token refresh.
            case 1://登录
                checkVersionFinish();
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        super.onLoginSuccess();
        finish();
    }

    @Override
    protected void onLoginFail() {
        super.onLoginFail();
        finish();
    }

    @Override
    public void onGetAccessToken(boolean isSuccess, Token token, String error) {
        if (isSuccess) {
            // The new token is stored before the user-info request that depends on it.
            app.setToken(this, token);
            loadUserInfo();
        } else {
            ToastManager.showShortToast(this, error);
            // A failed refresh still opens MainAc, and the invalid-token handling runs after that
            // start.
            gotoMainAc();
            onAccessTokenInvaild();
        }
    }

    @Override
    public void onGetUserInfo(boolean isSuccess, Customer customer, String error) {
        if (isSuccess) {
            // The user is stored first because push registration reads its id.
            app.setMe(customer);

            // 跳主页
            startXG();
            gotoMainAc();

        } else {
            ToastManager.showShortToast(this, error);
            app.exit();
        }
    }

    /**
     * 刷新token成功后加载用户信息
     */
    private void loadUserInfo() {
        enterNetHelper.getUserInfoSync();
    }


    /**
     * 跳主页
     */
    private void gotoMainAc() {
        // MainAc is started before the push action so the push target opens on top of it;
        // finishing removes this screen from the back stack.
        startActivity(new Intent(this, MainAc.class));
        if (pushContent != null) {
            EnterPushActionHelper.onPushAction(EnterAc.this, pushContent);
        }
        finish();
    }
}
