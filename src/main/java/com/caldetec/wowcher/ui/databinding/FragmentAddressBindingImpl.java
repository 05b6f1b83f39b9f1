/*
 * Concrete binding for fragment_address. A static table assigns each view id in the layout a slot.
 * mapBindings fills a 21-slot array from the view tree, and the private constructor passes the
 * slots to the parent's typed fields. Slot 0 is the root, which becomes scrollView, and slots 1 to
 * 20 are the views in the table. The layout has no variables or observed fields, so the rebind
 * cycle only raises and clears one dirty flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class FragmentAddressBindingImpl extends FragmentAddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The put order fixes each id's slot, and the constructor's casts must use the same
        // numbers. For example, R.id.btn_continue goes to slot 19 and is read back as bindings[19]
        // for btnContinue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_address_title, 1);
        sViewsWithIds.put(R.id.et_postcode, 2);
        sViewsWithIds.put(R.id.rellyt_look_up_address, 3);
        sViewsWithIds.put(R.id.txt_find_address, 4);
        sViewsWithIds.put(R.id.prgbar_lookup_address, 5);
        sViewsWithIds.put(R.id.txt_err_postcode, 6);
        sViewsWithIds.put(R.id.change_address_layout, 7);
        sViewsWithIds.put(R.id.et_address_line1, 8);
        sViewsWithIds.put(R.id.txt_err_address_line1, 9);
        sViewsWithIds.put(R.id.et_address_line2, 10);
        sViewsWithIds.put(R.id.txt_err_address_line2, 11);
        sViewsWithIds.put(R.id.et_city, 12);
        sViewsWithIds.put(R.id.txt_err_city, 13);
        sViewsWithIds.put(R.id.et_county, 14);
        sViewsWithIds.put(R.id.txt_err_county, 15);
        sViewsWithIds.put(R.id.txt_redemption_delivery_terms, 16);
        sViewsWithIds.put(R.id.cb_contact_agreement, 17);
        sViewsWithIds.put(R.id.txt_redemption_checkbox_agreement, 18);
        sViewsWithIds.put(R.id.btn_continue, 19);
        sViewsWithIds.put(R.id.txt_redemption_terms, 20);
    }

    public FragmentAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root plus the 20 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the field order of FragmentAddressBinding, not slot order, so each
        // cast picks its slot from the table. The leading 0 is the number of observed fields.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[19]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[15]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[18]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[20]
            );
        // scrollView is the root in slot 0, found through its tag instead of the id table, and
        // that tag is cleared after mapping.
        this.scrollView.setTag(null);
        setRootTag(root);
        // The binding is dirty and a rebind is requested from the start, so one executeBindings
        // pass is pending as soon as it exists.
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
        // No variables exist in this layout, so any id is accepted and true is returned without
        // storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so the flag is cleared and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
