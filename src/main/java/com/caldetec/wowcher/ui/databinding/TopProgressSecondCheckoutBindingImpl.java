/*
 * Concrete binding for top_progress_second_checkout that finds the layout's views once and has no
 * values to push into them. mapBindings fills a 14-slot array: the root LinearLayout at slot 0 and
 * thirteen id'd views at slots 1 to 13. The private constructor reorders these into the parent's
 * alphabetical parameters and keeps the root in a private field. As no variables exist,
 * executeBindings only clears the dirty flag that invalidateAll set during construction.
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
import com.caldetec.wowcher.util.CustomBoldTextView;

public class TopProgressSecondCheckoutBindingImpl extends TopProgressSecondCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the listed order, for example txt_title at 2 and img_order_confirmed at 3.
        // The root takes slot 0 without an entry.
        sViewsWithIds.put(R.id.benefits_title, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.img_order_confirmed, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.img_benefits, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.img_deals, 7);
        sViewsWithIds.put(R.id.line3, 8);
        sViewsWithIds.put(R.id.img_voucher_redeem, 9);
        sViewsWithIds.put(R.id.txt_order_confirmed, 10);
        sViewsWithIds.put(R.id.txt_wowcher_benefits, 11);
        sViewsWithIds.put(R.id.txt_deals, 12);
        sViewsWithIds.put(R.id.txt_voucher_redeem, 13);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a pending rebind. The initial -1 sets all bits until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public TopProgressSecondCheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: root plus thirteen ids. Each view's slot must be below this bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TopProgressSecondCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots onto the parent's alphabetical parameters. For example, slot 2 (txt_title)
        // becomes txtTitle, the eleventh view argument, and slot 12 (txt_deals) becomes txtDeals,
        // the ninth.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (ImageView) bindings[9],
                (View) bindings[4],
                (View) bindings[6],
                (View) bindings[8],
                (CustomBoldTextView) bindings[12],
                (CustomBoldTextView) bindings[10],
                (CustomBoldTextView) bindings[2],
                (CustomBoldTextView) bindings[13],
                (CustomBoldTextView) bindings[11]);
        // The parent has no field for the root, so it is kept here in order to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's tag on the root so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first, empty pass of executeBindings so that hasPendingBindings drops to
        // false afterwards.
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
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both the id and the value and reports success for any variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
