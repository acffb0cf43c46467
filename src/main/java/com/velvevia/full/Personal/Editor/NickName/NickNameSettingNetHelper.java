/*
 * Reuses the basic-info net helper unchanged for the nickname screen.
 */
package com.velvevia.full.Personal.Editor.NickName;

import android.content.Context;

import com.velvevia.full.Personal.Editor.Home.PersonalBasicInfoNetHelper;

public class NickNameSettingNetHelper extends PersonalBasicInfoNetHelper {

	public NickNameSettingNetHelper(Context context ,NetHelperCB netHelperCB) {
		super(context, netHelperCB);
	}

	/**
	 * Adds no methods; it only gives the nickname activity its own callback type.
	 */
	public interface NetHelperCB extends PersonalBasicInfoNetHelper.NetHelperCB{
		
	}
}
