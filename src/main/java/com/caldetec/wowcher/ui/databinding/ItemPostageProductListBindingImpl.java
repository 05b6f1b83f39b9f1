/*
 * Binds the postage product list item to its views, including one nested parcelshop item binding,
 * and tracks whether a rebind is pending. The static tables give each view id and the included
 * layout a slot in the array that mapBindings fills from the root view. The private constructor
 * passes those slots to the superclass, registers the nested binding and then invalidates
 * everything so that the first pass is scheduled. Dirty bits are read and written only under
 * synchronized(this): bit 0 means the nested binding reported a change, and bit 1 means a full
 * invalidation. executeBindings clears the bits and then runs the nested binding's pending work.
 * No layout variables exist, so setVariable stores nothing.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.BR;
import com.caldetec.wowcher.ui.R;

public class ItemPostageProductListBindingImpl extends ItemPostageProductListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 17 slots passed to mapBindings. The include sits inside the view in
        // slot 1, and its binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
                new String[] {"item_redemption_click_and_collect_parcelshop"},
                new int[] {2},
                new int[] {R.layout.item_redemption_click_and_collect_parcelshop});
        // Maps view ids to slots 3 to 16. Slot 0 is the root, 1 the include's container and 2 the
        // include itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.redemption_checkout_products, 3);
        sViewsWithIds.put(R.id.tv_code_title, 4);
        sViewsWithIds.put(R.id.tv_code, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.tv_saved, 8);
        sViewsWithIds.put(R.id.tv_quantity, 9);
        sViewsWithIds.put(R.id.redeem_checkout_product_image, 10);
        sViewsWithIds.put(R.id.ln_shipping_option, 11);
        sViewsWithIds.put(R.id.rv_postage_delivery_option, 12);
        sViewsWithIds.put(R.id.redemption_choose_parchelshop_layout, 13);
        sViewsWithIds.put(R.id.redemption_checkout_choose_parchelshop_title, 14);
        sViewsWithIds.put(R.id.redemption_checkout_choose_parcelshop_select, 15);
        sViewsWithIds.put(R.id.view_devider, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPostageProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an Object[17] with one entry per slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPostageProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the nested binding, watched as local field
        // 0 in onFieldChange. Arguments follow the superclass parameter order, not slot order. For
        // example, slot 11 comes first.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[15]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (android.view.View) bindings[16]
            );
        // The root is slot 0. Its tag and the container's tag are cleared once mapBindings has
        // placed them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.redemptionCheckoutChooseParcelshopLayoutRoot.setTag(null);
        // Ties the nested binding to this one, so the nested binding is rebound through
        // executeBindingsOn below.
        setContainedBinding(this.redemptionClickAndCollectParcelshopSelectedLayout);
        setRootTag(root);
        // Must run after the nested field is set, because invalidateAll also invalidates that
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bit 0 is replaced by bit 1 alone. The
                // nested binding is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        redemptionClickAndCollectParcelshopSelectedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock. The nested binding is asked outside it, so either
        // one pending makes the result true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, because this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both bindings observe the same lifecycle.
        redemptionClickAndCollectParcelshopSelectedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested binding. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRedemptionClickAndCollectParcelshopSelectedLayout((com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRedemptionClickAndCollectParcelshopSelectedLayout(com.caldetec.wowcher.ui.databinding.ItemRedemptionClickAndCollectParcelshopBinding RedemptionClickAndCollectParcelshopSelectedLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0. Any other field id returns false and is
        // ignored.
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
            // Flags are cleared before the nested binding runs, so a change reported during that
            // run sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs whatever the nested binding still has pending. This binding itself writes nothing
        // to its own views.
        executeBindingsOn(redemptionClickAndCollectParcelshopSelectedLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RedemptionClickAndCollectParcelshopSelectedLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
