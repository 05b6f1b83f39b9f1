/*
 * Concrete binding for social_cue_layout that finds the layout's views once and afterwards has
 * nothing to update. The public constructor walks the view tree with mapBindings, which puts each
 * listed id at a fixed array slot. The private constructor then hands those slots to the abstract
 * parent in the parent's own argument order. No variables exist, so executeBindings only clears
 * the dirty flag, and hasPendingBindings reports true from construction until that first clear.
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
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomFontBoldTextView;

public class SocialCueLayoutBindingImpl extends SocialCueLayoutBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lyt_urgency, 1);
        sViewsWithIds.put(R.id.img_urgency_message, 2);
        sViewsWithIds.put(R.id.urgency_text, 3);
        sViewsWithIds.put(R.id.urgency_information, 4);
        sViewsWithIds.put(R.id.lyt_reassurance, 5);
        sViewsWithIds.put(R.id.reassurance_image, 6);
        sViewsWithIds.put(R.id.reassurance_text, 7);
    }

    /**
     * Bit 0x1 marks a pending full rebind. The initial -1 sets every bit until invalidateAll in
     * the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SocialCueLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count (root plus seven ids). A smaller value would leave views out of the
        // array and fail when they are cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SocialCueLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[1],
                (ImageView) bindings[6],
                (CustomBoldTextView) bindings[7],
                (LinearLayout) bindings[0],
                (ImageView) bindings[4],
                (CustomFontBoldTextView) bindings[3]);
        // Clears the tag the layout placed on the root, so that setRootTag can store this binding
        // there and the binding can be found from the view.
        this.socialCueLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
