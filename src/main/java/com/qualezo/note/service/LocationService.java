/*
 * Obtains a single high-accuracy location fix through the AMap SDK and broadcasts it as text on
 * EventBus. The work happens in onStartCommand rather than onHandleIntent: it builds a client and
 * a listener, then starts locating. On its first callback the listener stops and destroys the
 * client, logs any error, posts Events.ReceiveLocation on success and stops the service.
 */
package com.qualezo.note.service;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.qualezo.note.bean.LocationBean;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.HLog;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends BaseIntentService {

    public LocationService() {
        super("location");
    }

    /**
     * Left empty: the queued intent reaches this method, but the location request is already
     * running from onStartCommand.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new client is made for each start command and is released by its own listener.
        AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        AMapLocationListener mapLocationListener = aMapLocation -> {
            // Stops updates on the first callback so that only one fix is delivered, and releases
            // the client.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            if (null != aMapLocation) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    int locationType = aMapLocation.getLocationType();
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    LocationBean locationBean = new LocationBean();
                    locationBean.setProvince(aMapLocation.getProvince());
                    locationBean.setDistrict(aMapLocation.getDistrict());
                    locationBean.setCity(aMapLocation.getCity());
                    locationBean.setLon(longitude + "");
                    locationBean.setLat(latitude + "");
                    locationBean.setAddressDetail(aMapLocation.getDescription());
                    locationBean.setAddress(aMapLocation.getAoiName());
                    locationBean.setName(aMapLocation.getAoiName());
                    HLog.e(aMapLocation.toString());
                    // The event text is the city, district and AOI name joined with no separator,
                    // so "A", "B" and "C" give "ABC".
                    EventBus.getDefault().post(new Events.ReceiveLocation(aMapLocation.getCity() +aMapLocation.getDistrict()+aMapLocation.getAoiName()));
                } else {
                    HLog.e("mapErrorlocation Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
            // Runs after a success, an error or a null result, so the service ends after every
            // callback.
            stopSelf();
        };
        mLocationClient.setLocationListener(mapLocationListener);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mOption);
        mLocationClient.startLocation();
        // The super call lets IntentService queue the intent for its worker thread and return its
        // default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
