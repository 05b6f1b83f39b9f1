/*
 * Builds the product information dialog binding from an inflated view tree. A static table maps
 * sixteen view ids to slots 1 to 16. mapBindings gathers the views into a seventeen-element array,
 * with slot 0 as the root LinearLayout. The constructor reorders the slots into the parent's
 * alphabetical parameter order and then marks the binding dirty. No variables or observable fields
 * exist, so a rebind only clears the flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class LayoutProductInfoDialogBindingImpl extends LayoutProductInfoDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the ids here, from the close image at 1 to the EU email text
        // at 16. Slot 0 stays for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_close, 1);
        sViewsWithIds.put(R.id.ln_manufacturer_info, 2);
        sViewsWithIds.put(R.id.ln_manufacturer_name, 3);
        sViewsWithIds.put(R.id.txt_manuacturer_name, 4);
        sViewsWithIds.put(R.id.ln_manufacturer_address, 5);
        sViewsWithIds.put(R.id.txt_manuacturer_address, 6);
        sViewsWithIds.put(R.id.ln_manufacturer_email_address, 7);
        sViewsWithIds.put(R.id.txt_manuacturer_email, 8);
        sViewsWithIds.put(R.id.view_divider_product_info, 9);
        sViewsWithIds.put(R.id.ln_eu_info, 10);
        sViewsWithIds.put(R.id.ln_eu_person_name, 11);
        sViewsWithIds.put(R.id.txt_eu_person_name, 12);
        sViewsWithIds.put(R.id.ln_eu_person_address, 13);
        sViewsWithIds.put(R.id.txt_eu_person_address, 14);
        sViewsWithIds.put(R.id.ln_eu_person_email_address, 15);
        sViewsWithIds.put(R.id.txt_eu_person_email, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutProductInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is slot 0 plus the sixteen mapped slots; it must be one more than the
        // largest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutProductInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class. For example, bindings[10], the EU info
        // container, comes first because lnEuInfo sorts first, while bindings[9] is passed last as
        // the plain View divider.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[14]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared and then replaced by setRootTag, so the binding ends up recorded
        // on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and requests a rebind; until that runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing under the lock keeps this update ordered with the reads in
                // hasPendingBindings and the reset in executeBindings.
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
        // No variable id is recognised, yet the method still returns true and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // 0 was passed as the local field count, so there are no observed fields and false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
