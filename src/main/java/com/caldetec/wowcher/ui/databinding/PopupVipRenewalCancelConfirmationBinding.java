/*
 * Holds typed handles to the three views of the popup_vip_renewal_cancel_confirmation layout
 * (close, txtNo and txtYes) and offers static factories that inflate that layout or bind a tree
 * already inflated. The short overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that accept a component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

@SuppressWarnings("unchecked")
public abstract class PopupVipRenewalCancelConfirmationBinding extends ViewDataBinding {

  @NonNull
  public final CustomRegularTextView close;

  @NonNull
  public final CustomBoldTextView txtNo;

  @NonNull
  public final CustomBoldTextView txtYes;

  /**
   * The subclass fills these parameters from its mapBindings array and reports 0 local fields.
   */
  protected PopupVipRenewalCancelConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRegularTextView close, CustomBoldTextView txtNo,
      CustomBoldTextView txtYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.txtNo = txtNo;
    this.txtYes = txtYes;
  }

  @NonNull
  public static PopupVipRenewalCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent follows LayoutInflater: true adds the root to parent, and false uses parent
    // only for layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVipRenewalCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PopupVipRenewalCancelConfirmationBinding>inflateInternal(inflater, R.layout.popup_vip_renewal_cancel_confirmation, parent, attachToParent, component);
  }

  @NonNull
  public static PopupVipRenewalCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupVipRenewalCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return ViewDataBinding.<PopupVipRenewalCancelConfirmationBinding>inflateInternal(inflater, R.layout.popup_vip_renewal_cancel_confirmation, null, false, component);
  }

  public static PopupVipRenewalCancelConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVipRenewalCancelConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the binding the library returns is cast
    // to this type.
    return (PopupVipRenewalCancelConfirmationBinding)bind(component, view, R.layout.popup_vip_renewal_cancel_confirmation);
  }
}
