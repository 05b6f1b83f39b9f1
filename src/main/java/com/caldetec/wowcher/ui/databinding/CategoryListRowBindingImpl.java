/*
 * Binds one category row by copying the linkText of its Categories value into the title text view.
 * setCategoryData stores the value, sets dirty bit 0x1, notifies property id 2 and requests a
 * rebind. invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of the flags under
 * the lock, clears them, and updates the title when either bit is set.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.model.categories.Categories;
import com.caldetec.wowcher.ui.R;

public class CategoryListRowBindingImpl extends CategoryListRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image has an ID entry, at slot 2; slot 0, the root, and slot 1, the title, are
        // found through their layout tags.
        sViewsWithIds.put(R.id.circle_image_view, 2);
    }

    public CategoryListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[1]
            );
        // Clears the tags that located slots 0 and 1 during mapping.
        this.categoryRowLayout.setTag(null);
        this.tvTitleCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-everything bit, kept apart from 0x1, which marks a
                // categoryData change.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the categoryData variable
        if (2 == variableId) {
            // Any object that is not a Categories throws ClassCastException here.
            setCategoryData((Categories) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryData(@Nullable Categories CategoryData) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // the new value.
        this.mCategoryData = CategoryData;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setter called during this pass raises a fresh
            // bit and gets a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String categoryDataLinkText = null;
        com.caldetec.wowcher.model.categories.Categories categoryData = mCategoryData;

        // Either bit triggers the update: after setCategoryData the flags are 0x1, and 0x1 & 0x3 =
        // 0x1; after invalidateAll they are 0x2, and 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no category the text stays null and null is what gets passed to setText.
                if (categoryData != null) {
                    // read categoryData.linkText
                    categoryDataLinkText = categoryData.getLinkText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleCategory, categoryDataLinkText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryData
        flag 1 (0x2L): null
    flag mapping end*/
}
