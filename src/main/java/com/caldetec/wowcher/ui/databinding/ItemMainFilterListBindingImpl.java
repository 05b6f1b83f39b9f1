/*
 * Binds the filter-list row layout to its views, with no variables or expressions. The constructor
 * maps the tagged views into a nine-slot array, hands them to the base fields, then marks the
 * binding dirty. A rebind only clears the dirty flag, so the class holds view references and the
 * state that hasPendingBindings reports.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;
import com.caldetec.wowcher.util.RangeSeekBarDynamic;

public class ItemMainFilterListBindingImpl extends ItemMainFilterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each layout id gets a slot in the array that mapBindings fills. Slot 0 is kept for the
        // root LinearLayout, which is why the array size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_header, 1);
        sViewsWithIds.put(R.id.txt_filter_name, 2);
        sViewsWithIds.put(R.id.iv_expand_collapse, 3);
        sViewsWithIds.put(R.id.ln_values, 4);
        sViewsWithIds.put(R.id.rangeSeekBarTextColorWithCode, 5);
        sViewsWithIds.put(R.id.rv_sub_filters, 6);
        sViewsWithIds.put(R.id.txt_show_more, 7);
        sViewsWithIds.put(R.id.view_devider, 8);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ItemMainFilterListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMainFilterListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 0 reserves no observable slots. Arguments follow the parameter
        // order, not the slot order: slot 3 (iv_expand_collapse) goes first.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (RangeSeekBarDynamic) bindings[5]
                , (RecyclerView) bindings[6]
                , (CustomBoldTextView) bindings[2]
                , (CustomSemiBoldTextView) bindings[7]
                , (View) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root, then setRootTag stores this binding on the
        // root view so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, so every variable looks accepted even though none is
        // stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, a rebind only resets the flag, so hasPendingBindings reports
        // false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
