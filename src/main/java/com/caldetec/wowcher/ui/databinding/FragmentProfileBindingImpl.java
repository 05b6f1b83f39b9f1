/*
 * Holds the profile layout's views with no data expressions behind them. A static table gives each
 * view with an id a slot, mapBindings walks the inflated tree into an array of that size, and the
 * private constructor hands the slots to the parent's fields. The dirty flags are only touched
 * inside synchronized blocks on this binding. invalidateAll marks a rebind as owed and requests
 * it, and executeBindings merely clears the mark.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root scroll view, so the 18 ids take slots 1 to 18, each used
        // once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.registration_layout, 1);
        sViewsWithIds.put(R.id.txt_login, 2);
        sViewsWithIds.put(R.id.profile_layout, 3);
        sViewsWithIds.put(R.id.profile_image_text, 4);
        sViewsWithIds.put(R.id.txt_name, 5);
        sViewsWithIds.put(R.id.txt_email, 6);
        sViewsWithIds.put(R.id.subscribe_layout, 7);
        sViewsWithIds.put(R.id.my_wowchers_layout, 8);
        sViewsWithIds.put(R.id.my_subscriptions_layout, 9);
        sViewsWithIds.put(R.id.my_subcription_icon, 10);
        sViewsWithIds.put(R.id.wishlist_layout, 11);
        sViewsWithIds.put(R.id.wallet_layout, 12);
        sViewsWithIds.put(R.id.raf_layout, 13);
        sViewsWithIds.put(R.id.my_details_layout, 14);
        sViewsWithIds.put(R.id.claim_credit_layout, 15);
        sViewsWithIds.put(R.id.need_help_layout, 16);
        sViewsWithIds.put(R.id.settings_layout, 17);
        sViewsWithIds.put(R.id.logout_layout, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest slot, 18, plus one; a new id added to the table needs this count
        // raised so its slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched. Arguments follow the parent
        // constructor's order, not slot order; for example, the first is slot 15,
        // claim_credit_layout. Each cast must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[6]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so the binding can be looked up from
        // that view afterwards.
        setRootTag(root);
        // Called last, once every field is set; it also overwrites the all-ones initial value of
        // mDirtyFlags with 0x1.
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
        // With no binding expressions a rebind has nothing to update, so it only clears the flags,
        // after which hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
