/*
 * Builds the concrete binding for item_verify_voucher_redemption: the public constructor fills a
 * 23-slot array through mapBindings using the static id and include tables, and the private
 * constructor casts each slot into the parent's typed fields. The layout has no bound variables,
 * so setVariable stores nothing and executeBindings sets no view property; it clears the dirty
 * mask and runs the included parcelshop binding's pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each forward to that included binding as well, keeping the two in step.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVerifyVoucherRedemptionBindingImpl extends ItemVerifyVoucherRedemptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Slot 1 is the container view holding the include; the included layout's binding is
        // stored in slot 2, matched by that include name and inflated from that layout resource.
        sIncludes.setIncludes(1, 
            new String[] {"item_redemption_click_and_collect_parcelshop"},
            new int[] {2},
            new int[] {com.caldetec.wowcher.ui.R.layout.item_redemption_click_and_collect_parcelshop});
        // Slots 3 to 22 are found by android:id, one view each; slots 0 to 2 are absent here
        // because they are the root, the include's container and the include itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.layout_voucher_code, 3);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_code_title, 4);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_code, 5);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.ln_product_detail, 6);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_title, 7);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_price, 8);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_inc_delivery, 9);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_saved, 10);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.redeem_checkout_product_image, 11);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.iv_code_status, 12);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.iv_delete, 13);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.ln_postage_detail, 14);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.lyt_postage, 15);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_postage, 16);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.lnDelivery, 17);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_delivery_lbl, 18);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_delivery, 19);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.icon_redemption_delivery_date_icon, 20);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.tv_click_and_collect_address, 21);
        sViewsWithIds.put(com.caldetec.wowcher.ui.R.id.view_devider, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVerifyVoucherRedemptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[] of 23 entries whose indexes match the slot numbers in
        // the static tables; the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemVerifyVoucherRedemptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot that watches the included binding; arguments
        // follow the parent's field order, so the slots look shuffled, e.g. the first argument is
        // slot 20, the delivery date icon.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[21]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[19]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[18]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redemptionCheckoutChooseParcelshopLayoutRoot.setTag(null);
        // Links the included binding to this one so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.redemptionClickAndCollectParcelshopSelectedLayout);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // The dirty mask holds all ones from its initializer until here; this narrows it to the
        // full-invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means a full refresh; bit 0 (0x1) is kept for change notices from
                // the included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views as well.
        redemptionClickAndCollectParcelshopSelectedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (redemptionClickAndCollectParcelshopSelectedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings share one lifecycle owner; without this the included binding would keep
        // whatever owner it had before.
        redemptionClickAndCollectParcelshopSelectedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRedemptionClickAndCollectParcelshopSelectedLayout((com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedemptionClickAndCollectParcelshopSelectedLayout(com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding RedemptionClickAndCollectParcelshopSelectedLayout, int fieldId) {
        switch (fieldId) {
            // 0: any field changed
            case 0: {
                synchronized(this) {
                        // Marks the include as changed; returning true tells the base class that a
                        // rebind is needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the pass so a change arriving while it runs sets a fresh bit that is
            // not wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(redemptionClickAndCollectParcelshopSelectedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id is accepted, nothing is stored and true is
        // returned.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): redemptionClickAndCollectParcelshopSelectedLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
