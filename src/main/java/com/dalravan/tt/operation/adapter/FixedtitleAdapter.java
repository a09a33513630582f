/*
 * Binds a list of String arrays to rows of the item_fixedtitle layout and shows one, two or three
 * text columns, chosen by the type passed at construction. Rows alternate between white and a
 * light tint by position. When a group-type list is given, the entry at the same index sets the
 * second column's text color. The holder exposes its views publicly, and the adapter keeps the
 * last holder it created and the last bound row array in fields.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

import java.util.List;

public class FixedtitleAdapter extends RecyclerView.Adapter<FixedtitleAdapter.ViewHolder> {
    private Context context;
    private List<String[]> list;
    /**
     * 1 shows only the first column, 2 the first two and 3 all three. For any other value,
     * visibility stays as the recycled view left it, and only the first column's text is set.
     */
    private int type;
    /**
     * Optional and indexed like list. When it is non-empty, it must have at least as many entries
     * as list, because onBindViewHolder reads it with the same position.
     */
    private List<String> listGroupType;
    public TitleOnClick titleOnClick;

    /**
     * This constructor leaves listGroupType and titleOnClick null, so every row's second column
     * falls back to the blue color.
     */
    public FixedtitleAdapter(Context context, List<String[]> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public FixedtitleAdapter(Context context, List<String[]> list, int type, List<String> listGroupType, TitleOnClick titleOnClick) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.listGroupType = listGroupType;
        this.titleOnClick = titleOnClick;
    }

    /**
     * The last holder this adapter created, and the last bound row (static, shared by all
     * instances).
     */
    ViewHolder viewHolder;
    static String[] strings;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // only so the layout params of the row's root resolve.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixedtitle, parent, false);
            viewHolder = new ViewHolder(inflate, context);
            return viewHolder;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Even positions are white and odd positions tinted: rows 0 and 2 are white, and row 1 is
        // tinted.
        if (position % 2 == 0) {
            holder.ll_title_layout.setBackgroundResource(R.color.white_ffffff);
        } else {
            holder.ll_title_layout.setBackgroundResource(R.color.gray_1f90c9fa);
        }
        // Only "2" selects the lable color. "1", any other string and a missing group list all
        // give blue, so the branches mainly differ for "2".
        if (listGroupType != null && listGroupType.size() > 0) {
            if ("1".equals(listGroupType.get(position))) {
                holder.txt_branch.setTextColor(context.getResources().getColor(R.color.blue_5798F2));
            } else if ("2".equals(listGroupType.get(position))) {
                holder.txt_branch.setTextColor(context.getResources().getColor(R.color.lable));
            } else {
                holder.txt_branch.setTextColor(context.getResources().getColor(R.color.blue_5798F2));
            }
        } else {
            holder.txt_branch.setTextColor(context.getResources().getColor(R.color.blue_5798F2));
        }
        strings = list.get(position);
        // Set before the switch so the first column gets text even when type matches no case.
        holder.txt_code.setText(strings[0]);
        switch (type) {
            case 1:
                holder.txt_code.setVisibility(View.VISIBLE);
                holder.txt_branch.setVisibility(View.GONE);
                holder.txt_expand.setVisibility(View.GONE);
                holder.txt_code.setText(strings[0]);
                break;
            // Cases 2 and 3 read strings[1] and strings[2], so each row array must have at least 2
            // or 3 elements. A shorter array throws ArrayIndexOutOfBoundsException during binding.
            case 2:
                holder.txt_branch.setVisibility(View.VISIBLE);
                holder.txt_expand.setVisibility(View.GONE);
                holder.txt_code.setText(strings[0]);
                holder.txt_branch.setText(strings[1]);
                break;
            case 3:
                holder.txt_branch.setVisibility(View.VISIBLE);
                holder.txt_expand.setVisibility(View.VISIBLE);
                holder.txt_code.setText(strings[0]);
                holder.txt_branch.setText(strings[1]);
                holder.txt_expand.setText(strings[2]);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Only list decides the row count; listGroupType never adds or removes rows.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_code, txt_branch, txt_expand;
        public LinearLayout ll_title_layout;

        ViewHolder(View view, Context context) {
            super(view);
            ll_title_layout = view.findViewById(R.id.ll_title_layout);
            txt_code = view.findViewById(R.id.txt_code);
            txt_branch = view.findViewById(R.id.txt_branch);
            txt_expand = view.findViewById(R.id.txt_expand);
        }
    }

    public interface TitleOnClick {
        void onClick(String id, String title);
    }
}
