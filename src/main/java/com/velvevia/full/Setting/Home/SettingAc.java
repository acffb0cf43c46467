/*
 * Settings screen that creates its layout and network helpers through the base-class hooks and
 * registers itself as the callback for both. Layout clicks open other screens, start an update
 * check or log out. The network callback compares the installed version code with the server's
 * and, if the server's is higher, stores the info and shows a notice. confirmUpdata then uses that
 * stored info, so it depends on an earlier successful check.
 */
package com.velvevia.full.Setting.Home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Model.UpdataInfo;
import com.velvevia.full.Common.Service.DownloadService.DownloadService;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Editor.Home.PersonalInfoSettingAc;
import com.velvevia.full.Personal.Login.Password.Modify.ModifyPasswordStepOneAc;
import com.velvevia.full.R;
import com.velvevia.full.Setting.AboutUs.AboutUsAc;
import com.tencent.android.tpush.XGPushManager;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 设置
 */
@ContentViewInject(R.layout.ac_setting)
public class SettingAc extends BaseAc implements SettingLayoutHelper.LayoutHelperCB, SettingNetHelper.NetHelperCB {

    /**
     * Assigned in getLayoutHelper; used to show the update notice when a newer version is found.
     */
    private SettingLayoutHelper settingLayoutHelper;
    /**
     * Null until getNetHelper runs; the click handlers below call it directly.
     */
    private SettingNetHelper settingNetHelper;

    /**
     * Set only when a check finds a higher server version code; confirmUpdata reads its file name.
     */
    private UpdataInfo updataInfo;

    @Override
    protected String getPageName() {
        return getString(R.string.setting);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // Passing this makes the activity the LayoutHelperCB, so layout clicks arrive in the
        // on...Click methods below.
        settingLayoutHelper = new SettingLayoutHelper(baseAc, savedInstanceState, intent, this);
        return settingLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        // Passing this routes update-check results to onCheckUpdataResponse.
        settingNetHelper = new SettingNetHelper(context, this);
        return settingNetHelper;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEditPersonalClick() {
        Intent intent = new Intent(this, PersonalInfoSettingAc.class);
        startActivityForResult(intent, 26);
    }

    @Override
    public void onAboutUsClick() {
        Intent intent = new Intent(this, AboutUsAc.class);
        startActivity(intent);
    }

    @Override
    public void onCheckUpdateClick() {
        // Returns at once; the result arrives later through onCheckUpdataResponse.
        settingNetHelper.checkUpdataSync();
    }

    @Override
    public void onClearCacheClick() {

    }

    @Override
    public void onMotifyPwdClick() {
        Intent intent = new Intent(this, ModifyPasswordStepOneAc.class);
        startActivityForResult(intent, 41);
    }

    @Override
    public void onExitLoginClick() {
        //删除缓存
        app.setToken(this, null);
        // The stored token and current user are cleared before the logout request is queued and
        // push is unregistered.
        app.setMe(null);

        //提交网络请求
        settingNetHelper.loginOutSync();


        //删除推送关联
        XGPushManager.unregisterPush(getApplicationContext());

        login();
    }

    @Override
    public void confirmUpdata() {
        Intent intent = new Intent(this, DownloadService.class);
        // The same file name is sent as the app name extra and appended to the download path.
        intent.putExtra("Key_App_Name", updataInfo.getFileName());
        intent.putExtra("Key_Down_Url", "https://updates.example:8080/systemVersion/download/" + updataInfo.getFileName());
        startService(intent);
    }

    @Override
    public void onCheckUpdataResponse(boolean isSuccess, UpdataInfo updataInfo, String errorMsg) {
        if (isSuccess) {
            try {
                //获得当前版本更新信息
                if (getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode < updataInfo.getVersionCode()) {
                    this.updataInfo = updataInfo;
                    settingLayoutHelper.showUpdataNotice(updataInfo);
                } else {
                    ToastManager.showShortToast(this, "当前已是最新版本");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The lookup is for the app's own package; if it fails, a toast says version info
                // is unavailable.
                e.printStackTrace();
                ToastManager.showShortToast(this, "无法获取当前版本信息");
            }
        } else {
            // errorMsg is either the FailReponseError message or the fixed network-failure text
            // from SettingNetHelper.
            ToastManager.showShortToast(this, errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                break;
        }
    }
}
