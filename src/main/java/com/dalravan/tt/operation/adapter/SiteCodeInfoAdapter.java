/*
 * Lists children as editable sign-in rows and collects the ones chosen for submission. State is
 * kept by child id in two maps: map holds each row's checkbox state, and the static mapData holds
 * the chosen beans across all adapter instances until they are removed or mapClear runs. Binding
 * first restores a row from its bean, then wires the radio buttons, checkbox, class spinner and
 * age field. Each of those edits writes into the bean and puts it into mapData, while unchecking
 * removes it. Beans whose sign value is "1" are forced checked and locked.
 */
package com.dalravan.tt.operation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.javabean.PopupWindowListBean;
import com.dalravan.tt.operation.javabean.SiteCodeInfoBean;
import com.dalravan.tt.operation.widget.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteCodeInfoAdapter extends RecyclerView.Adapter<SiteCodeInfoAdapter.ViewHolder> {

    /**
     * 孩子数据
     */
    public static Map<String, SiteCodeInfoBean> mapData = new HashMap<>();
    /**
     * 孩子ID/是否选中
     */
    public Map<String, Boolean> map = new HashMap<>();

    private BaseActivity context;
    List<SiteCodeInfoBean> list;
    private CustomerInfobottomTagAdapter customerInfobottomTagAdapter;

    public SiteCodeInfoAdapter(BaseActivity context, List<SiteCodeInfoBean> list) {
        this.context = context;
        this.list = list;
        // Rows that share a child id also share one entry in each map.
        for (int i = 0; i < list.size(); i++) {
            map.put(list.get(i).getChildId(), false);
        }
    }

    @NonNull
    @Override
    public SiteCodeInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        try {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site_code_info, parent, false);
            return new ViewHolder(view, context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final SiteCodeInfoBean siteCodeInfoBean = list.get(position);
        final List<PopupWindowListBean> stuCla = siteCodeInfoBean.getStuCla();

        // Hides the class area when the child has no class choices; every handler below also skips
        // the class lookup in that case, so an empty list is never indexed.
        if (stuCla.size() == 0) {
            holder.lin_clas.setVisibility(View.GONE);
        } else {
            holder.lin_clas.setVisibility(View.VISIBLE);
        }
        holder.txt_name.setText("孩子姓名:" + siteCodeInfoBean.getChildName());
        holder.txt_name_guwen.setText("孩子姓名(顾问填写):" + siteCodeInfoBean.getChildNameBZ());
        // Detaches the watcher from this holder's previous bind before setText, so restoring the
        // age neither fires it nor writes into the bean of the row the holder showed before.
        holder.edit_age.removeTextChangedListener(holder.ageWatcher);
        holder.edit_age.setText(siteCodeInfoBean.getSignAge());
        // Any signValid other than "1" is shown as no.
        if (siteCodeInfoBean.getSignValid().equals("1")) {
            holder.radio_yes.setChecked(true);
            holder.radio_no.setChecked(false);
        } else {
            holder.radio_no.setChecked(true);
            holder.radio_yes.setChecked(false);
        }
        // A child already signed in shows checked and disabled, and is put into mapData on every
        // bind so it stays selected. For any other child, the checkbox follows whether mapData
        // holds it, which keeps choices across recycling.
        if (siteCodeInfoBean.getSign().equals("1")) {
            holder.checkbox.setChecked(true);
            holder.checkbox.setEnabled(false);
            map.put(siteCodeInfoBean.getChildId(), true);
            mapData.put(siteCodeInfoBean.getChildId(), siteCodeInfoBean);
        } else {
            holder.checkbox.setEnabled(true);
            map.put(siteCodeInfoBean.getChildId(), mapData.containsKey(siteCodeInfoBean.getChildId()));
        }
        // Choosing yes or no sets signValid to "1" or "2", checks the row, copies the spinner's
        // current class into the bean and stores the bean.
        holder.radio_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.radio_yes.isChecked()) {
                    holder.radio_no.setChecked(false);
                    siteCodeInfoBean.setSignValid("1");
                    holder.checkbox.setChecked(true);
                    if (stuCla.size() != 0) {
                        PopupWindowListBean info = stuCla.get(holder.spinner.getSelectedItemPosition());
                        siteCodeInfoBean.setDemoTypeId(info.getId());
                        siteCodeInfoBean.setDemoTypeName(info.getName());
                    }
                    mapData.put(siteCodeInfoBean.getChildId(), siteCodeInfoBean);
                }
            }
        });

        holder.radio_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.radio_no.isChecked()) {
                    holder.radio_yes.setChecked(false);
                    siteCodeInfoBean.setSignValid("2");
                    holder.checkbox.setChecked(true);
                    if (stuCla.size() != 0) {
                        PopupWindowListBean info = stuCla.get(holder.spinner.getSelectedItemPosition());
                        siteCodeInfoBean.setDemoTypeId(info.getId());
                        siteCodeInfoBean.setDemoTypeName(info.getName());
                    }
                    mapData.put(siteCodeInfoBean.getChildId(), siteCodeInfoBean);
                }
            }
        });
        Boolean isChecked = map.get(siteCodeInfoBean.getChildId());
        Log.i("孩子数据", map.toString());
        // Boolean.TRUE.equals shows a missing entry as unchecked rather than failing on unboxing.
        holder.checkbox.setChecked(Boolean.TRUE.equals(isChecked));
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state after the tap. Checking stores the bean with the spinner's
                // current class, just as the radio handlers do.
                if (holder.checkbox.isChecked()) {
                    map.put(siteCodeInfoBean.getChildId(), true);
                    if (stuCla.size() != 0) {
                        PopupWindowListBean info = stuCla.get(holder.spinner.getSelectedItemPosition());
                        siteCodeInfoBean.setDemoTypeId(info.getId());
                        siteCodeInfoBean.setDemoTypeName(info.getName());
                    }
                    mapData.put(siteCodeInfoBean.getChildId(), siteCodeInfoBean);
                } else {
                    // Unchecking removes the child from mapData, so it is no longer submitted.
                    map.put(siteCodeInfoBean.getChildId(), false);
                    mapData.remove(siteCodeInfoBean.getChildId());
                }
            }
        });

        // A fresh spinner adapter is made on every bind. Selection starts at 0 and moves to the
        // class whose id matches the bean's demo type: with ids A, B, C and a bean holding B it
        // ends on 1, and the last match wins if ids repeat.
        MySpinnerSiteAdapter spinnerAdapter = new MySpinnerSiteAdapter(context, stuCla);
        holder.spinner.setAdapter(spinnerAdapter);
        holder.spinner.setSelection(0, true);
        for (int i = 0; i < stuCla.size(); i++) {
            if (stuCla.get(i).getId().equals(siteCodeInfoBean.getDemoTypeId())) {
                holder.spinner.setSelection(i, true);
            }
        }
        // Remembers the position set up above so the listener can ignore the selection event this
        // set-up triggers.
        holder.setupPos = holder.spinner.getSelectedItemPosition();

        // Any class pick marks the child checked and stores the bean with the new class; the selection
        // the set-up above fires is not a pick.
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Example: with setupPos 2, a first report of 2 is dropped and setupPos becomes
                // -1. Any later report, or a first report of another position, is handled as a
                // user pick.
                boolean setUp = pos == holder.setupPos;
                holder.setupPos = -1;
                if (setUp) return;
                PopupWindowListBean info = stuCla.get(pos);
                Log.i("班级选择", info.toString());
                siteCodeInfoBean.setDemoTypeId(info.getId());
                siteCodeInfoBean.setDemoTypeName(info.getName());
                holder.checkbox.setChecked(true);
                mapData.put(siteCodeInfoBean.getChildId(), siteCodeInfoBean);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Kept on the holder so that the next bind can remove it first.
        holder.edit_age.addTextChangedListener(holder.ageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches needs the whole text to match, so only a text that is exactly "0" is
                // cleared; "05" and "10" are kept.
                if (holder.edit_age.getText().toString().matches("^0")) {
                    s = "";
                    holder.edit_age.setText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty age counts as an edit, which saves it, checks the row and
                // stores the bean. Clearing the field changes neither the bean nor mapData.
                if (holder.edit_age.getText().length() > 0) {
                    siteCodeInfoBean.setSignAge(holder.edit_age.getText().toString());
                    holder.checkbox.setChecked(true);
                    if (stuCla.size() != 0) {
                        PopupWindowListBean info = stuCla.get(holder.spinner.getSelectedItemPosition());
                        siteCodeInfoBean.setDemoTypeId(info.getId());
                        siteCodeInfoBean.setDemoTypeName(info.getName());
                    }
                    mapData.put(siteCodeInfoBean.getChildId(), siteCodeInfoBean);
                }
            }
        });
    }

    /**
     * Because mapData is static, this also drops choices made through any other instance.
     */
    public void mapClear() {
        map.clear();
        mapData.clear();
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        EditText edit_age;
        TextView txt_code;
        RadioButton radio_yes;
        RadioButton radio_no;
        private Spinner spinner;
        private CheckBox checkbox;
        private LinearLayout lin_clas;
        TextView txt_name_guwen;
        TextWatcher ageWatcher;
        /**
         * -1 means no set-up selection is waiting to be ignored.
         */
        int setupPos = -1;


        ViewHolder(View view, Activity context) {
            super(view);
            txt_name = view.findViewById(R.id.txt_name);
            edit_age = view.findViewById(R.id.edit_age);
            txt_code = view.findViewById(R.id.txt_code);
            radio_yes = view.findViewById(R.id.radio_yes);
            radio_no = view.findViewById(R.id.radio_no);
            spinner = view.findViewById(R.id.spinner);
            checkbox = view.findViewById(com.necer.R.id.checkbox);
            lin_clas = view.findViewById(R.id.lin_clas);
            txt_name_guwen = view.findViewById(R.id.txt_name_guwen);
        }
    }
}
