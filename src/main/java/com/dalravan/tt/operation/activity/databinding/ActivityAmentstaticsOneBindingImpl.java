/*
 * Builds the concrete binding for activity_amentstatics_one by the same steps as
 * ActivityAmentstaticsBindingImpl, minus the chart slot. mapBindings fills a 12-slot array from
 * sViewsWithIds. The private constructor passes the views to the parent, tags the root and
 * schedules a first pass. The dirty flag then moves between 1 after invalidateAll and 0 after
 * executeBindings, and every access happens under the instance lock.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

/**
 * Maps the eleven id'd views of activity_amentstatics_one. The layout declares no variables, so
 * there is nothing to bind.
 */
public class ActivityAmentstaticsOneBindingImpl extends ActivityAmentstaticsOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, and ids take slots 1 to 11 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_chupiao, 1);
        sViewsWithIds.put(R.id.btn_yeji, 2);
        sViewsWithIds.put(R.id.btn_jinre, 3);
        sViewsWithIds.put(R.id.btn_benzhou, 4);
        sViewsWithIds.put(R.id.btn_benyue, 5);
        sViewsWithIds.put(R.id.btnStartTime, 6);
        sViewsWithIds.put(R.id.txtStartTime, 7);
        sViewsWithIds.put(R.id.btnEndTime, 8);
        sViewsWithIds.put(R.id.txtEndTime, 9);
        sViewsWithIds.put(R.id.btn_query, 10);
        sViewsWithIds.put(R.id.recycleView, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array must exist before the parent constructor runs, which is why mapBindings is called
     * in the this(...) argument.
     */
    public ActivityAmentstaticsOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots means the root plus 11 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 11 here is recycleView, whereas in the chart variant slot 11 is horizontalBar, so slot
     * numbers cannot be copied between the two classes.
     */
    private ActivityAmentstaticsOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's parameter order (field names), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.androidkun.PullToRefreshRecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after the root's tag is cleared, because where tag ids are unavailable setRootTag
        // writes the binding into that same tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; one bit is enough because nothing finer is
                // tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any variableId, and the result is true regardless.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view receives a value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
