/*
 * Shows 100 rows of the item_fixedtitle layout, each labelled with its own position, with column
 * visibility set by type as in FixedtitleAdapter. The three-argument constructor fills the
 * caller's list with 100 generated entries, and the four-argument one takes the list as given. The
 * row text comes from the position rather than from the list contents, and each bind attaches a
 * fresh click listener to every column.
 */
package com.dalravan.tt.operation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;

import java.util.List;

public class FixedtitleAdapter1 extends RecyclerView.Adapter<FixedtitleAdapter1.ViewHolder> {
    private Context context;
    private List<String[]> list;
    private int type;
    public FixedtitleAdapter1.TitleOnClick titleOnClick;

    public FixedtitleAdapter1(Context context, List<String[]> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // Appends to the caller's list in place, so the list grows by 100 each time this
        // constructor receives it. Each entry is a label followed by i, plus "1".
        for (int i = 0; i < 100; i++) {
            list.add(new String[]{"序号"+i,"1"});
        }
    }

    /**
     * Adds nothing to the list, so the list must already hold at least 100 entries:
     * onBindViewHolder reads list.get(position) for positions 0 to 99.
     */
    public FixedtitleAdapter1(Context context, List<String[]> list, int type, FixedtitleAdapter1.TitleOnClick titleOnClick) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.titleOnClick = titleOnClick;
    }

    @Override
    public FixedtitleAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fixedtitle, parent, false);
            return new FixedtitleAdapter1.ViewHolder(inflate, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(FixedtitleAdapter1.ViewHolder holder, final int position) {
        // The first column shows the row's position as text; row 7 shows "7".
        holder.txt_code.setText(position+"");
        // Throws IndexOutOfBoundsException when the list has fewer entries than the bound
        // position.
        String[] strings = list.get(position);
        switch (type) {
            case 1:
                holder.txt_code.setVisibility(View.VISIBLE);
                holder.txt_branch.setVisibility(View.GONE);
                holder.txt_expand.setVisibility(View.GONE);
                break;
            case 2:
                holder.txt_branch.setVisibility(View.VISIBLE);
                holder.txt_expand.setVisibility(View.GONE);
                break;
            case 3:
                holder.txt_branch.setVisibility(View.VISIBLE);
                holder.txt_expand.setVisibility(View.VISIBLE);
                break;
        }
        // New listeners are set on each bind, replacing any that a recycled view carried from an
        // earlier position.
        holder.txt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.txt_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.txt_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 100 whatever the list's size.
        return 100;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_code, txt_branch, txt_expand;


        ViewHolder(View view, Context context) {
            super(view);
            txt_code = view.findViewById(R.id.txt_code);
            txt_branch = view.findViewById(R.id.txt_branch);
            txt_expand = view.findViewById(R.id.txt_expand);
        }
    }

    public interface TitleOnClick {
        void onClick(String id, String title);
    }
}
