/*
 * Gives a RecyclerView a fixed 100 rows of the item_amtrank layout. Each holder looks up txt_name,
 * but onBindViewHolder sets nothing, so every row shows the layout as it was inflated.
 */
package com.dalravan.tt.operation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.widget.BaseActivity;

public class AmtRankAdapter extends RecyclerView.Adapter<AmtRankAdapter.ViewHolder> {

    private BaseActivity context;
    private CustomerInfobottomTagAdapter customerInfobottomTagAdapter;

    public AmtRankAdapter(BaseActivity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amtrank, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count depends on no data, so 100 positions are reported whatever else is set.
        return 100;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;

        /**
         * Caches txt_name once per inflated view; the activity argument is not kept.
         */
        ViewHolder(View view, Activity activity) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
        }
    }
}
