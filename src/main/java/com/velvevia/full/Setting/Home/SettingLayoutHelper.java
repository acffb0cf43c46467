/*
 * Binds the settings screen: the constructor sets the title, looks up the rows and the logout
 * button, shows the app's version name and registers one shared click listener on them. Clicks are
 * mapped by view id onto LayoutHelperCB methods, so the hosting activity supplies the behaviour.
 * showUpdataNotice builds an update dialog whose confirm and cancel buttons feed the same
 * listener, and those branches rely on updataNoticeDialog having been set by that call.
 */
package com.velvevia.full.Setting.Home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Common.Dialog.UpdataNoticeDialog;
import com.velvevia.full.Common.Model.UpdataInfo;
import com.velvevia.full.R;

/**
 * Layout
 */
public class SettingLayoutHelper extends LayoutHelper {

    private View layout_edit_personcenter;
    private View layout_about_us;
    private View layout_check_update;
    private View layout_update_pwd;
    private Button button_loginout;
    /**
     * Holds the dialog from the latest showUpdataNotice call; the listener's confirm and cancel
     * branches dismiss whichever dialog is stored here.
     */
    private UpdataNoticeDialog updataNoticeDialog;

    private TextView textView_version;

    private LayoutHelperCB layoutHelperCB;

    /**
     * Callback set that the host implements; each click on a bound view is forwarded to exactly
     * one of these methods.
     */
    public interface LayoutHelperCB {
        public void onEditPersonalClick();

        public void onAboutUsClick();

        public void onCheckUpdateClick();

        public void onClearCacheClick();

        public void onMotifyPwdClick();

        public void onExitLoginClick();

        public void confirmUpdata();
    }

    public SettingLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent, LayoutHelperCB layoutHelperCB) {
        super(baseAc, savedInstanceState, intent);
        setTitle(baseAc.getString(R.string.setting));

        this.layoutHelperCB = layoutHelperCB;

        button_loginout = (Button) baseAc.findViewById(R.id.button_loginout);
        layout_edit_personcenter = baseAc.findViewById(R.id.layout_edit_personcenter);
        layout_about_us = baseAc.findViewById(R.id.layout_about_us);
        layout_check_update = baseAc.findViewById(R.id.layout_check_update);
        layout_update_pwd = baseAc.findViewById(R.id.layout_update_pwd);
        textView_version = (TextView) baseAc.findViewById(R.id.TextView_version);

        try {
            // Shows the installed package's versionName with a v prefix, so versionName 1.2 is
            // shown as v1.2; if the package lookup fails, the label is blanked.
            textView_version.setText("v" + baseAc.getPackageManager().getPackageInfo(baseAc.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            textView_version.setText("");
        }

        button_loginout.setOnClickListener(onClickListener);
        layout_edit_personcenter.setOnClickListener(onClickListener);
        layout_about_us.setOnClickListener(onClickListener);
        layout_check_update.setOnClickListener(onClickListener);
        layout_update_pwd.setOnClickListener(onClickListener);
    }

    public void setCacheSize(String versionSize) {

    }

    /**
     * Creates a new dialog on every call and replaces the stored one, so only the latest dialog is
     * reachable from the listener.
     */
    public void showUpdataNotice(UpdataInfo updataInfo) {
        updataNoticeDialog = new UpdataNoticeDialog(baseAc);
        updataNoticeDialog.findViewById(R.id.Button_updata_confirm).setOnClickListener(onClickListener);
        updataNoticeDialog.findViewById(R.id.Button_updata_cancel).setOnClickListener(onClickListener);
        // Builds the version line, then a blank line, then the update notes under their own
        // heading, using CRLF line breaks.
        String noticeText = "版本：" + updataInfo.getVersionName() + "\r\n\r\n" + "更新内容：\r\n" + updataInfo.getNote();
        ((TextView) updataNoticeDialog.findViewById(R.id.TextView_updatainfo)).setText(noticeText);
        updataNoticeDialog.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to the views.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_edit_personcenter:
                    layoutHelperCB.onEditPersonalClick();
                    break;
                case R.id.layout_about_us:
                    layoutHelperCB.onAboutUsClick();
                    break;
                case R.id.layout_check_update:
                    layoutHelperCB.onCheckUpdateClick();
                    break;
                case R.id.layout_update_pwd:
                    layoutHelperCB.onMotifyPwdClick();
                    break;
                case R.id.button_loginout:
                    layoutHelperCB.onExitLoginClick();
                    break;
                // Notifies the host before dismissing; both update buttons assume showUpdataNotice
                // has stored the dialog.
                case R.id.Button_updata_confirm:
                    layoutHelperCB.confirmUpdata();
                    updataNoticeDialog.dismiss();
                    break;
                case R.id.Button_updata_cancel:
                    updataNoticeDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
