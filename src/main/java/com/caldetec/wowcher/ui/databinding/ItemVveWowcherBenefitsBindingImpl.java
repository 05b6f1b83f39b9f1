/*
 * Concrete binding for item_vve_wowcher_benefits: mapBindings walks the inflated tree into a
 * seven-slot array, the private constructor casts the slots into the parent's typed fields, and a
 * one-bit dirty mask records whether a rebind is pending. With no variables, includes or observed
 * fields, a binding pass only clears that mask.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVveWowcherBenefitsBindingImpl extends ItemVveWowcherBenefitsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slot 0 is the RelativeLayout root and slots 1 to 6 come from the
        // ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_product_name, 1);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_extend_validity, 2);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.line, 3);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_price, 4);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.layout_checkbox, 5);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.checkbox, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemVveWowcherBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six id entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVveWowcherBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so the slots passed run 6, 5, 3, 2, 4, 1;
        // e.g. slot 6 is the checkbox.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with the full-invalidate bit and schedules the first
        // pass.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this returns false for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass; no view property is set.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is accepted, nothing is stored and true is
        // returned.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
