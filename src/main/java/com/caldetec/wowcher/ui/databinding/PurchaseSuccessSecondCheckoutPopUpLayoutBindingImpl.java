/*
 * Creates the binding for an outer LinearLayout that includes
 * purchase_success_second_checkout_pop_up, and keeps the included layout's own binding as a
 * private child. The static table tells mapBindings to put the included binding in slot 1 and the
 * root in slot 0. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * act on this binding and then on the child, so the parent never reports finished while the child
 * still has pending work.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldetec.wowcher.ui.R;

public class PurchaseSuccessSecondCheckoutPopUpLayoutBindingImpl extends PurchaseSuccessSecondCheckoutPopUpLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size of 2 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Index 0 means the include sits directly under the root; the single include is matched by
        // its layout tag and its binding lands in slot 1, created from
        // R.layout.purchase_success_second_checkout_pop_up.
        sIncludes.setIncludes(0, 
            new String[] {"purchase_success_second_checkout_pop_up"},
            new int[] {1},
            new int[] {R.layout.purchase_success_second_checkout_pop_up});
        // No views with ids are referenced at this level, so there is no id-to-slot table.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final PurchaseSuccessSecondCheckoutPopUpBinding includedBinding;

    public PurchaseSuccessSecondCheckoutPopUpLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PurchaseSuccessSecondCheckoutPopUpLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the child binding built for the include, not a plain view.
        this.includedBinding = (PurchaseSuccessSecondCheckoutPopUpBinding) bindings[1];
        // Registers the child as contained so it is treated as part of this binding rather than as
        // a separate one.
        setContainedBinding(this.includedBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidation cascades so the child is also marked dirty and rebound on the next pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending state counts too, so a clean parent with a dirty child still returns
        // true.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as the parent.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The parent has no expressions of its own; clearing the flag is its whole share of
            // the pass.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of the parent's pass.
        executeBindingsOn(includedBinding);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
