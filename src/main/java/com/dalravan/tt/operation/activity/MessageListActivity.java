/*
 * Shows the signed-in user's messages in a RecyclerView. init sets the title, the back button and
 * the adapter once. Every onResume calls getMessageList, which sends a GET through the shared
 * Volley queue. When Tools.getJsonData accepts the reply, it refills listData from the reply's
 * data array and refreshes the adapter. Both the title-bar back button and the hardware back key
 * open MainActivity and finish this screen.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dalravan.tt.operation.adapter.MessageListAdapter;
import com.dalravan.tt.operation.javabean.MessageListBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {

    private RecyclerView recycleView;
    private MessageListAdapter messageListAdapter;
    /**
     * This is the same list object that init hands to the adapter; getMessageList clears and
     * refills it in place and never assigns a new list.
     */
    private List<MessageListBean> listData = new ArrayList<MessageListBean>();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        init();
    }

    private void init(){
        Tools.title_init(MessageListActivity.this,"消息");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startAction(MainActivity.class);
                finish();
            }
        });
        recycleView = findViewById(R.id.recycleView);
        Tools.recLoad(MessageListActivity.this, recycleView, 2);
        messageListAdapter = new MessageListAdapter(this, listData);
        recycleView.setAdapter(messageListAdapter);
    }

    /**
     * The back key is handled here: it opens MainActivity, finishes, and returns false without
     * calling super. Other keys fall through to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.startAction(MainActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume, not onCreate, fetches the list again each time the screen returns
        // to the foreground.
        getMessageList();
    }

    // 获取消息列表
    private void getMessageList(){
        // receiverId is the current user's employee id from BcUtils, appended to the query string
        // without encoding.
        String url = "http://203.0.113.10/operation/messagedetail/getMessageList?receiverId=" + BcUtils.getUserInfo().getEmployeeId();
        Tools.logLook("消息列表", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
        new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                Tools.logLook("消息列表", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (Tools.getJsonData(jsonObject)) {
                        // The list is cleared only after the reply passes Tools.getJsonData, so a
                        // rejected reply keeps the previous messages.
                        listData.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for(int i = 0; i < jsonArray.length(); i++){
                            // Each array element is read back as JSON text with getString, and
                            // Gson maps it onto MessageListBean.
                            MessageListBean messageListBean = gson.fromJson(jsonArray.getString(i), MessageListBean.class);
                            listData.add(messageListBean);
                        }
                        Tools.isListDataNot(MessageListActivity.this, listData);
                    }
                    // This refresh runs whether or not the reply was accepted. If parsing throws,
                    // the catch skips it and only prints the trace.
                    messageListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures go to BaseActivity's checkError, and the list is left
                // unchanged.
                checkError(error);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageListActivity.this).addToRequestQueue(stringRequest);

    }
}
