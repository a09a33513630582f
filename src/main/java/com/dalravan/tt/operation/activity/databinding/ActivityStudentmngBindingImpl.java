/*
 * Finds the seven id'd views of the student screen and the root LinearLayout in one pass, then
 * hands them to the base class's typed fields. sViewsWithIds turns each view id into a slot of the
 * array that mapBindings fills. The private constructor casts each slot to its view type. The
 * dirty-flag cycle then runs with nothing to write: invalidateAll sets the flag, and the requested
 * rebind calls executeBindings, which clears it.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

/**
 * Maps the seven id'd views of activity_studentmng. The layout declares no variables, so there
 * is nothing to bind.
 */
public class ActivityStudentmngBindingImpl extends ActivityStudentmngBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, and ids take slots 1 to 7 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_month, 1);
        sViewsWithIds.put(R.id.btn_season, 2);
        sViewsWithIds.put(R.id.btn_year, 3);
        sViewsWithIds.put(R.id.lin_title, 4);
        sViewsWithIds.put(R.id.recycleView, 5);
        // scroll_body is slot 6 and recycleViewbody is slot 7, so below recycleViewbody is read
        // from bindings[7] and scrollBody from bindings[6]. Changing a number here means changing
        // the matching cast.
        sViewsWithIds.put(R.id.scroll_body, 6);
        sViewsWithIds.put(R.id.recycleViewbody, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentmngBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots means the root plus 7 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStudentmngBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's parameter order (field names), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        // The root has no id, so it never appears in sViewsWithIds and is always taken from slot
        // 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 replaces the all-ones start value, so a pending rebind is recorded as
                // exactly 1.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, and it ends in executeBindings resetting the flag to 0.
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
        // Returns true for any id and keeps nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields no observable is ever registered, so no field change reaches this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
