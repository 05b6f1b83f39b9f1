/*
 * Maps the popup_vip view tree into PopupVipBinding. The constructor collects twelve views with
 * mapBindings, passes them to the parent in the order its constructor expects, and schedules an
 * initial pass through invalidateAll. The layout has no included layouts, observed fields or
 * stored variables. mDirtyFlags therefore only records whether a pass is pending, and
 * executeBindings just clears it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class PopupVipBindingImpl extends PopupVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids map to slots 1 to 11 of the twelve-slot array; slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.non_five_pm_layout, 2);
        sViewsWithIds.put(R.id.ln_vip_money_bag, 3);
        sViewsWithIds.put(R.id.txt_vip_2c_benefits6, 4);
        sViewsWithIds.put(R.id.txt_vip_2c_benefits3, 5);
        sViewsWithIds.put(R.id.ln_vip_rewards, 6);
        sViewsWithIds.put(R.id.five_pm_layout, 7);
        sViewsWithIds.put(R.id.txt_terms_condition, 8);
        sViewsWithIds.put(R.id.txt_vip_amount, 9);
        sViewsWithIds.put(R.id.txt_become_vip, 10);
        sViewsWithIds.put(R.id.txt_not_today, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set at construction, which marks the binding pending until invalidateAll
     * narrows it to 0x1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public PopupVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked. The order matters: for example,
        // slot 7 goes to fivePmLayout and slot 2 to nonFivePmLayout, matching the ids put in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and reports true every time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so with no tracked fields every notification returns false and
        // never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
