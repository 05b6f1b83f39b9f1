/*
 * Holds typed, non-null references to the views of the item_verify_voucher_redemption layout, plus
 * the binding of the parcelshop layout included inside it, so callers reach views through fields
 * instead of id lookups. A concrete subclass finds every view and passes it to the protected
 * constructor, which only stores them. The static inflate methods build a new view tree from the
 * layout resource, while bind wraps a tree that already exists; both return this type. Overloads
 * without a component argument fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that do the work.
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

import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemVerifyVoucherRedemptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconRedemptionDeliveryDateIcon;

  @NonNull
  public final ImageView ivCodeStatus;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutVoucherCode;

  @NonNull
  public final LinearLayout lnDelivery;

  @NonNull
  public final LinearLayout lnPostageDetail;

  @NonNull
  public final LinearLayout lnProductDetail;

  @NonNull
  public final LinearLayout lytPostage;

  @NonNull
  public final ImageView redeemCheckoutProductImage;

  @NonNull
  public final LinearLayout redemptionCheckoutChooseParcelshopLayoutRoot;

  /**
   * Unlike the other fields this is a binding, not a view; its own fields give access to the
   * included parcelshop layout's views.
   */
  @NonNull
  public final ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout;

  @NonNull
  public final CustomRegularTextView tvClickAndCollectAddress;

  @NonNull
  public final CustomRegularTextView tvCode;

  @NonNull
  public final CustomRegularTextView tvCodeTitle;

  @NonNull
  public final CustomRegularTextView tvDelivery;

  @NonNull
  public final CustomBoldTextView tvDeliveryLbl;

  @NonNull
  public final CustomRegularTextView tvIncDelivery;

  @NonNull
  public final CustomRegularTextView tvPostage;

  @NonNull
  public final CustomRegularTextView tvPrice;

  @NonNull
  public final CustomRegularTextView tvSaved;

  @NonNull
  public final CustomRegularTextView tvTitle;

  @NonNull
  public final View viewDevider;

  /**
   * Arguments arrive in the same order as the fields; _localFieldCount sizes the base class's
   * table of observed objects used for change tracking.
   */
  protected ItemVerifyVoucherRedemptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconRedemptionDeliveryDateIcon, ImageView ivCodeStatus,
      ImageView ivDelete, LinearLayout layoutVoucherCode, LinearLayout lnDelivery,
      LinearLayout lnPostageDetail, LinearLayout lnProductDetail, LinearLayout lytPostage,
      ImageView redeemCheckoutProductImage,
      LinearLayout redemptionCheckoutChooseParcelshopLayoutRoot,
      ItemRedemptionClickAndCollectParcelshopBinding redemptionClickAndCollectParcelshopSelectedLayout,
      CustomRegularTextView tvClickAndCollectAddress, CustomRegularTextView tvCode,
      CustomRegularTextView tvCodeTitle, CustomRegularTextView tvDelivery,
      CustomBoldTextView tvDeliveryLbl, CustomRegularTextView tvIncDelivery,
      CustomRegularTextView tvPostage, CustomRegularTextView tvPrice,
      CustomRegularTextView tvSaved, CustomRegularTextView tvTitle, View viewDevider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconRedemptionDeliveryDateIcon = iconRedemptionDeliveryDateIcon;
    this.ivCodeStatus = ivCodeStatus;
    this.ivDelete = ivDelete;
    this.layoutVoucherCode = layoutVoucherCode;
    this.lnDelivery = lnDelivery;
    this.lnPostageDetail = lnPostageDetail;
    this.lnProductDetail = lnProductDetail;
    this.lytPostage = lytPostage;
    this.redeemCheckoutProductImage = redeemCheckoutProductImage;
    this.redemptionCheckoutChooseParcelshopLayoutRoot = redemptionCheckoutChooseParcelshopLayoutRoot;
    this.redemptionClickAndCollectParcelshopSelectedLayout = redemptionClickAndCollectParcelshopSelectedLayout;
    this.tvClickAndCollectAddress = tvClickAndCollectAddress;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryLbl = tvDeliveryLbl;
    this.tvIncDelivery = tvIncDelivery;
    this.tvPostage = tvPostage;
    this.tvPrice = tvPrice;
    this.tvSaved = tvSaved;
    this.tvTitle = tvTitle;
    this.viewDevider = viewDevider;
  }

  /**
   * Delegates with the default component to the overload that passes no parent, so the result is a
   * detached tree.
   */
  @NonNull
  public static ItemVerifyVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets the inflater apply the XML root's layout parameters for that parent; with
   * attachToRoot true the inflated tree is also added to it.
   */
  @NonNull
  public static ItemVerifyVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerifyVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for its root
    // view.
    return ViewDataBinding.<ItemVerifyVoucherRedemptionBinding>inflateInternal(inflater, com.caldetec.wowcher.ui.R.layout.item_verify_voucher_redemption, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVerifyVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attachToRoot false: the tree is left detached and the inflater drops the
    // root's layout parameters from the XML.
    return ViewDataBinding.<ItemVerifyVoucherRedemptionBinding>inflateInternal(inflater, com.caldetec.wowcher.ui.R.layout.item_verify_voucher_redemption, null, false, component);
  }

  /**
   * Use when the view tree was inflated elsewhere; the view passed should be the root of
   * item_verify_voucher_redemption.
   */
  public static ItemVerifyVoucherRedemptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerifyVoucherRedemptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed by this layout's id, and its result is cast down to this type.
    return (ItemVerifyVoucherRedemptionBinding)bind(component, view, com.caldetec.wowcher.ui.R.layout.item_verify_voucher_redemption);
  }
}
