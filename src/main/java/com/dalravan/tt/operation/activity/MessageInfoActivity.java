package com.dalravan.tt.operation.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.adapter.MessageInfoAdapter;
import com.dalravan.tt.operation.javabean.MessageInfoBean;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情列表。Extras "messageTypeId" and "title" (both String) come from MessageListAdapter.
 * Minimal for now: shows the title and an empty list.
 */
public class MessageInfoActivity extends BaseActivity {

    private RecyclerView recycleView;
    private MessageInfoAdapter messageInfoAdapter;
    private List<MessageInfoBean> listData = new ArrayList<>();
    private String messageTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        init();
    }

    private void init() {
        String title = "消息";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            messageTypeId = extras.getString("messageTypeId", "");
            title = extras.getString("title", title);
        }
        Tools.title_init(this, title);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        Tools.recLoad(this, recycleView, 2);
        messageInfoAdapter = new MessageInfoAdapter(this, listData);
        recycleView.setAdapter(messageInfoAdapter);
    }
}
