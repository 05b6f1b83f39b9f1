/*
 * Concrete binding for the bottom navigation layout. A static table maps each view id to a slot,
 * mapBindings walks the root view and fills an 18-slot array, and the private constructor hands
 * those slots to the parent's final fields. The layout has no variables or observed fields, so the
 * rebind cycle only moves one dirty flag from set to cleared. The constructor ends with
 * invalidateAll, so exactly one binding pass is pending after creation.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class RedemptionBottomNavigationBindingImpl extends RedemptionBottomNavigationBinding {

    /**
     * Null, so no included layouts are given bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is not listed
        // because mapBindings puts the root there. Example: R.id.txt_cart maps to 17, so
        // bindings[17] becomes txtCart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_layout, 1);
        sViewsWithIds.put(R.id.iv_home, 2);
        sViewsWithIds.put(R.id.txt_home, 3);
        sViewsWithIds.put(R.id.categories_layout, 4);
        sViewsWithIds.put(R.id.iv_categories, 5);
        sViewsWithIds.put(R.id.txt_categories, 6);
        sViewsWithIds.put(R.id.notifications_layout, 7);
        sViewsWithIds.put(R.id.iv_notifications, 8);
        sViewsWithIds.put(R.id.txt_notification_count, 9);
        sViewsWithIds.put(R.id.txt_notifications, 10);
        sViewsWithIds.put(R.id.me_layout, 11);
        sViewsWithIds.put(R.id.iv_me, 12);
        sViewsWithIds.put(R.id.txt_me, 13);
        sViewsWithIds.put(R.id.cart_layout, 14);
        sViewsWithIds.put(R.id.iv_cart, 15);
        sViewsWithIds.put(R.id.txt_cart_count, 16);
        sViewsWithIds.put(R.id.txt_cart, 17);
    }

    public RedemptionBottomNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover the 17 listed ids plus the root at slot 0; a smaller count would leave no
        // room for slot 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private RedemptionBottomNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false. Slot order differs
        // from argument order: bindings[14], found through R.id.cart_layout, is passed second and
        // becomes cartLayout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[7]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[17]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
        );
        // Clears the tag that mapBindings read from the root; setRootTag then records this binding
        // on the root view.
        this.bottomNavLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, so hasPendingBindings reports pending work
            // until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a rebind rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores nothing and returns true for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view values are written, so a rebind changes no view.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
