/*
 * Concrete binding for dialog_pmv_refund: the public constructor runs mapBindings once over the
 * tree, using sViewsWithIds to place thirteen id-bearing views at slots 1 to 13 and the root at
 * slot 0. The private constructor casts those slots into the parent's fields and keeps the root
 * privately. With no variables or observable fields, rebinding only clears mDirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DialogPmvRefundBindingImpl extends DialogPmvRefundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide where each view lands in the bindings array; with 13 ids plus
        // the root, mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.dialog_refund_close, 1);
        sViewsWithIds.put(R.id.pmv_selection_error_msg, 2);
        sViewsWithIds.put(R.id.recylerview_refund, 3);
        sViewsWithIds.put(R.id.cash_refund_title, 4);
        sViewsWithIds.put(R.id.pmv_buttons_layout, 5);
        sViewsWithIds.put(R.id.btn_credit_refund, 6);
        sViewsWithIds.put(R.id.pmv_cash_btn_layout, 7);
        sViewsWithIds.put(R.id.btn_cash_refund, 8);
        sViewsWithIds.put(R.id.pmv_contact_layout, 9);
        sViewsWithIds.put(R.id.btn_pmv_whatsapp, 10);
        sViewsWithIds.put(R.id.whatsappicon, 11);
        sViewsWithIds.put(R.id.pmv_or, 12);
        sViewsWithIds.put(R.id.pmv_email_us, 13);
    }
    /**
     * The root LinearLayout has no public field of its own, so it is held here from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPmvRefundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the super call, hence it runs in this constructor's
        // delegating argument list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogPmvRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters, e.g. slot 8, btn_cash_refund,
        // becomes the first view argument and slot 6 the second; 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[12]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is pending; only bit 0 is ever set here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so the check
            // sees a consistent value across threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is kept and true is returned for any id.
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
            // Resetting the flag is the whole rebind, leaving hasPendingBindings false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
