/*
 * Concrete binding for the push-primer layout, which declares no variables. A static table gives
 * eleven view ids slots 1 to 11 of a twelve-slot array, and slot 0 holds the root RelativeLayout.
 * The private constructor casts those slots into the order of the superclass parameters. It then
 * tags the root and schedules a first pass. That pass only clears the single dirty bit, so no view
 * values are ever written here.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class XmasPushPrimerLayoutBindingImpl extends XmasPushPrimerLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the order of the ids in the layout, not the order of the fields. For
        // example, xmas_image is slot 1 but is passed as the last superclass argument.
        sViewsWithIds.put(R.id.xmas_image, 1);
        sViewsWithIds.put(R.id.primer_parent_lyt, 2);
        sViewsWithIds.put(R.id.primer_text_layout, 3);
        sViewsWithIds.put(R.id.push_primer_title, 4);
        sViewsWithIds.put(R.id.push_primer_body1, 5);
        sViewsWithIds.put(R.id.push_primer_body2, 6);
        sViewsWithIds.put(R.id.primer_buttons_layout, 7);
        sViewsWithIds.put(R.id.maybe_later_btn, 8);
        sViewsWithIds.put(R.id.txt_maybelater, 9);
        sViewsWithIds.put(R.id.notify_btn, 10);
        sViewsWithIds.put(R.id.txt_notifyme, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public XmasPushPrimerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XmasPushPrimerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, maybeLaterBtn reads
        // bindings[8] and notifyBtn reads bindings[10], so moving an entry in the id table means
        // updating these indices too.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the root view itself, which mapBindings places first.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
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
        boolean variableSet = true;
            // This returns true for any id and keeps no value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This clears the pending state without any view updates.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
