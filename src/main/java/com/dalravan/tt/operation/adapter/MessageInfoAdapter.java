/*
 * Lists the messages of one message type, one row per MessageInfoBean. The title and send time go
 * in as text, and the HTML body is rendered into a WebView through Tools.webViewLoadHtml. An icon
 * is picked from messageTypeId.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.MessageInfoBean;
import com.dalravan.tt.operation.utils.Tools;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

/*
 * 消息详情列表
 */
public class MessageInfoAdapter extends RecyclerView.Adapter<MessageInfoAdapter.ViewHolder> {

    private BaseActivity context;
    private List<MessageInfoBean> list;

    public MessageInfoAdapter(BaseActivity context, List<MessageInfoBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MessageInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An inflation failure prints its trace and returns null instead of a holder.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messageinfo, parent, false);
            return new MessageInfoAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MessageInfoAdapter.ViewHolder holder, int position) {
        MessageInfoBean bean = list.get(position);

        holder.txt_title.setText(bean.getMessageTitle());
        holder.txt_time.setText(bean.getSendTime());

        // The body is loaded on every bind, so a recycled row's WebView is refilled with the new
        // message. The value 300 is passed through unchanged to the helper.
        Tools.webViewLoadHtml(holder.webview,bean.getMessageBody(),300);

        // A String switch throws NullPointerException on null, so each bean must carry an id. Ids
        // other than the four cases leave the icon from the holder's previous bind.
        String messageTypeId = bean.getMessageTypeId();
        switch (messageTypeId){
            case "31"://到访
                holder.img.setImageResource(R.mipmap.mes_customer_branch);
                break;
            case "32"://讲座
                holder.img.setImageResource(R.mipmap.mes_speech1);
                break;
            case "33"://到期
                holder.img.setImageResource(R.mipmap.mes_expire1);
                break;
            case "34"://续交
                holder.img.setImageResource(R.mipmap.mes_renewal1);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the title, time, icon and WebView once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title,txt_time;
        ImageView img;
        WebView webview;

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
            img = itemView.findViewById(R.id.img);
            webview = itemView.findViewById(R.id.webview);

        }
    }
}
