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
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

/**
 * Base class for view ItemPostageProductListBinding
 */
public abstract class ItemPostageProductListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lnShippingOption;
    @NonNull
    public final ImageView redeemCheckoutProductImage;
    @NonNull
    public final LinearLayout redemptionCheckoutChooseParcelshopLayoutRoot;
    @NonNull
    public final CustomBoldTextView redemptionCheckoutChooseParcelshopSelect;
    @NonNull
    public final CustomBoldTextView redemptionCheckoutChooseParchelshopTitle;
    @NonNull
    public final LinearLayout redemptionCheckoutProducts;
    @NonNull
    public final RelativeLayout redemptionChooseParchelshopLayout;
    /**
     * This is the only view field annotated nullable, so check it before use.
     */
    @Nullable
    public final ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout;
    @NonNull
    public final RecyclerView rvPostageDeliveryOption;

    /**
     * Instantiates a new Item postage product list binding.
     *
     * @param _bindingComponent the bindingComponent
     * @param _root             the root
     * @param _localFieldCount  the localFieldCount
     * @param lnShippingOption                                  the lnShippingOption
     * @param redeemCheckoutProductImage                        the redeemCheckoutProductImage
     * @param redemptionCheckoutChooseParcelshopLayoutRoot      the redemptionCheckoutChooseParcelshopLayoutRoot
     * @param redemptionCheckoutChooseParcelshopSelect          the redemptionCheckoutChooseParcelshopSelect
     * @param redemptionCheckoutChooseParchelshopTitle          the redemptionCheckoutChooseParchelshopTitle
     * @param redemptionCheckoutProducts                        the redemptionCheckoutProducts
     * @param redemptionChooseParchelshopLayout                 the redemptionChooseParchelshopLayout
     * @param redemptionClickAndCollectParcelshopSelectedLayout the redemptionClickAndCollectParcelshopSelectedLayout
     * @param rvPostageDeliveryOption                           the rvPostageDeliveryOption
     * @param tvCode                                            the tvCode
     * @param tvCodeTitle                                       the tvCodeTitle
     * @param tvPrice                                           the tvPrice
     * @param tvQuantity                                        the tvQuantity
     * @param tvSaved                                           the tvSaved
     * @param tvTitle                                           the tvTitle
     * @param viewDevider                                       the viewDevider
     */
    protected ItemPostageProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout lnShippingOption, ImageView redeemCheckoutProductImage, LinearLayout redemptionCheckoutChooseParcelshopLayoutRoot
            , CustomBoldTextView redemptionCheckoutChooseParcelshopSelect, CustomBoldTextView redemptionCheckoutChooseParchelshopTitle, LinearLayout redemptionCheckoutProducts
            , RelativeLayout redemptionChooseParchelshopLayout, ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout, RecyclerView rvPostageDeliveryOption
            , CustomRegularTextView tvCode, CustomRegularTextView tvCodeTitle, CustomRegularTextView tvPrice
            , CustomRegularTextView tvQuantity, CustomRegularTextView tvSaved, CustomRegularTextView tvTitle
            , View viewDevider) {
        // Every final field must be assigned here, including the ones declared below the
        // constructor. Views arrive positionally, so the parameter order must match the order in
        // which every implementation passes its slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.lnShippingOption = lnShippingOption;
        this.redeemCheckoutProductImage = redeemCheckoutProductImage;
        this.redemptionCheckoutChooseParcelshopLayoutRoot = redemptionCheckoutChooseParcelshopLayoutRoot;
        this.redemptionCheckoutChooseParcelshopSelect = redemptionCheckoutChooseParcelshopSelect;
        this.redemptionCheckoutChooseParchelshopTitle = redemptionCheckoutChooseParchelshopTitle;
        this.redemptionCheckoutProducts = redemptionCheckoutProducts;
        this.redemptionChooseParchelshopLayout = redemptionChooseParchelshopLayout;
        this.redemptionClickAndCollectParcelshopSelectedLayout = redemptionClickAndCollectParcelshopSelectedLayout;
        this.rvPostageDeliveryOption = rvPostageDeliveryOption;
        this.tvCode = tvCode;
        this.tvCodeTitle = tvCodeTitle;
        this.tvPrice = tvPrice;
        this.tvQuantity = tvQuantity;
        this.tvSaved = tvSaved;
        this.tvTitle = tvTitle;
        this.viewDevider = viewDevider;
    }

    /**
     * The Tv code.
     */
    @NonNull
    public final CustomRegularTextView tvCode;
    /**
     * The Tv code title.
     */
    @NonNull
    public final CustomRegularTextView tvCodeTitle;
    /**
     * The Tv price.
     */
    @NonNull
    public final CustomRegularTextView tvPrice;
    /**
     * The Tv quantity.
     */
    @NonNull
    public final CustomRegularTextView tvQuantity;
    /**
     * The Tv saved.
     */
    @NonNull
    public final CustomRegularTextView tvSaved;
    /**
     * The Tv title.
     */
    @NonNull
    public final CustomRegularTextView tvTitle;
    /**
     * The View devider.
     */
    @NonNull
    public final View viewDevider;

    /**
     * Inflates item_postage_product_list with the default component. When attachToRoot is true the
     * item is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemPostageProductListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate item postage product list binding.
     *
     * @param inflater     the inflater
     * @param root         the root
     * @param attachToRoot the attachToRoot
     * @param component    the bindingComponent
     * @return the item binding
     */
    @NonNull
    @Deprecated
    public static ItemPostageProductListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id ties the inflated view to this binding type, which makes the cast hold.
        return (ItemPostageProductListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_postage_product_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent. The caller must attach the returned root, and layout params on
     * the root from the XML are not applied.
     */
    @NonNull
    public static ItemPostageProductListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate item postage product list binding.
     *
     * @param inflater  the inflater
     * @param component the bindingComponent
     * @return the item binding
     */
    @NonNull
    @Deprecated
    public static ItemPostageProductListBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attachToRoot mean nothing is added to any view group here.
        return (ItemPostageProductListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_postage_product_list, null, false, component);
    }

    /**
     * Bind item binding.
     *
     * @param view the view
     * @return the item binding
     */
    public static ItemPostageProductListBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_postage_product_list layout. The default
        // component is used.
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
    public static ItemPostageProductListBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing a null component is allowed by the annotation. The cast holds because the layout
        // id names this binding's layout.
        return (ItemPostageProductListBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_postage_product_list);
    }

}
