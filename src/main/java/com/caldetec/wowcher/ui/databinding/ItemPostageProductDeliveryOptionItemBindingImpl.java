/*
 * Binds the delivery-option row and forwards binding work to the parcelshop layout included inside
 * it. The constructor maps the views and the included binding, and registers that binding as local
 * field 0. Changes in the child set a dirty bit here. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the same call down to the child, so parent and
 * child rebind in one pass.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public class ItemPostageProductDeliveryOptionItemBindingImpl extends ItemPostageProductDeliveryOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included-layouts table is sized to the eight-slot array. setIncludes says the view
        // at slot 1 contains the include item_redemption_click_and_collect_parcelshop, whose
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"item_redemption_click_and_collect_parcelshop"}
                , new int[]{2}
                , new int[]{R.layout.item_redemption_click_and_collect_parcelshop});
        // Slot 0 is the root RelativeLayout and slots 1 and 2 hold the include container and its
        // binding, so the plain ids start at slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_delivery_option, 3);
        sViewsWithIds.put(R.id.redemption_checkout_delivery_option_title, 4);
        sViewsWithIds.put(R.id.icon_redemption_delivery_date_icon, 5);
        sViewsWithIds.put(R.id.redemption_checkout_delivery_option_shipping_date, 6);
        sViewsWithIds.put(R.id.redemption_checkout_delivery_option_tick, 7);
    }

    /**
     * Bit 0x1 marks a change in the included binding and 0x2 marks a full invalidate. After
     * construction the value is 0x2; a child change makes it 0x3; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView1;
    public ItemPostageProductDeliveryOptionItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemPostageProductDeliveryOptionItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the included binding, which
        // onFieldChange switches on.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (CustomRegularTextView) bindings[6]
                , (ImageView) bindings[7]
                , (CustomBoldTextView) bindings[4]
                , (ItemRedemptionClickAndCollectParcelshopBinding) bindings[2]
        );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.redemptionCheckoutDeliveryOptionLayout.setTag(null);
        // Registering the child links it to this binding, so the child's property changes arrive
        // in onFieldChange as local field 0.
        setContainedBinding(this.redemptionClickAndCollectParcelshopSelectedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so one full refresh reaches both layouts.
        this.redemptionClickAndCollectParcelshopSelectedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (this.redemptionClickAndCollectParcelshopSelectedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layout observe LiveData with the same lifecycle
        // as the parent.
        this.redemptionClickAndCollectParcelshopSelectedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other id returns false, which signals that no rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onChangeRedemptionClickAndCollectParcelshopSelectedLayout((ItemRedemptionClickAndCollectParcelshopBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeRedemptionClickAndCollectParcelshopSelectedLayout(ItemRedemptionClickAndCollectParcelshopBinding ItemRedemptionClickAndCollectParcelshopSelectedLayout, int fieldId) {
        // 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true after setting bit 0x1 tells the framework that this binding needs
                // a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child runs its own pending bindings, so its views
        // update in the same pass as the parent.
        ViewDataBinding.executeBindingsOn(redemptionClickAndCollectParcelshopSelectedLayout);
    }

}
