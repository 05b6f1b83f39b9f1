/*
 * Exposes the views of the top_progress_second_checkout layout as final fields assigned once in
 * the constructor. The fields are a title with its LinearLayout, four ImageViews with four
 * matching CustomBoldTextView labels, and three plain View lines. The class carries no bindable
 * data. Instances come from the static inflate overloads, which inflate the resource, or from
 * bind, which wraps an existing view. Every overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;

@SuppressWarnings("unchecked")
public abstract class TopProgressSecondCheckoutBinding extends ViewDataBinding {
    /**
     * Container for the title area; the title text itself is txtTitle.
     */
    @NonNull
    public final LinearLayout benefitsTitle;
    @NonNull
    public final ImageView imgBenefits;
    @NonNull
    public final ImageView imgDeals;
    @NonNull
    public final ImageView imgOrderConfirmed;
    @NonNull
    public final ImageView imgVoucherRedeem;
    /**
     * line1 to line3 are typed only as View, so callers can use just generic View operations such
     * as visibility or background on them.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final CustomBoldTextView txtDeals;
    @NonNull
    public final CustomBoldTextView txtOrderConfirmed;
    @NonNull
    public final CustomBoldTextView txtTitle;
    @NonNull
    public final CustomBoldTextView txtVoucherRedeem;
    @NonNull
    public final CustomBoldTextView txtWowcherBenefits;

    /**
     * Parameters follow alphabetical field order, not the order of views in the layout. The
     * subclass must pass its slot array entries in exactly this order, since a swap between two
     * same-typed views would go unnoticed.
     */
    protected TopProgressSecondCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LinearLayout benefitsTitle, ImageView imgBenefits, ImageView imgDeals,
                                               ImageView imgOrderConfirmed, ImageView imgVoucherRedeem, View line1, View line2, View line3,
                                               CustomBoldTextView txtDeals, CustomBoldTextView txtOrderConfirmed, CustomBoldTextView txtTitle,
                                               CustomBoldTextView txtVoucherRedeem, CustomBoldTextView txtWowcherBenefits) {
        super(_bindingComponent, _root, _localFieldCount);
        this.benefitsTitle = benefitsTitle;
        this.imgBenefits = imgBenefits;
        this.imgDeals = imgDeals;
        this.imgOrderConfirmed = imgOrderConfirmed;
        this.imgVoucherRedeem = imgVoucherRedeem;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.txtDeals = txtDeals;
        this.txtOrderConfirmed = txtOrderConfirmed;
        this.txtTitle = txtTitle;
        this.txtVoucherRedeem = txtVoucherRedeem;
        this.txtWowcherBenefits = txtWowcherBenefits;
    }

    /**
     * Inflates with the default component. root supplies layout params, and attachToRoot decides
     * whether the view is added to it.
     */
    @NonNull
    public static TopProgressSecondCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopProgressSecondCheckoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for
        // R.layout.top_progress_second_checkout.
        return (TopProgressSecondCheckoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_progress_second_checkout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent; the caller is responsible for adding the returned root to a
     * hierarchy.
     */
    @NonNull
    public static TopProgressSecondCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopProgressSecondCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflate with a caller-chosen component: root is null and attachToRoot is
        // false.
        return (TopProgressSecondCheckoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_progress_second_checkout, null, false, component);
    }

    /**
     * Wraps an already inflated view, which must come from top_progress_second_checkout.
     */
    public static TopProgressSecondCheckoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopProgressSecondCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with the layout id so that the library builds the
        // matching concrete binding.
        return (TopProgressSecondCheckoutBinding) bind(component, view, R.layout.top_progress_second_checkout);
    }
}
