/*
 * Edits the ball age of a Customer passed in through the intent. The layout helper shows the
 * current age and calls onFinish with the entered value; the activity writes that value into the
 * customer and asks the net helper to update the user info. When onUpdataUserInfoFinish reports
 * success, the new age goes back to the caller under "sportage" with RESULT_OK and the page
 * closes. On failure a toast shows the message and the page stays open.
 */
package com.velvevia.full.Personal.Editor.BallAge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvevia.full.Base.Page.Activity.BaseAc;
import com.velvevia.full.Base.Page.Helper.Layout.LayoutHelper;
import com.velvevia.full.Base.Page.Helper.Net.NetHelper;
import com.velvevia.full.Common.Toast.ToastManager;
import com.velvevia.full.Personal.Model.Customer;
import com.velvevia.full.R;

import velvevia.com.sampleinject.ioc.ContentViewInject;

/**
 * 球龄编辑
 */
@ContentViewInject(R.layout.ac_sportagesetting)
public class SportAgeSettingAc extends BaseAc implements SportAgeSettingLayoutHelper.LayoutHelperCB,SportAgeSettingNetHelper.NetHelperCB {
    private SportAgeSettingLayoutHelper sportAgeSettingLayoutHelper;     //辅助类
    private SportAgeSettingNetHelper sportAgeSettingNetHelper;        //辅助类
    private Customer customer;                                       //数据

    @Override
    protected String getPageName() {
        return getString(R.string.personalinfo_set_sportage);
    }

    @Override
    protected LayoutHelper getLayoutHelper(BaseAc baseAc, Bundle savedInstanceState, Intent intent) {
        // The activity is the callback for both helpers, and the fields set here are used in
        // onCreate after super.onCreate.
        sportAgeSettingLayoutHelper = new SportAgeSettingLayoutHelper(baseAc,savedInstanceState,intent,this);
        return sportAgeSettingLayoutHelper;
    }

    @Override
    protected NetHelper getNetHelper(Context context) {
        sportAgeSettingNetHelper = new SportAgeSettingNetHelper(context,this);
        return sportAgeSettingNetHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a Customer extra named "customer", which the next line reads from directly.
        customer = (Customer) getIntent().getSerializableExtra("customer");
        sportAgeSettingLayoutHelper.setSportAge(customer.getBallAge());
    }

    @Override
    public void onFinish(Byte sportAge) {
        //数据改变了
        customer.setBallAge(sportAge);
        sportAgeSettingNetHelper.updataUserInfoSync(customer);

    }

    @Override
    public void onUpdataUserInfoFinish(boolean isSuccess, String msg) {
        if (isSuccess) {
            //成功，设置活动结果
            Intent intent = new Intent();
            // Read back from customer, which already holds the value that was sent to the server.
            intent.putExtra("sportage",customer.getBallAge());
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
        else {
            //失败啦
            ToastManager.showShortToast(this,msg);
        }
    }
}
