/*
 * Concrete binding for the item_customersend layout. It finds the seven id'd views in an
 * eight-slot array, passes them to the abstract parent in that class's field order, and tracks a
 * single dirty bit. No variables or observable fields exist, so a rebind pass does nothing but
 * clear that bit.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ItemCustomersendBindingImpl extends ItemCustomersendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, which has no id entry. The seven id'd views take slots
        // 1 through 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.del, 1);
        sViewsWithIds.put(R.id.txt, 2);
        sViewsWithIds.put(R.id.editName, 3);
        sViewsWithIds.put(R.id.btntime, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.editSchool, 6);
        sViewsWithIds.put(R.id.spinnerGrade, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public ItemCustomersendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 through 7. A count below 8 would leave no slot for
        // spinnerGrade.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCustomersendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered from slot order to the parent's parameter order. For example, btntime sits in
        // slot 4 but is the first argument, and del sits in slot 1 but is the second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the processed layout put on the root so it could be found during mapping.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, which schedules exactly one executeBindings
        // pass for the new binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so a flag change on one thread
        // is visible to this check on another.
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
        // The local field count is 0, so no observable is ever registered and there is no change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, the pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
