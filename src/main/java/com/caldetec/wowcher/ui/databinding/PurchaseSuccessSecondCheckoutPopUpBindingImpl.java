/*
 * Builds the concrete binding for purchase_success_second_checkout_pop_up by mapping its root and
 * one id-bearing view into a two-slot array and handing them to the superclass. Without variables
 * or observable fields, the dirty-flag methods only set and clear a single bit and push nothing
 * into the views.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

public class PurchaseSuccessSecondCheckoutPopUpBindingImpl extends PurchaseSuccessSecondCheckoutPopUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close view goes to slot 1; slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.close, 1);
    }

    public PurchaseSuccessSecondCheckoutPopUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover the root plus the single view listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PurchaseSuccessSecondCheckoutPopUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes close and slot 0 becomes lytPurchaseSuccess, in the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (CustomBoldTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the root's tag before this binding is stored on the root.
        this.lytPurchaseSuccess.setTag(null);
        // Stores this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit meaning a full rebind is pending; no variables need their own
                // bits.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is kept and true is returned for any id.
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
            // A bind pass only resets the pending flag because the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
