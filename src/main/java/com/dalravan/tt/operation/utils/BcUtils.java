/*
 * Reads and writes login and session values in PrivateShardedPreference through the app context
 * held by BaseActivity, so callers pass no Context. Missing keys read as an empty string, except
 * the first-launch flag, which defaults to "no_found". JSON-backed values are parsed with Gson.
 */
package com.dalravan.tt.operation.utils;

import com.dalravan.tt.operation.javabean.CityListBean;
import com.dalravan.tt.operation.javabean.LogInUserInfoBean;
import com.dalravan.tt.operation.widget.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录信息等全局数据（读写 PrivateShardedPreference，无需传 Context）
 */
public class BcUtils {

    /**
     * Looked up on every call, because getInstance rebuilds the singleton when the app context
     * changes. With no context at all it returns an instance whose reads give their defaults and
     * whose writes are dropped.
     */
    private static PrivateShardedPreference sp() {
        return PrivateShardedPreference.getInstance(BaseActivity.getAppContext());
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    /**
     * 当前登录人信息，未登录时各字段为空串，从不返回 null
     */
    public static LogInUserInfoBean getUserInfo() {
        // Builds a JSON object from stored keys and lets Gson map it onto the bean, so these names
        // must match the bean's field or serialized names. deptId is filled from the loginDeptId
        // key.
        JSONObject json = new JSONObject();
        try {
            json.put("userId", get("userId"));
            json.put("username", get("username"));
            json.put("employeeId", get("employeeId"));
            json.put("employeeName", get("employeeName"));
            json.put("deptId", get("loginDeptId"));
            json.put("avatar", get("avatar"));
            json.put("position", get("position"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(json.toString(), LogInUserInfoBean.class);
    }

    public static String getEmpId() {
        return get("employeeId");
    }

    public static String getCityId() {
        return get("loginCityId");
    }

    public static String getSchoolId() {
        return get("loginSchoolId");
    }

    /**
     * 当前查看的客户（家长）id
     */
    public static String getParentId() {
        return get("parentId");
    }

    public static void setParentId(String parentId) {
        sp().putString("parentId", parentId);
    }

    public static List<CityListBean> getCityList() {
        // An empty stored string makes Gson return null, and malformed JSON throws; both end as an
        // empty list, so callers never get null.
        String json = get("cityList");
        List<CityListBean> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<CityListBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Stores the string unchanged; it is only parsed, and so only checked, in getCityList.
     */
    public static void setCityList(String json) {
        sp().putString("cityList", json);
    }

    /**
     * 首次启动标记："no_found" 未同意协议，"ok" 已同意
     */
    public static String getfirst() {
        return sp().getString("first", "no_found");
    }

    public static void setfirst(String first) {
        sp().putString("first", first);
    }
}
