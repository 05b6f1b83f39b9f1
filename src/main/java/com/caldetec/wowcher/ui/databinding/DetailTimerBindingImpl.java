/*
 * Fills the timer binding from an inflated detail_timer tree. mapBindings walks the tree once into
 * an eleven-slot array, and the private constructor casts each slot to the view type the parent
 * class expects. There are no variables or observed fields, so the dirty flag only records that a
 * first rebind is pending. executeBindings clears that flag without changing any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class DetailTimerBindingImpl extends DetailTimerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 10 follow the order of these ids. Index 0 is the root, reached through its
        // layout tag, which is why mapBindings is asked for 11 slots. Adding an id here also needs
        // a larger slot count and a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_expriy_for_timer, 1);
        sViewsWithIds.put(R.id.urgency_information_for_timer, 2);
        sViewsWithIds.put(R.id.lyt_timer_days, 3);
        sViewsWithIds.put(R.id.txt_timer_days, 4);
        sViewsWithIds.put(R.id.lyt_timer_hours, 5);
        sViewsWithIds.put(R.id.txt_timer_hours, 6);
        sViewsWithIds.put(R.id.lyt_timer_minutes, 7);
        sViewsWithIds.put(R.id.txt_timer_minutes, 8);
        sViewsWithIds.put(R.id.lyt_timer_seconds, 9);
        sViewsWithIds.put(R.id.txt_timer_seconds, 10);
    }

    public DetailTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DetailTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, so the slots are not in sequence. The
        // four lyt containers come from slots 3, 5, 7 and 9, the four day-to-second text views
        // from 4, 6, 8 and 10, and the expiry text and the image from 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[1]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            );
        this.dealTimerLyt.setTag(null);
        setRootTag(root);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
