/*
 * Concrete binding for item_vve_first_checkout: mapBindings walks the inflated tree into a
 * nine-slot array, the private constructor casts the slots into the parent's typed fields, and a
 * one-bit dirty mask records whether a rebind is pending. The layout has no variables, includes or
 * observed fields, so a binding pass only clears that mask.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVveFirstCheckoutBindingImpl extends ItemVveFirstCheckoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slot 0 is the root and slots 1 to 8 come from the ids below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.img_deal, 1);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_title, 2);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_extend_date, 3);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_quantiy_lbl, 4);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_subtotal_lbl, 5);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.quantity_spinner, 6);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_subtotal, 7);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.txt_add, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVveFirstCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight id entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemVveFirstCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as nothing is observed; arguments follow the parent's field order,
        // so the slots passed run 1, 6, 8, 3 and so on, e.g. slot 6 is the quantity spinner.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the mask from its all-ones initial value to the single full-invalidate bit and
        // schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 (0x1) is the only flag and means a full refresh.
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
        // No fields are observed, so this returns false for every id and no change requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is all a pass does; no view property is set.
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
