/*
 * Shows today's punch-in points for the signed-in employee's team on an AMap map. onCreate builds
 * a MapView in code, hosts it in the fl_map frame and wires one WindowAdapter for info windows,
 * marker clicks and info-window clicks. It then calls getPunchInList, which adds one marker per
 * point, titled with the name and with the phone as its snippet, and fits the camera around all of
 * them. The lifecycle overrides forward each activity callback to the MapView, which the map SDK
 * requires.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dalravan.tt.operation.adapter.WindowAdapter;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打卡统计（菜单 22003 / 30001）：高德地图上标出本团队今日的打卡点，标记标题为姓名、snippet 为电话，
 * 点标记由 WindowAdapter 显示信息窗口（可拨打电话）。
 */
public class PunchInStatisticsMapActivity extends BaseActivity {
    private MapView mapView;
    private AMap aMap;
    private WindowAdapter windowAdapter;
    /**
     * 当前地图上的打卡点标记
     */
    List<Marker> markers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_in_map);
        Tools.title_init(this, "打卡统计");
        mapView = new MapView(this);
        ((FrameLayout) findViewById(R.id.fl_map)).addView(mapView);
        // The MapView receives the saved state before getMap() and any map setup.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        windowAdapter = new WindowAdapter(this);
        aMap.setInfoWindowAdapter(windowAdapter);
        // One WindowAdapter object serves as the info-window adapter, the marker-click listener
        // and the info-window-click listener.
        aMap.setOnMarkerClickListener(windowAdapter);
        aMap.setOnInfoWindowClickListener(windowAdapter);
        getPunchInList();
    }

    /**
     * 团队打卡点：name, phone, latitude, longitude
     */
    private void getPunchInList() {
        Tools.showWaitDialog(this);
        String url = "http://203.0.113.10/operation/operatesignin/getPunchInList?employeeId=" + BcUtils.getUserInfo().getEmployeeId();
        Tools.logLook("打卡统计", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Tools.dismissWaitDialog();
            Tools.logLook("打卡统计", response);
            try {
                JSONObject obj = new JSONObject(response);
                if (Tools.getJsonData(obj)) {
                    JSONArray array = obj.getJSONArray("data");
                    LatLngBounds.Builder bounds = LatLngBounds.builder();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject point = array.getJSONObject(i);
                        // The coordinates arrive as strings; a missing or non-numeric value throws
                        // and stops the loop, so earlier markers stay on the map but the camera is
                        // not moved.
                        LatLng latLng = new LatLng(Double.parseDouble(point.getString("latitude")), Double.parseDouble(point.getString("longitude")));
                        markers.add(aMap.addMarker(new MarkerOptions().position(latLng).title(point.getString("name")).snippet(point.getString("phone"))));
                        bounds.include(latLng);
                    }
                    // The bounds are built only when at least one point was included; an empty
                    // array just shows a toast.
                    if (markers.isEmpty()) {
                        Tools.showToastStr("今日暂无打卡");
                    } else {
                        // Fits every marker into view with 100 pixels of padding on each side.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, this::checkError) {
            @Override
            public Map<String, String> getHeaders() {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must follow the activity lifecycle; onResume resumes map rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state next to the activity's.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources when the activity is destroyed.
        mapView.onDestroy();
    }
}
