/*
 * Binds the detail_category_link_layout layout, which has no variables. A one-entry id table lets
 * mapBindings gather the root and one text view into a two-slot array. The private constructor
 * casts those slots into the parent's fields, and the dirty flag only tracks whether the empty
 * binding pass has run.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DetailCategoryLinkLayoutBindingImpl extends DetailCategoryLinkLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are present.
        sIncludes = null;
        // Slot 0 is reserved for the root, so the one id maps to slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_canonical_url, 1);
    }

    public DetailCategoryLinkLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots hold the root plus the single mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DetailCategoryLinkLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[1]
            );
        // Clears the root's build-time binding tag after wiring.
        this.linearCategorylinkMain.setTag(null);
        // Links this binding to the root view for library lookups.
        setRootTag(root);
        // Sets the dirty flag and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because a long is not read and written atomically across threads.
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

    /**
     * With no variables, every id is reported as set and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones initial value is replaced by 0x1 during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
