/*
 * Binds the notification row layout to its eight views, with no variables or expressions. The
 * constructor sorts the tagged views into array slots, passes them to the base fields and marks
 * the binding dirty. executeBindings then only clears that dirty state.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularTextView;
import com.caldetec.wowcher.util.CustomSemiBoldTextView;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven child ids take slots 1 to 7. Slot 0 holds the root, so mapBindings gets an array
        // size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowBG, 1);
        sViewsWithIds.put(R.id.txt_clear, 2);
        sViewsWithIds.put(R.id.lnFV, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_description, 6);
        sViewsWithIds.put(R.id.txt_time, 7);
    }

    private long mDirtyFlags = -1L;
    public ItemNotificationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemNotificationBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The root RelativeLayout at slot 0 becomes notificationItemRow, so that field and the
        // root are the same view. The other slots are reordered to match the parameters, for
        // example slot 4 (ivImage) comes first.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (CustomSemiBoldTextView) bindings[2]
                , (CustomRegularTextView) bindings[6]
                , (CustomRegularTextView) bindings[7]
                , (CustomRegularTextView) bindings[5]
        );
        // The tag is cleared only after super has stored the fields, because notificationItemRow
        // is not set before then. setRootTag then records this binding on the root.
        this.notificationItemRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the single bit 0x1 is used. hasPendingBindings checks that the value is
            // nonzero, not which bit is set.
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
        // Accepts any variable id and returns true without storing it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
