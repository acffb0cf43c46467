/*
 * Supplies popup sizes for two styles; each method returns FILL_PARENT and ignores the activity
 * argument.
 */
package com.velvevia.full.Common.Popup.DataPickup;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹出窗体渲染.
 */
public class PopupRender {
	public static int getStyleOnePopupWidth(Activity activity) {
		// FILL_PARENT is the older name for MATCH_PARENT.
		return WindowManager.LayoutParams.FILL_PARENT;
	}

	public static int getStyleOnePopupHeight(Activity activity) {
		return WindowManager.LayoutParams.FILL_PARENT;
	}

	public static int getStyleTwoPopupWidth(Activity activity) {
		return WindowManager.LayoutParams.FILL_PARENT;
	}

	public static int getStyleTwoPopupHeight(Activity activity) {
		return WindowManager.LayoutParams.FILL_PARENT;
	}

}
