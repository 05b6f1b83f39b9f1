/*
 * Concrete row binding that copies subCategoryData.getLinkText() into tvTitleSubCategory.
 * setSubCategoryData, called directly or through setVariable with id 5, stores the value, sets
 * dirty bit 0x1, notifies property 5 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * When executeBindings runs, it snapshots and clears the flags under the lock. If either bit was
 * set, it writes the link text to the title, or null when no data is present.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldetec.wowcher.model.CategoryNavigation;
import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public class SubCategoriesListRowBindingImpl extends SubCategoriesListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only views without binding expressions need an id entry here. The root (slot 0) and the
        // title text (slot 1) are found through their binding tags, giving 4 slots.
        sViewsWithIds.put(R.id.circle_image_view, 2);
        sViewsWithIds.put(R.id.categories_view_all_layout, 3);
    }

    /**
     * Bit 0x1 means the data changed and 0x2 means a full invalidation. The initial -1 has every
     * bit set.
     */
    private long mDirtyFlags = -1L;

    public SubCategoriesListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root, title, image and the view-all layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubCategoriesListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[2],
                (CustomSemiBoldTextView) bindings[1]);
        // Clears the binding tags on the root and the title, so the root tag can hold this binding
        // and the tags play no further part.
        this.categoryRowLayout.setTag(null);
        this.tvTitleSubCategory.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the title even if no data is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, so any earlier bits are dropped, and 0x2 alone
            // is enough to pass the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the subCategoryData id. Other ids return false so the caller can
        // tell the variable belongs to another binding.
        switch (variableId) {
            // variable id of subCategoryData
            case 5:
                setSubCategoryData((CategoryNavigation) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setSubCategoryData(@Nullable CategoryNavigation SubCategoryData) {
        // The value is stored before the flag is set, so a rebind that picks up the flag always
        // sees the new value.
        this.mSubCategoryData = SubCategoryData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered with addOnPropertyChangedCallback that property 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A set that happens during binding then
        // raises a fresh flag and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both the null check and getLinkText use the same object.
        CategoryNavigation subCategoryData = mSubCategoryData;
        String subCategoryDataLinkText = null;

        // 0x3 covers both the data bit and the invalidation bit. For example, after only
        // setSubCategoryData the flags are 0x1, and 0x1 & 0x3 = 1, so the text is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read subCategoryData.linkText
            subCategoryDataLinkText = (subCategoryData != null) ? subCategoryData.getLinkText() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Writes the link text, or null when the data or its link text is null, clearing the
            // title.
            TextViewBindingAdapter.setText(this.tvTitleSubCategory, subCategoryDataLinkText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The data object is not observed, so a change inside a CategoryNavigation after it was
        // set shows only after another set or invalidateAll.
        return false;
    }
}
