/*
 * Holds typed, non-null handles to the views of the popup_pmv layout and offers static factories
 * that either inflate R.layout.popup_pmv or bind a tree already inflated. The short inflate and
 * bind forms forward to the component-taking overloads with DataBindingUtil.getDefaultComponent().
 * The subclass constructor hands each view in once and the fields are final, so callers read them
 * directly after creation.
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
public abstract class PopupPmvBinding extends ViewDataBinding {

  @NonNull
  public final CustomBoldTextView close;

  @NonNull
  public final PmvDropdownBenefitsLayoutBinding pmvDropdownLayout;

  @NonNull
  public final CustomRegularTextView txtNotToday;

  @NonNull
  public final CustomBoldTextView txtPmvAmount;

  @NonNull
  public final CustomBoldTextView txtProtectMyVoucher;

  @NonNull
  public final CustomRegularTextView txtTermsCondition;

  @NonNull
  public final CustomBoldTextView txtTitle;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks;
   * PopupPmvBindingImpl passes 1 for the nested dropdown binding.
   */
  protected PopupPmvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView close, PmvDropdownBenefitsLayoutBinding pmvDropdownLayout,
      CustomRegularTextView txtNotToday, CustomBoldTextView txtPmvAmount,
      CustomBoldTextView txtProtectMyVoucher, CustomRegularTextView txtTermsCondition,
      CustomBoldTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.pmvDropdownLayout = pmvDropdownLayout;
    this.txtNotToday = txtNotToday;
    this.txtPmvAmount = txtPmvAmount;
    this.txtProtectMyVoucher = txtProtectMyVoucher;
    this.txtTermsCondition = txtTermsCondition;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static PopupPmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with LayoutInflater, attachToParent true adds the root to parent, while false uses parent
    // only to supply layout parameters for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPmvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<PopupPmvBinding>inflateInternal(inflater, R.layout.popup_pmv, parent, attachToParent, component);
  }

  @NonNull
  public static PopupPmvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPmvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupPmvBinding>inflateInternal(inflater, R.layout.popup_pmv, null, false, component);
  }

  public static PopupPmvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPmvBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated popup_pmv tree; the binding the library
    // returns is cast to this type.
    return (PopupPmvBinding)bind(component, view, R.layout.popup_pmv);
  }
}
