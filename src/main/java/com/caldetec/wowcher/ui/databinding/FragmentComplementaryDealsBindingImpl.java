/*
 * Concrete binding for fragment_complementary_deals, a layout with one included layout.
 * mapBindings fills an eleven-slot array: slot 0 holds the root LinearLayout, slot 1 the binding
 * of the include, and slots 2 to 10 the views in the id table. The included binding is watched as
 * observed field 0 and linked as a contained binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings therefore each pass on to it. Dirty bit 0x1 records a
 * change reported by the included binding, and 0x2 records a full invalidation.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class FragmentComplementaryDealsBindingImpl extends FragmentComplementaryDealsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 11 matches the slot count. setIncludes records that the include inside the
        // view at slot 0 goes into slot 1 as a binding for R.layout.top_progress_second_checkout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
            , new String[] {"top_progress_second_checkout"}
            , new int[] {1}
            , new int[] {R.layout.top_progress_second_checkout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_view, 2);
        sViewsWithIds.put(R.id.root_ad_container, 3);
        sViewsWithIds.put(R.id.ad_container, 4);
        sViewsWithIds.put(R.id.invisible_line, 5);
        sViewsWithIds.put(R.id.deals_header_layout, 6);
        sViewsWithIds.put(R.id.txt_skip, 7);
        sViewsWithIds.put(R.id.txt_deals_not_found, 8);
        sViewsWithIds.put(R.id.recyclerview_complementary_deals, 9);
        sViewsWithIds.put(R.id.txt_continue, 10);
    }

    public FragmentComplementaryDealsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the include, and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentComplementaryDealsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. Field 0 is the included binding in slot 1.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (View) bindings[5]
            , (View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (TopProgressSecondCheckoutBinding) bindings[1]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[10]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[7]
            );
        this.rootLayout.setTag(null);
        // Links the child to this binding, so its rebind requests go through this binding and its
        // changes reach onFieldChange.
        setContainedBinding(this.topProgressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the pass requested next rebinds both.
        topProgressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either binding counts. For example, if this binding's flags are 0 but
        // the child is dirty, the result is still true.
        if (topProgressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observers inside the included layout follow the same lifecycle.
        topProgressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist in this layout, so any id is accepted and true is returned with
        // nothing stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding, so its change notifications go to
                // onChangeTopProgressLayout. Any other field id returns false.
                return onChangeTopProgressLayout((TopProgressSecondCheckoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopProgressLayout(TopProgressSecondCheckoutBinding TopProgressLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change. Other ids leave the flags untouched
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the flags are cleared, the child's pending bindings are run, since this layout has
        // no expressions of its own.
        executeBindingsOn(topProgressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topProgressLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
