/*
 * Screen for adding a new gymnasium. The layout helper gathers the form and the map position and
 * calls onSubmit. This activity checks the text fields, then hands the record to the network
 * helper. Its onNetResponse reply either returns the record to the caller as the activity result
 * or shows the failure. Both helpers are built in the BaseAc factory hooks with this activity as
 * their callback, and a loading indicator stays up from submit until the reply.
 */
package com.velvevia.full.Stadium.Detail.Add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.R;
import com.velvevia.full.Stadium.Model.Gymnsium;

import velvevia.com.sampleinject.ioc.ContentViewInject;

@ContentViewInject(R.layout.ac_creategymnsium)
public class CreateGymnsiumAc extends BaseAc implements CreateGymnsiumNetHelper.NetHelperCB, CreateGymnsiumLayoutHelper.LayoutHelperCB {
    private CreateGymnsiumLayoutHelper createGymnsiumLayoutHelper;
    private CreateGymnsiumNetHelper createGymnsiumNetHelper;
    /**
     * Record held between submit and server reply so the success branch can return the same object
     * the user entered; it is set only after validation passes.
     */
    private Gymnsium newGymnsium;

    @Override
    protected String getPageName() {
        return getString(R.string.creategymnsium);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        createGymnsiumLayoutHelper = new CreateGymnsiumLayoutHelper(baseAc, savedInstanceState, intent, this);
        return createGymnsiumLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        createGymnsiumNetHelper = new CreateGymnsiumNetHelper(context, this);
        return createGymnsiumNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout helper field is assigned only in getLayoutHelper, so this call depends on
        // super.onCreate having invoked that hook first; it starts location so the map can centre
        // on the device.
        createGymnsiumLayoutHelper.getLocal();
    }

    @Override
    public void onSubmit(Gymnsium gymnsium) {
        // Checks run in the order name, phone, detailed address (note), and only the first empty
        // one is reported; province, city, district and coordinates are not checked here, so they
        // may be null or zero when sent.
        if (gymnsium.getName().length() == 0) {
            ToastManager.showShortToast(this, "请输入球馆名称");
        } else if (gymnsium.getTel().length() == 0) {
            ToastManager.showShortToast(this, "请输入球馆联系电话");
        } else if (gymnsium.getNote().length() == 0) {
            ToastManager.showShortToast(this, "请输入球馆详细地址");
        } else {
            loading.show();
            newGymnsium = gymnsium;
            createGymnsiumNetHelper.createGymnsiumSync(gymnsium);
        }
    }

    @Override
    public void onNetResponse(boolean isSuccess, String msg) {
        // Dismissed on both outcomes, balancing the show in onSubmit.
        loading.dismiss();
        if (isSuccess) {
            ToastManager.showLongToast(this, "提交成功");
            Intent intent = new Intent();
            // The caller reads the saved record under the extra key "gymnasium"; on failure the
            // page stays open so the user can correct the input and submit again.
            intent.putExtra("gymnasium",newGymnsium);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastManager.showLongToast(this, "提交失败！" + msg);
        }
    }
}
