/*
 * Wraps the AMap location client to get one usable fix and hand it to a listener. startLocaltion
 * stops any running request, builds the client once with continuous high-accuracy updates every
 * 2000 ms and address lookup, then starts it. The first fix with a positive latitude or longitude
 * goes to the listener, and location then stops. onDestory releases the client, so the next start
 * builds a new one.
 */
package com.velvevia.full.Base.Page.Helper.Local;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocalHelper {
	public LocalHelper(OnLocalSuccessListener onLocalSuccessListener) {
		this.onLocalSuccessListener = onLocalSuccessListener;
	}

	private OnLocalSuccessListener onLocalSuccessListener;
	// 声明AMapLocationClient对象
	public AMapLocationClient mLocationClient = null;

	public AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			// Only fixes with latitude or longitude above zero count; a 0, 0 fix, or any fix with
			// both values at or below zero, is ignored and updates keep coming.
			if (aMapLocation != null) {
				// 得到有效坐标后回调并停止定位
				if (aMapLocation.getLatitude() > 0 || aMapLocation.getLongitude() > 0) {
					onLocalSuccessListener.onLocalSuccess(aMapLocation);
					// Stops after the first good fix even though the client is set to continuous
					// mode, so the listener gets called once per start.
					pauseLocal();
				}
			}

		}
	};

	public interface OnLocalSuccessListener {
		public void onLocalSuccess(AMapLocation aMapLocation);
	}

	/**
	 * False both before the first start and after onDestory, because the client is null then.
	 */
	public boolean isLocating() {
		return mLocationClient != null && mLocationClient.isStarted();
	}

	public void onDestory() {
		if (null != mLocationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			mLocationClient.onDestroy();
			// Cleared so that isLocating returns false and startLocaltion builds a fresh client
			// next time.
			mLocationClient = null;
		}
	}

	public void pauseLocal() {
		if (null != mLocationClient) {
			mLocationClient.stopLocation();//停止定位
		}
	}

	public void startLocaltion(Context context) {
		// Stops any running request first, so calling start again restarts updates on the same
		// client.
		pauseLocal();
		if (null == mLocationClient) {
			mLocationClient = createNewLocaltionClient(context);
		}
		//启动定位
		mLocationClient.startLocation();
	}

	private AMapLocationClient createNewLocaltionClient(Context context) {
		//初始化定位
		AMapLocationClient locationClient = new AMapLocationClient(context);
		//设置定位回调监听
		locationClient.setLocationListener(mLocationListener);
		//初始化AMapLocationClientOption对象
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置返回地址信息
		mLocationOption.setNeedAddress(true);
		//设置为连续定位
		mLocationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		mLocationOption.setWifiActiveScan(true);
		//设置是否允许模拟位置
		mLocationOption.setMockEnable(false);
		// 设置定位间隔,2000ms单位毫秒
		mLocationOption.setInterval(2000);
		//设置定位参数
		locationClient.setLocationOption(mLocationOption);
		return locationClient;
	}
}
