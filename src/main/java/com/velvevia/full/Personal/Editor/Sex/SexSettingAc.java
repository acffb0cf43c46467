/*
 * Lets the user change the sex of the Customer passed in the "customer" extra. The layout helper
 * checks the matching radio button and reports the choice as a byte through onFinish. That value
 * is written onto the same Customer, which the net helper then sends. On success the new value is
 * returned under "sex" with RESULT_OK and the screen closes; on failure the message is toasted.
 * The layout helper must be set by getLayoutHelper during super.onCreate, because onCreate uses it
 * right after.
 */
package com.velvevia.full.Personal.Editor.Sex;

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

@ContentViewInject(R.layout.ac_sexsetting)
public class SexSettingAc extends BaseAc implements SexSettingLayoutHelper.LayoutHelperCB,SexSettingNetHelper.NetHelperCB {
	private SexSettingLayoutHelper sexSettingLayoutHelper;
	private SexSettingNetHelper sexSettingNetHelper;
	
	private Customer customer;
	
	@Override
	protected String getPageName() {
		return getString(R.string.personalinfo_set_sex);
	}

	@Override
	protected LayoutHelper getLayoutHelper(BaseAc baseAc,
			Bundle savedInstanceState, Intent intent) {
		sexSettingLayoutHelper = new SexSettingLayoutHelper(baseAc, savedInstanceState, intent, this);
		return sexSettingLayoutHelper;
	}

	@Override
	protected NetHelper getNetHelper(Context context) {
		sexSettingNetHelper = new SexSettingNetHelper(context , this);
		return sexSettingNetHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must supply a Customer under "customer"; without it customer is null and the
		// next line throws.
		customer = (Customer) getIntent().getSerializableExtra("customer");
		sexSettingLayoutHelper.setSex(customer.getSex());
	}

	@Override
	public void onFinish(Byte sex) {
		// The layout helper sends 1 when male is checked and 0 otherwise, and this value goes onto
		// the Customer before the request.
		customer.setSex(sex);
		sexSettingNetHelper.updataUserInfoSync(customer);
	}

	@Override
	public void onUpdataUserInfoFinish(boolean isSuccess, String msg) {
		if (isSuccess) {
			Intent intent = new Intent();
			intent.putExtra("sex", customer.getSex());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// The screen stays open on failure, but the Customer already holds the new value.
			ToastManager.showShortToast(this, msg);
		}
	}

}
