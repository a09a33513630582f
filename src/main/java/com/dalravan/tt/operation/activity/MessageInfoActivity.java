/*
 * Lists the signed-in employee's messages of one type, named by the "messageTypeId" and "title"
 * extras. init reads the extras, sets the title and attaches MessageInfoAdapter to listData.
 * getMessageInfoList then fetches the messages and refills that same list in place before
 * notifying the adapter. The list instance is shared, so the adapter sees each refill without
 * being handed a new list.
 */
package com.dalravan.tt.operation.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dalravan.tt.operation.adapter.MessageInfoAdapter;
import com.dalravan.tt.operation.javabean.MessageInfoBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.SingleVolleyRequestQueue;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息详情列表：本人某一类消息（列出即已读）。Extras "messageTypeId" and "title" (both String) come from MessageListAdapter.
 */
public class MessageInfoActivity extends BaseActivity {

    private RecyclerView recycleView;
    private MessageInfoAdapter messageInfoAdapter;
    /**
     * The adapter holds this very instance, so it must be changed in place and never reassigned.
     */
    private List<MessageInfoBean> listData = new ArrayList<>();
    /**
     * Stays "" when no extras arrive, in which case the query carries an empty messageTypeId.
     */
    private String messageTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        init();
        getMessageInfoList();
    }

    private void init() {
        String title = "消息";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The two-argument getString returns the default when the key is missing, so the title
            // falls back to "消息".
            messageTypeId = extras.getString("messageTypeId", "");
            title = extras.getString("title", title);
        }
        Tools.title_init(this, title);
        recycleView = findViewById(R.id.recycleView);
        Tools.recLoad(this, recycleView, 2);
        messageInfoAdapter = new MessageInfoAdapter(this, listData);
        recycleView.setAdapter(messageInfoAdapter);
    }

    // 获取该类消息列表
    private void getMessageInfoList() {
        String url = "http://203.0.113.10/operation/messagedetail/getMessageInfoList?receiverId="
                + BcUtils.getUserInfo().getEmployeeId() + "&messageTypeId=" + messageTypeId;
        Tools.logLook("消息详情", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Tools.logLook("消息详情", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Tools.getJsonData(jsonObject)) {
                    // Clearing before refilling keeps a repeated load from duplicating entries.
                    listData.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString(i) gives each element's JSON text, which Gson maps onto
                        // MessageInfoBean fields by name.
                        listData.add(gson.fromJson(jsonArray.getString(i), MessageInfoBean.class));
                    }
                    // Runs after every rebuild, including when the server returns an empty array.
                    Tools.isListDataNot(MessageInfoActivity.this, listData);
                }
                // This also runs when getJsonData rejects the response, which just redraws the
                // unchanged list.
                messageInfoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // A parse error mid-loop skips the notify, so items added before it are not shown
                // until the adapter is next notified.
                e.printStackTrace();
            }
        }, error -> checkError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Tools.getVolleyUrlHeaders();
            }
        };
        SingleVolleyRequestQueue.getInstance(MessageInfoActivity.this).addToRequestQueue(stringRequest);
    }
}
