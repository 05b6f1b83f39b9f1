/*
 * Declares the typed handle for the popup_vve layout: six text view fields plus a nested binding
 * for the included dropdown benefits layout, all set once through the protected constructor. The
 * static inflate and bind methods are the entry points. The short overloads add DataBindingUtil's
 * default component and forward to the Object-typed versions, which pass the popup_vve layout ID
 * to ViewDataBinding.inflateInternal or bind. Callers then reach the views as fields rather than
 * looking them up by ID.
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

public abstract class PopupVveBinding extends ViewDataBinding {
  @NonNull
  public final CustomBoldTextView close;

  @NonNull
  public final CustomBoldTextView txtExtendVoucherValidity;

  @NonNull
  public final CustomRegularTextView txtNotToday;

  @NonNull
  public final CustomRegularTextView txtTermsCondition;

  @NonNull
  public final CustomBoldTextView txtTitle;

  @NonNull
  public final CustomBoldTextView txtVveAmount;

  /**
   * The included layout is exposed as its own binding object, so its views are reached through
   * this field and not as fields of this class.
   */
  @NonNull
  public final VveDropdownBenefitsLayoutBinding vveDropdownLayout;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the implementation
   * passes 1, for the included binding.
   */
  protected PopupVveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBoldTextView close, CustomBoldTextView txtExtendVoucherValidity,
      CustomRegularTextView txtNotToday, CustomRegularTextView txtTermsCondition,
      CustomBoldTextView txtTitle, CustomBoldTextView txtVveAmount,
      VveDropdownBenefitsLayoutBinding vveDropdownLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.txtExtendVoucherValidity = txtExtendVoucherValidity;
    this.txtNotToday = txtNotToday;
    this.txtTermsCondition = txtTermsCondition;
    this.txtTitle = txtTitle;
    this.txtVveAmount = txtVveAmount;
    this.vveDropdownLayout = vveDropdownLayout;
  }

  @NonNull
  public static PopupVveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_vve, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopupVveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root and root becomes the returned
    // tree's parent; with false, root only supplies layout parameters.
    return ViewDataBinding.<PopupVveBinding>inflateInternal(inflater, R.layout.popup_vve, root, attachToRoot, component);
  }

  @NonNull
  public static PopupVveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.popup_vve, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopupVveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<PopupVveBinding>inflateInternal(inflater, R.layout.popup_vve, null, false, component);
  }

  public static PopupVveBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopupVveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from popup_vve, because that layout ID selects which
    // binding class is built.
    return (PopupVveBinding)bind(component, view, R.layout.popup_vve);
  }
}
