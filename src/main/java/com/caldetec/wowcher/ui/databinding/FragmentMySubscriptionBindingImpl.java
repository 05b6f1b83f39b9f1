/*
 * Builds the concrete binding for the my-subscription layout by mapping the inflated view tree
 * into a 12-slot array and passing the typed slots to the parent constructor. The layout declares
 * no variables, so the only binding work is forwarding to the included benefits binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * vipBenefitsLayout. mDirtyFlags, read and written under the instance lock, records whether a
 * rebind is pending.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.BR;
import com.caldetec.wowcher.ui.R;

public class FragmentMySubscriptionBindingImpl extends FragmentMySubscriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the size of the mapped array. Slot 0 holds the root scroll view, slot 1 the
        // benefits container, slot 2 the included binding, and slots 3 to 11 the views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2. The
        // name and layout id must match the include in the layout for the mapping to find it.
        sIncludes.setIncludes(1, 
            new String[] {"vip_benefits_layout"},
            new int[] {2},
            new int[] {R.layout.vip_benefits_layout});
        // These views have ids but no expressions. They are found by id and stored at these slot
        // numbers, which the private constructor reads back by index, for example slot 9 for
        // btnCancelRenewal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_no_subscription, 3);
        sViewsWithIds.put(R.id.layout_vip_membership, 4);
        sViewsWithIds.put(R.id.txt_price_per_year, 5);
        sViewsWithIds.put(R.id.txt_your_subscription_will_renew, 6);
        sViewsWithIds.put(R.id.txt_you_will_be_charged, 7);
        sViewsWithIds.put(R.id.view_devider, 8);
        sViewsWithIds.put(R.id.btn_cancel_renewal, 9);
        sViewsWithIds.put(R.id.txt_request_refund, 10);
        sViewsWithIds.put(R.id.txt_vip_benefits_title, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array before any field is set. The array is
        // therefore passed to a second constructor rather than built inside this one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, a single observed slot whose id 0 is the case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (android.view.View) bindings[8]
            , (com.caldetec.wowcher.ui.databinding.VipBenefitsLayoutBinding) bindings[2]
            );
        // Clears the marker tags the mapping step read from these views, so the views no longer
        // carry them.
        this.layoutVipBenefits.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the included one, so a rebind the child requests is
        // routed through this binding.
        setContainedBinding(this.vipBenefitsLayout);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the all-ones start value, with the single
                // general bit 0x2. The child is then invalidated too, so both are rebound on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        vipBenefitsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then the child's pending state outside
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vipBenefitsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipBenefitsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVipBenefitsLayout((com.caldetec.wowcher.ui.databinding.VipBenefitsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVipBenefitsLayout(com.caldetec.wowcher.ui.databinding.VipBenefitsLayoutBinding VipBenefitsLayout, int fieldId) {
        // Only a whole-binding change marks this binding dirty, setting bit 0x1. Any other field
        // id returns false and leaves mDirtyFlags as it was.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed under the lock before the child runs, so a change reported while
            // the child executes sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vipBenefitsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipBenefitsLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
