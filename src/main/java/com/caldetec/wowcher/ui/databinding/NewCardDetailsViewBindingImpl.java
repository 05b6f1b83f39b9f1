/*
 * Concrete binding for new_card_details_view. A static table maps view ids to slots in a 76-entry
 * array, mapBindings walks the inflated tree to fill that array, and the private constructor casts
 * each slot to its view type and hands it to the parent constructor. There are no variables or
 * observable fields, so setVariable, onFieldChange and executeBindings have nothing to evaluate.
 * The only mutable state is mDirtyFlags, read and written while synchronized on this. The
 * constructor ends with invalidateAll, which marks the binding dirty and schedules a rebind;
 * executeBindings then only clears the flags, and hasPendingBindings reports false until the next
 * invalidateAll.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

/**
 * Created through the public constructor, given the root of a tree already inflated from
 * new_card_details_view.
 */
public class NewCardDetailsViewBindingImpl extends NewCardDetailsViewBinding  {

    /**
     * Null because there are no included layouts whose bindings have to be placed into the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.payment_details_Lyt
     * maps to 2, and the constructor casts bindings[2] to CustomTouchDisableLayout and passes it
     * as paymentDetailsLyt.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 get no entry, because mapBindings finds the root and layoutTermsNOrder
        // through their binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots run from 2 to 75 with no gaps or repeats. Adding a view needs a new slot here,
        // a larger array size in the public constructor, and a matching cast in the super call.
        sViewsWithIds.put(R.id.payment_details_Lyt, 2);
        sViewsWithIds.put(R.id.txt_yourorder_paymentlabel, 3);
        sViewsWithIds.put(R.id.payment_close, 4);
        sViewsWithIds.put(R.id.payment_icon_lay, 5);
        sViewsWithIds.put(R.id.gpay_lyt, 6);
        sViewsWithIds.put(R.id.gpay_img, 7);
        sViewsWithIds.put(R.id.mastercard_lyt, 8);
        sViewsWithIds.put(R.id.mastercard_img, 9);
        sViewsWithIds.put(R.id.visa_lyt, 10);
        sViewsWithIds.put(R.id.visa_img, 11);
        sViewsWithIds.put(R.id.payment_paypal, 12);
        sViewsWithIds.put(R.id.payment_klarna, 13);
        sViewsWithIds.put(R.id.klarna_payment_ic, 14);
        sViewsWithIds.put(R.id.rellyt_yourorder_paymentdetails, 15);
        sViewsWithIds.put(R.id.payment_mode_layout, 16);
        sViewsWithIds.put(R.id.layout_gpay, 17);
        sViewsWithIds.put(R.id.layout_card, 18);
        sViewsWithIds.put(R.id.button_card, 19);
        sViewsWithIds.put(R.id.layout_paypal, 20);
        sViewsWithIds.put(R.id.button_paypal, 21);
        sViewsWithIds.put(R.id.rel_klarna, 22);
        sViewsWithIds.put(R.id.button_klarna, 23);
        sViewsWithIds.put(R.id.rel_clear_pay, 24);
        sViewsWithIds.put(R.id.clear_pay_img, 25);
        sViewsWithIds.put(R.id.payment_warning, 26);
        sViewsWithIds.put(R.id.layoutLoginRegisterWarning, 27);
        sViewsWithIds.put(R.id.login_warning_text, 28);
        sViewsWithIds.put(R.id.flight_deal_warning, 29);
        sViewsWithIds.put(R.id.flight_deal_warning_text, 30);
        sViewsWithIds.put(R.id.layoutPurchaseCapWarning, 31);
        sViewsWithIds.put(R.id.purchase_cap_warning_text, 32);
        sViewsWithIds.put(R.id.layout_paypal_warning, 33);
        sViewsWithIds.put(R.id.paypal_warning_text, 34);
        sViewsWithIds.put(R.id.txt_change_card, 35);
        sViewsWithIds.put(R.id.lnrlyt_yourorder_getcreditdetails, 36);
        sViewsWithIds.put(R.id.lnrlyt_card_number, 37);
        sViewsWithIds.put(R.id.edt_yourorder_cardnumber, 38);
        sViewsWithIds.put(R.id.btn_card_type, 39);
        sViewsWithIds.put(R.id.card_type_img, 40);
        sViewsWithIds.put(R.id.card_type_error, 41);
        sViewsWithIds.put(R.id.spnr_yourorder_cardmonth, 42);
        sViewsWithIds.put(R.id.spnr_yourorder_cardyear, 43);
        sViewsWithIds.put(R.id.txt_valid_date_error, 44);
        sViewsWithIds.put(R.id.edt_yourorder_cardsecurityno, 45);
        sViewsWithIds.put(R.id.lnrlyt_yourorder_showcreditdetails, 46);
        sViewsWithIds.put(R.id.txt_yourorder_usercardtype_label, 47);
        sViewsWithIds.put(R.id.txt_yourorder_usercardtype, 48);
        sViewsWithIds.put(R.id.saved_card_type_lyt, 49);
        sViewsWithIds.put(R.id.img_card_type, 50);
        sViewsWithIds.put(R.id.txt_yourorder_usercardnumber, 51);
        sViewsWithIds.put(R.id.txt_yourorder_expiry, 52);
        sViewsWithIds.put(R.id.txt_card_expired_error, 53);
        sViewsWithIds.put(R.id.layoutCvv, 54);
        sViewsWithIds.put(R.id.security_code_message, 55);
        sViewsWithIds.put(R.id.payment_i_button, 56);
        sViewsWithIds.put(R.id.inputLayoutCvv, 57);
        sViewsWithIds.put(R.id.edit_cvv, 58);
        sViewsWithIds.put(R.id.ls_flight_deal_warning, 59);
        sViewsWithIds.put(R.id.ls_flight_deal_warning_text, 60);
        sViewsWithIds.put(R.id.ls_layoutPurchaseCapWarning, 61);
        sViewsWithIds.put(R.id.ls_purchase_cap_warning_text, 62);
        sViewsWithIds.put(R.id.ls_layoutLoginRegisterWarning, 63);
        sViewsWithIds.put(R.id.ls_login_warning_text, 64);
        sViewsWithIds.put(R.id.layoutKlarna, 65);
        sViewsWithIds.put(R.id.paymentView, 66);
        sViewsWithIds.put(R.id.e_commerce_pay_text, 67);
        sViewsWithIds.put(R.id.ecommerce_layout, 68);
        sViewsWithIds.put(R.id.ecommerce_checkbox, 69);
        sViewsWithIds.put(R.id.e_commerce_text, 70);
        sViewsWithIds.put(R.id.basket_total_lyt, 71);
        sViewsWithIds.put(R.id.basket_total_text, 72);
        sViewsWithIds.put(R.id.payment_redeem_message_quibble, 73);
        sViewsWithIds.put(R.id.payment_redeem_message, 74);
        sViewsWithIds.put(R.id.progress_view, 75);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 76 is the length of the bindings array, one entry for each index from 0 to 75 read by the
     * private constructor. mapBindings fills it by walking root, so any slot whose view is not
     * found stays null.
     */
    public NewCardDetailsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument's position follows the parent constructor's parameter order, not the slot
     * order, which is why the first argument is slot 71 (basketTotalLyt); the parent's fields are
     * listed alphabetically by name.
     */
    private NewCardDetailsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as _localFieldCount means no observable fields are tracked, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[71]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[72]
            , (android.widget.RelativeLayout) bindings[39]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[41]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[25]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[67]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[70]
            , (android.widget.CheckBox) bindings[69]
            , (android.widget.RelativeLayout) bindings[68]
            , (com.google.android.material.textfield.TextInputEditText) bindings[58]
            , (com.caldetec.wowcher.util.CustomRegularEditText) bindings[38]
            , (com.caldetec.wowcher.util.CustomRegularEditText) bindings[45]
            , (android.widget.RelativeLayout) bindings[29]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[50]
            , (com.google.android.material.textfield.TextInputLayout) bindings[57]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[46]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[59]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[60]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[61]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[64]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[62]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[4]
            , (com.caldetec.wowcher.ui.component.CustomTouchDisableLayout) bindings[2]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[73]
            , (com.klarna.mobile.sdk.api.payments.KlarnaPaymentView) bindings[66]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[34]
            , (android.widget.ProgressBar) bindings[75]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.Spinner) bindings[42]
            , (android.widget.Spinner) bindings[43]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[53]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[35]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[44]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[52]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[3]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[51]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[48]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[47]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clearing the tag after lookup removes the marker that mapBindings used to find this
        // view, which leaves the view's tag free for app code.
        this.layoutTermsNOrder.setTag(null);
        // Slot 0 is the root RelativeLayout; it has no public field and is kept here only so its
        // tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root, so a later DataBindingUtil.getBinding or bind on
        // the same view returns this instance instead of creating a new one.
        setRootTag(root);
        // Marks the whole binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * With no variables, the single bit 0x1 stands for everything, so invalidating means setting
     * that bit and asking for a rebind.
     */
    @Override
    public void invalidateAll() {
        // Writing under the same lock that hasPendingBindings and executeBindings use keeps their
        // reads of mDirtyFlags consistent with this write.
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1; hasPendingBindings treats any
                // nonzero value as pending, so both values count as dirty.
                mDirtyFlags = 0x1l;
        }
        // requestRebind posts executePendingBindings to the next frame instead of running it now,
        // so several invalidations before that frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings clears the flags; with no
        // included bindings, the flags are the only thing to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any variableId is accepted and the value is discarded; the method
        // reports true whatever id it is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind; with a local field count of 0,
        // no observers are registered that would call this.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs inside executePendingBindings; with no expressions to apply, resetting the flags to
        // 0 is the whole pass and ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
}
