/*
 * Turns a latitude and longitude into one address string with the platform Geocoder, through a
 * single shared instance.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

/**
 * 经纬度转地址
 */
public class GPSUtils {
    private static final GPSUtils instance = new GPSUtils();

    public static GPSUtils getInstance() {
        return instance;
    }

    /**
     * 逆地理编码，失败或无结果返回 ""
     */
    public String getAddress(Context context, double latitude, double longitude) {
        try {
            // Asks for at most one result. The lookup blocks, and an IOException or any other
            // failure falls through to the empty-string return below.
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (list != null && !list.isEmpty()) {
                Address address = list.get(0);
                StringBuilder sb = new StringBuilder();
                // Address lines are joined with no separator. getMaxAddressLineIndex is -1 when
                // there are no lines, so such an address gives an empty string.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (address.getAddressLine(i) != null) {
                        sb.append(address.getAddressLine(i));
                    }
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
