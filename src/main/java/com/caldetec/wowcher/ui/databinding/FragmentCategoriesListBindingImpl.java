/*
 * Concrete binding for fragment_categories_list. A static table gives the layout's ids slots 1 to
 * 8, and mapBindings fills a nine-slot array with those views plus the root in slot 0. The
 * constructor hands slots 1 to 8 to the parent's fields. The root NestedScrollView has no public
 * field and is held in mboundView0. With no variables or observed fields, rebinding only raises
 * and clears one dirty flag.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class FragmentCategoriesListBindingImpl extends FragmentCategoriesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the constructor's casts. For example,
        // all_category_title is slot 5, so allCategoryTitle is read from bindings[5].
        sViewsWithIds.put(R.id.category_title, 1);
        sViewsWithIds.put(R.id.fixed_top_category_rv, 2);
        sViewsWithIds.put(R.id.popular_category_title, 3);
        sViewsWithIds.put(R.id.popular_category_rv, 4);
        sViewsWithIds.put(R.id.all_category_title, 5);
        sViewsWithIds.put(R.id.category_rv, 6);
        sViewsWithIds.put(R.id.sub_category_layout, 7);
        sViewsWithIds.put(R.id.sub_category_rv, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentCategoriesListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Slot 0 is the root, found by its tag rather than an id. It is held here so that tag can
        // be cleared.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts dirty with a rebind requested, so the first pass runs without any
        // caller action.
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
        boolean variableSet = true;
        // No variables exist, so any id is accepted and the call reports true without storing
        // anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so clearing the flag finishes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
