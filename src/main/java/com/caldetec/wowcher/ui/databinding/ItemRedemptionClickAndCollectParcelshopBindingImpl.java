/*
 * Fills the parcelshop item binding from an inflated view tree. The layout has no variables and no
 * observed fields, so the binding keeps only one dirty bit. The static map gives each view id a
 * slot from 1 to 20, with slot 0 for the root. mapBindings returns an Object[21] that the private
 * constructor unpacks into the superclass fields. invalidateAll sets the bit and requests a
 * rebind, hasPendingBindings reports whether it is still set, and executeBindings clears it
 * without writing to any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class ItemRedemptionClickAndCollectParcelshopBindingImpl extends ItemRedemptionClickAndCollectParcelshopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because this layout contains no included layouts.
        sIncludes = null;
        // One entry per view id the superclass exposes, apart from the root, which mapBindings
        // places in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_delivery_partner, 1);
        sViewsWithIds.put(R.id.txt_location_with_price, 2);
        sViewsWithIds.put(R.id.close_map_parcelshop_ui, 3);
        sViewsWithIds.put(R.id.img_location, 4);
        sViewsWithIds.put(R.id.txt_count, 5);
        sViewsWithIds.put(R.id.txt_distance, 6);
        sViewsWithIds.put(R.id.txt_description, 7);
        sViewsWithIds.put(R.id.txt_address, 8);
        sViewsWithIds.put(R.id.layout_open_time, 9);
        sViewsWithIds.put(R.id.img_clock, 10);
        sViewsWithIds.put(R.id.txt_open_time, 11);
        sViewsWithIds.put(R.id.img_printer, 12);
        sViewsWithIds.put(R.id.img_parking, 13);
        sViewsWithIds.put(R.id.img_disability, 14);
        sViewsWithIds.put(R.id.img_atm, 15);
        sViewsWithIds.put(R.id.layout_more_information, 16);
        sViewsWithIds.put(R.id.txt_more, 17);
        sViewsWithIds.put(R.id.img_more, 18);
        sViewsWithIds.put(R.id.txt_select_parcelshop, 19);
        sViewsWithIds.put(R.id.divider_separator, 20);
    }

    public ItemRedemptionClickAndCollectParcelshopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemRedemptionClickAndCollectParcelshopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        // Arguments follow the superclass parameter order. For example, close_map_parcelshop_ui
        // from slot 3 is passed first.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[17]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[19]
            );
        // rootView is slot 0. Its tag is cleared, and setRootTag then tags the root with this
        // binding so later lookups on that view find it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Assigning it makes hasPendingBindings true until
                // executeBindings runs.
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
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all that happens. When nested in the postage list item, the
            // parent's executeBindingsOn reaches this method.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
