/*
 * Declares the binding type for the share and merchant row: six ImageView fields, five named as
 * share buttons and one as the merchant logo, set once by the protected constructor. The static
 * inflate overloads create the views from R.layout.deal_detail_share_and_merchant_layout, and
 * those without a component pass DataBindingUtil's default. The bind overloads wrap an
 * already-inflated view of that layout.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class DealDetailShareAndMerchantLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnEmail;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnTwitter;

  @NonNull
  public final ImageView btnWhatsApp;

  @NonNull
  public final ImageView imgDealdetailMerchantlogo;

  /**
   * All six parameters share the ImageView type, and their order is alphabetical by field name. A
   * subclass that passes them out of that order still compiles, and it would silently wire, say,
   * the Facebook button into btnEmail.
   */
  protected DealDetailShareAndMerchantLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnEmail, ImageView btnFacebook, ImageView btnShare, ImageView btnTwitter, ImageView btnWhatsApp, ImageView imgDealdetailMerchantlogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnShare = btnShare;
    this.btnTwitter = btnTwitter;
    this.btnWhatsApp = btnWhatsApp;
    this.imgDealdetailMerchantlogo = imgDealdetailMerchantlogo;
  }

  @NonNull
  public static DealDetailShareAndMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailShareAndMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DealDetailShareAndMerchantLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_share_and_merchant_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailShareAndMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailShareAndMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root. With no parent, the root's layout params are dropped, so a caller
    // adding it to a container supplies its own.
    return ViewDataBinding.<DealDetailShareAndMerchantLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_share_and_merchant_layout, null, false, component);
  }

  public static DealDetailShareAndMerchantLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailShareAndMerchantLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailShareAndMerchantLayoutBinding)bind(component, view, R.layout.deal_detail_share_and_merchant_layout);
  }
}
