/*
 * Lists customers with their type, WeChat status, name, level, acquisition time and protection
 * expiry, and wires three taps: call, open details, and bind. The type string given at
 * construction switches behaviour: "1" shows the bind button for customers without WeChat and
 * opens CustomerInfoActivity, any other value opens CustomerInfoTeamActivity. The call and detail
 * taps first store the customer's parentId through BcUtils.setParentId, while the bind tap builds
 * a page path from the stored employee id and parentId and hands it to
 * MainActivity.instance.goToWechatApplet.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.CustomerInfoTeamActivity;
import com.dalravan.tt.operation.activity.MainActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.dialog.Dialog_Phone;
import com.dalravan.tt.operation.javabean.CustomerBean;
import com.dalravan.tt.operation.utils.BcUtils;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class CustomerMainAdapter extends RecyclerView.Adapter<CustomerMainAdapter.ViewHolder> {
    private List<CustomerBean> list;
    private BaseActivity context;
    private String type;

    public CustomerMainAdapter(BaseActivity context, List<CustomerBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_main, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CustomerBean customerBean = list.get(position);

        //获客类型
        holder.tvType.setText("客户类型:" + customerBean.getParentOrigin());

        //是否添加微信
        if (customerBean.getWx().equals("1")) {
            // getWx must be non-null; only "1" gets the linked icon and hides the bind button, any
            // other value shows the other icon.
            holder.imgVx.setImageResource(R.mipmap.wx1);
            holder.btnBang.setVisibility(View.GONE);
        } else {
            holder.imgVx.setImageResource(R.mipmap.wx2);
            if (type.equals("1")) {
                // This branch only ever makes the button visible, so for type other than "1" the
                // layout's own visibility for btnBang decides what is shown.
                holder.btnBang.setVisibility(View.VISIBLE);
            }
        }
        //客户名字
        holder.txt_name.setText(customerBean.getChildName() + customerBean.getParentName());
        // Only the exact level "无等级" gets the yellow style; every other level, including an empty
        // one, is shown in blue.
        if (customerBean.getLevel().equals("无等级")) {
            holder.txt_level.setBackgroundResource(R.drawable.line_yellow_new);
            holder.txt_level.setTextColor(Color.parseColor("#F38057"));
        } else {
            holder.txt_level.setBackgroundResource(R.drawable.line_blue_new);
            holder.txt_level.setTextColor(Color.parseColor("#5798F2"));
        }
        holder.txt_level.setText(customerBean.getLevel());

        //打电话
        holder.btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the parent id globally before the call dialog opens.
                BcUtils.setParentId(customerBean.getParentId());

                //打电话
                Dialog_Phone dialog = new Dialog_Phone(context, customerBean.getChildName(), customerBean.getParentPhone(), customerBean.getParentPhoneBZ(), true);
                dialog.show();
            }
        });

        //详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BcUtils.setParentId(customerBean.getParentId());

                // type "1" opens the personal customer detail screen; any other value opens the
                // team version.
                if (type.equals("1")) {
                    context.startAction(CustomerInfoActivity.class);
                } else
                    context.startAction(CustomerInfoTeamActivity.class);
            }
        });
        //绑定
        holder.btnBang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //员工id
                String employeeId = PrivateShardedPreference.getInstance(MainActivity.instance).getString("employeeId", "");
                // Example: employee 12 and parent 34 give
                // pages/mall/index?scene=12_4&parentId=34&joinType=bindApp.
                String url = "pages/mall/index?scene=" + employeeId + "_4&parentId=" + customerBean.getParentId() + "&joinType=bindApp";
                MainActivity.instance.goToWechatApplet(url);
            }
        });

        holder.txt_time.setText("获客时间:" + customerBean.getScanTime());

        // A missing expiry date is written back into the bean, so the bean itself holds "无" after
        // the first bind.
        if (customerBean.getExpiryDate() == null)
            customerBean.setExpiryDate("无");
        holder.txt_baohu.setText("保护期至:" + customerBean.getExpiryDate());
    }


    @Override
    public int getItemCount() {
        // Unlike the other adapters here, a null list counts as empty instead of failing.
        if (list == null)
            return 0;
        return list.size();
    }


    /**
     * Caches every view of a customer row once per created holder; btnBang is an ImageView used as
     * a button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_level, txt_name, txt_time, txt_baohu, tvType;
        private ImageView imgVx, btnBang;
        private ImageView btn_phone;

        ViewHolder(View itemView, Activity activity) {
            super(itemView);
            txt_level = itemView.findViewById(R.id.txt_level);
            imgVx = itemView.findViewById(R.id.imgVx);
            txt_name = itemView.findViewById(R.id.txt_name);
            btn_phone = itemView.findViewById(R.id.btn_phone);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_baohu = itemView.findViewById(R.id.txt_baohu);
            btnBang = itemView.findViewById(R.id.btnBang);
            tvType = itemView.findViewById(R.id.tvType);

        }
    }
}
