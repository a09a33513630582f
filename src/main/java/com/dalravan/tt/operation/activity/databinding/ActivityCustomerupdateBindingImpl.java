/*
 * Concrete binding for activity_customerupdate. The views are located once through mapBindings and
 * sViewsWithIds, and the private constructor casts each slot and passes it to the parent. Because
 * the layout has no variables, the rest of the class only manages mDirtyFlags under a lock:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ActivityCustomerupdateBindingImpl extends ActivityCustomerupdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 2 because slot 0 (the NestedScrollView root) and slot 1 (an inner
        // LinearLayout) have no entry here. For example, R.id.btn_sumbit maps to 18 and is passed
        // below as btnSumbit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtParentPhone, 2);
        sViewsWithIds.put(R.id.txtParentName, 3);
        sViewsWithIds.put(R.id.txtStuName, 4);
        sViewsWithIds.put(R.id.txtBirthday, 5);
        sViewsWithIds.put(R.id.txtStuAge, 6);
        sViewsWithIds.put(R.id.editPhone, 7);
        sViewsWithIds.put(R.id.btn_level, 8);
        sViewsWithIds.put(R.id.spinner_guanxi1Phone, 9);
        sViewsWithIds.put(R.id.editName, 10);
        sViewsWithIds.put(R.id.spinner_guanxiParent, 11);
        sViewsWithIds.put(R.id.editBabyName, 12);
        sViewsWithIds.put(R.id.btnTime, 13);
        sViewsWithIds.put(R.id.tvTime, 14);
        sViewsWithIds.put(R.id.editBabySchool, 15);
        sViewsWithIds.put(R.id.btnGrade, 16);
        sViewsWithIds.put(R.id.spinner_nianji, 17);
        sViewsWithIds.put(R.id.btn_sumbit, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCustomerupdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 to 18, where 18 is the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerupdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields (0). The casts must agree with the layout's view types, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Both unnamed views, slots 0 and 1, have their tags cleared after mapping, so they no
        // longer carry the markers that mapBindings used to find them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as the root view's tag.
        setRootTag(root);
        // Schedules the first pass. Until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding as dirty, since no variable needs its own flag.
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
            // Returns true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the result is always false and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
