/*
 * Runs a service that asks the system LocationManager for updates from the GPS and network
 * providers and forwards each non-null fix to one registered Callback. Both startService and
 * binding lead to startLocation, and the started flag keeps the listener from being registered
 * twice. Bound clients reach the instance through Binder.getService and then call setCallback.
 * Updates arrive on the main looper, and onDestroy unregisters the listener.
 */
package com.dalravan.tt.operation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * 定位服务：向系统 LocationManager 请求位置更新，绑定方通过 setCallback 接收
 */
public class LocationServer extends Service implements LocationListener {

    public interface Callback {
        void onLocation(Location location);
    }

    public class Binder extends android.os.Binder {
        public LocationServer getService() {
            return LocationServer.this;
        }
    }

    private final Binder binder = new Binder();
    /**
     * Holds a single receiver: a later setCallback replaces the earlier one, and null stops
     * forwarding.
     */
    private Callback callback;
    private LocationManager locationManager;
    /**
     * Set once at least one provider is registered. It stays false if there is no manager, neither
     * provider exists, or permission is refused on the first provider, so a later bind or start
     * tries again.
     */
    private boolean started;

    @Override
    public IBinder onBind(Intent intent) {
        startLocation();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        return START_NOT_STICKY;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void startLocation() {
        if (started) {
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    // Asks for updates at most every 60 000 ms and only after 10 metres of
                    // movement, delivered on the main thread. When both providers exist, both are
                    // registered and the callback gets fixes from each.
                    locationManager.requestLocationUpdates(provider, 60 * 1000L, 10f, this, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            Log.e("LocationServer", "没有定位权限");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (callback != null && location != null) {
            callback.onLocation(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
