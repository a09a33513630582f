/*
 * Binds activity_customerdis by locating the root and thirteen id-bearing views in one pass and
 * handing them to the abstract parent. The static sViewsWithIds table tells mapBindings which
 * array slot each id fills, and the private constructor casts those slots into the parent's
 * parameter order. A single long, mDirtyFlags, guarded by synchronizing on the instance, records
 * whether a rebind is pending. invalidateAll sets it and executeBindings clears it, and no
 * variable values or expressions are applied to the views in between.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ActivityCustomerdisBindingImpl extends ActivityCustomerdisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_level, 1);
        sViewsWithIds.put(R.id.txt_level, 2);
        sViewsWithIds.put(R.id.btn_spr, 3);
        sViewsWithIds.put(R.id.btnAll, 4);
        sViewsWithIds.put(R.id.btn7, 5);
        sViewsWithIds.put(R.id.btn30, 6);
        sViewsWithIds.put(R.id.btn90, 7);
        sViewsWithIds.put(R.id.txt_starttime, 8);
        sViewsWithIds.put(R.id.txt_endtime, 9);
        sViewsWithIds.put(R.id.btnCheckAll, 10);
        sViewsWithIds.put(R.id.recycleView, 11);
        sViewsWithIds.put(R.id.btn_sumbit_chk, 12);
        sViewsWithIds.put(R.id.btn_sumbit_max, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerdisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 14-slot array filled according to
        // sViewsWithIds, with the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerdisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered here. For example, R.id.btn30 maps to slot 6 but btn30 is the
        // parent's first view parameter. Each cast must therefore agree with the table entry for
        // that id, or the constructor throws ClassCastException or stores the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.androidkun.PullToRefreshRecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to identify the root. setRootTag then stores this
        // binding on root so DataBindingUtil.getBinding can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight away so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set. hasPendingBindings reports true from here until
                // executeBindings resets the value to 0.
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
        // Reports success for every variableId without storing the value anywhere.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so every change report
        // returns false and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Takes the same lock as invalidateAll, so a flag set concurrently is either cleared
            // here or survives to the next pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
