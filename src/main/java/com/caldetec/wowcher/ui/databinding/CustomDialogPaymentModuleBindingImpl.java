/*
 * Fills the payment dialog binding's fields and keeps three included sub-bindings in step with it.
 * These are the top banner, the card-details view and the payment button, each with its own local
 * field id and dirty bit. mapBindings fills 7 slots: the root in 0, a LinearLayout holding the
 * three includes in 1, two id-only views in 2 and 6, and the includes in 3 to 5. Bits 0 to 2
 * record changes reported by each child, and bit 3 is set by invalidateAll. executeBindings clears
 * the mask and runs the children in a fixed order.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldetec.wowcher.ui.R;

public class CustomDialogPaymentModuleBindingImpl extends CustomDialogPaymentModuleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 slots, indices 0 to 6. This count must match the one passed to mapBindings in the
        // public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // All three includes sit inside the slot 1 container. The tags, slots and layouts line up
        // by position: "vip_payment_top_banner" goes to slot 3, "new_card_details_view" to slot 4,
        // and "payment_button_layout" to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"vip_payment_top_banner", "new_card_details_view", "payment_button_layout"},
            new int[] {3, 4, 5},
            new int[] {R.layout.vip_payment_top_banner, R.layout.new_card_details_view, R.layout.payment_button_layout});
        // Only these two views are found by id. express_buy_error_layout goes to slot 2 and is
        // passed on as a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.express_buy_error_layout, 2);
        sViewsWithIds.put(R.id.payment_scrollview, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CustomDialogPaymentModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomDialogPaymentModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are numbered in the order onFieldChange expects: 0 is the banner, 1
        // is the card details, and 2 is the button. Casts follow the parent's parameter order, for
        // example slot 5 for paymentButtonModule before slot 4 for paymentModule.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.caldetec.wowcher.ui.databinding.PaymentButtonLayoutBinding) bindings[5]
            , (com.caldetec.wowcher.ui.databinding.NewCardDetailsViewBinding) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (com.caldetec.wowcher.ui.databinding.VipPaymentTopBannerBinding) bindings[3]
            );
        this.dialogPaymentMainLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each included binding is linked to this one before invalidateAll reaches into them.
        setContainedBinding(this.paymentButtonModule);
        setContainedBinding(this.paymentModule);
        setContainedBinding(this.vipPaymentTopBannerLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 0x8 (everything) instead of ORing. It then invalidates each child
     * in turn before scheduling one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        vipPaymentTopBannerLayout.invalidateAll();
        paymentModule.invalidateAll();
        paymentButtonModule.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if the mask is non-zero or any child still has work. The checks stop at the
     * first child that does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vipPaymentTopBannerLayout.hasPendingBindings()) {
            return true;
        }
        if (paymentModule.hasPendingBindings()) {
            return true;
        }
        if (paymentButtonModule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner to all three children after this binding, so they observe with the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vipPaymentTopBannerLayout.setLifecycleOwner(lifecycleOwner);
        paymentModule.setLifecycleOwner(lifecycleOwner);
        paymentButtonModule.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change to the handler for that child. Unknown ids return false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVipPaymentTopBannerLayout((com.caldetec.wowcher.ui.databinding.VipPaymentTopBannerBinding) object, fieldId);
            case 1 :
                return onChangePaymentModule((com.caldetec.wowcher.ui.databinding.NewCardDetailsViewBinding) object, fieldId);
            case 2 :
                return onChangePaymentButtonModule((com.caldetec.wowcher.ui.databinding.PaymentButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole banner binding changed. It sets bit 0x1 and returns true.
     */
    private boolean onChangeVipPaymentTopBannerLayout(com.caldetec.wowcher.ui.databinding.VipPaymentTopBannerBinding VipPaymentTopBannerLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the card-details child, using bit 0x2.
     */
    private boolean onChangePaymentModule(com.caldetec.wowcher.ui.databinding.NewCardDetailsViewBinding PaymentModule, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the button child, using bit 0x4.
     */
    private boolean onChangePaymentButtonModule(com.caldetec.wowcher.ui.databinding.PaymentButtonLayoutBinding PaymentButtonModule, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the mask first, then executes the children in the order banner, card details, button.
     * There are no expressions of its own to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(vipPaymentTopBannerLayout);
        executeBindingsOn(paymentModule);
        executeBindingsOn(paymentButtonModule);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipPaymentTopBannerLayout
        flag 1 (0x2L): paymentModule
        flag 2 (0x4L): paymentButtonModule
        flag 3 (0x8L): null
    flag mapping end*/
}
