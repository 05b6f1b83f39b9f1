/*
 * Binds the VIP benefits popup layout to typed view references. The static table gives each view
 * ID a slot in the array that mapBindings fills in one pass over the inflated tree, and the
 * constructor casts those slots into the base class fields. The layout declares no variables or
 * observables, so the rebind cycle only moves one dirty bit: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class PopupVipSeeBenefitsBindingImpl extends PopupVipSeeBenefitsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array, and slot 0 is the root, so these
        // eleven IDs plus the root need twelve entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_vip_logo, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.non_five_pm_layout, 4);
        sViewsWithIds.put(R.id.ln_vip_money_bag, 5);
        sViewsWithIds.put(R.id.txt_vip_2c_benefits6, 6);
        sViewsWithIds.put(R.id.txt_vip_2c_benefits3, 7);
        sViewsWithIds.put(R.id.ln_vip_rewards, 8);
        sViewsWithIds.put(R.id.five_pm_layout, 9);
        sViewsWithIds.put(R.id.txt_terms_condition, 10);
        sViewsWithIds.put(R.id.txt_quick_buy, 11);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public PopupVipSeeBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the array mapBindings returns, so it must be larger than the highest
        // slot used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupVipSeeBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. The casts are positional, so they follow the base
        // constructor's parameter order, not slot order: close comes first although it sits in
        // slot 2.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then records this binding on the root so
        // a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; setting it marks one full refresh as
                // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable ID, although nothing is stored, so callers never see an
        // unknown variable rejected.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a bind pass only clears the flags, which makes
            // hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
