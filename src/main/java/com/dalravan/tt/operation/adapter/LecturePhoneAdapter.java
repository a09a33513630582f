/*
 * Renders lecture contacts in one of two modes picked by the type string passed to the
 * constructor. "yes" binds rows from the reality-arrives list and "no" binds rows from the
 * predict-arrives list. Each mode has its own background, text color and phone icon. The same
 * string decides getItemCount, so the list that sizes the RecyclerView is the list that bind
 * reads. Tapping a row builds a Dialog_Phone from that row's bean and shows it.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.dialog.Dialog_Phone;
import com.dalravan.tt.operation.javabean.LectureBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

/*
 * 讲座通话状态列表
 */
public class LecturePhoneAdapter extends RecyclerView.Adapter<LecturePhoneAdapter.ViewHolder> {

    /**
     * Mode switch compared with equals in both bind and count, so it must not be null. Only "yes"
     * and "no" have bind branches. Any other value still takes its row count from the predict
     * list, but each row then keeps whatever the holder showed before.
     */
    private String type;
    private BaseActivity context;
    private List<LectureBean.RealityArrives> listRealityArrives;
    private List<LectureBean.PredictArrives> listPredictArrives;

    private CustomerInfobottomTagAdapter customerInfobottomTagAdapter;

    public LecturePhoneAdapter(BaseActivity context, String type, List<LectureBean.RealityArrives> listRealityArrives,
                               List<LectureBean.PredictArrives> listPredictArrives){
        this.context = context;
        this.type = type;
        this.listRealityArrives = listRealityArrives;
        this.listPredictArrives = listPredictArrives;
    }

    @Override
    public LecturePhoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation throws, the stack trace is printed and null is returned to RecyclerView in
        // place of a holder.
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lecturephone, parent, false);
            return new LecturePhoneAdapter.ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final LecturePhoneAdapter.ViewHolder holder, int position) {
        // Style and data are set together on each bind. The row index is used directly on the list
        // this mode selects, so that list must have at least getItemCount entries.
        if (type.equals("yes")) {
            holder.lin_bac.setBackgroundResource(R.drawable.line_blue);
            holder.txt_name.setTextColor(Color.parseColor("#5798F2"));
            holder.txt_namebz.setTextColor(Color.parseColor("#5798F2"));
            holder.btn_phone.setImageResource(R.mipmap.le_phone);

            final LectureBean.RealityArrives realityArrives = listRealityArrives.get(position);
            // A missing name is replaced by placeholder text written back into the bean itself.
            // The shared list keeps the placeholder from then on, and the dialog below receives it
            // rather than null.
            if (realityArrives.getParentName() == null) {
                realityArrives.setParentName("未填写");
            }
            if (realityArrives.getParentNameBz() == null) {
                realityArrives.setParentNameBz("未填写(顾问)");
            }
            holder.txt_name.setText(realityArrives.getParentName());
            holder.txt_namebz.setText(realityArrives.getParentNameBz());

            // The listener captures this row's final bean, so a tap shows the name and phone
            // fields of the row it was bound for. It is replaced on every rebind, so a recycled
            // holder never opens an older row.
            holder.lin_bac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Dialog_Phone(context,realityArrives.getParentNameBz(),realityArrives.getParentPhone(),realityArrives.getParentPhoneBz(),false).show();
                }
            });
        } else if (type.equals("no")) {
            holder.lin_bac.setBackgroundResource(R.drawable.line_orage_new);
            holder.txt_name.setTextColor(Color.parseColor("#F38057"));
            holder.txt_namebz.setTextColor(Color.parseColor("#F38057"));
            holder.btn_phone.setImageResource(R.mipmap.le_ophone);

            // Same defaulting and write-back as the reality branch, applied to the predict bean.
            final LectureBean.PredictArrives predictArrives = listPredictArrives.get(position);

            if (predictArrives.getParentName() == null) {
                predictArrives.setParentName("未填写");
            }
            if (predictArrives.getParentNameBz() == null) {
                predictArrives.setParentNameBz("未填写(顾问)");
            }
            holder.txt_name.setText(predictArrives.getParentName());
            holder.txt_namebz.setText(predictArrives.getParentNameBz());

            holder.lin_bac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Dialog_Phone(context,predictArrives.getParentNameBz(),predictArrives.getParentPhone(),predictArrives.getParentPhoneBz(),false).show();
                }
            });
        }
    }

    /**
     * Only "yes" selects the reality list. Every other value, including "no", counts the predict
     * list, so that list must be non-null whenever the mode is not "yes".
     */
    @Override
    public int getItemCount() {
        if (type.equals("yes")) {
            return listRealityArrives.size();
        } else {
            return listPredictArrives.size();
        }
    }

    /**
     * Holds the row views, looked up once per inflated item. btn_type is looked up but never
     * changed by this adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name;
        TextView txt_namebz;
        LinearLayout lin_bac;
        ImageView btn_type;
        ImageView btn_phone;

        ViewHolder(View itemView, Activity context) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_namebz = itemView.findViewById(R.id.txt_namebz);
            lin_bac = itemView.findViewById(R.id.lin_bac);
            btn_type = itemView.findViewById(R.id.btn_type);
            btn_phone = itemView.findViewById(R.id.btn_phone);
        }
    }
}
