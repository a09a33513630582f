/*
 * Holds the view references for the password-update screen layout and tracks data-binding dirty
 * state, with no variables to bind. The constructor maps the inflated tree into a ten-slot array
 * and hands the id'd views to the superclass. It then marks the binding dirty so one rebind pass
 * is scheduled. executeBindings only clears that flag, and hasPendingBindings reports whether the
 * pass is still due.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ActivityUpdatepwdBindingImpl extends ActivityUpdatepwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes in the bindings array. Slots 0 and 1 hold
        // the root scroll view and its container, which have no entry here, so the id'd views
        // start at slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_pwd, 2);
        sViewsWithIds.put(R.id.img_look, 3);
        sViewsWithIds.put(R.id.edit_ypwd, 4);
        sViewsWithIds.put(R.id.img_look1, 5);
        sViewsWithIds.put(R.id.edit_pwd, 6);
        sViewsWithIds.put(R.id.img_look2, 7);
        sViewsWithIds.put(R.id.edit_pwdok, 8);
        sViewsWithIds.put(R.id.btn_res, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityUpdatepwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9, the highest being btn_res at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatepwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so btn_res from slot
        // 9 comes first. Swapping an EditText slot with an ImageButton slot would make the cast
        // throw.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag the processed layout used to locate this id-less view during mapping.
        this.mboundView0.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use. The field starts with all bits set, and this call
                // replaces that with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares this lock with invalidateAll and executeBindings, so a flag written on one thread
        // is seen by a check on another.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables or expressions exist, so executing only resets the flags to 0. After
            // that, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
