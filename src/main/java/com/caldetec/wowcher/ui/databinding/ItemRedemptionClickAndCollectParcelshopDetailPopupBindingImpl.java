/*
 * Fills the parcelshop detail popup binding from an inflated view tree. The layout has no
 * variables and no observed fields, so the only state is one dirty bit. The static map assigns
 * each of 22 view ids a slot from 1 to 22, with the root in slot 0. mapBindings returns an
 * Object[23], which the private constructor casts and passes to the superclass in parameter order.
 * invalidateAll sets the bit and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class ItemRedemptionClickAndCollectParcelshopDetailPopupBindingImpl extends ItemRedemptionClickAndCollectParcelshopDetailPopupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because the popup layout has no included layouts.
        sIncludes = null;
        // Maps each non-root view the superclass exposes to a slot. The root is placed in slot 0
        // by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_delivery_partner, 1);
        sViewsWithIds.put(R.id.img_location, 2);
        sViewsWithIds.put(R.id.txt_distance, 3);
        sViewsWithIds.put(R.id.lyt_close, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.txt_description, 6);
        sViewsWithIds.put(R.id.txt_address, 7);
        sViewsWithIds.put(R.id.lyt_facilities, 8);
        sViewsWithIds.put(R.id.layout_printer, 9);
        sViewsWithIds.put(R.id.layout_disability, 10);
        sViewsWithIds.put(R.id.layout_parking, 11);
        sViewsWithIds.put(R.id.layout_atm, 12);
        sViewsWithIds.put(R.id.imgService, 13);
        sViewsWithIds.put(R.id.txt_click_and_collect, 14);
        sViewsWithIds.put(R.id.imgEstCollection, 15);
        sViewsWithIds.put(R.id.txt_collect_from_date, 16);
        sViewsWithIds.put(R.id.lyt_collection_fee, 17);
        sViewsWithIds.put(R.id.imgCollectionFee, 18);
        sViewsWithIds.put(R.id.txt_paid_or_free, 19);
        sViewsWithIds.put(R.id.divider_collection_fee, 20);
        sViewsWithIds.put(R.id.layout_weekdays, 21);
        sViewsWithIds.put(R.id.txt_select_parcelshop, 22);
    }

    public ItemRedemptionClickAndCollectParcelshopDetailPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemRedemptionClickAndCollectParcelshopDetailPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange never marks anything dirty. Arguments
        // follow the superclass order. For example, close from slot 5 is passed first and the root
        // from slot 0 is passed fifteenth.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[14]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[19]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[22]
            );
        // rootView is slot 0. Its tag is cleared, and setRootTag then tags the root with this
        // binding so lookups on that view return it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the dirty bit set, so a pass is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. It stays set until executeBindings clears it.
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
        // Returns true for any id without storing anything, because the popup declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notice is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no expressions write to the popup's
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
