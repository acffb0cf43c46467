/*
 * Lets the user change the nickname of the Customer passed in the "customer" extra. The layout
 * helper shows the current name and reports the edited text through onFinish. That text is written
 * onto the same Customer, which the net helper then sends. onUpdataUserInfoFinish either returns
 * the new nickname to the caller with RESULT_OK and closes, or shows the error. onCreate uses the
 * layout helper right after super.onCreate, so getLayoutHelper must have set it by then.
 */
package com.velvevia.full.Personal.Editor.NickName;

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

@ContentViewInject(R.layout.ac_nicknamesetting)
public class NickNameSettingAc extends BaseAc implements NickNameSettingLayoutHelper.LayoutHelperCB,NickNameSettingNetHelper.NetHelperCB {

	private NickNameSettingLayoutHelper nickNameSettingLayoutHelper;
	private NickNameSettingNetHelper nickNameSettingNetHelper;
	private Customer customer;

	@Override
	protected String getPageName() {
		return getString(R.string.personalinfo_set_nickname);
	}

	@Override
	protected LayoutHelper getLayoutHelper(BaseAc baseAc,
			Bundle savedInstanceState, Intent intent) {
		nickNameSettingLayoutHelper = new NickNameSettingLayoutHelper(
				baseAc, savedInstanceState, intent, this);
		return nickNameSettingLayoutHelper;
	}

	@Override
	protected NetHelper getNetHelper(Context context) {
		nickNameSettingNetHelper = new NickNameSettingNetHelper(context ,this);
		return nickNameSettingNetHelper;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put a Customer under "customer"; without it customer is null and the
		// next line throws.
		customer = (Customer) getIntent().getSerializableExtra("customer");
		nickNameSettingLayoutHelper.setNickName(customer.getNickName());
	}

	@Override
	public void onFinish(String nickname) {
		// The Customer is changed before the request, so after a failure it already holds the new
		// name and a second tap sends it again.
		customer.setNickName(nickname);
		nickNameSettingNetHelper.updataUserInfoSync(customer);
	}

	@Override
	public void onUpdataUserInfoFinish(boolean isSuccess, String msg) {
		if (isSuccess) {
			Intent intent = new Intent();
			// The result is read back from the Customer, so it carries exactly the nickname that
			// was sent.
			intent.putExtra("nickname", customer.getNickName());
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// On failure the screen stays open with the edited text, so the user can retry.
			ToastManager.showShortToast(this, msg);
		}
	}
	
	
}
