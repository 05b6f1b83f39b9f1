/*
 * Builds the passenger details binding from an inflated view tree. The static table maps eight
 * view ids to slots 1 to 8. mapBindings collects those views into a nine-element array, with slot
 * 0 holding the root LinearLayout. The constructor passes the slots to the parent in its parameter
 * order and then calls invalidateAll. No expressions are bound, so executeBindings only clears the
 * dirty flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class LayoutPassengerDetailsBindingImpl extends LayoutPassengerDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array slots in the bindings array, not resource ids; each id must have
        // its own slot.
        sViewsWithIds.put(R.id.txt_passengerdetails_passengercount, 1);
        sViewsWithIds.put(R.id.spnr_yourorder_passengerdetails_title, 2);
        sViewsWithIds.put(R.id.edt_yourorder_passengerdetail_fname, 3);
        sViewsWithIds.put(R.id.edt_yourorder_passengerdetail_lname, 4);
        sViewsWithIds.put(R.id.txt_yourorder_passenger_details_label, 5);
        sViewsWithIds.put(R.id.spnr_yourorder_passengerdetails_days, 6);
        sViewsWithIds.put(R.id.spnr_yourorder_passengerdetails_month, 7);
        sViewsWithIds.put(R.id.edt_yourorder_passengerdetail_year, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPassengerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers root slot 0 plus the eight id slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutPassengerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its field order rather than slot order. For example,
        // bindings[3] becomes the first-name input, bindings[8] the year input, and the spinners
        // come from slots 6, 7 and 2 for day, month and title.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomRegularEditText) bindings[3]
            , (com.caldetec.wowcher.util.CustomRegularEditText) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularEditText) bindings[8]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root layout's tag is cleared first, and then setRootTag records this binding on
        // root. Where both refer to the same view, the binding's entry is the one left in place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit, because there is nothing more specific to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so the result stays true from construction until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is returned every time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no observed fields, since 0 was passed as the local field count, so no change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
