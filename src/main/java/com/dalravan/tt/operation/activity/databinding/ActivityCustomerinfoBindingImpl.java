/*
 * Binds activity_customerinfo by mapping the root and twelve id-bearing views into an array in one
 * pass, then casting them into the parent's fields. The static sViewsWithIds table assigns each id
 * its array slot, and the private constructor reads the slots back in the parent's parameter
 * order. mDirtyFlags, guarded by synchronizing on the instance, records whether a rebind is
 * pending. invalidateAll raises it and executeBindings clears it, and no variable values or
 * expressions are applied to the views in between.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ActivityCustomerinfoBindingImpl extends ActivityCustomerinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xbanner, 1);
        sViewsWithIds.put(R.id.btn_update, 2);
        sViewsWithIds.put(R.id.btn_uptag, 3);
        sViewsWithIds.put(R.id.beizhu, 4);
        sViewsWithIds.put(R.id.btnTag, 5);
        sViewsWithIds.put(R.id.txtRemark, 6);
        sViewsWithIds.put(R.id.btnOpen, 7);
        sViewsWithIds.put(R.id.btn_phone, 8);
        sViewsWithIds.put(R.id.txt_phone, 9);
        sViewsWithIds.put(R.id.btn_saveinfo, 10);
        sViewsWithIds.put(R.id.btn_week, 11);
        sViewsWithIds.put(R.id.recycleViewdongtai, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 13-slot array, with the root in slot 0 and
        // the views placed per sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the parent's parameters, not the slots. For example, beizhu is
        // the first parameter but R.id.beizhu maps to slot 4, and xbanner comes from slot 1. A
        // mismatched cast throws ClassCastException or stores the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.stx.xhb.xbanner.XBanner) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings used to recognise the root. setRootTag then stores this
        // binding on root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty so that the first rebind pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, which makes hasPendingBindings return true until
                // executeBindings writes 0.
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
        // Answers true for any variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are tracked, so change reports are never
        // handled and never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Shares the instance lock with invalidateAll and hasPendingBindings, so the three always
        // see a consistent flag value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
