/*
 * Abstract binding for an additional voucher redemption item. It exposes a product image, title,
 * price, delivery note, a voucher code row with its code text and status icon, a delete icon and a
 * divider view. The inflate overloads go to inflateInternal with
 * R.layout.item_additional_voucher_redemption, and the bind overloads cast the result of the base
 * bind. The overloads without a component use DataBindingUtil's default component. The subclass
 * supplies every view already cast.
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
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class ItemAdditionalVoucherRedemptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCodeStatus;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutVoucherCode;

  @NonNull
  public final ImageView redeemCheckoutProductImage;

  @NonNull
  public final CustomRegularTextView tvCode;

  @NonNull
  public final CustomRegularTextView tvIncDelivery;

  @NonNull
  public final CustomRegularTextView tvPrice;

  @NonNull
  public final CustomRegularTextView tvTitle;

  /**
   * viewDevider is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDevider;

  /**
   * Parameters are in alphabetical order by field name, so callers must pass the views in that
   * order rather than layout order. The nine assignments run after the base constructor.
   */
  protected ItemAdditionalVoucherRedemptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCodeStatus, ImageView ivDelete, LinearLayout layoutVoucherCode, ImageView redeemCheckoutProductImage, CustomRegularTextView tvCode, CustomRegularTextView tvIncDelivery, CustomRegularTextView tvPrice, CustomRegularTextView tvTitle, View viewDevider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCodeStatus = ivCodeStatus;
    this.ivDelete = ivDelete;
    this.layoutVoucherCode = layoutVoucherCode;
    this.redeemCheckoutProductImage = redeemCheckoutProductImage;
    this.tvCode = tvCode;
    this.tvIncDelivery = tvIncDelivery;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewDevider = viewDevider;
  }

  @NonNull
  public static ItemAdditionalVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated form that takes a component, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionalVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionalVoucherRedemptionBinding>inflateInternal(inflater, R.layout.item_additional_voucher_redemption, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditionalVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdditionalVoucherRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is returned detached.
    return ViewDataBinding.<ItemAdditionalVoucherRedemptionBinding>inflateInternal(inflater, R.layout.item_additional_voucher_redemption, null, false, component);
  }

  public static ItemAdditionalVoucherRedemptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditionalVoucherRedemptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_additional_voucher_redemption.
    return (ItemAdditionalVoucherRedemptionBinding)bind(component, view, R.layout.item_additional_voucher_redemption);
  }
}
