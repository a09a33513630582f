/*
 * Concrete binding for activity_customersend. It finds the views once, hands them to the parent
 * constructor, and afterwards tracks only a dirty flag, because this layout binds no variables or
 * expressions. Construction runs mapBindings over the root with sViewsWithIds, then the private
 * constructor casts each array slot to its view type. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock: invalidating sets the flag, executing
 * clears it, and no view is ever written to.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ActivityCustomersendBindingImpl extends ActivityCustomersendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and leaves slot 0 for the root. For
        // example, R.id.btnGrade maps to 16, so the constructor below passes bindings[16] as
        // btnGrade.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_titlebar, 1);
        sViewsWithIds.put(R.id.iv_titlebar_back, 2);
        sViewsWithIds.put(R.id.tv_titlebar_title, 3);
        sViewsWithIds.put(R.id.tv_titlebar_back, 4);
        sViewsWithIds.put(R.id.saveUser, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.editPhone, 7);
        sViewsWithIds.put(R.id.btn_level, 8);
        sViewsWithIds.put(R.id.spinner_guanxi1, 9);
        sViewsWithIds.put(R.id.editName, 10);
        sViewsWithIds.put(R.id.spinner_guanxi, 11);
        sViewsWithIds.put(R.id.editBabyName, 12);
        sViewsWithIds.put(R.id.btnTime, 13);
        sViewsWithIds.put(R.id.tvTime, 14);
        sViewsWithIds.put(R.id.editBabySchool, 15);
        sViewsWithIds.put(R.id.btnGrade, 16);
        sViewsWithIds.put(R.id.spinner_nianji, 17);
        sViewsWithIds.put(R.id.recycleView, 18);
        sViewsWithIds.put(R.id.btnSend, 19);
        sViewsWithIds.put(R.id.btnOk, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomersendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array gets 21 slots, numbered 0 to 20, where 20 is btnOk's slot. The size must stay
        // above every index that sViewsWithIds uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCustomersendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched. Each cast must match the
        // type the layout really uses, or a ClassCastException is thrown here during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that it no longer holds the marker read during mapping.
        // setRootTag then stores this binding on the root, where the library can later find it
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending pass scheduled, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables whose changes need to be
                // told apart.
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
            // Accepts every variableId, stores nothing and reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
