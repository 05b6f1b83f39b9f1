/*
 * Concrete holder for fragment_your_details that finds its views once and has no data to push into
 * them. A static table assigns each view id a slot, and mapBindings fills a 17-slot array from the
 * root view, with slot 0 holding the root itself. The private constructor then casts each slot
 * into the matching base-class field. The dirty flag exists only so the base class's rebind cycle
 * can finish: invalidateAll sets one bit, executeBindings clears it, and no view is ever written
 * to.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class FragmentYourDetailsBindingImpl extends FragmentYourDetailsBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 16, with 0 kept for the root. For example, R.id.btn_continue maps to
        // 15, and bindings[15] is then cast to CustomBoldTextView and becomes btnContinue. Adding
        // a view with an id needs a new slot here, a larger count in mapBindings and a matching
        // cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sp_title, 1);
        sViewsWithIds.put(R.id.txt_err_title, 2);
        sViewsWithIds.put(R.id.et_firstname, 3);
        sViewsWithIds.put(R.id.txt_err_fname, 4);
        sViewsWithIds.put(R.id.et_lastname, 5);
        sViewsWithIds.put(R.id.txt_err_lname, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.txt_default_info_phone, 8);
        sViewsWithIds.put(R.id.txt_err_phone, 9);
        sViewsWithIds.put(R.id.et_email, 10);
        sViewsWithIds.put(R.id.txt_err_email, 11);
        sViewsWithIds.put(R.id.et_confirm_email, 12);
        sViewsWithIds.put(R.id.txt_err_confirm_email, 13);
        sViewsWithIds.put(R.id.recyclerview_redemption_codes, 14);
        sViewsWithIds.put(R.id.btn_continue, 15);
        sViewsWithIds.put(R.id.txt_redemption_terms, 16);
    }

    public FragmentYourDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the slot array: the sixteen id entries plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentYourDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which fits onFieldChange returning false for
        // every call.
        super(bindingComponent, root, 0
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.Spinner) bindings[1]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            );
        // Clears the plain tag on the root; setRootTag then records this binding on the root view
        // so the binding can later be found from that view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Because of this call, hasPendingBindings reports true right after construction until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags, here, in hasPendingBindings and in executeBindings,
        // holds the instance lock.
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
        // Returns true for any variableId and stores nothing, since this class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole binding pass, and no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
