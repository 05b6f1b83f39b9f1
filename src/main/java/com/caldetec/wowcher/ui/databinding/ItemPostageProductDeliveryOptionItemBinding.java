package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Base class for view ItemPostageProductDeliveryOptionItemBinding
 */
public abstract class ItemPostageProductDeliveryOptionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconRedemptionDeliveryDateIcon;
    @NonNull
    public final LinearLayout layoutDeliveryOption;
    /**
     * Root of the layout; the implementation fills it from slot 0.
     */
    @NonNull
    public final RelativeLayout redemptionCheckoutDeliveryOptionLayout;
    @NonNull
    public final CustomRegularTextView redemptionCheckoutDeliveryOptionShippingDate;
    @NonNull
    public final ImageView redemptionCheckoutDeliveryOptionTick;
    @NonNull
    public final CustomBoldTextView redemptionCheckoutDeliveryOptionTitle;
    /**
     * The included layout is exposed as its own binding, not as a View. Use its root to reach the
     * view itself.
     */
    @NonNull
    public final ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout;

    /**
     * Instantiates a new Item postage product delivery option item binding.
     *
     * @param _bindingComponent   the bindingComponent
     * @param _root               the root
     * @param _localFieldCount    the localFieldCount
     * @param iconRedemptionDeliveryDateIcon    the iconRedemptionDeliveryDateIcon
     * @param layoutDeliveryOption              the layoutDeliveryOption
     * @param redemptionCheckoutDeliveryOptionLayout              the redemptionCheckoutDeliveryOptionLayout
     * @param redemptionCheckoutDeliveryOptionShippingDate        the redemptionCheckoutDeliveryOptionShippingDate
     * @param redemptionCheckoutDeliveryOptionTick                the redemptionCheckoutDeliveryOptionTick
     * @param redemptionCheckoutDeliveryOptionTitle               the redemptionCheckoutDeliveryOptionTitle
     * @param redemptionClickAndCollectParcelshopSelectedLayout   the redemptionClickAndCollectParcelshopSelectedLayout
     */
    protected ItemPostageProductDeliveryOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconRedemptionDeliveryDateIcon, LinearLayout layoutDeliveryOption, RelativeLayout redemptionCheckoutDeliveryOptionLayout
            , CustomRegularTextView redemptionCheckoutDeliveryOptionShippingDate, ImageView redemptionCheckoutDeliveryOptionTick
            , CustomBoldTextView redemptionCheckoutDeliveryOptionTitle, ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout) {
        // _localFieldCount counts observed fields. The implementation passes 1, for the included
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconRedemptionDeliveryDateIcon = iconRedemptionDeliveryDateIcon;
        this.layoutDeliveryOption = layoutDeliveryOption;
        this.redemptionCheckoutDeliveryOptionLayout = redemptionCheckoutDeliveryOptionLayout;
        this.redemptionCheckoutDeliveryOptionShippingDate = redemptionCheckoutDeliveryOptionShippingDate;
        this.redemptionCheckoutDeliveryOptionTick = redemptionCheckoutDeliveryOptionTick;
        this.redemptionCheckoutDeliveryOptionTitle = redemptionCheckoutDeliveryOptionTitle;
        this.redemptionClickAndCollectParcelshopSelectedLayout = redemptionClickAndCollectParcelshopSelectedLayout;
    }

    /**
     * Inflates with the default component. When attachToRoot is true the item is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemPostageProductDeliveryOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate item postage product delivery option item binding.
     *
     * @param inflater  the inflater
     * @param root      the root
     * @param attachToRoot the attachToRoot
     * @param component the bindingComponent
     * @return the item binding
     */
    @NonNull
    @Deprecated
    public static ItemPostageProductDeliveryOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id ties the inflated view to this binding type, which makes the cast hold.
        return (ItemPostageProductDeliveryOptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_postage_product_delivery_option_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent. The caller must attach the returned root, and layout params on
     * the root from the XML are not applied.
     */
    @NonNull
    public static ItemPostageProductDeliveryOptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate item postage product delivery option item binding.
     *
     * @param inflater  the inflater
     * @param component the bindingComponent
     * @return the item binding
     */
    @NonNull
    @Deprecated
    public static ItemPostageProductDeliveryOptionItemBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return (ItemPostageProductDeliveryOptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_postage_product_delivery_option_item, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_postage_product_delivery_option_item layout.
     * This overload uses the default component.
     */
    public static ItemPostageProductDeliveryOptionItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind item binding.
     *
     * @param view      the view
     * @param component the bindingComponent
     * @return the item binding
     */
    @Deprecated
    public static ItemPostageProductDeliveryOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing a null component is allowed by the annotation.
        return (ItemPostageProductDeliveryOptionItemBinding) ViewDataBinding.bind(component, view, R.layout.item_postage_product_delivery_option_item);
    }

}
