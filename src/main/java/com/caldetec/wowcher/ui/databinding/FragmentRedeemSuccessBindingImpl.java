/*
 * Connects the already-inflated redeem-success layout to the typed view references its base type
 * exposes. A static table maps view ids to slots, so mapBindings can walk the view tree once and
 * fill a ten-entry array. The private constructor then casts each entry to the type the base
 * constructor expects, in that constructor's parameter order. No variables or observable fields
 * are bound here, so the remaining methods only track whether a rebind has been requested.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class FragmentRedeemSuccessBindingImpl extends FragmentRedeemSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    // Maps view ids to their slots in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 come from this table, and slot 0 is kept for the root scroll view, so
        // mapBindings below is asked for 10 entries.
        sViewsWithIds.put(R.id.root_ad_container, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.invisible_line, 3);
        sViewsWithIds.put(R.id.recyclerview_redemption_codes, 4);
        sViewsWithIds.put(R.id.txt_email_confirmation, 5);
        sViewsWithIds.put(R.id.txt_track_progress, 6);
        sViewsWithIds.put(R.id.btn_explore_more_deals, 7);
        sViewsWithIds.put(R.id.txt_redemption_terms, 8);
        sViewsWithIds.put(R.id.txt_redemption_privacy_and_cookie, 9);
    }

    /**
     * Every bit starts set, so the binding already counts as pending before the constructor calls
     * invalidateAll, which narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentRedeemSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentRedeemSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order, not slot order; a view
        // whose type differs from its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
                , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
                , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[6]
        );
        // Slot 0 is the root, which is not in sViewsWithIds; once it has been mapped, its tag is
        // cleared.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // this instance instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock because executeBindings, which clears it, may
        // run on another thread.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
