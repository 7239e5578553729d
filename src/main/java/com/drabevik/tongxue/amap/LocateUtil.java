/*
 * Uses the AMap location SDK to get a single position fix. startLocate requests repeating updates
 * to this listener. The first AMapLocation whose error code is 0 saves the address, road and
 * district into fields, reports the city and coordinates to the LocateCallBack, and then stops the
 * updates. setLocateCallBack must be called before any update arrives, because both result
 * branches call the callback. stopLocate depends on startLocate having created the proxy first.
 */
package com.drabevik.tongxue.amap;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocateUtil implements AMapLocationListener {

	private Context mContext;

	/**
	 * These fields stay empty strings until the first successful update fills them.
	 */
	private String addressDesc = "";
	private String road = "";
	private String district = "";

	private LocationManagerProxy mLocationManagerProxy;

	private LocateCallBack mLocateCallBack;

	public LocateUtil(Context context) {
		this.mContext = context.getApplicationContext();
	}

	public void setLocateCallBack(LocateCallBack locateCallBack) {
		this.mLocateCallBack = locateCallBack;
	}

	public String getAddressDesc() {
		return addressDesc;
	}

	public String getRoad() {
		return road;
	}

	public String getDistrict() {
		return district;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null
				&& aMapLocation.getAMapException().getErrorCode() == 0) {
			String addressDesc = aMapLocation.getAddress();
			// Falls back to the city when the full address is empty; for example, an empty address
			// with a city set stores just the city as addressDesc.
			if (TextUtils.isEmpty(addressDesc)) {
				addressDesc = aMapLocation.getCity();
			}

			district = aMapLocation.getDistrict();
			road = aMapLocation.getRoad();
			this.addressDesc = addressDesc;

			mLocateCallBack.onLocationSuccess(aMapLocation.getCity(),
					aMapLocation.getLongitude(), aMapLocation.getLatitude());

			stopLocate();
		} else {
			// Updates are not stopped on this branch, so each later failed update calls
			// onLocationFail again until one succeeds.
			mLocateCallBack.onLocationFail("定位失败...");
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	};

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	/**
	 * 高徳API定位开始
	 */
	public void startLocate() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
		mLocationManagerProxy.setGpsEnable(true);
		// 此方法为每2秒更新一次定位
		mLocationManagerProxy.requestLocationData(
				"lbs", 2000, 15, this);
	}

	/**
	 * 高徳API定位停止
	 */
	public void stopLocate() {
		mLocationManagerProxy.removeUpdates(this);
		mLocationManagerProxy.destroy();
	}

	public interface LocateCallBack {
		void onLocationSuccess(String city, double longitude, double latitude);

		void onLocationFail(String reason);
	}

}
