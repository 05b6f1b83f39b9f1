/*
 * Binds the row_clickandcollect layout to typed view fields and to one nullable ParcelShop
 * variable. Callers use an inflate overload to create a new row, or bind to wrap a view already
 * inflated from that layout. Each path goes through ViewDataBinding, which returns the concrete
 * binding for the layout. The six view fields are set once in the constructor. mParcelShop is
 * written by the subclass's setParcelShop and read back through getParcelShop.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.ui.redemptionflow.model.ParcelShop;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Exposes the row's views as final fields. setParcelShop is abstract, so the concrete subclass
 * decides how a new shop is stored and queued for redraw.
 */
public abstract class RowClickandcollectBinding extends ViewDataBinding {
    @NonNull
    public final CustomRegularTextView addressItem;
    @NonNull
    public final CustomBoldTextView deliveryPartnerName;
    @NonNull
    public final CustomRegularTextView miles;
    @NonNull
    public final ImageView milesIcon;
    @NonNull
    public final LinearLayout milesLayout;
    @NonNull
    public final CustomBoldTextView number;
    @Bindable
    protected ParcelShop mParcelShop;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. Each view argument must already be
     * the matching view found in _root.
     */
    protected RowClickandcollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CustomRegularTextView addressItem, CustomBoldTextView deliveryPartnerName, CustomRegularTextView miles,
                                        ImageView milesIcon, LinearLayout milesLayout, CustomBoldTextView number) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressItem = addressItem;
        this.deliveryPartnerName = deliveryPartnerName;
        this.miles = miles;
        this.milesIcon = milesIcon;
        this.milesLayout = milesLayout;
        this.number = number;
    }

    public abstract void setParcelShop(@Nullable ParcelShop parcelShop);

    /**
     * Returns the stored reference as it is, so the result is null until a shop is set or after
     * null is set.
     */
    @Nullable
    public ParcelShop getParcelShop() {
        return mParcelShop;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true the row is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static RowClickandcollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowClickandcollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.row_clickandcollect and returns the binding registered
        // for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_clickandcollect, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row has no container layout parameters until it is added to
     * one.
     */
    @NonNull
    public static RowClickandcollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowClickandcollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_clickandcollect, null, false, component);
    }

    /**
     * The view must have come from row_clickandcollect, because the result is cast to this binding
     * type.
     */
    public static RowClickandcollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowClickandcollectBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowClickandcollectBinding) ViewDataBinding.bind(component, view, R.layout.row_clickandcollect);
    }
}
