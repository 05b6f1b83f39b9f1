/*
 * Declares the merchant info section's binding type: two LinearLayouts, a CustomRegularTextView
 * and a CustomBoldTextView held in final fields that the protected constructor sets. The static
 * inflate overloads create the views from R.layout.deal_detail_merchant_info_layout, and those
 * without a component pass DataBindingUtil's default to the deprecated ones. The bind overloads
 * wrap a view inflated earlier. The layout's root view is not among these fields.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DealDetailMerchantInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lnProductInfo;

  @NonNull
  public final LinearLayout merchantDetailLyt;

  @NonNull
  public final CustomRegularTextView txtMerchant;

  @NonNull
  public final CustomBoldTextView txtProductInfoClick;

  /**
   * Called only through a subclass. Each field is final, so the views stay fixed for the binding's
   * lifetime, and a fresh set needs a new inflate.
   */
  protected DealDetailMerchantInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout lnProductInfo, LinearLayout merchantDetailLyt, CustomRegularTextView txtMerchant, CustomBoldTextView txtProductInfoClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lnProductInfo = lnProductInfo;
    this.merchantDetailLyt = merchantDetailLyt;
    this.txtMerchant = txtMerchant;
    this.txtProductInfoClick = txtProductInfoClick;
  }

  @NonNull
  public static DealDetailMerchantInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailMerchantInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's rule: when it is true and root is non-null, the new
    // views are added to root.
    return ViewDataBinding.<DealDetailMerchantInfoLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_merchant_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DealDetailMerchantInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealDetailMerchantInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DealDetailMerchantInfoLayoutBinding>inflateInternal(inflater, R.layout.deal_detail_merchant_info_layout, null, false, component);
  }

  public static DealDetailMerchantInfoLayoutBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view already inflated from this layout, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealDetailMerchantInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealDetailMerchantInfoLayoutBinding)bind(component, view, R.layout.deal_detail_merchant_info_layout);
  }
}
