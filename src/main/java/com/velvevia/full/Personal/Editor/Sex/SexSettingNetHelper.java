/*
 * Reuses the basic-info net helper unchanged for the sex screen.
 */
package com.velvevia.full.Personal.Editor.Sex;

import android.content.Context;

import com.velvevia.full.Personal.Editor.Home.PersonalBasicInfoNetHelper;

public class SexSettingNetHelper extends PersonalBasicInfoNetHelper {

	public SexSettingNetHelper(Context context ,NetHelperCB netHelperCB) {
		super(context, netHelperCB);
	}

	/**
	 * Adds no methods; it only gives the sex activity its own callback type.
	 */
	public interface NetHelperCB extends PersonalBasicInfoNetHelper.NetHelperCB{
		
	}
}
