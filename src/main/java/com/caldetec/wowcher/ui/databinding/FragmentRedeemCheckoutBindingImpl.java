/*
 * Connects the redeem checkout layout's 46 views that have ids to the parent's fields, with no
 * data expressions behind them. A static table numbers each id, mapBindings fills an array from
 * the inflated tree using that table, and the private constructor casts array slots into the
 * parent constructor before storing the root scroll view. Dirty flags are read and written only
 * while holding this binding's lock. invalidateAll sets them and asks for a rebind, and
 * executeBindings clears them without touching any view.
 */
package com.caldetec.wowcher.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public class FragmentRedeemCheckoutBindingImpl extends FragmentRedeemCheckoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so no slot is filled from an included layout's binding.
        sIncludes = null;
        // Slots 1 to 46 go to the ids in turn, with slot 0 kept for the root. The number chosen
        // here decides which parent field a view reaches; for example, btn_continue is slot 45,
        // which the constructor passes as the third argument, btnContinue.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_product_list, 1);
        sViewsWithIds.put(R.id.redemption_checkout_products, 2);
        sViewsWithIds.put(R.id.txt_view_deals, 3);
        sViewsWithIds.put(R.id.txt_no_additional_deals, 4);
        sViewsWithIds.put(R.id.txt_view_deals_empty, 5);
        sViewsWithIds.put(R.id.rv_complementary_deals, 6);
        sViewsWithIds.put(R.id.redemption_checkout_total_layout, 7);
        sViewsWithIds.put(R.id.redemption_checkout_total_postage_value, 8);
        sViewsWithIds.put(R.id.redemption_checkout_total_additional_value, 9);
        sViewsWithIds.put(R.id.view_devider, 10);
        sViewsWithIds.put(R.id.redemption_checkout_total_title, 11);
        sViewsWithIds.put(R.id.redemption_checkout_total_value, 12);
        sViewsWithIds.put(R.id.lyt_payment, 13);
        sViewsWithIds.put(R.id.lnrlyt_yourorder_getcreditdetails, 14);
        sViewsWithIds.put(R.id.btn_card, 15);
        sViewsWithIds.put(R.id.img_card_radio_button, 16);
        sViewsWithIds.put(R.id.txt_use_saved_card, 17);
        sViewsWithIds.put(R.id.card_form_layout, 18);
        sViewsWithIds.put(R.id.lnrlyt_card_number, 19);
        sViewsWithIds.put(R.id.et_card_number, 20);
        sViewsWithIds.put(R.id.btn_card_type, 21);
        sViewsWithIds.put(R.id.card_type_img, 22);
        sViewsWithIds.put(R.id.card_type_error, 23);
        sViewsWithIds.put(R.id.spnr_yourorder_cardmonth, 24);
        sViewsWithIds.put(R.id.spnr_yourorder_cardyear, 25);
        sViewsWithIds.put(R.id.expiry_date_error, 26);
        sViewsWithIds.put(R.id.et_cvv, 27);
        sViewsWithIds.put(R.id.lnrlyt_yourorder_showcreditdetails, 28);
        sViewsWithIds.put(R.id.img_saved_card_radio_button, 29);
        sViewsWithIds.put(R.id.img_card_type, 30);
        sViewsWithIds.put(R.id.txt_card_type, 31);
        sViewsWithIds.put(R.id.txt_card_number, 32);
        sViewsWithIds.put(R.id.txt_change_card, 33);
        sViewsWithIds.put(R.id.btn_paypal, 34);
        sViewsWithIds.put(R.id.img_paypal_radio_button, 35);
        sViewsWithIds.put(R.id.gpay_line, 36);
        sViewsWithIds.put(R.id.btn_google_pay, 37);
        sViewsWithIds.put(R.id.img_gpay_radio_button, 38);
        sViewsWithIds.put(R.id.ln_delivery_section, 39);
        sViewsWithIds.put(R.id.txt_address, 40);
        sViewsWithIds.put(R.id.txt_change_address, 41);
        sViewsWithIds.put(R.id.ecommerce_layout, 42);
        sViewsWithIds.put(R.id.ecommerce_checkbox, 43);
        sViewsWithIds.put(R.id.e_commerce_text, 44);
        sViewsWithIds.put(R.id.btn_continue, 45);
        sViewsWithIds.put(R.id.txt_redemption_terms, 46);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentRedeemCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the highest slot, 46, plus one; adding an id means raising this count so the new
        // slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentRedeemCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched. Arguments follow the parent's
        // parameter order, not slot order: the first two are slots 15 and 21, btn_card and
        // btn_card_type. Each cast must match the view's class in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[45]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[18]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[44]
            , (android.widget.CheckBox) bindings[43]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[27]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[26]
            , (android.view.View) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[8]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[11]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[25]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[40]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[32]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[31]
            , (com.caldetec.wowcher.util.CustomRegularFontTextView) bindings[41]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[33]
            , (com.caldetec.wowcher.util.CustomBoldTextView) bindings[4]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[46]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[17]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[3]
            , (com.caldetec.wowcher.util.CustomRegularTextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        // Slot 0 is the root scroll view; it has no entry in the id table and is kept only in this
        // private field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is set, and replaces the all-ones initial flag value with
        // 0x1, so a rebind is owed from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules executeBindings; setting the flag first under the lock lets
        // hasPendingBindings report the owed rebind before it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still owed; only executeBindings sets the value back to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so nothing is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind
        // from here.
        return false;
    }



    @Override
    protected void executeBindings() {
        // No expressions to evaluate, so a rebind only clears the flags; hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
