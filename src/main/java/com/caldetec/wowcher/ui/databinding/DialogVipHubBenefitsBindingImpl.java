/*
 * Concrete binding for dialog_vip_hub_benefits: the public constructor runs mapBindings once,
 * using sViewsWithIds to place eight id-bearing views at slots 1 to 8 with the root ScrollView at
 * slot 0, and the private constructor casts those slots into the parent's fields. With no
 * variables or observable fields, the dirty flag is all the state a rebind touches.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DialogVipHubBenefitsBindingImpl extends DialogVipHubBenefitsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight ids fill slots 1 to 8 and the root takes slot 0, giving the 9 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.vip_hub_title, 1);
        sViewsWithIds.put(R.id.heading_main_layout, 2);
        sViewsWithIds.put(R.id.benefits_list_layout, 3);
        sViewsWithIds.put(R.id.vip_hub_benefit_3, 4);
        sViewsWithIds.put(R.id.dialog_left_icon, 5);
        sViewsWithIds.put(R.id.dialog_right_icon, 6);
        sViewsWithIds.put(R.id.dialog_btn_start_save, 7);
        sViewsWithIds.put(R.id.dialog_vip_hub_exit_btn, 8);
    }

    public DialogVipHubBenefitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must complete before super runs, so it is called in the delegating argument
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogVipHubBenefitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameters, e.g. slot 3, benefits_list_layout,
        // becomes the first view argument and slot 0 the seventh; 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            );
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root.
        this.lytVipBenefitMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero marks a pending rebind; requestRebind after the lock schedules
                // executeBindings.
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
        // No variables exist in this layout, so true is returned for any id without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind, so hasPendingBindings reads false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
