/*
 * Concrete binding for the stages layout. A static table gives each of 17 view ids a slot,
 * mapBindings fills an 18-slot array from the root, and the private constructor passes slots 1 to
 * 17 to the parent and keeps slot 0, the root, in its own private field. No variables or observed
 * fields exist, so a rebind only clears one dirty flag. invalidateAll runs at the end of
 * construction, so one binding pass is always pending after creation.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class RedemptionStagesBindingImpl extends RedemptionStagesBinding {

    /**
     * Null, so no included layouts get separate bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot. Example: R.id.view_redemption_stage_done_selected maps to
        // 17, so bindings[17] becomes viewRedemptionStageDoneSelected. Slot 0 is reserved for the
        // root.
        sViewsWithIds.put(R.id.redemption_menu_layout, 1);
        sViewsWithIds.put(R.id.redemption_verify_layout, 2);
        sViewsWithIds.put(R.id.redemption_stage_verify, 3);
        sViewsWithIds.put(R.id.view_redemption_stage_verify_selected, 4);
        sViewsWithIds.put(R.id.redemption_details_layout, 5);
        sViewsWithIds.put(R.id.redemption_stage_detail, 6);
        sViewsWithIds.put(R.id.view_redemption_stage_name_selected, 7);
        sViewsWithIds.put(R.id.redemption_address_layout, 8);
        sViewsWithIds.put(R.id.redemption_stage_address, 9);
        sViewsWithIds.put(R.id.view_redemption_stage_address_selected, 10);
        sViewsWithIds.put(R.id.redemption_postage_layout, 11);
        sViewsWithIds.put(R.id.txt_redemption_postage, 12);
        sViewsWithIds.put(R.id.redemption_stage_postage, 13);
        sViewsWithIds.put(R.id.view_redemption_stage_postage_selected, 14);
        sViewsWithIds.put(R.id.redemption_done_layout, 15);
        sViewsWithIds.put(R.id.redemption_stage_done, 16);
        sViewsWithIds.put(R.id.view_redemption_stage_done_selected, 17);
    }

    /**
     * Root view from slot 0; the parent declares no field for it, so only this class holds a typed
     * reference to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RedemptionStagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots are the 17 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private RedemptionStagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order: bindings[8], the address
        // container, comes first because redemptionAddressLayout sorts first.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[12]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[4]
        );
        // The cast assumes the layout's root element is a LinearLayout; any other root type would
        // throw here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root before setRootTag records this binding on
        // it.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Drops the all-ones initial value to the single bit used here.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of running executeBindings directly, so several invalidations
        // can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments; nothing is stored for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is applied to views; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
