/*
 * Concrete binding for activity_redemption_flow, built from an inflated view tree. The static
 * tables tell mapBindings where each view lands in a seven-slot array: slot 0 is the root, slots 1
 * and 2 hold the two included bindings, and slots 3 to 6 hold views found by id. The layout
 * declares no variables, so a rebind only clears the dirty mask and executes the included
 * bindings. Invalidation and lifecycle owners cascade to both included bindings.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class ActivityRedemptionFlowBindingImpl extends ActivityRedemptionFlowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 must match the count passed to mapBindings and cover the highest slot used, 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit inside the view at slot 0, the root, and their bindings are stored at
        // slots 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {"redemption_stages", "redemption_bottom_navigation"},
            new int[] {1, 2},
            new int[] {R.layout.redemption_stages,
                R.layout.redemption_bottom_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.redeem_toolbar, 4);
        sViewsWithIds.put(R.id.txt_business_name, 5);
        sViewsWithIds.put(R.id.frame_container, 6);
    }

    public ActivityRedemptionFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled array, which the private
        // constructor unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRedemptionFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.caldetec.wowcher.ui.databinding.RedemptionBottomNavigationBinding) bindings[2]
            , (com.caldetec.wowcher.ui.databinding.RedemptionStagesBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            );
        // Clears the tag that mapBindings used to place the root at slot 0.
        this.lytRedemptionMain.setTag(null);
        setContainedBinding(this.redemptionBottomNavigation);
        setContainedBinding(this.redemptionStages);
        setRootTag(root);
        // Runs after every field is assigned, because it touches both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask starts with every bit set, and this call, run from the constructor,
                // narrows it to flag 2. That flag has no variable behind it, but it keeps
                // hasPendingBindings true until the first bind.
                mDirtyFlags = 0x4L;
        }
        redemptionStages.invalidateAll();
        redemptionBottomNavigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (redemptionStages.hasPendingBindings()) {
            return true;
        }
        if (redemptionBottomNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        redemptionStages.setLifecycleOwner(lifecycleOwner);
        redemptionBottomNavigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRedemptionBottomNavigation((com.caldetec.wowcher.ui.databinding.RedemptionBottomNavigationBinding) object, fieldId);
            case 1 :
                return onChangeRedemptionStages((com.caldetec.wowcher.ui.databinding.RedemptionStagesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedemptionBottomNavigation(com.caldetec.wowcher.ui.databinding.RedemptionBottomNavigationBinding RedemptionBottomNavigation, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRedemptionStages(com.caldetec.wowcher.ui.databinding.RedemptionStagesBinding RedemptionStages, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the included bindings run, so a flag set
            // after this point survives to the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(redemptionStages);
        executeBindingsOn(redemptionBottomNavigation);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): redemptionBottomNavigation
        flag 1 (0x2L): redemptionStages
        flag 2 (0x4L): null
    flag mapping end*/
}
