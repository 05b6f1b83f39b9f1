/*
 * Base type for the binding of the payment_button_layout layout, exposing its order buttons, the
 * PayPal and Google Pay button bindings and the VIP renewal text as final fields. The static
 * inflate and bind methods resolve the layout resource and let the data binding library build the
 * concrete binding, either with the default component or with one the caller passes.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomRegularFontTextView;

public abstract class PaymentButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final GooglepayButtonBinding btnGooglepayPlaceyourorder;
    @NonNull
    public final RelativeLayout btnPaypalPlaceyourorder;
    @NonNull
    public final RelativeLayout btnYourorderPlaceyourorder;
    @NonNull
    public final RelativeLayout btnYourorderPlaceyourorderkp;
    @NonNull
    public final PaypalButtonsBinding paypalButtonsLayout;
    @NonNull
    public final LinearLayout placeOrderButtonLayout;
    @NonNull
    public final LinearLayout placeOrderButtonParent;
    @NonNull
    public final PaypalButtonBinding singlePaypalButtonLayout;
    @NonNull
    public final CustomRegularFontTextView vipRenewalText;

    /**
     * Subclasses pass the views and nested bindings they located, together with their count of
     * observed local fields, and this constructor only stores them.
     */
    protected PaymentButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GooglepayButtonBinding btnGooglepayPlaceyourorder
            , RelativeLayout btnPaypalPlaceyourorder
            , RelativeLayout btnYourorderPlaceyourorder
            , RelativeLayout btnYourorderPlaceyourorderkp
            , PaypalButtonsBinding paypalButtonsLayout
            , LinearLayout placeOrderButtonLayout
            , LinearLayout placeOrderButtonParent
            , PaypalButtonBinding singlePaypalButtonLayout
            , CustomRegularFontTextView vipRenewalText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGooglepayPlaceyourorder = btnGooglepayPlaceyourorder;
        this.btnPaypalPlaceyourorder = btnPaypalPlaceyourorder;
        this.btnYourorderPlaceyourorder = btnYourorderPlaceyourorder;
        this.btnYourorderPlaceyourorderkp = btnYourorderPlaceyourorderkp;
        this.paypalButtonsLayout = paypalButtonsLayout;
        this.placeOrderButtonLayout = placeOrderButtonLayout;
        this.placeOrderButtonParent = placeOrderButtonParent;
        this.singlePaypalButtonLayout = singlePaypalButtonLayout;
        this.vipRenewalText = vipRenewalText;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    @NonNull
    public static PaymentButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates payment_button_layout and returns the binding that the data binding
     * library creates for it with the given component.
     */
    @NonNull
    @Deprecated
    public static PaymentButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentButtonLayoutBinding>inflateInternal(inflater, R.layout.payment_button_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PaymentButtonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    @Deprecated
    public static PaymentButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PaymentButtonLayoutBinding>inflateInternal(inflater, R.layout.payment_button_layout, null, false, component);
    }

    /**
     * Wraps an already inflated view using the default component.
     */
    public static PaymentButtonLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from payment_button_layout.
        return (PaymentButtonLayoutBinding) bind(component, view, R.layout.payment_button_layout);
    }
}
