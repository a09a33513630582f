/*
 * Binds activity_customernewmain by mapping thirty-three views into an array in one pass and
 * handing thirty-one of them to the abstract parent. The remaining two are a RelativeLayout root
 * and a LinearLayout in slot 1, which keeps no id-based entry and is held privately. The static
 * sViewsWithIds table fixes each id's slot, and the private constructor casts slots into the
 * parent's parameter order. mDirtyFlags, guarded by synchronizing on the instance, records whether
 * a rebind is pending. invalidateAll sets it and executeBindings clears it, and no variable values
 * or expressions are applied to the views in between.
 */
package com.dalravan.tt.operation.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalravan.tt.operation.activity.R;

public class ActivityCustomernewmainBindingImpl extends ActivityCustomernewmainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lintab, 2);
        sViewsWithIds.put(R.id.btn_single, 3);
        sViewsWithIds.put(R.id.btn_team, 4);
        sViewsWithIds.put(R.id.btn_no_join, 5);
        sViewsWithIds.put(R.id.btn_yes_join, 6);
        sViewsWithIds.put(R.id.btn_wait, 7);
        sViewsWithIds.put(R.id.btn_level, 8);
        sViewsWithIds.put(R.id.spinner_level, 9);
        sViewsWithIds.put(R.id.spinner_type, 10);
        sViewsWithIds.put(R.id.btn_day, 11);
        sViewsWithIds.put(R.id.btn_week, 12);
        sViewsWithIds.put(R.id.btn_half, 13);
        sViewsWithIds.put(R.id.btnStartTime, 14);
        sViewsWithIds.put(R.id.txtStartTime, 15);
        sViewsWithIds.put(R.id.btnEndTime, 16);
        sViewsWithIds.put(R.id.txtEndTime, 17);
        sViewsWithIds.put(R.id.edit_name, 18);
        sViewsWithIds.put(R.id.btn_query, 19);
        sViewsWithIds.put(R.id.btnMaxWx, 20);
        sViewsWithIds.put(R.id.btnMaxWximg, 21);
        sViewsWithIds.put(R.id.tvMaxWx, 22);
        sViewsWithIds.put(R.id.btnWx, 23);
        sViewsWithIds.put(R.id.btnWxImg, 24);
        sViewsWithIds.put(R.id.tvWx, 25);
        sViewsWithIds.put(R.id.btnNowx, 26);
        sViewsWithIds.put(R.id.btnNoWxImg, 27);
        sViewsWithIds.put(R.id.tvNoWx, 28);
        sViewsWithIds.put(R.id.btnXuqi, 29);
        sViewsWithIds.put(R.id.recycleView, 30);
        sViewsWithIds.put(R.id.recycleViewTeam, 31);
        sViewsWithIds.put(R.id.userSend, 32);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCustomernewmainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 33 slots, using sViewsWithIds for slots 2 through
        // 32 and placing the two views without table entries in slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityCustomernewmainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot its id maps to but sits at the position of the matching parent
        // parameter. For example, btnDay comes first and reads slot 11, because R.id.btn_day maps
        // to 11. lintab reads slot 2, and userSend, the last parameter, reads slot 32. Moving a
        // line or a table entry without the other stores the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (com.androidkun.PullToRefreshRecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            );
        // The root here is a RelativeLayout, so casting slot 0 to LinearLayout would fail.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slot 1 has no entry in sViewsWithIds, so mapBindings must have located it by its tag,
        // which is cleared once the view is captured.
        this.mboundView1.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Leaves the binding dirty so that a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 alone, and hasPendingBindings stays true until executeBindings resets
                // the flags to 0.
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block, so the lock is not held while
        // the rebind is being scheduled.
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
        // Reports every variableId as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so any change report returns false and
        // no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Shares the instance lock with invalidateAll, so a flag raised during a pass is either
        // cleared here or kept for the next one.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
