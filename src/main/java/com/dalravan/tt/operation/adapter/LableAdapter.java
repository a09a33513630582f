/*
 * Supplies one text row per string to an adapter-backed list view and reports taps through the
 * SaveListener given at construction, passing the tapped row's index in the list.
 */
package com.dalravan.tt.operation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.List;

public class LableAdapter extends BaseAdapter {
    private BaseActivity context;
    /**
     * Built once from the activity and reused for every row.
     */
    LayoutInflater layoutInflater;
    /**
     * Holds the TextView of the most recently built row only.
     */
    private TextView name;
    List<String> list;
    private SaveListener save;

    public LableAdapter(BaseActivity context,List<String> list, SaveListener save){
        this.context=context;
        this.save=save;
        this.list=list;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call rather than reusing convertView, so no state from an
        // earlier row carries over.
        View view= layoutInflater.inflate(R.layout.item_maincurstu, parent, false);
        name=view.findViewById(R.id.txt_name);
        name.setText(list.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save must be non-null; it receives the row's index in list, which is the same
                // value getItemId returns.
                save.save(position);
            }
        });
        return view;
    }
    public interface SaveListener {
        void save(int position);
    }
}
