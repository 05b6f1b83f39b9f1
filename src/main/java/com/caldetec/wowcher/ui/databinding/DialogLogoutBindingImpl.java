/*
 * Concrete binding for dialog_logout: the public constructor walks the view tree once with
 * mapBindings, which uses sViewsWithIds to put each listed view at a fixed slot with the root at
 * slot 0, and the private constructor casts those slots into the parent's fields. The layout has
 * no variables or observable fields, so a rebind only clears mDirtyFlags: invalidateAll sets it
 * and schedules a rebind, hasPendingBindings reads it, and executeBindings resets it.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DialogLogoutBindingImpl extends DialogLogoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five ids take slots 1 to 5 and the root takes slot 0, which is why mapBindings is asked
        // for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translucentLogoutIcon, 1);
        sViewsWithIds.put(R.id.logoutText, 2);
        sViewsWithIds.put(R.id.logoutButtonLayout, 3);
        sViewsWithIds.put(R.id.logoutButtonYes, 4);
        sViewsWithIds.put(R.id.logoutButtonNo, 5);
    }

    public DialogLogoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the super call, so it is done inside the argument list of
        // this delegating constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order, e.g. slot 4, logoutButtonYes,
        // becomes the third view argument; 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the root's plain tag after mapBindings has used it; setRootTag then attaches this
        // binding to the root so it can be found from the view.
        this.logoutTranslucentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; bit 0 is the only bit set here.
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
        // The layout declares no variables, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does, so hasPendingBindings stays false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
