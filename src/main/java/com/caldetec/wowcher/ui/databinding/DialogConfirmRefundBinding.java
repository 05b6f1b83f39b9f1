/*
 * Holds the four views of the refund confirmation dialog layout and offers the static ways to get
 * a binding for it. The inflate overloads build the tree from dialog_confirm_refund through
 * inflateInternal, and the bind overloads attach to a tree that already exists. The overloads
 * without a component use the default component from DataBindingUtil.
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
import com.caldetec.wowcher.util.CustomBoldButton;
import com.caldetec.wowcher.util.CustomFontBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class DialogConfirmRefundBinding extends ViewDataBinding {

  @NonNull
  public final CustomFontBoldTextView btnConfirmClose;

  @NonNull
  public final CustomBoldButton btnNo;

  @NonNull
  public final CustomBoldButton btnRefund;

  @NonNull
  public final CustomRegularTextView txtDia;

  /**
   * Subclasses pass the views in this order: close text, no button, refund button, dialog text.
   * The layout's root has no field in this class.
   */
  protected DialogConfirmRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontBoldTextView btnConfirmClose, CustomBoldButton btnNo, CustomBoldButton btnRefund,
      CustomRegularTextView txtDia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmClose = btnConfirmClose;
    this.btnNo = btnNo;
    this.btnRefund = btnRefund;
    this.txtDia = txtDia;
  }

  @NonNull
  public static DialogConfirmRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmRefundBinding>inflateInternal(inflater, R.layout.dialog_confirm_refund, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, which the component overload
   * below passes explicitly.
   */
  @NonNull
  public static DialogConfirmRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmRefundBinding>inflateInternal(inflater, R.layout.dialog_confirm_refund, null, false, component);
  }

  /**
   * view is expected to be the root of a dialog_confirm_refund tree; the binding returned for it
   * is cast to this type.
   */
  public static DialogConfirmRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmRefundBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmRefundBinding)bind(component, view, R.layout.dialog_confirm_refund);
  }
}
