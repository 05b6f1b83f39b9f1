/*
 * Exposes the close image of vip_payment_top_banner as a typed field. Bindings are created either
 * by inflating that layout or by attaching to a tree already inflated from it. Each factory
 * delegates to ViewDataBinding with R.layout.vip_payment_top_banner, and
 * VipPaymentTopBannerBindingImpl provides the ImageView.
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

public abstract class VipPaymentTopBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  protected VipPaymentTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
  }

  @NonNull
  public static VipPaymentTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipPaymentTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and attachToRoot decides whether the tree is also added to
    // it.
    return ViewDataBinding.<VipPaymentTopBannerBinding>inflateInternal(inflater, R.layout.vip_payment_top_banner, root, attachToRoot, component);
  }

  @NonNull
  public static VipPaymentTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipPaymentTopBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, without parent layout parameters.
    return ViewDataBinding.<VipPaymentTopBannerBinding>inflateInternal(inflater, R.layout.vip_payment_top_banner, null, false, component);
  }

  public static VipPaymentTopBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipPaymentTopBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets or builds the binding for view under this layout id, then narrows it to this type.
    return (VipPaymentTopBannerBinding)bind(component, view, R.layout.vip_payment_top_banner);
  }
}
