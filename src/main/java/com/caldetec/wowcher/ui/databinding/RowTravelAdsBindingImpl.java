/*
 * Locates the travel-ad row's views once and runs an empty binding cycle. mapBindings fills slot 0
 * with the root LinearLayout and slots 1 and 2 from the id table. The image and text go to the
 * base class, while the root is kept in a private field because the base class has no field for
 * it. The one-bit dirty flag is set by invalidateAll and only cleared by executeBindings.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public class RowTravelAdsBindingImpl extends RowTravelAdsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so mapBindings is asked for 3 slots in all.
        sViewsWithIds.put(R.id.img_cat_img, 1);
        sViewsWithIds.put(R.id.txt_amenities_category, 2);
    }

    /**
     * This is the root LinearLayout from slot 0. The base class exposes only the image and text
     * views, so the root is held privately here.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public RowTravelAdsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowTravelAdsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image comes from slot 1 and the text from slot 2, matching the base constructor's
        // order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CustomSemiBoldTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is only one kind of pending work.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view receives a value here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
