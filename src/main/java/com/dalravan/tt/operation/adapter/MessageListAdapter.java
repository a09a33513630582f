/*
 * Shows one row per message type, with its name, latest preview, send time and an unread badge.
 * Tapping a row starts MessageInfoActivity for that type. The type's id and name go in as the
 * extras "messageTypeId" and "title". Icons are chosen from the same four ids used by the detail
 * list.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.MessageInfoActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.MessageListBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

/*
 * 消息列表
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private BaseActivity context;
    private List<MessageListBean> list;

    public MessageListAdapter(BaseActivity context,List<MessageListBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation throws, the trace is printed and null is returned.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
            return new MessageListAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MessageListAdapter.ViewHolder holder, int position) {
        final MessageListBean messageListBean = list.get(position);

        holder.txt_title.setText(messageListBean.getMessageType());
        holder.txt_msg.setText(messageListBean.getSimpleContent());
        holder.txt_time.setText(messageListBean.getNewSendTime());

        // The badge is hidden only when the count is exactly the string "0"; any other value, for
        // example "3", is shown as text. Calling equals on the count means it must not be null.
        // Both branches set visibility, so a recycled row never keeps an old badge.
        if(messageListBean.getNotReadCount().equals("0")){
            holder.txt_notnum.setVisibility(View.GONE);
        }else {
            holder.txt_notnum.setVisibility(View.VISIBLE);
            holder.txt_notnum.setText(messageListBean.getNotReadCount());
        }

        // The listener captures this row's bean, so each tap opens the detail screen for the type
        // bound here. The context is the hosting activity, so startActivity needs no new-task
        // flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MessageInfoActivity.class);
                intent.putExtra("messageTypeId",messageListBean.getMessageTypeId());
                intent.putExtra("title",messageListBean.getMessageType());
                context.startActivity(intent);
            }
        });

        // A null id throws from the String switch, and ids outside the four cases keep the
        // holder's previous icon.
        String messageTypeId = messageListBean.getMessageTypeId();
        switch (messageTypeId){
            case "31"://到访
                holder.img_head.setImageResource(R.mipmap.mes_customer_branch);
                break;
            case "32"://讲座
                holder.img_head.setImageResource(R.mipmap.mes_speech);
                break;
            case "33"://到期
                holder.img_head.setImageResource(R.mipmap.mes_expire);
                break;
            case "34"://续交
                holder.img_head.setImageResource(R.mipmap.mes_renewal);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the five row views. txt_notnum is the unread badge shown or hidden in bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView txt_title;
        TextView txt_time;
        TextView txt_msg;
        TextView txt_notnum;//未读消息数

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_msg = itemView.findViewById(R.id.txt_msg);
            txt_notnum = itemView.findViewById(R.id.txt_notnum);

        }
    }
}
