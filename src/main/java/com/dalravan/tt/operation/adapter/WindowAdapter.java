/*
 * Builds the custom info window for AMap markers and can place a phone call from it. getInfoWindow
 * shows the marker title, and a marker with a snippet also gets the bubble background and a phone
 * icon whose tap passes the snippet to call. call dials only when CALL_PHONE is already granted;
 * otherwise checkPermission requests it with REQUEST_CALL_PERMISSION and no call is made. The
 * marker and info-window click handlers only log.
 */
package com.dalravan.tt.operation.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dalravan.tt.operation.activity.R;

/**
 * @Description 信息窗口的适配器
 */
public class WindowAdapter implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener {
    private static final String TAG = "WindowAdapter";
    private Activity context;

    public WindowAdapter(Activity context) {
        this.context = context;
    }

    /**
     * 加载信息窗口内容View
     *
     * @param marker：Marker对象
     * @return 信息窗口内容View
     * @Derscription 创建信息窗口的布局View，此布局自定义
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated without a parent because the map, not a view group, takes the returned view;
        // each call builds a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
        LinearLayout infoLayout = view.findViewById(R.id.info_layout);
        TextView name = view.findViewById(R.id.info_name);
        name.setText(marker.getTitle());
        ImageView phone = view.findViewById(R.id.info_phone);

        // The snippet doubles as the phone number: without one, the bubble has no background and
        // no phone icon.
        if (marker.getSnippet() == null) {//动态设置气泡背景
            infoLayout.setBackground(null);
            phone.setVisibility(View.GONE);
        } else {
            infoLayout.setBackground(context.getDrawable(R.drawable.info_shape));
            phone.setVisibility(View.VISIBLE);
        }
        // The snippet is read at tap time, not when the window is built.
        phone.setOnClickListener(view1 -> {
            call(marker.getSnippet());
        });
        Log.e(TAG, "getInfoWindow: " + marker.getTitle());
        Log.e(TAG, "getInfoWindow: " + marker.getSnippet());
        Log.e(TAG, "getInfoWindow: " + marker.getPosition().latitude);
        Log.e(TAG, "getInfoWindow: " + marker.getPosition().longitude);
        return view;
    }
    public static final int REQUEST_CALL_PERMISSION = 10111;//打电话的请求码
    /**
     * 打电话
     */
    public void call(String phone) {
        // If the permission is missing, the request is started and nothing is dialled; this method
        // does not retry once the permission is granted.
        if (checkPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {//判断是否有权限
            Intent intent = new Intent(Intent.ACTION_CALL);//用intent启动拨打电话
            // ACTION_CALL dials at once without the dialer's confirmation, which is why CALL_PHONE
            // is required.
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.e(TAG, "Marker被点击了");
        // Returning false lets the map apply its default handling of the marker click.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e(TAG, "InfoWindow被点击了");
    }

    /**
     * Returns true only if the permission is already granted. If it is missing, a request is
     * started and false returns at once, since the grant result reaches the activity later.
     */
    public boolean checkPermission(String permission, int requestCode) {//判断是否有权限
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        }
        return granted;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
