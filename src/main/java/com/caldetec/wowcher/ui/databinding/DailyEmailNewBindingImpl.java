/*
 * Builds the concrete binding for daily_email_new by locating every id-bearing view once and
 * passing them to the abstract parent. A static table maps each view id to a slot in an array. The
 * public constructor has mapBindings walk the root and fill a 41-slot array: slot 0 holds the root
 * RelativeLayout and slots 1 to 40 hold the id-bearing views. The private constructor then casts
 * each slot to its field's type. No variables or expressions are bound, so the dirty-flag methods
 * only set and clear one bit, and executeBindings writes nothing to the views.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class DailyEmailNewBindingImpl extends DailyEmailNewBinding {

    /**
     * Null, so mapBindings treats the layout as having no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is a view id, value is its slot in the bindings array. Each value from 1 to 40
        // appears once, leaving slot 0 for the root, so the array size of 41 in the public
        // constructor must grow if an entry is added.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_view, 1);
        sViewsWithIds.put(R.id.mainLayout, 2);
        sViewsWithIds.put(R.id.viewA, 3);
        sViewsWithIds.put(R.id.lyt_skip, 4);
        sViewsWithIds.put(R.id.brand_logo, 5);
        sViewsWithIds.put(R.id.skip_textView, 6);
        sViewsWithIds.put(R.id.txt_complnce_txt, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.half_logo_image, 9);
        sViewsWithIds.put(R.id.lnrlyt_dailyemail_form, 10);
        sViewsWithIds.put(R.id.locationLayout, 11);
        sViewsWithIds.put(R.id.location_icon, 12);
        sViewsWithIds.put(R.id.location_header, 13);
        sViewsWithIds.put(R.id.locationText, 14);
        sViewsWithIds.put(R.id.arrow_icon, 15);
        sViewsWithIds.put(R.id.txt_err_location, 16);
        sViewsWithIds.put(R.id.email_address_layout, 17);
        sViewsWithIds.put(R.id.env_icon, 18);
        sViewsWithIds.put(R.id.edtxt_dailyemail_email, 19);
        sViewsWithIds.put(R.id.btn_subscription_question, 20);
        sViewsWithIds.put(R.id.txt_facebook_connect, 21);
        sViewsWithIds.put(R.id.txt_err_email, 22);
        sViewsWithIds.put(R.id.rellyt_dailyemail_signup, 23);
        sViewsWithIds.put(R.id.tv_sign_up_btn_text, 24);
        sViewsWithIds.put(R.id.prgbar_dailyemail_prg, 25);
        sViewsWithIds.put(R.id.horizontal_view_layout, 26);
        sViewsWithIds.put(R.id.view1, 27);
        sViewsWithIds.put(R.id.or_text, 28);
        sViewsWithIds.put(R.id.view2, 29);
        sViewsWithIds.put(R.id.google_fb_signin_layout, 30);
        sViewsWithIds.put(R.id.google_sign_in_rellayout, 31);
        sViewsWithIds.put(R.id.google_signin_view, 32);
        sViewsWithIds.put(R.id.fb_layout, 33);
        sViewsWithIds.put(R.id.fb_sign_up_layout, 34);
        sViewsWithIds.put(R.id.fb_image, 35);
        sViewsWithIds.put(R.id.signup_facebook_textView, 36);
        sViewsWithIds.put(R.id.login_button, 37);
        sViewsWithIds.put(R.id.trust_pilot_review_layout, 38);
        sViewsWithIds.put(R.id.txt_dailyemail_terms_header, 39);
        sViewsWithIds.put(R.id.txt_dailyemail_terms, 40);
    }
    /**
     * The root RelativeLayout from slot 0; it has no entry in the id table and is kept only here,
     * not in the parent's fields.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DailyEmailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array of 41 slots: one
        // for each entry in sViewsWithIds plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings slot is cast to the type of the matching parent parameter. For example,
     * R.id.arrow_icon maps to slot 15, so bindings[15] becomes arrowIcon, the first view argument.
     * The 0 passed as the local field count means no observable objects are tracked.
     */
    private DailyEmailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[20]
            , (com.caldetec.wowcher.util.CustomRegularEditText) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.caldetec.wowcher.ui.GoogleSignInView) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[14]
            , (com.facebook.login.widget.LoginButton) bindings[37]
            , (android.widget.LinearLayout) bindings[4]
            , (View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[28]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[36]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[6]
            , (com.caldetec.wowcher.ui.TrustPilotReviewView) bindings[38]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[24]
            , (com.caldetec.wowcher.util.CustomSemiBoldTextView) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[40]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[39]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[22]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[16]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[21]
            , (View) bindings[27]
            , (View) bindings[29]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first executeBindings runs without
        // a caller having to request it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written inside synchronized(this), so a rebind request and
        // executeBindings running on different threads see the same value.
        synchronized(this) {
                // Bit 0x1 is the only flag used; any nonzero value means a rebind is due.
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
        // There are no variables to store: the id and value are ignored and every call reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all the work: with no expressions there are no view properties to
        // set, and hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
