/*
 * Activity screen that shows the signed-in customer's profile and lets each field be edited. Row
 * taps arrive through the layout helper's callbacks, and each one starts an editor screen or a
 * gallery or camera crop flow under its own request code. onActivityResult routes by that code,
 * writes the returned value into the shared customer, redraws the layout and sends the customer to
 * the server through the net helper. Every update or avatar upload result triggers a fresh
 * user-info fetch. That fetch replaces both the local customer and the app-wide copy, then redraws
 * the layout.
 */
package com.velvevia.full.Personal.Editor.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.example.logmanager.Log;
import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Page.CitySelect.CitySelectAc;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Editor.BallAge.SportAgeSettingAc;
import com.velvevia.full.Personal.Editor.NickName.NickNameSettingAc;
import com.velvevia.full.Personal.Editor.Sex.SexSettingAc;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;
import com.lk.photogetter.CropHandler;
import com.lk.photogetter.CropHelper;
import com.lk.photogetter.CropParams;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_personalinfosetting)
public class PersonalInfoSettingAc extends BaseAc
        implements PersonalInfoSettingLayoutHelper.LayoutHelperCB,
        PersonalInfoSettingNetHelper.NetHelperCB, CropHandler {

    /**
     * Assigned in the factory methods below; onCreate uses both helpers right after
     * super.onCreate, so they must be set by then.
     */
    private PersonalInfoSettingLayoutHelper personalInfoSettingLayoutHelper;
    private PersonalInfoSettingNetHelper personalInfoSettingNetHelper;
    /**
     * Crop settings handed to the crop library through getCropParams and the CropHelper intent
     * builders.
     */
    private CropParams cropParams;
    /**
     * The customer being edited; onGetUserInfo swaps in a new object, so later edits apply to the
     * most recently fetched copy.
     */
    private Customer customer;

    @Override
    protected String getPageName() {
        return getString(R.string.personalinfo_set);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState,
                                           Intent intent) {
        personalInfoSettingLayoutHelper = new PersonalInfoSettingLayoutHelper(baseAc,
                savedInstanceState, intent, this);
        return personalInfoSettingLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        personalInfoSettingNetHelper = new PersonalInfoSettingNetHelper(context, this);
        return personalInfoSettingNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cropParams = new CropParams(this);
        // Both avatar paths below set compress to false, so they do not use these 300 by 300
        // sizes.
        cropParams.compressWidth = 300;
        cropParams.compressHeight = 300;

        // Show the cached profile at once, then refresh from the server; the fetched profile
        // arrives in onGetUserInfo.
        customer = app.getMe();
        personalInfoSettingLayoutHelper.setPersonalInfo(customer);
        personalInfoSettingNetHelper.getUserInfoSync();
    }

    @Override
    public void onSetAvatarByAlbum() {
        cropParams.enable = true;
        cropParams.compress = false;
        Intent intent = CropHelper.buildGalleryIntent(cropParams);
        // 9997 here and 9998 for the camera are routed back to CropHelper.handleResult in
        // onActivityResult.
        startActivityForResult(intent, 9997);
    }

    @Override
    public void onSetAvatarByCamera() {
        cropParams.enable = true;
        cropParams.compress = false;
        Intent intent = CropHelper.buildCameraIntent(cropParams);
        startActivityForResult(intent, 9998);
    }

    @Override
    public void onSetNickName() {
        Intent intent = new Intent(this, NickNameSettingAc.class);
        // Each editor screen receives the current customer, and its edited value comes back as a
        // single extra read in onActivityResult.
        intent.putExtra("customer", customer);
        startActivityForResult(intent, 27);
    }

    @Override
    public void onSetSex() {
        Intent intent = new Intent(this, SexSettingAc.class);
        intent.putExtra("customer", customer);
        startActivityForResult(intent, 28);
    }

    @Override
    public void onSetSportAge() {
        Intent intent = new Intent(this, SportAgeSettingAc.class);
        intent.putExtra("customer", customer);
        startActivityForResult(intent, 29);
    }

    @Override
    public void onSetRegion() {
        // No customer is passed; case 30 reads the new region from app.getMe() rather than from
        // the result intent.
        Intent intent = new Intent(this, CitySelectAc.class);
        startActivityForResult(intent, 30);
    }

    @Override
    public void onSetPhone() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each edit case acts only on RESULT_OK, and only then reads data, so a cancelled editor
        // leaves the customer unchanged.
        switch (requestCode) {
            case 27:
                if (resultCode == RESULT_OK) {
                    customer.setNickName(data.getStringExtra("nickname"));
                    personalInfoSettingLayoutHelper.setPersonalInfo(customer);
                    personalInfoSettingNetHelper.updataUserInfoSync(customer);
                }
                break;
            case 28:
                if (resultCode == RESULT_OK) {
                    // The sex and sportage extras are read as Serializable and cast to Byte.
                    customer.setSex((Byte) data.getSerializableExtra("sex"));
                    personalInfoSettingLayoutHelper.setPersonalInfo(customer);
                    personalInfoSettingNetHelper.updataUserInfoSync(customer);
                }
                break;
            case 29:
                if (resultCode == RESULT_OK) {
                    customer.setBallAge((Byte) data.getSerializableExtra("sportage"));
                    personalInfoSettingLayoutHelper.setPersonalInfo(customer);
                    personalInfoSettingNetHelper.updataUserInfoSync(customer);
                }
                break;
            case 30:
                if (resultCode == RESULT_OK) {
                    customer.setRegion(app.getMe().getRegion());
                    personalInfoSettingLayoutHelper.setPersonalInfo(customer);
                    personalInfoSettingNetHelper.updataUserInfoSync(customer);
                }
                break;
            case 9997:
            case 9998:
            // 9999 is not started in this class; all three crop codes go to
            // CropHelper.handleResult, which leads to the CropHandler callbacks below.
            case 9999:
                CropHelper.handleResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        Log.d("Crop Uri in path: " + uri.getPath());
        // The upload result comes back through onUpdataAvatarFinish.
        personalInfoSettingNetHelper.uploadAvatarSync(uri);
    }

    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {
        ToastManager.showLongToast(this, "获取图像失败: " + message);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return cropParams;
    }

    @Override
    public void onUpdataUserInfoFinish(boolean isSuccess, String msg) {
        if (!isSuccess) {
            // A null msg gives the plain failure text with no separator.
            ToastManager.showLongToast(this, "修改失败" + (msg == null ? "" : "：" + msg));
        }
        // The profile is refetched even after a failure, so the screen returns to the server's
        // state after a rejected edit.
        personalInfoSettingNetHelper.getUserInfoSync();
    }

    @Override
    public void onGetUserInfo(Customer customer) {
        this.customer = customer;
        // Also updates the app-wide customer, which later reads such as the region case take their
        // values from.
        app.setMe(customer);
        personalInfoSettingLayoutHelper.setPersonalInfo(customer);
    }

    @Override
    public void onUpdataAvatarFinish(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastManager.showShortToast(this, "修改成功");
        } else {
            ToastManager.showShortToast(this, msg);
        }
        // As with field updates, the profile is refetched whatever the outcome, so the displayed
        // avatar follows the server.
        personalInfoSettingNetHelper.getUserInfoSync();
    }
}
