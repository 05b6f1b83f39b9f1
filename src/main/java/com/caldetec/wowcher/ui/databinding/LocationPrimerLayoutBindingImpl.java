/*
 * Builds the location primer binding from an inflated view tree. A static table gives eleven view
 * ids slots 1 to 11. mapBindings collects them into a twelve-element array, with slot 0 as the
 * root LinearLayout. The constructor passes the slots in the parent's parameter order and then
 * marks the binding dirty. With no variables or observed fields, executeBindings only resets the
 * dirty flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class LocationPrimerLayoutBindingImpl extends LocationPrimerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id takes the next slot, from the close image at 1 to the not-now control at 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
        sViewsWithIds.put(R.id.location_primer_text1, 6);
        sViewsWithIds.put(R.id.location_primer_text2, 7);
        sViewsWithIds.put(R.id.location_primer_text3, 8);
        sViewsWithIds.put(R.id.action_button_layout, 9);
        sViewsWithIds.put(R.id.btn_allow_location_permission, 10);
        sViewsWithIds.put(R.id.btn_not_now, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LocationPrimerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is root slot 0 plus the eleven mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LocationPrimerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in field order, not slot order. For example, bindings[9], the
        // action area, comes first, and bindings[4], the title, comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root, so the binding
        // is the value left.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing more specific is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted without being stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With no observable fields registered, a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The reset runs under the same lock used by invalidateAll and hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
