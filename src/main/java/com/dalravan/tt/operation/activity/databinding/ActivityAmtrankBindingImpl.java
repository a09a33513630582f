/*
 * Connects the activity_amtrank layout to its binding base class: the static id table gives each
 * view a slot, mapBindings fills a 17-entry array from the inflated root, and the private
 * constructor passes those views to the base fields. One dirty flag drives the rebind cycle:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

/**
 * Maps the sixteen id'd views of activity_amtrank. The layout declares no variables, so there
 * is nothing to bind.
 */
public class ActivityAmtrankBindingImpl extends ActivityAmtrankBinding  {

    /**
     * No included layouts, so mapBindings expands no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, and ids take slots 1 to 16 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_level, 1);
        sViewsWithIds.put(R.id.btn_fenxiao, 2);
        sViewsWithIds.put(R.id.btn_ganbu, 3);
        sViewsWithIds.put(R.id.btn_yuangong, 4);
        sViewsWithIds.put(R.id.btn_jianxi, 5);
        sViewsWithIds.put(R.id.btn_shangzhou, 6);
        sViewsWithIds.put(R.id.btn_benzhou, 7);
        sViewsWithIds.put(R.id.btn_benyue, 8);
        sViewsWithIds.put(R.id.btn_benji, 9);
        sViewsWithIds.put(R.id.btn_bennian, 10);
        sViewsWithIds.put(R.id.img_num, 11);
        sViewsWithIds.put(R.id.title2, 12);
        sViewsWithIds.put(R.id.title3, 13);
        sViewsWithIds.put(R.id.title4, 14);
        sViewsWithIds.put(R.id.title5, 15);
        sViewsWithIds.put(R.id.recycleView, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAmtrankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots means the root plus 16 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * For example, slot 9 (btn_benji) is passed first because btnBenji is the first parameter, and
     * slot 1 (btn_level) goes eighth as the only LinearLayout.
     */
    private ActivityAmtrankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's parameter order (field names), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 holds the root, whatever view the caller passed in.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag so that setRootTag can mark the root with this binding.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears under the same lock.
        synchronized(this) {
                // One dirty bit suffices with no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing, since there is no variable slot to fill.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can call this with a change that
        // needs a rebind.
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only clears the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
