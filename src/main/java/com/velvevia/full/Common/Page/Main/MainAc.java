/*
 * Main screen activity that wires up MainLayoutHelper and MainNetHelper and reports back to itself
 * through their callbacks. On creation it shows a dialog leading to EvaluteAc when the combat
 * value is 0, and runs an update check at most once per calendar day. A newer server versionCode
 * stores the UpdataInfo and shows a notice, and confirming it starts DownloadService with the
 * package file name. On resume it exits when there is no current user, forces city selection when
 * the region is incomplete, and applies any page switch requested through onNewIntent.
 */
package com.velvevia.full.Common.Page.Main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Dialog.RequestCombatValueDialog;
import com.velvevia.full.Common.Model.UpdataInfo;
import com.velvevia.full.Common.Page.CitySelect.CitySelectAc;
import com.velvevia.full.Common.Service.DownloadService.DownloadService;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.CombatValue.Apply.EvaluteAc;
import com.velvevia.full.R;
import com.velvevia.full.Setting.DB.Bean.UpdataBean;
import com.velvevia.full.Setting.DB.Dao.UpdataDao;

import velvevia.com.sampleinject.ioc.ContentViewInject;

import java.util.Calendar;
import java.util.Date;

/** 主页 **/
@ContentViewInject(R.layout.ac_main)
public class MainAc extends BaseAc implements MainLayoutHelper.LayoutHelperCB, MainNetHelper.NetHelperCB{

	private static final String PAGE_NAME = "主页";
    private MainLayoutHelper mainLayoutHelper;

    /**
     * Values read from the "newIntent" extra in onResume; each maps to a fixed page index in
     * mainLayoutHelper.
     */
    public static final int NEW_INTENT_MATCH = 0;
    public static final int NEW_INTENT_RANK = 1;
    public static final int NEW_INTENT_GYMNASIUM = 2;
    public static final int NEW_INTENT_PERSONAL = 3;

    private MainNetHelper mainNetHelper;
    /**
     * Set by onNewIntent and consumed once in onResume, then reset to null.
     */
    private Intent newIntent;
    /**
     * Holds the version found newer in onCheckUpdataResponse so that confirmUpdata can build the
     * download from its file name.
     */
    private UpdataInfo updataInfo;

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        mainLayoutHelper = new MainLayoutHelper(baseAc, savedInstanceState, intent, this);
        return mainLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        mainNetHelper = new MainNetHelper(context, this);
        return mainNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkCombatValue();
        checkUpdata();
    }

    private void checkCombatValue() {
        if(app.getMe() != null && app.getMe().getCombatValue() == 0) {
            RequestCombatValueDialog dialog = new RequestCombatValueDialog(this, new RequestCombatValueDialog.OnRequestCombatValueListener() {
                @Override
                public void onToRequestCombatValue() {
                    startActivity(new Intent(MainAc.this, EvaluteAc.class));
                }
            });
            dialog.show();
        }
    }

    /**
     * Uses mainNetHelper, which is assigned only in getNetHelper, so that method must have run
     * before this call.
     */
    private void checkUpdata() {
        UpdataDao updataDao = new UpdataDao(this);
        UpdataBean updataBean = updataDao.get();
        boolean needCheckUpdata = true;
        if(updataBean != null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTimeInMillis(updataBean.getLastCheckDate());
            int year2 = calendar.get(Calendar.YEAR);
            int month2 = calendar.get(Calendar.MONTH);
            int day2 = calendar.get(Calendar.DAY_OF_MONTH);
            // Compares calendar dates, not elapsed time: a check stored at 23:50 yesterday allows
            // a new check at 00:10 today, while one stored at 08:00 today blocks one at 21:00.
            if(year == year2 && month == month2 && day == day2)
                needCheckUpdata = false;
        }

        if(needCheckUpdata) {
            // The date is saved before the request is sent, so a check that later fails still
            // counts for today.
            updataBean = new UpdataBean();
            updataBean.setLastCheckDate(new Date().getTime());
            updataDao.save(updataBean);
            mainNetHelper.checkUpdataSync();
        }
    }

    @Override
    public void notifyRefreshOnResume() {
        super.notifyRefreshOnResume();
        mainLayoutHelper.notifyRefreshOnResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns before checkSelectCity, which calls getRegion on app.getMe() and needs it to be
        // non-null.
        if(app.getMe() == null) {
            app.exit();
            return;
        }
        checkSelectCity();
        if(newIntent != null) {
            // A missing extra defaults to 0, which is NEW_INTENT_MATCH, so such an intent switches
            // to page 0. Any value outside 0 to 3 leaves the page unchanged.
            switch (newIntent.getIntExtra("newIntent", 0)) {
                case NEW_INTENT_MATCH:
                    mainLayoutHelper.changePageTo(0);
                    break;
                case NEW_INTENT_RANK:
                    mainLayoutHelper.changePageTo(1);
                    break;
                case NEW_INTENT_GYMNASIUM:
                    mainLayoutHelper.changePageTo(4);
                    break;
                case NEW_INTENT_PERSONAL:
                    mainLayoutHelper.changePageTo(5);
                    break;
            }
            newIntent = null;
        }
    }

    private void checkSelectCity() {
        boolean needSelectCity = true;
        String regionStr = app.getMe().getRegion();
        if(regionStr != null && regionStr.length() > 0) {
            // The region must have at least two '#'-separated parts, neither equal to the text
            // "null". "A#B" passes, while "A", "null#B" or "A#null" opens CitySelectAc.
            String regions[] = regionStr.split("#");
            if(regions.length > 1 && !regions[0].equals("null") && !regions[1].equals("null"))
                needSelectCity = false;
        }
        if(needSelectCity)
            startActivity(new Intent(this, CitySelectAc.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long lastPressBaseTime;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the recorded one finishes the activity. A slower press
        // shows the toast again and restarts the window.
        if(System.currentTimeMillis() - lastPressBaseTime > 2000) {
            ToastManager.showShortToast(this, "再按一次返回键退出");
            lastPressBaseTime = System.currentTimeMillis();
        }
        else
            finish();
    }

    @Override
    public void confirmUpdata() {
        Intent intent = new Intent(this, DownloadService.class);
        // The service receives the file name both as the app name and as the last segment of the
        // download URL.
        intent.putExtra("Key_App_Name", updataInfo.getFileName());
        intent.putExtra("Key_Down_Url", "https://app.server.example:8080/systemVersion/download/"+updataInfo.getFileName());
        startService(intent);
        ToastManager.showShortToast(this, "正在下载安装包......");
    }

    @Override
    public void onCheckUpdataResponse(boolean isSuccess, UpdataInfo updataInfo, String errorMsg) {
        if(isSuccess) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                // An installed versionCode of 5 against a server value of 6 shows the notice.
                // Equal or higher installed codes do nothing.
                if(packageInfo.versionCode < updataInfo.getVersionCode()) {
                    this.updataInfo = updataInfo;
                    mainLayoutHelper.showUpdataNotice(updataInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the error is only printed and no notice is shown.
                e.printStackTrace();
            }
        }
        else
            ToastManager.showShortToast(this, errorMsg);
    }
}
