/*
 * Declares the typed view of R.layout.custom_dialog_payment_module: six public fields, three of
 * them sub-bindings of included layouts, and static factories that inflate or bind that layout.
 * The overloads that take a component call ViewDataBinding.inflateInternal or bind with this
 * layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
 * CustomDialogPaymentModuleBindingImpl extends this type and supplies the field values through the
 * protected constructor.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class CustomDialogPaymentModuleBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout dialogPaymentMainLayout ;
    /**
     * Typed as a plain View, so callers must cast it themselves to reach anything beyond View
     * methods.
     */
    @NonNull
    public final View expressBuyErrorLayout ;
    @NonNull
    public final PaymentButtonLayoutBinding paymentButtonModule ;
    @NonNull
    public final NewCardDetailsViewBinding paymentModule ;
    @NonNull
    public final ScrollView paymentScrollview ;
    @NonNull
    public final VipPaymentTopBannerBinding vipPaymentTopBannerLayout ;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks. The Impl passes 3,
     * one for each included sub-binding.
     */
    protected CustomDialogPaymentModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout dialogPaymentMainLayout, View expressBuyErrorLayout, PaymentButtonLayoutBinding paymentButtonModule, NewCardDetailsViewBinding paymentModule, ScrollView paymentScrollview, VipPaymentTopBannerBinding vipPaymentTopBannerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogPaymentMainLayout = dialogPaymentMainLayout;
        this.expressBuyErrorLayout = expressBuyErrorLayout;
        this.paymentButtonModule = paymentButtonModule;
        this.paymentModule = paymentModule;
        this.paymentScrollview = paymentScrollview;
        this.vipPaymentTopBannerLayout = vipPaymentTopBannerLayout;
    }

    /**
     * attachToRoot has the LayoutInflater meaning: when it is true, the inflated root is added to
     * root.
     */
    @NonNull
    public static CustomDialogPaymentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null component is allowed and is handed unchanged to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static CustomDialogPaymentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomDialogPaymentModuleBinding>inflateInternal(inflater, R.layout.custom_dialog_payment_module, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent: it passes null and false through the component overload at 218.
     */
    @NonNull
    public static CustomDialogPaymentModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomDialogPaymentModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CustomDialogPaymentModuleBinding>inflateInternal(inflater, R.layout.custom_dialog_payment_module, null, false, component);
    }
    /**
     * The view should be the root of an inflated custom_dialog_payment_module layout. The result
     * of the inner bind is cast to this type.
     */
    public static CustomDialogPaymentModuleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomDialogPaymentModuleBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomDialogPaymentModuleBinding)bind(component, view, R.layout.custom_dialog_payment_module);
    }
}
